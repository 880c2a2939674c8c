@file:JvmName("GenerateGeodatabaseParametersKt")

package com.sytenix.tasks.geodatabase

import com.sytenix.internal.jni.CoreElement

/**
 * Returns the Element instance representation of the [GenerateGeodatabaseParameters].
 */
internal val GenerateGeodatabaseParameters.coreElementForGenerateGeodatabaseParameters: CoreElement
    get() {
        // we need to get the core element from the core generate database parameters
        return CoreElement.fromGenerateGeodatabaseParameters(coreGenerateGeodatabaseParameters)
    }
