package com.sytenix.mapping.popup

import com.sytenix.Color
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CorePopupMediaValue
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents the media value for a popup media object. This contains the information necessary to configure the
 * default chart.
 */
public class PopupMediaValue internal constructor(
    internal val corePopupMediaValue: CorePopupMediaValue,
) {

    /**
     * Creates an empty instance of a PopupMediaValue.
     */
    public constructor() : this(CorePopupMediaValue())

    /**
     * chartColors and fieldNames are converted once and cached, so every read returns the same
     * list object. data and labels are converted again on every read.
     */
    private lateinit var _chartColors: MutableListImpl<Color>
    private lateinit var _fieldNames: MutableListImpl<String>

    /**
     * The color scheme for this chart's series.
     */
    public val chartColors: MutableList<Color>
        get() {
            // Reading an uninitialized lateinit property throws
            // UninitializedPropertyAccessException, so it must be checked first.
            if (::_chartColors.isInitialized) {
                return _chartColors
            }
            // The core list is converted only on the first read. Later reads return this cached
            // list.
            _chartColors = corePopupMediaValue.chartColors.convertToPublic()
            return _chartColors
        }

    /**
     * The series for this chart.
     */
    public val data: List<Any>
        get() = corePopupMediaValue.data.convertToPublic()

    /**
     * The names of the fields used to set the attributes of each chart series.
     */
    public val fieldNames: MutableList<String>
        get() {
            // Same caching rule as chartColors. The first read converts the core list, and later
            // reads reuse it.
            if (::_fieldNames.isInitialized) {
                return _fieldNames
            }
            _fieldNames = corePopupMediaValue.fieldNames.convertToPublic()
            return _fieldNames
        }

    /**
     * The series names or field names if the corresponding alias is not specified.
     */
    public val labels: List<String>
        get() = corePopupMediaValue.labels.convertToPublic()

    /**
     * The URL for an image that is an external link for a chart. This is an optional field.
     */
    public var linkUrl: String?
        get() = corePopupMediaValue.linkURL
        set(value) {
            // Null is passed through to the core object, since the link is optional.
            corePopupMediaValue.linkURL = value
        }

    /**
     * The name of the field that is used to normalize series values.
     */
    public var normalizeFieldName: String
        get() = corePopupMediaValue.normalizeFieldName
        set(value) {
            corePopupMediaValue.normalizeFieldName = value
        }

    /**
     * The URL where the image resides when the media is an image.
     */
    public var sourceUrl: String?
        get() = corePopupMediaValue.sourceURL
        set(value) {
            // Null is passed through unchanged. Only image media is documented as using this URL.
            corePopupMediaValue.sourceURL = value
        }

    /**
     * The name of the field that provides the content for a tooltip explaining a media.
     */
    public var tooltipFieldName: String
        get() = corePopupMediaValue.tooltipFieldName
        set(value) {
            corePopupMediaValue.tooltipFieldName = value
        }

    internal object Factory :
        WrappingFactory<CorePopupMediaValue, PopupMediaValue>(::PopupMediaValue)
}
