package com.sytenix.internal.jni;

/**
 * A wrapper of a native dataset stored in a geodatabase.
 */
public interface CoreGeodatabaseDataset {
  CoreGeodatabase getGeodatabase();

  String getName();

  CoreGeodatabaseDatasetType getType();
}
