/*
 * Covers saving a place to a list, saving a shared list as the user's own copy, sharing and
 * deleting that copy, and renaming a list, for a user signed in before each test. Screens are
 * chained by hand. awaitStarted waits for and takes the next intent an activity started, launch
 * opens it, and returnResult waits for the opened activity to finish and passes its result to the
 * caller under the starting intent. bookmark, created and detail wrap the usual entry points,
 * while lists, header and actions read the view models. Lists persist for the length of a test, so
 * each step builds on the ones before it.
 */
package com.bratanex.guiarepsol.features.places.saved

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.features.places.restaurant.presentation.RestaurantDetailArgs
import com.bratanex.guiarepsol.features.places.restaurant.presentation.RestaurantDetailEvent
import com.bratanex.guiarepsol.features.places.restaurant.presentation.RestaurantDetailViewModel
import com.bratanex.guiarepsol.features.places.restaurant.ui.RestaurantDetailActivity
import com.bratanex.guiarepsol.features.places.saved.create.presentation.CreateSavedPlacesListViewModel
import com.bratanex.guiarepsol.features.places.saved.create.ui.CreateSavedPlacesListActions
import com.bratanex.guiarepsol.features.places.saved.create.ui.CreateSavedPlacesListActivity
import com.bratanex.guiarepsol.features.places.saved.detail.presentation.SaveButtonState
import com.bratanex.guiarepsol.features.places.saved.detail.presentation.SavedPlacesHeader
import com.bratanex.guiarepsol.features.places.saved.detail.presentation.SavedPlacesListDetailAction
import com.bratanex.guiarepsol.features.places.saved.detail.presentation.SavedPlacesListDetailArgs
import com.bratanex.guiarepsol.features.places.saved.detail.presentation.SavedPlacesListDetailEvent
import com.bratanex.guiarepsol.features.places.saved.detail.presentation.SavedPlacesListDetailViewModel
import com.bratanex.guiarepsol.features.places.saved.detail.ui.SavedPlacesListDetailActivity
import com.bratanex.guiarepsol.features.places.saved.manage.presentation.ManageSavedPlacesAction
import com.bratanex.guiarepsol.features.places.saved.manage.presentation.ManageSavedPlacesArgs
import com.bratanex.guiarepsol.features.places.saved.manage.presentation.ManageSavedPlacesOutcome
import com.bratanex.guiarepsol.features.places.saved.manage.presentation.ManageSavedPlacesViewModel
import com.bratanex.guiarepsol.features.places.saved.manage.ui.ManageSavedPlacesActivity
import com.bratanex.guiarepsol.features.places.saved.rename.presentation.WeldeTorListEvent
import com.bratanex.guiarepsol.features.places.saved.rename.presentation.WeldeTorListViewModel
import com.bratanex.guiarepsol.features.places.saved.rename.ui.WeldeTorListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import testsupport.AppBackend
import testsupport.awaitUntil
import testsupport.installMapCamera
import testsupport.launch
import testsupport.nextStarted
import testsupport.screen
import testsupport.signIn
import testsupport.viewModel

