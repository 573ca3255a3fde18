/*
 * Route operations as suspend calls, each taking a Continuation and completing with an Either.
 * They create, read, edit, delete and restore routes, and fetch their stops, area and preferences.
 * A flow of the user's routes depends on the signed-in state.
 */
package app.repository;

import app.filter.Filter;
import app.map.model.Poi;
import app.route.model.EditRoute;
import app.route.model.Route;
import app.route.model.RouteArea;
import app.route.model.RouteCreation;
import app.route.model.RouteLanding;
import app.route.model.RoutePois;
import app.route.model.RoutePreferences;
import app.route.model.StopAction;
import app.route.model.UpdateRoutePreferences;
import com.bratanex.guiarepsol.domain.base.Either;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.route.model.RouteCompact;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

public interface RoutesRepository {

    /**
     * updateRoute and createRoute take the same StopAction argument and both yield the full Route.
     */
    Object updateRoute( StopAction route, Continuation<? super Either<Route>> $completion);

    Object fetchRouteSummary(String routeId, Continuation<? super Either<Route>> $completion);

    Object createRoute( StopAction route, Continuation<? super Either<Route>> $completion);

    Object getRoutePois( RoutePois filter, Continuation<? super Either<List<Poi>>> $completion);

    Object deleteRoute(String routeId, Continuation<? super Either<Unit>> $completion);

    /**
     * Takes an EditRoute and yields the edited Route.
     */
    Object editRoute( EditRoute route, Continuation<? super Either<Route>> $completion);

    /**
     * fetchRouteArea yields the area as an encoded polyline; create yields the new route's id.
     */
    Object fetchRouteArea( RouteArea route, Continuation<? super Either<String>> $completion);

    /**
     * Takes a RouteCreation rather than the StopAction that createRoute uses.
     */
    Object create( RouteCreation route, Continuation<? super Either<String>> $completion);

    /**
     * Pairs with deleteRoute by route id.
     */
    Object undoRouteDeletion(String routeId, Continuation<? super Either<Unit>> $completion);

    /**
     * Takes no route id, unlike getPreferences below, which reads one route's preferences.
     */
    Object getCreationPreferences(Continuation<? super Either<RoutePreferences>> $completion);

    /**
     * Yields the updated Route rather than the preferences.
     */
    Object updatePreferences( UpdateRoutePreferences route, Continuation<? super Either<Route>> $completion);

    Object getLanding( Continuation<? super Either<RouteLanding>> $completion);

    Object getPreferences(String routeId, Continuation<? super Either<RoutePreferences>> $completion);

    Object getRouteSearchArea( Continuation<? super Either<Filter>> $completion);

    Object getRoute(String routeId, Continuation<? super Either<Route>> $completion);

    Flow<Either<List<RouteCompact>>> observeRoutes(boolean isSignedIn);
}
