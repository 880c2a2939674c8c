/*
 * Translates line styles between the public API and the internal core enum. Each nested object is
 * a single shared instance that holds one core constant, which covers the public-to-core direction
 * through coreSimpleLineSymbolStyle. Factory covers the core-to-public direction, so a style that
 * is passed in and read back resolves to the same object.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreSimpleLineSymbolStyle

/**
 * Enumeration of styles for a SimpleLineSymbol.
 */
public sealed class SimpleLineSymbolStyle(
    internal val coreSimpleLineSymbolStyle: CoreSimpleLineSymbolStyle
) {

    /**
     * Dash line style.
     */
    public object Dash : SimpleLineSymbolStyle(CoreSimpleLineSymbolStyle.DASH)

    /**
     * Dash-dot line style.
     */
    public object DashDot : SimpleLineSymbolStyle(CoreSimpleLineSymbolStyle.DASHDOT)

    /**
     * Dash-dot-dot line style.
     */
    public object DashDotDot : SimpleLineSymbolStyle(CoreSimpleLineSymbolStyle.DASHDOTDOT)

    /**
     * Dot line style.
     */
    public object Dot : SimpleLineSymbolStyle(CoreSimpleLineSymbolStyle.DOT)

    /**
     * Null or no line style.
     */
    public object Null : SimpleLineSymbolStyle(CoreSimpleLineSymbolStyle.NULL)

    /**
     * Solid line style.
     */
    public object Solid : SimpleLineSymbolStyle(CoreSimpleLineSymbolStyle.SOLID)

    /**
     * Long dash line style.
     */
    public object LongDash : SimpleLineSymbolStyle(CoreSimpleLineSymbolStyle.LONGDASH)

    /**
     * Long dash-dot line style.
     */
    public object LongDashDot : SimpleLineSymbolStyle(CoreSimpleLineSymbolStyle.LONGDASHDOT)

    /**
     * Short dash line style.
     */
    public object ShortDash : SimpleLineSymbolStyle(CoreSimpleLineSymbolStyle.SHORTDASH)

    /**
     * Short dash-dot line style.
     */
    public object ShortDashDot : SimpleLineSymbolStyle(CoreSimpleLineSymbolStyle.SHORTDASHDOT)

    /**
     * Short dash-dot-dot line style.
     */
    public object ShortDashDotDot : SimpleLineSymbolStyle(CoreSimpleLineSymbolStyle.SHORTDASHDOTDOT)

    /**
     * Short dot line style.
     */
    public object ShortDot : SimpleLineSymbolStyle(CoreSimpleLineSymbolStyle.SHORTDOT)

    /**
     * Internal converter, the reverse of the coreSimpleLineSymbolStyle field that each style
     * object carries; it holds no state and is not exposed publicly.
     */
    internal object Factory {
        /**
         * Returns the existing singleton rather than building a new wrapper, so results can be
         * compared by identity; for example, CoreSimpleLineSymbolStyle.DOT gives Dot, and
         * Dot.coreSimpleLineSymbolStyle gives DOT again.
         */
        fun convertToPublic(coreSimpleLineSymbolStyle: CoreSimpleLineSymbolStyle): SimpleLineSymbolStyle {
            // A core value without a branch below falls to else and throws
            // IllegalArgumentException, so a new style needs both a new object above and a
            // matching branch here.
            return when (coreSimpleLineSymbolStyle) {
                CoreSimpleLineSymbolStyle.DASH -> Dash
                CoreSimpleLineSymbolStyle.DASHDOT -> DashDot
                CoreSimpleLineSymbolStyle.DASHDOTDOT -> DashDotDot
                CoreSimpleLineSymbolStyle.DOT -> Dot
                // Null here is an ordinary style object, not Kotlin null; the declared return type
                // is non-null, so callers get a SimpleLineSymbolStyle or an exception.
                CoreSimpleLineSymbolStyle.NULL -> Null
                CoreSimpleLineSymbolStyle.SOLID -> Solid
                CoreSimpleLineSymbolStyle.LONGDASH -> LongDash
                CoreSimpleLineSymbolStyle.LONGDASHDOT -> LongDashDot
                CoreSimpleLineSymbolStyle.SHORTDASH -> ShortDash
                CoreSimpleLineSymbolStyle.SHORTDASHDOT -> ShortDashDot
                CoreSimpleLineSymbolStyle.SHORTDASHDOTDOT -> ShortDashDotDot
                CoreSimpleLineSymbolStyle.SHORTDOT -> ShortDot
                else -> throw IllegalArgumentException(
                    "Could not convert internal CoreSimpleLineSymbolStyle enum value to public type."
                )
            }
        }
    }
}
