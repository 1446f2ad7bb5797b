package ipc.service;

import android.os.Binder;
import android.os.IInterface;

/**
 * Base class for {@link RemoteService} implementations.
 */
public abstract class RemoteServiceStub extends Binder implements RemoteService, IInterface {
  /**
   * Lies below Binder.FIRST_CALL_TRANSACTION (1), so it matches no call.
   */
  public static final int TRANSACTION_NONE = 0;
}
