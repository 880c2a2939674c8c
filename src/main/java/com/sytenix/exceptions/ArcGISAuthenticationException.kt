package com.sytenix.exceptions

import com.sytenix.internal.jni.CoreError

/**
 *  The ArcGISAuthenticationException class represents the exposed ArcGIS exceptions which occur due to
 *  errors raised by the ArcGIS authentication system. You will encounter ArcGISAuthenticationException
 *  when you access an ArcGIS resource such as a feature service that requires authentication, and
 *  the specific error is returned by the authentication system.
 */
sealed class ArcGISAuthenticationException(coreError: CoreError) : ArcGISException(coreError) {

  /**
   * The private credential cannot be shared.
   */
  class CredentialCannotBeSharedException(coreError: CoreError) : ArcGISAuthenticationException(coreError)

  /**
   * A network response indicating that access to the portal or service is forbidden. There are
   * many possible reasons for this.
   */
  class ForbiddenException(coreError: CoreError) : ArcGISAuthenticationException(coreError)

  /**
   * The IAP credential is required to proceed with the authentication challenge.
   */
  class IapCredentialRequiredException(coreError: CoreError) : ArcGISAuthenticationException(coreError)

  /**
   * IAPCredential error with a message and name
   */
  class IapException(coreError: CoreError) : ArcGISAuthenticationException(coreError)

  /**
   * The specified API key is invalid.
   */
  class InvalidApiKeyException(coreError: CoreError) : ArcGISAuthenticationException(coreError)

  /**
   * The credential is invalid.
   */
  class InvalidCredentialException(coreError: CoreError) : ArcGISAuthenticationException(coreError)

  /**
   * The IAP credential provided is invalid.
   */
  class InvalidIapCredentialException(coreError: CoreError) : ArcGISAuthenticationException(coreError)

  /**
   * A token is required to access the service, but the token provided is invalid.
   */
  class InvalidTokenException(coreError: CoreError) : ArcGISAuthenticationException(coreError)

  /**
   * OAuth related exception
   */
  class OAuthException(coreError: CoreError) : ArcGISAuthenticationException(coreError)

  /**
   * A portal has flagged itself as requiring SSL for access on external networks,
   * and the requestor has attempted to use the Internet without SSL enabled.
   */
  class SslRequiredException(coreError: CoreError) : ArcGISAuthenticationException(coreError)

  /**
   * The resource is not available and the client needs to renew the token.
   */
  class TokenExpiredException(coreError: CoreError) : ArcGISAuthenticationException(coreError)

  /**
   * A network connection was established, but the requestor must provide
   * credentials (token, API key, or both) in order to access the
   * requested resource.
   */
  class TokenRequiredException(coreError: CoreError) : ArcGISAuthenticationException(coreError)

  /**
   * Failed to authenticate because the Token URL could not be automatically determined.
   */
  class UnableToDetermineTokenUrlException(coreError: CoreError) : ArcGISAuthenticationException(coreError)

  /**
   * The only factory here always builds the generic ArcGISAuthenticationExceptionImpl, never one
   * of the named subclasses above. Callers that need a specific subtype must construct it
   * directly.
   */
  internal companion object {
    /**
     * The code, message, additional message and additional information are all read from coreError
     * by the base constructor. The cause is always left null on this path.
     */
    internal fun create(coreError: CoreError): ArcGISAuthenticationException {
      // The base class is sealed and abstract, so this same-package concrete subtype is what lets
      // a plain authentication exception exist without picking a named case.
      return ArcGISAuthenticationExceptionImpl(coreError)
    }
  }
}
