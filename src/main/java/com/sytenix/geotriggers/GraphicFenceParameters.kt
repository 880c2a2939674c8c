package com.sytenix.geotriggers

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreGraphicFenceParameters
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.view.Graphic

/**
 * Defines graphics as a source of fence parameters.
 */
public class GraphicFenceParameters(
    internal val coreGraphicFenceParameters: CoreGraphicFenceParameters
) : FenceParameters(coreGraphicFenceParameters) {

    /** Cached public wrapper, created on first access. */
    private var _graphics: MutableListImpl<Graphic>? = null

    /**
     * Graphics used to define fence.
     */
    public val graphics: List<Graphic> get() {
        // Built on first read and then reused, so every read returns the same list instance. The
        // constructor that takes only a buffer distance starts with no graphics. The default
        // arguments give an empty list and a buffer distance of zero.
        if (_graphics == null) {
            _graphics = coreGraphicFenceParameters.graphics.convertToPublic()
        }
        return _graphics!!
    }

    /**
     * Creates graphic fence parameters with the graphics and buffer distance to build polygon around graphic.
     *
     * @param graphics graphics used to define fence
     * @param bufferDistance buffer distance used to build a polygon around the [graphics]
     */
    public constructor(graphics: Iterable<Graphic> = ArrayList(), bufferDistance: Double = 0.0) : this(
        coreGraphicFenceParameters = CoreGraphicFenceParameters(
            graphics.createCoreArray(CoreElementType.GRAPHIC),
            bufferDistance
        )
    )

    /**
     * Creates graphic fence parameters with the given buffer distance.
     *
     * @param bufferDistance buffer distance from which polygon will be built to contain by geofence
     */
    public constructor(bufferDistance: Double) : this(
        coreGraphicFenceParameters = CoreGraphicFenceParameters(bufferDistance)
    )

    /**
     * Wraps an existing core parameters object through the primary constructor, without building a
     * new core object.
     */
    internal object Factory :
        WrappingFactory<CoreGraphicFenceParameters, GraphicFenceParameters>(::GraphicFenceParameters)
}
