package com.sytenix.internal.io

/**
 * Drops the non-alphanumeric characters preceding and succeeding alphanumeric characters in the string.
 */
internal val String.droppingSurroundingText: String
  get() {
    // For example, "(abc-1)!" becomes "abc-1", and text with no letter or digit becomes "".
    val startIndex = indexOfFirst { it.isLetterOrDigit() }
    return if (startIndex >= 0) {
      run {
        substring(startIndex)
      }.let {
        it.substring(0, it.indexOfLast { it.isLetterOrDigit() } + 1)
      }
    } else ""
  }

/**
 * Performs [action] on all the sealed class's objects, filtering out any nulls.
 */
internal inline fun <reified T : Any, S> sealedClassMapNotNull(action: (T) -> S): Iterable<S> =
  T::class.sealedSubclasses.mapNotNull { clazz ->
    clazz.objectInstance?.let { action(it) }
  }
