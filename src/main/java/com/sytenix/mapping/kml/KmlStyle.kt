package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLStyle
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A style contains styling information that can be applied to features or geometries.
 */
public class KmlStyle internal constructor(internal val coreKmlStyle: CoreKMLStyle) {

    /**
     * Creates a new core style, so every sub-style starts out as whatever the core reports.
     */
    public constructor() : this(CoreKMLStyle())

    // Cached public wrappers, created lazily from the core style
    private var _iconStyle: KmlIconStyle? = null
    private var _labelStyle: KmlLabelStyle? = null
    private var _lineStyle: KmlLineStyle? = null
    private var _polygonStyle: KmlPolygonStyle? = null

    /**
     * The style data for an icon style.
     */
    public var iconStyle: KmlIconStyle?
        get() {
            // Later reads return the cached wrapper, so repeated reads give the same instance. If
            // the core sub-style is null, nothing is cached and the next read asks the core again.
            _iconStyle?.let { return it }
            _iconStyle = KmlIconStyle.Factory.convertToPublic(coreKmlStyle.iconStyle)
            return _iconStyle
        }
        set(value) {
            // The cache and the core are updated together, so a later read returns the assigned
            // object. Assigning null clears both.
            this._iconStyle = value
            coreKmlStyle.iconStyle = value?.coreKmlIconStyle
        }

    /**
     * The style data for a label style.
     */
    public var labelStyle: KmlLabelStyle?
        get() {
            _labelStyle?.let { return it }
            _labelStyle = KmlLabelStyle.Factory.convertToPublic(coreKmlStyle.labelStyle)
            return _labelStyle
        }
        set(value) {
            this._labelStyle = value
            coreKmlStyle.labelStyle = value?.coreKmlLabelStyle
        }

    /**
     * The style data for a line style.
     */
    public var lineStyle: KmlLineStyle?
        get() {
            _lineStyle?.let { return it }
            _lineStyle = KmlLineStyle.Factory.convertToPublic(coreKmlStyle.lineStyle)
            return _lineStyle
        }
        set(value) {
            this._lineStyle = value
            coreKmlStyle.lineStyle = value?.coreKmlLineStyle
        }

    /**
     * The style data for a polygon style.
     */
    public var polygonStyle: KmlPolygonStyle?
        get() {
            _polygonStyle?.let { return it }
            _polygonStyle = KmlPolygonStyle.Factory.convertToPublic(coreKmlStyle.polygonStyle)
            return _polygonStyle
        }
        set(value) {
            this._polygonStyle = value
            coreKmlStyle.polygonStyle = value?.coreKmlPolygonStyle
        }

    /**
     * Wraps an existing core style in a new KmlStyle on each conversion.
     */
    internal object Factory : WrappingFactory<CoreKMLStyle, KmlStyle>(::KmlStyle)
}
