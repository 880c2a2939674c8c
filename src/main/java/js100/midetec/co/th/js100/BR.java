/*
 * Declares one public int constant, _all, fixed at zero.
 */
package js100.midetec.co.th.js100;

public class BR {
  public static final int _all = 0;
}
