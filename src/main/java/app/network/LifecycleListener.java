/*
 * Three callbacks a ListenerHost uses to report a tracked lifecycle state.
 */
package app.network;

public interface LifecycleListener {
    void onStart();
    void onStop();
    void onDestroy();
}
