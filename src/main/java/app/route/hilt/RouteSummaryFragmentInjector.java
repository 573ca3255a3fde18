/*
 * Injection entry point for a RouteSummaryFragment, called from the fragment's inject.
 */
package app.route.hilt;

import com.bratanex.guiarepsol.features.route.summary.ui.RouteSummaryFragment;

public interface RouteSummaryFragmentInjector {
    void injectRouteSummary(RouteSummaryFragment routeSummaryFragment);
}
