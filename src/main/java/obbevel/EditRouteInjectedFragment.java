package obbevel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.interop.y_2;

import com.bratanex.guiarepsol.base.presentation.LocationPermissionBaseFragment;
import com.bratanex.guiarepsol.features.route.edition.ui.EditRouteFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

/**
 * Injection is routed through getViewModel, so the two attach paths and any other caller share one
 * guard.
 */
public abstract class EditRouteInjectedFragment extends LocationPermissionBaseFragment {
    public ViewComponentManager$FragmentContextWrapper contextWrapper;
    public boolean contextReady;
    public boolean injected = false;

    /**
     * The wrapper is built once, from the first attached context, and reused for the fragment's
     * lifetime.
     */
    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = new ViewComponentManager$FragmentContextWrapper(super.getContext(), this);
            contextReady = nb.a_2.a(super.getContext());
        }
    }

    @CallSuper
    @Override
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects re-attachment to a different activity. The condition holds only with no wrapper
        // yet or a matching activity.
        y_2.b(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        getViewModel();
    }

    @CallSuper
    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initContextWrapper();
        getViewModel();
    }

    @Override
    public final Context getContext() {
        // Null only while detached with contextReady false. Otherwise the existing wrapper is
        // returned.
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
        // A fresh wrapper per inflater makes inflated views resolve against this fragment.
        return inflater.cloneInContext(
                new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }

    @Override
    public final void getViewModel() {
        // Both onAttach overloads call this during one attach. The flag keeps injection to exactly
        // one call.
        if (!injected) {
            injected = true;
            ((EditRouteFragmentInjector) B()).injectEditRouteFragment((EditRouteFragment) this);
        }
    }

}
