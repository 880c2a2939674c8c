package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreDevice
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents the graphics device used to create an scene view or map view for rendering information.
 */
public class Device internal constructor(internal val coreDevice: CoreDevice) {

    /**
     * Wraps a core device by passing it to the internal constructor.
     */
    internal object Factory : WrappingFactory<CoreDevice, Device>(::Device)

    /**
     * The companion is internal, so createOgl cannot be called outside this module even though it
     * is marked public.
     */
    internal companion object {
        /**
         * Creates an OpenGL Graphics Library (OGL) device.
         */
        public fun createOgl(): Device = Factory.convertToPublic(CoreDevice.createOGL())!!
    }
}
