/*
 * Gives DynamicEntity a property that builds a CoreElement from its core object on every read.
 */
@file:JvmName("DynamicEntityKt")

package com.sytenix.realtime

import com.sytenix.internal.jni.CoreElement

public val DynamicEntity.coreElementForDynamicEntity: CoreElement
    get() {
        return CoreElement.fromDynamicEntity(this.coreDynamicEntity)
    }
