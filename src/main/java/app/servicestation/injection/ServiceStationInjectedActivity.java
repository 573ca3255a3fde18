/*
 * Base navigation-host activity that wires in dependency injection. The constructor registers a
 * context listener that injects once, generatedComponent builds the activity component manager
 * lazily, and the default ViewModel factory is wrapped by Hilt's activity factory.
 */
package app.servicestation.injection;

import hilt.component.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.lifecycle.ViewModelProvider;

import app.navigation.NavHostActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class ServiceStationInjectedActivity extends NavHostActivity implements GeneratedComponentManager<Object> {
  public volatile ActivityComponentManager componentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;

  public ServiceStationInjectedActivity() {
    // Registering in the constructor puts the listener in place before the activity's context
    // becomes available.
    addOnContextAvailableListener(new ServiceStationActivityContextListener(this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile read skips the lock once the manager exists, and the
    // second check inside the lock stops two threads each creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

}
