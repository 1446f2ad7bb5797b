/*
 * A LifecycleListener whose callbacks do nothing, for callers that need a listener which ignores
 * every event.
 */
package app.network;

public final class NoOpListener implements LifecycleListener {
    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }
}
