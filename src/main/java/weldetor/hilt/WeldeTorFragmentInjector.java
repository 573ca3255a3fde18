package weldetor.hilt;

import com.bratanex.guiarepsol.features.places.saved.rename.ui.WeldeTorListFragment;

/**
 * Interface to be used for Injected Fragments.
 */
public interface WeldeTorFragmentInjector {
  /**
   * The base fragment passes itself, cast to this type. Only that subclass may extend it.
   */
  void injectFragment(WeldeTorListFragment instance);
}
