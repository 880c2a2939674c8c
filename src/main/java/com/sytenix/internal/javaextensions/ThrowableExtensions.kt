/*
 * Turns any throwable into an IOException, wrapping it unless it already is one.
 */
package com.sytenix.internal.javaextensions

import java.io.IOException

internal fun Throwable.toIOException() = if (this is IOException) this else IOException(this)
