/*
 * Turns a native credential handle into the matching public ArcGISCredential subtype by reading
 * its object type and passing it to that subtype's own factory. A null handle or an unrecognized
 * type gives null.
 */
package com.sytenix.httpcore.authentication

import com.sytenix.internal.jni.CoreArcGISCredential
import com.sytenix.internal.jni.CoreArcGISCredentialType
import com.sytenix.internal.jni.CoreIAPCredential
import com.sytenix.internal.jni.CoreOAuthApplicationCredential
import com.sytenix.internal.jni.CoreOAuthUserCredential
import com.sytenix.internal.jni.CorePregeneratedTokenCredential
import com.sytenix.internal.jni.CoreTokenCredential
import com.sytenix.internal.wrapping.ArcGISFactory

internal open class ArcGISCredentialFactory :
  ArcGISFactory<CoreArcGISCredential, ArcGISCredential>() {
  override fun convertToPublic(from: CoreArcGISCredential?): ArcGISCredential? {
      if (from == null) { return null }
      // Each cast depends on the reported object type matching the native class. The !! in each
      // branch makes a subtype factory that returns null for a non-null handle throw instead of
      // yielding null.
      return when (from.objectType) {
          CoreArcGISCredentialType.TOKENCREDENTIAL -> TokenCredential.Factory.convertToPublic(from as CoreTokenCredential)!!
          CoreArcGISCredentialType.PREGENERATEDTOKENCREDENTIAL -> PregeneratedTokenCredential.Factory.convertToPublic(from as CorePregeneratedTokenCredential)!!
          CoreArcGISCredentialType.OAUTHUSERCREDENTIAL -> OAuthUserCredential.Factory.convertToPublic(from as CoreOAuthUserCredential)!!
          CoreArcGISCredentialType.OAUTHAPPLICATIONCREDENTIAL -> OAuthApplicationCredential.Factory.convertToPublic(from as CoreOAuthApplicationCredential)!!
          CoreArcGISCredentialType.IAPCREDENTIAL -> IapCredential.Factory.convertToPublic(from as CoreIAPCredential)!!
          else -> null
      }
  }
}
