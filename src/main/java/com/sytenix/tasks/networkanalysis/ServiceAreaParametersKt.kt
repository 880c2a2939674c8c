/*
 * Wraps the parameters' native object in a generic core element.
 */
package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement

public fun ServiceAreaParameters.getCoreElementForServiceAreaParameters(): CoreElement =
    CoreElement.fromServiceAreaParameters(coreServiceAreaParameters)
