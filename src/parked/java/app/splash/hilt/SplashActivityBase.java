package app.splash.hilt;

import androidx.lifecycle.ViewModelProvider;

import com.bratanex.guiarepsol.base.ui.BaseActivity;

import hilt.component.GeneratedComponentManager;
import hilt.viewmodel.ViewModelFactories;

public abstract class SplashActivityBase extends BaseActivity implements GeneratedComponentManager{

  public volatile dagger.hilt.android.internal.managers.a_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public SplashActivityBase(){
    // Registered in the constructor, so injection runs as soon as the activity's context is
    // available.
    addOnContextAvailableListener(new SplashContextListener(SplashActivityBase.this));
  }

  @Override
  public final Object generatedComponent(){
    // Double-checked lock on a volatile field, so at most one a_2 is created per activity.
    if(componentManager == null){
      synchronized(componentLock){
        if(componentManager == null){
          componentManager = new dagger.hilt.android.internal.managers.a_2(this);
        }
      }
    }
    return componentManager.B();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory(){
    return ViewModelFactories.forActivity(this, super.getDefaultViewModelProviderFactory());
  }
}
