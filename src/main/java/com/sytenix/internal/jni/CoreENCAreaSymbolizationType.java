/*
 * Maps the native integer codes for area symbolization, 4 and 5, to enum constants and back.
 */
package com.sytenix.internal.jni;

public enum CoreENCAreaSymbolizationType {
  
  PLAIN(4),
  
  SYMBOLIZED(5);
  
  CoreENCAreaSymbolizationType(int value) { mValue = value; }
  
  private final int mValue;
  
  public static CoreENCAreaSymbolizationType fromValue(int value)
  {
    for (CoreENCAreaSymbolizationType type : CoreENCAreaSymbolizationType.values())
    {
      if (value == type.mValue)
        return type;
    }

    throw new UnsupportedOperationException("Value " + value + " not found in CoreENCAreaSymbolizationType.values()");
  }
  
  public int getValue() { return this.mValue; }
  
}
