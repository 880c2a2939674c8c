package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreElement

/**
 * Casts the [SnapSourceSettings] to a [CoreElement] class.
 */
internal val SnapSourceSettings.coreElementForSnapSourceSettings: CoreElement
    get() = CoreElement.fromSnapSourceSettings(coreSnapSourceSettings)
