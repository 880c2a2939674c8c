/*
 * Animation easing curves with contiguous codes 0 to 21. fromValue maps a code back by scanning
 * every constant, so 5 gives EASEOUTCUBIC. Any code outside that range, such as -1 or 22, throws
 * UnsupportedOperationException. getValue returns the stored code.
 */
package com.sytenix.internal.jni;

public enum CoreAnimationCurve
{
  LINEAR(0),
  EASEINQUAD(1),
  EASEOUTQUAD(2),
  EASEINOUTQUAD(3),
  EASEINCUBIC(4),
  EASEOUTCUBIC(5),
  EASEINOUTCUBIC(6),
  EASEINQUART(7),
  EASEOUTQUART(8),
  EASEINOUTQUART(9),
  EASEINQUINT(10),
  EASEOUTQUINT(11),
  EASEINOUTQUINT(12),
  EASEINSINE(13),
  EASEOUTSINE(14),
  EASEINOUTSINE(15),
  EASEINEXPO(16),
  EASEOUTEXPO(17),
  EASEINOUTEXPO(18),
  EASEINCIRC(19),
  EASEOUTCIRC(20),
  EASEINOUTCIRC(21);

  private final int mValue;
  
  CoreAnimationCurve(int n)
  {
    this.mValue = n;
  }

  public static CoreAnimationCurve fromValue(int n) {
    CoreAnimationCurve ret = null;
    for(CoreAnimationCurve current : CoreAnimationCurve.values())
    {
      if (n == current.mValue)
      {
        ret = current;
        break;
      }
    }
    if (ret == null) 
    {
      throw new UnsupportedOperationException("Value " + n + " not found in CoreAnimationCurve.values()");
    }
    return ret;
  }

  public int getValue()
  {
    return this.mValue;
  }

}
