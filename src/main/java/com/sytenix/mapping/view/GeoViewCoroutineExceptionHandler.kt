/*
 * Supplies a coroutine exception handler that rethrows each exception passed to it instead of
 * absorbing it, registered under whatever key it is given.
 */
package com.sytenix.mapping.view

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

private class GeoViewCoroutineExceptionHandler(
    key: CoroutineExceptionHandler.Key
) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        throw exception
    }
}
