package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreDisplayFilter
import com.sytenix.internal.jni.CoreDisplayFilterType
import com.sytenix.internal.jni.CoreScaleRangeDisplayFilter
import com.sytenix.internal.wrapping.WrapperCachingFactory

internal open class DisplayFilterFactory : WrapperCachingFactory<CoreDisplayFilter, DisplayFilter>({
    coreObject: CoreDisplayFilter,
    addToCache: Boolean,
    ->
    DisplayFilterImpl(coreObject, addToCache)
}) {

    /**
     * Function for converting the specified core object to its equivalent public object.
     * This is overridden through the DisplayFilterFactory function because
     * [ScaleRangeDisplayFilter] is the only supported subtype of [DisplayFilter],
     * and so based on the object's type, we have to first cast to [CoreScaleRangeDisplayFilter]
     * before calling that object class's Factory.
     */
    override fun convertToPublic(coreObject: CoreDisplayFilter?): DisplayFilter? {
        // A null core object gives null. A plain display filter goes through the cached wrapper
        // path. A scale-range filter is sent to its own factory so it is wrapped as
        // ScaleRangeDisplayFilter. Any other type also gives null.
        return when {
            coreObject != null -> when (coreObject.objectType) {
                CoreDisplayFilterType.DISPLAYFILTER -> super.convertToPublic(coreObject)
                // The cast relies on objectType matching the concrete core class. The !! throws if
                // that factory returns null.
                CoreDisplayFilterType.SCALERANGEDISPLAYFILTER -> ScaleRangeDisplayFilter.Factory.convertToPublic(coreObject as CoreScaleRangeDisplayFilter)!!
                else -> null
            }

            else -> null
        }
    }
}
