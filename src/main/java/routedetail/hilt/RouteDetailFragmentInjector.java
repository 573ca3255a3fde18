package routedetail.hilt;

import com.bratanex.guiarepsol.features.route.detail.ui.RouteDetailFragment;

/**
 * Interface to be used for Injected Fragments.
 */
public interface RouteDetailFragmentInjector {
  /**
   * Receives this fragment, cast to this type. Only that subclass may extend the base.
   */
  void injectFragment(RouteDetailFragment instance);
}
