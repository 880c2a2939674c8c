package com.sytenix.portal

import com.sytenix.internal.jni.CorePortal

/**
 * Builds a Portal from a core portal and a flag, so it can be passed wherever a two-argument
 * function is expected.
 */
internal object PortalFactoryFunction : Function2<CorePortal, Boolean, Portal> {
    override fun invoke(corePortal: CorePortal, value: Boolean): Portal = Portal(corePortal, value)
}
