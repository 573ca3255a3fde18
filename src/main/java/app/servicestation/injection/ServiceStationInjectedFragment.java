/*
 * Base fragment that injects a ServiceStationFragment when it attaches and hands out a context
 * wrapper in place of the host context. Both onAttach overloads build the wrapper, then inject
 * once behind the injected flag. getContext and onGetLayoutInflater return wrapper-based contexts.
 * The component manager is created lazily under a lock and reused for the fragment's life.
 */
package app.servicestation.injection;

import hilt.component.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import com.bratanex.guiarepsol.base.ui.BaseFragment;
import com.bratanex.guiarepsol.features.places.servicestation.ui.ServiceStationFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class ServiceStationInjectedFragment extends BaseFragment implements GeneratedComponentManager {
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  /**
   * Built once from the host context, on first attach or first getContext, and reused after that.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;
  /**
   * Read from the context-fix flag when the wrapper is built; while true, getContext keeps
   * returning the wrapper even after the host context turns null.
   */
  public boolean contextReady;
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile field lets later calls skip the lock, and the inner
    // check stops a second manager from being created by a racing thread.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void initContextWrapper() {
    // Only the first call builds the wrapper; contextReady is taken from the same host context at
    // that moment and is not updated later.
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
    // An existing wrapper must belong to the activity now passed in; attaching to a different
    // activity fails this check.
    Preconditions.checkState(
            contextWrapper == null
                    || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                    + " should not be retained.");
    initContextWrapper();
    // Either overload may run first; the flag makes whichever arrives first the only one that
    // injects, and the cast fails unless this is a ServiceStationFragment.
    if (!injected) {
      injected = true;
      ((ServiceStationFragmentInjector) generatedComponent())
              .injectServiceStationFragment((ServiceStationFragment) this);
    }
  }

  @CallSuper
  @Override
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((ServiceStationFragmentInjector) generatedComponent())
              .injectServiceStationFragment((ServiceStationFragment) this);
    }
  }

  @Override
  public final Context getContext() {
    // Before attach there is no host context, so with contextReady false callers get null instead
    // of a wrapper around nothing.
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
    // Clones the base inflater over a wrapper built from it, so views it inflates receive this
    // fragment's wrapped context rather than the bare one.
    return inflater.cloneInContext(
            (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

}
