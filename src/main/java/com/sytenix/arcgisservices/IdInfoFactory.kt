/*
 * Maps a core id-info object to the public IdInfo subtype chosen by its objectType, handing each
 * subtype to that subtype's own factory.
 */
package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreFeatureServiceLayerIdInfo
import com.sytenix.internal.jni.CoreIdInfo
import com.sytenix.internal.jni.CoreIdInfoType
import com.sytenix.internal.jni.CoreMapServiceLayerIdInfo
import com.sytenix.internal.wrapping.WrappingFactory

internal open class IdInfoFactory : WrappingFactory<CoreIdInfo, IdInfo?>(::IdInfoImpl) {
  
  /**
   * A null input, UNKNOWN or any unlisted type gives null; the subtype branches cast without a
   * check and throw if their factory returns null.
   */
  override fun convertToPublic(internal: CoreIdInfo?): IdInfo? = when(internal?.objectType) {
    CoreIdInfoType.IDINFO -> super.convertToPublic(internal)
    CoreIdInfoType.FEATURESERVICELAYERIDINFO ->
      FeatureServiceLayerIdInfo.Factory.convertToPublic(internal as CoreFeatureServiceLayerIdInfo)!!
    CoreIdInfoType.MAPSERVICELAYERIDINFO ->
      MapServiceLayerIdInfo.Factory.convertToPublic(internal as CoreMapServiceLayerIdInfo)!!
    else -> null
  }
}
