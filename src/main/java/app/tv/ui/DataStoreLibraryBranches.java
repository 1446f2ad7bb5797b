/*
 * Keeps one class whose six Object fields take a different meaning under each constructor: a store
 * over the task table of a Room database, an HTTP request builder, a Picasso builder, a cache
 * content index, or groups of resource ids for tint lookup. A method works only on an instance
 * built for its mode, since it casts the fields to the types that mode put there. The cache index
 * methods share their maps through the fields, and clear2 must run to write pending removals
 * before those ids can be reused.
 */
package app.tv.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import androidx.appcompat.widget.ThemeUtils;

import ads.TaskDao;
import cacheindex.CacheEntries;
import cacheindex.CacheRecord;
import cacheindex.CacheStorage;
import colorutil.ColorMixer;
import com.google.android.gms.internal.ads.I0_2;
import com.tv.xtreamonline.schedule.TaskDatabase_Impl;
import util.EmptyBytes;
import db.Database;
import db.Query;
import dbutil.CursorUtil;
import httpbody.ByteBody;
import httpmethod.HttpMethods;
import httputil.EmptyBody;
import imageload.ImageLoadListener;
import resources.ResourceIds;
import sqlite.Statement;
import tasks.Task;
import alarm.TaskCallback;
import alarm.TaskInserter;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

// The library's own branches that the decompiler merged into DataStore: they run inside Room (a task DAO, kind
// TaskDatabase_Impl; the app's is TaskDao_Impl), OkHttp (its Request.Builder, mode 3 and the String methods), ExoPlayer
// (its cache content index), AppCompat (its resource manager's tint lists, the other int modes) and Picasso (its
// Builder, kind Context), which are served, and no app code reaches them (the app builds only `new DataStore()` and
// uses its six fields); kept here, out of the build.
final class DataStoreLibraryBranches {
/**
 * Every field is an untyped Object whose content depends on the constructor, so an instance must
 * only be used with the methods of the mode that built it.
 */
static final class DataStore {
    /**
     * In the cache index mode, context maps keys to CacheRecord, loader maps ids to keys in
     * ascending id order, helper marks ids added since the last clear2, executor marks ids removed
     * since then, and store and cache are the primary and secondary CacheStorage.
     */
    public Object context;
    public Object loader;
    public Object executor;
    public Object helper;
    public Object store;
    public Object cache;

    /**
     * Task-database setup: context holds the database, store the statement used by updateTrigger.
     */
    public DataStore(TaskDatabase_Impl taskDatabase_Impl) {
        this.context = taskDatabase_Impl;
        this.loader = new TaskCallback(taskDatabase_Impl, 0);
        this.executor = new TaskDao(taskDatabase_Impl, 2);
        this.helper = new TaskDao(taskDatabase_Impl, 3);
        // The AtomicBoolean is created and dropped, so it has no effect.
        new AtomicBoolean(false);
        // store must stay a TaskInserter, because updateTrigger casts it back and takes its
        // statement from it.
        this.store = new TaskInserter(taskDatabase_Impl, 0);
        this.cache = new TaskInserter(taskDatabase_Impl, 1);
    }

