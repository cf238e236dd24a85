/*
 * Declares the method that fills the injected members of a TrendingFragment.
 */
package com.nornetor.alcon.ui.trending;

public interface TrendingFragment_GeneratedInjector {
  void injectTrendingFragment(TrendingFragment trendingFragment);
}
