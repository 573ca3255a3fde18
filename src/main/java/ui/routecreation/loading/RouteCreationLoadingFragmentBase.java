/*
 * Hilt-style base for the route-creation loading fragment. It builds a fragment component manager
 * lazily and wraps the host context, so that getContext and the layout inflater expose that
 * wrapper. On first attach it casts the generated component to a loading listener and calls
 * onLoadingFinished. The context wrapper is built in onAttach before the component is used, and
 * the injected flag limits the callback to one run across both onAttach overloads.
 */
package ui.routecreation.loading;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import hilt.component.GeneratedComponentManager;

import app.interop.AppUtils;

import com.bratanex.guiarepsol.base.ui.BaseFragment;
import com.bratanex.guiarepsol.features.route.creation.loading.ui.RouteCreationLoadingFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class RouteCreationLoadingFragmentBase extends BaseFragment implements GeneratedComponentManager {

    /**
     * Created at most once, by generatedComponent under componentLock; volatile so the unlocked
     * first check sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Set from Hilt's getContext fix flag; when true, getContext returns the wrapper even after
     * the base context is gone.
     */
    public boolean hasBaseContext;
    public final Object componentLock = new Object();
    public boolean injected;

    public RouteCreationLoadingFragmentBase() {
        super();
        this.hasBaseContext = false;
        this.injected = false;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner one stops two threads from both creating it.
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


            // Built only once, so the wrapper stays tied to the context from the first attach;
            // later calls return early.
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

        // The condition holds when no wrapper exists yet or the existing wrapper's activity is
        // this one, so reattaching to a different activity is reported.
        AppUtils.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        this.ensureContextWrapper();

        // androidx's onAttach(Context) can also call onAttach(Activity), so this flag keeps the
        // callback to one call per instance.
        if (!this.injected) {
            this.injected = true;
            RouteCreationLoadingListener listener = (RouteCreationLoadingListener) this.generatedComponent();
            RouteCreationLoadingFragment fragment = (RouteCreationLoadingFragment) this;
            listener.onLoadingFinished();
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
            RouteCreationLoadingListener listener = (RouteCreationLoadingListener) this.generatedComponent();
            RouteCreationLoadingFragment fragment = (RouteCreationLoadingFragment) this;
            listener.onLoadingFinished();
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when detached and the fix flag was false; otherwise the wrapper is
        // created on demand and returned.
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
