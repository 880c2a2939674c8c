/*
 * Wraps a core association group result and exposes its name along with its association results.
 * The association results are converted to public wrappers on each read, and nothing is cached.
 * Factory builds a wrapper from the core object alone.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreUtilityAssociationGroupResult
import com.sytenix.internal.wrapping.WrappingFactory

public class UtilityAssociationGroupResult internal constructor(
  internal val coreUtilityAssociationGroupResult: CoreUtilityAssociationGroupResult
) {

  public val associationResults: List<UtilityAssociationResult>
    get() = coreUtilityAssociationGroupResult.associationResults.convertToPublic()


  public val name: String
    get() = coreUtilityAssociationGroupResult.name


  internal object Factory :
    WrappingFactory<CoreUtilityAssociationGroupResult, UtilityAssociationGroupResult>({
      UtilityAssociationGroupResult(
        it
      )
    })
}
