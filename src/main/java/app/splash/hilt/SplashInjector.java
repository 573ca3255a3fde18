package app.splash.hilt;

import com.bratanex.guiarepsol.features.splash.ui.SplashActivity;

/**
 * This interface is used by the {@link SplashContextListener} to inject the
 * {@link SplashActivity}.
 *
 * @see SplashActivityBase
 */
public interface SplashInjector{
  /**
   * Called at most once per activity, guarded by SplashActivityBase.injected.
   */
  void inject(SplashActivity activity);
}
