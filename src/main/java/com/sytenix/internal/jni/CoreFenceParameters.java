/*
 * Base wrapper for native fence parameters held by a long handle. createFromHandle reads the
 * native object type and hands the handle to the factory of the matching subclass.
 * createFromGeoElement builds new parameters natively and wraps them the same way. Disposal by
 * close, dispose or the finalizer destroys the handle at most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreFenceParameters implements java.io.Closeable{

   protected CoreFenceParameters()
   {
   }
   /**
    * Atomic flag, so nativeDestroy runs at most once even when close, dispose and the finalizer
    * race.
    */
   private final AtomicBoolean mDisposed = new AtomicBoolean(false);
   protected long mHandle;
   /**
    * Destroys the Native Object related to this CoreFenceParameters.
    */
   protected static native void nativeDestroy(long handle);
   /**
    * Contains a weak global reference to this object, for use by the native layer.
    */
   protected long mWeakGlobalReferenceHelper;

   /**
    * Preferred factory, because it returns the concrete subclass that matches the native object.
    */
   public static CoreFenceParameters createFromHandle(long handle){

      if (handle == 0) {
         return null;
      }

      // For example, native type 1 becomes FEATUREFENCEPARAMETERS and goes to
      // CoreFeatureFenceParameters. An unknown code throws in fromValue before the switch.
      CoreFenceParametersType type = CoreFenceParametersType.fromValue(nativeGetObjectType(handle));

      switch (type) {
         case FEATUREFENCEPARAMETERS:
            return CoreFeatureFenceParameters.createCoreFeatureFenceParametersFromHandle(handle);
         case GRAPHICFENCEPARAMETERS:
            return CoreGraphicFenceParameters.createCoreGraphicFenceParametersFromHandle(handle);
         case GRAPHICSOVERLAYFENCEPARAMETERS:
            return CoreGraphicsOverlayFenceParameters.createCoreGraphicsOverlayFenceParametersFromHandle(handle);
         default:
            // A constant outside the three cases throws UnsupportedOperationException naming that
            // constant.
            throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + type.toString());
      }
   }
   /**
    * Wraps the handle in this base class without checking its native type. A zero handle gives
    * null.
    */
   public static CoreFenceParameters createCoreFenceParametersFromHandle(long handle){

      if (handle == 0) {
         return null;
      }
      CoreFenceParameters instance = new CoreFenceParameters();
      if (instance.mHandle != 0) {
         nativeDestroy(instance.mHandle);
      }
      instance.mHandle = handle;

      return instance;
   }
   public long getHandle() {
      return mHandle;
   }

   /**
    * The buffer distance is read from the native object on each call and is not cached in Java.
    */
   private static native double nativeGetBufferDistance(long handle);
   public double getBufferDistance() {
      double returnValue = nativeGetBufferDistance(
         getHandle()
      );
      return returnValue;
   }

   private static native int nativeGetObjectType(long handle);
   public CoreFenceParametersType getObjectType() {
      CoreFenceParametersType returnValue = CoreFenceParametersType.fromValue(nativeGetObjectType(
         getHandle()
      ));
      return returnValue;
   }

   private static native long nativeCreateFromGeoElement(long elementHandle, double bufferDistance);
   /**
    * A null element is passed as handle 0. The new handle goes through createFromHandle, so a zero
    * result yields null and a nonzero one gets the subclass for its native type.
    */
   public static CoreFenceParameters createFromGeoElement(CoreElement element, double bufferDistance) {
      long elementHandle = element != null ? element.getHandle() : 0;

      long handle = nativeCreateFromGeoElement(
         elementHandle,
          bufferDistance);

      return CoreFenceParameters.createFromHandle(handle);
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
         System.err.println("Error - exception thrown in finalizer of CoreFenceParameters.\n" + e.getMessage());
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
      // The first successful compareAndSet destroys the handle and zeroes it. Every later call
      // does nothing.
      if (mDisposed.compareAndSet(false, true)) {
         if (getHandle() != 0) {
            nativeDestroy(getHandle());
         }
         mHandle = 0;
      }
   }
}
