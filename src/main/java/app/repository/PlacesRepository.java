/*
 * Place, location and saved-list data for the map. Most calls are Kotlin suspend functions that
 * take a Continuation, return Object and complete with an Either. The observe methods that take
 * isSignedIn instead return a Flow at once. Lists are changed by list id, and a place is added to
 * or removed from several lists by passing their ids together.
 */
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

public interface PlacesRepository {

    Object getPlace(String id, Continuation<? super Either<PlaceSummary>> $completion);

    Object getPlaceDetail(String id, Continuation<? super Either<PlaceDetail>> $completion);

    /**
     * Takes a source and a target and yields a PlaceSummary, the same type as getPlace.
     */
    Object getPlaceRoute(String source, String target, Continuation<? super Either<PlaceSummary>> $completion);

    /**
     * Resolves a place id to a String rather than a summary.
     */
    Object lookupPlace(String placeId, Continuation<? super Either<String>> $completion);

    /**
     * Unlike the other observe calls, this one suspends before handing back its flow, and it takes
     * no signed-in flag.
     */
    Object observeLocationName(Continuation<? super Flow<? extends Either<String>>> $completion);

    Object searchPois( PoisSearch search, Continuation<? super Either<PoisResult>> $completion);

    Object search( LocationSearch filter, Continuation<? super Either<List<LocationSearchPrediction>>> $completion);

    /**
     * Does not suspend. It returns the flow of the saved places' ids.
     */
    Flow<List<String>> observePlacesFlow(boolean isSignedIn);

    Object updatePlace( PlacesSearch search, Continuation<? super Either<PlacesResult>> $completion);

    Object savePlace(String placeId, Continuation<? super Either<Unit>> $completion);

    /**
     * Removes the place with the given id from every list in list, in one call.
     */
    Object toRemove(String id, List<String> list,  Continuation<? super Either<Unit>> $completion);

    /**
     * Yields the user's location as Either<Coordinates>; getAddress takes Coordinates and yields
     * Address.
     */
    Object getSavedPlacesLists( Continuation<? super Either<Coordinates>> $completion);

    Object getAddress( Coordinates coordinates, Continuation<? super Either<Address>> $completion);

    Object weldeTorList(String idList, String name, Continuation<? super Either<Unit>> $completion);

    Object deleteSavedPlacesList(String idList, Continuation<? super Either<Unit>> $completion);

    /**
     * Keeps the chosen discover location; completes with plain Unit.
     */
    Object saveLocationName(String name, Continuation<? super Unit> $completion);

    /**
     * Counterpart of saveLocationName; it also completes with plain Unit.
     */
    Object removeLocationName(Continuation<? super Unit> $completion);

    Flow<Either<List<SavedPlacesList>>> observeSavedPlaces(boolean isSignedIn);

    /**
     * Emits the saved-list detail for one place id.
     */
    Flow<Either<SavedPlacesListDetail>> observeRouteSaved(String placeId, boolean isSignedIn);

    Object getCoordinates( CoordinatesSearch search, Continuation<? super Either<LocationCoordinates>> $completion);

    /**
     * Counterpart of toRemove, with the same id and list arguments.
     */
    Object toSave( String id, List<String> list,  Continuation<? super Either<Unit>> $completion);
}
