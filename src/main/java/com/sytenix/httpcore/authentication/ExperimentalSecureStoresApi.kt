/*
 * Declares an opt-in marker for classes, functions, properties and constructors whose unapproved
 * use only warns.
 */
package com.sytenix.httpcore.authentication

/**
 * Marks the encrypted persistent credential stores, whose API may still change. Using them needs an
 * explicit opt-in.
 */
@RequiresOptIn(
    message = "The encrypted persistent credential stores are experimental.",
    level = RequiresOptIn.Level.WARNING
)
/**
 * BINARY retention keeps the mark visible to dependent modules, but not to reflection.
 */
@Retention(AnnotationRetention.BINARY)
@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY,
    AnnotationTarget.CONSTRUCTOR
)
public annotation class ExperimentalSecureStoresApi
