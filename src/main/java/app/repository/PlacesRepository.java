package app.repository;

import app.map.model.Address;
import app.map.model.Coordinates;
import app.map.model.CoordinatesSearch;
import app.map.model.LocationCoordinates;
import app.map.model.LocationSearch;
import app.map.model.LocationSearchPrediction;
import app.map.model.PlaceDetail;
import app.map.model.PlaceSummary;
import app.map.model.PlacesResult;
import app.map.model.PlacesSearch;
import app.map.model.PoisResult;
import app.map.model.PoisSearch;
import com.bratanex.guiarepsol.domain.base.Either;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.map.model.SavedPlacesList;
import app.map.model.SavedPlacesListDetail;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

/**
 * Place lookups, saved lists and ratings. Suspending calls wrap their results in Either unless
 * noted.
 */
public interface PlacesRepository {

    Object getPlace(String id, Continuation<? super Either<PlaceSummary>> $completion);

    Object getPlaceDetail(String id, Continuation<? super Either<PlaceDetail>> $completion);

    Object getPlaceRoute(String source, String target, Continuation<? super Either<PlaceSummary>> $completion);

    Object lookupPlace(String placeId, Continuation<? super Either<String>> $completion);

    /**
     * Suspends before handing back a flow of Either<String> values.
     */
    Object observePlaceSearch(Continuation<? super Flow<? extends Either<String>>> $completion);

    Object searchPois( PoisSearch search, Continuation<? super Either<PoisResult>> $completion);

    Object searchPlaces( LocationSearch filter, Continuation<? super Either<List<LocationSearchPrediction>>> $completion);

    /**
     * Does not suspend. It returns the flow of the saved places' ids.
     */
    Flow<List<String>> observePlacesFlow(boolean isSignedIn);

    Object updatePlace( PlacesSearch search, Continuation<? super Either<PlacesResult>> $completion);

    Object savePlace(String placeId, Continuation<? super Either<Unit>> $completion);

    /**
     * idList names the target list, and place holds every entry to remove in one call.
     */
    Object removePlacesFromList(String idList, List<String> place,  Continuation<? super Either<Unit>> $completion);

    /**
     * Yields Either<Coordinates>. createSavedPlacesList takes Coordinates and yields Address, so
     * match callers by type, not by name.
     */
    Object getSavedPlacesLists( Continuation<? super Either<Coordinates>> $completion);

    Object createSavedPlacesList( Coordinates listCreation, Continuation<? super Either<Address>> $completion);

    Object weldeTorList(String idList, String name, Continuation<? super Either<Unit>> $completion);

    Object deleteSavedPlacesList(String idList, Continuation<? super Either<Unit>> $completion);

    /**
     * Completes with plain Unit, so no saved flag reaches the caller from this call.
     */
    Object isPlaceSaved(String placeId, Continuation<? super Unit> $completion);

    Object refreshPlaces(Continuation<? super Unit> $completion);

    /**
     * Both observers take the sign-in state from the caller instead of reading it themselves.
     */
    Flow<Either<List<SavedPlacesList>>> observeSavedPlaces(boolean isSignedIn);

    Flow<Either<SavedPlacesListDetail>> observeRouteSaved(String placeId, boolean isSignedIn);

    Object ratePlace( CoordinatesSearch placeRating, Continuation<? super Either<LocationCoordinates>> $completion);

    Object addPlacesToList( String idList, List<String> place,  Continuation<? super Either<Unit>> $completion);
}
