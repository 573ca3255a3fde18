/*
 * Context-available callback that injects its SplashActivityBase once, by casting the activity's
 * generated component to SplashInjector.
 */
package app.splash.hilt;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.bratanex.guiarepsol.features.splash.ui.SplashActivity;

public final class SplashContextListener implements OnContextAvailableListener{

  public final SplashActivityBase activity;

  @Override
  public final void onContextAvailable(final Context context){
    if(!activity.injected){
      // The flag lives on the activity and is set before injecting, so repeated callbacks inject
      // only once.
      activity.injected = true;
      final SplashInjector hiltEntryPoint =
          (SplashInjector)activity.generatedComponent();
      hiltEntryPoint.inject((SplashActivity)activity);
    }
  }

  public SplashContextListener(SplashActivityBase activity){
    this.activity = activity;
  }
}
