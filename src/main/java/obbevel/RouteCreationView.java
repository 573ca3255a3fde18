/*
 * Actions a route-creation screen handles: picking a prediction result, adding a journey point
 * with a title, route-name changes and saving, plus the preference actions it inherits.
 */
package obbevel;

import com.bratanex.guiarepsol.features.route.creation.container.presentation.RouteCreationJourneyPoint;

import com.bratanex.guiarepsol.features.route.common.presentation.RouteCreationPreferencesActions;

import route.model.PredictionItem2;

public interface RouteCreationView extends RouteCreationPreferencesActions {
    void onSelectResult(PredictionItem2 route);
    void addJourneyPoint(RouteCreationJourneyPoint pointInTime, String title);
    void onRouteNameChanged(String error);
    void onSave();
}
