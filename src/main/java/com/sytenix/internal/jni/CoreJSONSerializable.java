/*
 * Lets a wrapper write its native object as JSON and report the members of the JSON it read that
 * it could not use.
 */
package com.sytenix.internal.jni;

/**
 * A wrapper whose native object can be written as JSON.
 */
public interface CoreJSONSerializable {
  String toJSON();

  /**
   * The JSON members that were read but are not known.
   */
  CoreDictionary getUnknownJSON();

  /**
   * The JSON members that were read and are known but not supported.
   */
  CoreDictionary getUnsupportedJSON();
}
