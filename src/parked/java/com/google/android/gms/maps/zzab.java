/*
 * Rebuilds a GoogleMapOptions from a Parcel for the Parcelable framework. createFromParcel reads
 * records until the parcel position reaches the bound from t. It stores each recognized id in its
 * own local, hands the other ids to s, and passes every local to the GoogleMapOptions constructor.
 * newArray supplies the typed array.
 */
package com.google.android.gms.maps;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

public final class zzab implements Parcelable.Creator{

  @Override
  public final Object createFromParcel(Parcel parcel){
    final int end = SafeParcelReader.t(parcel);
    // Byte locals start at -1, the int at 0 and the objects at null, and an id missing from the
    // parcel reaches the constructor with that start value.
    byte flag2 = -1;
    byte flag3 = -1;
    byte flag6 = -1;
    byte flag7 = -1;
    byte flag8 = -1;
    byte flag9 = -1;
    byte flag10 = -1;
    byte flag11 = -1;
    byte flag12 = -1;
    byte flag14 = -1;
    byte flag15 = -1;
    byte flag19 = -1;
    int value4 = 0;
    CameraPosition cameraPosition = null;
    Float float16 = null;
    Float float17 = null;
    LatLngBounds latLngBounds = null;
    Integer integer20 = null;
    String string21 = null;
    while(parcel.dataPosition() < end){
      final int header = parcel.readInt();
      // The char cast keeps only the low 16 bits of the header as the id; for example, a header of
      // 0x00040005 selects case 5, the CameraPosition.
      switch((char)header){
        // Ids 2, 3, 6 to 12, 14, 15 and 19 each fill a byte local through i, and no case exists
        // for 1 or 13.
        case 2: {
          flag2 = SafeParcelReader.i(header, parcel);
          break;
        }
        case 3: {
          flag3 = SafeParcelReader.i(header, parcel);
          break;
        }
        case 4: {
          value4 = SafeParcelReader.o(header, parcel);
          break;
        }
        case 5: {
          cameraPosition = SafeParcelReader.c(parcel, header, CameraPosition.CREATOR);
          break;
        }
        case 6: {
          flag6 = SafeParcelReader.i(header, parcel);
          break;
        }
        case 7: {
          flag7 = SafeParcelReader.i(header, parcel);
          break;
        }
        case 8: {
          flag8 = SafeParcelReader.i(header, parcel);
          break;
        }
        case 9: {
          flag9 = SafeParcelReader.i(header, parcel);
          break;
        }
        case 10: {
          flag10 = SafeParcelReader.i(header, parcel);
          break;
        }
        case 11: {
          flag11 = SafeParcelReader.i(header, parcel);
          break;
        }
        case 12: {
          flag12 = SafeParcelReader.i(header, parcel);
          break;
        }
        case 14: {
          flag14 = SafeParcelReader.i(header, parcel);
          break;
        }
        case 15: {
          flag15 = SafeParcelReader.i(header, parcel);
          break;
        }
        case 16: {
          float16 = SafeParcelReader.m(header, parcel);
          break;
        }
        case 17: {
          float17 = SafeParcelReader.m(header, parcel);
          break;
        }
        case 18: {
          latLngBounds = SafeParcelReader.c(parcel, header, LatLngBounds.CREATOR);
          break;
        }
        case 19: {
          flag19 = SafeParcelReader.i(header, parcel);
          break;
        }
        case 20: {
          integer20 = SafeParcelReader.p(header, parcel);
          break;
        }
        case 21: {
          string21 = SafeParcelReader.d(header, parcel);
          break;
        }
        // Unmatched ids, such as 1 or 13, go to s with the header instead of being stored.
        default: {
          SafeParcelReader.s(header, parcel);
          break;
        }
      }
    }
    SafeParcelReader.g(end, parcel);
    // Arguments follow ascending id order from 2 to 21, so a reordered GoogleMapOptions
    // constructor needs this call changed too.
    return new GoogleMapOptions(flag2, flag3, value4, cameraPosition, flag6, flag7, flag8, flag9, flag10, flag11, flag12, flag14, flag15, float16, float17, latLngBounds, flag19, integer20, string21);
  }

  @Override
  public final Object[] newArray(int size){
    // Every slot of the returned array is null.
    return new GoogleMapOptions[size];
  }
}
