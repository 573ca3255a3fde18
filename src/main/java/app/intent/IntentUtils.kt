/*
 * Context and fragment extensions that hand work to other activities (the store page, a text share
 * chooser, the phone dialer) or show a DialogFragment. Each launcher handles failure differently.
 * The store page retries with a web URL when no app takes the market scheme. Dialing discards any
 * exception. Sharing lets exceptions reach the caller. The BaseFragment overload delegates to the
 * FragmentActivity overload through the host activity.
 */
package app.intent

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.bratanex.guiarepsol.base.ui.BaseFragment

fun Context.openStorePage() {
    try {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=${packageName}")
            ),
        )
    } catch (e: ActivityNotFoundException) {
        // This branch runs when no installed app handles the market: scheme. It opens the same
        // package id as an https store page instead.
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=${packageName}")
            ),
        )
    }
}

/**
 * The chooser gets a null title. No exception handling is done here, so launch failures reach the
 * caller.
 */
fun Context.shareText(message: String) =
    startActivity(
        Intent.createChooser(
            Intent(Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_TEXT, message)
                .setType("text/plain"),
            null,
        ),
    )

fun Context.dialPhone(phoneNumber: String) {
    // runCatching swallows any failure, such as a missing dialer app, so the call then does
    // nothing and reports nothing.
    runCatching {
        startActivity(
            Intent(Intent.ACTION_DIAL).setData(
                Uri.parse("tel:$phoneNumber"),
            ),
        )
    }
}

/**
 * The dialog is shown with a null tag, so it cannot later be found by tag in the fragment manager.
 */
fun FragmentActivity.showDialog(dialog: DialogFragment) =
    dialog.show(supportFragmentManager, null)

fun BaseFragment.showDialog(dialog: DialogFragment) {
    // This does nothing when activity is null.
    activity?.showDialog(dialog)
}
