/*
 * Wraps a core symbol layer in its public class. It reads the type the core object reports and
 * passes the object to the factory of the matching public subtype, so callers get the most
 * specific public class. Only the plain symbol layer type is handled by the base WrappingFactory,
 * which was given the SymbolLayerImpl constructor. A null input, or a type with no branch here,
 * yields null.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreFillSymbolLayer
import com.sytenix.internal.jni.CoreHatchFillSymbolLayer
import com.sytenix.internal.jni.CoreMarkerSymbolLayer
import com.sytenix.internal.jni.CoreMaterialFillSymbolLayer
import com.sytenix.internal.jni.CorePictureFillSymbolLayer
import com.sytenix.internal.jni.CorePictureMarkerSymbolLayer
import com.sytenix.internal.jni.CoreSolidFillSymbolLayer
import com.sytenix.internal.jni.CoreSolidStrokeSymbolLayer
import com.sytenix.internal.jni.CoreStrokeSymbolLayer
import com.sytenix.internal.jni.CoreSymbolLayer
import com.sytenix.internal.jni.CoreSymbolLayerType
import com.sytenix.internal.jni.CoreVectorMarkerSymbolLayer
import com.sytenix.internal.wrapping.WrappingFactory

internal open class SymbolLayerFactory : WrappingFactory<CoreSymbolLayer, SymbolLayer>(
  ::SymbolLayerImpl
) {

  /**
   * The safe call sends a null coreObject to the else branch, which returns null. Each subtype
   * branch casts the object to the class its type names. If the reported type does not match the
   * object's real class, the cast throws ClassCastException. The !! turns a null from a subtype
   * factory into a NullPointerException instead of a null result.
   */
  override fun convertToPublic(coreObject: CoreSymbolLayer?) =
    when (coreObject?.objectType) {
      CoreSymbolLayerType.FILLSYMBOLLAYER -> {
        FillSymbolLayer.Factory.convertToPublic(coreObject as CoreFillSymbolLayer)!!
      }
      CoreSymbolLayerType.HATCHFILLSYMBOLLAYER -> {
        HatchFillSymbolLayer.Factory.convertToPublic(coreObject as CoreHatchFillSymbolLayer)!!
      }
      CoreSymbolLayerType.MARKERSYMBOLLAYER -> {
        MarkerSymbolLayer.Factory.convertToPublic(coreObject as CoreMarkerSymbolLayer)!!
      }
      CoreSymbolLayerType.MATERIALFILLSYMBOLLAYER -> {
        MaterialFillSymbolLayer.Factory.convertToPublic(coreObject as CoreMaterialFillSymbolLayer)!!
      }
      CoreSymbolLayerType.PICTUREFILLSYMBOLLAYER -> {
        PictureFillSymbolLayer.Factory.convertToPublic(coreObject as CorePictureFillSymbolLayer)!!
      }
      CoreSymbolLayerType.PICTUREMARKERSYMBOLLAYER -> {
        PictureMarkerSymbolLayer.Factory.convertToPublic(coreObject as CorePictureMarkerSymbolLayer)!!
      }
      CoreSymbolLayerType.SOLIDFILLSYMBOLLAYER -> {
        SolidFillSymbolLayer.Factory.convertToPublic(coreObject as CoreSolidFillSymbolLayer)!!
      }
      CoreSymbolLayerType.SOLIDSTROKESYMBOLLAYER -> {
        SolidStrokeSymbolLayer.Factory.convertToPublic(coreObject as CoreSolidStrokeSymbolLayer)!!
      }
      CoreSymbolLayerType.STROKESYMBOLLAYER -> {
        StrokeSymbolLayer.Factory.convertToPublic(coreObject as CoreStrokeSymbolLayer)!!
      }
      // The base type has no subclass factory, so it uses the inherited conversion.
      CoreSymbolLayerType.SYMBOLLAYER -> super.convertToPublic(coreObject)
      CoreSymbolLayerType.VECTORMARKERSYMBOLLAYER -> {
        VectorMarkerSymbolLayer.Factory.convertToPublic(coreObject as CoreVectorMarkerSymbolLayer)!!
      }
      else -> null
    }
}
