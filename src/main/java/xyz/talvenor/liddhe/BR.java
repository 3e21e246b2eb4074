/*
 * Fixed ints that name the layouts' binding variables, in alphabetical order after _all. Bindings
 * pass them to setVariable and notifyPropertyChanged.
 */
package xyz.talvenor.liddhe;

/**
 * Data binding variable ids of this module, as DataBinderMapperImpl's InnerBrLookup names them. _all is 0.
 */
public class BR {
  public static final int _all = 0;
  public static final int allowed = 1;
  public static final int goods = 2;
  public static final int item = 3;
  public static final int title = 4;
  public static final int viewModel = 5;
}
