/*
 * Runs the activity's one-time injection when its context becomes available, sharing the injected
 * flag with RouteDetailBaseActivity so that repeated callbacks skip the work.
 */
package routedetail.hilt;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.bratanex.guiarepsol.features.route.detail.ui.RouteDetailActivity;

public final class RouteDetailContextListener implements OnContextAvailableListener {
  public final RouteDetailBaseActivity owner;

  public RouteDetailContextListener(RouteDetailBaseActivity owner) {
    this.owner = owner;
  }

  @Override
  public final void onContextAvailable(Context context) {
    RouteDetailBaseActivity activity = owner;
    if (!activity.injected) {
      // Marked before the component is fetched, so if a cast below throws, later callbacks will
      // not retry.
      activity.injected = true;
      RouteDetailActivityInjector injector = (RouteDetailActivityInjector) activity.generatedComponent();
      // Fails fast if the concrete activity is not the expected one.
      RouteDetailActivity routeActivity = (RouteDetailActivity) activity;
      injector.inject();
    }
  }
}
