/*
 * Exposes geocoding, reverse geocoding and suggestions from a core locator object as suspend
 * functions that each return a Result holding a list. Each operation asks the core object for a
 * task, wraps it with CoreTaskWrapper.Factory, awaits it, and turns the returned core array into a
 * public list. runCatching stores ordinary failures in the Result, and rethrowCancellation then
 * throws any CancellationException. Loading and API key handling are delegated to helpers built on
 * the same core object.
 */
package com.sytenix.tasks.geocode

import com.sytenix.ApiKeyResource
import com.sytenix.ApiKeyResourceImpl
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.geometry.Point
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreLocatorTask
import com.sytenix.internal.platformextensions.createCoreDictionary
import com.sytenix.internal.wrapping.WrappingFactory
import java.util.concurrent.CancellationException

class LocatorTask internal constructor(
    internal val coreLocatorTask: CoreLocatorTask
) : ApiKeyResource by ApiKeyResourceImpl(coreLocatorTask),
    Loadable by LoadableImplWithCore(coreLocatorTask) {

    private var _locatorInfo: LocatorInfo? = null

    /**
     * Converted on first read and cached in _locatorInfo, so later reads reuse that object; a null
     * conversion makes !! throw.
     */
    val locatorInfo: LocatorInfo get() = _locatorInfo ?: LocatorInfo.Factory.convertToPublic(coreLocatorTask.locatorInfo)!!.also { _locatorInfo = it }

    val uri: String get() = coreLocatorTask.uri

    constructor(uri: String) : this(CoreLocatorTask(uri))

    /**
     * Search values become a core dictionary with string keys and string values; a null parameters
     * argument is passed to the core as null.
     */
    suspend fun geocode(searchValues: Map<String, String>, parameters: GeocodeParameters? = null): Result<List<GeocodeResult>> = runCatching {
        val wrapper = CoreTaskWrapper.Factory.convertToPublic(
            coreLocatorTask.geocodeWithSearchValuesAndParameters(
                searchValues.createCoreDictionary(CoreElementType.STRING, CoreElementType.STRING),
                parameters?.coreGeocodeParameters
            )
        )!!
        // The finished core element is read as an array and converted into a List<GeocodeResult>,
        // which becomes the success value.
        wrapper.await { coreElement -> coreElement.valueAsArray.convertToPublic<GeocodeResult>() }
    }.rethrowCancellation()

    suspend fun geocode(searchText: String, parameters: GeocodeParameters? = null): Result<List<GeocodeResult>> = runCatching {
        val wrapper = CoreTaskWrapper.Factory.convertToPublic(
            coreLocatorTask.geocodeWithParameters(searchText, parameters?.coreGeocodeParameters)
        )!!
        wrapper.await { coreElement -> coreElement.valueAsArray.convertToPublic<GeocodeResult>() }
    }.rethrowCancellation()

    suspend fun geocode(suggestResult: SuggestResult, parameters: GeocodeParameters? = null): Result<List<GeocodeResult>> = runCatching {
        val wrapper = CoreTaskWrapper.Factory.convertToPublic(
            coreLocatorTask.geocodeWithSuggestResultAndParameters(suggestResult?.coreSuggestResult, parameters?.coreGeocodeParameters)
        )!!
        wrapper.await { coreElement -> coreElement.valueAsArray.convertToPublic<GeocodeResult>() }
    }.rethrowCancellation()

    suspend fun reverseGeocode(location: Point, parameters: ReverseGeocodeParameters? = null): Result<List<GeocodeResult>> = runCatching {
        // Null parameters choose the core call that takes no parameters, instead of passing null.
        val wrapper = if (parameters != null) {
            CoreTaskWrapper.Factory.convertToPublic(
                coreLocatorTask.reverseGeocodeWithParameters(location.corePoint, parameters.coreReverseGeocodeParameters)
            )!!
        } else {
            CoreTaskWrapper.Factory.convertToPublic(coreLocatorTask.reverseGeocode(location.corePoint))!!
        }
        wrapper.await { coreElement -> coreElement.valueAsArray.convertToPublic<GeocodeResult>() }
    }.rethrowCancellation()

    suspend fun suggest(searchText: String, parameters: SuggestParameters? = null): Result<List<SuggestResult>> = runCatching {
        // Follows the same choice as reverseGeocode: without parameters, the core suggest call
        // that takes only the text is used.
        val wrapper = if (parameters != null) {
            CoreTaskWrapper.Factory.convertToPublic(
                coreLocatorTask.suggestWithParameters(searchText, parameters.coreSuggestParameters)
            )!!
        } else {
            CoreTaskWrapper.Factory.convertToPublic(coreLocatorTask.suggest(searchText))!!
        }
        wrapper.await { coreElement -> coreElement.valueAsArray.convertToPublic<SuggestResult>() }
    }.rethrowCancellation()

    // Cancellation must propagate to the caller instead of being wrapped in a failed Result.
    private fun <T> Result<T>.rethrowCancellation(): Result<T> {
        // runCatching also catches CancellationException; for example, a cancelled await arrives
        // here as a failed Result and is thrown instead of being returned.
        val error = exceptionOrNull()
        if (error is CancellationException) {
            throw error
        }
        return this
    }

    /**
     * Builds a LocatorTask around an existing core object through the internal constructor.
     */
    internal object Factory : WrappingFactory<CoreLocatorTask, LocatorTask>(::LocatorTask)
}
