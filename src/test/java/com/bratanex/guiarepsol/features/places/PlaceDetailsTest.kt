/*
 * Opens each kind of place detail the way a tap on a place in a saved list opens it. Each test
 * then checks the loaded data, the tabs or sections, and the intents started for directions,
 * sharing, payment, news and the gallery. The opened helper launches the "list-valencia" detail,
 * sends PlaceClicked with a Place that carries little more than an id, waits for an activity to be
 * started, and launches that intent as the requested activity type. The tests wait for the detail
 * view model's state to fill before asserting. startedUrl reads the data from the next started
 * intent, or from the intent wrapped inside a chooser.
 */
package com.bratanex.guiarepsol.features.places

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.presentation.Place
import app.torvorio.presentation.TorvoRioAction
import com.bratanex.guiarepsol.features.gallery.presentation.PhotoGalleryViewModel
import com.bratanex.guiarepsol.features.gallery.ui.PhotoGalleryActivity
import com.bratanex.guiarepsol.features.places.restaurant.presentation.RestaurantDetailEvent
import com.bratanex.guiarepsol.features.places.restaurant.presentation.RestaurantDetailViewModel
import com.bratanex.guiarepsol.features.places.restaurant.ui.RestaurantDetailActivity
import com.bratanex.guiarepsol.features.places.saved.detail.presentation.SavedPlacesListDetailArgs
import com.bratanex.guiarepsol.features.places.saved.detail.presentation.SavedPlacesListDetailEvent
import com.bratanex.guiarepsol.features.places.saved.detail.presentation.SavedPlacesListDetailViewModel
import com.bratanex.guiarepsol.features.places.saved.detail.ui.SavedPlacesListDetailActivity
import com.bratanex.guiarepsol.features.places.servicestation.presentation.ServiceStationAction
import com.bratanex.guiarepsol.features.places.servicestation.presentation.ServiceStationViewModel
import com.bratanex.guiarepsol.features.places.servicestation.ui.ServiceStationActivity
import com.bratanex.guiarepsol.features.places.torvorio.presentation.TorvoRioViewModel
import com.bratanex.guiarepsol.features.places.torvorio.ui.TorvoRioActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import restaurant.detail.RestaurantDetailSection
import servicestation.ServiceStationProductsPage
import testsupport.AppBackend
import testsupport.awaitUntil
import testsupport.installMapCamera
import testsupport.launch
import testsupport.nextStarted
import testsupport.screen
import testsupport.viewModel