    /**
     * Returns the task with this id, or null when no row matches; the cursor and query are always
     * released, even if reading a column throws.
     */
    public Task findTaskById(int id) {
        // The one placeholder gets the id through bind slot 1 before the query runs.
        Query query = Query.acquire(1, "SELECT * FROM tasks WHERE id = ?");
        query.bindLong(1, id);
        Database database = (TaskDatabase_Impl) this.context;
        // Must not run on the main thread, or the database rejects the call.
        database.assertNotMainThread();
        Cursor cursor = database.query(query);
        Task task;
        try {
            // Indexes are looked up by column name once, before any row is read, so the mapping
            // does not depend on the column order that SELECT * returns.
            int idColumn = CursorUtil.columnIndex(cursor, "id");
            int titleColumn = CursorUtil.columnIndex(cursor, "title");
            int descriptionColumn = CursorUtil.columnIndex(cursor, "description");
            int triggerTimeColumn = CursorUtil.columnIndex(cursor, "trigger_time");
            int isActiveColumn = CursorUtil.columnIndex(cursor, "is_active");
            int repeatTypeColumn = CursorUtil.columnIndex(cursor, "repeat_type");
            int repeatDaysColumn = CursorUtil.columnIndex(cursor, "repeat_days");
            int endTimeColumn = CursorUtil.columnIndex(cursor, "end_time");
            int lastTriggerTimeColumn = CursorUtil.columnIndex(cursor, "last_trigger_time");
            int nextTriggerTimeColumn = CursorUtil.columnIndex(cursor, "next_trigger_time");
            int vibrateColumn = CursorUtil.columnIndex(cursor, "vibrate");
            int soundUriColumn = CursorUtil.columnIndex(cursor, "sound_uri");
            int createdTimeColumn = CursorUtil.columnIndex(cursor, "created_time");
            int eventTypeColumn = CursorUtil.columnIndex(cursor, "event_type");
            int channelNameColumn = CursorUtil.columnIndex(cursor, "channel_name");
            int nameColumn = CursorUtil.columnIndex(cursor, "name");
            int groupIdColumn = CursorUtil.columnIndex(cursor, "group_id");
            int chidColumn = CursorUtil.columnIndex(cursor, "chid");
            int startTimestampColumn = CursorUtil.columnIndex(cursor, "start_timestamp");
            int stopTimestampColumn = CursorUtil.columnIndex(cursor, "stop_timestamp");
            int durationColumn = CursorUtil.columnIndex(cursor, "duration");
            int isConflictColumn = CursorUtil.columnIndex(cursor, "is_conflict");
            int isSecColumn = CursorUtil.columnIndex(cursor, "is_sec");
            int alarmTypeColumn = CursorUtil.columnIndex(cursor, "alarmType");
            int alarmExtraDataColumn = CursorUtil.columnIndex(cursor, "alarmExtraData");
            // Only the first row is read; id is expected to be unique.
            if (cursor.moveToFirst()) {
                task = new Task();
                task.id = cursor.getInt(idColumn);
                task.title = cursor.getString(titleColumn);
                task.description = cursor.getString(descriptionColumn);
                // triggerTime goes through its setter while every other field is set directly, so
                // whatever setTriggerTime does also runs on load.
                task.setTriggerTime(cursor.getLong(triggerTimeColumn));
                // The four flag columns (is_active, vibrate, is_conflict, is_sec) are stored as
                // integers, and any non-zero value reads as true, e.g. 2 gives true.
                task.isActive = cursor.getInt(isActiveColumn) != 0;
                task.repeatType = cursor.getInt(repeatTypeColumn);
                task.repeatDays = cursor.getString(repeatDaysColumn);
                task.endTime = cursor.getLong(endTimeColumn);
                task.lastTriggerTime = cursor.getLong(lastTriggerTimeColumn);
                task.nextTriggerTime = cursor.getLong(nextTriggerTimeColumn);
                task.vibrate = cursor.getInt(vibrateColumn) != 0;
                task.soundUri = cursor.getString(soundUriColumn);
                task.createdTime = cursor.getLong(createdTimeColumn);
                task.eventType = cursor.getString(eventTypeColumn);
                task.channelName = cursor.getString(channelNameColumn);
                task.name = cursor.getString(nameColumn);
                task.groupId = cursor.getInt(groupIdColumn);
                task.chid = cursor.getString(chidColumn);
                task.startTimestamp = cursor.getLong(startTimestampColumn);
                task.stopTimestamp = cursor.getLong(stopTimestampColumn);
                task.duration = cursor.getLong(durationColumn);
                task.isConflict = cursor.getInt(isConflictColumn) != 0;
                task.isSec = cursor.getInt(isSecColumn) != 0;
                task.alarmType = cursor.getInt(alarmTypeColumn);
                task.alarmExtraData = cursor.getString(alarmExtraDataColumn);
            } else {
                task = null;
            }
        } finally {
            cursor.close();
            query.release();
        }
        return task;
    }

