/*
 * Mirrors the native parameter type codes 0 through 10. createFromHandle switches on these
 * constants to pick the Java subclass for a native handle.
 */
package com.sytenix.internal.jni;

// Wrapper of native CoreGeoprocessingParameterType.
public enum CoreGeoprocessingParameterType {
  GEOPROCESSINGBOOLEAN(0),
  GEOPROCESSINGDATAFILE(1),
  GEOPROCESSINGDATE(2),
  GEOPROCESSINGDOUBLE(3),
  GEOPROCESSINGFEATURES(4),
  GEOPROCESSINGLINEARUNIT(5),
  GEOPROCESSINGLONG(6),
  GEOPROCESSINGMULTIVALUE(7),
  GEOPROCESSINGRASTER(8),
  GEOPROCESSINGSTRING(9),
  /**
   * Each number must equal the native type code, because fromValue matches integers from native
   * code against these values.
   */
  GEOPROCESSINGUNKNOWNPARAMETER(10);

  private final int mValue;

  CoreGeoprocessingParameterType(int value) {
    mValue = value;
  }
  /**
   * Linear search over values(); for example 8 gives GEOPROCESSINGRASTER, and 11 throws
   * UnsupportedOperationException.
   */
  public static CoreGeoprocessingParameterType fromValue(int value) {
    CoreGeoprocessingParameterType instance = null;
    for (CoreGeoprocessingParameterType candidate : CoreGeoprocessingParameterType.values()) {
      if (value == candidate.getValue()) {
        instance = candidate;
        break;
      }
    }
    if (instance == null) {
      throw new UnsupportedOperationException("Value " + value + " not found in CoreGeoprocessingParameterType.values()");
    }
    return instance;
  }
  public int getValue() {
    return mValue;
  }
}