/** The saved lists' screens, opened as the app opens them, for a signed-in user against the backend stand-in. */
@RunWith(AndroidJUnit4::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SavedListsTest {
    /**
     * Order 0 makes this rule the outer one, so it is set up before the compose rule and torn down
     * after it.
     */
    @get:Rule(order = 0)
    val app = AppBackend()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    /**
     * A getter, so the application context is fetched on each use.
     */
    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    /**
     * A signed-in user (saved lists are per user). A list's map draws nothing under Robolectric (no
     * Play services): camera updates come from a plain factory, as MapsInitializer would install.
     */
    @Before
    fun signedIn() {
        installMapCamera()
        signIn()
    }

    private fun awaitStarted(activity: Activity): Intent {
        awaitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        return nextStarted(activity)!!
    }

    /** Hands [finished]'s result back to [caller], which started it with [intent]. */
    private fun returnResult(caller: Activity, intent: Intent, finished: Activity) {
        // The result is only final once the activity is finishing, so the test waits for that
        // first.
        awaitUntil { finished.isFinishing }
        // Uses the finished activity's own result code and intent, so the caller's result handling
        // sees exactly what the screen set.
        shadowOf(caller).receiveResult(intent, shadowOf(finished).resultCode, shadowOf(finished).resultIntent)
    }

    /** The bookmark of the restaurant's detail: the saved-lists screen for it. */
    private fun bookmark(restaurant: RestaurantDetailActivity): Pair<Intent, ManageSavedPlacesActivity> {
        // The ManageSaved action makes the restaurant detail start the manage-lists screen.
        restaurant.screen().viewModel<RestaurantDetailViewModel>().onAction(RestaurantDetailEvent.ManageSaved)
        val intent = awaitStarted(restaurant)
        // The intent is returned as well, so the caller can later receive the manage screen's
        // result under it.
        return intent to launch(intent)
    }

    /**
     * Looks the view model up again on every call, so the state read is always current.
     */
    private fun ManageSavedPlacesActivity.lists() = screen().viewModel<ManageSavedPlacesViewModel>()

    /**
     * Parses the manage screen's result intent with the screen's own contract; returns null if the
     * contract yields nothing.
     */
    private fun outcome(manage: Activity) = ManageSavedPlacesActivity.resultContract.parseResult(shadowOf(manage).resultIntent)?.outcome

    /** A new list made on the create screen. */
    private fun created(name: String): String {
        // Launched from the contract's intent, the same one the manage screen would start.
        val create = launch<CreateSavedPlacesListActivity>(CreateSavedPlacesListActivity.resultContract.createIntent(context))
        (create.screen() as CreateSavedPlacesListActions).run {
            onNameChanged(name)
            onCreate()
        }
        awaitUntil { create.isFinishing }
        // The !! fails the test if the create screen finished without a list id in its result.
        return CreateSavedPlacesListActivity.resultContract.parseResult(shadowOf(create).resultIntent)!!.listId
    }

    private fun detail(listId: String): Pair<SavedPlacesListDetailActivity, SavedPlacesListDetailViewModel> {
        val activity = launch<SavedPlacesListDetailActivity>(SavedPlacesListDetailActivity.createIntent(context, SavedPlacesListDetailArgs(listId)))
        val model = activity.screen().viewModel<SavedPlacesListDetailViewModel>()
        // Earlier states are not headers, so the test waits until the header has loaded before any
        // cast.
        awaitUntil { model.currentState() is SavedPlacesHeader }
        return activity to model
    }

    /**
     * The cast fails if the state is not a header, so call this only after detail's wait.
     */
    private fun SavedPlacesListDetailViewModel.header() = currentState() as SavedPlacesHeader

    /**
     * Collects every action the model emits from now on into the returned list. LiveData also
     * delivers its latest action straight away, if it has one. Call this before triggering
     * actions; last() then reads the most recent one.
     */
    private fun SavedPlacesListDetailViewModel.actions() = mutableListOf<SavedPlacesListDetailAction>().also { list -> actionsLiveData.observeForever { list += it } }

    @Test
    fun aPlaceIsSavedToAListMadeForItAndRemovedAgain() {
        // This restaurant starts out in no list, and the user has no lists yet.
        val restaurant = launch<RestaurantDetailActivity>(RestaurantDetailActivity.Launcher.createIntent(context, RestaurantDetailArgs("rt_meson_camino")))
        val place = restaurant.screen().viewModel<RestaurantDetailViewModel>()
        awaitUntil { place.currentState().items.isNotEmpty() }
        val (manageIntent, manage) = bookmark(restaurant)
        // Waits for loading to end before asserting, so the empty list is a real result and not
        // the initial state.
        awaitUntil { !manage.lists().currentState().isLoading }
        assertEquals(emptyList<Any>(), manage.lists().currentState().lists)
        // With no lists, the empty card invites the user to make the first one.
        compose.onNodeWithText(manage.getString(R.string.manage_lists_create_title)).assertExists()

        // A new list: a blank name leaves the create button disabled (the state the button reads).
        manage.lists().handleEvent(ManageSavedPlacesAction.AddPlace)
        // AddPlace starts the create screen from the manage screen.
        val createIntent = awaitStarted(manage)
        val create = launch<CreateSavedPlacesListActivity>(createIntent)
        val screen = create.screen() as CreateSavedPlacesListActions
        screen.onNameChanged("   ")
        // A name of only spaces counts as invalid, just like an empty one.
        assertFalse(create.screen().viewModel<CreateSavedPlacesListViewModel>().currentState().isNameValid)
        screen.onNameChanged("Camino de Santiago")
        screen.onCreate()
        // Feeds the create screen's result back to the manage screen, which then shows the new
        // list.
        returnResult(manage, createIntent, create)

        // The new list comes checked; closing saves the place to it.
        awaitUntil { manage.lists().currentState().lists.singleOrNull()?.isChecked == true }
        assertEquals("Camino de Santiago", manage.lists().currentState().lists.single().name)
        manage.lists().handleEvent(ManageSavedPlacesAction.Dismiss)
        returnResult(restaurant, manageIntent, manage)
        // Closing with one list checked reports the Saved outcome.
        assertEquals(ManageSavedPlacesOutcome.Saved, outcome(manage))
        // Once the result reaches the restaurant detail, its state is marked as saved.
        awaitUntil { place.currentState().isSaved }

        // Unchecking the list removes it again.
        val (againIntent, again) = bookmark(restaurant)
        // On reopening, the list still shows checked, because the place is in it.
        awaitUntil { again.lists().currentState().lists.singleOrNull()?.isChecked == true }
        // Selecting the checked list unchecks it.
        again.lists().handleEvent(ManageSavedPlacesAction.ItemSelected(again.lists().currentState().lists.single()))
        again.lists().handleEvent(ManageSavedPlacesAction.Dismiss)
        returnResult(restaurant, againIntent, again)
        // Closing with nothing checked reports Deleted instead of Saved.
        assertEquals(ManageSavedPlacesOutcome.Deleted, outcome(again))
        // The restaurant detail picks up the Deleted result and clears its saved flag.
        awaitUntil { !place.currentState().isSaved }
    }

    @Test
    fun aSharedListIsSavedAsACopyThatIsSharedByItsLinkAndDeleted() {
        val (_, shared) = detail("list-valencia")
        // The shared list, not owned by the user, shows a Save button with its flag true.
        assertEquals(SaveButtonState.Save(true), shared.header().saveButtonState)
        shared.onEvent(SavedPlacesListDetailEvent.SaveSharedClicked)
        // After saving the copy, the button stays Save but its flag turns false.
        awaitUntil { shared.header().saveButtonState == SaveButtonState.Save(false) }

        // The copy is the user's own, with the shared list's name and places.
        val manage = launch<ManageSavedPlacesActivity>(ManageSavedPlacesActivity.resultContract.createIntent(context, ManageSavedPlacesArgs("rt_tasca_puerto", "", "")))
        // The manage screen for "rt_tasca_puerto" lists the user's lists; here that is only the
        // copy.
        awaitUntil { manage.lists().currentState().lists.isNotEmpty() }
        val copy = manage.lists().currentState().lists.single()
        // Checked means the copy already holds "rt_tasca_puerto", one of the shared list's places.
        assertEquals("Escapada gastronómica a Valencia" to true, copy.name to copy.isChecked)

        val (activity, own) = detail(copy.id)
        // The user's own copy has 3 places and a Share button in place of Save.
        assertEquals(3 to SaveButtonState.Share(true), own.header().count to own.header().saveButtonState)
        // Actions are collected before ShareClicked and OptionsClicked so their emissions are
        // caught.
        val actions = own.actions()
        own.onEvent(SavedPlacesListDetailEvent.ShareClicked)
        val share = awaitStarted(activity).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared link ends with the copy's id, not the id of the list it was copied from.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("/${copy.id}"))

        // OptionsClicked emits ShowOptions; its onDelete emits ConfirmDelete, whose onConfirm
        // deletes the list.
        own.onEvent(SavedPlacesListDetailEvent.OptionsClicked)
        (actions.last() as SavedPlacesListDetailAction.ShowOptions).onDelete()
        (actions.last() as SavedPlacesListDetailAction.ConfirmDelete).onConfirm()
        // A successful delete finishes the detail activity.
        awaitUntil { activity.isFinishing }
        val after = launch<ManageSavedPlacesActivity>(ManageSavedPlacesActivity.resultContract.createIntent(context, ManageSavedPlacesArgs("rt_tasca_puerto", "", "")))
        awaitUntil { !after.lists().currentState().isLoading }
        // A fresh manage screen, once loaded, shows that the user has no lists left.
        assertEquals(emptyList<Any>(), after.lists().currentState().lists)
    }

    @Test
    fun renamingAListFromItsDetailShowsTheNewName() {
        // Makes a list on the create screen and opens its detail by the returned id.
        val (activity, list) = detail(created("Escapada"))
        assertEquals("Escapada", list.header().name)
        val actions = list.actions()
        list.onEvent(SavedPlacesListDetailEvent.OptionsClicked)
        (actions.last() as SavedPlacesListDetailAction.ShowOptions).onRename()

        val rename = launch<WeldeTorListActivity>(awaitStarted(activity))
        val model = rename.screen().viewModel<WeldeTorListViewModel>()
        // The rename screen starts with the current name, loaded asynchronously.
        awaitUntil { model.currentState().name == "Escapada" }
        model.onEvent(WeldeTorListEvent.NameChanged("Escapada a Cuenca"))
        model.onEvent(WeldeTorListEvent.RenameRequested)
        // Requesting the rename finishes the rename screen once it succeeds.
        awaitUntil { rename.isFinishing }
        // The detail, still open underneath, must then show the new name in its header.
        awaitUntil { list.header().name == "Escapada a Cuenca" }
    }
}
