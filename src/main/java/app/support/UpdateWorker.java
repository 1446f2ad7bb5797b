/*
 * Runs one update task on a background thread, picked by the action code: 0 and 1 fetch a remote
 * XML descriptor and record version details in the shared UpdateChecker, while 2 and any other
 * value download a file into the external download directory. Each fetch tries three mirrors in
 * order and moves to the next only when the previous attempt throws. Results go back by writing
 * UpdateChecker fields and by sending empty messages through its handler. A download reads url,
 * url2 and name from updater.info, so one of the fetch actions must have filled info first.
 */
package app.support;

import android.os.Environment;

import com.tv.xtreamonline.Xtv;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import model.GroupItem;
import parsing.HtmlParser;

public final class UpdateWorker extends Thread {
    /**
     * Shared state that this thread both reads and writes; the caller reads its fields after the
     * handler messages arrive.
     */
    public final UpdateChecker updater;
    /**
     * 0 checks the main version, 1 checks the second version, 2 downloads from the url2 entry, and
     * any other value downloads from the url entry.
     */
    public final int action;

    public UpdateWorker(UpdateChecker updater, int action) {
        this.action = action;
        this.updater = updater;
    }

    /**
     * Returns the file only if its canonical path lies under the directory's canonical path plus a
     * separator; otherwise it throws. For example, "app.apk" passes, while "../app.apk" resolves
     * to the parent and fails. The trailing separator stops a sibling such as "download2" from
     * matching the prefix "download".
     */
    private static File resolveInDir(File dir, String name) throws IOException {
        File file = new File(dir, name);
        String base = dir.getCanonicalPath() + File.separator;

        if (!file.getCanonicalPath().startsWith(base)) {
            throw new IOException("Invalid file name: " + name);
        }

        return file;
    }

