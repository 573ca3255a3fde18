package com.bratanex.guiarepsol.features.places.servicestation.ui

// Content type used for every item: none.
internal object ServicesNullKey : (Any?) -> Any? {
  /**
   * Returning null for every item matches the default, so all sections share one content type.
   */
  override fun invoke(p1: Any?): Any? {
    return null
  }
}
