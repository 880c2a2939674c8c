package com.sytenix.http.internal

import com.sytenix.exceptions.OperationCancelledException

/**
 * Unwraps the cause of this [Throwable] if it is an [OperationCancelledException] or returns the
 * original [Throwable]. This is illustrated below:
 *
 * ```kotlin
 *   try {
 *     ...
 *   } catch (e: Throwable) {
 *      if(coroutineScope.isActive) {
 *          if(e.unwrapIfCausedByOperationCancelledException() is AuthenticationChallengeException) {
 *             // handle the challenge
 *          }
 *      }
 *   }
 * ```
 */
fun Throwable.unwrapIfCausedByOperationCancelledException(): Throwable =
  unwrapCauseIfOperationCancelledException() ?: this

/**
 * Only the causes are checked, never the receiver itself; returns the nearest
 * OperationCancelledException down the chain, or null when the chain ends without one.
 */
private fun Throwable.unwrapCauseIfOperationCancelledException(): Throwable? {
  // No cause - cannot continue unwrapping as the exception hierarchy does not contain what we
  // are looking for
  if (cause == null) {
    return null
  }

  // Cause has been found and this is an OperationCancelledException
  if (cause is OperationCancelledException) {
    return cause
  }

  // Cause could have its own cause that is an OperationCancelledException - continue unwrapping
  return cause!!.unwrapCauseIfOperationCancelledException()
}
