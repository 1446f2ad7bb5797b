/*
 * Loads a list of native libraries at most once and caches whether that worked. It can also act as
 * a ListenerHost that keeps listeners in a weak-keyed set and tells each one the current state on
 * registration. payload holds a different type per constructor, so load() needs the varargs
 * constructor and observe() the no-argument one.
 */
package app.network;

import vlcVideoLayout.PinFocusListener2;

import android.util.Log;

import java.util.Arrays;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class LibraryLoader implements ListenerHost {
    public final Object payload;
    public boolean loadStarted;
    public boolean loadSucceeded;

    public LibraryLoader(PinFocusListener2 err, boolean sparseIndexCount, boolean loadSucceeded) {
        this.payload = err;
        this.loadStarted = sparseIndexCount;
        this.loadSucceeded = loadSucceeded;
    }

    public LibraryLoader() {
        this.payload = Collections.newSetFromMap(new WeakHashMap());
    }

    public LibraryLoader(String... swipeRefreshLayouts) {
        this.payload = swipeRefreshLayouts;
    }

    @Override
    public void observe(LifecycleListener listener) {
        ((Set) this.payload).add(listener);
        if (this.loadSucceeded) {
            listener.onDestroy();
        } else if (this.loadStarted) {
            listener.onStart();
        } else {
            listener.onStop();
        }
    }

    /**
     * Synchronized and one-shot: the first call marks loading as started before trying, so a
     * failure is never retried. With libraries a and b where b is missing, a stays loaded, the
     * warning is logged, and this call and every later call return false.
     */
    public synchronized boolean load() {
        if (this.loadStarted) {
            return this.loadSucceeded;
        } else {
            this.loadStarted = true;

            try {
                String[] libraries = (String[]) this.payload;
                int count = libraries.length;

                for (int index = 0; index < count; ++index) {
                    String lib = libraries[index];
                    System.loadLibrary(lib);
                }

                this.loadSucceeded = true;
            } catch (UnsatisfiedLinkError e) {
                Log.w("LibraryLoader", "Failed to load " + Arrays.toString((String[]) this.payload));
            }

            return this.loadSucceeded;
        }
    }

}
