package com.sytenix.geometry

import com.sytenix.internal.jni.CoreDatumTransformation

/**
 * Class that defines the transformation between two datums.
 *
 * This is a base class for specific datum transformation objects.
 */
sealed class DatumTransformation(internal val coreDatumTransformation: CoreDatumTransformation) {

  /**
   * Checks if this DatumTransformation is equivalent to the given `other` DatumTransformation
   * by comparing the underlying core objects.
   */
  override fun equals(other: Any?): Boolean {
    // Equality is delegated to the core objects, so two separate wrappers around equal core
    // transformations compare equal.
    return when {
      (other == null || other !is DatumTransformation) -> return false

      else -> coreDatumTransformation == other.coreDatumTransformation
    }
  }

  /**
   * Provides a hash code of this DatumTransformation based on the hash of the core object.
   */
  override fun hashCode(): Int {
    // Hashing uses the core hash, which keeps it consistent with equals. The value is narrowed
    // with toInt.
    return coreDatumTransformation.hash.toInt()
  }

  internal object Factory : DatumTransformationFactory()

  /** The input [SpatialReference] of the object. */
  private var _inputSpatialReference: SpatialReference? = null
  /**
   * The result is cached after the first non-null conversion. A null result is stored but not
   * kept, so the elvis asks the core again on every access.
   */
  val inputSpatialReference: SpatialReference?
    get() = _inputSpatialReference
      ?: SpatialReference.Factory.convertToPublic(coreDatumTransformation.inputSpatialReference)
      .also { _inputSpatialReference = it }

  /**
   * Whether files have not been found for the datum transformation and they are not built into the projection engine.
   */
  val isMissingProjectionEngineFiles: Boolean
    get() = coreDatumTransformation.isMissingProjectionEngineFiles

  /** The name of the object. */
  val name: String
    get() = coreDatumTransformation.name

  /** The type of the datum transformation. */
  internal val objectType: DatumTransformationType
    get() = DatumTransformationType.Factory.convertToPublic(coreDatumTransformation.objectType)

  /**
   * The output [SpatialReference] of the object.
   */
  private var _outputSpatialReference: SpatialReference? = null
  /**
   * Caching works as for inputSpatialReference: a null result is converted again on each access.
   */
  val outputSpatialReference: SpatialReference?
    get() = _outputSpatialReference
      ?: SpatialReference.Factory.convertToPublic(coreDatumTransformation.outputSpatialReference)
      .also { _outputSpatialReference = it }

  /**
   * Inverse (or reverse) of a DatumTransformation.
   * For example, if a DatumTransformation transforms from wkid1 -> wkid2,
   * the inverse of this transformation is wkid2 -> wkid1. Returns null if it cannot be created.
   */
  fun getInverseOrNull(): DatumTransformation? {
    try {
      // The !! turns a null inverse into an exception, which the catch reports as null, the same
      // as any core failure.
      return DatumTransformation.Factory.convertToPublic(coreDatumTransformation.inverse)!!
    } catch (ex: Throwable) {
      return null
    }
  }
}
