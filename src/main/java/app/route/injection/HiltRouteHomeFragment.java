package app.route.injection;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import app.interop.y_2;

import com.bratanex.guiarepsol.base.ui.BaseFragment;
import com.bratanex.guiarepsol.features.route.home.ui.RouteHomeFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import dagger.hilt.android.internal.managers.f_2;

/**
 * Subclasses must be RouteHomeFragment, since attach casts this to it to inject members once.
 */
public abstract class HiltRouteHomeFragment extends BaseFragment implements sb.b {
    public ViewComponentManager$FragmentContextWrapper contextWrapper;
    public boolean disableGetContextFix;
    public volatile f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Double-checked locking: the volatile field lets unlocked reads see a fully built manager, so
     * only one is ever created.
     */
    @Override
    public final Object B() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new f_2(this);
                }
            }
        }
        return componentManager.B();
    }

    /**
     * Creates the wrapper only on the first call; later calls keep it bound to that first context.
     */
    public final void inject() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = new ViewComponentManager$FragmentContextWrapper(context, this);
            disableGetContextFix = nb.a_2.a(super.getContext());
        }
    }

    @Override
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager$FragmentContextWrapper contextWrapper = this.contextWrapper;
        // Fails if attached again to a different activity, because the kept wrapper still refers
        // to the first one.
        y_2.b(
            contextWrapper == null || f_2.b(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        inject();
        // The flag limits injection to one run, even when both onAttach overloads fire for one
        // attach.
        if (!injected) {
            injected = true;
            ((RouteHomeFragmentInjector) B()).inject((RouteHomeFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment get a context wrapped around the fragment.
        return inflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        inject();
        if (!injected) {
            injected = true;
            ((RouteHomeFragmentInjector) B()).inject((RouteHomeFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // Not attached yet: return null unless the fix is disabled.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        // Past the null check, the wrapper is created if needed and returned instead of the host
        // context.
        inject();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return pb.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }
}
