/*
 * Public sealed mirror of the core labeling placement enum. Each nested object is a singleton
 * holding exactly one core constant in coreLabelingPlacement, which is the value handed down to
 * the core, while Factory.convertToPublic maps core values back. Because the objects are
 * singletons, callers can compare placements by identity or match them exhaustively with when.
 * Adding a core constant means adding both an object here and a branch in Factory, or conversion
 * of that value will throw.
 */
package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreLabelingPlacement

/**
 * coreLabelingPlacement is internal, so only this module reads the core value; the public API
 * exposes just the object types.
 */
public sealed class LabelingPlacement(internal val coreLabelingPlacement: CoreLabelingPlacement) {
  public object Unknown : LabelingPlacement(CoreLabelingPlacement.UNKNOWN)
  /**
   * The fifteen Line objects cover every pairing of Above, Below or Center with After, Along,
   * Before, End or Start, one core constant each.
   */
  public object LineAboveAfter : LabelingPlacement(CoreLabelingPlacement.LINEABOVEAFTER)
  public object LineAboveAlong : LabelingPlacement(CoreLabelingPlacement.LINEABOVEALONG)
  public object LineAboveBefore : LabelingPlacement(CoreLabelingPlacement.LINEABOVEBEFORE)
  public object LineAboveEnd : LabelingPlacement(CoreLabelingPlacement.LINEABOVEEND)
  public object LineAboveStart : LabelingPlacement(CoreLabelingPlacement.LINEABOVESTART)
  public object LineBelowAfter : LabelingPlacement(CoreLabelingPlacement.LINEBELOWAFTER)
  public object LineBelowAlong : LabelingPlacement(CoreLabelingPlacement.LINEBELOWALONG)
  public object LineBelowBefore : LabelingPlacement(CoreLabelingPlacement.LINEBELOWBEFORE)
  public object LineBelowEnd : LabelingPlacement(CoreLabelingPlacement.LINEBELOWEND)
  public object LineBelowStart :
    LabelingPlacement(CoreLabelingPlacement.LINEBELOWSTART)
  public object LineCenterAfter : LabelingPlacement(CoreLabelingPlacement.LINECENTERAFTER)
  public object LineCenterAlong : LabelingPlacement(CoreLabelingPlacement.LINECENTERALONG)
  public object LineCenterBefore : LabelingPlacement(CoreLabelingPlacement.LINECENTERBEFORE)
  public object LineCenterEnd : LabelingPlacement(CoreLabelingPlacement.LINECENTEREND)
  public object LineCenterStart : LabelingPlacement(CoreLabelingPlacement.LINECENTERSTART)
  /**
   * The nine Point objects pair Above, Below or Center with Center, Left or Right.
   */
  public object PointAboveCenter : LabelingPlacement(CoreLabelingPlacement.POINTABOVECENTER)
  public object PointAboveLeft : LabelingPlacement(CoreLabelingPlacement.POINTABOVELEFT)
  public object PointAboveRight :
    LabelingPlacement(CoreLabelingPlacement.POINTABOVERIGHT)
  public object PointBelowCenter : LabelingPlacement(CoreLabelingPlacement.POINTBELOWCENTER)
  public object PointBelowLeft : LabelingPlacement(CoreLabelingPlacement.POINTBELOWLEFT)
  public object PointBelowRight :
    LabelingPlacement(CoreLabelingPlacement.POINTBELOWRIGHT)
  public object PointCenterCenter : LabelingPlacement(CoreLabelingPlacement.POINTCENTERCENTER)
  public object PointCenterLeft : LabelingPlacement(CoreLabelingPlacement.POINTCENTERLEFT)
  public object PointCenterRight :
    LabelingPlacement(CoreLabelingPlacement.POINTCENTERRIGHT)
  /**
   * PolygonAlwaysHorizontal is the only polygon value and, like Automatic and Unknown, stands
   * outside the Line and Point groups.
   */
  public object PolygonAlwaysHorizontal :
    LabelingPlacement(CoreLabelingPlacement.POLYGONALWAYSHORIZONTAL)
  public object Automatic : LabelingPlacement(CoreLabelingPlacement.AUTOMATIC)

  internal object Factory {
    /**
     * Maps each of the 27 core constants to its singleton, reversing coreLabelingPlacement; any
     * other core value reaches the else branch and throws IllegalArgumentException rather than
     * returning Unknown.
     */
    fun convertToPublic(internal: CoreLabelingPlacement): LabelingPlacement = when(internal) {
      // An explicit UNKNOWN from the core maps to Unknown; only values missing from this list
      // throw.
      CoreLabelingPlacement.UNKNOWN -> Unknown
      CoreLabelingPlacement.LINEABOVEAFTER -> LineAboveAfter
      CoreLabelingPlacement.LINEABOVEALONG -> LineAboveAlong
      CoreLabelingPlacement.LINEABOVEBEFORE -> LineAboveBefore
      CoreLabelingPlacement.LINEABOVEEND -> LineAboveEnd
      CoreLabelingPlacement.LINEABOVESTART -> LineAboveStart
      CoreLabelingPlacement.LINEBELOWAFTER -> LineBelowAfter
      CoreLabelingPlacement.LINEBELOWALONG -> LineBelowAlong
      CoreLabelingPlacement.LINEBELOWBEFORE -> LineBelowBefore
      CoreLabelingPlacement.LINEBELOWEND -> LineBelowEnd
      CoreLabelingPlacement.LINEBELOWSTART -> LineBelowStart
      CoreLabelingPlacement.LINECENTERAFTER -> LineCenterAfter
      CoreLabelingPlacement.LINECENTERALONG -> LineCenterAlong
      CoreLabelingPlacement.LINECENTERBEFORE -> LineCenterBefore
      CoreLabelingPlacement.LINECENTEREND -> LineCenterEnd
      CoreLabelingPlacement.LINECENTERSTART -> LineCenterStart
      CoreLabelingPlacement.POINTABOVECENTER -> PointAboveCenter
      CoreLabelingPlacement.POINTABOVELEFT -> PointAboveLeft
      CoreLabelingPlacement.POINTABOVERIGHT -> PointAboveRight
      CoreLabelingPlacement.POINTBELOWCENTER -> PointBelowCenter
      CoreLabelingPlacement.POINTBELOWLEFT -> PointBelowLeft
      CoreLabelingPlacement.POINTBELOWRIGHT -> PointBelowRight
      CoreLabelingPlacement.POINTCENTERCENTER -> PointCenterCenter
      CoreLabelingPlacement.POINTCENTERLEFT -> PointCenterLeft
      CoreLabelingPlacement.POINTCENTERRIGHT -> PointCenterRight
      CoreLabelingPlacement.POLYGONALWAYSHORIZONTAL -> PolygonAlwaysHorizontal
      CoreLabelingPlacement.AUTOMATIC -> Automatic
      else -> throw IllegalArgumentException("Could not convert internal CoreLabelingPlacement enum value to public type.")
    }
  }
}
