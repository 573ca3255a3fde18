package app.route.injection;

import com.bratanex.guiarepsol.features.route.home.ui.RouteHomeFragment;

/**
 * The fragment casts the object returned by its generatedComponent() to this type.
 */
public interface RouteHomeFragmentInjector {

    void injectRouteHome(RouteHomeFragment routeHomeFragment);
}
