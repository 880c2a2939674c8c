/*
 * Turns native core errors into the throwables that callers see. A raw handle passed to
 * createThrowableFromCoreError becomes a CoreError, and convertToPublic then picks the result by
 * checking the domain first, then special error types, then numeric code ranges.
 * toPlatformExceptionOrNull and toAuthenticationException supply the standard JVM and
 * authentication exceptions. concatenatedErrorMessage joins the core message and the additional
 * message into one sentence for exceptions built from a message.
 */
package com.sytenix.internal

import com.sytenix.exceptions.ArcGISAuthenticationException
import com.sytenix.exceptions.ArcGISException
import com.sytenix.exceptions.ExpirationException
import com.sytenix.exceptions.FeatureFormValidationException
import com.sytenix.exceptions.GeocodeException
import com.sytenix.exceptions.GeodatabaseException
import com.sytenix.exceptions.GeotriggerException
import com.sytenix.exceptions.JsonException
import com.sytenix.exceptions.LicensingException
import com.sytenix.exceptions.MappingException
import com.sytenix.exceptions.MotionSensorException
import com.sytenix.exceptions.NetworkAnalystException
import com.sytenix.exceptions.ObjectAlreadyOwnedException
import com.sytenix.exceptions.OperationCancelledException
import com.sytenix.exceptions.ServiceException
import com.sytenix.exceptions.SymbolDictionaryException
import com.sytenix.internal.jni.CoreError
import com.sytenix.internal.jni.CoreErrorDomainType
import com.sytenix.internal.jni.CoreErrorType

import java.io.FileNotFoundException
import java.io.IOException
import java.util.concurrent.TimeoutException
import kotlin.jvm.JvmStatic

internal object ErrorFactory {

    /**
     * JvmStatic exposes this as a static method, so it can be called without the object instance.
     * The !! means a handle that yields no CoreError throws NullPointerException instead of
     * returning a converted error.
     */
    @JvmStatic
    fun createThrowableFromCoreError(coreErrorHandle: Long): Throwable {
        return CoreError.createCoreErrorFromHandle(coreErrorHandle)!!.convertToPublic()
    }
}

internal fun CoreError.getErrorType(): CoreErrorType {
  // The numeric code is mapped to its CoreErrorType enum constant.
  return CoreErrorType.fromValue(code)
}

/**
 * Creates an appropriate [Throwable] for the given [CoreError].
 */
internal fun CoreError.convertToPublic(): Throwable {
  return when (domain) {
    CoreErrorDomainType.ARCGISRUNTIME -> {
      val errorType = getErrorType()
      when (errorType) {
        // The throwable stored with a user-defined failure is returned as it is, without wrapping.
        CoreErrorType.COMMONUSERDEFINEDFAILURE -> userDefinedFailure as Throwable
        // The cause is built from the underlying error's own type, so an invalid-token underlying
        // error becomes an InvalidTokenException cause. If there is no underlying error, the cause
        // is null.
        CoreErrorType.AUTHENTICATIONCHALLENGECANCELED -> OperationCancelledException(message).initCause(underlyingError?.let { it.toAuthenticationException(it.getErrorType()) })
        else -> {
          // Branches are checked in order and the first match wins. For example, code 4012 gives a
          // GeocodeException. Code 10_500 gives a standard JVM exception if its type maps to one,
          // otherwise an ArcGISException. The rerouting value is matched on its own in addition to
          // the 5000 range.
          val throwable: Throwable = when (code) {
            in 0..999, in 10_000..10_999 -> toPlatformExceptionOrNull(errorType) ?: ArcGISException.create(this)
            in 3000..3999 -> GeodatabaseException(this)
            in 4000..4999 -> GeocodeException(this)
            in 5000..5999, CoreErrorType.NAVIGATIONREROUTINGNOTSUPPORTEDBYSERVICE.value -> NetworkAnalystException(this)
            in 6000..6999 -> JsonException(this)
            in 7000..7999 -> MappingException(this)
            in 8000..8999 -> LicensingException(this)
            in 16_000..16_999 -> GeotriggerException(this)
            in 17_000..17_999 -> MotionSensorException(this)
            in 18_000..18_999 -> toAuthenticationException(errorType)
            in 19_000..19_999 -> SymbolDictionaryException(this)
            in 20_000..20_999 -> FeatureFormValidationException.create(this)
            else -> {
              // Codes that fall in no listed range, such as 1000..2999 or 9000..9999, get the
              // generic exception.
              ArcGISException.create(this)
            }
          }
          // Platform exceptions carry the full core error as their cause.
          if (throwable !is ArcGISException) {
            // For example, an IndexOutOfBoundsException made only from a message gets an
            // ArcGISException cause here, so the code and domain are kept. Results that are
            // already ArcGISException subtypes skip this step.
            throwable.initCause(ArcGISException.create(this))
          }
          throwable
        }
      }
    }

    CoreErrorDomainType.ARCGISSERVER -> {
      // Server errors keep the raw code and the merged message, with the wrapped core error as the
      // cause.
      ServiceException(code, concatenatedErrorMessage(message, additionalMessage), ArcGISException.create(this))
    }

    else -> ArcGISException.create(this)
  }
}

/**
 * Concatenates core error messages.
 */
