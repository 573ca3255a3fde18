/*
 * Hosts the service station screen. It builds its view model through an injected factory and draws
 * a toolbar with a bookmark toggle, plus content rendered from the view model's live state. User
 * callbacks are forwarded to the view model as ServiceStationAction values. Events coming back
 * through actionsLiveData become side effects: dialing a phone, opening a URL in custom tabs, or
 * launching the manage-saved-places activity, whose result goes to a callback stored just before
 * the launch.
 */
package com.bratanex.guiarepsol.features.places.servicestation.ui

import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.base.customtabs.CustomTabsManager
import com.bratanex.guiarepsol.base.presentation.resultContract
import com.bratanex.guiarepsol.base.ui.toolbarNavigationIcon
import com.bratanex.guiarepsol.features.places.saved.manage.presentation.ManageSavedPlacesArgs
import com.bratanex.guiarepsol.features.places.saved.manage.presentation.ManageSavedPlacesResult
import com.bratanex.guiarepsol.features.places.saved.manage.ui.ManageSavedPlacesActivity
import com.bratanex.guiarepsol.features.places.servicestation.presentation.ServiceStationAction
import com.bratanex.guiarepsol.features.places.servicestation.presentation.ServiceStationEvent
import com.bratanex.guiarepsol.features.places.servicestation.presentation.ServiceStationViewModel
import com.bratanex.guiarepsol.ui.compose.Action
import com.bratanex.guiarepsol.ui.compose.RdsToolbar
import com.bratanex.guiarepsol.ui.compose.observeAsState
import app.intent.dialPhone
import javax.inject.Inject
import app.servicestation.injection.ServiceStationComponent
import app.servicestation.injection.ServiceStationInjectedFragment
import servicestation.ServiceStationPage
import servicestation.ServiceStationViewModelFactory

class ServiceStationFragment : ServiceStationInjectedFragment(), ServiceStationComponent {

  @Inject
  lateinit var viewModelFactory: ServiceStationViewModelFactory
  /**
   * The factory producer is only invoked when the view model is first read, so viewModelFactory
   * must be injected by then or the lateinit read throws.
   */
  private val viewModel by viewModels<ServiceStationViewModel>(
    factoryProducer = { viewModelFactory }
  )

  /**
   * Lazy because requireContext works only once the fragment is attached; onCreate first creates
   * it when registering it as a lifecycle observer.
   */
  private val customTabsManager by lazy { CustomTabsManager(requireContext()) }

  @Composable
  override fun Toolbar() {
    val state = viewModel.viewStateLiveData.observeAsState().value

    RdsToolbar(
      null,
      navigationIcon = toolbarNavigationIcon(),
      actions = listOf(
        Action.IconAction(if (state?.isSaved == true) R.drawable.ic_bookmark_on else R.drawable.ic_bookmark, {
          viewModel.handleEvent(ServiceStationAction.ToggleBookmark.instance)
        })
      )
    )
  }

  @Composable
  override fun ScreenContent() {
    // Nothing is drawn until the view model has posted a first state.
    val state = viewModel.viewStateLiveData.observeAsState().value ?: return

    serviceStationScreen(
      state = state,
      actions = this
    )
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    lifecycle.addObserver(customTabsManager)
  }

  override fun onViewReady(
    savedInstanceState: Bundle?,
    viewStateRestored: Boolean
  ) {
    viewModel.actionsLiveData.observe(viewLifecycleOwner) { handleAction(it) }

    viewModel.observeAlerts()

    // The view model is asked to load only for a fresh view; when view state was restored, no
    // reload is triggered.
    if (!viewStateRestored) {
      viewModel.load()
    }
  }

  override fun onOpenInMaps() {
    viewModel.handleEvent(ServiceStationAction.OpenInMaps.instance)
  }

  override fun onPageSelected(page: ServiceStationPage) {
    viewModel.handleEvent(ServiceStationAction.PageSelected(page))
  }

  override fun onPayInWaylet() {
    viewModel.handleEvent(ServiceStationAction.PayInWaylet.instance)
  }

  override fun onCallPhone() {
    viewModel.handleEvent(ServiceStationAction.CallPhone.instance)
  }

  /** ||
   || Action Handling
   ||*/

  private fun handleAction(action: ServiceStationEvent) {
    when (action) {
      is ServiceStationEvent.DialPhone -> {
        // Opens the dialer with action.phone.
        requireContext().dialPhone(action.phone)
      }
      is ServiceStationEvent.OpenUrl -> {
        // open url in custom tabs
        customTabsManager.launchUrl(Uri.parse(action.url))
      }
      is ServiceStationEvent.LaunchManageSaved -> {
        launchManageSaved(action)
      }
    }
  }

  private fun launchManageSaved(action: ServiceStationEvent.LaunchManageSaved) {
    // The event's callback is stored before launching so the launcher's result lambda can deliver
    // the result to it; each launch replaces the previous callback.
    onManagedSavedPlacesResult = action.onResult
    manageSavedPlacesLauncher.launch(action.args)
  }

  /**
   * Registered in a property initializer, during construction, because registerForActivityResult
   * must be called before the fragment is created. A null result is dropped.
   */
  private val manageSavedPlacesLauncher: ActivityResultLauncher<ManageSavedPlacesArgs> = registerForActivityResult(
    contract = ManageSavedPlacesActivity.resultContract.resultContract<ManageSavedPlacesArgs, ManageSavedPlacesResult>()
  ) { result ->
    result ?: return@registerForActivityResult
    onManagedSavedPlacesResult(result)
  }

  /**
   * Starts as a no-op, so a result arriving before any launch stored a callback does nothing.
   */
  private var onManagedSavedPlacesResult: (ManageSavedPlacesResult) -> Unit = {}
}
