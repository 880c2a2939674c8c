/*
 * Picks the public form of an edit result by its type tag: feature results go to
 * FeatureEditResult's factory, and UNKNOWN or a null input gives null.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreEditResult
import com.sytenix.internal.jni.CoreEditResultType
import com.sytenix.internal.jni.CoreFeatureEditResult
import com.sytenix.internal.wrapping.WrappingFactory

internal open class EditResultFactory :
  WrappingFactory<CoreEditResult, EditResult>(::EditResultImpl) {

  @Suppress("USELESS_CAST")
  override fun convertToPublic(coreObject: CoreEditResult?): EditResult? = coreObject?.let {
    when (it.objectType) {
      // The base factory was given the EditResultImpl constructor, so plain results come back as
      // that class.
      CoreEditResultType.EDITRESULT -> super.convertToPublic(it)
      CoreEditResultType.FEATUREEDITRESULT -> FeatureEditResult.Factory.convertToPublic(it as CoreFeatureEditResult)!!
      CoreEditResultType.UNKNOWN -> null
    }
  }
}
