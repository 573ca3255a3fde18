/*
 * Injects a restaurant detail activity once its context becomes available. The listener holds the
 * activity, sets the activity's contextReady flag, then asks the activity's generated component to
 * inject.
 */
package app.hilt;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.bratanex.guiarepsol.features.places.restaurant.ui.RestaurantDetailActivity;

public final class ActivityContextListener implements OnContextAvailableListener {

    public final InjectableActivity activity;

    @Override
    public final void onContextAvailable(Context context ) {
        InjectableActivity injectableActivity = this.activity;
        // The flag limits injection to the first callback, even if the listener fires again.
        if (!injectableActivity.contextReady) {
            injectableActivity.contextReady = true;
            RestaurantDetailActivityInjector injector = (RestaurantDetailActivityInjector) injectableActivity.generatedComponent();
            RestaurantDetailActivity restaurantDetailActivity = (RestaurantDetailActivity) injectableActivity;
            injector.inject();
        }
    }

    public ActivityContextListener(InjectableActivity activity ) {
        this.activity = activity;
    }

}
