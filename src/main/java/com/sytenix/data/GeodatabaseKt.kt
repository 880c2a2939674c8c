/*
 * Builds a CoreElement from the geodatabase's core object on every read.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

public val Geodatabase.coreElementForGeodatabase: CoreElement
    get() = CoreElement.fromGeodatabase(coreGeodatabase)
