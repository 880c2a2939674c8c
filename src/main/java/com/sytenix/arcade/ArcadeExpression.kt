package com.sytenix.arcade

import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreArcadeExpression
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl

/**
 * An object that represents an Arcade expression.
 *
 * Create an instance of this class with an existing Arcade expression, title, name of expression and
 * expected return type.
 */
public class ArcadeExpression internal constructor(
    internal val coreArcadeExpression: CoreArcadeExpression
) : JsonSerializable by JsonSerializableImpl(coreArcadeExpression) {

    /**
     * Filled on the first read of `unknownJson`; later reads reuse the same dictionary instead of
     * converting again.
     */
    private var _unknownJson: MutableDictionaryImpl<String, Any?>? = null

    private var _unsupportedJson: MutableDictionaryImpl<String, Any?>? = null

    /**
     * Creates an instance of Arcade expression based on the input parameters.
     *
     * @param expression The expression.
     * @param title The expression title.
     * @param name A custom name for the expression.
     * @param returnType One of the basic expected return types.
     */
    public constructor(
        expression: String,
        title: String = "",
        name: String = "",
        returnType: ArcadeExpressionReturnType = ArcadeExpressionReturnType.Automatic
    ) : this(
        coreArcadeExpression = CoreArcadeExpression(
            expression,
            title,
            name,
            returnType.coreArcadeExpressionReturnType
        )
    )

    /**
     * The expression string.
     */
    public val expression: String
        get() = coreArcadeExpression.expression

    /**
     * A custom name for the expression.
     */
    public val name: String
        get() = coreArcadeExpression.name

    /**
     * One of the basic expected return types.
     */
    public val returnType: ArcadeExpressionReturnType
        get() = ArcadeExpressionReturnType.Factory.convertToPublic(
            coreArcadeExpression.returnType
        )

    /**
     * The expression title.
     */
    public val title: String
        get() = coreArcadeExpression.title

    /**
     * This is a dictionary that contains all unknown attributes and values.
     */
    @Deprecated(
        message = "since 200.8.0. Use JsonSerializable.toJson() to get all the object's JSON data.",
        replaceWith = ReplaceWith("JsonSerializable.toJson()"),
        level = DeprecationLevel.WARNING
    )
    /**
     * Converted from the core dictionary only once per instance. After that, the cached map is
     * returned even if the core data changes.
     */
    internal val unknownJson: Map<String, Any?>
        get() = _unknownJson ?: run {
            coreArcadeExpression.unknownJSON
                .convertToPublic<String, Any?>(JsonNullElementConverter())
                .also { _unknownJson = it }
        }

    /**
     * This is a dictionary that contains all unsupported attributes and values.
     */
    @Deprecated(
        message = "since 200.8.0. Use JsonSerializable.toJson() to get all the object's JSON data.",
        replaceWith = ReplaceWith("JsonSerializable.toJson()"),
        level = DeprecationLevel.WARNING
    )
    /**
     * Same caching rule as `unknownJson`: the first read converts and stores the map, and later
     * reads return it.
     */
    internal val unsupportedJson: Map<String, Any?>
        get() = _unsupportedJson ?: run {
            coreArcadeExpression.unsupportedJSON
                .convertToPublic<String, Any?>(JsonNullElementConverter())
                .also { _unsupportedJson = it }
        }

    public companion object {

        /**
         * Returns the [ArcadeExpression] created from the [json] String input,
         * or null if it can't be created.
         */
        public fun fromJsonOrNull(json: String): ArcadeExpression? {
            // Any exception from parsing or wrapping is swallowed and turned into null, so
            // malformed JSON never throws from here.
            return runCatching {
                Factory.convertToPublic(CoreArcadeExpression.fromJSON(json))
            }.getOrNull()
        }
    }

    /**
     * Wraps core expressions through the internal constructor. `fromJsonOrNull` and the
     * evaluator's `expression` getter rely on it.
     */
    internal object Factory : WrappingFactory<CoreArcadeExpression, ArcadeExpression>(::ArcadeExpression)
}
