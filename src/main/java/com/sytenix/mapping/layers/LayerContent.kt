package com.sytenix.mapping.layers

import kotlinx.coroutines.flow.StateFlow
import com.sytenix.internal.jni.CoreArray
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreVector
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.platformextensions.createCoreVector

/**
 * Content of a layer, which may contain sublayer contents.
 */
public interface LayerContent {

  /**
   * The name of the layer content.
   */
  public val name: String

  /**
   * Returns a flow of the sublayer contents of this layer content.
   */
  public val subLayerContents: StateFlow<List<LayerContent>>

  /**
   * The visibility of this layer content. Setting to false makes it hidden in the view/map.
   */
  public var isVisible: Boolean

  /**
   * Returns true if [isVisible] can be set.
   */
  public val canChangeVisibility: Boolean

  /**
   * Defines whether the layer should be included in the legend.
   */
  public var showInLegend: Boolean

  /**
   * Returns true if this layer content would be visible at the specified [scale].
   *
   * @param scale The scale of the view/map.
   */
  public fun isVisibleAtScale(scale: Double): Boolean

  /**
   * Fetches the legend information of this layer content.
   *
   * @return a list of [LegendInfo]
   */
  public suspend fun fetchLegendInfos(): Result<List<LegendInfo>>
}

/**
 * Get the [CoreElement] equivalent for any [LayerContent].
 *
 */
internal val LayerContent.coreElement: CoreElement
    get() = when (this) {
        is AnnotationSublayer -> coreElementForAnnotationSublayer
        is ArcGISSublayer -> coreElementForArcGISSublayer
        is Layer -> coreElementForLayer
        is WmsSublayer -> coreElementForWmsSublayer
        else -> throw UnsupportedOperationException("Cannot convert LayerContent to CoreElement")
    }

/**
 * Get the public class of any [LayerContent].
 *
 */
internal inline fun <reified T> LayerContent.toPublicClass(): T = when {
    // Each branch returns the receiver unchanged; the checks only reject types outside these four.
    // Because T is reified, the final cast is checked, so a value of another listed type throws
    // ClassCastException.
    this is AnnotationSublayer -> this
    this is ArcGISSublayer -> this
    this is Layer -> this
    this is WmsSublayer -> this
    else -> throw UnsupportedOperationException("Cannot convert LayerContent to a public class")
} as T

/**
 * Get the [CoreElementType] of a public [LayerContent] instance.
 *
 */
internal fun LayerContent.coreElementType(): CoreElementType = when (this) {
    is AnnotationSublayer -> CoreElementType.ANNOTATIONSUBLAYER
    is ArcGISSublayer -> CoreElementType.ARCGISSUBLAYER
    is Layer -> CoreElementType.LAYER
    is WmsSublayer -> CoreElementType.WMSSUBLAYER
    else -> throw UnsupportedOperationException("Cannot convert LayerContent to CoreElementType.")
}

/**
 * Returns the [CoreElementType] for an [Iterable] of public [LayerContent] instances.
 *
 * Checks the first element to determine the type.
 *
 */
internal fun Iterable<LayerContent>.coreElementType(): CoreElementType =
    firstOrNull()?.coreElementType() ?: CoreElementType.VARIANT

/**
 * Converts an [Iterable] of public [LayerContent] instances to a [CoreVector] of specific [CoreElement] elements.
 *
 * The element type is taken from the first element; an empty [Iterable] gives type [CoreElementType.VARIANT].
 *
 */
internal fun Iterable<LayerContent>.createCoreVector(): CoreVector =
    when (coreElementType()) {
        // Only the first element picks the class, so every later element must be the same kind; a
        // mixed list throws ClassCastException from the cast in toPublicClass.
        CoreElementType.ANNOTATIONSUBLAYER -> map { it.toPublicClass<AnnotationSublayer>() }
        CoreElementType.ARCGISSUBLAYER -> map { it.toPublicClass<ArcGISSublayer>() }
        CoreElementType.LAYER -> map { it.toPublicClass<Layer>() }
        CoreElementType.WMSSUBLAYER -> map { it.toPublicClass<WmsSublayer>() }
        // Reached only for an empty Iterable, since a single LayerContent never maps to VARIANT,
        // so this yields an empty list.
        CoreElementType.VARIANT -> map { it }
        else -> throw UnsupportedOperationException("Cannot convert Iterable<LayerContent> to a CoreVector.")
    }.createCoreVector(coreElementType())

/**
 * Converts an [Iterable] of types that share a common [CoreElementType] base type to a [CoreArray].
 *
 */
internal fun Iterable<LayerContent>.createCoreArray(): CoreArray =
    when (coreElementType()) {
        // As in createCoreVector, the first element picks the class for all elements and an empty
        // Iterable gives VARIANT.
        CoreElementType.ANNOTATIONSUBLAYER -> map { it.toPublicClass<AnnotationSublayer>() }
        CoreElementType.ARCGISSUBLAYER -> map { it.toPublicClass<ArcGISSublayer>() }
        CoreElementType.LAYER -> map { it.toPublicClass<Layer>() }
        CoreElementType.WMSSUBLAYER -> map { it.toPublicClass<WmsSublayer>() }
        CoreElementType.VARIANT -> map { it }
        else -> throw UnsupportedOperationException("Cannot convert Iterable<LayerContent> to a CoreArray.")
    }.createCoreArray(coreElementType())
