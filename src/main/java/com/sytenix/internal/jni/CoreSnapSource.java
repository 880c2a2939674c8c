package com.sytenix.internal.jni;

/**
 * Marker interface with no methods: the wrappers whose geometries the geometry editor can snap to implement it.
 */
public interface CoreSnapSource {
}
