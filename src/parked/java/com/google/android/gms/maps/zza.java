/*
 * Adapts a GoogleMap.OnMarkerClickListener to the zzat callback: zzb wraps the received
 * ObjectWrapper in a new Marker and returns whatever the listener returns.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;

import wrapper.ObjectWrapper;

final class zza extends com.google.android.gms.maps.internal.zzat{

  final GoogleMap.OnMarkerClickListener zza;

  public zza(GoogleMap map, GoogleMap.OnMarkerClickListener onMarkerClickListener){
    super();
    this.zza = onMarkerClickListener;
  }

  @Override
  public final boolean zzb(ObjectWrapper objectWrapper){
    return zza.onMarkerClick(new Marker(objectWrapper));
  }
}
