package com.bratanex.guiarepsol.features.places.saved

import android.app.Activity
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.dispatch.DefaultDispatcherProvider
import app.map.model.SavedPlacesList
import app.memory.LocationMemoryDataSource
import app.places.Place
import app.places.PlaceApi
import app.presentation.ActivityProvider
import app.presentation.ContextStringResolver
import app.presentation.ErrorFactoryImpl
import app.presentation.StringResolver
import app.remote.JsonMapper
import backend.Backend
import com.bratanex.guiarepsol.data.api.base.PlaceDeserializer
import com.bratanex.guiarepsol.data.api.base.PlaceDetailDeserializer
import com.bratanex.guiarepsol.data.api.base.ServiceBuilder
import com.bratanex.guiarepsol.data.api.datasources.LocationApiDataSource
import com.bratanex.guiarepsol.data.api.services.LocationService
import com.bratanex.guiarepsol.data.di.DatastoreDataSourcesModule
import com.bratanex.guiarepsol.data.framework.LocationFrameworkDataSource
import com.bratanex.guiarepsol.data.repositories.LocationRepositoryImpl
import com.bratanex.guiarepsol.features.places.saved.create.presentation.CreateListEvent
import com.bratanex.guiarepsol.features.places.saved.create.presentation.CreateSavedPlacesListAction
import com.bratanex.guiarepsol.features.places.saved.create.presentation.CreateSavedPlacesListViewModel
import com.bratanex.guiarepsol.features.places.saved.detail.presentation.SaveButtonState
import com.bratanex.guiarepsol.features.places.saved.detail.presentation.SavedPlacesListDetailAction
import com.bratanex.guiarepsol.features.places.saved.detail.presentation.SavedPlacesListDetailArgs
import com.bratanex.guiarepsol.features.places.saved.detail.presentation.SavedPlacesListDetailEvent
import com.bratanex.guiarepsol.features.places.saved.detail.presentation.SavedPlacesListDetailState
import com.bratanex.guiarepsol.features.places.saved.detail.presentation.SavedPlacesListDetailViewModel
import com.bratanex.guiarepsol.features.places.saved.manage.presentation.ManageSavedPlacesAction
import com.bratanex.guiarepsol.features.places.saved.manage.presentation.ManageSavedPlacesArgs
import com.bratanex.guiarepsol.features.places.saved.manage.presentation.ManageSavedPlacesEffect
import com.bratanex.guiarepsol.features.places.saved.manage.presentation.ManageSavedPlacesOutcome
import com.bratanex.guiarepsol.features.places.saved.manage.presentation.ManageSavedPlacesViewModel
import com.bratanex.guiarepsol.features.places.saved.rename.presentation.WeldeTorListAction
import com.bratanex.guiarepsol.features.places.saved.rename.presentation.WeldeTorListArgs
import com.bratanex.guiarepsol.features.places.saved.rename.presentation.WeldeTorListEvent
import com.bratanex.guiarepsol.features.places.saved.rename.presentation.WeldeTorListViewModel
import com.google.gson.GsonBuilder
import domain.api.FlowSourceImpl
import domain.api.LocationListProvider
import domain.api.PlaceLookup
import domain.api.PlaceQuery
import domain.api.PlaceRepositoryHolder
import domain.api.PlaceSourceImpl
import domain.api.ReviewSubmitter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import testsupport.awaitUntil
import testsupport.noNavigation

/** The saved lists' screens through the places repository against the backend stand-in. */
@RunWith(AndroidJUnit4::class)
class SavedListsTest {
    private val backend = Backend.start(0)
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val dispatchers = DefaultDispatcherProvider()
    private val strings = StringResolver { id, args -> context.getString(id, *args) }
    /** Alerts are built without an activity, so their texts are empty. */
    private val errors = ErrorFactoryImpl(ContextStringResolver(object : ActivityProvider {
        override val activity: Activity? = null
        override fun attachApplication(application: Application) = Unit
    }))
    private val places = run {
        val gson = GsonBuilder()
            .registerTypeAdapter(Place::class.java, PlaceDeserializer())
            .registerTypeAdapter(PlaceApi::class.java, PlaceDetailDeserializer())
            .create()
        val retrofit = ServiceBuilder(gson, JsonMapper(gson), backend.baseUrl(), OkHttpClient()).retrofit()
        LocationRepositoryImpl(
            LocationApiDataSource(retrofit.create(LocationService::class.java)), LocationFrameworkDataSource(context, dispatchers),
            LocationMemoryDataSource(), DatastoreDataSourcesModule().providesLocationDataStore(context)
        )
    }

    @After
    fun stop() = backend.stop()

    private fun ownLists(): List<SavedPlacesList> = runBlocking { places.observeSavedPlaces(true).first().getOrNull()!! }

    private fun manage(placeId: String) =
        ManageSavedPlacesViewModel(
            ManageSavedPlacesArgs(placeId, "Mesón del Camino", "Restaurante"), FlowSourceImpl(places, 1), PlaceSourceImpl(places, 2),
            dispatchers, errors, noNavigation
        ).also { it.load(); awaitUntil { it.currentState().lists.isNotEmpty() } }

