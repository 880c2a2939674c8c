package com.sytenix.mapping.featureforms

import com.sytenix.internal.jni.CoreFormTextFormat

/**
 * The text format type.
 */
public sealed class FormTextFormat(internal val coreFormTextFormat: CoreFormTextFormat) {

    /**
     * Plain text format.
     */
    public data object PlainText : FormTextFormat(CoreFormTextFormat.PLAINTEXT)

    /**
     * Markdown format.
     */
    public data object Markdown : FormTextFormat(CoreFormTextFormat.MARKDOWN)

    internal object Factory {
        /**
         * Only PLAINTEXT and MARKDOWN are accepted, and any other core value throws
         * IllegalArgumentException. As data objects, both results have a readable toString and
         * value equality.
         */
        fun convertToPublic(coreFormTextFormat: CoreFormTextFormat): FormTextFormat {
            return when (coreFormTextFormat) {
                CoreFormTextFormat.PLAINTEXT -> PlainText
                CoreFormTextFormat.MARKDOWN -> Markdown
                else -> {
                    // This should not happen, but if it does, throw an exception.
                    throw IllegalArgumentException("Could not convert internal CoreFormTextFormat enum value to public type.")
                }
            }
        }
    }
}
