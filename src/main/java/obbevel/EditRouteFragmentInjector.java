/*
 * Injection entry point for the route-editing fragment, which is passed in.
 */
package obbevel;

import com.bratanex.guiarepsol.features.route.edition.ui.EditRouteFragment;

public interface EditRouteFragmentInjector {
    void injectEditRoute(EditRouteFragment fragment);
}
