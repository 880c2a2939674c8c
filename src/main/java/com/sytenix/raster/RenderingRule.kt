package com.sytenix.raster

import com.sytenix.arcgisservices.RenderingRuleInfo
import com.sytenix.internal.jni.CoreRenderingRule
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Defines one of the list of supported imagery layer rendering rules.
 *
 */
public class RenderingRule(internal val coreRenderingRule: CoreRenderingRule) {
    /**
     * Creates a rendering rule with metadata and properties.
     */
    public constructor(info: RenderingRuleInfo) : this(CoreRenderingRule(
        info.coreRenderingRuleInfo)) {
        // This body runs after the property initializers, so the null initializer below cannot
        // overwrite it. The getter then returns this same info without wrapping the core copy.
        _renderingRuleInfo = info
    }

    /**
     * Creates a rendering rule object from a JSON
     * representation of a rendering rule.
     */
    public constructor (json: String) : this(CoreRenderingRule(json))

    /**
     * The rendering rule information for the rendering rule where you can get and set the
     * rendering rule name, description, and properties.
     */
    private var _renderingRuleInfo: RenderingRuleInfo? = null
    /**
     * Cached after the first non-null conversion. A null result leaves it unset, so the core is
     * queried again.
     */
    public val renderingRuleInfo: RenderingRuleInfo?
        get() = _renderingRuleInfo ?: RenderingRuleInfo.Factory.convertToPublic(coreRenderingRule.renderingRuleInfo).also {
            _renderingRuleInfo = it
        }

    /**
     * The rendering rule object in JSON format.
     */
    public val renderingRuleJson: String
        get() = coreRenderingRule.renderingRuleJSON

    /**
     * Wraps existing core rendering rules with the public primary constructor.
     */
    internal object Factory : WrappingFactory<CoreRenderingRule, RenderingRule>(::RenderingRule)
}
