/*
 * Abstract fragment base that sets up dependency injection for a ConfirmationChangePassFragment.
 * On attach, it wraps the host context once. It then gets a component from a lazily built
 * FragmentComponentManager, casts it to ConfirmationChangePassInjector and injects the fragment a
 * single time. getContext, onGetLayoutInflater and the ViewModel factory all hand out that wrapper
 * or that component, so they rely on attach having run first.
 */
package app.auth.injection;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import com.bratanex.guiarepsol.base.ui.BaseFragment;
import com.bratanex.guiarepsol.features.auth.pass.change.confirmation.ui.ConfirmationChangePassFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltConfirmationChangePassFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    public FragmentContextWrapper contextWrapper;
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field means at most one FragmentComponentManager
        // is built, even when the first calls come from several threads.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void inject() {
        // Runs its body once. It reads super.getContext() rather than this.getContext(), because
        // the override below calls back into this method and would recurse.
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper contextWrapper = this.contextWrapper;
        // A repeat attach passes only if it comes from the same activity the existing wrapper was
        // built for. A retained fragment moved to a new activity fails here.
        Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        inject();
        // Both onAttach overloads can run during one attach. This flag limits the component's
        // inject call to once per instance. The cast assumes the concrete object is a
        // ConfirmationChangePassFragment.
        if (!injected) {
            injected = true;
            ((ConfirmationChangePassInjector) generatedComponent()).inject((ConfirmationChangePassFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries a context wrapper for this fragment, so views inflated through it see
        // that wrapper.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        inject();
        if (!injected) {
            injected = true;
            ((ConfirmationChangePassInjector) generatedComponent()).inject((ConfirmationChangePassFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // Not attached yet: return null unless the fix is disabled.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        inject();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so ViewModels for this fragment can be supplied by the
        // injection component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
