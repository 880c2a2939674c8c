/*
 * Gives DynamicEntityQueryResult a property that builds a CoreElement from its core result on
 * every read.
 */
@file:JvmName("DynamicEntityQueryResultKt")

package com.sytenix.realtime

import com.sytenix.internal.jni.CoreElement

public val DynamicEntityQueryResult.coreElementForDynamicEntityQueryResult: CoreElement
    get() {
        return CoreElement.fromDynamicEntityQueryResult(this.coreDynamicEntityQueryResult)
    }
