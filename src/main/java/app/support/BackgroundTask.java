package app.support;

import com.tv.xtreamonline.activitys.PagerController;
import android.net.Uri;
import android.os.Message;
import android.util.Log;

import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.activitys.ContentSourcesActivity;
import com.tv.xtreamonline.activitys.MenuMainActivity;
import com.tv.xtreamonline.metro.flow.FlowNormalView;
import com.tv.xtreamonline.vod.TvSeriesActivity;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import ViewHelper.DialogUtils;

/**
 * Runs one job chosen by taskType. The payload is cast to that job's expected type, so a
 * mismatched payload throws ClassCastException in run().
 */
public final class BackgroundTask extends Thread {

    public final int taskType;
    public final Object payload;

    public BackgroundTask(Object payload, int taskType) {
        super();
        this.taskType = taskType;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (taskType) {
            case 0:
            case 6:
                // No Runnable target was given, so Thread.run() does nothing here.
                super.run();
                // Sends message 1 about every 1.2 s. Interruption is only printed, so the loop
                // ends only when running turns false.
                while (((DialogHolder) payload).showing) {
                    try {
                        Thread.sleep(1200);
                        Message msg = ((DialogHolder) payload).handler.obtainMessage();
                        msg.what = 1;
                        ((DialogHolder) payload).handler.sendMessage(msg);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                break;

            case 2: {
                ContentSourcesActivity contentSourcesActivity = (ContentSourcesActivity) payload;
                try {
                    File epgDir = new File(Xtv.filesDirPath);
                    ArrayList<String> result = new ArrayList<>();
                    // Deletes EPG files whose server-name prefix is no longer a taken server name.
                    // The prefix is the text before "PORTAL" or "M3U", e.g. "abcM3U.xml" gives
                    // "abc". PORTAL is checked first. Any exception silently ends the whole sweep.
                    result = PagerController.listEpgNames(epgDir);
                    for (int i = 0; i < result.size(); i++) {
                        String fileName = result.get(i);
                        if (fileName.contains("PORTAL")) {
                            int index = fileName.indexOf("PORTAL");
                            boolean exists = false;
                            if (index != -1) {
                                final String serverNameBase = fileName.substring(0,
                                        fileName.indexOf("PORTAL"));
                                exists = ContentSourcesActivity.isServerNameTaken(1000, serverNameBase);
                            }
                            if (!exists) {
                                PagerController.deleteFilesContaining(fileName, epgDir);
                            }
                        } else if (fileName.contains("M3U")) {
                            int index = fileName.indexOf("M3U");
                            boolean exists = false;
                            if (index != -1) {
                                final String serverNameBase = fileName.substring(0,
                                        fileName.indexOf("M3U"));
                                exists = ContentSourcesActivity.isServerNameTaken(1000, serverNameBase);
                            }
                            if (!exists) {
                                PagerController.deleteFilesContaining(fileName, epgDir);
                            }
                        }
                    }
                } catch (Exception ignored) {
                }

                break;
            }

            case 3: {
                MenuMainActivity menuMainActivity = (MenuMainActivity) payload;
                try {
                    // Moves files whose names contain "PORTAL_end" from the cache directory to the
                    // files directory. If listFiles returns null, the exception is swallowed.
                    File orgDir = new File(Xtv.cacheDirPath);
                    File destDir = new File(Xtv.filesDirPath);
                    if (orgDir.exists() && orgDir.isDirectory()) {
                        File[] files = orgDir.listFiles();
                        for (int i = 0; i < files.length; i++) {
                            File file = files[i];
                            String fileName = file.getName();
                            String fileLocation = file.getAbsolutePath();
                            if (fileName.indexOf("PORTAL_end") != -1) {
                                String newLocation = destDir.getAbsolutePath() + "/" + fileName;
                                PagerController.moveFile(fileLocation, newLocation);
                            }
                        }
                    }
                } catch (Exception ignored) {

                }
                // Sent even when the move failed, since it follows the try block.
                menuMainActivity.uiHandler.sendEmptyMessage(83);
                break;
            }

            case 4: {
                FlowNormalView flowNormalSwitchView = (FlowNormalView) payload;
                // Redraws about every 20 ms until another thread clears animating.
                while (flowNormalSwitchView.animating) {
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    flowNormalSwitchView.postInvalidate();
                }
                flowNormalSwitchView.animating = false;
                break;
            }

            case 5: {
                TvSeriesActivity tvSeriesActivity = (TvSeriesActivity) payload;
                try {
                    // Entries are cleared first, so a failed parse leaves the list empty.
                    tvSeriesActivity.entries.clear();
                    boolean result = false;
                    if (Xtv.deviceVersionCode == 8) {
                        result = TvSeriesActivity.parseSeriesData(tvSeriesActivity,Xtv.portalPort ,tvSeriesActivity.entries);
                    } else if (Xtv.deviceVersionCode == 10) {
                        result = TvSeriesActivity.parseSeriesInfo(tvSeriesActivity,Xtv.portalPort, tvSeriesActivity.entries);
                    } else {
                        if (Xtv.androidRelease.equals("5.1.1")
                        || Xtv.androidRelease.equals("5.6.1")) {
                            result = TvSeriesActivity.loadFromIntent(tvSeriesActivity, tvSeriesActivity.entries);
                        }
                        else
                        {
                        result = TvSeriesActivity.parseSeriesList(tvSeriesActivity,Xtv.portalPort,tvSeriesActivity.entries);
                            // The second parse runs only after the first succeeds and programType
                            // is non-empty; its result replaces the first.
                            if(result == true && (!Xtv.programType.isEmpty()))
                                result = TvSeriesActivity.parseSeriesList(tvSeriesActivity,Xtv.programType,tvSeriesActivity.entries);
                        }
                    }
                    // Message 3 on success and 6 on failure; an exception sends neither.
                    if (result == true) {
                        tvSeriesActivity.handler.sendEmptyMessage(3);
                    } else {
                        tvSeriesActivity.handler.sendEmptyMessage(6);
                    }
                } catch (Exception ignored) {

                }
                break;
            }

            default: {
                // Each map entry becomes a query parameter on the fixed ping URL.
                HashMap<String, String> p = (HashMap<String, String>) payload;
                Uri.Builder uriBuilder =
                        Uri.parse("https://pagead2.googlesyndication.com/pagead/gen_204?id=gmob-apps")
                                .buildUpon();
                for (String parameterName : p.keySet()) {
                    uriBuilder.appendQueryParameter(parameterName, p.get(parameterName));
                }
                String url = uriBuilder.build().toString();

                HttpURLConnection urlConnection = null;
                try {
                    urlConnection = (HttpURLConnection) new URL(url).openConnection();
                    // getResponseCode sends the request; non-2xx codes are only logged, never
                    // retried.
                    int response = urlConnection.getResponseCode();
                    if (response < 200 || response >= 300) {
                        // Capacity is sized for the fixed text plus the URL.
                        Log.w(
                                "HttpUrlPinger",
                                new StringBuilder(65 + String.valueOf(url).length())
                                        .append("Received non-success response code ")
                                        .append(response)
                                        .append(" from pinging URL: ")
                                        .append(url)
                                        .toString());
                    }
                } catch (IndexOutOfBoundsException e) {
                    String message = e.getMessage();
                    Log.w(
                            "HttpUrlPinger",
                            concat(
                                    DialogUtils.addLength(DialogUtils.addLength(32, url), message),
                                    "Error while parsing ping URL: ", url, ". ", message),
                            e);
                } catch (IOException e) {
                    String message = e.getMessage();
                    Log.w("HttpUrlPinger", concat(
                                    DialogUtils.addLength(DialogUtils.addLength(27, url), message),
                                    "Error while pinging URL: ", url, ". ", message),
                            e);
                } catch (RuntimeException e) {
                    String message = e.getMessage();
                    Log.w("HttpUrlPinger", concat(
                                    DialogUtils.addLength(DialogUtils.addLength(27, url), message),
                                    "Error while pinging URL: ", url, ". ", message),
                            e);
                } finally {
                    // The connection is released on every path, including failures.
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }

            }
        }
    }

    // Joins the four parts into a builder of the given capacity.
    private static String concat(int capacity, String a, String b, String c, String d) {
        return new StringBuilder(capacity).append(a).append(b).append(c).append(d).toString();
    }
}
