package com.sytenix.mapping.kml

import com.sytenix.Color
import com.sytenix.internal.jni.CoreKMLPolygonStyle
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * KmlColorStyle used for KML Polygons.
 */
public class KmlPolygonStyle internal constructor(
    internal val coreKmlPolygonStyle: CoreKMLPolygonStyle
) : KmlColorStyle(coreKmlPolygonStyle) {

    /**
     * Constructs KmlPolygonStyle with a fill color.
     *
     * @param fillColor fill color for the KML Polygon Style.
     */
    public constructor(fillColor: Color = Color.white) : this(CoreKMLPolygonStyle(fillColor.coreColor))

    /**
     * True if the polygon interior should be filled with color.
     */
    public var isFilled: Boolean
        get() = coreKmlPolygonStyle.isFilled
        set(value) {
            // No state is kept in this wrapper, so every wrapper of the same core style sees the
            // change.
            coreKmlPolygonStyle.isFilled = value
        }

    /**
     * True if the polygon interior should be drawn with a boundary outline.
     */
    public var isOutlined: Boolean
        get() = coreKmlPolygonStyle.isOutlined
        set(value) {
            coreKmlPolygonStyle.isOutlined = value
        }

    /**
     * Wraps existing core styles through the internal constructor, so no fill color is applied.
     */
    internal object Factory :
        WrappingFactory<CoreKMLPolygonStyle, KmlPolygonStyle>(::KmlPolygonStyle)

}
