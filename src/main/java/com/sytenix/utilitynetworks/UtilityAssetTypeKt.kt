/*
 * Derives a core element handle from an asset type's core object.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreElement

internal val UtilityAssetType.coreElementForUtilityAssetType: CoreElement
    get() = CoreElement.fromUtilityAssetType(this.coreUtilityAssetType)
