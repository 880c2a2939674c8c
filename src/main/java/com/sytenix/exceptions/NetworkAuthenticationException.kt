package com.sytenix.exceptions

import java.io.IOException

/**
 * The base exception class for exceptions thrown during network
 * authentication. This is a wrapper class over [IOException]
 */
public sealed class NetworkAuthenticationException(
  public val responseCode: Int,
  message: String?,
  cause: Throwable?
) : IOException(message, cause) {
  /**
   * A network response indicating that access to the portal or service is forbidden. There are
   * many possible reasons for this.
   */
  public class ForbiddenException(
    message: String,
    cause: Throwable? = null
  ) : NetworkAuthenticationException(403, message, cause)

  /**
   * Thrown when a server responds with a status code 401
   */
  public class UnauthorizedException(
    message: String,
    cause: Throwable? = null
  ) : NetworkAuthenticationException(401, message, cause)
}
