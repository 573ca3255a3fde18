/*
 * Gives the route-editing fragment a context wrapper and injects it on first attach.
 * initContextWrapper builds the wrapper once from the host context; getContext and
 * onGetLayoutInflater hand out wrapper-based contexts; inject casts the component from
 * generatedComponent to the route-edit fragment injector.
 */
package obbevel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.interop.AppUtils;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import com.bratanex.guiarepsol.base.presentation.LocationPermissionBaseFragment;
import com.bratanex.guiarepsol.features.route.edition.ui.EditRouteFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Injection is routed through inject, so the two attach paths and any other caller share one
 * guard.
 */
public abstract class EditRouteInjectedFragment extends LocationPermissionBaseFragment {
    /**
     * Created on the first attach or getContext and kept from then on.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Taken from the context-fix flag when the wrapper is built; while true, getContext keeps
     * returning the wrapper after the host context turns null.
     */
    public boolean contextReady;
    public boolean injected = false;

    private void initContextWrapper() {
        // Only the first call builds anything, so contextReady reflects the host context at that
        // moment.
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @CallSuper
    @Override
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // An existing wrapper must resolve to the same activity as this attach; attaching to
        // another activity fails here.
        AppUtils.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        inject();
    }

    @CallSuper
    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public final Context getContext() {
        // Unattached and with contextReady false, callers get null rather than a wrapper built
        // over a null context.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the base inflater over a wrapper built from it, so inflated views get this
        // fragment's wrapped context.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void inject() {
        // The flag is set before the call, so a repeat attach or a retry after a failed cast does
        // not inject again.
        if (!injected) {
            injected = true;
            ((EditRouteFragmentInjector) generatedComponent()).injectEditRoute((EditRouteFragment) this);
        }
    }

}
