/*
 * Wraps a credential's native handle as a generic core element.
 */
package com.sytenix.httpcore.authentication

import com.sytenix.internal.jni.CoreElement

internal val ArcGISCredential.coreElementForArcGISCredential: CoreElement
    get() {
        return CoreElement.fromArcGISCredential(coreArcGISCredential)
    }
