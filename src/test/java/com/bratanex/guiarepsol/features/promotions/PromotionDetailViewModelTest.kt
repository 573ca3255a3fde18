/*
 * Checks promotion detail end to end. opened() launches PromotionDetailActivity with the intent
 * its factory builds for one seeded promotion id, then waits until the view model holds the
 * detail. The test registers the signed-in user, then opens the promotion again to see that the
 * registration was kept.
 */
package com.bratanex.guiarepsol.features.promotions

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.bratanex.guiarepsol.features.promotions.presentation.PromotionDetailAction
import com.bratanex.guiarepsol.features.promotions.presentation.PromotionDetailArgs
import com.bratanex.guiarepsol.features.promotions.presentation.PromotionDetailEvent
import com.bratanex.guiarepsol.features.promotions.presentation.PromotionDetailViewModel
import com.bratanex.guiarepsol.features.promotions.ui.PromotionDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import testsupport.AppBackend
import testsupport.awaitUntil
import testsupport.launch
import testsupport.screen
import testsupport.signIn
import testsupport.viewModel

/** Promotion detail and subscription, opened as the app opens it, against the backend stand-in. */
@RunWith(AndroidJUnit4::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PromotionDetailViewModelTest {
    @get:Rule
    val app = AppBackend()

    private fun opened(): PromotionDetailViewModel {
        val intent = PromotionDetailActivity.IntentFactory.createIntent(ApplicationProvider.getApplicationContext(), PromotionDetailArgs("promo-cafe"))
        val activity = launch<PromotionDetailActivity>(intent)
        val model = activity.screen().viewModel<PromotionDetailViewModel>()
        // Every read of detail in the test assumes it is loaded, so opened() only returns after it
        // appears.
        awaitUntil { model.currentState().detail != null }
        return model
    }

    @Test
    fun signedInUserSubscribesAndIsShownTheConfirmation() {
        signIn()
        val model = opened()
        assertEquals("Café gratis en tu parada", model.currentState().detail?.title)
        assertEquals(false, model.currentState().detail?.isUserRegistered)

        val actions = mutableListOf<PromotionDetailAction>()
        // observeForever needs no lifecycle owner; every action emitted after this line is
        // collected, and single() below requires exactly one.
        model.actionsLiveData.observeForever { actions += it }
        model.onEvent(PromotionDetailEvent.Register)
        awaitUntil { model.currentState().detail?.isUserRegistered == true }
        assertTrue(actions.single() is PromotionDetailAction.ShowSubscriptionMessage)
        // A second opened() builds a new activity and view model that reload the promotion, so the
        // registration is shown to come from the backend.
        assertEquals(true, opened().currentState().detail?.isUserRegistered)
    }
}
