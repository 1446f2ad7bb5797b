/*
 * Accepts a LifecycleListener to register and keep informed of lifecycle state.
 */
package app.network;

public interface ListenerHost {
    void observe(LifecycleListener listener);
}
