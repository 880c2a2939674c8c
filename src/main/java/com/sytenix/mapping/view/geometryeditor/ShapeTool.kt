package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreShapeTool
import com.sytenix.internal.wrapping.WrappingFactory

/** A geometry editor tool that lets you create basic shapes.
 */
public class ShapeTool internal constructor(internal val coreShapeTool: CoreShapeTool) : GeometryEditorTool(coreShapeTool) {

    /**
     * The shape type is fixed at creation. shapeType has no setter and is read back from the core
     * tool on every access.
     */
    public constructor(shapeType: ShapeToolType) : this(CoreShapeTool.create(shapeType.coreShapeToolType))

    /** The type of shape represented by this tool.
     */
    public val shapeType: ShapeToolType get() = ShapeToolType.Factory.convertToPublic(coreShapeTool.shapeType)

    /** The configuration of the shape tool.
     */
    public var configuration: InteractionConfiguration
        get() {
            // The configuration wrapper is created on first read and cached. shapeType, by
            // contrast, is converted again on each read.
            if (!this::_configuration.isInitialized) {
                _configuration = InteractionConfiguration.Factory.convertToPublic(coreShapeTool.configuration)!!
            }
            return _configuration
        }
        set(value) {
            // Setting the cache and the core together makes the next read return value.
            _configuration = value
            coreShapeTool.configuration = value.coreInteractionConfiguration
        }
    private lateinit var _configuration: InteractionConfiguration

    internal object Factory : WrappingFactory<CoreShapeTool, ShapeTool>(::ShapeTool)
}
