package com.sytenix.geometry

import com.sytenix.internal.jni.CoreDatumTransformationType

/**
 * Enumeration of the types of Datum transformations [DatumTransformation].
 */
public sealed class DatumTransformationType(internal val coreDatumTransformationType: CoreDatumTransformationType) {

  /**
   * Defines a transformation between two geographic coordinate systems.
   */
  public object GeographicTransformation : DatumTransformationType(CoreDatumTransformationType.GEOGRAPHICTRANSFORMATION)

  /**
   * Defines a horizontal and vertical transformation.
   */
  public object HorizontalVerticalTransformation :
    DatumTransformationType(CoreDatumTransformationType.HORIZONTALVERTICALTRANSFORMATION)

  /**
   * The Factory class for converting a CoreDatumTransformationType to a DatumTransformationType.
   */
  internal object Factory {
    /**
     * Maps each core value to its singleton object, so instances can be compared by identity. An
     * unknown core value throws IllegalArgumentException, whereas DatumTransformationFactory
     * returns null for one.
     */
    fun convertToPublic(coreDatumTransformationType: CoreDatumTransformationType): DatumTransformationType {
      return when (coreDatumTransformationType) {
        CoreDatumTransformationType.GEOGRAPHICTRANSFORMATION -> GeographicTransformation
        CoreDatumTransformationType.HORIZONTALVERTICALTRANSFORMATION -> HorizontalVerticalTransformation
        else -> throw IllegalArgumentException("Could not convert internal" +
          " CoreDatumTransformationType enum value to public type.")
      }
    }
  }
}
