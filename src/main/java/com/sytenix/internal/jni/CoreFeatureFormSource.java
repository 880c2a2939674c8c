package com.sytenix.internal.jni;

/**
 * A wrapper of a native object that has a feature form definition.
 */
public interface CoreFeatureFormSource {
  CoreFeatureFormDefinition getFeatureFormDefinition();
}