    @Test
    fun aBlankNameCreatesNoListAndANamedOneIsCreated() {
        val model = CreateSavedPlacesListViewModel(PlaceQuery(places, 0), dispatchers, errors, noNavigation)
        val actions = mutableListOf<CreateSavedPlacesListAction>()
        model.actionsLiveData.observeForever { actions += it }
        val before = ownLists().size

        model.onEvent(CreateListEvent.NameChangedEvent("   "))
        assertFalse(model.currentState().isNameValid)
        model.onEvent(CreateListEvent.SubmitEvent)
        awaitUntil { !model.currentState().isLoading }
        assertTrue(actions.isEmpty())
        assertEquals(before, ownLists().size)

        model.onEvent(CreateListEvent.NameChangedEvent("Escapada a Cuenca"))
        assertTrue(model.currentState().isNameValid)
        model.onEvent(CreateListEvent.SubmitEvent)
        awaitUntil { actions.isNotEmpty() }
        val id = (actions.single() as CreateSavedPlacesListAction.ReturnResult).result.listId
        assertEquals("Escapada a Cuenca", ownLists().single { it.id == id }.name)
    }

    @Test
    fun checkingAListSavesThePlaceAndUncheckingItRemovesIt() {
        val adding = manage("rt-meson-camino")
        val favourites = adding.currentState().lists.single { it.id == "list-favoritos" }
        assertFalse(favourites.isChecked)
        adding.checkItem(favourites)
        assertTrue(adding.currentState().isSaveEnabled)
        val added = mutableListOf<ManageSavedPlacesEffect>()
        adding.actionsLiveData.observeForever { added += it }
        adding.handleEvent(ManageSavedPlacesAction.Dismiss)
        awaitUntil { added.isNotEmpty() }
        assertEquals(ManageSavedPlacesOutcome.Saved, (added.single() as ManageSavedPlacesEffect.Close).result.outcome)
        assertTrue("rt-meson-camino" in ownLists().single { it.id == "list-favoritos" }.placesIds)

        val removing = manage("rt-meson-camino")
        val saved = removing.currentState().lists.single { it.id == "list-favoritos" }
        assertTrue(saved.isChecked)
        removing.checkItem(saved)
        val removed = mutableListOf<ManageSavedPlacesEffect>()
        removing.actionsLiveData.observeForever { removed += it }
        removing.handleEvent(ManageSavedPlacesAction.Dismiss)
        awaitUntil { removed.isNotEmpty() }
        assertEquals(ManageSavedPlacesOutcome.Deleted, (removed.single() as ManageSavedPlacesEffect.Close).result.outcome)
        assertFalse("rt-meson-camino" in ownLists().single { it.id == "list-favoritos" }.placesIds)
    }

    @Test
    fun renamingAListKeepsTheNewName() {
        val model = WeldeTorListViewModel(WeldeTorListArgs("list-favoritos"), PlaceSourceImpl(places, 1), ReviewSubmitter(places), dispatchers, errors, noNavigation)
        val actions = mutableListOf<WeldeTorListAction>()
        model.actionsLiveData.observeForever { actions += it }
        model.load()
        awaitUntil { model.currentState().name == "Favoritos" }

        model.onEvent(WeldeTorListEvent.NameChanged("Favoritos de siempre"))
        model.onEvent(WeldeTorListEvent.RenameRequested)
        awaitUntil { actions.isNotEmpty() }
        assertEquals("Favoritos de siempre", ownLists().single { it.id == "list-favoritos" }.name)
    }

    @Test
    fun anOwnListIsSharedByItsLinkAndDeletedOnConfirmation() {
        val model = SavedPlacesListDetailViewModel(
            SavedPlacesListDetailArgs("list-favoritos"), PlaceSourceImpl(places, 1), LocationListProvider(places),
            PlaceRepositoryHolder(places, 0), PlaceLookup(places, 1), PlaceLookup(places, 0), strings, dispatchers, errors, noNavigation
        )
        val actions = mutableListOf<SavedPlacesListDetailAction>()
        model.actionsLiveData.observeForever { actions += it }
        model.load()
        awaitUntil { model.currentState() is SavedPlacesListDetailState.Content }
        val content = model.currentState() as SavedPlacesListDetailState.Content
        assertEquals(SaveButtonState.Share(true), content.saveButton)
        assertEquals(2, content.places.size)

        model.onEvent(SavedPlacesListDetailEvent.ShareClicked)
        assertEquals("https://www.app-host.example/es/ugc/listas/list-favoritos", (actions.last() as SavedPlacesListDetailAction.Share).text)
        model.onEvent(SavedPlacesListDetailEvent.OptionsClicked)
        (actions.last() as SavedPlacesListDetailAction.ShowOptions).onDelete()
        (actions.last() as SavedPlacesListDetailAction.ConfirmDelete).onConfirm()
        awaitUntil { actions.last() is SavedPlacesListDetailAction.Finish }
        assertFalse(ownLists().any { it.id == "list-favoritos" })
    }
}
