/*
 * Drives the profile area end to end under Robolectric. Each test signs a user in, launches
 * ProfileActivity and waits until its view model holds profile info. It then sends view-model
 * events and checks both the resulting screen state and what the backend reports. stored() reads
 * the profile through a data source built on the app's own Retrofit instance, so assertions see
 * what was persisted and not just what the view model holds. Logout and unsubscribe are checked
 * through the Gigya SDK instance kept in gigya, plus the app's own session lookup.
 */
package com.bratanex.guiarepsol.features.profile

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.dispatch.Left
import com.bratanex.guiarepsol.App
import com.bratanex.guiarepsol.data.api.datasources.UserApiDataSource
import com.bratanex.guiarepsol.data.api.services.UserService
import com.bratanex.guiarepsol.features.main.ui.MainActivity
import com.bratanex.guiarepsol.features.profile.main.presentation.ProfileAction
import com.bratanex.guiarepsol.features.profile.main.presentation.ProfileViewModel
import com.bratanex.guiarepsol.features.profile.main.ui.ProfileActivity
import com.bratanex.guiarepsol.features.profile.personaldata.presentation.PersonalDataIntent
import com.bratanex.guiarepsol.features.profile.personaldata.presentation.PersonalDataViewModel
import com.bratanex.guiarepsol.features.profile.personaldata.ui.PersonalDataFragment
import com.bratanex.guiarepsol.features.profile.preferences.presentation.PreferencesEvent
import com.bratanex.guiarepsol.features.profile.preferences.presentation.PreferencesViewModel
import com.bratanex.guiarepsol.features.profile.preferences.ui.PreferencesFragment
import com.bratanex.guiarepsol.features.profile.unsubscribe.confirmation.ui.UnsubscribeConfirmationFragment
import com.bratanex.guiarepsol.features.profile.unsubscribe.main.presentation.UnsubscribeAction
import com.bratanex.guiarepsol.features.profile.unsubscribe.main.presentation.UnsubscribeViewModel
import com.bratanex.guiarepsol.features.profile.unsubscribe.main.ui.UnsubscribeActivity
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.GigyaLoginCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.network.GigyaError
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import testsupport.AppBackend
import testsupport.awaitUntil
import testsupport.launch
import testsupport.nextStarted
import testsupport.screen
import testsupport.signIn
import testsupport.viewModel

