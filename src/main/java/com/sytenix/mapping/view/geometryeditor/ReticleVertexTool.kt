/*
 * Wraps a core reticle vertex tool and exposes its interaction configuration as a public wrapper
 * that is created on first read, cached, and kept in step with the core tool when assigned.
 */
package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreReticleVertexTool
import com.sytenix.internal.wrapping.WrappingFactory

/** A geometry editor tool that lets you manipulate individual vertices using a reticle.
 */
public class ReticleVertexTool internal constructor(internal val coreReticleVertexTool: CoreReticleVertexTool) : ReticleTool(coreReticleVertexTool) {
    public constructor() : this(CoreReticleVertexTool())

    /** The interaction configuration of the reticle vertex tool.
     */
    public var configuration: ReticleInteractionConfiguration
        get() {
            // Later reads return the same cached instance, so changes made through it reach the
            // core configuration.
            if (!this::_configuration.isInitialized) {
                _configuration = ReticleInteractionConfiguration.Factory.convertToPublic(coreReticleVertexTool.configuration)!!
            }
            return _configuration
        }
        set(value) {
            _configuration = value
            // Both the cache and the core tool end up pointing at the same configuration.
            coreReticleVertexTool.configuration = value.coreReticleInteractionConfiguration
        }
    private lateinit var _configuration: ReticleInteractionConfiguration

    internal object Factory: WrappingFactory<CoreReticleVertexTool, ReticleVertexTool>(::ReticleVertexTool)
}
