/*
 * Activity base that adds Hilt injection. The constructor registers a SplashContextListener, which
 * injects once a context is available. generatedComponent lazily builds an
 * ActivityComponentManager under componentLock.
 */
package app.splash.hilt;

import androidx.lifecycle.ViewModelProvider;

import com.bratanex.guiarepsol.base.ui.BaseActivity;

import hilt.component.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class SplashActivityBase extends BaseActivity implements GeneratedComponentManager{

  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public SplashActivityBase(){
    // Registered in the constructor so the listener is in place before the activity receives its
    // context.
    addOnContextAvailableListener(new SplashContextListener(SplashActivityBase.this));
  }

  @Override
  public final Object generatedComponent(){
    if(componentManager == null){
      synchronized(componentLock){
        // Rechecked inside the lock, so two threads never both create a manager.
        if(componentManager == null){
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory(){
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
