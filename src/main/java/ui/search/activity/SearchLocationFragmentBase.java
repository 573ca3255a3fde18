/*
 * Hilt-style base for the search location fragment. It builds a fragment component manager lazily
 * and wraps the host context, which getContext and the layout inflater then expose. On first
 * attach it injects itself through the generated component. The wrapper is created in onAttach
 * before injection, and the injected flag limits injection to one run across both onAttach
 * overloads.
 */
package ui.search.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;

import app.interop.AppUtils;

import com.bratanex.guiarepsol.base.ui.BaseFragment;
import com.bratanex.guiarepsol.features.explore.search.ui.SearchLocationFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class SearchLocationFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {

    /**
     * Created at most once, by generatedComponent under componentLock; volatile so the unlocked
     * check sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Set from Hilt's getContext fix flag; when true, getContext keeps returning the wrapper after
     * the base context is gone.
     */
    public boolean hasBaseContext;
    public final Object componentLock = new Object();
    public boolean injected;

    public SearchLocationFragmentBase() {
        super();
        this.hasBaseContext = false;
        this.injected = false;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check avoids the lock once the manager exists, and the
        // inner one prevents two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();


            // Kept after the first call, so the wrapper stays bound to the context seen at first
            // attach.
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            this.hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;

        // The condition holds when no wrapper exists yet or the wrapper's activity is this one;
        // reattaching to another activity is reported.
        AppUtils.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        this.ensureContextWrapper();

        // Only SearchLocationFragment may extend this class, because the injector receives this
        // cast to that type.
        if (!this.injected) {
            this.injected = true;
            ((SearchLocationFragmentInjector)this.generatedComponent())
                    .injectSearchLocation((SearchLocationFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);

        this.ensureContextWrapper();

        if (!this.injected) {
            this.injected = true;
            ((SearchLocationFragmentInjector)this.generatedComponent())
                    .injectSearchLocation((SearchLocationFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when detached and the fix flag was false; otherwise the wrapper is
        // created if needed and returned.
        if (super.getContext() == null && !this.hasBaseContext) {
            return null;
        }
        this.ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
