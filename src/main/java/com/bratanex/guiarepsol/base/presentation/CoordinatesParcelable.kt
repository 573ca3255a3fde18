/*
 * Carries a latitude/longitude pair across Parcel boundaries with value equality. writeToParcel
 * writes latitude then longitude, and the creator reads them back in that same order, so the two
 * must change together.
 */
package com.bratanex.guiarepsol.base.presentation

import android.os.Parcel
import android.os.Parcelable

class CoordinatesParcelable(latitude: Double, longitude: Double) : Parcelable {
  val latitude: Double = latitude
  val longitude: Double = longitude

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CoordinatesParcelable) return false

    // Double.compare, rather than ==, treats NaN as equal to NaN and tells 0.0 from -0.0. This
    // matches Double.hashCode, so equal objects hash alike.
    if (java.lang.Double.compare(this.latitude, other.latitude) != 0) return false
    if (java.lang.Double.compare(this.longitude, other.longitude) != 0) return false

    return true
  }

  override fun hashCode(): Int {
    var result = java.lang.Double.hashCode(latitude)
    result = 31 * result + java.lang.Double.hashCode(longitude)
    return result
  }

  override fun toString(): String {
    return "CoordinatesParcelable(lat=${latitude}, lng=${longitude})"
  }

  /**
   * Zero means the contents hold no file descriptors.
   */
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeDouble(latitude)
    out.writeDouble(longitude)
  }

  class CoordinatesParcelableCreator : Parcelable.Creator<CoordinatesParcelable> {
    override fun createFromParcel(parcel: Parcel): CoordinatesParcelable {
      // Kotlin evaluates arguments left to right, so the first readDouble becomes latitude,
      // matching the write order.
      return CoordinatesParcelable(parcel.readDouble(), parcel.readDouble())
    }

    override fun newArray(size: Int): Array<CoordinatesParcelable?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<CoordinatesParcelable> = CoordinatesParcelableCreator()
  }
}
