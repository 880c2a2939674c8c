/*
 * Maps the core challenge type enum onto three public singleton types, each keeping its core value
 * for passing back to core code. Factory.convertToPublic turns a core value into its matching
 * singleton and throws IllegalArgumentException for any other value.
 */
package com.sytenix.httpcore.authentication

import com.sytenix.internal.jni.CoreArcGISAuthenticationChallengeType

/**
 * Defines the type of [ArcGISAuthenticationChallenge].
 */
public sealed class ArcGISAuthenticationChallengeType(
  internal val coreArcGISAuthenticationChallengeType: CoreArcGISAuthenticationChallengeType
) {

  public data object Token :
    ArcGISAuthenticationChallengeType(CoreArcGISAuthenticationChallengeType.TOKEN) {
    override fun toString(): String = "Token"
  }

  public data object OAuthOrToken :
    ArcGISAuthenticationChallengeType(CoreArcGISAuthenticationChallengeType.OAUTHORTOKEN) {
    override fun toString(): String = "OAuthOrToken"
  }

  public data object Iap :
    ArcGISAuthenticationChallengeType(CoreArcGISAuthenticationChallengeType.IAP) {
    override fun toString(): String = "Iap"
  }

  public object Factory {
    public fun convertToPublic(coreArcGISAuthenticationChallengeType: CoreArcGISAuthenticationChallengeType): ArcGISAuthenticationChallengeType {
      // Returns the shared singleton rather than a new object, so for example a core OAUTHORTOKEN
      // always yields the same OAuthOrToken instance.
      return when (coreArcGISAuthenticationChallengeType) {
        CoreArcGISAuthenticationChallengeType.TOKEN -> Token
        CoreArcGISAuthenticationChallengeType.OAUTHORTOKEN -> OAuthOrToken
        CoreArcGISAuthenticationChallengeType.IAP -> Iap
        else -> throw IllegalArgumentException("Could not convert internal CoreArcGISAuthenticationChallengeType enum value to public type.")
      }
    }
  }
}
