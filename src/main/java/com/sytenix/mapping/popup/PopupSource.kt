package com.sytenix.mapping.popup

/**
 * A source of pop-ups, such as a layer, a table or a graphics overlay.
 */
public interface PopupSource {

    /**
     * Whether pop-ups are enabled for this source.
     */
    public var isPopupEnabled: Boolean

    /**
     * The pop-up definition of this source, or null if it has none.
     */
    public var popupDefinition: PopupDefinition?
}
