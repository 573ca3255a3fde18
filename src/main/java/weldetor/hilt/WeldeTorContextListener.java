/*
 * Performs the activity's single injection once a context is available, checking and setting the
 * injected flag that WeldeTorBaseActivity owns.
 */
package weldetor.hilt;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.bratanex.guiarepsol.features.places.saved.rename.ui.WeldeTorListActivity;

public final class WeldeTorContextListener implements OnContextAvailableListener {
  public final WeldeTorBaseActivity owner;

  public WeldeTorContextListener(WeldeTorBaseActivity owner) {
    this.owner = owner;
  }

  @Override
  public final void onContextAvailable(Context context) {
    WeldeTorBaseActivity activity = owner;
    if (!activity.injected) {
      // Setting the flag before the casts means a cast that throws still stops any later callback
      // from retrying.
      activity.injected = true;
      WeldeTorActivityInjector injector =
          (WeldeTorActivityInjector) activity.generatedComponent();
      // Fails fast if the concrete activity is not the expected one.
      WeldeTorListActivity listActivity = (WeldeTorListActivity) activity;
      injector.inject();
    }
  }
}
