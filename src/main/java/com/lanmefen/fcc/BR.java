/*
 * Fixed integer ids, 0 through 10, for the bindable property names; DataBinderMapperImpl's
 * InnerBrLookup turns each id back into its name.
 */
package com.lanmefen.fcc;

public class BR {
  public static final int _all = 0;

  public static final int color = 1;

  public static final int counter = 2;

  public static final int item = 3;

  public static final int menuItem = 4;

  public static final int name = 5;

  public static final int player = 6;

  public static final int pos = 7;

  public static final int showLine = 8;

  public static final int team = 9;

  public static final int text = 10;
}
