package com.sytenix.mapping.view

import com.sytenix.Color
import com.sytenix.internal.jni.CoreSelectionProperties
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Contains properties specific to the appearance of selected geoElements.
 */
public class SelectionProperties internal constructor(
    internal val coreSelectionProperties: CoreSelectionProperties
) {
    /**
     * @param color the color used to highlight the selected geoElement. The default is Color.cyan.
     */
    public constructor(color: Color = Color.cyan) : this(CoreSelectionProperties(color.coreColor))

    /** The color used to highlight the selected geoElement. */
    public var color: Color
        get() = Color.Factory.convertToPublic(coreSelectionProperties.color)!!
        set(value) {
            // No Kotlin-side copy of the color is kept: the value lives only in the core object,
            // and the getter converts it back on every read.
            coreSelectionProperties.color = value.coreColor
        }

    /**
     * Wraps an existing core object through the internal constructor, so the public constructor's
     * cyan default applies only to newly built instances.
     */
    internal object Factory : WrappingFactory<CoreSelectionProperties, SelectionProperties>(::SelectionProperties)
}
