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
  class ActionBack : ServiceStationAction {
    companion object {
      val instance = ActionBack()
    }
  }
  class ActionRetry : ServiceStationAction {
    companion object {
      val instance = ActionRetry()
    }
  }
  class PageSelected(val page: ServiceStationPage) : ServiceStationAction
  class Dismiss : ServiceStationAction {
    companion object {
      val instance = Dismiss()
    }
  }
  class ToggleBookmark : ServiceStationAction {

    companion object {
      val instance = ToggleBookmark()
    }

  }
}
