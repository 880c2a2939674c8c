package com.sytenix.mapping.popup

import com.sytenix.DateTimeFormat
import com.sytenix.geometry.Geometry
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CorePopup
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.GeoElement
import com.sytenix.mapping.coreElement
import com.sytenix.mapping.symbology.Symbol

import java.util.concurrent.CancellationException
import com.sytenix.internal.jni.CoreElement

/**
 *  A popup provides the visualization for information retrieved about a GeoElement for display in user interfaces.
 */
public class Popup internal constructor(
  internal val corePopup: CorePopup
) {

    /**
     * Cached wrappers, so repeated reads return the same instance instead of rewrapping the core
     * object. A null result is not cached and is fetched again on the next read.
     */
    private var _symbol: Symbol? = null
    private var _userInput: Geometry? = null
    /**
     * Stays uninitialized when the constructor gets no definition. The popupDefinition getter then
     * reads it from corePopup on first access.
     */
    private lateinit var _popupDefinition: PopupDefinition
    private lateinit var _geoElement: GeoElement

    /**
     * Creates a popup with the specified GeoElement and Popup Definition.
     */
    public constructor(
        geoElement: GeoElement,
        popupDefinition: PopupDefinition? = null
    ) : this(
        CorePopup(
            geoElement.coreElement,
            popupDefinition?.corePopupDefinition
        )
    ) {
        // Only a non-null definition is cached here. With null, the property is left uninitialized
        // so the getter asks corePopup instead of failing.
        popupDefinition?.let { _popupDefinition = it }
        _geoElement = geoElement
    }

    /**
     * Element visualizations from the popup definition that have been evaluated
     * against the feature.
     */
    public val evaluatedElements: List<PopupElement>
        get() = corePopup.evaluatedElements.convertToPublic()

    /**
     * The GeoElement that this [Popup] is representing.
     */
    public val geoElement: GeoElement
        get() {
            // The internal constructor, used by Factory, never sets this, so the first read wraps
            // the core element and caches it.
            if (::_geoElement.isInitialized) {
                return _geoElement
            }
            // Throws NullPointerException if the core element is null, and ClassCastException if
            // the converted value is not a GeoElement.
            _geoElement = corePopup.geoElement.convertToPublic<Any?>()!! as GeoElement
            return _geoElement
        }

    /**
     * The definition of this [Popup].
     */
    public val popupDefinition: PopupDefinition
        get() {
            if (::_popupDefinition.isInitialized) {
                return _popupDefinition
            }
            // Throws NullPointerException if the core popup reports no definition.
            _popupDefinition = PopupDefinition.Factory.convertToPublic(corePopup.popupDefinition)!!
            return _popupDefinition
        }

    /**
     * The local symbol that overrides the symbol of the graphic when displaying the popup.
     */
    public val symbol: Symbol?
        get() = _symbol ?: Symbol.Factory.convertToPublic(corePopup.symbol).also { _symbol = it }

    /**
     * The evaluated title.
     */
    public val title: String
        get() = corePopup.title

    /**
     * The user input for this [Popup].
     */
    public var userInput: Geometry?
        get() = _userInput ?: Geometry.Factory.convertToPublic(corePopup.userInput).also { _userInput = it }
        /**
         * The cache and the core value are updated together, so the getter returns this exact
         * instance. Null clears both.
         */
        set (value) {
            _userInput = value
            corePopup.userInput = value?.coreGeometry
        }

    /**
     * Evaluates the expressions for this [Popup], returning a list of [PopupExpressionEvaluation]s.
     */
    public suspend fun evaluateExpressions(): Result<List<PopupExpressionEvaluation>> {
        // Failures from the core task, including a NullPointerException from a null wrapper, come
        // back as a failed Result instead of being thrown.
        val result: Result<List<PopupExpressionEvaluation>> = runCatching {
            CoreTaskWrapper.Factory.convertToPublic(corePopup.evaluateExpressionsAsync())!!.await { coreElement ->
                coreElement.valueAsArray.convertToPublic()
            }
        }
        // Cancellation is rethrown rather than returned as a failure.
        val exception = result.exceptionOrNull()
        // runCatching also catches CancellationException. Returning it as a failure would hide the
        // cancellation from the calling coroutine.
        if (exception is CancellationException) {
            throw exception
        }
        return result
    }

    /**
     * Returns the value from the [PopupField].
     */
    internal fun getFieldValue(popupField: PopupField): Any? = corePopup.getFieldValue(popupField.corePopupField)?.convertToPublic()

    /**
     * Returns the value of the field with [fieldName] from within the [PopupElement].
     */
    internal fun getFieldValue(fieldName: String, popupElement: PopupElement): Any? {
        return corePopup.getFieldValueFromStringAndPopupElement(fieldName, popupElement.corePopupElement)?.convertToPublic()
    }

    /**
     * Returns the formatted [String] value of the [PopupField].
     */
    public fun getFormattedValue(popupField: PopupField): String {
        return corePopup.getFormattedValue(popupField.corePopupField)
    }

    /**
     * Returns a [String] representing the given [templatedString] with the template replaced with the geoElement's values.
     */
    internal fun substitute(templatedString: String): String {
        return corePopup.substitute(templatedString)
    }

    /**
     * Holds properties and functions relating to [Popup].
     */
    public companion object {
        /**
         * Creates a popup with the specified GeoElement.
         */
        internal fun fromGeoElement(geoElement: GeoElement): Popup {
            // Throws NullPointerException if no wrapper can be produced for the created core
            // popup.
            return Factory.convertToPublic(CorePopup.fromGeoElement(geoElement.coreElement))!!
        }

        /**
         * Converts a PopupDateFormat to a [DateTimeFormat]
         */
        internal fun toDateTimeFormat(popupDateFormat: PopupDateFormat): DateTimeFormat {
            return DateTimeFormat.Factory.convertToPublic(CorePopup.toDateTimeFormat(popupDateFormat.corePopupDateFormat))
        }
    }

    /**
     * Factory boilerplate so that we can convert between public and internal Core classes.
     *
     * @suppress
     */
    internal object Factory : WrappingFactory<CorePopup, Popup>(::Popup)
}

/**
 * The internal core instance of a Popup as a CoreElement.
 */
internal val Popup.coreElementForPopup: CoreElement
    get() = CoreElement.fromPopup(this.corePopup)
