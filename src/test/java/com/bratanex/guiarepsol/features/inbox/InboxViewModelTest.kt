package com.bratanex.guiarepsol.features.inbox

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.analytics.events.AnalyticsEvent
import app.dispatch.DefaultDispatcherProvider
import app.presentation.ErrorFactoryImpl
import app.presentation.LocaleProvider
import app.presentation.Navigator
import app.presentation.StringResolver
import auth2.InboxRepositoryImpl
import com.bratanex.guiarepsol.data.api.datasources.InboxDataSource
import com.bratanex.guiarepsol.domain.base.GlobalScopeImpl
import com.bratanex.guiarepsol.features.inbox.list.presentation.InboxListAction
import com.bratanex.guiarepsol.features.inbox.list.presentation.InboxListEvent
import com.bratanex.guiarepsol.features.inbox.list.presentation.InboxViewModel
import com.salesforce.marketingcloud.messages.inbox.InboxMessage
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import getinbox.GetInboxMessagesUseCase
import markall.MarkAllMessagesAsReadUseCase
import markread.MarkInboxMessageAsReadUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.util.Date
import java.util.Locale

/** The inbox list, from its view model through the inbox repository to the marketing-cloud inbox. */
@RunWith(AndroidJUnit4::class)
class InboxViewModelTest {
    private fun fillInbox(vararg messages: InboxMessage) = SFMCSdk.requestSdk { sdk ->
        sdk.identity.setProfileId("p-inbox")
        sdk.mp { push -> messages.forEach(push.inboxMessageManager::addMessage) }
    }

    private fun message(id: String, daysAgo: Int, keys: Map<String, String>) =
        InboxMessage(id, "Asunto $id", Date(System.currentTimeMillis() - daysAgo * 86_400_000L), mapOf("contactKey" to "p-inbox") + keys)

    private fun awaitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    @Test
    fun messagesShowNewestFirstAndOpenTheirDestinationOnceRead() {
        fillInbox(
            message("inbox-promo", 2, mapOf("tipo" to "promo", "promotionId" to "promo-cafe")),
            message("inbox-info", 1, mapOf("tipo" to "info", "titulo" to "Aviso", "descripcion" to "Cambio de horario")),
            message("inbox-other", 0, mapOf("tipo" to "info", "contactKey" to "someone-else"))
        )
        val repository = InboxRepositoryImpl(InboxDataSource(GlobalScopeImpl(DefaultDispatcherProvider())))
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val strings = StringResolver { id, args -> context.getString(id, *args) }
        val navigator = object : Navigator {
            override fun navigate(route: String) = Unit
            override fun setState(event: AnalyticsEvent) = Unit
        }
        val model = InboxViewModel(
            GetInboxMessagesUseCase(repository), MarkAllMessagesAsReadUseCase(repository), MarkInboxMessageAsReadUseCase(repository),
            strings, object : LocaleProvider { override val locale = Locale("es", "ES") },
            DefaultDispatcherProvider(), ErrorFactoryImpl(null), navigator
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
}
