package com.sytenix.mapping

import com.sytenix.internal.jni.CoreWorldview
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A representation of a worldview.
 */
public class Worldview internal constructor(
    internal val coreWorldview: CoreWorldview
) {
    /**
     * Instantiates a Worldview with the given [code].
     */
    public constructor(code: String) : this(CoreWorldview(code))

    /**
     * The worldview code.
     */
    public val code: String
        get() = coreWorldview.code

    /**
     * The human-readable name of the worldview.
     */
    public val displayName: String
        get() = coreWorldview.displayName

    /**
     * Each factory wraps a predefined core worldview; the non-null assertion throws
     * NullPointerException if the core or the wrapping returns null.
     */
    public companion object {

        /**
         * An instance of [Worldview] for China.
         */
        public fun china(): Worldview = Factory.convertToPublic(CoreWorldview.china())!!

        /**
         * An instance of [Worldview] for India.
         */
        public fun india(): Worldview = Factory.convertToPublic(CoreWorldview.india())!!

        /**
         * An instance of [Worldview] for Israel.
         */
        public fun israel(): Worldview = Factory.convertToPublic(CoreWorldview.israel())!!

        /**
         * An instance of [Worldview] for Japan.
         */
        public fun japan(): Worldview = Factory.convertToPublic(CoreWorldview.japan())!!

        /**
         * An instance of [Worldview] for Morocco.
         */
        public fun morocco(): Worldview = Factory.convertToPublic(CoreWorldview.morocco())!!

        /**
         * An instance of [Worldview] for Pakistan.
         */
        public fun pakistan(): Worldview = Factory.convertToPublic(CoreWorldview.pakistan())!!

        /**
         * An instance of [Worldview] for South Korea.
         */
        public fun southKorea(): Worldview = Factory.convertToPublic(CoreWorldview.southKorea())!!

        /**
         * An instance of [Worldview] for the United Arab Emirates.
         */
        public fun unitedArabEmirates(): Worldview = Factory.convertToPublic(CoreWorldview.unitedArabEmirates())!!

        /**
         * An instance of [Worldview] for the United States of America.
         */
        public fun unitedStatesOfAmerica(): Worldview = Factory.convertToPublic(CoreWorldview.unitedStatesOfAmerica())!!

        /**
         * An instance of [Worldview] for Vietnam.
         */
        public fun vietnam(): Worldview = Factory.convertToPublic(CoreWorldview.vietnam())!!
    }

    /**
     * The WrappingFactory type fixes the expected function as (CoreWorldview) -> Worldview, so
     * ::Worldview resolves to the internal constructor, not the one taking a code string.
     */
    internal object Factory : WrappingFactory<CoreWorldview, Worldview>(::Worldview)
}