    public DataStore(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null.");
        }
        // Only the application context is kept, so the builder holds no Activity; the other five
        // fields start null and buildPicasso fills the missing ones.
        this.context = context.getApplicationContext();
    }

    /**
     * Mode 3 starts an HTTP request builder with GET and an empty header set; any other value
     * fills the fields with resource-id groups that resolveColorStateList checks by membership.
     */
    public DataStore(int i) {
        switch (i) {
            case 3:
                // loader holds the method and helper the header set that addHeader and
                // removeHeader change; context, the URL, stays null here, so newRequestBuilder on
                // a fresh instance throws.
                this.loader = "GET";
                this.helper = new I0_2();
                break;
            default:
                // Of these six groups, resolveColorStateList searches loader, store and cache with
                // containsValue; an id gets a group's list only if it appears in that group.
                this.context = new int[]{2131165273, 2131165271, 2131165190};
                this.loader = new int[]{2131165214, 2131165255, 2131165221, 2131165216, 2131165217, 2131165220, 2131165219};
                this.executor = new int[]{2131165270, 2131165272, 2131165207, 2131165263, 2131165264, 2131165266, 2131165268, 2131165265, 2131165267, 2131165269};
                this.helper = new int[]{2131165245, 2131165205, 2131165244};
                this.store = new int[]{2131165261, 2131165274};
                this.cache = new int[]{2131165193, 2131165199, 2131165194, 2131165200};
                break;
        }
    }

    /**
     * Runs the stored update with the time bound to parameter 1 and the id to parameter 2, in its
     * own transaction; the statement is handed back to its pool in every case.
     */
    public void updateTrigger(int i, long j) {
        Database taskDatabase_Impl = (TaskDatabase_Impl) this.context;
        // The thread check comes before the statement is acquired, so a main-thread call fails
        // without holding a statement.
        taskDatabase_Impl.assertNotMainThread();
        TaskInserter taskInserter = (TaskInserter) this.store;
        Statement statement = taskInserter.acquire();
        statement.bindLong(1, j);
        statement.bindLong(2, i);
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
        // ends the transaction without committing the change.
        taskDatabase_Impl.beginTransaction();
        try {
            statement.executeUpdateDelete();
            taskDatabase_Impl.setTransactionSuccessful();
        } finally {
            taskDatabase_Impl.endTransaction();
            taskInserter.release(statement);
        }
    }

    /**
     * Rejects a null or empty method. Methods that need a body get an empty one so the request
     * stays valid; the others get none.
     */
    public void setMethod(String str) {
        ByteBody body;
        if (str == null || str.length() == 0) {
            throw new IllegalArgumentException("method == null || method.length() == 0");
        }
        // Which methods count as needing a body is decided by HttpMethods.requiresRequestBody.
        if (!HttpMethods.requiresRequestBody(str)) {
            body = null;
        } else {
            body = new ByteBody(EmptyBody.BYTES);
        }
        // loader takes the method and store the body, so each call replaces any body set before,
        // even with null.
        this.loader = str;
        this.store = body;
    }

    /**
     * Works only on an instance from the mode-3 constructor, whose helper holds the I0_2 header
     * set; on any other instance the cast fails.
     */
    public void addHeader(String str, String str2) {
        ((I0_2) this.helper).e(str, str2);
    }

    public void removeHeader(String str) {
        ((I0_2) this.helper).d(str);
    }

    /**
     * context holds the URL in this mode, so a missing URL fails here rather than later.
     */
    public com.squareup.okhttp.Request newRequestBuilder() {
        if (this.context == null) {
            throw new IllegalStateException("url == null");
        }
        return new com.squareup.okhttp.Request(this);
    }

