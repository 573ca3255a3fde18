package com.bratanex.guiarepsol.features.places.servicestation.presentation

import servicestation.ServiceStationPage

/**
 * Actions from widgets.
 * Use it for communication between any part of the view and the view model.
 */
sealed interface ServiceStationAction {
  /**
   * Actions without arguments are shared through a companion instance. These classes do not
   * override equals, so handlers must match them with "is".
   */
  class CallPhone : ServiceStationAction {
    companion object {
      val instance = CallPhone()
    }
  }
  class OpenInMaps : ServiceStationAction {
    companion object {
      val instance = OpenInMaps()
    }
  }
  class PageSelected(val page: ServiceStationPage) : ServiceStationAction
  class PayInWaylet : ServiceStationAction {
    companion object {
      val instance = PayInWaylet()
    }
  }
  class ToggleBookmark : ServiceStationAction {

    companion object {
      val instance = ToggleBookmark()
    }

  }
}
