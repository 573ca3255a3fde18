/*
 * Opens the change-password screen for a recover-account deep link. handle accepts only a
 * DeepLinkTarget.RecoverAccountTarget and needs a current activity from ActivityProvider. It wraps
 * the target id in ChangePasswordArguments and starts ChangePasswordActivity with no transition
 * animation.
 */
package app.deeplink

import android.content.Intent
import app.presentation.ActivityProvider
import com.bratanex.guiarepsol.features.auth.pass.change.main.presentation.ChangePasswordArguments
import com.bratanex.guiarepsol.features.auth.pass.change.main.ui.ChangePasswordActivity
import util.ActivityUtils

class ChangePasswordNavigator(
    val navigator: ActivityProvider,
) : DeepLinkHandler {

    override suspend fun handle(target: DeepLinkTarget): Boolean {
        // Any other target type returns false, so the link is reported as not handled here.
        if (target !is DeepLinkTarget.RecoverAccountTarget) {
            return false
        }

        // With no current activity nothing can be started, so the link also counts as unhandled.
        val activity = navigator.activity
            ?: return false

        val arguments = ChangePasswordArguments(
            target.id,
        )

        activity.startActivity(
            Intent(activity, ChangePasswordActivity::class.java).putExtra("extra:arguments", arguments),
            ActivityUtils.getOptionsNoAnimation(activity).toBundle(),
        )

        return true
    }
}
