/*
 * Public sealed wrapper for the three core fence rule values, each a singleton holding its core
 * value, with an internal factory for the reverse lookup.
 */
package com.sytenix.geotriggers

import com.sytenix.internal.jni.CoreFenceRuleType

public sealed class FenceRuleType protected constructor(
  internal val coreFenceRuleType: CoreFenceRuleType
) {

  public object Enter : FenceRuleType(CoreFenceRuleType.ENTER)

  public object EnterOrExit : FenceRuleType(CoreFenceRuleType.ENTEROREXIT)

  public object Exit : FenceRuleType(CoreFenceRuleType.EXIT)

  internal object Factory {
    fun convertToPublic(coreFenceRuleType: CoreFenceRuleType): FenceRuleType {
      // The branch order differs from the declaration order, but each core value maps to its
      // same-named object. Any other value throws.
      return when (coreFenceRuleType) {
        CoreFenceRuleType.ENTER -> Enter
        CoreFenceRuleType.EXIT -> Exit
        CoreFenceRuleType.ENTEROREXIT -> EnterOrExit
        else -> throw IllegalArgumentException(
          "Could not convert internal CoreFenceRuleType enum value to public type."
        )
      }
    }
  }
}
