// Stand-in for the TV home screen's provider (authority android.media.tv, TvContract), a host program:
// keeps the rows it is given, a table per first path segment (channel, preview_program, ...).
package com.tv.xtreamonline.host;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.IInterface;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowServiceManager;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TvProvider extends ContentProvider {
    final Map<String, List<ContentValues>> tables = new HashMap<>();
    long next = 1;

    List<ContentValues> table(Uri uri) {
        return tables.computeIfAbsent(uri.getPathSegments().get(0), k -> new ArrayList<>());
    }

    /** A row id in the path, or the channel query parameter, picks the rows; else all of them. */
    boolean matches(Uri uri, ContentValues row) {
        if (uri.getPathSegments().size() > 1) return row.getAsLong("_id") == Long.parseLong(uri.getPathSegments().get(1));
        String channel = uri.getQueryParameter("channel");
        return channel == null || channel.equals(row.getAsString("channel_id"));
    }

    /** Registers the provider, and the TV input service that takes the requests to show a channel (answered with nothing). */
    public static TvProvider install() throws ClassNotFoundException {
        Class<?> c = Class.forName("android.media.tv.ITvInputManager");
        ShadowServiceManager.addBinderService("tv_input", c.asSubclass(IInterface.class), (IInterface) Proxy.newProxyInstance(c.getClassLoader(), new Class<?>[]{c},
                (o, m, a) -> m.getReturnType() == boolean.class ? false : m.getReturnType() == int.class ? 0 : m.getReturnType() == List.class ? new ArrayList<>() : null));
        return Robolectric.buildContentProvider(TvProvider.class).create("android.media.tv").get();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        row.put("_id", next);
        table(uri).add(row);
        Uri added = ContentUris.withAppendedId(uri, next++);
        // a channel's logo is written to channel/<id>/logo (a plain stream: no file descriptors on the JVM)
        shadowOf(getContext().getContentResolver()).registerOutputStream(Uri.withAppendedPath(added, "logo"), new ByteArrayOutputStream());
        return added;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor c = new MatrixCursor(projection);
        // Selection, its arguments and the sort order are ignored: rows are filtered only by the
        // path id or the channel parameter and come back in insert order, unlike the platform's
        // SQLite-backed TV provider.
        for (ContentValues row : table(uri))
            if (matches(uri, row)) {
                Object[] r = new Object[projection.length];
                for (int i = 0; i < r.length; i++) r[i] = row.get(projection[i]);
                c.addRow(r);
            }
        return c;
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] args) {
        int n = 0;
        for (ContentValues row : table(uri))
            if (matches(uri, row)) { row.putAll(values); n++; }
        return n;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] args) {
        List<ContentValues> t = table(uri);
        int n = t.size();
        t.removeIf(row -> matches(uri, row));
        return n - t.size();
    }

    @Override
    public String getType(Uri uri) {
        // Gives null for every URI, where the platform's TV provider gives the MIME types defined
        // in TvContract.
        return null;
    }
}
