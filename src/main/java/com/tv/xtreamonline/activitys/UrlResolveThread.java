/*
 * Re-resolves the address of an existing content source at position index in the activity's
 * serverList, running off the main thread. It follows at most one 301 or 302 redirect by hand. It
 * then splits the final address into a base of protocol, host and port, plus username and password
 * query values stored on the activity. Finally it either hands the credentials to the activity or
 * rewrites the entry at index as a playlist. It shares accountLabel, portalName, customerCode and
 * serverList with the activity and reports through uiHandler messages.
 */
package com.tv.xtreamonline.activitys;

import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.net.URL;

public final class UrlResolveThread extends Thread {
    public final ContentSourcesActivity activity;
    public final int index;

    public String url;

    public UrlResolveThread(ContentSourcesActivity activity, String url, int index) {
        super();
        this.activity = activity;
        this.url = url;
        this.index = index;
    }

    //  web 网址 反重定向
    @Override
    public final void run() {

        try {
            // 判断portal是否包括username=或者password=
            if (this.url.indexOf("username=") == -1 && this.url.indexOf("password=") == -1) {
                // web网址重定向 setInstanceFollowRedirects(false) 301   302 获取新网址
                URL portalUrl = new URL(this.url);
                HttpURLConnection connection = (HttpURLConnection) portalUrl.openConnection();
                // Automatic following is off, so the Location of a 301 or 302 replaces url. Other
                // statuses and failures leave url unchanged.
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

        // A null url, as after a redirect without a Location header, throws here and the thread
        // stops.
        try {
            isHttp = this.url.contains("http");
        } catch (Exception e) {
            return;
        }

        int position = this.index;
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

                // Each value runs from just after its key to the first &, so the file
                // /get.php?username=a&password=b yields a and b.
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

                // With both values present, the base goes to customerCode and message 7 hands over
                // to the activity.
                if (!TextUtils.isEmpty(sourcesActivity.accountLabel) && !TextUtils.isEmpty(sourcesActivity.portalName)) {
                    sourcesActivity.customerCode = this.url;
                    sourcesActivity.uiHandler.sendEmptyMessage(7);
                } else {

                    // m3u list
                    sourcesActivity.serverList.remove(position);
                    // The entry at index is replaced in place with one built from the activity's
                    // current fields. The list is then saved and index is stored as the selected
                    // server before UI messages 1 and 4 are sent.
                    sourcesActivity.serverList.add(position, new PlaylistEntry("playlist", sourcesActivity.nickName, "", sourcesActivity.portalUrl, false, "", "", sourcesActivity.testFlag, sourcesActivity.lastPassword, false, "", "", sourcesActivity.offsetModeValue, "", true, 0));
                    sourcesActivity.saveServers(sourcesActivity.serverList);
                    ContentSourcesActivity.saveSelectedServer(position);
                    sourcesActivity.uiHandler.sendEmptyMessage(1);
                    sourcesActivity.uiHandler.sendEmptyMessage(4);
                }
            } else {

                // Addresses without http are kept as a playlist entry in the same way.
                sourcesActivity.serverList.remove(position);
                sourcesActivity.serverList.add(position, new PlaylistEntry("playlist", sourcesActivity.nickName, "", sourcesActivity.portalUrl, false, "", "", sourcesActivity.testFlag, sourcesActivity.lastPassword, false, "", "", sourcesActivity.offsetModeValue, "", true, 0));
                sourcesActivity.saveServers(sourcesActivity.serverList);
                ContentSourcesActivity.saveSelectedServer(position);
                sourcesActivity.uiHandler.sendEmptyMessage(1);
                sourcesActivity.uiHandler.sendEmptyMessage(4);
            }
        } catch (Exception e) {
        }

    }
}
