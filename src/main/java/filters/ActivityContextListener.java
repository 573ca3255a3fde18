/*
 * Runs member injection for an InjectableActivity the first time its context becomes available.
 * The activity's injected flag is set before inject() is called, so any later context callback
 * does nothing.
 */
package filters;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.bratanex.guiarepsol.features.filters.advanced.ui.FiltersActivity;

public final class ActivityContextListener implements OnContextAvailableListener {
   public final InjectableActivity activity;

   @Override
   public final void onContextAvailable(Context context) {
      if (!this.activity.injected) {
         this.activity.injected = true;
         Injectable injectable = (Injectable)this.activity.generatedComponent();
         // the host must be a FiltersActivity
         FiltersActivity filtersActivity = (FiltersActivity)this.activity;
         injectable.inject();
      }

   }

   public ActivityContextListener(InjectableActivity activity) {
      this.activity = activity;
   }
}
