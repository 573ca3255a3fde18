/*
 * Wraps a RouteSummaryDeletedResult in a BaseAction; the final field is set once by the
 * constructor and never reassigned.
 */
package app.navigation3;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bratanex.guiarepsol.base.presentation.BaseAction;
import com.bratanex.guiarepsol.features.route.summary.presentation.RouteSummaryDeletedResult;

@StabilityInferred(parameters = 0)
public final class RouteSummaryDeletedAction implements BaseAction {

    public final RouteSummaryDeletedResult result;

    public RouteSummaryDeletedAction(RouteSummaryDeletedResult result) {
        // Null is accepted unchanged.
        this.result = result;
    }
}
