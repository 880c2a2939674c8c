/*
 * Wraps a native fence geotrigger, a subclass of CoreGeotrigger whose handle field and destroy
 * call it inherits. The public constructors pass the handles of the feed, fence parameters and
 * optional notification message to a native creator and store the resulting handle. Accessors and
 * setters translate enums to native integers through getValue and back through fromValue. Fence
 * parameters are returned as the CoreFenceParameters subclass that matches the native type.
 */
package com.sytenix.internal.jni;

public class CoreFenceGeotrigger extends CoreGeotrigger{


   /**
    * Returns null for a zero handle. Otherwise it builds an instance with the private no-argument
    * constructor and adopts the given handle.
    */
   public static CoreFenceGeotrigger createCoreFenceGeotriggerFromHandle(long handle){

      if (handle == 0) {
         return null;
      }
      CoreFenceGeotrigger instance = new CoreFenceGeotrigger();
      if (instance.mHandle != 0) {
         nativeDestroy(instance.mHandle);
      }
      instance.mHandle = handle;
      return instance;
   }

   private static native long nativeCreateWithFeedAndRuleAndFence(long feedHandle, int ruleType, long fenceParametersHandle);
   private static native long nativeCreateWithFeedRuleFenceMessageExpressionAndName(long feedHandle, int ruleType, long fenceParametersHandle, long notificationMessageHandle, String name);

   public CoreFenceGeotrigger(CoreGeotriggerFeed feed, CoreFenceRuleType ruleType, CoreFenceParameters fenceParameters) {
      // A null feed or null fence parameters object is passed to native code as handle 0.
      long feedHandle = feed != null ? feed.getHandle() : 0;
      long fenceParametersHandle = fenceParameters != null ? fenceParameters.getHandle() : 0;

      long handle = nativeCreateWithFeedAndRuleAndFence(
         feedHandle,
          (ruleType).getValue(),
         fenceParametersHandle);
      mHandle = handle;
   }

   /**
    * Same as the three-argument constructor, but also takes a notification message expression
    * (null becomes 0) and a name. The name is passed as a Java String, unlike the byte arrays that
    * the getters decode.
    */
   public CoreFenceGeotrigger(CoreGeotriggerFeed feed, CoreFenceRuleType ruleType, CoreFenceParameters fenceParameters, CoreArcadeExpression notificationMessage, String name) {
      long feedHandle = feed != null ? feed.getHandle() : 0;
      long fenceParametersHandle = fenceParameters != null ? fenceParameters.getHandle() : 0;
      long notificationMessageHandle = notificationMessage != null ? notificationMessage.getHandle() : 0;

      long handle = nativeCreateWithFeedRuleFenceMessageExpressionAndName(
         feedHandle,
          (ruleType).getValue(),
         fenceParametersHandle,
         notificationMessageHandle,
          name);
      mHandle = handle;
   }
   /**
    * Used only by the handle factory, which sets mHandle itself.
    */
   private CoreFenceGeotrigger() {
   }

   private static native int nativeGetEnterExitSpatialRelationship(long handle);
   public CoreFenceEnterExitSpatialRelationship getEnterExitSpatialRelationship() {
      // The native code goes through fromValue, so an unknown value throws
      // UnsupportedOperationException.
      CoreFenceEnterExitSpatialRelationship returnValue = CoreFenceEnterExitSpatialRelationship.fromValue(nativeGetEnterExitSpatialRelationship(
         getHandle()
      ));
      return returnValue;
   }

   private static native void nativeSetEnterExitSpatialRelationship(long handle, int relationship);
   public void setEnterExitSpatialRelationship(CoreFenceEnterExitSpatialRelationship relationship) {
      // relationship must be non-null, because its getValue call would throw NullPointerException.
      nativeSetEnterExitSpatialRelationship(
         getHandle(),
          (relationship).getValue()
      );
   }

   private static native int nativeGetFeedAccuracyMode(long handle);
   public CoreFenceGeotriggerFeedAccuracyMode getFeedAccuracyMode() {
      CoreFenceGeotriggerFeedAccuracyMode returnValue = CoreFenceGeotriggerFeedAccuracyMode.fromValue(nativeGetFeedAccuracyMode(
         getHandle()
      ));
      return returnValue;
   }

   private static native void nativeSetFeedAccuracyMode(long handle, int mode);
   public void setFeedAccuracyMode(CoreFenceGeotriggerFeedAccuracyMode mode) {
      // mode must be non-null, and its integer code is what native code stores.
      nativeSetFeedAccuracyMode(
         getHandle(),
          (mode).getValue()
      );
   }

   private static native long nativeGetFenceParameters(long handle);
   public CoreFenceParameters getFenceParameters() {
      CoreFenceParameters returnValue;
      // createFromHandle asks the native side for the object type, so the result may be a feature,
      // graphic or graphics-overlay fence parameters wrapper.
      returnValue = CoreFenceParameters.createFromHandle(nativeGetFenceParameters(getHandle()));
      return returnValue;
   }

   private static native int nativeGetRuleType(long handle);
   public CoreFenceRuleType getRuleType() {
      CoreFenceRuleType returnValue = CoreFenceRuleType.fromValue(nativeGetRuleType(
         getHandle()
      ));
      return returnValue;
   }

   private static native void nativeSetRuleType(long handle, int ruleType);
   public void setRuleType(CoreFenceRuleType ruleType) {
      // ruleType must be non-null, and its code comes from getValue.
      nativeSetRuleType(
         getHandle(),
          (ruleType).getValue()
      );
   }
}
