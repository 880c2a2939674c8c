package com.sytenix.internal.coreextensions

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import com.sytenix.internal.jni.CoreColor
import com.sytenix.internal.jni.CoreDateOnly
import com.sytenix.internal.jni.CoreDateTime
import com.sytenix.internal.jni.CoreImage
import com.sytenix.internal.jni.CoreRGBColor
import com.sytenix.internal.jni.CoreTimeOnly
import com.sytenix.internal.jni.CoreTimeZoneOffset
import com.sytenix.internal.jni.CoreTimestampOffset
import java.io.ByteArrayInputStream
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZoneOffset

/**
 * Built from Unix milliseconds, so the result never has sub-millisecond precision.
 */
internal val CoreDateTime.instant: Instant
    get() = Instant.ofEpochMilli(toUnixMilliseconds())

/**
 * These parsers need toString to give ISO-8601 text; anything else makes parse throw a
 * DateTimeParseException.
 */
internal val CoreDateOnly.localDate: LocalDate
    get() = LocalDate.parse(toString())

internal val CoreTimeOnly.localTime: LocalTime
    get() = LocalTime.parse(toString())

internal val CoreTimestampOffset.offsetDateTime: OffsetDateTime
    get() = OffsetDateTime.parse(toString())

/**
 * ZoneOffset.of accepts forms like "Z" or "+05:30" and throws DateTimeException otherwise.
 */
internal val CoreTimeZoneOffset.zoneOffset: ZoneOffset
    get() = ZoneOffset.of(toString())

/**
 * Decodes the image and returns a [Bitmap].
 */
internal val CoreImage.bitmap: Bitmap
    get() {
        val inputStream = ByteArrayInputStream(encodedBuffer.byteArray)
        val bitmap = BitmapFactory.decodeStream(inputStream)
        inputStream.close()
        // decodeStream returns null when the bytes cannot be decoded, so this throws
        // NullPointerException.
        return bitmap!!
    }

/**
 * Decodes the image and returns a [BitmapDrawable].
 */
internal val CoreImage.bitmapDrawable: BitmapDrawable
    get() = BitmapDrawable(bitmap)

/**
 * Gets the value of this CoreRGBColor as an Android color value. The lowest byte and the
 * third byte of the core value are swapped; the other bytes are kept.
 */
internal val CoreColor.rgba: Int get() {
    // Throws ClassCastException for any CoreColor that is not a CoreRGBColor.
    val coreRgba = (this as CoreRGBColor).rgba.toInt()
    val tempRed = ((0x00ff0000) and coreRgba) shr 16
    val tempBlue = ((0x000000ff) and coreRgba shl 16)
    // For example, 0x11223344 becomes 0x11443322.
    val androidValue = tempRed or ((0x00ff00ff).inv() and coreRgba) or tempBlue
    return androidValue
}
