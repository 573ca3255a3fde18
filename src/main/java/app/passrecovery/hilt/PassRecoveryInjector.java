package app.passrecovery.hilt;

import com.bratanex.guiarepsol.features.auth.pass.recovery.ui.PassRecoveryFragment;

/**
 * Used by {@link PassRecoveryFragmentBase} to inject the {@link PassRecoveryFragment}
 * when it is first attached.
 *
 * @see PassRecoveryFragmentBase
 */
public interface PassRecoveryInjector{
  /**
   * Called at most once per fragment, guarded by the base's injected flag.
   */
  void inject(PassRecoveryFragment fragment);
}
