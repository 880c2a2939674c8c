package com.sytenix.tasks.geocode

import com.sytenix.internal.jni.CoreSuggestResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Describes suggestion result.
 */
public class SuggestResult internal constructor(
  internal val coreSuggestResult: CoreSuggestResult
) {

  /**
   * Indicates whether the suggestion represents a non-terminal element that may yield more suggestions
   * or results.
   */
  public val isCollection: Boolean
    get() = coreSuggestResult.isCollection

  /**
   * The label of the suggestion result.
   */
  public val label: String
    get() = coreSuggestResult.label

  /**
   * Builds a wrapper around an existing core result; both properties read straight from it on
   * every access.
   */
  internal object Factory :
    WrappingFactory<CoreSuggestResult, SuggestResult>(::SuggestResult)
}
