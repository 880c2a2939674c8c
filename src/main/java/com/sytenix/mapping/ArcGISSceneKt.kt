package com.sytenix.mapping

import com.sytenix.internal.jni.CoreElement

// internal extension property to get CoreElement from ArcGISScene
internal val ArcGISScene.coreElementForArcGISScene: CoreElement
    get() = CoreElement.fromScene(coreScene)
