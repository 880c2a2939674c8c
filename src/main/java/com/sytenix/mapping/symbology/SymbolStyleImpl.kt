/*
 * Concrete symbol style whose extra constructors build the core style from a portal item or a
 * style name, and keep the passed object so the getters return that same instance.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreSymbolStyle
import com.sytenix.mapping.PortalItem
import com.sytenix.portal.Portal

internal class SymbolStyleImpl(coreSymbolStyle: CoreSymbolStyle) : SymbolStyle(coreSymbolStyle) {

    constructor(portalItem: PortalItem) : this(CoreSymbolStyle(portalItem.corePortalItem)) {
        _portalItem = portalItem
    }
    constructor(styleName: String, portal: Portal? = null) : this(CoreSymbolStyle(styleName, portal?.corePortal)) {
        _portal = portal
    }
}
