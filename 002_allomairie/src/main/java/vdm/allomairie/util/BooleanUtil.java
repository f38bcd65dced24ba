/*
 * Integer constants holding -1 as TRUE and 0 as FALSE.
 */
package vdm.allomairie.util;

public abstract class BooleanUtil {
  public static final Integer TRUE = new Integer(-1);
  public static final Integer FALSE = new Integer(0);
}
