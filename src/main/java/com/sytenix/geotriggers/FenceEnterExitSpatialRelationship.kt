/*
 * Maps three core enter/exit spatial relationship values to singleton public objects and back. The
 * private constructor means only the nested objects can exist, each holding its core value.
 * Factory converts a core value to its matching object, so a value set through a wrapper and read
 * back from the core returns the same singleton.
 */
package com.sytenix.geotriggers

import com.sytenix.internal.jni.CoreFenceEnterExitSpatialRelationship

public abstract class FenceEnterExitSpatialRelationship private constructor(
internal val coreFenceEnterExitSpatialRelationship: CoreFenceEnterExitSpatialRelationship) {



  /**
   * The objects hold no state beyond their core value, so identity comparison is enough because
   * Factory always returns these same instances.
   */
  public object EnterContainsAndExitDoesNotContain : FenceEnterExitSpatialRelationship(
  coreFenceEnterExitSpatialRelationship =
  CoreFenceEnterExitSpatialRelationship.ENTERCONTAINSANDEXITDOESNOTCONTAIN) {}

  public object EnterContainsAndExitDoesNotIntersect : FenceEnterExitSpatialRelationship(
  coreFenceEnterExitSpatialRelationship =
  CoreFenceEnterExitSpatialRelationship.ENTERCONTAINSANDEXITDOESNOTINTERSECT) {}

  public object EnterIntersectsAndExitDoesNotIntersect : FenceEnterExitSpatialRelationship(
  coreFenceEnterExitSpatialRelationship =
  CoreFenceEnterExitSpatialRelationship.ENTERINTERSECTSANDEXITDOESNOTINTERSECT) {}

    public object Factory {
    /**
     * Any core value other than the three listed throws IllegalArgumentException.
     */
    public fun convertToPublic(coreFenceEnterExitSpatialRelationship:
    CoreFenceEnterExitSpatialRelationship): FenceEnterExitSpatialRelationship =
    when (coreFenceEnterExitSpatialRelationship) {
      CoreFenceEnterExitSpatialRelationship.ENTERCONTAINSANDEXITDOESNOTCONTAIN ->
      EnterContainsAndExitDoesNotContain
      CoreFenceEnterExitSpatialRelationship.ENTERCONTAINSANDEXITDOESNOTINTERSECT ->
      EnterContainsAndExitDoesNotIntersect
      CoreFenceEnterExitSpatialRelationship.ENTERINTERSECTSANDEXITDOESNOTINTERSECT ->
      EnterIntersectsAndExitDoesNotIntersect
    else -> throw IllegalArgumentException("Could not convert " +
     "internal CoreFenceEnterExitSpatialRelationship enum value " +
     "to public type.")
    }
  }
}
