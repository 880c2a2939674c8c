/*
 * Maps native job type codes to constants, and CoreJob.createFromHandle switches on the result to
 * choose a subclass factory. UNKNOWN is -1, codes 0 to 9 each name one job kind, and any other
 * code makes fromValue throw.
 */
package com.sytenix.internal.jni;

public enum CoreJobType {
  UNKNOWN(-1),
  GENERATEGEODATABASEJOB(0),
  SYNCGEODATABASEJOB(1),
  EXPORTTILECACHEJOB(2),
  ESTIMATETILECACHESIZEJOB(3),
  GEOPROCESSINGJOB(4),
  GENERATEOFFLINEMAPJOB(5),
  EXPORTVECTORTILESJOB(6),
  OFFLINEMAPSYNCJOB(7),
  DOWNLOADPREPLANNEDOFFLINEMAPJOB(8),
  UTILITYNETWORKVALIDATIONJOB(9);

  private final int mValue;
  private CoreJobType(int value) { mValue = value; }
  public static CoreJobType fromValue(int value) {
    CoreJobType javaValue = null;
    for (CoreJobType current : values()) {
      if (current.mValue == value) {
        javaValue = current;
        break;
      }
    }
    if (javaValue == null) {
      throw new UnsupportedOperationException("Value " + value +
          " not found in CoreJobType.values()");
    }
    return javaValue;
  }
  public int getValue() { return mValue; }
}
