/*
 * Returns a boxed Long, so callers comparing two ids need equals rather than ==.
 */
package com.sytenix.internal.jni;

/**
 * A wrapper whose native object has an instance id; wrappers of the same native object share it, so the
 * wrapper caches use it as their key.
 */
public interface CoreInstanceId {
  Long getInstanceId();
}
