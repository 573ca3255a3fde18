package app.route.hilt;

import androidx.lifecycle.ViewModelProvider;

import app.hilt.ViewModelFactories;
import app.navigation.NavigationActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Injection is registered in the constructor and runs from the context-available callback, at most
 * once per instance.
 */
public abstract class HiltRouteSummaryActivity extends NavigationActivity implements sb.b {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltRouteSummaryActivity() {
        addOnContextAvailableListener(new RouteSummaryContextListener(this));
    }

    /**
     * Double-checked locking gives exactly one ActivityComponentManager even if B() is reached
     * from several threads.
     */
    @Override // sb.b
    public final Object B() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.B();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The base factory is wrapped rather than replaced.
        return ViewModelFactories.activityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
