package app.hilt;

import androidx.lifecycle.ViewModelProvider;

import app.navigation.BaseActivity;

import dagger.hilt.android.internal.managers.a_2;

/**
 * The listener is registered in the constructor, so injection runs as soon as a context is
 * available.
 */
public abstract class InjectableActivity extends BaseActivity implements sb.b {

    public final Object componentLock = new Object();
    public volatile a_2 componentManager;

    public boolean contextReady = false;


    @Override
    public final Object B() {
        // Double-checked locking. volatile ensures other threads see a fully built manager, and
        // only one is ever created.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new a_2(this);
                }
            }
        }

        return componentManager.B();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return pb.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    public InjectableActivity() {
        this.addOnContextAvailableListener(new ActivityContextListener(this));
    }
}
