package com.beldarex.exchange;

/**
 * Ids of the bindable properties; _all stands for every property of an observable.
 */
public class BR {
  public static final int _all = 0;
}
