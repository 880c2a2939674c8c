package com.sytenix.httpcore.authentication

/**
 * Values used to configure the interval between exchanges of the credential's original
 * refresh token for a new access token and refresh token.
 */
public sealed class RefreshTokenExchangeInterval(
  public val minutes: Int
) {

  /**
   * The number of minutes in between each exchange of the original refresh token for a new access token and refresh token.
   *
   * @param minutes The time interval, in minutes, to exchange the refresh token
   * for a new access token and refresh token.
   */
  public class Minutes(minutes: Int) : RefreshTokenExchangeInterval(minutes)

  /**
   * Never periodically exchange the refresh token for a new access token and refresh token.
   */
  public object Never : RefreshTokenExchangeInterval(0)
}
