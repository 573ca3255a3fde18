/*
 * Base fragment that adds Hilt injection to its subclass. It lazily creates a
 * FragmentComponentManager and wraps the fragment's context in a FragmentContextWrapper. On the
 * first attach it casts the generated component to PassRecoveryInjector and injects the fragment.
 * Both onAttach overloads run this once-only step after super.onAttach, and getContext,
 * onGetLayoutInflater and the view model factory all go through Hilt helpers.
 */
package app.passrecovery.hilt;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import app.interop.AppUtils;

import com.bratanex.guiarepsol.base.ui.BaseFragment;
import com.bratanex.guiarepsol.features.auth.pass.recovery.ui.PassRecoveryFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import hilt.component.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class PassRecoveryFragmentBase extends BaseFragment implements GeneratedComponentManager<Object>{

  /**
   * Built once by initContextWrapper and kept afterwards; onAttach(Activity) compares its activity
   * with each new one.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Set from isFragmentGetContextFixDisabled; when true, getContext returns the wrapper even while
   * the base context is null.
   */
  public boolean contextReady;

  /**
   * Volatile so a thread that skips the lock in generatedComponent sees a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent(){
    if(componentManager == null){
      synchronized(componentLock){
        if(componentManager == null){
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void initContextWrapper(){
    if(contextWrapper == null){
      final Context context = super.getContext();
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  @MainThread
  @CallSuper
  public final void onAttach(Activity activity){
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
    // Reattaching to the same activity passes, while a retained fragment attached to a different
    // activity fails this check.
    AppUtils.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper)
            == activity, "onAttach called multiple times with different Context! Hilt Fragments "
        + "should not be retained.");
    initContextWrapper();
    if(!injected){
      injected = true;
      ((PassRecoveryInjector)generatedComponent()).inject((PassRecoveryFragment)this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(final Bundle bundle){
    final LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // Clones the inflater with a wrapper around it, so views inflated by this fragment get that
    // context.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  @CallSuper
  public final void onAttach(final Context context2){
    super.onAttach(context2);

    this.initContextWrapper();
    if(!this.injected){
      this.injected = true;
      final PassRecoveryInjector passRecoveryInjector = (PassRecoveryInjector)this.generatedComponent();
      passRecoveryInjector.inject((PassRecoveryFragment)this);
    }
  }

  @Override
  public final Context getContext(){
    // Before attach with the flag false this returns null; with the flag true it goes on and
    // builds the wrapper from a null base context.
    if(super.getContext() == null && !this.contextReady){
      return null;
    }
    this.initContextWrapper();
    return this.contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory(){
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
