package com.sytenix.internal.kotlinextensions

import java.io.Closeable
import java.util.concurrent.CancellationException
import kotlin.reflect.KClass

/**
 * Invokes [block] with this result and closes the successful value afterwards.
 */
public inline fun <T : Closeable> Result<T>.use(block: (Result<T>) -> Unit): Unit {
    // The value is closed even when block throws; a failed result has nothing to close.
    try {
        block(this)
    } finally {
        (takeIf { isSuccess })?.getOrNull()?.close()
    }
}

/**
 * Transforms the successful value with [block] and closes that value afterwards.
 */
public inline fun <T : Closeable, V> Result<T>.useTransforming(block: (T) -> V): Result<V> {
    try {
        return transform(block)
    } finally {
        // Runs after transform returns or throws, so the original value is closed even when block
        // failed or cancellation was rethrown.
        getOrNull()?.close()
    }
}

/**
 * Maps the successful value with [block], catching any failure except cancellation.
 */
public inline fun <T, V> Result<T>.transform(block: (T) -> V): Result<V> =
    if (isFailure) {
        // A failure holding a CancellationException is rethrown rather than passed on, so
        // coroutine cancellation still propagates.
        Result.failure<V>(exceptionOrNull()!!).onFailure { if (it is CancellationException) throw it }
    } else {
        // Exceptions from block become a failed result, except cancellation, which is rethrown.
        runCatching { block(getOrNull()!!) }.onFailure { if (it is CancellationException) throw it }
    }

/**
 * Maps the successful value with a [block] that itself returns a result and flattens the outcome.
 */
public inline fun <T, V> Result<T>.transformResult(block: (T) -> Result<V>): Result<V> =
    transform(block).unwrap()

/**
 * Flattens a nested result.
 */
public fun <V> Result<Result<V>>.unwrap(): Result<V> {
    if (isFailure) {
        return Result.failure<V>(exceptionOrNull()!!).onFailure { if (it is CancellationException) throw it }
    }
    // The inner result is returned as is, whether it succeeded or failed.
    return getOrNull()!!
}

/**
 * Rethrows the failure if it is of type [T].
 */
public inline fun <reified T : Throwable, R> Result<R>.except(): Result<R> {
    exceptionOrNull()?.let {
        if (it is T) throw it
    }
    return this
}

/**
 * Like [runCatching], but rethrows [CancellationException].
 */
public inline fun <V> runCatchingCancellable(block: () -> V): Result<V> =
    runCatching(block).onFailure { if (it is CancellationException) throw it }

/**
 * Like [runCatching], but rethrows [CancellationException].
 */
public inline fun <T, R> T.runCatchingCancellable(block: T.() -> R): Result<R> =
    runCatching(block).onFailure { if (it is CancellationException) throw it }

/**
 * Like [runCatching], but only catches failures that are instances of one of [exceptionClasses].
 */
public inline fun <T, R, S : Throwable> T.runCatchingOnly(
    vararg exceptionClasses: KClass<out S>,
    block: T.() -> R
): Result<R> =
    runCatching(block).throwIfNotIn(*exceptionClasses)

public inline fun <T, R, reified S : Throwable> T.runCatchingOnly(block: T.() -> R): Result<R> =
    runCatching(block).throwIfNot<R, S>()

/**
 * Rethrows the failure unless it is of type [T].
 */
public inline fun <R, reified T : Throwable> Result<R>.throwIfNot(): Result<R> {
    exceptionOrNull()?.let {
        if (it !is T) throw it
    }
    return this
}

/**
 * Rethrows the failure unless it is an instance of one of [exceptionClasses].
 */
public fun <R, T : Throwable> Result<R>.throwIfNotIn(vararg exceptionClasses: KClass<out T>): Result<R> {
    // A success passes through unchanged. With no classes given, every failure is rethrown.
    val exception = exceptionOrNull() ?: return this
    for (exceptionClass in exceptionClasses) {
        if (exceptionClass.isInstance(exception)) {
            return this
        }
    }
    // The original exception is rethrown, not wrapped.
    throw exception
}
