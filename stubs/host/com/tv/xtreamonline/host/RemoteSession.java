/*
 * Stand-in for the TV (host's part only): the Robolectric session behind Remote. It keeps the stack of
 * started activities (it starts what the app starts, hands results back, pops finished ones), sends
 * the remote's keys to the top window and prints or draws the windows. As the TV does, its primary
 * storage is mounted, and a permission request that the app sends is answered as the user's Allow.
 */
package com.tv.xtreamonline.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class RemoteSession {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Deque<Integer> requestCodes = new ArrayDeque<>();
    private Bitmap scratch;

    @Test
    public void run() throws Exception {
        TvProvider.install();
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "com.tv.xtreamonline.androidx-startup");
        String name = System.getProperty("remote.activity");
        Intent intent = name != null
                ? new Intent().setClassName(RuntimeEnvironment.getApplication(), name)
                : RuntimeEnvironment.getApplication().getPackageManager()
                        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        if (intent == null) throw new IllegalStateException("no launcher activity in the manifest: name one");
        // string extras for the first activity: remote.extras or $REMOTE_EXTRAS, "k=v;k2=v2"
        String extras = System.getProperty("remote.extras", System.getenv("REMOTE_EXTRAS"));
        for (String kv : extras == null ? new String[0] : extras.split(";"))
            if (kv.indexOf('=') > 0) intent.putExtra(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
        // A TV has no touch screen: its windows are never in touch mode, so lists keep a selection.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        // The TV's primary (external) storage is mounted (Robolectric's default is "removed").
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        launch(intent, -1);
        settle();
        String script = System.getProperty("remote.script");
        try (BufferedReader in = new BufferedReader(script != null
                ? new FileReader(script) : new InputStreamReader(System.in))) {
            for (String line; (line = in.readLine()) != null; ) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                System.out.println("> " + line);
                command(line);
                settle();
                frame();
                if (stack.isEmpty()) { System.out.println("the app has closed"); break; }
            }
        }
    }

    private void command(String line) throws Exception {
        String[] w = line.split("\\s+", 3);
        switch (w[0]) {
            case "key": {
                String k = w[1].toUpperCase();
                int code = KeyEvent.keyCodeFromString(k.startsWith("KEYCODE_") ? k : "KEYCODE_" + k);
                if (code == KeyEvent.KEYCODE_UNKNOWN) throw new IllegalArgumentException("unknown key " + w[1]);
                View root = top();
                long now = SystemClock.uptimeMillis();
                boolean handled = root.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0));
                root.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, code, 0));
                // As the window does on a TV: an arrow key that no view takes moves the focus that way.
                int dir = code == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP : code == KeyEvent.KEYCODE_DPAD_DOWN ? View.FOCUS_DOWN
                        : code == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT : code == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT : 0;
                View focused = root.findFocus();
                // Android's window moves the focus on the ACTION_DOWN itself when no view handled
                // it; here the focus move comes only after both the down and the up have been
                // sent.
                if (!handled && dir != 0 && focused != null) {
                    View next = focused.focusSearch(dir);
                    if (next != null) next.requestFocus(dir);
                }
                break;
            }
            case "hold": {
                // A key held down for a second (a long press), then let go.
                String k = w[1].toUpperCase();
                int code = KeyEvent.keyCodeFromString(k.startsWith("KEYCODE_") ? k : "KEYCODE_" + k);
                View root = top();
                long now = SystemClock.uptimeMillis();
                // Android repeats ACTION_DOWN while a key is held, and the repeat with count 1 and
                // FLAG_LONG_PRESS is what calls onKeyLongPress; here only one down and one up are
                // sent, a second apart, so only code that times the press itself sees a long
                // press.
                root.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0));
                ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
                root.dispatchKeyEvent(new KeyEvent(now, SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, code, 0));
                break;
            }
            // The text is set at once, with no focus move to the field and no input method, unlike
            // typing with the remote.
            case "type": ((TextView) find(w[1])).setText(w.length > 2 ? w[2] : ""); break;
            // performClick calls the view's click listener even when the view is not focused,
            // unlike the remote's centre key, which reaches only the focused view.
            case "click": find(w[1]).performClick(); break;
            case "tree": {
                StringBuilder sb = new StringBuilder();
                for (View root : windows()) dump(root, 0, sb);
                System.out.print(sb);
                break;
            }
            case "shot": shot(new File(w[1])); break;
            case "wait": idle(Long.parseLong(w[1])); break;
            case "broadcast": {
                // As the system does: the broadcast goes to the app's receivers, and the alarms they set
                // for the next minute fire when their time comes (the clock runs on to it).
                android.app.Application app = RuntimeEnvironment.getApplication();
                ShadowAlarmManager alarms = shadowOf((android.app.AlarmManager) app.getSystemService(android.content.Context.ALARM_SERVICE));
                List<ShadowAlarmManager.ScheduledAlarm> before = alarms.getScheduledAlarms();
                app.sendBroadcast(new Intent(w[1]).setPackage(app.getPackageName()));
                System.out.println("broadcast sent: " + w[1]);
                settle();
                for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
                    if (before.contains(a)) continue;
                    boolean rtc = a.type == android.app.AlarmManager.RTC || a.type == android.app.AlarmManager.RTC_WAKEUP;
                    long due = a.triggerAtTime - (rtc ? System.currentTimeMillis() : SystemClock.elapsedRealtime());
                    // Unlike the system, which fires every alarm when its time comes, only alarms
                    // that this broadcast set for within the next minute fire here; later ones
                    // wait for the alarm command.
                    if (due > 60000) continue;
                    idle(Math.max(0, due));
                    System.out.println("alarm fired after " + Math.max(0, due) + " ms: " + (a.operation != null ? shadowOf(a.operation).getSavedIntent() : a.onAlarmListener));
                    alarms.fireAlarm(a);
                }
                break;
            }
            case "alarm": {
                // As the system's alarm clock does when the time of the app's next alarm comes: the
                // Robolectric clock (SystemClock, the looper) runs on to it at once, then it fires.
                ShadowAlarmManager alarms = shadowOf((android.app.AlarmManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.ALARM_SERVICE));
                ShadowAlarmManager.ScheduledAlarm a = alarms.peekNextScheduledAlarm();
                if (a == null) { System.out.println("no alarm set"); break; }
                boolean rtc = a.type == android.app.AlarmManager.RTC || a.type == android.app.AlarmManager.RTC_WAKEUP;
                long due = Math.max(0, a.triggerAtTime - (rtc ? System.currentTimeMillis() : SystemClock.elapsedRealtime()));
                ShadowLooper.idleMainLooper(due, TimeUnit.MILLISECONDS);
                System.out.println("alarm at " + new java.util.Date(a.triggerAtTime) + " fired, the clock advanced " + due + " ms: "
                        + (a.operation != null ? shadowOf(a.operation).getSavedIntent().toUri(0) : a.onAlarmListener));
                alarms.fireAlarm(a);
                break;
            }
            case "usb": {
                // A USB drive plugged into the TV, mounted at DIR (recordings go to its record folder).
                android.app.Application app = RuntimeEnvironment.getApplication();
                new File(w[1]).mkdirs();
                // Android also sends ACTION_MEDIA_MOUNTED when a volume is mounted; here the
                // volume is only added to the StorageManager, and no broadcast is sent.
                shadowOf(app.getSystemService(android.os.storage.StorageManager.class)).addStorageVolume(new org.robolectric.shadows.StorageVolumeBuilder(
                        "usb1", new File(w[1]), "usb1", android.os.UserHandle.getUserHandleForUid(0), "mounted").build());
                System.out.println("usb drive mounted at " + w[1]);
                break;
            }
            case "open": {
                // As the TV home screen does: it shows the channels and programmes it holds, and the link
                // picked (a VIEW intent with the URI) starts the app's screen that takes it.
                android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
                String[][] rows = {{"channel", "_id", "display_name", "app_link_intent_uri"}, {"preview_program", "channel_id", "title", "intent_uri"}};
                for (String[] t : rows)
                    try (android.database.Cursor c = resolver.query(android.net.Uri.parse("content://android.media.tv/" + t[0]), new String[]{t[1], t[2], t[3]}, null, null, null)) {
                        while (c.moveToNext()) System.out.println("home screen " + t[0] + ": " + c.getString(0) + " \"" + c.getString(1) + "\" " + c.getString(2));
                    }
                String link = line.substring(w[0].length()).trim(); // a link may hold spaces (a channel's group name)
                Intent view = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link));
                ResolveInfo ri = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
                if (ri == null || ri.activityInfo == null) { System.out.println("no screen takes " + link); break; }
                launch(view.setClassName(ri.activityInfo.packageName, ri.activityInfo.name), -1);
                break;
            }
            default: throw new IllegalArgumentException("unknown command: " + line);
        }
    }

    private void launch(Intent intent, int requestCode) {
        // Android pauses the old screen, creates, starts and resumes the new one, and only then
        // stops the old one; here the old screen is paused and stopped before the new one is even
        // built.
        if (!stack.isEmpty()) stack.peek().pause().stop();
        ActivityController<? extends Activity> c;
        try {
            c = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        stack.push(c);
        requestCodes.push(requestCode);
        c.setup();
        System.out.println("started " + intent.getComponent().getShortClassName());
    }

    /** Runs what is due, starts what the app started, pops what it finished. */
    private void settle() {
        // Settling stops after 20 rounds even if the app keeps starting or finishing screens,
        // whereas Android has no such limit.
        for (int round = 0; round < 20 && !stack.isEmpty(); round++) {
            ShadowLooper.idleMainLooper();
            Activity top = stack.peek().get();
            ShadowActivity.IntentForResult next = shadowOf(top).getNextStartedActivityForResult();
            if (next != null) {
                Intent i = next.intent;
                if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(i.getAction())) {
                    allow(top, i, next.requestCode);
                    continue;
                }
                if (i.getComponent() != null && !i.getComponent().getPackageName().equals(top.getPackageName())) {
                    // Android would start the other app's screen, or throw
                    // ActivityNotFoundException if nothing takes the intent; here the intent is
                    // only printed.
                    System.out.println("intent sent: " + i.toUri(0)); // another app's screen (e.g. the YouTube TV app)
                    continue;
                }
                if (i.getComponent() == null) {
                    ResolveInfo ri = top.getPackageManager().resolveActivity(i, 0);
                    // An implicit intent that resolves to no screen of this app is only printed
                    // here, whereas Android starts the screen that takes it, or throws
                    // ActivityNotFoundException when none does.
                    if (ri == null || ri.activityInfo == null || !ri.activityInfo.packageName.equals(top.getPackageName())) {
                        System.out.println("intent sent: " + i.toUri(0));
                        continue;
                    }
                    i.setClassName(ri.activityInfo.packageName, ri.activityInfo.name);
                }
                launch(i, next.requestCode);
                if (top.isFinishing()) {
                    // As Android does: a screen that finished itself as it started another is stopped and
                    // destroyed under the new one and leaves the stack (its result goes to the screen below).
                    ActivityController<? extends Activity> started = stack.pop();
                    int startedCode = requestCodes.pop();
                    drop(true);
                    stack.push(started);
                    requestCodes.push(startedCode);
                }
                continue;
            }
            if (top.isFinishing()) {
                // The finishing screen is paused, stopped and destroyed before the screen below
                // restarts. Android instead pauses it, resumes the one below, and only then stops
                // and destroys it.
                drop(false);
                if (!stack.isEmpty()) stack.peek().restart().start().resume();
                continue;
            }
            return;
        }
    }

    /**
     * As the TV's permission dialog does when the user picks Allow: the permissions asked for that the
     * manifest declares are granted (Android refuses the others without a dialog), and the answer goes
     * back to the screen that asked as the system sends it (its onRequestPermissionsResult).
     */
    public static void allow(Activity top, Intent request, int requestCode) {
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] results = new int[names.length];
        List<String> declared;
        try {
            declared = Arrays.asList(top.getPackageManager().getPackageInfo(top.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        for (int n = 0; n < names.length; n++) {
            results[n] = declared.contains(names[n]) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            if (results[n] == PackageManager.PERMISSION_GRANTED) shadowOf(top.getApplication()).grantPermissions(names[n]);
            System.out.println("permission " + names[n] + (results[n] == PackageManager.PERMISSION_GRANTED ? ": Allow" : ": not in the manifest, refused"));
        }
        shadowOf(top).internalCallDispatchActivityResult("@android:requestPermissions:", requestCode, Activity.RESULT_OK,
                new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    /** Pops and destroys the finished top screen; the screen below gets its result if it asked for one. */
    private void drop(boolean stopped) {
        Activity top = stack.peek().get();
        ActivityController<? extends Activity> done = stack.pop();
        int code = requestCodes.pop();
        ShadowActivity sa = shadowOf(top);
        (stopped ? done : done.pause().stop()).destroy();
        System.out.println("finished " + top.getClass().getSimpleName());
        if (!stack.isEmpty() && code >= 0) {
            shadowOf(stack.peek().get()).receiveResult(
                    done.getIntent(), sa.getResultCode(), sa.getResultIntent());
        }
    }

    /** Lets the main looper (with the clock) and background threads run for ms. */
    private void idle(long ms) throws Exception {
        for (long done = 0; done < ms; done += 20) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            settle();
            frame();
        }
    }

    /**
     * As the TV's display does each frame: draws the windows whose views asked for it (invalidated) into a
     * scratch bitmap that nothing shows, so that what views do in onDraw (a scroller's steps) goes on.
     * Robolectric's looper has laid them out already.
     */
    private void frame() throws Exception {
        // Frames are drawn only after each command and after each 20 ms step of wait, not at every
        // display refresh as on Android, so between commands any drawing-driven animation stands
        // still.
        for (View root : windows()) {
            if (root.getWidth() <= 0 || root.getHeight() <= 0 || !root.isDirty()) continue;
            if (scratch == null || scratch.getWidth() < root.getWidth() || scratch.getHeight() < root.getHeight())
                scratch = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(scratch));
        }
    }

    @SuppressWarnings("unchecked")
    private static List<View> windows() throws Exception {
        Class<?> g = Class.forName("android.view.WindowManagerGlobal");
        Object global = g.getMethod("getInstance").invoke(null);
        Field f = g.getDeclaredField("mViews");
        f.setAccessible(true);
        List<View> views = new ArrayList<>();
        for (View v : (List<View>) f.get(global)) if (v.isAttachedToWindow() && v.getVisibility() == View.VISIBLE) views.add(v);
        return views;
    }

    private View top() throws Exception {
        List<View> w = windows();
        return w.isEmpty() ? stack.peek().get().getWindow().getDecorView() : w.get(w.size() - 1);
    }

    private View find(String idName) throws Exception {
        List<View> w = windows();
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
        for (int i = w.size() - 1; i >= 0; i--) {
            View v = w.get(i).findViewById(id);
            if (v != null) return v;
        }
        throw new IllegalArgumentException("no view with id " + idName);
    }

    private void shot(File png) throws Exception {
        View screen = stack.peek().get().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        for (View root : windows()) {
            int save = canvas.save();
            // windows smaller than the screen (dialogs) are centred, as the TV shows them
            canvas.translate((bitmap.getWidth() - root.getWidth()) / 2f * (root == screen ? 0 : 1),
                    (bitmap.getHeight() - root.getHeight()) / 2f * (root == screen ? 0 : 1));
            root.draw(canvas);
            canvas.restoreToCount(save);
        }
        File dir = png.getAbsoluteFile().getParentFile();
        if (dir != null) dir.mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot " + bitmap.getWidth() + "x" + bitmap.getHeight() + " -> " + png);
    }

    private static void dump(View v, int depth, StringBuilder sb) {
        sb.append("  ".repeat(depth)).append(v.getClass().getName());
        if (v.getId() != View.NO_ID && v.getId() > 0) {
            sb.append(" id=0x").append(Integer.toHexString(v.getId()));
            try {
                sb.append('(').append(v.getResources().getResourceEntryName(v.getId())).append(')');
            } catch (Resources.NotFoundException ignored) {
            }
        }
        sb.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append("][")
                .append(v.getRight()).append(',').append(v.getBottom()).append(']');
        if (v.getVisibility() != View.VISIBLE) sb.append(v.getVisibility() == View.GONE ? " GONE" : " INVISIBLE");
        if (v.isFocused()) sb.append(" FOCUSED");
        if (v instanceof TextView) sb.append(" text=\"").append(((TextView) v).getText()).append('"');
        sb.append('\n');
        if (v instanceof ViewGroup && v.getVisibility() != View.GONE) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1, sb);
        }
    }
}
