package com.sytenix.exceptions

import com.sytenix.internal.getErrorType
import com.sytenix.internal.jni.CoreError
import com.sytenix.internal.jni.CoreErrorType

/**
 * An ArcGIS Maps SDK-specific class representing the exposed ArcGIS exceptions that occur due
 * to form validation errors.
 */
public sealed class FeatureFormValidationException(coreError: CoreError) : ArcGISException(coreError) {
  /** Date must be more recent. */
  public class LessThanMinimumDateTimeException(coreError: CoreError) : FeatureFormValidationException(coreError)

  /** Date must be older. */
  public class MaxDateTimeConstraintException(coreError: CoreError) : FeatureFormValidationException(coreError)

  /** String is too long. */
  public class MaxCharConstraintException(coreError: CoreError) : FeatureFormValidationException(coreError)

  /** String is too short. */
  public class MinCharConstraintException(coreError: CoreError) : FeatureFormValidationException(coreError)

  /** Number is too large. */
  public class MaxNumericConstraintException(coreError: CoreError) : FeatureFormValidationException(coreError)

  /** Number is too small. */
  public class MinNumericConstraintException(coreError: CoreError) : FeatureFormValidationException(coreError)

  /** Value must not be null. */
  public class NullNotAllowedException(coreError: CoreError) : FeatureFormValidationException(coreError)

  /** Value is not in coded value domain. */
  public class OutOfDomainException(coreError: CoreError) : FeatureFormValidationException(coreError)

  /** Value of missing required field. */
  public class RequiredException(coreError: CoreError) : FeatureFormValidationException(coreError)

  /** The type of the input is incorrect. */
  public class IncorrectValueTypeException(coreError: CoreError) : FeatureFormValidationException(coreError)

  /** Unknown exception. */
  public class UnknownFeatureFormException(coreError: CoreError) : FeatureFormValidationException(coreError)

  internal companion object {

    /**
     * Creates a FeatureFormValidationException from a [CoreError].
     */
    internal fun create(error: CoreError): FeatureFormValidationException {
      // Each known feature form error type maps to one subclass. The branches are distinct
      // constants, so their order does not matter.
      return when (val errorType = error.getErrorType()) {
        CoreErrorType.FEATUREFORMNULLNOTALLOWEDERROR -> NullNotAllowedException(error)
        CoreErrorType.FEATUREFORMEXCEEDSMAXIMUMDATETIMEERROR -> MaxDateTimeConstraintException(error)
        CoreErrorType.FEATUREFORMLESSTHANMINIMUMDATETIMEERROR -> LessThanMinimumDateTimeException(error)
        CoreErrorType.FEATUREFORMNOTINCODEDVALUEDOMAINERROR -> OutOfDomainException(error)
        CoreErrorType.FEATUREFORMFIELDISREQUIREDERROR -> RequiredException(error)
        CoreErrorType.FEATUREFORMLESSTHANMINIMUMLENGTHERROR -> MinCharConstraintException(error)
        CoreErrorType.FEATUREFORMEXCEEDSMAXIMUMLENGTHERROR -> MaxCharConstraintException(error)
        CoreErrorType.FEATUREFORMLESSTHANNUMERICMINIMUMERROR -> MinNumericConstraintException(error)
        CoreErrorType.FEATUREFORMEXCEEDSNUMERICMAXIMUMERROR -> MaxNumericConstraintException(error)
        CoreErrorType.FEATUREFORMINCORRECTVALUETYPEERROR -> IncorrectValueTypeException(error)
        else -> {
          // Any unmapped type must have a value within 20000..20999 to become
          // UnknownFeatureFormException. For example, 20500 yields Unknown, while 5 makes require
          // throw IllegalArgumentException instead of returning. Errors outside the feature form
          // range therefore fail rather than being wrapped silently.
          require(errorType.value in 20000..20999)
          UnknownFeatureFormException(error)
        }
      }
    }
  }
}
