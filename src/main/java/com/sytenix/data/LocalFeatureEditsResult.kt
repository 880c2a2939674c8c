/*
 * Lets callers loop over a native edits result as LocalFeatureEdit objects.
 */
package com.sytenix.data

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreLocalFeatureEditsResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * An iterable of [LocalFeatureEdit] objects.
 */
public class LocalFeatureEditsResult internal constructor(
  internal val coreLocalFeatureEditsResult: CoreLocalFeatureEditsResult
  ) : Iterable<LocalFeatureEdit> {

  internal object Factory : WrappingFactory<CoreLocalFeatureEditsResult, LocalFeatureEditsResult>(
    ::LocalFeatureEditsResult
  )

  /**
   * Each call asks the core result for a fresh iterator and converts it, so every loop starts a
   * new pass.
   */
  override fun iterator(): Iterator<LocalFeatureEdit> {
    return coreLocalFeatureEditsResult.iterator().convertToPublic()
  }
}