internal fun concatenatedErrorMessage(coreMessage: String?, additionalMessage: String?): String {
  // Surrounding whitespace is trimmed, and a null core message becomes empty.
  val message = coreMessage?.trim().orEmpty()
  var result = message
  // A null or blank additional message is ignored. For example, ("Failed", null) gives "Failed.".
  if (additionalMessage != null && !additionalMessage.isBlank()) {
    // Adds a separator that avoids a double period. ("Failed.", " bad id ") gives "Failed. bad
    // id." and ("Failed", "x") gives "Failed. x.".
    result += if (result.endsWith(".")) " " else ". "
    result += additionalMessage.trim()
  }
  // A blank result gets no period, so (null, null) stays empty.
  if (result.isNotBlank() && !result.endsWith(".")) {
    result += "."
  }
  return result
}

/**
 * Converts the [CoreError] to the matching [ArcGISAuthenticationException] for the given [errorType].
 */
private fun CoreError.toAuthenticationException(errorType: CoreErrorType): ArcGISAuthenticationException {
  // Authentication types without a specific subclass fall back to the generic authentication
  // exception.
  return when (errorType) {
    CoreErrorType.AUTHENTICATIONINVALIDCREDENTIALS -> ArcGISAuthenticationException.InvalidCredentialException(this)
    CoreErrorType.AUTHENTICATIONUNABLETODETERMINETOKENURL -> ArcGISAuthenticationException.UnableToDetermineTokenUrlException(this)
    CoreErrorType.AUTHENTICATIONTOKENEXPIRED -> ArcGISAuthenticationException.TokenExpiredException(this)
    CoreErrorType.AUTHENTICATIONTOKENREQUIRED -> ArcGISAuthenticationException.TokenRequiredException(this)
    CoreErrorType.AUTHENTICATIONINVALIDAPIKEY -> ArcGISAuthenticationException.InvalidApiKeyException(this)
    CoreErrorType.AUTHENTICATIONINVALIDTOKEN -> ArcGISAuthenticationException.InvalidTokenException(this)
    CoreErrorType.AUTHENTICATIONFORBIDDEN -> ArcGISAuthenticationException.ForbiddenException(this)
    CoreErrorType.AUTHENTICATIONSSLREQUIRED -> ArcGISAuthenticationException.SslRequiredException(this)
    CoreErrorType.AUTHENTICATIONCREDENTIALCANNOTBESHARED -> ArcGISAuthenticationException.CredentialCannotBeSharedException(this)
    CoreErrorType.AUTHENTICATIONOAUTHFAILURE -> ArcGISAuthenticationException.OAuthException(this)
    CoreErrorType.AUTHENTICATIONIAPFAILURE -> ArcGISAuthenticationException.IapException(this)
    CoreErrorType.AUTHENTICATIONIAPCREDENTIALREQUIRED -> ArcGISAuthenticationException.IapCredentialRequiredException(this)
    CoreErrorType.AUTHENTICATIONINVALIDIAPCREDENTIAL -> ArcGISAuthenticationException.InvalidIapCredentialException(this)
    else -> ArcGISAuthenticationException.create(this)
  }
}

/**
 * Converts the [CoreError] to a platform specific throwable or `null` if there is no conversion.
 */
private fun CoreError.toPlatformExceptionOrNull(errorType: CoreErrorType): Throwable? {
  // Returns null for unmapped types, and the caller then uses ArcGISException.create.
  return when (errorType) {
    CoreErrorType.COMMONOUTOFRANGE, CoreErrorType.STDOUTOFRANGE ->
      IndexOutOfBoundsException(concatenatedErrorMessage(message, additionalMessage))

    CoreErrorType.COMMONINVALIDARGUMENT, CoreErrorType.STDINVALIDARGUMENT,
    CoreErrorType.STDRANGEERROR -> IllegalArgumentException(concatenatedErrorMessage(message, additionalMessage))

    CoreErrorType.COMMONNULLPTR -> NullPointerException(concatenatedErrorMessage(message, additionalMessage))
    CoreErrorType.COMMONUSERCANCELED -> OperationCancelledException(concatenatedErrorMessage(message, additionalMessage))
    CoreErrorType.COMMONFILENOTFOUND -> FileNotFoundException(concatenatedErrorMessage(message, additionalMessage))
    CoreErrorType.COMMONNOTIMPLEMENTED -> UnsupportedOperationException(concatenatedErrorMessage(message, additionalMessage))
    CoreErrorType.COMMONTIMEOUT -> TimeoutException(concatenatedErrorMessage(message, additionalMessage))
    CoreErrorType.COMMONIO,
    CoreErrorType.COMMONFILE -> IOException(concatenatedErrorMessage(message, additionalMessage))

    CoreErrorType.COMMONILLEGALSTATE, CoreErrorType.COMMONINVALIDCALL,
    CoreErrorType.COMMONINVALIDACCESS, CoreErrorType.STDBADFUNCTIONCALL,
    CoreErrorType.COMMONINVALIDPROPERTY -> IllegalStateException(concatenatedErrorMessage(message, additionalMessage))

    // These three keep the CoreError object itself instead of only a merged message.
    CoreErrorType.COMMONINVALIDJSON -> JsonException(this)

    CoreErrorType.COMMONOBJECTALREADYOWNED -> ObjectAlreadyOwnedException(this)
    CoreErrorType.COMMONEXPIRED -> ExpirationException(this)
    else -> null
  }
}
