/*
 * Turns a core editor element into the matching public element subclass by reading its type tag
 * and handing it to that subclass's own factory. GeometryEditor uses the
 * GeometryEditorElement.Factory instance to wrap picked-up and selected elements.
 */
package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreGeometryEditorElement
import com.sytenix.internal.jni.CoreGeometryEditorElementType
import com.sytenix.internal.jni.CoreGeometryEditorGeometry
import com.sytenix.internal.jni.CoreGeometryEditorMidVertex
import com.sytenix.internal.jni.CoreGeometryEditorPart
import com.sytenix.internal.jni.CoreGeometryEditorVertex
import com.sytenix.internal.wrapping.ArcGISFactory

public open class GeometryEditorElementFactory : ArcGISFactory<CoreGeometryEditorElement, GeometryEditorElement>() {

  /**
   * Convert an instance of [CoreGeometryEditorElement] to an instance of [GeometryEditorElement].
   *
   * @param coreObject the instance of the java type
   * @return the converted Kotlin object or null if the input is null
   */
  public override fun convertToPublic(coreObject: CoreGeometryEditorElement?): GeometryEditorElement? {
    // A null core element yields null, so callers can pass nullable core getter results straight
    // through.
    if (coreObject == null) return null
    // The type tag picks the subclass. Each cast to the matching core type relies on the tag
    // agreeing with the object's actual class, and any tag outside these four gives null.
    return when (coreObject.objectType) {
      CoreGeometryEditorElementType.GEOMETRYEDITORGEOMETRY -> {
        GeometryEditorGeometry.Factory.convertToPublic(coreObject as CoreGeometryEditorGeometry)!!
      }

      CoreGeometryEditorElementType.GEOMETRYEDITORMIDVERTEX -> {
        GeometryEditorMidVertex.Factory.convertToPublic(coreObject as CoreGeometryEditorMidVertex)!!
      }

      CoreGeometryEditorElementType.GEOMETRYEDITORPART -> {
        GeometryEditorPart.Factory.convertToPublic(coreObject as CoreGeometryEditorPart)!!
      }

      CoreGeometryEditorElementType.GEOMETRYEDITORVERTEX -> {
        GeometryEditorVertex.Factory.convertToPublic(coreObject as CoreGeometryEditorVertex)!!
      }

      else -> null
    }
  }
}
