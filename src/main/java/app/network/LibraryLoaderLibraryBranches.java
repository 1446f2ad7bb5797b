package app.network;

import vlcVideoLayout.PinFocusListener2;

// The library's own constructor that the decompiler merged into LibraryLoader: a served library's loader state built
// from its own listener type, and no app code reaches it; kept here, out of the build.
final class LibraryLoaderLibraryBranches {
static final class LibraryLoader {
    public final Object payload;
    public boolean loadStarted;
    public boolean loadSucceeded;

    public LibraryLoader(PinFocusListener2 err, boolean sparseIndexCount, boolean loadSucceeded) {
        this.payload = err;
        this.loadStarted = sparseIndexCount;
        this.loadSucceeded = loadSucceeded;
    }



}
}
