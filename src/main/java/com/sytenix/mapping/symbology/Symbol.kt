/*
 * Wraps a native symbol handle so Kotlin callers can compare, serialize, clone and render symbols.
 * Equality and hashing are delegated to the native object. JSON output goes through a helper built
 * from the same handle. The two legacy JSON maps are converted on first read and then cached. Each
 * swatch method starts a native async task, awaits its image, and returns failures inside a
 * Result, except cancellation, which is rethrown.
 */
package com.sytenix.mapping.symbology

import android.graphics.drawable.BitmapDrawable
import com.sytenix.Color
import com.sytenix.geometry.Geometry
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.bitmapDrawable
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreSymbol
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl
import java.util.concurrent.CancellationException

public sealed class Symbol(internal val coreSymbol: CoreSymbol) :
    JsonSerializable {

    /**
     * Created once per instance from the same handle, so toJson reflects the native symbol's
     * current state.
     */
    private val jsonSerializableImpl = JsonSerializableImpl(coreSymbol)

    internal fun getObjectType(): SymbolType = SymbolType.Factory.convertToPublic(coreSymbol.objectType)

    /**
     * Two wrappers are equal when their native handles compare equal, even if they are different
     * Kotlin objects.
     */
    public override fun equals(other: Any?): Boolean = other is Symbol && coreSymbol == other.coreSymbol

    /**
     * Narrows the native hash with toInt, so wrappers over equal handles still produce equal
     * codes, matching equals.
     */
    public override fun hashCode(): Int = coreSymbol.hash.toInt()

    @Deprecated(
        "since 200.8.0. Use JsonSerializable.toJson() to get all the object's JSON data.",
        ReplaceWith("JsonSerializable.toJson()")
    )
    internal val unknownJson: Map<String, Any?>
        get() {
            // Converted only on first access and then cached, so later reads return the same map
            // without asking the native object again.
            if (!::_unknownJson.isInitialized) {
                _unknownJson = coreSymbol.unknownJSON.convertToPublic(JsonNullElementConverter())
            }
            return _unknownJson
        }

    private lateinit var _unknownJson: MutableDictionaryImpl<String, Any?>

    @Deprecated(
        "since 200.8.0. Use JsonSerializable.toJson() to get all the object's JSON data.",
        ReplaceWith("JsonSerializable.toJson()")
    )
    internal val unsupportedJson: Map<String, Any?>
        get() {
            // Follows the same lazy caching as unknownJson, with its own separate backing field.
            if (!::_unsupportedJson.isInitialized) {
                _unsupportedJson =
                    coreSymbol.unsupportedJSON.convertToPublic(JsonNullElementConverter())
            }
            return _unsupportedJson
        }

    private lateinit var _unsupportedJson: MutableDictionaryImpl<String, Any?>

    public abstract fun clone(): Symbol

    public suspend fun createSwatch(
        screenScale: Float,
        width: Float? = null,
        height: Float? = null,
        backgroundColor: Color = Color.transparent
    ): Result<BitmapDrawable> {
        return runCatching {
            // The explicit size is used only when both dimensions are given. With width 64f and
            // height null, the default-size call runs and the width is ignored.
            val taskWrapper = if (width != null && height != null) {
                // If the wrapper conversion returns null, the !! throws inside runCatching, so the
                // caller gets a failed Result rather than a crash.
                CoreTaskWrapper.Factory.convertToPublic(
                    coreSymbol.createSwatchWithImageSizeAsync(width,
                        height,
                        screenScale,
                        backgroundColor.coreColor)
                )!!
            } else {
                CoreTaskWrapper.Factory.convertToPublic(
                    coreSymbol.createSwatchAsync(backgroundColor.coreColor, screenScale)
                )!!
            }
            // Suspends until the native task completes, then turns the element it delivered into a
            // bitmap drawable.
            taskWrapper.await { coreElement: CoreElement ->
                coreElement.valueAsImage.bitmapDrawable
            }
        }.onFailure {
            // Cancellation must propagate to the calling coroutine instead of being wrapped in the result.
            if (it is CancellationException) throw it
        }
    }

    public override fun toJson(): String {
        return jsonSerializableImpl.toJson()
    }

    public suspend fun createSwatch(
        screenScale: Float,
        width: Float,
        height: Float,
        geometry: Geometry,
        backgroundColor: Color = Color.transparent
    ): Result<BitmapDrawable> {
        return runCatching {
            // Unlike the other overload, the size is required here and the symbol is drawn along
            // the given geometry.
            val taskWrapper = CoreTaskWrapper.Factory.convertToPublic(
                coreSymbol.createSwatchWithGeometryAsync(width,
                    height,
                    screenScale,
                    backgroundColor.coreColor, geometry.coreGeometry)
            )!!
            taskWrapper.await { coreElement: CoreElement ->
                coreElement.valueAsImage.bitmapDrawable
            }
        }.onFailure {
            // Cancellation must propagate to the calling coroutine instead of being wrapped in the result.
            if (it is CancellationException) throw it
        }
    }

    internal companion object {
        /**
         * Any failure, whether in native parsing or in converting the result to a public type,
         * becomes null instead of an exception.
         */
        public fun fromJsonOrNull(json: String): Symbol? =
            runCatching { Factory.convertToPublic(CoreSymbol.fromJSON(json)) }.getOrNull()
    }

    internal object Factory : SymbolFactory()

}

/**
 * An internal extension property to get CoreElement for the symbol
 */
internal val Symbol.coreElementForSymbol: CoreElement
    get() = CoreElement.fromSymbol(this.coreSymbol)
