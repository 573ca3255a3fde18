/*
 * Holds a duration h. When a() runs, it takes the service from the client's field f, passes that
 * service to NullChecks.checkNotNull, and then calls setSessionTimeoutDuration(h) on it.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

import checks.NullChecks;

/**
 * Sets the session timeout duration on the client's {@link u0_2}.
 */
public final class l1 extends y1_2{
  public final long h;

  public final f2_2 i;

  @Override
  public final void a() throws RemoteException{
    final u0_2 service = i.f;
    NullChecks.checkNotNull(service);
    service.setSessionTimeoutDuration(h);
  }

  public l1(f2_2 client, long duration){
    super(client, true);
    this.i = client;
    this.h = duration;
  }
}
