package com.sytenix.geometry

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreHorizontalVerticalTransformationStep
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The horizontal and vertical transformation step.
 *
 * If neither source horizontal datum nor any of the destination horizontal datums
 * correspond to a vertical datum, or both correspond to the same vertical datum
 * (i.e. the ellipsoid height is used), the vertical component of a coordinate remains
 * unaltered after transformation using this transformation step.
 */
public class HorizontalVerticalTransformationStep internal constructor(
  internal val coreHorizontalVerticalTransformationStep: CoreHorizontalVerticalTransformationStep
) {

  /**
   * The factory associated with this public class.
   */
  internal object Factory : WrappingFactory<CoreHorizontalVerticalTransformationStep, HorizontalVerticalTransformationStep>(
    ::HorizontalVerticalTransformationStep
  )

  /**
   * Creates an instance using a well-known ID (WKID).
   */
  public constructor(wkid: Int) : this(CoreHorizontalVerticalTransformationStep(wkid))

  /**
   * Creates an instance from well-known text (WKT).
   */
  public constructor(wkText: String) : this(CoreHorizontalVerticalTransformationStep(wkText))

  /**
   * A flag indicating whether or not this transformation represents an inverse operation.
   */
  public val isInverse: Boolean
    get() = coreHorizontalVerticalTransformationStep.isInverse

  /**
   * A flag indicating whether or not any projection engine files required by this
   * transformation step are missing.
   */
  public val isMissingProjectionEngineFiles: Boolean
    get() = coreHorizontalVerticalTransformationStep.isMissingProjectionEngineFiles

  /**
   * The filenames of the projection engine databases required by the transformation.
   */
  public val projectionEngineFilenames: List<String>
    get() = coreHorizontalVerticalTransformationStep.projectionEngineFilenames.convertToPublic()

  /**
   * The well-known text representation (WKT) for this transformation step.
   */
  public val wkText: String
    get() = coreHorizontalVerticalTransformationStep.getWKText()

  /**
   * The well-known ID (WKID).
   */
  public val wkid: Int
    get() = coreHorizontalVerticalTransformationStep.getWKID()

  /**
   * The inverse horizontal and vertical transformation step, or `null` if no inverse can be obtained.
   */
  public val inverseOrNull: HorizontalVerticalTransformationStep?
    get() = runCatching { Factory.convertToPublic(coreHorizontalVerticalTransformationStep.getInverse())!! }.getOrNull()

  /**
   * Checks if an object is equal to this one. It is considered equal if it is the same type and if
   * both objects hold the same underlying values.
   */
  override fun equals(other: Any?): Boolean {
    // The `is` check already rejects null. Two different wrapper instances are equal when their
    // core steps compare equal.
    return if (other != null && other is HorizontalVerticalTransformationStep) {
      coreHorizontalVerticalTransformationStep == other.coreHorizontalVerticalTransformationStep
    } else false
  }

  /**
   * Returns a hash code value for the object. Values that are equal according to [equals]
   * return the same value.
   */
  override fun hashCode(): Int {
    // The hash comes only from the core step, the same object that equals compares. toInt() fits
    // it to the Int that hashCode must return.
    return coreHorizontalVerticalTransformationStep.getHash().toInt()
  }
}
