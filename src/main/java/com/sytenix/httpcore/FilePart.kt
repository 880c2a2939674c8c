/*
 * Holds one named file of a multipart request; equality and hashing are based on the bytes'
 * contents, not on the array reference.
 */
package com.sytenix.httpcore

/**
 * A file part of a multipart HTTP request.
 */
public data class FilePart(
    val name: String,
    val contentType: String?,
    val filename: String,
    val data: ByteArray
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FilePart) return false

        if (name != other.name) return false
        if (contentType != other.contentType) return false
        if (filename != other.filename) return false
        // Two parts with equal bytes in separate arrays compare equal.
        if (!data.contentEquals(other.data)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        // A null contentType hashes to 0.
        result = 31 * result + contentType.hashCode()
        result = 31 * result + filename.hashCode()
        result = 31 * result + data.contentHashCode()
        return result
    }
}
