/*
 * Activity base that lazily builds one Hilt ActivityComponentManager and wires injection to
 * context availability. The constructor registers an ActivityContextListener, which calls
 * generatedComponent() and injects on the first context. The manager is created with
 * double-checked locking on componentLock, and the volatile field publishes it to other threads.
 */
package filters;

import androidx.lifecycle.ViewModelProvider;

import app.navigation.NavHostActivity;

import hilt.component.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class InjectableActivity extends NavHostActivity implements GeneratedComponentManager<Object> {
   public final Object componentLock;
   public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
   public boolean injected;

   @Override
   public final Object generatedComponent() {
      if (this.componentManager == null) {
         synchronized(this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
            }
         }
      }

      Object component = this.componentManager.generatedComponent();
      return component;
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public InjectableActivity() {
      this.componentLock = new Object();
      this.injected = false;
      // Registered in the constructor so the listener is in place before the activity receives its
      // context.
      this.addOnContextAvailableListener(new ActivityContextListener(this));
   }
}
