/*
 * Hilt wiring for the discover fragment. Each onAttach overload wraps the base context in a
 * fragment-bound wrapper, then injects the fragment once through the component returned by the
 * inherited generatedComponent. getContext and the layout inflater both hand out that wrapper, so
 * views and callers see the component's context.
 */
package app.injector;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;


import com.bratanex.guiarepsol.base.presentation.LocationPermissionBaseFragment;
import com.bratanex.guiarepsol.features.discover.main.ui.DiscoverFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class DiscoverFragmentBase extends LocationPermissionBaseFragment {
    public ViewComponentManager.FragmentContextWrapper _componentContext;

    public boolean _contextReady;
    /**
     * Guards inject so the fragment is injected once, even when both onAttach overloads run.
     */
    public boolean injected = false;

    private void ensureComponentContext() {
        if (_componentContext == null) {
            // Created once and reused; the flag read alongside it decides whether getContext may
            // still return the wrapper after the base context is gone.
            _componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            _contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        return localInflater
                .cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public final void inject() {
        if (!injected) {
            // The flag is set before the cast and the call, so a failing cast is not retried on
            // the next attach.
            injected = true;
            ((DiscoverFragmentInjector) generatedComponent()).inject( ((DiscoverFragment) this));
        }
    }

    @Override
    public final Context getContext() {
        // Returns null before the first attach, and after detach unless the flag is set.
        if (super.getContext() == null && !_contextReady) {
            return null;
        } else {
            ensureComponentContext();
            return _componentContext;
        }
    }

    @CallSuper
    @MainThread
    @Override

    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper componentContext = this._componentContext;
        // Rejects an attach to a different activity than the one the existing wrapper was made
        // for.
        Preconditions.checkState(componentContext == null
                || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }

    @CallSuper
    @Override

    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }
}
