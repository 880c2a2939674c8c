/*
 * Maps native relationship cardinality codes to constants, with UNKNOWN at -1 and the three other
 * kinds at 0 to 2. fromValue searches values() in order and throws UnsupportedOperationException
 * for any other code, such as 3.
 */
package com.sytenix.internal.jni;

public enum CoreRelationshipCardinality {

  UNKNOWN(-1),
  MANYTOMANY(0),
  ONETOMANY(1),
  ONETOONE(2);

  private final int mValue;

  private CoreRelationshipCardinality(int value) {
    mValue = value;
  }

  public static CoreRelationshipCardinality fromValue(int value) {
    CoreRelationshipCardinality entryValue = null;
    for (CoreRelationshipCardinality entry : CoreRelationshipCardinality.values()) {
      if (value == entry.getValue()) {
        entryValue = entry;
        break;
      }
    }
    if (entryValue == null) {
      throw new UnsupportedOperationException("Value " + value + " not found in CoreRelationshipCardinality.values()");
    }
    return entryValue;
  }

  public int getValue() {
    return mValue;
  }
}
