package com.bratanex.guiarepsol.features.places.servicestation.ui

import app.servicestation.injection.ServiceStationInjectedActivity
import com.bratanex.guiarepsol.R

/** Hosts the service station detail; its args come in the intent under "extra:args". */
class ServiceStationActivity : ServiceStationInjectedActivity() {
    override val navGraphId = R.navigation.graph_service_station
}
