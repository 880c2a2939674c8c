package com.sytenix.mapping.symbology.raster

import com.sytenix.internal.jni.CoreColorRamp
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A ColorRamp is a collection of colors used to symbolize a range of values.
 */
public class ColorRamp internal constructor(internal val coreColorRamp: CoreColorRamp) {

    /**
     * Creates a color ramp using the [PresetColorRampType] and size.
     */
    public companion object {
        /**
         * Returns null when the core call yields no ramp for the given preset type and size.
         */
        public fun create(
            type: PresetColorRampType,
            size: Long
        ): ColorRamp? = Factory.convertToPublic(CoreColorRamp.createWithPresetColorRampTypeAndSize(type.corePresetColorRampType, size))
    }

    /**
     * Wraps an existing core color ramp without copying it.
     */
    internal object Factory : WrappingFactory<CoreColorRamp, ColorRamp>(::ColorRamp)
}
