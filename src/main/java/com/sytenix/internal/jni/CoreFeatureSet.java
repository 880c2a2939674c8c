package com.sytenix.internal.jni;

/**
 * A wrapper of a native set of features that share fields, a geometry type and a spatial reference.
 */
public interface CoreFeatureSet {
  CoreArray getFields();

  CoreGeometryType getGeometryType();

  CoreSpatialReference getSpatialReference();

  CoreIterator iterator();
}
