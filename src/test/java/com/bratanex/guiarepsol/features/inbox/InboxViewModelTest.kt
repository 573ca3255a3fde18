package com.bratanex.guiarepsol.features.inbox

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.compose.stability.StabilityTags
import app.dispatch.DefaultDispatcherProvider
import app.presentation.ErrorFactoryImpl
import app.presentation.LocaleProvider
import app.presentation.StringResolver
import auth2.InboxRepositoryImpl
import com.bratanex.guiarepsol.data.api.datasources.InboxDataSource
import com.bratanex.guiarepsol.domain.base.GlobalScopeImpl
import com.bratanex.guiarepsol.features.inbox.detail.presentation.InboxDetailAction
import com.bratanex.guiarepsol.features.inbox.detail.presentation.InboxDetailArgs
import com.bratanex.guiarepsol.features.inbox.detail.presentation.InboxDetailViewModel
import com.bratanex.guiarepsol.features.inbox.list.presentation.InboxListAction
import com.bratanex.guiarepsol.features.inbox.list.presentation.InboxListEvent
import com.bratanex.guiarepsol.features.inbox.list.presentation.InboxViewModel
import com.salesforce.marketingcloud.messages.inbox.InboxMessage
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import getinbox.GetInboxMessagesUseCase
import java.util.Date
import java.util.Locale
import location.PendingIntentRequest
import markall.MarkAllMessagesAsReadUseCase
import markread.MarkInboxMessageAsReadUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import testsupport.awaitUntil
import testsupport.noNavigation

/** The inbox list, from its view model through the inbox repository to the marketing-cloud inbox. */
@RunWith(AndroidJUnit4::class)
class InboxViewModelTest {
    /** The marketing-cloud inbox is one per process, so each test reads it as its own profile. */
    private fun fillInbox(profile: String, vararg messages: InboxMessage) = SFMCSdk.requestSdk { sdk ->
        sdk.identity.setProfileId(profile)
        sdk.mp { push -> messages.forEach(push.inboxMessageManager::addMessage) }
    }

    private fun message(id: String, daysAgo: Int, keys: Map<String, String>, profile: String = "p-inbox") =
        InboxMessage(id, "Asunto $id", Date(System.currentTimeMillis() - daysAgo * 86_400_000L), mapOf("contactKey" to profile) + keys)

    @Test
    fun messagesShowNewestFirstAndOpenTheirDestinationOnceRead() {
        fillInbox(
            "p-inbox",
            message("inbox-promo", 2, mapOf("tipo" to "promo", "promotionId" to "promo-cafe")),
            message("inbox-info", 1, mapOf("tipo" to "info", "titulo" to "Aviso", "descripcion" to "Cambio de horario")),
            message("inbox-other", 0, mapOf("tipo" to "info", "contactKey" to "someone-else"))
        )
        val repository = InboxRepositoryImpl(InboxDataSource(GlobalScopeImpl(DefaultDispatcherProvider())))
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val strings = StringResolver { id, args -> context.getString(id, *args) }
        val model = InboxViewModel(
            GetInboxMessagesUseCase(repository), MarkAllMessagesAsReadUseCase(repository), MarkInboxMessageAsReadUseCase(repository),
            strings, object : LocaleProvider { override val locale = Locale("es", "ES") },
            DefaultDispatcherProvider(), ErrorFactoryImpl(null), noNavigation
        )
        val actions = mutableListOf<InboxListAction>()
        model.actionsLiveData.observeForever { actions += it }

        model.load()
        awaitUntil { model.currentState().messages.size == 2 }
        assertEquals(listOf("inbox-info", "inbox-promo"), model.currentState().messages.map { it.id })
        assertEquals(listOf("Información", "Promoción"), model.currentState().messages.map { it.title })
        assertTrue(model.currentState().isMarkAllAsReadEnabled)

        model.onEvent(InboxListEvent.ClickMessage(model.currentState().messages.last()))
        awaitUntil { model.currentState().messages.last().isRead }
        assertEquals("promo-cafe", (actions.single() as InboxListAction.OpenPromotion).args.id)

        model.onEvent(InboxListEvent.MarkAllAsRead)
        awaitUntil { !model.currentState().isMarkAllAsReadEnabled }
        assertTrue(model.currentState().messages.all { it.isRead })
    }

    @Test
    fun detailShowsTheMessageAndItsButtonsOpenTheirUrls() {
        fillInbox(
            "p-detail",
            message(
                "inbox-detail", 0, profile = "p-detail", keys = mapOf(
                    "tipo" to "new", "titulo" to "Nueva ruta", "descripcion" to "Descúbrela", "link_text" to "Ver",
                    "link_url" to "https://app.example/ver", "cta_text" to "Ir", "cta_url" to "https://app.example/ir"
                )
            )
        )
        val repository = InboxRepositoryImpl(InboxDataSource(GlobalScopeImpl(DefaultDispatcherProvider())))
        val model = InboxDetailViewModel(
            InboxDetailArgs("inbox-detail"), PendingIntentRequest(repository), DefaultDispatcherProvider(), ErrorFactoryImpl(null), noNavigation
        )
        val actions = mutableListOf<InboxDetailAction>()
        model.actionsLiveData.observeForever { actions += it }

        model.load()
        awaitUntil { model.currentState().message != null }
        assertEquals("Nueva ruta", model.currentState().message?.title)
        assertEquals("Ir", model.currentState().message?.actionLabel)
        model.handleEvent(StabilityTags.FirstStableTag.INSTANCE)
        model.handleEvent(StabilityTags.SecondStableTag.INSTANCE)
        assertEquals(listOf("https://app.example/ir", "https://app.example/ver"), actions.map { (it as InboxDetailAction.OpenUrl).url })
    }
}
