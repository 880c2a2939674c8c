package com.sytenix.mapping.labeling

import com.sytenix.arcgisservices.LabelingPlacement
import com.sytenix.internal.jni.CoreLabelingInfo
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.symbology.TextSymbol

/**
 * Labeling information defines the type of labels that will be drawn on the features.
 */
public class LabelingInfo internal constructor(
    internal val coreLabelingInfo: CoreLabelingInfo
) {
    /**
     * The expression used to build the label text.
     */
    public val labelExpression: String get() =
        coreLabelingInfo.labelExpression

    /**
     * The label placement method describing where the labels should be placed relative to the
     * signature.
     */
    public val labelPlacement: LabelingPlacement get() =
        LabelingPlacement.Factory.convertToPublic(coreLabelingInfo.labelPlacement)

    /**
     * The largest map scale at which this labeling info will be used, or null if not set.
     */
    public val maxScale: Double? get() =
        if (coreLabelingInfo.maxScale lte 0.0 || coreLabelingInfo.maxScale.isNaN()) null else coreLabelingInfo.maxScale

    /**
     * The smallest map scale that the label can be drawn, or null if not set.
     */
    public val minScale: Double? get() =
        if (coreLabelingInfo.minScale lte 0.0 || coreLabelingInfo.minScale.isNaN()) null else coreLabelingInfo.minScale
    /**
     * Holds the wrapped symbol after the first read; null means it has not been converted yet.
     */
    private var _symbol: TextSymbol? = null

    /**
     * The text symbol that will render the label.
     */
    public val symbol: TextSymbol
        get() = _symbol ?: run {
            // The first read wraps the core symbol and caches it, so later reads return the same
            // TextSymbol instance. The class has no setters, so nothing here replaces the core
            // symbol after it is cached.
            TextSymbol.Factory.convertToPublic(coreLabelingInfo.symbol)!!.also {
                _symbol = it
            }
        }

    /**
     * Values will be encoded with their descriptions, if available, when this property is true.
     */
    public val useCodedValues: Boolean get() =
        coreLabelingInfo.useCodedValues

    /**
     * The where clause of this labeling info.
     */
    public val where: String get() =
        coreLabelingInfo.where

    /**
     * Static object used to convert values between the internal and public types.
     */
    internal object Factory : WrappingFactory<CoreLabelingInfo, LabelingInfo>(::LabelingInfo)
}
