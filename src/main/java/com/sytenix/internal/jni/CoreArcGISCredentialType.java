/*
 * Pairs each credential kind with a fixed integer code, and converts in both directions between
 * the code and the enum constant.
 */
package com.sytenix.internal.jni;

/**
 * The type of credential.<br>
 */
public enum CoreArcGISCredentialType {
  /**
   * Token credential.<br>
   */
  TOKENCREDENTIAL(0x01),
  /**
   * A pregenerated token credential.<br>
   */
  PREGENERATEDTOKENCREDENTIAL(0x02),
  /**
   * OAuth user credential.<br>
   */
  OAUTHUSERCREDENTIAL(0x03),
  /**
   * OAuth application credential.<br>
   */
  OAUTHAPPLICATIONCREDENTIAL(0x04),
  /**
   * Identity-Aware Proxy credential.<br>
   */
  IAPCREDENTIAL(0x05)
  ;

  /**
   * Holds the code given in each constant's declaration; the five constants use 1 through 5.
   */
  private final int mValue;

  CoreArcGISCredentialType(int value) {
    this.mValue = value;
  }

  public int getValue() {
    return this.mValue;
  }

  /**
   * Scans values() for the first constant with this code; an unmatched code such as 0 or 6 throws
   * UnsupportedOperationException rather than returning null.
   */
  public static CoreArcGISCredentialType fromValue(int value) {
    CoreArcGISCredentialType returnValue = null;
    for (CoreArcGISCredentialType val : CoreArcGISCredentialType.values()) {
      if (value == val.getValue()) {
        returnValue = val;
        break;
      }
    }

    if (returnValue != null) {
      return returnValue;
    } else {
      throw new UnsupportedOperationException("Value " + value + " not found in CoreArcGISCredentialType.values()");
    }
  }
}