/** Profile, logout, personal data, preferences and unsubscribe, opened as the my-guide tab opens the profile. */
@RunWith(AndroidJUnit4::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ProfileTest {
    @get:Rule
    val app = AppBackend()

    /**
     * Taken once per test instance; the isLoggedIn checks and the login attempt in the unsubscribe
     * test go through this SDK instance directly, not through the app's screens.
     */
    private val gigya = Gigya.getInstance(GigyaAccount::class.java)

    /** The profile screen, signed in, once it shows the user. */
    private fun openProfile(): Pair<ProfileActivity, ProfileViewModel> {
        val activity = launch<ProfileActivity>(Intent(ApplicationProvider.getApplicationContext(), ProfileActivity::class.java))
        val model = activity.screen().viewModel<ProfileViewModel>()
        // Callers read profileInfo and send events right away, so the helper only returns once the
        // view model has filled it in; until then it is null.
        awaitUntil { model.currentState().profileInfo != null }
        return activity to model
    }

    /** The profile as the backend keeps it, read through the app's own client. */
    private fun stored() = runBlocking {
        // The Retrofit instance comes from the app's generated component, so this read uses the
        // same client configuration as the app, with a fresh UserApiDataSource built on top of it.
        val services = ApplicationProvider.getApplicationContext<App>().generatedComponent().serviceBuilderProvider.get().retrofit()
        // If the read yields no profile, getOrNull() gives null and !! throws, so the test fails
        // at the read and not at a later field comparison.
        UserApiDataSource(services.create(UserService::class.java)).getProfileInfo().getOrNull()!!
    }

    @Test
    fun profileShowsTheUserAndLogoutEndsTheSession() {
        // signIn returns the address the user signed in with; it is compared with the profile's
        // email below.
        val mail = signIn()
        val (activity, model) = openProfile()
        assertEquals("AR", model.currentState().profileInfo?.initials)
        assertEquals(mail, model.currentState().profileInfo?.email)

        // HelpClick is the event that, per the assertions below, ends the session: it starts
        // MainActivity and leaves both Gigya and the app session signed out.
        model.onEvent(ProfileAction.HelpClick)
        // peekNextStartedActivity leaves the recorded start in the queue, so nextStarted can still
        // read it on the next line.
        awaitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, nextStarted(activity)?.component?.className)
        assertFalse(gigya.isLoggedIn())
        // The app's own session is checked separately from Gigya; after logout getSession() is
        // expected to be the Left case.
        val accounts = ApplicationProvider.getApplicationContext<App>().generatedComponent().navigationProvider.get()
        assertTrue(accounts.getSession() is Left)
    }

    @Test
    fun personalDataChangeIsSavedAndReadBack() {
        signIn()
        val (activity, profile) = openProfile()
        profile.onEvent(ProfileAction.PersonalDataClick)
        // PersonalDataClick swaps the screen inside the same ProfileActivity instead of starting
        // an activity, so that activity's screen() is polled until it becomes the fragment.
        awaitUntil { activity.screen() is PersonalDataFragment }
        val model = activity.screen().viewModel<PersonalDataViewModel>()
        // Waits for the signed-in user's loaded first name, so the edit below starts from the
        // backend's data.
        awaitUntil { model.currentState().personalData?.firstName == "Ana" }

        model.onIntent(PersonalDataIntent.LastNameChanged("García"))
        // Changing one field is enough to enable saving; once the save completes the flag is
        // expected back at false.
        assertTrue(model.currentState().isSaveEnabled)
        model.onIntent(PersonalDataIntent.SaveClicked)
        // Both halves are needed: isLoading being false alone could match before the save starts,
        // and the last name alone could match from the local edit before the save returns.
        awaitUntil { !model.currentState().isLoading && model.currentState().personalData?.lastName == "García" }
        assertFalse(model.currentState().isSaveEnabled)
        // Reading back from the backend shows the change was persisted and not only held in the
        // view model.
        assertEquals("García", stored().lastName)
    }

    @Test
    fun preferencesChangesAreSavedAndReadBack() {
        signIn()
        val (activity, profile) = openProfile()
        profile.onEvent(ProfileAction.PreferencesClick)
        // Same in-activity navigation as personal data: the screen is replaced, not a new activity
        // started.
        awaitUntil { activity.screen() is PreferencesFragment }
        val model = activity.screen().viewModel<PreferencesViewModel>()
        // Events are only sent once the settings have loaded.
        awaitUntil { model.currentState().preferenceSettings != null }

        model.onEvent(PreferencesEvent.PushNotificationsChanged(true))
        // Each change is confirmed on the backend before the next one is sent, so the two updates
        // never overlap.
        awaitUntil { stored().pushNotifications }
        model.onEvent(PreferencesEvent.NewsletterChanged(false))
        awaitUntil { !stored().newsletter }
        // the first change is kept when the second is sent
        assertTrue(stored().pushNotifications)
    }

    @Test
    fun anUnsubscribedAccountCanNoLongerSignIn() {
        // The address is kept to try signing in again after unsubscribing.
        val mail = signIn()
        val (activity, profile) = openProfile()
        profile.onEvent(ProfileAction.PersonalDataClick)
        awaitUntil { activity.screen() is PersonalDataFragment }
        // In this flow, DoneClicked on personal data is what leads to starting
        // UnsubscribeActivity, as the check on the recorded intent confirms.
        activity.screen().viewModel<PersonalDataViewModel>().onIntent(PersonalDataIntent.DoneClicked)
        awaitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        // Robolectric records started activities without running them, so the recorded intent is
        // launched by hand; the also block first checks that it targets UnsubscribeActivity.
        val unsubscribe = launch<UnsubscribeActivity>(nextStarted(activity).also {
            assertEquals(UnsubscribeActivity::class.java.name, it?.component?.className)
        })

        val model = unsubscribe.screen().viewModel<UnsubscribeViewModel>()
        // One reason flag and a free-text reason are set before confirming.
        model.onEvent(UnsubscribeAction.OnEmailReasonChanged(true))
        model.onEvent(UnsubscribeAction.OnOtherReasonChanged("Ya no conduzco"))
        model.onEvent(UnsubscribeAction.OnUnsubscribeClick)
        // Reaching the confirmation fragment marks the unsubscribe as done; both sign-in checks
        // below run after it.
        awaitUntil { unsubscribe.screen() is UnsubscribeConfirmationFragment }

        assertFalse(gigya.isLoggedIn())
        // error is set from the callback, and the assertion right after the call relies on that
        // callback having run by then.
        var error: GigyaError? = null
        gigya.login(mail, "Secreta123", object : GigyaLoginCallback<GigyaAccount>() {
            override fun onSuccess(account: GigyaAccount) = Unit
            override fun onError(e: GigyaError) { error = e }
        })
        // The login must fail and leave the SDK signed out; a success callback would leave error
        // null and fail the test.
        assertTrue(error != null && !gigya.isLoggedIn())
    }
}
