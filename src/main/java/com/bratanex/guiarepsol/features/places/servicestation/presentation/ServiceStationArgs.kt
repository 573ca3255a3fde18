/*
 * Carries a station id through an Android Parcel: writeToParcel writes one string, and the CREATOR
 * reads it back in the same position.
 */
package com.bratanex.guiarepsol.features.places.servicestation.presentation

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable arguments identifying the service station to show.
 */
class ServiceStationArgs(
  val stationId: String
) : Parcelable {

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ServiceStationArgs> = ArgsCreator()
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(
    out: Parcel,
    flags: Int
  ) {
    out.writeString(stationId)
  }

  class ArgsCreator : Parcelable.Creator<ServiceStationArgs> {
    override fun createFromParcel(parcel: Parcel): ServiceStationArgs {
      // The !! throws if the parcel holds a null string here, so this read must mirror the single
      // writeString call.
      return ServiceStationArgs(
        parcel.readString()!!
      )
    }

    override fun newArray(size: Int): Array<ServiceStationArgs?> {
      return arrayOfNulls(size)
    }
  }
}
