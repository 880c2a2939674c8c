/*
 * Mirrors the core renderer type enum as a sealed class of singleton objects, each holding the
 * core value it stands for in coreRendererType, which serves the public-to-core direction.
 * Factory.convertToPublic handles the core-to-public direction with a when over all seven core
 * values. A core value with no branch throws, so adding a core constant needs both a new object
 * and a new branch.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreRendererType

/**
 * Specifies the renderer type.
 */
public sealed class RendererType private constructor(
  internal val coreRendererType: CoreRendererType) {
  
  // Indicates [ClassBreaksRenderer].
  public object ClassBreaksRenderer: RendererType(CoreRendererType.CLASSBREAKSRENDERER)
  
  // Indicates DictionaryRenderer
  public object DictionaryRenderer: RendererType(CoreRendererType.DICTIONARYRENDERER)
  
  // Indicates [HeatmapRenderer]
  public object HeatmapRenderer: RendererType(CoreRendererType.HEATMAPRENDERER)
  
  // Indicates [SimpleRenderer]
  public object SimpleRenderer: RendererType(CoreRendererType.SIMPLERENDERER)
  
  // Indicates [UniqueValueRenderer].
  public object UniqueValueRenderer: RendererType(CoreRendererType.UNIQUEVALUERENDERER)
  
  // Refers to an unknown implementation of [Renderer].
  public object Unknown: RendererType(CoreRendererType.UNKNOWN)
  
  // Indicates an unknown renderer type.
  public object UnsupportedRenderer: RendererType(CoreRendererType.UNSUPPORTEDRENDERER)
  
  internal object Factory {
    
    /**
     * Returns the shared singleton for the given core value, so results compare by identity; for
     * example CLASSBREAKSRENDERER yields the same ClassBreaksRenderer object on every call, and an
     * unlisted value reaches the else branch and throws IllegalArgumentException.
     */
    fun convertToPublic(coreRendererType: CoreRendererType): RendererType =
      when (coreRendererType) {
        CoreRendererType.CLASSBREAKSRENDERER -> ClassBreaksRenderer
        CoreRendererType.DICTIONARYRENDERER -> DictionaryRenderer
        CoreRendererType.HEATMAPRENDERER -> HeatmapRenderer
        CoreRendererType.SIMPLERENDERER -> SimpleRenderer
        CoreRendererType.UNIQUEVALUERENDERER -> UniqueValueRenderer
        CoreRendererType.UNKNOWN -> Unknown
        CoreRendererType.UNSUPPORTEDRENDERER -> UnsupportedRenderer
        else -> throw IllegalArgumentException(
          "Could not convert internal CoreRendererType enum value to public type."
        )
      }
    
  }
}
