/*
 * Base fragment for the restaurant detail screen that wires in Hilt. On attach it wraps the base
 * context in a fragment-bound wrapper and injects the fragment once through its generated
 * component. getContext and the layout inflater both hand out that wrapper. The component manager
 * is created lazily under a lock and shared by later calls, and view models come from Hilt's
 * fragment factory.
 */
package app.hilt;

import hilt.component.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import com.bratanex.guiarepsol.base.ui.BaseFragment;
import com.bratanex.guiarepsol.features.places.restaurant.ui.RestaurantDetailFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class InjectableFragment extends BaseFragment implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Set before the first injection, so whichever onAttach overload runs later does not inject
     * again.
     */
    public boolean inject = false;

    public final Object componentLock = new Object();
    public volatile FragmentComponentManager componentManager;
    /**
     * Assigned only when the wrapper is built; while it is false, getContext reports null whenever
     * the fragment has no base context.
     */
    public boolean contextReady;


    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    /**
     * Builds the wrapper only once, from the base context, so later calls return the same
     * instance; the flag is read from that same base context.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @CallSuper
    @MainThread
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper currentWrapper = this.contextWrapper;
        // A wrapper left from an earlier attach must belong to this same activity; attaching to a
        // different activity fails with this message.
        Preconditions.checkState(currentWrapper == null || FragmentComponentManager.findActivity(currentWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        if (!inject) {
            inject = true;
            ((RestaurantDetailFragmentComponent) this.generatedComponent()).injectRestaurantDetail((RestaurantDetailFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflating through the clone gives inflated views the wrapped context instead of the
        // plain one.
        return localInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @CallSuper
    @Override
    public final void onAttach(Context context ) {
        super.onAttach(context);
        this.ensureContextWrapper();
        if (!inject) {
            inject = true;
            ((RestaurantDetailFragmentComponent) this.generatedComponent()).injectRestaurantDetail((RestaurantDetailFragment) this);
        }

    }

    @Override
    public final Context getContext() {
        // Before the first attach the wrapper and flag are unset, so this returns null; after
        // detach it still returns null unless the flag was set.
        if (super.getContext() == null && !contextReady) {
            return null;
        } else {
            ensureContextWrapper();
            return contextWrapper;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());

    }

}
