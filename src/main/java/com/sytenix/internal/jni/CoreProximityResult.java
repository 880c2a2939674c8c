package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The result of a nearest coordinate proximity operation.
 */

public class CoreProximityResult implements Closeable {
   /**
    * Native handle owned by this wrapper. It is 0 when disposed or when no handle was adopted.
    */
   protected long mHandle;
   /**
    * A weak global reference helper for callbacks.
    */
   protected long mWeakGlobalReferenceHelper;
   /**
    * Ensures the native object is destroyed at most once, even when close and the finalizer race.
    */
   private final AtomicBoolean mDisposed = new AtomicBoolean(false);

   /**
    * Ensure that supporting dynamic libraries are loaded.
    */
   static {
      // Loads the native libraries before any native method of this class runs.
      ArcGISEnvironment.initialize();
   }


   /**
    * Constructor for the base class which does not set a handle for this
    * object.
    */
   protected CoreProximityResult() {}

   /**
    * Create a CoreProximityResult object from a handle. It is the responsibility
    * of the caller to get the handle correct.
    * 
    * @param handle The handle of the object for which to create a
    *               CoreProximityResult wrapper.
    * @return A CoreProximityResult object that wraps the handle, or null if
    *         the handle is 0.
    */
   public static CoreProximityResult createCoreProximityResultFromHandle(long handle) {
      if(handle != 0) {
         CoreProximityResult ret = new CoreProximityResult();
         // Frees any handle the bare constructor may have set before the given handle is adopted.
         if (ret.mHandle != 0) CoreProximityResult.nativeDestroy(ret.mHandle);
         ret.mHandle = handle;
         return ret;
      }
      return null;
   }

   public long getHandle() {
      return mHandle;
   }

   /**
    * Nearest coordinate point.
    */
   public CorePoint getCoordinate() {
      return CorePoint.createCorePointFromHandle(
      CoreProximityResult.nativeGetCoordinate(this.getHandle())
      );
   }

   /**
    * Distance measured from location.
    */
   public double getDistance() {
      return CoreProximityResult.nativeGetDistance(this.getHandle());
   }

   /**
    * Returns the index of the part containing the nearest coordinate point.
    */
   public long getPartIndex() {
      return CoreProximityResult.nativeGetPartIndex(this.getHandle());
   }

   /**
    * Returns the index of the point within the part which is nearest to the
    * nearest coordinate point.
    */
   public long getPointIndex() {
      return CoreProximityResult.nativeGetPointIndex(this.getHandle());
   }

   /**
    * Represents an invalid proximity result.
    */
   public static long npos() {
      // The sentinel value comes from native code on every call; no Java constant holds it.
      return CoreProximityResult.nativeNpos();
   }
   
   @Override
   protected void finalize() throws Throwable {
      try {
         // disposeInner does nothing after an earlier dispose, so finalizing after close destroys
         // nothing twice.
         disposeInner();
      }
      catch (Exception e) {
         System.err.println("Error - exception thrown in finalizer of CoreProximityResult.\n" + e.getMessage());
         e.printStackTrace();
      } finally {
         super.finalize();
      }
   }

   @Override
   public void close() {
      dispose();
   }
   
   public void dispose() {
      disposeInner();
   }
   
   private void disposeInner() {
      if (mDisposed.compareAndSet(false, true)) {
         // A 0 handle is never passed to nativeDestroy.
         if(this.getHandle() != 0) CoreProximityResult.nativeDestroy(this.getHandle());
         // After this, getters pass 0 to native code instead of a freed handle.
         mHandle = 0;
      }
   }


   // Native method declarations

   protected static native void nativeDestroy(long handle);

   /**
    * Nearest coordinate point.
    */
   private static native long nativeGetCoordinate(long handle);

   /**
    * Distance measured from location.
    */
   private static native double nativeGetDistance(long handle);

   /**
    * Returns the index of the part containing the nearest coordinate point.
    */
   private static native long nativeGetPartIndex(long handle);

   /**
    * Returns the index of the point within the part which is nearest to the
    * nearest coordinate point.
    */
   private static native long nativeGetPointIndex(long handle);

   /**
    * Represents an invalid proximity result.
    */
   private static native long nativeNpos();
}
