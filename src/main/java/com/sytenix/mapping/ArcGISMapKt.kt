package com.sytenix.mapping

import com.sytenix.internal.jni.CoreElement

// internal extension property to get CoreElement from ArcGISMap
internal val ArcGISMap.coreElementForArcGISMap: CoreElement
    get() = CoreElement.fromMap(coreMap)
