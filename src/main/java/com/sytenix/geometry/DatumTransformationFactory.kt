/*
 * Turns a core datum transformation into its public subclass wrapper by reading its object type
 * and handing it to the matching subclass factory, which DatumTransformation.Factory reuses by
 * extending this class. A null input, or any type other than geographic or horizontal-vertical,
 * yields null.
 */
package com.sytenix.geometry

import com.sytenix.internal.jni.CoreDatumTransformation
import com.sytenix.internal.jni.CoreDatumTransformationType
import com.sytenix.internal.jni.CoreGeographicTransformation
import com.sytenix.internal.jni.CoreHorizontalVerticalTransformation
import com.sytenix.internal.wrapping.ArcGISFactory

internal open class DatumTransformationFactory :
  ArcGISFactory<CoreDatumTransformation, DatumTransformation>() {

  override fun convertToPublic(coreObject: CoreDatumTransformation?): DatumTransformation? {
    return coreObject?.let {
      when (coreObject.objectType) {
        CoreDatumTransformationType.GEOGRAPHICTRANSFORMATION -> {
          // The cast relies on objectType agreeing with the core object's runtime class, and the
          // !! throws if the subclass factory returns null.
          GeographicTransformation.Factory.convertToPublic(coreObject as CoreGeographicTransformation)!!
        }

        CoreDatumTransformationType.HORIZONTALVERTICALTRANSFORMATION -> {
          HorizontalVerticalTransformation.Factory.convertToPublic(coreObject as CoreHorizontalVerticalTransformation)!!
        }

        else -> null
      }
    }
  }
}
