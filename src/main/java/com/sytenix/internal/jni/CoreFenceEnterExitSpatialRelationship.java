/*
 * Maps native integer codes to the three enter/exit spatial relationships used by fence
 * geotriggers, in both directions.
 */
package com.sytenix.internal.jni;

public enum CoreFenceEnterExitSpatialRelationship {
   ENTERINTERSECTSANDEXITDOESNOTINTERSECT(0),
   ENTERCONTAINSANDEXITDOESNOTCONTAIN(1),
   ENTERCONTAINSANDEXITDOESNOTINTERSECT(2);
   private final int mValue;

  CoreFenceEnterExitSpatialRelationship(int value) {
      mValue = value;
   }

   /**
    * Linear scan over values(), so 1 yields ENTERCONTAINSANDEXITDOESNOTCONTAIN. A code outside 0
    * to 2 throws UnsupportedOperationException.
    */
   public static CoreFenceEnterExitSpatialRelationship fromValue(int value) {

      CoreFenceEnterExitSpatialRelationship result = null;
      for (CoreFenceEnterExitSpatialRelationship type : CoreFenceEnterExitSpatialRelationship.values()) {
         if (value == type.mValue) {
            result = type;
            break;
         }
      }
      if (result == null) {
         throw new UnsupportedOperationException("Value " + value + " not found in CoreFenceEnterExitSpatialRelationship.values()");
      }
      return result;
   }

   public int getValue() {
      return mValue;
   }

}
