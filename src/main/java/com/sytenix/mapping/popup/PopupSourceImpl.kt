/*
 * Implements PopupSource over a core popup source; the enabled flag passes straight to the core,
 * and the popup definition wrapper is cached so repeated reads return one object.
 */
package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CoreInstanceId
import com.sytenix.internal.jni.CorePopupSource

internal class PopupSourceImpl(internal val corePopupSource: CorePopupSource) : PopupSource {

    override var isPopupEnabled: Boolean
        get() = corePopupSource.isPopupEnabled
        set(value) {
            corePopupSource.isPopupEnabled = value
        }

    private var _popupDefinition: PopupDefinition? = null;

    override var popupDefinition: PopupDefinition?
        get() {
            // The core's value is wrapped, and the wrapper is then cached for later reads.
            return _popupDefinition ?:
                PopupDefinition.Factory.convertToPublic(corePopupSource.popupDefinition).also {
                    _popupDefinition = it
                }
        }
        set(value) {
            // Caching the set value makes later reads return this exact object; after null, the
            // next read wraps the core's value again.
            _popupDefinition = value
            corePopupSource.popupDefinition = value?.corePopupDefinition
        }
}
