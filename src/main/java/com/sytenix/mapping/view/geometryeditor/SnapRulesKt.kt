@file:JvmName("SnapRulesKt")

package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreElement

// Convert a public SnapRules to an internal CoreElement.
public val SnapRules.coreElementForSnapRules: CoreElement
    get() = CoreElement.fromSnapRules(this.coreSnapRules)
