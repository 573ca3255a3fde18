package datasource

import com.bratanex.guiarepsol.domain.base.Either
import kotlinx.coroutines.flow.Flow

/** The discover location the user chose, kept on the device. */
interface LocationDataSource {
    suspend fun clearLocation()

    suspend fun saveLocation(location: String)

    suspend fun getDiscoverLocation(): Flow<Either<String>>
}
