/*
 * Maps a core domain to its public subtype by switching on its type tag, casting it and handing it
 * to the range, coded-value or inherited domain factory.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreCodedValueDomain
import com.sytenix.internal.jni.CoreDomain
import com.sytenix.internal.jni.CoreDomainType
import com.sytenix.internal.jni.CoreInheritedDomain
import com.sytenix.internal.jni.CoreRangeDomain
import com.sytenix.internal.wrapping.ArcGISFactory

internal open class DomainFactory : ArcGISFactory<CoreDomain, Domain>() {
  @Suppress("USELESS_CAST")
  override fun convertToPublic(coreObject: CoreDomain?): Domain? {
    return coreObject?.let { coreObj ->
      when (coreObj.objectType) {
        CoreDomainType.RANGEDOMAIN -> {
          RangeDomain.Factory.convertToPublic(coreObj as CoreRangeDomain)!!
        }
        CoreDomainType.CODEDVALUEDOMAIN -> {
          CodedValueDomain.Factory.convertToPublic(coreObj as CoreCodedValueDomain)!!
        }
        CoreDomainType.INHERITEDDOMAIN -> {
          InheritedDomain.Factory.convertToPublic(coreObj as CoreInheritedDomain)!!
        }
        // UNKNOWN returns null just like a null input, so callers cannot tell the two apart; in
        // every other branch, !! throws if that factory returns null.
        CoreDomainType.UNKNOWN -> null
      }
    }
  }
}
