@file:JvmName("LabelDefinitionKt")

package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreElement

/**
 * The core element for this [LabelDefinition].
 */
public val LabelDefinition.coreElementForLabelDefinition: CoreElement
    get() = CoreElement.fromLabelDefinition(coreLabelDefinition)
