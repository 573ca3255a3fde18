/*
 * Checks that a restaurant PlaceSummary maps to its UI model keeping the saved flag passed in, the
 * next-schedule text and the coordinates, and that its BusinessStatus becomes the matching
 * presentation status. It also checks the analytics model built from the result: name, then "Sol",
 * then "Tapas", the reverse of the order those two values have in the summary constructor.
 */
package app.presentation

import app.analytics.events.PoiInfo
import app.map.model.Coordinates
import app.map.model.PlaceSchedule
import app.map.model.PlaceSummary
import com.bratanex.guiarepsol.base.presentation.BusinessStatusPresentation
import com.bratanex.guiarepsol.domain.models.location.BusinessStatus
import org.junit.Assert.assertEquals
import org.junit.Test

class PlaceMapperTest {
    @Test
    fun summaryBecomesItsUiModelWithTheGivenSavedFlagAndScheduleStatus() {
        val summary = PlaceSummary.Restaurant(
            "r1", "Casa Lola", PlaceSchedule(false, "Abre a las 13:00", BusinessStatus.ClosedTemporarily),
            Coordinates(40.4, -3.7), "Tapas", "Sol", null, null, true
        )
        // A Restaurant summary has to map to Place.Restaurant; any other type makes this cast
        // throw ClassCastException.
        val place = summary.toPlaceUiModel(isSaved = true) as Place.Restaurant
        assertEquals(true, place.isSaved)
        assertEquals(BusinessStatusPresentation.ClosedTemporarily, place.schedule?.businessStatus)
        assertEquals("Abre a las 13:00", place.schedule?.nextSchedule)
        assertEquals(Coordinates(40.4, -3.7), place.coordinates)
        assertEquals(PoiInfo.RestaurantInfo("Casa Lola", "Sol", "Tapas"), place.toAnalyticsModel())
    }
}