    /**
     * Writes pending changes, then drops the ids marked for removal, then resets both change sets;
     * storage must be written before the ids are forgotten.
     */
    public void clear2() throws IOException {
        HashMap hashMap = (HashMap) this.context;
        ((CacheStorage) this.store).storeIncremental(hashMap);
        SparseBooleanArray sparseBooleanArray = (SparseBooleanArray) this.executor;
        int size = sparseBooleanArray.size();
        // Each id queued by removeIfUnused is now taken out of the id-to-key map, which frees it
        // for allocateId; e.g. executor {4} removes the null placeholder at key 4.
        for (int i = 0; i < size; i++) {
            ((SparseArray) this.loader).remove(sparseBooleanArray.keyAt(i));
        }
        // helper is cleared too, so after a write no id counts as new, and a record removed later
        // keeps a placeholder until the next clear2.
        sparseBooleanArray.clear();
        ((SparseBooleanArray) this.helper).clear();
    }

    /**
     * Returns the existing record or makes a new one, giving it an id one past the highest in use,
     * e.g. ids {0,1,5} give 6.
     */
    public CacheRecord allocateId(String str) {
        HashMap hashMap = (HashMap) this.context;
        CacheRecord record = (CacheRecord) hashMap.get(str);
        if (record == null) {
            SparseArray sparseArray = (SparseArray) this.loader;
            int size = sparseArray.size();
            int i = 0;
            // SparseArray keys are kept in ascending order, so the last key is the highest; an
            // empty map starts at 0.
            int i2 = size == 0 ? 0 : sparseArray.keyAt(size - 1) + 1;
            // on overflow, take the first free id from the start
            if (i2 < 0) {
                // Finds the first gap in the sorted keys, e.g. {0,1,3} gives 2; if there is none,
                // it gives size.
                while (i < size && i == sparseArray.keyAt(i)) {
                    i++;
                }
                i2 = i;
            }
            // A new record starts with CacheEntries.EMPTY, so it carries no metadata until some is
            // set.
            CacheRecord record2 = new CacheRecord(i2, str, CacheEntries.EMPTY);
            hashMap.put(str, record2);
            // Both maps get the record and helper marks its id as new, so removeIfUnused can free
            // the id at once if the record goes before the next clear2; onUpdate then reports the
            // record to storage.
            sparseArray.put(i2, str);
            ((SparseBooleanArray) this.helper).put(i2, true);
            ((CacheStorage) this.store).onUpdate(record2);
            return record2;
        }
        return record;
    }

    /**
     * Drops a record only when it has no items and is not in use. An id that is new this session
     * is freed at once; an older id is kept as a null placeholder and queued until clear2 writes
     * storage.
     */
    public void removeIfUnused(String str) {
        HashMap hashMap = (HashMap) this.context;
        CacheRecord record = (CacheRecord) hashMap.get(str);
        // A missing key, a record with items or a record in use is left in place and nothing
        // changes.
        if (record != null && record.items.isEmpty() && !record.inUse) {
            hashMap.remove(str);
            SparseBooleanArray sparseBooleanArray = (SparseBooleanArray) this.helper;
            int i = record.id;
            // z is true when the id was added since the last clear2, and storage is told this
            // along with the record.
            boolean z = sparseBooleanArray.get(i);
            ((CacheStorage) this.store).onRemove(record, z);
            SparseArray sparseArray = (SparseArray) this.loader;
            if (z) {
                sparseArray.remove(i);
                sparseBooleanArray.delete(i);
                return;
            }
            // The null placeholder keeps the id taken, so allocateId reaches it neither as last
            // key plus one nor through the gap scan until clear2 has written the removal.
            sparseArray.put(i, null);
            ((SparseBooleanArray) this.executor).put(i, true);
        }
    }

