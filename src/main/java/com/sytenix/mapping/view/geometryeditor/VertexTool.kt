package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreVertexTool
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The [GeometryEditor] tool used for adding new vertices or adjusting the location of existing vertices in multipoint, polyline, or polygon geometry.
 */
public class VertexTool internal constructor(internal val coreVertexTool: CoreVertexTool) :
    GeometryEditorTool(coreVertexTool) {

    internal object Factory : WrappingFactory<CoreVertexTool, VertexTool>(::VertexTool)

    /**
     * Creates a Vertex Tool.
     */
    public constructor() : this(CoreVertexTool())

    /**
     * The settings that determine how users interact with the [GeometryEditor].
     */
    private var _configuration: InteractionConfiguration? = null
    /**
     * The value is converted from the core tool on first read and then cached. The !! throws if
     * that conversion yields null.
     */
    public var configuration: InteractionConfiguration
        get() = _configuration ?: InteractionConfiguration.Factory
            .convertToPublic(coreVertexTool.configuration)!!
            .also { _configuration = it }
        set(value) {
            // The cache and the core tool are updated together, so a later read returns this same
            // instance.
            _configuration = value
            coreVertexTool.configuration = value.coreInteractionConfiguration
        }
}
