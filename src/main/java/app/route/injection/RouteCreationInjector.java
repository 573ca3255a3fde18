/*
 * Declares two calls: one receives a compact route presentation and the other a route creation
 * journey point.
 */
package app.route.injection;

import com.bratanex.guiarepsol.features.route.creation.container.presentation.RouteCreationJourneyPoint;

import route.model.RouteCompactPresentation;

public interface RouteCreationInjector {

    void injectAction(RouteCompactPresentation route);

    void injectJourneyPoint(RouteCreationJourneyPoint routeCreationJourneyPoint);
}
