/*
 * Converts Android and java.time values, scalars, iterables and maps into core native types.
 * Scalars go straight to the CoreElement factory of matching width, while collections are rebuilt
 * element by element through the converter that toElementLambda returns for the target element
 * type. Each temporary element is closed by use once it has been added, so only the container
 * keeps it.
 */
package com.sytenix.internal.platformextensions

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import com.sytenix.internal.coreextensions.toElementLambda
import com.sytenix.internal.jni.CoreArray
import com.sytenix.internal.jni.CoreDateOnly
import com.sytenix.internal.jni.CoreDateTime
import com.sytenix.internal.jni.CoreDictionary
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreImage
import com.sytenix.internal.jni.CoreTimeOnly
import com.sytenix.internal.jni.CoreTimeZoneOffset
import com.sytenix.internal.jni.CoreTimestampOffset
import com.sytenix.internal.jni.CoreVector
import java.io.ByteArrayOutputStream
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZoneOffset

// Maps platform objects to core objects.

internal val BitmapDrawable.coreImage: CoreImage
    get() {
        val byteArrayOutputStream = ByteArrayOutputStream()
        // PNG is lossless, so the quality value of 100 is ignored and the pixels are kept exactly.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
        return CoreImage(byteArrayOutputStream.toByteArray())
    }

/**
 * toEpochMilli drops any precision finer than a millisecond.
 */
internal val Instant.coreDateTime: CoreDateTime
    get() = CoreDateTime.fromUnixMilliseconds(toEpochMilli())

/**
 * Month and day fit in Short, while the year stays an Int.
 */
internal val LocalDate.coreDateOnly: CoreDateOnly
    get() = CoreDateOnly(year, monthValue.toShort(), dayOfMonth.toShort())

/**
 * Nanoseconds are dropped, so 10:15:30.5 becomes 10:15:30.
 */
internal val LocalTime.coreTimeOnly: CoreTimeOnly
    get() = CoreTimeOnly(hour.toShort(), minute.toShort(), second.toShort())

/**
 * The value is passed as ISO-8601 text that includes the offset.
 */
internal val OffsetDateTime.coreTimestampOffset: CoreTimestampOffset
    get() = CoreTimestampOffset(toString())

/**
 * toString yields "Z" for UTC or a form such as "+01:00".
 */
internal val ZoneOffset.coreTimeZoneOffset: CoreTimeZoneOffset
    get() = CoreTimeZoneOffset(toString())

/**
 * Every element is typed VARIANT, so the VARIANT converter must accept each element's runtime
 * type.
 */
internal val Iterable<*>.coreElement: CoreElement
    get() = CoreElement.fromArray(createCoreArray(coreElementType = CoreElementType.VARIANT))

/**
 * Keys are converted as STRING and values as VARIANT.
 */
internal val Map<*, *>.coreElement: CoreElement
    get() = CoreElement.fromDictionary(
        createCoreDictionary(
            keyElementType = CoreElementType.STRING,
            valueElementType = CoreElementType.VARIANT
        )
    )

internal val Boolean.coreElement: CoreElement
    get() = CoreElement.fromBool(this)

internal val Float.coreElement: CoreElement
    get() = CoreElement.fromFloat32(this)

internal val Double.coreElement: CoreElement
    get() = CoreElement.fromFloat64(this)

internal val Short.coreElement: CoreElement
    get() = CoreElement.fromInt16(this)

internal val Int.coreElement: CoreElement
    get() = CoreElement.fromInt32(this)

internal val Long.coreElement: CoreElement
    get() = CoreElement.fromInt64(this)

/**
 * Creates a [CoreVector] with the specified [coreElementType], converting [Iterable]
 * elements into [CoreElement]s of [coreElementType].
 */
internal fun <E> Iterable<E>.createCoreVector(
    coreElementType: CoreElementType
): CoreVector = CoreVector(coreElementType).also { coreVector ->
    val toElement = coreElementType.toElementLambda()
    // use closes the temporary element after add, even if add throws.
    forEach { element ->
        toElement(element).use { coreVector.add(it) }
    }
}

/**
 * Creates a [CoreArray] with the specified [coreElementType], converting [Iterable]
 * elements into [CoreElement]s of [coreElementType].
 */
internal fun <E> Iterable<E>.createCoreArray(
    coreElementType: CoreElementType
): CoreArray {
    val coreArrayBuilder = CoreArray.createBuilder(coreElementType)
    val toElement = coreElementType.toElementLambda()
    forEach { element ->
        toElement(element).use { coreArrayBuilder.add(it) }
    }
    // The builder is disposed only after the array has been moved out of it.
    val coreArray = coreArrayBuilder.moveToArray()
    coreArrayBuilder.dispose()
    // The non-null assertion throws if moveToArray returned null.
    return coreArray!!
}

/**
 * Creates a [CoreDictionary] with the specified [keyElementType] and [valueElementType],
 * converting map keys into [CoreElement]s of [keyElementType] and map values into
 * [CoreElement]s of [valueElementType].
 */
internal fun <E, V> Map<E, V>.createCoreDictionary(
    keyElementType: CoreElementType,
    valueElementType: CoreElementType
): CoreDictionary = CoreDictionary(keyElementType, valueElementType).also { coreDictionary ->
    val keyToElement = keyElementType.toElementLambda()
    val valueToElement = valueElementType.toElementLambda()
    // The key element stays open until the value has been inserted, and then both are closed.
    forEach { (element, value) ->
        keyToElement(element).use { key ->
            valueToElement(value).use { coreDictionary.insert(key, it) }
        }
    }
}
