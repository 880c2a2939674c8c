package com.sytenix.mapping.labeling

import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreLabelStackSeparator
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl

/**
 * Controls the behavior of a multi-line label that is participating in a label stack.
 *
 * The separator delimits the different text elements of a label definition. It can be forced to
 * always show, made invisible, and its break position can be set to before or after a line
 * instead of being chosen automatically.
 */
public class LabelStackSeparator internal constructor(internal val coreLabelStackSeparator: CoreLabelStackSeparator) : JsonSerializable by JsonSerializableImpl(
    coreLabelStackSeparator
) {

    /**
     * Constructor that creates an empty LabelStackSeparator object.
     */
    public constructor() : this(CoreLabelStackSeparator())

    /**
     * The break position lets you force the separator to the top or bottom of a label. This is
     * useful if the automatic placement of the separator is not appropriate.
     */
    public var breakPosition: LabelStackSeparatorBreakPosition
        get() = LabelStackSeparatorBreakPosition.Factory.convertToPublic(coreLabelStackSeparator.breakPosition)
        set(value) {
            // The wrapper keeps no copy of its own. Each read goes back to the core object and
            // converts the value again, so reads always show the current core state.
            coreLabelStackSeparator.breakPosition = value.coreLabelStackSeparatorBreakPosition
        }

    /**
     * When enabled, the separator will always be shown in the label (even when the label is not
     * stacked with other labels).
     */
    public var forced: Boolean
        get() = coreLabelStackSeparator.forced
        set(value) {
            coreLabelStackSeparator.forced = value
        }

    /**
     * A printable ASCII character which delimits the different text elements of a label definition.
     */
    public var separator: String
        get() = coreLabelStackSeparator.separator
        set(value) {
            // The string is passed on as given; nothing here checks that it is a single printable
            // ASCII character.
            coreLabelStackSeparator.separator = value
        }

    /**
     * When true, the separator will be visible in the label definition. When false, it will be
     * hidden.
     */
    public var visible: Boolean
        get() = coreLabelStackSeparator.visible
        set(value) {
            coreLabelStackSeparator.visible = value
        }

    /**
     * Stays uninitialized until unknownJson is first read, and the isInitialized check in the
     * getter relies on that.
     */
    private lateinit var _unknownJson: MutableDictionaryImpl<String, Any?>

    /**
     * Gets a container of any data not recognized by the SDK as a JSON value.
     *
     * When the [LabelStackSeparator] is serialized, the output JSON will include the unknown data.
     */
    @Deprecated(
        "since 200.8.0. Use JsonSerializable.toJson() to get all the object's JSON data.",
        ReplaceWith("JsonSerializable.toJson()")
    )
    internal val unknownJson: Map<String, Any?>
        get() {
            // Converted once and cached on first access.
            if (::_unknownJson.isInitialized) return _unknownJson
            // Only the first read converts; every later read returns this same dictionary
            // instance.
            _unknownJson = coreLabelStackSeparator.unknownJSON.convertToPublic(JsonNullElementConverter())
            return _unknownJson
        }

    /**
     * Caches the converted unsupported JSON on first read, in the same way as _unknownJson.
     */
    private lateinit var _unsupportedJson: MutableDictionaryImpl<String, Any?>

    /**
     * Gets a container of any data which may be used by newer versions of the SDK, but is not used
     * by this version.
     *
     * When the object is serialized, the output JSON will include this unsupported data.
     */
    @Deprecated(
        "since 200.8.0. Use JsonSerializable.toJson() to get all the object's JSON data.",
        ReplaceWith("JsonSerializable.toJson()")
    )
    internal val unsupportedJson: Map<String, Any?>
        get() {
            // Converted once and cached on first access.
            if (::_unsupportedJson.isInitialized) return _unsupportedJson
            // Converted only once; later reads return the cached instance.
            _unsupportedJson = coreLabelStackSeparator.unsupportedJSON.convertToPublic(JsonNullElementConverter())
            return _unsupportedJson
        }

    /**
     * Static library functions for [LabelStackSeparator].
     */
    public companion object {

        /**
         * Attempts to convert a JSON string to a [LabelStackSeparator].
         *
         * @param json the JSON string to be converted to a LabelStackSeparator.
         * @return the resulting [LabelStackSeparator], or null if any error was encountered.
         */
        public fun fromJsonOrNull(json: String): LabelStackSeparator? = try {
            // Catching Throwable turns any failure in parsing or wrapping, errors included, into
            // null, so the caller cannot tell malformed JSON from any other failure.
            Factory.convertToPublic(CoreLabelStackSeparator.fromJSON(json))
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Static object used to convert values between the internal and public types.
     */
    internal object Factory : WrappingFactory<CoreLabelStackSeparator, LabelStackSeparator>(::LabelStackSeparator)
}
