package app.poi.usecase

import app.repository.RoutesRepository

// kind is accepted but every value stores the repository the same way
class PoiRepositoryWrapper(@JvmField val repository: RoutesRepository, kind: Int)