    @Override
    public final void run() {

        switch (action) {

            case 0:

                // Cleared before fetching, so it stays false if all three mirrors fail.
                updater.updateAvailable = false;

                try {
                    URL u = new URL("https://mirror1.example/XTVmaxpro/max.xml");
                    // The lookups below wrap each entry in String.valueOf, so a missing key gives
                    // the text "null" rather than a null reference.
                    updater.info = HtmlParser.parse(((HttpURLConnection) u.openConnection()).getInputStream());
                    updater.version = String.valueOf(updater.info.get("version"));
                    updater.description = String.valueOf(updater.info.get("description"));

                    try {

                        // Only the three known values change regStatus; any other value leaves the
                        // previous status in place. The catch falls back to "disenable" only if a
                        // lookup throws.
                        if (String.valueOf(updater.info.get("isEnableReg")).equals("disenable")) {
                            updater.regStatus = "disenable";
                        } else if (String.valueOf(updater.info.get("isEnableReg")).equals("enable")) {
                            updater.regStatus = "enable";
                        } else if (String.valueOf(updater.info.get("isEnableReg")).equals("force")) {
                            updater.regStatus = "force";
                        }
                    } catch (Exception e2) {
                        updater.regStatus = "disenable";
                    }

                    // This is a case-insensitive text comparison, not a numeric one. "XTV V2.4.0"
                    // counts as newer because '4' > '3', but "XTV V2.10.0" does not, because '1' <
                    // '3'. A missing version becomes "null", and 'n' sorts below 'x', so no update
                    // is flagged.
                    if (!UpdateChecker.isIgnoredVersion(updater, updater.version) && updater.version.compareToIgnoreCase("XTV V2.3.0") > 0) {
                        updater.updateAvailable = true;
                    }

                    String time1 = String.valueOf(updater.info.get("time1"));
                    String time2 = String.valueOf(updater.info.get("time2"));
                    String ver2 = String.valueOf(updater.info.get("ver2"));

                    // An absent ver2 becomes the text "null", which is not empty, so only an entry
                    // that is present but empty skips setting Xtv.serverInfo.
                    if (!ver2.isEmpty()) {
                        Xtv.serverInfo = new GroupItem(2, 0, "Software Update available", "Press OK update your app", ver2, time1, time2);
                    }
                } catch (Exception e1) {

                    // Runs the same steps against the second mirror on any exception from the
                    // first. Fields the first attempt already wrote before it threw stay set
                    // unless this attempt overwrites them.
                    try {
                        URL u = new URL("https://mirror2.example/XTVmaxpro/max.xml");
                        updater.info = HtmlParser.parse(((HttpURLConnection) u.openConnection()).getInputStream());
                        updater.version = String.valueOf(updater.info.get("version"));
                        updater.description = String.valueOf(updater.info.get("description"));

                        try {

                            if (String.valueOf(updater.info.get("isEnableReg")).equals("disenable")) {
                                updater.regStatus = "disenable";
                            } else if (String.valueOf(updater.info.get("isEnableReg")).equals("enable")) {
                                updater.regStatus = "enable";
                            } else if (String.valueOf(updater.info.get("isEnableReg")).equals("force")) {
                                updater.regStatus = "force";
                            }
                        } catch (Exception e2) {
                            updater.regStatus = "disenable";
                        }

                        if (!UpdateChecker.isIgnoredVersion(updater, updater.version) && updater.version.compareToIgnoreCase("XTV V2.3.0") > 0) {
                            updater.updateAvailable = true;
                        }

                        String time1 = String.valueOf(updater.info.get("time1"));
                        String time2 = String.valueOf(updater.info.get("time2"));
                        String ver2 = String.valueOf(updater.info.get("ver2"));

                        if (!ver2.isEmpty()) {
                            Xtv.serverInfo = new GroupItem(2, 0, "Software Update available", "Press OK update your app", ver2, time1, time2);
                        }
                    } catch (Exception e2) {

                        // Last mirror; if this one also throws, the fields keep whatever the
                        // earlier attempts managed to write, and no message is sent.
                        try {
                            URL u = new URL("https://mirror3.example/XTVmaxpro/max.xml");
                            updater.info = HtmlParser.parse(((HttpURLConnection) u.openConnection()).getInputStream());
                            updater.version = String.valueOf(updater.info.get("version"));
                            updater.description = String.valueOf(updater.info.get("description"));

                            try {

                                if (String.valueOf(updater.info.get("isEnableReg")).equals("disenable")) {
                                    updater.regStatus = "disenable";
                                } else if (String.valueOf(updater.info.get("isEnableReg")).equals("enable")) {
                                    updater.regStatus = "enable";
                                } else if (String.valueOf(updater.info.get("isEnableReg")).equals("force")) {
                                    updater.regStatus = "force";
                                }
                            } catch (Exception e) {
                                updater.regStatus = "disenable";
                            }

                            if (!UpdateChecker.isIgnoredVersion(updater, updater.version) && updater.version.compareToIgnoreCase("XTV V2.3.0") > 0) {
                                updater.updateAvailable = true;
                            }

                            String time1 = String.valueOf(updater.info.get("time1"));
                            String time2 = String.valueOf(updater.info.get("time2"));
                            String ver2 = String.valueOf(updater.info.get("ver2"));

                            if (!ver2.isEmpty()) {
                                Xtv.serverInfo = new GroupItem(2, 0, "Software Update available", "Press OK update your app", ver2, time1, time2);
                            }
                        } catch (Exception e) {
                        }
                    }
                }

                break;

            case 1:

                // Cleared first, so a run in which every mirror throws reports no newer version.
                updater.newerVersionAvailable = false;

                try {
                    URL u = new URL("https://mirror1.example/XTVmaxpro/max.xml");
                    updater.info = HtmlParser.parse(((HttpURLConnection) u.openConnection()).getInputStream());
                    updater.version2 = String.valueOf(updater.info.get("version2"));
                    updater.description2 = String.valueOf(updater.info.get("description2"));

                    // Message 5 is sent whichever way the comparison goes, so the receiver learns
                    // the check finished; only the flag differs. The same text comparison rules as
                    // the main version apply here.
                    if (updater.version2.compareToIgnoreCase("XTV V2.3.0") > 0) {
                        updater.handler.sendEmptyMessage(5);
                        updater.newerVersionAvailable = true;
                    } else {
                        updater.handler.sendEmptyMessage(5);
                        updater.newerVersionAvailable = false;
                    }
                } catch (Exception e1) {

                    // Second mirror, reached on any exception from the first attempt.
                    try {
                        URL u = new URL("https://mirror2.example/XTVmaxpro/max.xml");
                        updater.info = HtmlParser.parse(((HttpURLConnection) u.openConnection()).getInputStream());
                        updater.version2 = String.valueOf(updater.info.get("version2"));
                        updater.description2 = String.valueOf(updater.info.get("description2"));

                        if (updater.version2.compareToIgnoreCase("XTV V2.3.0") > 0) {
                            updater.handler.sendEmptyMessage(5);
                            updater.newerVersionAvailable = true;
                        } else {
                            updater.handler.sendEmptyMessage(5);
                            updater.newerVersionAvailable = false;
                        }
                    } catch (Exception e) {

                        // Third mirror; if it fails too, no message 5 is sent.
                        try {
                            URL u = new URL("https://mirror3.example/XTVmaxpro/max.xml");
                            updater.info = HtmlParser.parse(((HttpURLConnection) u.openConnection()).getInputStream());
                            updater.version2 = String.valueOf(updater.info.get("version2"));
                            updater.description2 = String.valueOf(updater.info.get("description2"));

                            if (updater.version2.compareToIgnoreCase("XTV V2.3.0") > 0) {
                                updater.handler.sendEmptyMessage(5);
                                updater.newerVersionAvailable = true;
                            } else {
                                updater.handler.sendEmptyMessage(5);
                                updater.newerVersionAvailable = false;
                            }

                        } catch (Exception e2) {
                        }
                    }
                }

                break;

            case 2:

                try {

                    // Without mounted external storage the run returns early, with no message.
                    if (Environment.getExternalStorageState().equals("mounted")) {
                        updater.downloadDir = Environment.getExternalStorageDirectory() + "/download";
                        // Depends on updater.info from an earlier check. If info is null or lacks
                        // url2, the exception is caught below and nothing is downloaded.
                        URL url1 = new URL((String) updater.info.get("url2"));
                        HttpURLConnection c = (HttpURLConnection) url1.openConnection();
                        c.connect();

                        // Follows a single 302 redirect only; other redirect codes and chained
                        // redirects are not followed here.
                        if (c.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP) {
                            url1 = new URL(c.getHeaderField("Location"));
                            c = (HttpURLConnection) url1.openConnection();
                            c.connect();
                        }

                        // HttpURLConnection returns -1 when the server sends no length, and the
                        // percentage below divides by this value.
                        int size = c.getContentLength();
                        int bytesRead = 0;
                        InputStream is = c.getInputStream();
                        File dir = new File(updater.downloadDir);

                        if (!dir.exists()) {
                            // mkdir creates only the final directory level and its result is not
                            // checked; a failure shows up as an exception when the output file is
                            // opened.
                            dir.mkdir();
                        }

                        // The file name comes from the descriptor. If resolveInDir rejects it, the
                        // catch ends the run before any file is created.
                        File file = resolveInDir(dir, (String) updater.info.get("name"));
                        FileOutputStream fos = new FileOutputStream(file);
                        byte[] buffer = new byte[1024];

                        // Reads 1 KB chunks until the stream ends or cancelled is set;
                        // cancellation is checked only after a chunk. Example: with size 2048, the
                        // first full read gives progress 50. Message 1 is sent only when the whole
                        // percent changes, so there are at most about a hundred progress messages.
                        // A cancelled download leaves a partial file and sends no message 3.
                        do {
                            int i = is.read(buffer);
                            bytesRead += i;
                            updater.progress = (int) (((float) bytesRead) / ((float) size) * 100.0f);

                            if (updater.lastProgress != updater.progress) {
                                updater.handler.sendEmptyMessage(1);
                                updater.lastProgress = updater.progress;
                            }

                            // End of stream forces progress to 100 and sends message 1 followed by
                            // message 3, the signal that the download finished.
                            if (i <= 0) {
                                updater.progress = 100;
                                updater.handler.sendEmptyMessage(1);
                                updater.handler.sendEmptyMessage(3);
                                break;
                            } else {
                                fos.write(buffer, 0, i);
                            }
                        } while (!updater.cancelled);

                        // Streams are closed only on this normal path; an exception jumps to the
                        // catch below.
                        fos.close();
                        is.close();
                    } else {
                        return;
                    }
                } catch (Exception e1) {
                }

                break;

            default:

                // Same download steps as action 2, but it reads the url entry, so any action other
                // than 0, 1 or 2 fetches this file.
                try {

                    if (Environment.getExternalStorageState().equals("mounted")) {
                        updater.downloadDir = Environment.getExternalStorageDirectory() + "/download";
                        URL url1 = new URL((String) updater.info.get("url"));
                        HttpURLConnection c = (HttpURLConnection) url1.openConnection();
                        c.connect();

                        // Like action 2, follows one 302 redirect and no more.
                        if (c.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP) {
                            url1 = new URL(c.getHeaderField("Location"));
                            c = (HttpURLConnection) url1.openConnection();
                            c.connect();
                        }

                        int size = c.getContentLength();
                        int bytesRead = 0;
                        InputStream is = c.getInputStream();
                        File dir = new File(updater.downloadDir);

                        if (!dir.exists()) {
                            dir.mkdir();
                        }

                        // Reuses the same name entry as action 2, so both downloads write to the
                        // same file in the download directory.
                        File file = resolveInDir(dir, (String) updater.info.get("name"));
                        FileOutputStream fos = new FileOutputStream(file);
                        byte[] buffer = new byte[1024];

                        // Same chunked loop, progress messages and cancellation check as action 2.
                        do {
                            int i = is.read(buffer);
                            bytesRead += i;
                            updater.progress = (int) (((float) bytesRead) / ((float) size) * 100.0f);

                            if (updater.lastProgress != updater.progress) {
                                updater.handler.sendEmptyMessage(1);
                                updater.lastProgress = updater.progress;
                            }

                            if (i <= 0) {
                                updater.progress = 100;
                                updater.handler.sendEmptyMessage(1);
                                updater.handler.sendEmptyMessage(3);
                                break;
                            } else {
                                fos.write(buffer, 0, i);
                            }
                        } while (!updater.cancelled);

                        fos.close();
                        is.close();
                    } else {
                        return;
                    }
                } catch (Exception e1) {
                }

                break;
        }
    }
}
