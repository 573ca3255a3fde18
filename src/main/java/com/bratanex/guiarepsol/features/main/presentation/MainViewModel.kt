/*
 * Runs the start-up checks for the main screen and reports their outcomes as MainAction values for
 * the activity to act on. load performs two independent checks: a version-update lookup in a
 * coroutine, and a notification-permission check that runs straight away. Because of this,
 * permission actions can be sent before the update dialog action.
 */
package com.bratanex.guiarepsol.features.main.presentation

import android.Manifest
import android.os.Build
import androidx.lifecycle.viewModelScope
import com.bratanex.guiarepsol.base.presentation.BaseViewModel
import com.bratanex.guiarepsol.base.presentation.PermissionStatus
import com.bratanex.guiarepsol.domain.models.configuration.VersionUpdate
import app.dispatch.DispatcherProvider
import com.bratanex.guiarepsol.domain.usecases.config.GetVersionUpdate
import app.presentation.ErrorFactory
import app.presentation.Navigator
import app.presentation.ScreenProvider
import app.presentation.UiState
import kotlinx.coroutines.launch
import app.main.presentation.MainDefaultHandler

class MainViewModel(
    private val permissionsChecker: ScreenProvider,
    private val getVersionUpdate: GetVersionUpdate,
    dispatchers: DispatcherProvider,
    errorBuilder: ErrorFactory,
    tracker: Navigator
) : BaseViewModel<UiState, Unit, MainAction>(
    dispatchers = dispatchers,
    errorBuilder = errorBuilder,
    tracker = tracker
) {
    override fun initialState(): UiState = MainDefaultHandler.INSTANCE

    /**
     * Called once per fresh activity creation; each call repeats both checks.
     */
    fun load() {
        viewModelScope.launch {
            when (getVersionUpdate()) {
                // Only a Recommended update shows a dialog; every other result is ignored.
                VersionUpdate.Recommended -> {
                    // The dialog's positive button sends OpenStore back through the same action
                    // stream.
                    sendAction(MainAction.ShowUpdateDialog(positiveButtonOnClick = {
                        sendAction(MainAction.OpenStore)
                    }))
                }

                else -> Unit
            }
        }
        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU), so older
        // versions skip the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            when (val status = permissionsChecker.createScreen(Manifest.permission.POST_NOTIFICATIONS)) {
                is PermissionStatus.Denied -> {
                    // Both outcomes of a denial make the activity ask for the permission; only a
                    // Denied status produces an action.
                    sendAction(
                        if (status.shouldShowRationale) {
                            MainAction.NotificationPermissionRequest
                        } else {
                            MainAction.NotificationPermissionDenied
                        }
                    )
                }

                else -> Unit
            }
        }
    }
}
