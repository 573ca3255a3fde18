/*
 * Declares the one call that receives a ConfirmationChangePassFragment so its dependencies can be
 * injected.
 */
package app.auth.injection;

import com.bratanex.guiarepsol.features.auth.pass.change.confirmation.ui.ConfirmationChangePassFragment;

public interface ConfirmationChangePassInjector {

    void inject(ConfirmationChangePassFragment confirmationChangePassFragment);
}
