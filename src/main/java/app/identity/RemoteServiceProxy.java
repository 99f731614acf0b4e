/*
 * Base for Binder proxies. obtainParcel starts a request tagged with the interface descriptor.
 * transactAndRead sends it, rethrows any exception the remote side reported, and recycles both
 * parcels. asBinder returns the remote binder whatever the kind is.
 */
package app.identity;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class RemoteServiceProxy implements IInterface {
    public final int kind;
    public final IBinder remote;
    public final String descriptor;

    public RemoteServiceProxy(IBinder remote, String descriptor, int kind) {
        this.kind = kind;
        this.remote = remote;
        this.descriptor = descriptor;
    }

    public Parcel obtainParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.descriptor);
        return data;
    }

    @Override
    public final IBinder asBinder() {
        switch (this.kind) {
            case 0:
                return this.remote;
            default:
                return this.remote;
        }
    }

    public void transactAndRead(Parcel data, int transactionCode) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                // Flags 0 make this a two-way call that blocks until the reply arrives.
                this.remote.transact(transactionCode, data, reply, 0);
                // Rethrows an exception that the remote side wrote into the reply.
                reply.readException();
            } finally {
                // The request parcel is recycled here too, so a caller must not touch it after the
                // call returns.
                data.recycle();
                reply.recycle();
            }
        } catch (Throwable x) {
            throw rethrowUnchecked(x);
        }
    }

    /**
     * The generic cast lets checked exceptions such as RemoteException pass through without a
     * throws clause. The RuntimeException return type lets callers write throw in front of the
     * call.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable x) throws T {
        throw (T) x;
    }
}
