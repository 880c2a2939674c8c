/*
 * Derives a core element handle from the association's underlying core object.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreElement

internal val UtilityAssociation.coreElementForUtilityAssociation: CoreElement
    get() = CoreElement.fromUtilityAssociation(this.coreUtilityAssociation)
