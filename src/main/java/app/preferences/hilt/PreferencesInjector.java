package app.preferences.hilt;

import com.bratanex.guiarepsol.features.profile.preferences.ui.PreferencesFragment;

/**
 * This interface is used by the {@link PreferencesFragmentBase} to inject the
 * {@link PreferencesFragment}.
 *
 * @see PreferencesFragmentBase
 */

public interface PreferencesInjector{
  /**
   * Called at most once per fragment, guarded by the base's injected flag.
   */
  void injectPreferences(PreferencesFragment fragment);
}
