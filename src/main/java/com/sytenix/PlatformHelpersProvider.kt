/*
 * Supplies the callbacks that the core calls to format numbers, format timestamps and report the
 * device language, and each callback writes its string result into the out-element it is given.
 * The init block registers all three on the single corePlatformHelpersProvider, so they are wired
 * once, when the object is first used. Each callback disposes the out-element in a finally block,
 * so it is released even if formatting throws.
 */
package com.sytenix

import com.sytenix.internal.coreextensions.formatInstant
import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreApplicationLocaleCallbackListener
import com.sytenix.internal.jni.CoreConvertDateTimeCallbackListener
import com.sytenix.internal.jni.CoreConvertNumberCallbackListener
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CorePlatformHelpersProvider
import java.util.Locale

internal object PlatformHelpersProvider {
    val corePlatformHelpersProvider = CorePlatformHelpersProvider()

    private val coreConvertNumberCallbackListener =
        CoreConvertNumberCallbackListener { number, notation, isDecimal, isGroupingUsed, outElement ->
            var elementValue: CoreElement? = null
            try {
                // The notation value is the precision; isDecimal picks fixed decimal places over
                // significant digits, so 3.14159 with 2 and true gives "3.14" in an English
                // locale.
                val formattedResult =
                    NumberUtil.formatNumber(number, notation, isDecimal, isGroupingUsed)
                elementValue = CoreElement.fromString(formattedResult)
                outElement.setValue(elementValue)
            } finally {
                // elementValue is still null if formatting threw before it was created, hence the
                // safe call.
                elementValue?.dispose()
                outElement?.dispose()
            }
        }

    private val coreConvertDateCallbackListener =
        CoreConvertDateTimeCallbackListener { timeStamp, layoutPattern, outElement ->
            try {
                // If either handle is null nothing is written; a null layoutPattern throws on the
                // !! below, but the finally block still runs.
                if (timeStamp != null && outElement != null) {
                    val instant = timeStamp.instant
                    outElement.setValue(
                        CoreElement.fromString(
                            layoutPattern!!.formatInstant(
                                instant
                            )
                        )
                    )
                }
            } finally {
                timeStamp?.dispose()
                outElement?.dispose()
            }
        }

    private val coreApplicationLocaleCallbackListener =
        CoreApplicationLocaleCallbackListener { outElement ->
            try {
                // Only the language code is sent, so en_US yields "en" and the country is dropped.
                val locale = Locale.getDefault()
                outElement.setValue(CoreElement.fromString(locale.language))
            } finally {
                outElement?.dispose()
            }
        }

    /**
     * Initialize callbacks to wire them up for some [corePlatformHelpersProvider]
     */
    init {
        // Property initializers run in declaration order before init, so the listeners above must
        // stay declared ahead of this block.
        corePlatformHelpersProvider.setConvertNumberCallback(coreConvertNumberCallbackListener)
        corePlatformHelpersProvider.setConvertDateTimeCallback(coreConvertDateCallbackListener)
        corePlatformHelpersProvider.setApplicationLocaleCallback(
            coreApplicationLocaleCallbackListener
        )
    }
}
