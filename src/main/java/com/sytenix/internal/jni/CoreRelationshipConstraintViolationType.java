/*
 * Maps native relationship constraint violation codes to constants: NONE at 0, CARDINALITY at 1
 * and ORPHANED at 2. fromValue scans values() and throws UnsupportedOperationException for a code
 * with no constant, such as -1.
 */
package com.sytenix.internal.jni;

public enum CoreRelationshipConstraintViolationType {

  NONE(0),
  CARDINALITY(1),
  ORPHANED(2);

  private final int mValue;

  private CoreRelationshipConstraintViolationType(int value) {
    mValue = value;
  }

  public static CoreRelationshipConstraintViolationType fromValue(int value) {
    CoreRelationshipConstraintViolationType entryValue = null;
    for (CoreRelationshipConstraintViolationType entry : CoreRelationshipConstraintViolationType.values()) {
      if (value == entry.getValue()) {
        entryValue = entry;
        break;
      }
    }
    if (entryValue == null) {
      throw new UnsupportedOperationException("Value " + value + " not found in CoreRelationshipConstraintViolationType.values()");
    }
    return entryValue;
  }

  public int getValue() {
    return mValue;
  }
}
