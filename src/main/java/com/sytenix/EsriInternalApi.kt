/*
 * Declares an opt-in marker whose unapproved use fails the build instead of only warning.
 */
package com.sytenix

/**
 * Marks declarations that are meant for use inside this SDK only. Using them elsewhere needs an
 * explicit opt-in.
 */
@RequiresOptIn(
    message = "This API is internal to the SDK.",
    level = RequiresOptIn.Level.ERROR
)
/**
 * BINARY retention keeps the mark visible to dependent modules, but not to reflection.
 */
@Retention(AnnotationRetention.BINARY)
@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY,
    AnnotationTarget.CONSTRUCTOR,
    AnnotationTarget.TYPEALIAS
)
public annotation class EsriInternalApi
