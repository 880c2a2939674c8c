/*
 * Forwards each LayerContent property and call to a wrapped CoreLayerContent so layer classes can
 * share it. Sublayer contents are wrapped once in an observable list flow and cached, and legend
 * fetching awaits a core task and converts its result to public objects.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.collections.ObservableListFlow
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreLayerContent

import java.util.concurrent.CancellationException

import kotlinx.coroutines.flow.StateFlow

/**
 * Implementation for [LayerContent] interface. To be used internally to avoid duplication of code.
 */
internal class LayerContentImpl(internal val coreLayerContent: CoreLayerContent) : LayerContent {

  override val name: String
    get() = coreLayerContent.name

  override var isVisible: Boolean
    get() = coreLayerContent.isVisible
    set(value) { coreLayerContent.isVisible = value }

  override val canChangeVisibility: Boolean
    get() = coreLayerContent.canChangeVisibility

  override var showInLegend: Boolean
    get() = coreLayerContent.showInLegend
    set(value) { coreLayerContent.showInLegend = value }

  // a holder for the subLayerContents list
  private var _subLayerContents: StateFlow<List<LayerContent>>? = null

  override val subLayerContents: StateFlow<List<LayerContent>>
    get() {
      // The flow is built on first access and reused afterwards, so later callers get the same
      // flow instance.
      return _subLayerContents ?: ObservableListFlow<LayerContent>(coreLayerContent.subLayerContents).also {
        _subLayerContents = it
      }
    }

  override fun isVisibleAtScale(scale: Double): Boolean =
    coreLayerContent.isVisibleAtScale(scale)

  override suspend fun fetchLegendInfos(): Result<List<LegendInfo>> {
    val result: Result<List<LegendInfo>> = runCatching {
      val taskWrapper = CoreTaskWrapper.Factory.convertToPublic(coreLayerContent.fetchLegendInfos())!!
      // await suspends until the core task finishes, then turns the element's array value into
      // LegendInfo objects.
      taskWrapper.await { coreElement: CoreElement ->
        coreElement.valueAsArray.convertToPublic()
      }
    }
    // cancellation is propagated instead of being returned as a failure
    result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
    // Other failures, including the !! on a null task wrapper, come back as Result.failure rather
    // than being thrown.
    return result
  }
}
