/*
 * Wraps native notification info for a fence geotrigger, as a subclass of
 * CoreGeotriggerNotificationInfo. It exposes the fence's element, geometry, id and whether the
 * fence was entered or exited. Each getter reads through a static native call on the handle, and
 * object results are wrapped by the factories of their types.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreFenceGeotriggerNotificationInfo extends CoreGeotriggerNotificationInfo{


   /**
    * A zero handle gives null. Otherwise the handle is adopted by an instance made with the
    * private constructor.
    */
   public static CoreFenceGeotriggerNotificationInfo createCoreFenceGeotriggerNotificationInfoFromHandle(long handle){

      if (handle == 0) {
         return null;
      }
      CoreFenceGeotriggerNotificationInfo instance = new CoreFenceGeotriggerNotificationInfo();
      if (instance.mHandle != 0) {
         nativeDestroy(instance.mHandle);
      }
      instance.mHandle = handle;
      return instance;
   }
   /**
    * Private, so outside code gets instances only through the handle factory.
    */
   private CoreFenceGeotriggerNotificationInfo() {
   }

   private static native long nativeGetFenceGeoElement(long handle);
   public CoreElement getFenceGeoElement() {
      CoreElement returnValue;
      returnValue = CoreElement.createCoreElementFromHandle(nativeGetFenceGeoElement(getHandle()));
      return returnValue;
   }

   private static native long nativeGetFenceGeometry(long handle);
   public CoreGeometry getFenceGeometry() {
      CoreGeometry returnValue;
      // CoreGeometry.createFromHandle builds the wrapper for the returned geometry handle.
      returnValue = CoreGeometry.createFromHandle(nativeGetFenceGeometry(getHandle()));
      return returnValue;
   }

   private static native byte[] nativeGetFenceId(long handle);
   public String getFenceId() {
      String returnValue = null;
      // Decodes the UTF-8 id bytes, and a null array returns a null id.
      byte[] returnPtr = nativeGetFenceId(getHandle());
      if (returnPtr != null) {
         returnValue = new String(returnPtr, StandardCharsets.UTF_8);
      }
      return returnValue;
   }

   private static native int nativeGetFenceNotificationType(long handle);
   public CoreFenceNotificationType getFenceNotificationType() {
      // Native code 0 maps to ENTERED and 1 maps to EXITED. Any other code throws
      // UnsupportedOperationException.
      CoreFenceNotificationType returnValue = CoreFenceNotificationType.fromValue(nativeGetFenceNotificationType(
         getHandle()
      ));
      return returnValue;
   }
}