/** Place details and the photo gallery, opened as the app opens them, against the backend stand-in. */
@RunWith(AndroidJUnit4::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PlaceDetailsTest {
    @get:Rule
    val app = AppBackend()

    /**
     * Taps [place] on a list's detail, which opens it through the app's place navigator. The list's
     * map draws nothing under Robolectric (no Play services): its camera updates come from a plain
     * factory, as MapsInitializer would install.
     */
    private inline fun <reified A : FragmentActivity> opened(place: Place): A {
        // Runs before the list detail is launched, because that screen contains a map.
        installMapCamera()
        val args = SavedPlacesListDetailArgs("list-valencia")
        val list = launch<SavedPlacesListDetailActivity>(SavedPlacesListDetailActivity.createIntent(ApplicationProvider.getApplicationContext(), args))
        // The click is sent to the view model, so navigation goes through the same path as a real
        // tap.
        list.screen().viewModel<SavedPlacesListDetailViewModel>().onEvent(SavedPlacesListDetailEvent.PlaceClicked(place))
        awaitUntil { shadowOf(list).peekNextStartedActivity() != null }
        // The type argument passed to opened decides which activity type launch returns.
        return launch(nextStarted(list))
    }

    /**
     * Directions and links are started either as a view intent with data or wrapped in a chooser;
     * this helper covers both. Each call consumes the next started intent, so it must follow the
     * action that started it.
     */
    private fun FragmentActivity.startedUrl(): Uri? = nextStarted(this)?.let { it.data ?: it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.data }

    @Test
    fun serviceStationShowsItsDataAndTabsAndOpensDirectionsAndWaylet() {
        // The name passed in is empty, so the name asserted below can only come from the detail's
        // own load by id.
        val activity = opened<ServiceStationActivity>(Place.ServiceStation("ss-castellana", "", false, null, null, null, null, null))
        val model = activity.screen().viewModel<ServiceStationViewModel>()
        awaitUntil { model.currentState().station != null }
        val state = model.currentState()
        assertEquals("Estación de Servicio Castellana Norte", state.station?.name)
        assertEquals("+34 910 000 101", state.station?.phoneNumber)
        // A station with promotions has three tabs, with prices second.
        assertEquals(listOf("Promociones", "Precios", "Servicios"), state.pages.map { it.name })
        // Reads the products from index 1, the prices tab, as name-and-detail pairs.
        assertEquals(listOf("Gasolina 95" to "1,599 €/l", "Gasóleo A" to "1,489 €/l"), (state.pages[1] as ServiceStationProductsPage).products.map { it.name to it.detail })
        model.handleEvent(ServiceStationAction.PageSelected(state.pages[1]))
        // Selecting the prices page leaves only index 1 selected.
        assertEquals(listOf(false, true, false), model.currentState().pages.map { it.isSelected })

        model.handleEvent(ServiceStationAction.OpenInMaps.instance)
        // The maps query is the station name, a space, then its address.
        assertEquals("Estación de Servicio Castellana Norte Paseo de la Castellana 259, Madrid", activity.startedUrl()?.getQueryParameter("query"))
        model.handleEvent(ServiceStationAction.PayInWaylet.instance)
        // The payment address carries the station id as its "estacion" query parameter.
        assertEquals("https://waylet.example/pagar?estacion=ss-castellana", activity.startedUrl()?.toString())
        // A station without promotions opens on its first tab
        val diagonal = opened<ServiceStationActivity>(Place.ServiceStation("ss-diagonal", "", false, null, null, null, null, null))
        val diagonalModel = diagonal.screen().viewModel<ServiceStationViewModel>()
        awaitUntil { diagonalModel.currentState().station != null }
        // With no promotions tab there are two pages, and the first is selected.
        assertEquals(listOf(true, false), diagonalModel.currentState().pages.map { it.isSelected })
    }

    @Test
    fun restaurantShowsItsSectionsSharesItsLinkAndOpensDirections() {
        // As with the station, only the id is filled in; all other fields are empty or null.
        val activity = opened<RestaurantDetailActivity>(Place.Restaurant("rt_tasca_puerto", "", false, null, null, "", null, null, null, false))
        val model = activity.screen().viewModel<RestaurantDetailViewModel>()
        awaitUntil { model.currentState().items.isNotEmpty() }
        // The toolbar shows the kind of place, not its name.
        assertEquals("Restaurante", model.currentState().toolbarTitle)
        // Sections in order, none empty
        assertEquals(
            listOf(
                "HeaderSection", "TagsSection", "ScheduleSection", "AddressSection", "ActionsSection", "AuthorSection",
                "RecommendationSection", "AboutSection", "PlaceholderSection", "RelatedNewsSection"
            ),
            model.currentState().items.map { it.javaClass.simpleName }
        )
        // The header section is first and carries the loaded name.
        assertEquals("La Tasca del Puerto", (model.currentState().items.first() as RestaurantDetailSection.HeaderSection).name)

        model.onAction(RestaurantDetailEvent.Share)
        // The share intent is started synchronously, so no wait is needed before taking it.
        val share = nextStarted(activity)!!
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // The shared link ends in the name lower-cased and hyphenated ("la-tasca-del-puerto"),
        // then "-" and the id.
        assertEquals("https://www.app-host.example/es/fichas/restaurante/la-tasca-del-puerto-rt_tasca_puerto", share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.getStringExtra(Intent.EXTRA_TEXT))
        model.onAction(RestaurantDetailEvent.OpenInMaps)
        // The query is built the same way as for the station: name, space, address.
        assertEquals("La Tasca del Puerto Carrer de la Reina 40, Valencia", activity.startedUrl()?.getQueryParameter("query"))
        // The related-news section is last and holds exactly one item.
        val news = (model.currentState().items.last() as RestaurantDetailSection.RelatedNewsSection).news.single()
        assertEquals("Diez arroces para no perderse", news.title)
        model.onAction(RestaurantDetailEvent.NewsSelected(news))
        // Selecting the news item opens its address as a view intent.
        assertEquals("https://app.example/discover/arroces-valencia", activity.startedUrl()?.toString())
    }

    @Test
    fun chargingPointShowsItsTerminalsAndOpensDirections() {
        // The terminals list is passed in empty, so the two terminals asserted below come from the
        // load.
        val activity = opened<TorvoRioActivity>(Place.TorvoRio("cp-castellana", "", false, null, null, emptyList(), null))
        val model = activity.screen().viewModel<TorvoRioViewModel>()
        awaitUntil { model.currentState().torvoRio != null }
        val point = model.currentState().torvoRio!!
        assertEquals("Punto de recarga Castellana", point.name)
        // Each terminal is compared as a title-and-speed pair, in order.
        assertEquals(listOf("Terminal 1" to "150 kW", "Terminal 2" to "50 kW"), point.terminals.map { it.title to it.speed })
        assertEquals(true, model.currentState().showSupport)

        model.onEvent(TorvoRioAction.Directions)
        // Directions use name plus address as the query, like the other place kinds.
        assertEquals("Punto de recarga Castellana Paseo de la Castellana 140, Madrid", activity.startedUrl()?.getQueryParameter("query"))
    }

    @Test
    fun tappingARestaurantPhotoOpensTheGalleryWithItsPhotos() {
        val restaurant = opened<RestaurantDetailActivity>(Place.Restaurant("rt_tasca_puerto", "", false, null, null, "", null, null, null, false))
        val model = restaurant.screen().viewModel<RestaurantDetailViewModel>()
        awaitUntil { model.currentState().items.isNotEmpty() }
        // The header holds exactly one image; single() fails otherwise.
        val photo = (model.currentState().items.first() as RestaurantDetailSection.HeaderSection).images.single()
        // The dimensions must be present and read 1200 wide by 800 high.
        assertEquals(1200 to 800, photo.dimensions!!.let { it.width to it.height })

        model.onAction(RestaurantDetailEvent.ImageSelected(photo))
        // Selecting the image starts the gallery, which is launched from that intent.
        val gallery = launch<PhotoGalleryActivity>(nextStarted(restaurant))
        val galleryModel = gallery.screen().viewModel<PhotoGalleryViewModel>()
        awaitUntil { galleryModel.currentState().photos.isNotEmpty() }
        // The gallery loads its photos itself, here a single photo with this description.
        assertEquals(listOf("Arroz del senyoret"), galleryModel.currentState().photos.map { it.description })
    }
}
