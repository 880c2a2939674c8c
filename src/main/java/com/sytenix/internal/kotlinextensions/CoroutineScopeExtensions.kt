package com.sytenix.internal.kotlinextensions

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Creates a CoroutineScope, which is executed on the default dispatcher. The exceptionHandler will receive
 * exceptions occurring in any of the coroutines created within the resulting scope
 */
internal fun createSupervisorScope(
    coroutineDispatcher: CoroutineDispatcher = Dispatchers.Default,
    exceptionHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, exception -> throw exception }
): CoroutineScope = CoroutineScope(
    context = SupervisorJob() + coroutineDispatcher + exceptionHandler
)