    /**
     * Loads the index from the primary store; only when the primary is missing and the secondary
     * exists is the secondary read and copied into the primary. The secondary is then always
     * deleted and never used again.
     */
    public void flush(long j) throws IOException {
        CacheStorage cacheStorage = (CacheStorage) this.store;
        // Both stores are initialized with the same j before either is checked for existence.
        cacheStorage.initialize(j);
        CacheStorage cacheStorage2 = (CacheStorage) this.cache;
        if (cacheStorage2 != null) {
            cacheStorage2.initialize(j);
        }
        boolean a = cacheStorage.exists();
        SparseArray sparseArray = (SparseArray) this.loader;
        HashMap hashMap = (HashMap) this.context;
        // e.g. primary present: the primary is loaded; primary absent and secondary present: the
        // secondary is loaded and storeFully writes it to the primary; neither present: the
        // primary is loaded anyway.
        if (a || cacheStorage2 == null || !cacheStorage2.exists()) {
            cacheStorage.load(hashMap, sparseArray);
        } else {
            ((CacheStorage) this.cache).load(hashMap, sparseArray);
            cacheStorage.storeFully(hashMap);
        }
        CacheStorage cacheStorage3 = (CacheStorage) this.cache;
        if (cacheStorage3 != null) {
            cacheStorage3.delete();
            // Clearing cache makes every later flush skip the secondary entirely.
            this.cache = null;
        }
    }

