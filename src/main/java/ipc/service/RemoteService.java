package ipc.service;

import android.os.IInterface;

/**
 * Declares nothing beyond IInterface itself.
 */
public interface RemoteService extends IInterface {
}
