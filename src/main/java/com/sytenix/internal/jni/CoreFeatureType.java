/*
 * Wraps a native feature-type object referenced by a long handle, reading its name, id, domains
 * and templates through static native calls. Results that are native objects come back as handles
 * and are wrapped by the factories of CoreElement, CoreDictionary and CoreArray. close, dispose
 * and the finalizer all route to disposeInner, which destroys the owned handle at most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreFeatureType implements java.io.Closeable{

   protected CoreFeatureType()
   {
   }
   /**
    * Atomic flag, so the native object is destroyed at most once across close, dispose and
    * finalization, even on different threads.
    */
   private final AtomicBoolean mDisposed = new AtomicBoolean(false);
   protected long mHandle;
   /**
    * Destroys the Native Object related to this CoreFeatureType.
    */
   protected static native void nativeDestroy(long handle);
   /**
    * Contains a weak global reference to this object, for use by the native layer.
    */
   protected long mWeakGlobalReferenceHelper;

   /**
    * Returns null for a zero handle. Otherwise the wrapper adopts the handle as its own, so its
    * disposal destroys that native object.
    */
   public static CoreFeatureType createCoreFeatureTypeFromHandle(long handle){

      if (handle == 0) {
         return null;
      }
      CoreFeatureType instance = new CoreFeatureType();
      if (instance.mHandle != 0) {
         nativeDestroy(instance.mHandle);
      }
      instance.mHandle = handle;

      return instance;
   }
   public long getHandle() {
      return mHandle;
   }

   private static native long nativeGetDomains(long handle);
   public CoreDictionary getDomains() {
      CoreDictionary returnValue;
      returnValue = CoreDictionary.createCoreDictionaryFromHandle(nativeGetDomains(getHandle()));
      return returnValue;
   }

   private static native long nativeGetId(long handle);
   public CoreElement getId() {
      CoreElement returnValue;
      // The id arrives as a native element handle and is wrapped as a CoreElement, not returned as
      // a number or string.
      returnValue = CoreElement.createCoreElementFromHandle(nativeGetId(getHandle()));
      return returnValue;
   }

   private static native byte[] nativeGetName(long handle);
   public String getName() {
      String returnValue = null;
      // UTF-8 bytes from the native side are decoded here, and a null array maps to a null name.
      byte[] returnPtr = nativeGetName(getHandle());
      if (returnPtr != null) {
         returnValue = new String(returnPtr, StandardCharsets.UTF_8);
      }
      return returnValue;
   }

   private static native long nativeGetTemplates(long handle);
   public CoreArray getTemplates() {
      CoreArray returnValue;
      // The templates handle is wrapped by CoreArray.createFromHandle.
      returnValue = CoreArray.createFromHandle(nativeGetTemplates(getHandle()));
      return returnValue;
   }

   static {
      // Initialize the ArcGIS environment before any native method of this class is used.
      ArcGISEnvironment.initialize();
   }
   @Override
   protected void finalize() throws Throwable {
      try {
         disposeInner();
      } catch (Exception e) {
         System.err.println("Error - exception thrown in finalizer of CoreFeatureType.\n" + e.getMessage());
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
      // Only the first caller wins the compareAndSet. After that the handle is 0, and later native
      // calls receive 0.
      if (mDisposed.compareAndSet(false, true)) {
         if (getHandle() != 0) {
            nativeDestroy(getHandle());
         }
         mHandle = 0;
      }
   }
}
