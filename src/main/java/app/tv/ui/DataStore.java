package app.tv.ui;

/**
 * Multi-purpose holder whose six untyped fields mean different things per constructor; each method
 * casts them to the types its own constructor stored, so methods work only on an instance built
 * for them.
 * The app builds only the no-argument form (Game Day's selected entry: logo, name, type); the forms
 * the libraries built are in DataStoreLibraryBranches, out of the build.
 */
public final class DataStore {

    public Object context;
    public Object loader;
    public Object executor;
    public Object helper;
    public Object store;
    public Object cache;

    public DataStore() {
    }

}
