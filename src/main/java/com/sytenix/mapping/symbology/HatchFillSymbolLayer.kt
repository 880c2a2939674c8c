package com.sytenix.mapping.symbology

import com.sytenix.Color
import com.sytenix.internal.jni.CoreHatchFillSymbolLayer
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A fill symbol layer used for rendering a hatched and optionally outlined filled area.
 *
 * To construct a fill symbol layer, specify the polyline symbol and angle.
 */
class HatchFillSymbolLayer internal constructor(
    internal val coreHatchFillSymbolLayer: CoreHatchFillSymbolLayer
) : FillSymbolLayer(coreHatchFillSymbolLayer) {

    /**
     * The rotation angle of the hatch lines in degrees.
     *
     * Default is 0.0.
     */
    var angle: Double
        get() = coreHatchFillSymbolLayer.angle
        set(value) {
            coreHatchFillSymbolLayer.angle = value
        }

    /**
     * Cache for the public polyline wrapper, so repeated reads return the same instance instead of
     * a new wrapper each time.
     */
    private var _polyline: MultilayerPolylineSymbol? = null

    /**
     * The multilayer polyline symbol to use for the hatch lines.
     *
     * Default is a multilayer polyline symbol containing a single
     * [SolidStrokeSymbolLayer].
     */
    var polyline: MultilayerPolylineSymbol
        get() {
            // Wraps the core polyline on first read and caches it. The !! assumes the core layer
            // always holds a polyline.
            return _polyline ?: MultilayerPolylineSymbol.Factory.convertToPublic(
                coreHatchFillSymbolLayer.polyline
            )!!.also { _polyline = it }
        }
        set(value) {
            // The cache and the core value are set together, so the getter never returns a wrapper
            // for a polyline that has been replaced.
            _polyline = value
            coreHatchFillSymbolLayer.polyline = value.coreMultilayerPolylineSymbol
        }

    /**
     * The space in DIPs between the hatch lines.
     */
    var separation: Double
        get() = coreHatchFillSymbolLayer.separation
        set(value) {
            coreHatchFillSymbolLayer.separation = value
        }

    /**
     * Creates a hatch fill symbol layer with the given [polylineSymbol] and [angle].
     */
    constructor(
        polylineSymbol: MultilayerPolylineSymbol = MultilayerPolylineSymbol(
            listOf(
                SolidStrokeSymbolLayer(
                    width = 1.3333334,
                    color = Color.black
                )
            )
        ),
        angle: Double = 0.0
    ) : this(
        coreHatchFillSymbolLayer = CoreHatchFillSymbolLayer(
            polylineSymbol.coreMultilayerPolylineSymbol,
            angle
        )
    )

    /**
     * The copy is made in the core and then wrapped. The cast assumes the core clone keeps the
     * hatch layer type, and the !! holds because the input is never null.
     */
    override fun clone(): HatchFillSymbolLayer {
        return Factory.convertToPublic(
            coreHatchFillSymbolLayer.clone() as CoreHatchFillSymbolLayer
        )!!
    }

    /**
     * A factory to convert between internal and public [HatchFillSymbolLayer].
     */
    internal object Factory : WrappingFactory<CoreHatchFillSymbolLayer, HatchFillSymbolLayer>(::HatchFillSymbolLayer)
}
