/*
 * Turns an internal geomodel into its public form by reading its object type and handing it to the
 * map or scene factory; a null input or any other type gives null.
 */
package com.sytenix.mapping

import com.sytenix.internal.jni.CoreGeoModel
import com.sytenix.internal.jni.CoreGeoModelType
import com.sytenix.internal.jni.CoreMap
import com.sytenix.internal.jni.CoreScene
import com.sytenix.internal.wrapping.ArcGISFactory

public open class GeoModelFactory : ArcGISFactory<CoreGeoModel, GeoModel>() {
  override fun convertToPublic(coreObject: CoreGeoModel?): GeoModel? {
    if (coreObject != null) {
      return when (coreObject.objectType) {
        // The cast assumes the reported type matches the object's class, and the !! assumes the
        // factory returns non-null for non-null input.
        CoreGeoModelType.MAP -> ArcGISMap.Factory.convertToPublic(coreObject as CoreMap)!!
        CoreGeoModelType.SCENE -> ArcGISScene.Factory.convertToPublic(coreObject as CoreScene)!!
        else -> null
      }
    }
    return null
  }
}
