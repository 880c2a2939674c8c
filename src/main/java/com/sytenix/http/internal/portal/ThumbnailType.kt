/*
 * Identifies a thumbnail's image type from its file name or from its leading bytes.
 */
package com.sytenix.http.internal.portal

/**
 * The image types a portal thumbnail is uploaded as, with the leading bytes that mark each type.
 */
internal enum class ThumbnailType(
    val mimeType: String,
    val extension: String,
    private val signature: ByteArray
) {
    PNG("image/png", "png", byteArrayOf(0x89.toByte(), 0x50, 0x4E, 0x47)),
    JPEG("image/jpeg", "jpg", byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 0xFF.toByte())),
    GIF("image/gif", "gif", byteArrayOf(0x47, 0x49, 0x46, 0x38));

    /**
     * fromFileNameOrNull lower-cases the text after the last dot, so "a.JPEG" gives JPEG, while
     * "a.tar.gz" and a name with no dot both give null. fromBytes tests the entries in declaration
     * order and skips any whose signature is longer than the input, so a two-byte array matches
     * nothing and falls back to PNG.
     */
    companion object {
        /**
         * Returns the type named by the extension of [fileName], or null if it is not an image type
         * listed here.
         */
        fun fromFileNameOrNull(fileName: String): ThumbnailType? =
            when (fileName.substringAfterLast('.', "").lowercase()) {
                "png" -> PNG
                "jpg", "jpeg" -> JPEG
                "gif" -> GIF
                else -> null
            }

        /**
         * Returns the type whose signature [bytes] start with, or [PNG] if none matches.
         */
        fun fromBytes(bytes: ByteArray): ThumbnailType =
            entries.firstOrNull { type ->
                bytes.size >= type.signature.size && type.signature.indices.all { bytes[it] == type.signature[it] }
            } ?: PNG
    }
}
