/*
 * Maps native viewpoint type codes to constants: -1 to UNKNOWN, 0 to CENTERANDSCALE and 1 to
 * BOUNDINGGEOMETRY.
 */
package com.sytenix.internal.jni;

public enum CoreViewpointType {
  UNKNOWN(-1),
  CENTERANDSCALE(0),
  BOUNDINGGEOMETRY(1);

  private final int mValue;

  CoreViewpointType(int value){
    mValue = value;
  }

  public static CoreViewpointType fromValue(int value) {
    CoreViewpointType e = null;
    for (CoreViewpointType e2 : CoreViewpointType.values()) {
      if (value == e2.mValue) {
        e = e2;
        break;
      }
    }
    // Reached when no constant matches, for example code 2; the code goes into the exception
    // message instead of being mapped to UNKNOWN.
    if (e == null) {
      throw new UnsupportedOperationException("Value " + value + " not found in " + CoreViewpointType.class.getSimpleName() + ".values()");
    }
    return e;
  }

  public int getValue() {
    return mValue;
  }
}
