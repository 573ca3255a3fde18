/*
 * Injects the host activity once, the first time its context becomes available. The activity's
 * injected flag stops repeats, and the activity's lazily built component is cast to the activity
 * injector and invoked.
 */
package app.servicestation.injection;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;

import com.bratanex.guiarepsol.features.places.servicestation.ui.ServiceStationActivity;

public final class ServiceStationActivityContextListener implements OnContextAvailableListener {
  public final ServiceStationInjectedActivity activity;

  public ServiceStationActivityContextListener(ServiceStationInjectedActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(@NonNull Context context) {
    // The flag is set before injecting, so a second context callback, or one after a failed
    // injection, never injects again.
    if (!activity.injected) {
      activity.injected = true;
      // generatedComponent creates the activity's component manager on first use, so this call is
      // also where the component comes into being.
      ServiceStationActivityInjector injector = (ServiceStationActivityInjector) activity.generatedComponent();
      // Fails early if the host is not a ServiceStationActivity.
      ServiceStationActivity serviceStationActivity = (ServiceStationActivity) activity;
      injector.injectServiceStationActivity();
    }
  }
}
