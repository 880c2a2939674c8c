package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreRenderingRuleInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Contains details about a rendering rule for a map layer.
 *
 * @param coreRenderingRuleInfo [CoreRenderingRuleInfo]
 */
class RenderingRuleInfo internal constructor(
    internal val coreRenderingRuleInfo: CoreRenderingRuleInfo
) {
    /**
     * Create this wrapper with [name]
     */
    internal constructor(name: String) : this(CoreRenderingRuleInfo(name))

    /**
     * The description of the rendering rule.
     */
    val description: String
        get() = coreRenderingRuleInfo.description

    /**
     * The help documentation for the rendering rule.
     */
    val help: String
        get() = coreRenderingRuleInfo.help

    /**
     * The unique identifier of the rendering rule.
     */
    val name: String
        get() = coreRenderingRuleInfo.name

    /**
     * Internal factory, so only library code can wrap a core object. The name-only constructor is
     * internal too, and every property reads the core object again on each access.
     */
    internal companion object Factory : WrappingFactory<CoreRenderingRuleInfo, RenderingRuleInfo>(::RenderingRuleInfo)
}
