package com.sytenix.data

import com.sytenix.internal.jni.CoreDrawingTool

/**
 * A closed set of singleton tools, each holding its matching core drawing tool value. None and
 * Unknown are separate objects with separate core values.
 */
public sealed class DrawingTool(internal val coreDrawingTool: CoreDrawingTool) {

  /**
   * Drawing tool for drawing an auto complete polygon.
   */
  public object AutoCompletePolygon : DrawingTool(CoreDrawingTool.AUTOCOMPLETEPOLYGON)

  /**
   * Drawing tool for drawing a circle.
   */
  public object Circle : DrawingTool(CoreDrawingTool.CIRCLE)

  /**
   * Drawing tool for drawing down arrow.
   */
  public object DownArrow : DrawingTool(CoreDrawingTool.DOWNARROW)

  /**
   * Drawing tool for drawing an ellipse.
   */
  public object Ellipse : DrawingTool(CoreDrawingTool.ELLIPSE)

  /**
   * Drawing tool for drawing freehand.
   */
  public object FreeHand : DrawingTool(CoreDrawingTool.FREEHAND)

  /**
   * Drawing tool for drawing left arrow.
   */
  public object LeftArrow : DrawingTool(CoreDrawingTool.LEFTARROW)

  /**
   * Drawing tool for drawing polylines.
   */
  public object Line : DrawingTool(CoreDrawingTool.LINE)

  /**
   * No drawing tool selected.
   */
  public object None : DrawingTool(CoreDrawingTool.NONE)

  /**
   * Drawing tool for drawing points.
   */
  public object Point : DrawingTool(CoreDrawingTool.POINT)

  /**
   * Drawing tool for drawing a polygon.
   */
  public object Polygon : DrawingTool(CoreDrawingTool.POLYGON)

  /**
   * Drawing tool for drawing a rectangle.
   */
  public object Rectangle : DrawingTool(CoreDrawingTool.RECTANGLE)

  /**
   * Drawing tool for drawing right arrow.
   */
  public object RightArrow : DrawingTool(CoreDrawingTool.RIGHTARROW)

  /**
   * Drawing tool for drawing text.
   */
  public object Text : DrawingTool(CoreDrawingTool.TEXT)

  /**
   * Drawing tool for drawing a triangle.
   */
  public object Triangle : DrawingTool(CoreDrawingTool.TRIANGLE)

  /**
   * Unknown drawing tool.
   */
  public object Unknown : DrawingTool(CoreDrawingTool.UNKNOWN)

  /**
   * Drawing tool for drawing up arrow.
   */
  public object UpArrow : DrawingTool(CoreDrawingTool.UPARROW)

  /**
   * Returns the shared singleton objects, so callers can compare results with === or use them in
   * an exhaustive when.
   */
  internal object Factory {

    /**
     * An internal method to convert the core drawing tool to this public type.
     *
     * @param coreDrawingTool the internal drawing tool
     * @return the public drawing tool
     */
    fun convertToPublic(coreDrawingTool: CoreDrawingTool): DrawingTool {
      // Each listed core constant maps to the object of the same name. The order of branches does
      // not matter because every branch matches one distinct constant.
      return when (coreDrawingTool) {
        // UNKNOWN maps to Unknown and must stay apart from NONE, which has its own object.
        CoreDrawingTool.UNKNOWN -> {
          Unknown
        }

        CoreDrawingTool.AUTOCOMPLETEPOLYGON -> {
          AutoCompletePolygon
        }

        CoreDrawingTool.CIRCLE -> {
          Circle
        }

        CoreDrawingTool.DOWNARROW -> {
          DownArrow
        }

        CoreDrawingTool.ELLIPSE -> {
          Ellipse
        }

        CoreDrawingTool.FREEHAND -> {
          FreeHand
        }

        CoreDrawingTool.LEFTARROW -> {
          LeftArrow
        }

        CoreDrawingTool.LINE -> {
          Line
        }

        // NONE means no tool is selected, per the None object's doc, and is kept distinct from
        // Unknown.
        CoreDrawingTool.NONE -> {
          None
        }

        CoreDrawingTool.POINT -> {
          Point
        }

        CoreDrawingTool.POLYGON -> {
          Polygon
        }

        CoreDrawingTool.RECTANGLE -> {
          Rectangle
        }

        CoreDrawingTool.RIGHTARROW -> {
          RightArrow
        }

        CoreDrawingTool.TEXT -> {
          Text
        }

        CoreDrawingTool.TRIANGLE -> {
          Triangle
        }

        CoreDrawingTool.UPARROW -> {
          UpArrow
        }

        else -> {
          // Thrown for any core drawing tool without a branch above, so a new core constant needs
          // both a new object and a new branch.
          throw IllegalArgumentException("Could not convert internal CoreDrawingTool enum value to public type.")
        }

      }
    }
  }
}
