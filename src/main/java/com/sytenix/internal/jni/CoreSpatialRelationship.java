/*
 * Maps each spatial relationship kind to the integer code exchanged with native code, from UNKNOWN
 * at -1 up to INDEXINTERSECTS at 10.
 */
package com.sytenix.internal.jni;

public enum CoreSpatialRelationship {
  UNKNOWN(-1),
  RELATE(0),
  EQUALS(1),
  DISJOINT(2),
  INTERSECTS(3),
  TOUCHES(4),
  CROSSES(5),
  WITHIN(6),
  CONTAINS(7),
  OVERLAPS(8),
  ENVELOPEINTERSECTS(9),
  INDEXINTERSECTS(10)
  ;

  private final int mValue;
  
  private CoreSpatialRelationship(int value) {
    mValue = value;
  }

  /**
   * Scans values() in order. An unmatched code throws: fromValue(11) raises
   * UnsupportedOperationException, while fromValue(-1) returns UNKNOWN.
   */
  public static CoreSpatialRelationship fromValue(int value) {
    CoreSpatialRelationship match = null;
    for (CoreSpatialRelationship item : CoreSpatialRelationship.values()) {
      if (value == item.mValue) {
        match = item;
        break;
      }
    }
    if (match == null) {
      throw new UnsupportedOperationException("Value " + value +
                                              " not found in CoreSpatialRelationship.values()");
    } else {
      return match;
    }
  }
  
  public int getValue() {
    return mValue;
  }
}
