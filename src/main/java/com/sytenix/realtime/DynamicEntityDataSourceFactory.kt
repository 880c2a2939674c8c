/*
 * Turns a core data source into its public wrapper, choosing the wrapper by the core object's type
 * tag. A null input gives null, and any type other than a stream service also gives null.
 */
package com.sytenix.realtime

import com.sytenix.internal.jni.CoreArcGISStreamService
import com.sytenix.internal.jni.CoreDynamicEntityDataSource
import com.sytenix.internal.jni.CoreDynamicEntityDataSourceType
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * A factory that converts CoreDynamicEntityDataSource to DynamicEntityDataSource.
 */
internal open class DynamicEntityDataSourceFactory :
    ArcGISFactory<CoreDynamicEntityDataSource?, DynamicEntityDataSource?>() {

    override fun convertToPublic(coreObject: CoreDynamicEntityDataSource?): DynamicEntityDataSource? {
        if (coreObject == null) return null
        return when (coreObject.objectType) {
            // The type tag is what makes this cast valid. The !! throws a NullPointerException if
            // the stream service factory returns null, rather than passing null on.
            CoreDynamicEntityDataSourceType.ARCGISSTREAMSERVICE -> ArcGISStreamService.Factory.convertToPublic(
                coreObject as CoreArcGISStreamService
            )!!
            else -> null
        }
    }
}
