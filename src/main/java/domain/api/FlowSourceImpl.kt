package domain.api

import app.repository.PlacesRepository

/** The user's saved lists as a flow (FlowSource.FlowSourceHelper.asFlow reads [dataSource]). */
class FlowSourceImpl(@JvmField val dataSource: PlacesRepository, kind: Int) : FlowSource
