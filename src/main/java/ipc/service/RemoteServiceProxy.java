package ipc.service;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Proxy for {@link RemoteService} implementations.
 */
public final class RemoteServiceProxy implements RemoteService, IInterface {
  /**
   * The remote that implements this interface.
   */
  public final IBinder remote;

  public RemoteServiceProxy(IBinder remote) {
    this.remote = remote;
  }

  /**
   * The request is always recycled here, so callers must not reuse it. The caller owns the
   * returned reply. On a RuntimeException, including one rethrown by readException, the reply is
   * recycled before propagating.
   */
  public final Parcel transactAndRead(Parcel request, int code) throws RemoteException {
    Parcel reply = Parcel.obtain();
    try {
      remote.transact(code, request, reply, 0);
      reply.readException();
    } catch (RuntimeException e) {
      reply.recycle();
      throw e;
    } finally {
      request.recycle();
    }
    return reply;
  }

  @Override
  public IBinder asBinder() {
    return remote;
  }
}
