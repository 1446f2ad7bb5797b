/*
 * Background worker that loads content-source data for ContentSourcesActivity, in one of two modes
 * picked at construction. Mode 0 fetches text from the URL and hands it to a ListHintDialog that
 * runs on the main thread. Any other mode resolves one 301 or 302 redirect and splits the address
 * into a base plus username and password query values stored on the activity. It then either
 * signals the activity to use those credentials, or appends a playlist entry, saves the list and
 * selects that entry. Results reach the UI only through uiHandler messages or posted runnables,
 * because run executes off the main thread.
 */
package com.tv.xtreamonline.activitys;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import common.ListHintDialog;

import java.net.HttpURLConnection;
import java.net.URL;

public final class ContentSourceLoadThread extends Thread {
    public final ContentSourcesActivity activity;
    public final int mode;
    public String url;

    public ContentSourceLoadThread(ContentSourcesActivity activity, String url, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.url = url;
    }

    private final void run0() {

        ListHintDialog handler;

        try {
            String str = ContentSourcesActivity.fetchText(this.activity, this.url);
            // Text of 20 characters or fewer is dropped silently. The dialog is posted to the main
            // looper because it touches UI.
            if (!str.isEmpty() && str.length() > 20) {
                handler = new ListHintDialog(this, 8, str);
                new Handler(Looper.getMainLooper()).post(handler);
            }
        } catch (Exception e) {
        }

    }

    private final void run1() {

        try {
            // 判断portal是否包括username=或者password=
            if (this.url.indexOf("username=") == -1 && this.url.indexOf("password=") == -1) {
                // web网址重定向 setInstanceFollowRedirects(false) 301   302 获取新网址
                URL portalUrl = new URL(this.url);
                HttpURLConnection connection = (HttpURLConnection) portalUrl.openConnection();
                // Redirects are not followed, so the Location header of a 301 or 302 can be read.
                // Any other status keeps the URL as given, and a network failure is ignored.
                connection.setInstanceFollowRedirects(false);
                connection.connect();
                int responseCode = connection.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_MOVED_PERM) {
                    this.url = connection.getHeaderField("Location");
                } else if (responseCode == HttpURLConnection.HTTP_MOVED_TEMP) {
                    this.url = connection.getHeaderField("Location");
                }
            }
        } catch (Exception e) {
        }

        boolean isHttp;

        // If a redirect had no Location header, url is null here and the check throws, which ends
        // the thread without further work.
        try {
            isHttp = this.url.contains("http");
        } catch (Exception e) {
            return;
        }

        ContentSourcesActivity sourcesActivity = this.activity;

        try {
            if (isHttp) {
                String m3uLink = this.url;
                URL url = new URL(m3uLink);
                String protocol = url.getProtocol();
                String host = url.getHost();
                int port = url.getPort();
                String query = url.getFile();
                sourcesActivity.accountLabel = "";
                sourcesActivity.portalName = "";
                if (port != -1) {
                    this.url = protocol + "://" + host + ":" + port;
                } else {
                    this.url = protocol + "://" + host;
                }

                // For a file part of /get.php?username=a&password=b, accountLabel becomes a after
                // the cut at the first &, and portalName becomes b.
                if (query.indexOf("username=") != -1) {
                    sourcesActivity.accountLabel = query.substring(query.indexOf("username=") + "username=".length());
                }

                if (sourcesActivity.accountLabel.indexOf("&") != -1) {
                    String username = sourcesActivity.accountLabel;
                    sourcesActivity.accountLabel = username.substring(0, username.indexOf("&"));
                }

                if (query.indexOf("password=") != -1) {
                    sourcesActivity.portalName = query.substring(query.indexOf("password=") + "password=".length());
                }

                if (sourcesActivity.portalName.indexOf("&") != -1) {
                    String password = sourcesActivity.portalName;
                    sourcesActivity.portalName = password.substring(0, password.indexOf("&"));
                }

                // With both values present, the base URL is stored as customerCode and message 6
                // lets the activity continue with credentials. Otherwise the address is treated as
                // a plain playlist.
                if (!TextUtils.isEmpty(sourcesActivity.accountLabel) && !TextUtils.isEmpty(sourcesActivity.portalName)) {
                    sourcesActivity.customerCode = this.url;
                    sourcesActivity.uiHandler.sendEmptyMessage(6);
                } else {

                    sourcesActivity.serverList.add(new PlaylistEntry("playlist", sourcesActivity.nickName, "", sourcesActivity.portalUrl, false, "", "", sourcesActivity.testFlag, sourcesActivity.lastPassword, false, "", "", sourcesActivity.offsetModeValue, "", true, 0));
                    // The new entry is last, so with three saved entries afterwards the selected
                    // index stored is 2.
                    int selectedServerIndex = sourcesActivity.serverList.size() - 1;
                    sourcesActivity.saveServers(sourcesActivity.serverList);
                    ContentSourcesActivity.saveSelectedServer(selectedServerIndex);
                    sourcesActivity.uiHandler.sendEmptyMessage(1);
                    sourcesActivity.uiHandler.sendEmptyMessage(4);
                }
            } else {

                // Addresses without http are stored as a playlist entry in the same way.
                sourcesActivity.serverList.add(new PlaylistEntry("playlist", sourcesActivity.nickName, "", sourcesActivity.portalUrl, false, "", "", sourcesActivity.testFlag, sourcesActivity.lastPassword, false, "", "", sourcesActivity.offsetModeValue, "", true, 0));
                int selectedServerIndex = sourcesActivity.serverList.size() - 1;
                sourcesActivity.saveServers(sourcesActivity.serverList);
                ContentSourcesActivity.saveSelectedServer(selectedServerIndex);
                sourcesActivity.uiHandler.sendEmptyMessage(1);
                sourcesActivity.uiHandler.sendEmptyMessage(4);
            }
        } catch (Exception e) {
            return;
        }
    }

    @Override
    public final void run() {
        switch (this.mode){
            case 0:
                this.run0();
                break;
            default:
                this.run1();
        }
    }
}
