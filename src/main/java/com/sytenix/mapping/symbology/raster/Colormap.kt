package com.sytenix.mapping.symbology.raster

import com.sytenix.Color
import com.sytenix.internal.jni.CoreColormap
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A colormap is a collection of colors assigned to a range of integer cell values.
 */
public class Colormap internal constructor(internal val coreColormap: CoreColormap) {

    /**
     * Creates a colormap with the [colors] listed in increasing order starting from 0.
     */
    public companion object {

        /**
         * Colors are keyed by position: [red, green, blue] maps cell value 0 to red, 1 to green
         * and 2 to blue. The `!!` throws if the core call yields no colormap.
         */
        public fun create(colors: Iterable<Color>): Colormap =
            Factory.convertToPublic(CoreColormap.createWithColors(colors.createCoreVector(CoreElementType.COLOR)))!!
    }

    /**
     * Wraps an existing core colormap without copying it.
     */
    internal object Factory : WrappingFactory<CoreColormap, Colormap>(::Colormap)
}
