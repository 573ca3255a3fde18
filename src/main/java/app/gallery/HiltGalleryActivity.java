/*
 * Base activity that lazily creates one Hilt ActivityComponentManager and hands out its component.
 * The constructor registers a listener that injects once, when a Context becomes available.
 * ViewModels are built by Hilt's activity factory, wrapped around the default factory.
 */
package app.gallery;

import androidx.lifecycle.ViewModelProvider;

import hilt.component.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import app.navigation.NavHostActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltGalleryActivity extends NavHostActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public HiltGalleryActivity() {
        // Registering in the constructor ensures the listener is in place before the activity
        // receives its Context.
        addOnContextAvailableListener(new GalleryContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read lets the fast path skip the lock, and the
        // second check under the lock stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    /**
     * Set by GalleryContextListener so that injection runs at most once per activity instance.
     */
    public boolean injected = false;
}
