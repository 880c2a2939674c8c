package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreSceneSymbolAnchorPosition

/**
 * Specifies the symbol anchor position.
 */
public sealed class SceneSymbolAnchorPosition private constructor(
  internal val coreSceneSymbolAnchorPosition: CoreSceneSymbolAnchorPosition) {

  // The symbol is anchored in its bottom-most point.
  public object Bottom: SceneSymbolAnchorPosition(CoreSceneSymbolAnchorPosition.BOTTOM)

  // The symbol is anchored in its center.
  public object Center: SceneSymbolAnchorPosition(CoreSceneSymbolAnchorPosition.CENTER)

  // The symbol is anchors in its origin.
  public object Origin: SceneSymbolAnchorPosition(CoreSceneSymbolAnchorPosition.ORIGIN)

  // The symbol is anchored in its top-most point.
  public object Top: SceneSymbolAnchorPosition(CoreSceneSymbolAnchorPosition.TOP)
  
  internal object Factory {
    
    /**
     * Each of the four core anchor positions maps to one public object, and
     * `coreSceneSymbolAnchorPosition` maps it back. Any other core value throws
     * IllegalArgumentException, so new positions need a matching branch here.
     */
    fun convertToPublic(coreSceneSymbolAnchorPosition: CoreSceneSymbolAnchorPosition): SceneSymbolAnchorPosition =
      when (coreSceneSymbolAnchorPosition) {
        CoreSceneSymbolAnchorPosition.BOTTOM -> Bottom
        CoreSceneSymbolAnchorPosition.CENTER -> Center
        CoreSceneSymbolAnchorPosition.ORIGIN -> Origin
        CoreSceneSymbolAnchorPosition.TOP -> Top
        else -> throw IllegalArgumentException(
          "Could not convert internal CoreSceneSymbolAnchorPosition enum value to public type."
        )
      }
    
  }
}
