package com.sytenix.mapping.labeling

import com.sytenix.arcade.ArcadeExpression
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreLabelAngle
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl

/**
 * Specifies how a labels angle is rotated in relation to the feature angle.
 */
public class LabelAngle internal constructor (
    /**
     * The [CoreLabelAngle] wrapped by this object.
     */
    internal val coreLabelAngle: CoreLabelAngle
) : JsonSerializable by JsonSerializableImpl(coreJsonSerializable = coreLabelAngle) {

    /**
     * Creates a LabelAngle with an arcade expression to rotate a label, and a [LabelAngleRotationType]
     * to control how the label is aligned to the path defined by the geometry.
     *
     * @param arcadeExpression the Arcade expression that defines the rotation angle in degrees.
     * @param rotationType the [LabelAngleRotationType] that defines how the label is aligned to the
     * path defined by the geometry.
     */
    public constructor(
        arcadeExpression: ArcadeExpression,
        rotationType: LabelAngleRotationType = LabelAngleRotationType.Automatic
    ) : this(CoreLabelAngle(
        arcadeExpression.coreArcadeExpression,
        rotationType.coreLabelAngleRotationType)
    )

    /**
     * The Arcade expression used to determine the label angle.
     *
     * @see [getAngleExpression]
     * @see [setAngleExpression]
     */
    public var angleExpression: ArcadeExpression
        /**
         * JvmName fixes the accessor names that Java callers see. The first read caches the
         * wrapped expression, and later reads return that same instance.
         */
        @JvmName("getAngleExpression")
        get() = _angleExpression ?: ArcadeExpression.Factory
            .convertToPublic(coreLabelAngle.angleExpression)!!.also { _angleExpression = it }
        @JvmName("setAngleExpression")
        set(value) {
            // The cache is updated before the core, so the getter returns the exact object passed
            // in rather than a freshly wrapped copy.
            _angleExpression = value
            coreLabelAngle.angleExpression = value.coreArcadeExpression
        }

    /** Backs the [angleExpression] property */
    private var _angleExpression: ArcadeExpression? = null

    /**
     * The [LabelAngleRotationType] object specifies how a label's angle is calculated
     * relative to the feature angle. This determines how the label is aligned to the path defined by
     * the geometry.
     *
     * @see [getRotationType]
     * @see [setRotationType]
     */
    public var rotationType: LabelAngleRotationType
        /**
         * This value is not cached: every read converts the current core value, so it always
         * reflects the core object.
         */
        @JvmName("getRotationType")
        get() = LabelAngleRotationType.Factory.convertToPublic(coreLabelAngle.rotationType)
        @JvmName("setRotationType")
        set(value) {
            coreLabelAngle.rotationType = value.coreLabelAngleRotationType
        }

    /**
     * Contains labelAngle properties that are not supported on the current platform.
     */
    @Deprecated(
        message = "since 200.8.0. Use JsonSerializable.toJson() to get all the object's JSON data.",
        replaceWith = ReplaceWith("JsonSerializable.toJson()")
    )
    /**
     * Converted on first access and then kept. Later reads return the same map instance without
     * converting the core dictionary again.
     */
    internal val unsupportedJson: Map<String, Any?> get() = _unsupportedJson
        ?: coreLabelAngle.unsupportedJSON.convertToPublic<String, Any?>(JsonNullElementConverter()).also { _unsupportedJson = it }

    /** Backs the [unsupportedJson] property */
    private var _unsupportedJson: MutableDictionaryImpl<String, Any?>? = null

    /**
     * Contains unused unknown properties that were loaded from json during deserialization.
     */
    @Deprecated(
        message = "since 200.8.0. Use JsonSerializable.toJson() to get all the object's JSON data.",
        replaceWith = ReplaceWith("JsonSerializable.toJson()")
    )
    /**
     * Uses the same lazy caching as unsupportedJson: the map is converted once on first access and
     * reused after that.
     */
    internal val unknownJson: Map<String, Any?> get() = _unknownJson
        ?: coreLabelAngle.unknownJSON.convertToPublic<String, Any?>(JsonNullElementConverter()).also { _unknownJson = it }

    /** Backs the [unknownJson] property */
    private var _unknownJson: MutableDictionaryImpl<String, Any?>? = null

    /**
     * Returns a copy of this LabelAngle object.
     *
     * @return a copy of this LabelAngle object
     */
    public fun clone(): LabelAngle = Factory.convertToPublic(coreLabelAngle.clone())!!

    public companion object {

        /**
         * Creates a LabelAngle object from a json string.
         *
         * @param json the json string to fill the LabelAngle.
         * @return the [LabelAngle] object filled from the json string, or null if it could not be created
         */
        public fun fromJsonOrNull(json: String): LabelAngle? = runCatching {
            // runCatching catches every exception from parsing or wrapping. A malformed JSON
            // string therefore yields null instead of throwing.
            Factory.convertToPublic(CoreLabelAngle.fromJSON(json))
        }.getOrNull()
    }

    /**
     * A factory object to create an [LabelAngle] instance from a [CoreLabelAngle] object.
     */
    internal object Factory : WrappingFactory<CoreLabelAngle, LabelAngle>(::LabelAngle)
}
