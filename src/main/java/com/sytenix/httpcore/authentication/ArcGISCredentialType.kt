/*
 * Mirrors the native credential type enum as a sealed set of singleton objects, each holding the
 * native value it stands for. Factory maps native values back to these same singletons, so an
 * identity check against an object such as TokenCredential holds after conversion.
 */
package com.sytenix.httpcore.authentication

import com.sytenix.internal.jni.CoreArcGISCredentialType

/**
 * Describes the different types of ArcGIS concrete credentials that a [ArcGISCredentialStore]
 * can accept and therefore contain.
 */
public sealed class ArcGISCredentialType(
  internal val coreArcGISCredentialType: CoreArcGISCredentialType
) {

  /** Credential type from [IapCredential]. */
  public object IapCredential : ArcGISCredentialType(CoreArcGISCredentialType.IAPCREDENTIAL)

  /** Credential type from [OAuthApplicationCredential]. */
  public object OAuthApplicationCredential :
    ArcGISCredentialType(CoreArcGISCredentialType.OAUTHAPPLICATIONCREDENTIAL)

  /** Credential type from [OAuthUserCredential]. */
  public object OAuthUserCredential : ArcGISCredentialType(CoreArcGISCredentialType.OAUTHUSERCREDENTIAL)

  /** Credential type from [PregeneratedTokenCredential]. */
  public object PregeneratedTokenCredential :
    ArcGISCredentialType(CoreArcGISCredentialType.PREGENERATEDTOKENCREDENTIAL)

  /** Credential type from [TokenCredential]. */
  public object TokenCredential : ArcGISCredentialType(CoreArcGISCredentialType.TOKENCREDENTIAL)

  internal object Factory {
      /**
       * Unlike ArcGISCredentialFactory, which returns null for an unmatched type, this throws for
       * any native value outside the five listed.
       */
      fun convertToPublic(coreArcGISCredentialType: CoreArcGISCredentialType): ArcGISCredentialType {
          when(coreArcGISCredentialType) {
              CoreArcGISCredentialType.TOKENCREDENTIAL -> {
                  return ArcGISCredentialType.TokenCredential
              }
              CoreArcGISCredentialType.PREGENERATEDTOKENCREDENTIAL -> {
                  return ArcGISCredentialType.PregeneratedTokenCredential
              }
              CoreArcGISCredentialType.OAUTHUSERCREDENTIAL -> {
                  return ArcGISCredentialType.OAuthUserCredential
              }
              CoreArcGISCredentialType.OAUTHAPPLICATIONCREDENTIAL -> {
                  return ArcGISCredentialType.OAuthApplicationCredential
              }
              CoreArcGISCredentialType.IAPCREDENTIAL -> {
                  return ArcGISCredentialType.IapCredential
              }
              else  -> {
                  // Reached for any native value that has no public counterpart.
                  // ArcGISCredential.objectType calls this, so reading that property on such a
                  // credential throws IllegalArgumentException.
                  throw IllegalArgumentException("Could not convert internal CoreArcGISCredentialType enum value to public type.")
              }
          }
      }
  }
}
