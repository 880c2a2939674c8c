package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreReticleInteractionConfiguration
import com.sytenix.internal.wrapping.WrappingFactory

/** Defines the user interaction behavior when using a [ReticleVertexTool].
 */
public class ReticleInteractionConfiguration internal constructor(internal val coreReticleInteractionConfiguration: CoreReticleInteractionConfiguration) {
    /**
     * Creates a fresh core configuration. Every property below reads and writes that core object
     * directly, so this wrapper keeps no state of its own.
     */
    public constructor() : this(CoreReticleInteractionConfiguration())

    /** Specifies whether an existing selected vertex can be deleted.
     */
    public var allowDeletingSelectedElement: Boolean
        get() = coreReticleInteractionConfiguration.allowDeletingSelectedElement
        set(value) { coreReticleInteractionConfiguration.allowDeletingSelectedElement = value }

    /** Specifies whether an existing mid-vertex can be selected.
     */
    public var allowMidVertexSelection: Boolean
        get() = coreReticleInteractionConfiguration.allowMidVertexSelection
        set(value) { coreReticleInteractionConfiguration.allowMidVertexSelection = value }

    /** Specifies whether the selected element (either a vertex or a mid-vertex) can be moved from its
     * original location.
     */
    public var allowMovingSelectedElement: Boolean
        get() = coreReticleInteractionConfiguration.allowMovingSelectedElement
        set(value) { coreReticleInteractionConfiguration.allowMovingSelectedElement = value }

    /** Specifies whether new parts can be created.
     */
    public var allowPartCreation: Boolean
        get() = coreReticleInteractionConfiguration.allowPartCreation
        set(value) { coreReticleInteractionConfiguration.allowPartCreation = value }

    /** Specifies whether new vertexes can be created.
     */
    public var allowVertexCreation: Boolean
        get() = coreReticleInteractionConfiguration.allowVertexCreation
        set(value) { coreReticleInteractionConfiguration.allowVertexCreation = value }

    /** Specifies whether existing vertex can be selected.
     */
    public var allowVertexSelection: Boolean
        get() = coreReticleInteractionConfiguration.allowVertexSelection
        set(value) { coreReticleInteractionConfiguration.allowVertexSelection = value }

    /**
     * Wraps an existing core configuration, such as the one read from a ReticleVertexTool.
     * Properties then read and write that same core object through the held reference.
     */
    internal object Factory : WrappingFactory<CoreReticleInteractionConfiguration, ReticleInteractionConfiguration>(::ReticleInteractionConfiguration)
}
