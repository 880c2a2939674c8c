/*
 * Turns a core item into its public subtype by switching on its object type and delegating to the
 * LocalItem or PortalItem factory; a null item or any other type yields null.
 */
package com.sytenix.mapping

import com.sytenix.internal.jni.CoreItem
import com.sytenix.internal.jni.CoreItemType
import com.sytenix.internal.jni.CoreLocalItem
import com.sytenix.internal.jni.CorePortalItem
import com.sytenix.internal.wrapping.ArcGISFactory

/** Creates an [Item] from an [CoreItem]. */
public open class ItemFactory : ArcGISFactory<CoreItem, Item>() {
    public override fun convertToPublic(coreObject: CoreItem?): Item? {
        return when (coreObject?.objectType) {
            null -> null
            // A null result from either subtype factory throws here, rather than being returned.
            CoreItemType.LOCALITEM -> LocalItem.Factory.convertToPublic(coreObject as CoreLocalItem)!!
            CoreItemType.PORTALITEM -> PortalItem.Factory.convertToPublic(coreObject as CorePortalItem)!!
            else -> null
        }
    }
}
