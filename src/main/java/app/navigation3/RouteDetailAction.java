/*
 * Carries a RouteDetailArgs value as a BaseAction, fixed once at construction.
 */
package app.navigation3;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bratanex.guiarepsol.base.presentation.BaseAction;
import com.bratanex.guiarepsol.features.route.detail.presentation.RouteDetailArgs;

@StabilityInferred(parameters = 0)
public final class RouteDetailAction implements BaseAction {
    
    public final RouteDetailArgs args;

    public RouteDetailAction(RouteDetailArgs args) {
        // Stores the reference as given, with no null check.
        this.args = args;
    }
}
