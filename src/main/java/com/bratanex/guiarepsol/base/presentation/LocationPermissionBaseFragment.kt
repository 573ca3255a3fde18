/*
 * Lets subclassing fragments request fine location permission and open the app's system settings
 * page, then report back through callbacks. Both launchers are registered once during
 * construction, which registerForActivityResult requires before the fragment is created. Each
 * request stores its caller's callback in a field that the launcher's result lambda reads when the
 * result arrives, so only the latest caller is notified.
 */
package com.bratanex.guiarepsol.base.presentation

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.presentation.InjectableFragment

abstract class LocationPermissionBaseFragment : InjectableFragment() {
  /**
   * These start as no-ops, so a result that arrives with no callback stored does nothing.
   */
  private var permissionResultCallback: (Boolean) -> Unit
  private var settingsReturnCallback: () -> Unit

  val permissionLauncher: ActivityResultLauncher<String>

  val settingsLauncher: ActivityResultLauncher<Intent>

  init {
    this.permissionResultCallback = {
    }
    this.settingsReturnCallback = {
    }
    this.permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
      this.permissionResultCallback.invoke(granted)
    }
    // The settings screen's result is ignored. The callback only signals that the user has
    // returned.
    this.settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
      this.settingsReturnCallback.invoke()
    }
  }

  fun requestLocationPermission(onResult: (Boolean) -> Unit) {
    this.permissionResultCallback = onResult
    // onResult receives true when the permission is granted, and false otherwise.
    this.permissionLauncher.launch("android.permission.ACCESS_FINE_LOCATION")
  }

  fun openAppSettings(onContinue: () -> Unit) {
    this.settingsReturnCallback = onContinue
    // Targets this app's details page through a package: URI. requireContext throws if the
    // fragment is not attached.
    val intent = Intent(
      "android.settings.APPLICATION_DETAILS_SETTINGS",
      Uri.fromParts("package", this.requireContext().getPackageName(), null)
    )
    this.settingsLauncher.launch(intent)
  }
}
