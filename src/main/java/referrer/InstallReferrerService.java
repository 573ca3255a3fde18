/*
 * Binder client interface for a remote service that returns install-referrer data as a Bundle.
 * Stub.Proxy wraps the remote IBinder and sends a single transaction (code 1). The request carries
 * the interface token, a presence marker and the request bundle. The proxy then checks the reply
 * for a remote exception and reads an optional result Bundle.
 */
package referrer;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface InstallReferrerService extends IInterface {
   Bundle getInstallReferrer(Bundle s) throws RemoteException;

   public abstract static class Stub extends Binder implements InstallReferrerService {
      public static final int DEFAULT_VALUE;

      static {
         DEFAULT_VALUE = 0;
      }

      public static final class Proxy implements InstallReferrerService {
         public final IBinder remote;

         public Proxy(IBinder remote) {
            this.remote = remote;
         }

         @Override
         public final IBinder asBinder() {
            return this.remote;
         }

         @Override
         public final Bundle getInstallReferrer(Bundle in) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            Bundle result;
            try {
               _data.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
               // The 1 tells the receiver that a Bundle follows, so in must be non-null or
               // writeToParcel throws.
               _data.writeInt(1);
               in.writeToParcel(_data, 0);
               this.remote.transact(1, _data, _reply, 0);
               // Rethrows any exception the remote side wrote, before any result is parsed.
               _reply.readException();
               // A zero marker in the reply means the service returned no Bundle, giving null.
               result = _reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(_reply) : null;
            } finally {
               // Both parcels are recycled in finally, even when transact or reading throws.
               _reply.recycle();
               _data.recycle();
            }

            return result;
         }
      }
   }
}
