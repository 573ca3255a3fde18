/*
 * Hosts every screen of the app in a Compose view, wrapping it in a scaffold with a modal bottom
 * sheet, a toolbar slot and the screen content. Subclasses fill the `Toolbar`, `ModalBottomSheet`
 * and `ScreenContent` slots, then receive `onViewReady` after the composition is set. The
 * back-press callback, registered in `onAttach`, routes through `onSystemBackHandlerTap`. Alerts
 * from view models reach the activity through `observeAlerts`.
 */
package com.bratanex.guiarepsol.base.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.bratanex.guiarepsol.base.presentation.BaseViewModel
import com.bratanex.guiarepsol.base.ui.compose.ModalBottomSheetScaffold
import com.bratanex.guiarepsol.ui.compose.RdsScaffold
import app.interop.ActivityAlerts
import design.RdsScreen
import java.util.concurrent.atomic.AtomicBoolean

abstract class BaseFragment : Fragment(), RdsScreen {
    /**
     * Outlives view recreation: `getAndSet(true)` yields false on the first `onViewCreated` and
     * true on every later one, for example after returning from the back stack.
     */
    private val created = AtomicBoolean(false)

    /**
     * The lambda calls `requireActivity`, which throws while the fragment is detached.
     */
    private val alertDisplay = TransientAlertDisplay {
        ActivityAlerts.from(requireActivity())
    }

    open val systemBarsConfig: SystemBarsConfig by systemBarsConfig()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Passing `this` as lifecycle owner ties the callback to the fragment's lifecycle.
        // `remove()` must run before `onBackPressed`, or the dispatcher would hand the press back
        // to this same callback.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            onSystemBackHandlerTap {
                remove()
                requireActivity().onBackPressed()
            }
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cast in `onViewCreated` relies on this override being final and always returning a
        // `ComposeView`.
        return ComposeView(requireContext())
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val content = requireView() as ComposeView
        // Disposes the composition with the fragment's view lifecycle rather than on window
        // detach.
        content.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        content.setContent {
            BaseFragmentContent()
        }
        onViewReady(savedInstanceState, created.getAndSet(true))
    }

    /**
     * Handles the system back press; [goBack] unregisters the callback and performs the default back navigation.
     */
    open fun onSystemBackHandlerTap(goBack: () -> Unit) {
        goBack()
    }

    abstract fun onViewReady(savedInstanceState: Bundle?, hasBeenCreatedBefore: Boolean)

    /**
     * Registers a BaseViewModel to handle alerts
     * @receiver the ViewModel to be observed
     */
    fun BaseViewModel<*, *, *>.observeAlerts() {
        // Uses `viewLifecycleOwner`, so call it only once the view exists, such as from
        // `onViewReady`.
        alertsLiveData.observe(viewLifecycleOwner, alertDisplay.value::onError)
    }

    @Composable
    open fun Toolbar() {
    }

    @Composable
    open fun ModalBottomSheet(sheetState: ModalBottomSheetState) {
    }

    @Composable
    private fun BaseFragmentContent() {
        RdsScaffold {
            val systemUiController = rememberSystemUiController()
            // Keyed on the controller, the colours are applied once per composition, and disposal
            // leaves them unchanged.
            DisposableEffect(systemUiController) {
                systemUiController.setStatusBarColor(systemBarsConfig.statusBarColor)
                systemUiController.setNavigationBarColor(systemBarsConfig.navigationBarColor)
                onDispose {}
            }
            ModalBottomSheetScaffold(
                state = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden),
                sheetContent = {
                    Box(modifier = Modifier.defaultMinSize(minHeight = 1.dp)) {
                        ModalBottomSheet(it)
                    }
                },
                content = {
                    Column(verticalArrangement = Arrangement.Top) {
                        Toolbar()
                        ScreenContent()
                    }
                }
            )
        }
    }
}
