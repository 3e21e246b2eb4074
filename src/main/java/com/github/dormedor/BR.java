/*
 * Integer ids for bindable variable names, numbered from 0 with _all as 0, one per variable used
 * by this module's layouts.
 */
package com.github.dormedor;

public class BR {
  public static final int _all = 0;
    public static final int agree = 1;
    public static final int allowed = 2;
    public static final int goods = 3;
    public static final int item = 4;
    public static final int payMethod = 5;
    public static final int recommend = 6;
    public static final int selectMode = 7;
    public static final int selected = 8;
    public static final int showAgree = 9;
    public static final int title = 10;
    public static final int viewModel = 11;
}
