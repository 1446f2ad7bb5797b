/*
 * Stand-in for the TV and its remote control (the host's part only): starts the app's activity under
 * Robolectric with native graphics and reads remote-control commands, one a line, from a file or from
 * standard input:
 *   key NAME          a key press (KeyEvent.KEYCODE_NAME: DPAD_DOWN, DPAD_CENTER, BACK, 5, ...)
 *   type ID TEXT      sets TEXT into the view with that id name
 *   click ID          clicks the view with that id name
 *   tree              prints the view tree of every window, the top one last
 *   shot FILE         saves a PNG of the screen
 *   wait MS           runs the main looper and lets background work run that long
 *   broadcast ACTION  sends that broadcast to the app as the system would (e.g.
 *                     android.intent.action.BOOT_COMPLETED); alarms it sets for the next minute fire when due
 *   alarm             the app's next alarm fires as its time comes (the Robolectric clock runs on to it)
 *   usb DIR           plugs in a USB drive mounted at DIR (a storage volume, e.g. for recordings)
 *   open URI          prints the home screen's channel and programme rows, then starts the app's screen for
 *                     that link (a VIEW intent, as the home screen sends when a row is picked)
 * Usage: Remote [ActivityClass|-] [commandFile]   (no class or "-": the manifest's launcher activity)
 * The stub server (StubServer, portals on 127.0.0.1:8080) runs from before the app starts to the end.
 */
package com.tv.xtreamonline.host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

public final class Remote {
    public static void main(String[] args) throws Exception {
        if (args.length > 0 && !args[0].isEmpty() && !args[0].equals("-")) System.setProperty("remote.activity", args[0]);
        if (args.length > 1 && !args[1].isEmpty()) System.setProperty("remote.script", args[1]);
        StubServer.start(Integer.getInteger("stub.port", 8080));
        Result r = new JUnitCore().run(Request.method(RemoteSession.class, "run"));
        StubServer.stop();
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
