/*
 * Maps a core domain description to its public subtype by reading its type tag, casting it and
 * handing it to that subtype's factory; a null input or an UNKNOWN tag gives null.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreCodedValueDomainDescription
import com.sytenix.internal.jni.CoreDomainDescription
import com.sytenix.internal.jni.CoreDomainDescriptionType
import com.sytenix.internal.jni.CoreRangeDomainDescription
import com.sytenix.internal.wrapping.ArcGISFactory

internal open class DomainDescriptionFactory : ArcGISFactory<CoreDomainDescription, DomainDescription>() {

  @Suppress("USELESS_CAST")
  override fun convertToPublic(coreObject: CoreDomainDescription?): DomainDescription? {
    return coreObject?.let { coreObj ->
      when (coreObj.objectType) {
        CoreDomainDescriptionType.CODEDVALUEDOMAINDESCRIPTION -> {
          // The cast relies on the tag matching the runtime class, and !! makes a null from the
          // subtype factory throw rather than come back as null.
          CodedValueDomainDescription.Factory
            .convertToPublic(coreObj as CoreCodedValueDomainDescription)!!
        }
        CoreDomainDescriptionType.RANGEDOMAINDESCRIPTION -> {
          RangeDomainDescription.Factory
            .convertToPublic(coreObj as CoreRangeDomainDescription)!!
        }
        CoreDomainDescriptionType.UNKNOWN -> null
      }
    }
  }
}
