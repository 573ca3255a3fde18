package ui.search.activity;

import androidx.lifecycle.ViewModelProvider;

import hilt.component.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.a_2;

import navigation.BaseActivity;

import viewmodels.ViewModelFactories;

public abstract class SearchLocationActivityBase extends BaseActivity implements GeneratedComponentManager {

    public volatile a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected;


    public SearchLocationActivityBase() {
        super();

        this.injected = false;
        // Registered in the constructor so injection runs once a context exists, before onCreate.
        this.addOnContextAvailableListener(new SearchLocationContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, so there is at most one per activity.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new a_2(this);
                }
            }
        }

       return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.createForActivity(this, super.getDefaultViewModelProviderFactory());
    }

}
