package com.sytenix.httpcore.authentication

/**
 * Values used to configure the expiration interval of the refresh token on
 * the backend server.
 */
public sealed class RefreshTokenExpirationInterval(
  public val minutes: Int
) {

  /**
   * Use the default expiration interval.
   */
  public object Default : RefreshTokenExpirationInterval(0)

  /**
   * Use the maximum expiration interval.
   */
  public object Maximum : RefreshTokenExpirationInterval(-1)

  /**
   * The expiration interval, specified in minutes.
   */
  public class Minutes(minutes: Int) : RefreshTokenExpirationInterval(minutes)
}