    /**
     * Format: entry count, then per entry a UTF key, a byte length and the raw bytes; readMap
     * reads this same layout.
     */
    public static void writeMap(CacheEntries cacheEntries, DataOutputStream dataOutputStream) throws IOException {
        Set entrySet = cacheEntries.data.entrySet();
        // The count is of entries, not bytes; writeUTF puts its own two-byte length before each
        // key and throws UTFDataFormatException for a key longer than 65535 encoded bytes.
        dataOutputStream.writeInt(entrySet.size());
        Iterator it = entrySet.iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            dataOutputStream.writeUTF((String) entry.getKey());
            byte[] bArr = (byte[]) entry.getValue();
            dataOutputStream.writeInt(bArr.length);
            dataOutputStream.write(bArr);
        }
    }

    public static CacheEntries readMap(DataInputStream dataInputStream) throws IOException {
        // A count of zero, or a negative one, skips the loop and gives an empty CacheEntries.
        int readInt = dataInputStream.readInt();
        HashMap hashMap = new HashMap();
        for (int i = 0; i < readInt; i++) {
            String readUTF = dataInputStream.readUTF();
            int readInt2 = dataInputStream.readInt();
            // A negative length means the data is corrupt.
            if (readInt2 < 0) {
                throw new IOException(ViewHelper.DialogUtils.concat(readInt2, "Invalid value size: "));
            }
            // Grows the array at most 10485760 bytes (10 MiB) at a time, so a huge declared length
            // in a short stream fails with EOFException before that much memory is taken; e.g. 25
            // MiB reads as 10+10+5.
            int min = Math.min(readInt2, 10485760);
            // A declared length of 0 leaves the loop unrun, so EmptyBytes.EMPTY itself is stored
            // for that key.
            byte[] bArr = EmptyBytes.EMPTY;
            int i2 = 0;
            while (i2 != readInt2) {
                int i3 = i2 + min;
                bArr = Arrays.copyOf(bArr, i3);
                dataInputStream.readFully(bArr, i2, min);
                // min becomes what is still missing, capped again, so the loop stops exactly when
                // i2 reaches the declared length.
                min = Math.min(readInt2 - i3, 10485760);
                i2 = i3;
            }
            // A repeated key replaces the earlier value, so the last one read wins.
            hashMap.put(readUTF, bArr);
        }
        return new CacheEntries(hashMap);
    }

    /**
     * Linear search; an empty array gives false.
     */
    public static boolean containsValue(int i, int[] iArr) {
        for (int i2 : iArr) {
            if (i2 == i) {
                return true;
            }
        }
        return false;
    }

    /**
     * Four colors matched in order to the four state sets; entries 1 and 2 share one mix of the
     * base color with the given color, and the last is the given color unmixed.
     */
    public static ColorStateList createColorStateList(Context context, int i) {
        int[] iArr = new int[4];
        // c is the theme color blended with i for the pressed and focused entries; the disabled
        // entry comes from another attribute and does not depend on i.
        int c = ThemeUtils.getThemeAttrColor(context, 2130903297);
        iArr[0] = ThemeUtils.getDisabledThemeAttrColor(context, 2130903295);
        iArr[1] = ColorMixer.blend(c, i);
        iArr[2] = ColorMixer.blend(c, i);
        iArr[3] = i;
        // ColorStateList takes the first state set that matches, so disabled wins over pressed and
        // focused, and the empty set, placed last, catches every other state.
        return new ColorStateList(new int[][]{ThemeUtils.DISABLED_STATE_SET, ThemeUtils.PRESSED_STATE_SET, ThemeUtils.FOCUSED_STATE_SET, ThemeUtils.EMPTY_STATE_SET}, iArr);
    }

    /**
     * Returns null for an id it does not handle, so callers must keep the default tint in that
     * case. It relies on the int arrays from the int constructor.
     */
    public ColorStateList resolveColorStateList(Context context, int i) {
        // The tests run in a fixed order and the first match returns, so an id listed both singly
        // here and in a group gets the single-id result.
        if (i == 2131165210) {
            Object lock = ResourceIds.LOCK;
            return context.getColorStateList(2131034133);
        }
        if (i == 2131165260) {
            Object lock = ResourceIds.LOCK;
            return context.getColorStateList(2131034136);
        }
        if (i == 2131165259) {
            int[][] iArr = new int[3][];
            int[] iArr2 = new int[3];
            ColorStateList d_3 = ThemeUtils.getThemeAttrColorStateList(context, 2130903313);
            // A themed list that is not stateful has no per-state colors, so the colors are built
            // from single values instead.
            if (d_3 == null || !d_3.isStateful()) {
                iArr[0] = ThemeUtils.DISABLED_STATE_SET;
                iArr2[0] = ThemeUtils.getDisabledThemeAttrColor(context, 2130903313);
                iArr[1] = ThemeUtils.CHECKED_STATE_SET;
                iArr2[1] = ThemeUtils.getThemeAttrColor(context, 2130903296);
                iArr[2] = ThemeUtils.EMPTY_STATE_SET;
                iArr2[2] = ThemeUtils.getThemeAttrColor(context, 2130903313);
            } else {
                int[] iArr3 = ThemeUtils.DISABLED_STATE_SET;
                iArr[0] = iArr3;
                // The disabled color comes from the themed list itself, with 0 as the fallback
                // when the list has no entry for that state.
                iArr2[0] = d_3.getColorForState(iArr3, 0);
                iArr[1] = ThemeUtils.CHECKED_STATE_SET;
                iArr2[1] = ThemeUtils.getThemeAttrColor(context, 2130903296);
                iArr[2] = ThemeUtils.EMPTY_STATE_SET;
                iArr2[2] = d_3.getDefaultColor();
            }
            return new ColorStateList(iArr, iArr2);
        }
        if (i == 2131165198) {
            // These three cases differ only in the color given to createColorStateList; with 0 the
            // default-state entry is 0 as well.
            return createColorStateList(context, ThemeUtils.getThemeAttrColor(context, 2130903295));
        }
        if (i == 2131165192) {
            return createColorStateList(context, 0);
        }
        if (i == 2131165197) {
            return createColorStateList(context, ThemeUtils.getThemeAttrColor(context, 2130903293));
        }
        if (i == 2131165257 || i == 2131165258) {
            Object lock = ResourceIds.LOCK;
            return context.getColorStateList(2131034135);
        }
        // The groups are searched in the order loader, store, cache, so an id present in two
        // groups gets the first group's list.
        if (containsValue(i, (int[]) this.loader)) {
            return ThemeUtils.getThemeAttrColorStateList(context, 2130903298);
        }
        if (containsValue(i, (int[]) this.store)) {
            Object lock = ResourceIds.LOCK;
            return context.getColorStateList(2131034132);
        }
        if (containsValue(i, (int[]) this.cache)) {
            Object lock = ResourceIds.LOCK;
            return context.getColorStateList(2131034131);
        }
        if (i == 2131165254) {
            Object lock = ResourceIds.LOCK;
            return context.getColorStateList(2131034134);
        }
        return null;
    }

    public static void tintDrawable(Drawable drawable, int i) {
        PorterDuff.Mode mode = androidx.appcompat.widget.AppCompatDrawableManager.DEFAULT_MODE;
        // Mutates first when possible so the filter does not reach other users of the same shared
        // drawable state.
        Drawable mutate = androidx.appcompat.widget.DrawableUtils.canSafelyMutateDrawable(drawable) ? drawable.mutate() : drawable;
        // setColorFilter replaces any color filter the drawable had, so the last tint applied
        // wins.
        mutate.setColorFilter(androidx.appcompat.widget.AppCompatDrawableManager.getPorterDuffColorFilter(i, mode));
    }

    /**
     * Fills any part left null with a default, stores that default back in its field so later
     * builds reuse it, and then builds the instance. The listener in store may stay null.
     */
    public com.squareup.picasso.Picasso buildPicasso() {
        // context must be the Context that the Context constructor stored; loader, helper,
        // executor and cache hold the downloader, memory cache, executor service and request
        // transformer, and store the listener.
        Context obj = (Context) this.context;
        com.squareup.picasso.Downloader lVar = (com.squareup.picasso.Downloader) this.loader;
        if (lVar == null) {
            Object downloader;
            try {
                // keeps the fallback below reachable for the compiler
                if (false) {
                    throw (ClassNotFoundException) null;
                }
                // The OkHttp downloader is chosen only when its client class loads at run time;
                // otherwise the URL-connection downloader is used.
                Class.forName("com.squareup.okhttp.OkHttpClient");
                downloader = com.squareup.picasso.Utils.OkHttpLoaderCreator.create(obj);
            } catch (ClassNotFoundException unused) {
                downloader = new com.squareup.picasso.UrlConnectionDownloader(obj);
            }
            this.loader = downloader;
        }
        if (((com.squareup.picasso.LruCache) this.helper) == null) {
            this.helper = new com.squareup.picasso.LruCache(obj);
        }
        com.squareup.picasso.PicassoExecutorService executorService = (com.squareup.picasso.PicassoExecutorService) this.executor;
        if (executorService == null) {
            // A fixed pool of three threads with a priority queue.
            this.executor = new com.squareup.picasso.PicassoExecutorService();
        }
        com.squareup.picasso.Picasso.RequestTransformer transformer = (com.squareup.picasso.Picasso.RequestTransformer) this.cache;
        if (transformer == null) {
            this.cache = com.squareup.picasso.Picasso.RequestTransformer.IDENTITY;
        }
        // One LruCache instance goes to the stats, the dispatcher and the Picasso instance, so all
        // three work on the same cache.
        com.squareup.picasso.LruCache lRUBitmapCache = (com.squareup.picasso.LruCache) this.helper;
        com.squareup.picasso.Stats a_2 = new com.squareup.picasso.Stats(lRUBitmapCache);
        // Only the parts above come from this builder; the two nulls and two false flags at the
        // end are fixed.
        return new com.squareup.picasso.Picasso(obj, new com.squareup.picasso.Dispatcher(obj, (com.squareup.picasso.PicassoExecutorService) this.executor, com.squareup.picasso.Picasso.HANDLER, (com.squareup.picasso.Downloader) this.loader, (com.squareup.picasso.LruCache) this.helper, a_2), (com.squareup.picasso.LruCache) this.helper, (ImageLoadListener) this.store, (com.squareup.picasso.Picasso.RequestTransformer) this.cache, null, a_2, null, false, false);
    }
}
}
