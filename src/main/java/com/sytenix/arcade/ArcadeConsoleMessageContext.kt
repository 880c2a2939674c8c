package com.sytenix.arcade

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreArcadeConsoleMessageContext
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Provides information on the context in which a console message was sent.
 *
 * @see ArcadeConsoleMessageEvent.context
 */
public class ArcadeConsoleMessageContext internal constructor(
    internal val coreArcadeConsoleMessageContext: CoreArcadeConsoleMessageContext,
) {

    /**
     * Builds a wrapper around a core context through the internal constructor.
     */
    internal object Factory : WrappingFactory<CoreArcadeConsoleMessageContext, ArcadeConsoleMessageContext>(::ArcadeConsoleMessageContext)

    /**
     * The information of this context, as key-value pairs. Converted once and then cached.
     */
    public val information: Map<String, String> get() = _information ?: coreArcadeConsoleMessageContext.information.convertToPublic<String, String>().also {
        /**
         * Stores the converted map so later reads return this same instance instead of converting
         * again.
         */
        _information = it
    }

    /**
     * Null until information is first read; only that getter sets it.
     */
    private var _information: MutableDictionaryImpl<String, String>? = null

    /**
     * The profile used to call into the script function.
     */
    public val profile: ArcadeProfile get() = ArcadeProfile.Factory.convertToPublic(coreArcadeConsoleMessageContext.profile)
}
