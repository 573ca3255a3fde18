/*
 * Cast target DiscoverFragmentBase uses to inject the discover fragment.
 */
package app.injector;

import com.bratanex.guiarepsol.features.discover.main.ui.DiscoverFragment;

public interface DiscoverFragmentInjector {
    void inject(DiscoverFragment fragment);
}
