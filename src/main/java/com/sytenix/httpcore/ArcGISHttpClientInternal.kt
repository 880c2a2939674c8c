/*
 * Declares an opt-in marker for classes, functions and properties; unapproved use draws only a
 * warning at build time, not an error.
 */
package com.sytenix.httpcore

/**
 * Marks members of the HTTP request types that only the SDK's own HTTP client uses.
 */
@RequiresOptIn(
    message = "This API is used by the SDK's HTTP client only.",
    level = RequiresOptIn.Level.WARNING
)
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
public annotation class ArcGISHttpClientInternal
