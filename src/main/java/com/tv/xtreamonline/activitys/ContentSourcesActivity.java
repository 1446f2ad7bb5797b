/*
 * Keeps the list of saved content sources (portals and playlists) for a D-pad driven screen. It
 * loads that list from the JSON string held by MenuMainActivity.xtv, shows it in serverListView,
 * and lets the user add, edit, enable, import or select entries across five pager pages. Each
 * change rewrites the whole list as an object with a "servers" array and stores it back through
 * xtv; the chosen row goes to the "select_server_position" setting. Key handling moves focus
 * between the list, the header rows and the edit pages, collects digit presses, and on F9 opens a
 * QR pairing dialog whose code and MAC feed the network helpers. Results reach uiHandler as
 * numbered messages.
 */
package com.tv.xtreamonline.activitys;

import app.support.DispatchHandler;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.ijk.activities.FileListActivity;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

import pager.ViewPagerAdapter;
import helpers.DialogHelper;
import app.menu.SelectionDispatcher;
import qrcode.QrCodeHelper;
import app.tv.ui.DialogKeyListener;

/**
 * Serves as the focus listener for the header and detail rows and as the click listener for the
 * option rows on the edit pages, so onFocusChange and onClick both branch on the view id.
 */
public class ContentSourcesActivity extends Activity implements View.OnFocusChangeListener, View.OnClickListener {
    public static final int DEFAULT_MODE = 0;
    public TextView accountText;
    /** The user name and the base URL read from a playlist link with Xtream credentials. */
    public String accountLabel, customerCode;
    /** The server_cfg.txt address of a provider code, for the import that message 5 starts. */
    public String importCode;
    public ImageButton clearPasswordButton;
    public TextView statusText;
    public ImageButton clearPasswordButton2;
    public TextView hintLabel;
    public EditText m3uPathField;
    public TextView hint2Label;
    public EditText playlistUrlField;
    public TextView titleText;
    public EditText macPasswordField;
    public TextView messageText;
    public EditText playlistNameField;
    public TextView passwordLabel1;
    public EditText loginPasswordField;
    public TextView passwordLabel2;
    public EditText loginPasswordField2;
    public TextView passwordLabel3;
    public EditText loginNameField;
    public TextView nameLabel;
    public EditText portalNameField;
    public TextView urlLabel;
    public EditText loginNameField2;
    public TextView passwordLabel4;
    public EditText loginPasswordField3;
    public TextView serverLabel;
    public EditText passwordField4;
    public TextView macLabel;
    public EditText portalUrlField;
    public TextView modeLabel;
    public LinearLayout m3uPathRow;
    public TextView epgLabel;
    public LinearLayout row7;
    /** The views of the edit pages that the click listener binds. */
    public TextView offsetText;
    public LinearLayout row14, playlistRow;
    public Button deleteButton, backButton;
    /** Set once the MAC address has been edited. */
    public boolean macChanged;
    public TextView offsetLabel;
    public LinearLayout modeRow;
    public TextView timezoneLabel;
    public LinearLayout epgRow3;
    public TextView expiryLabel;
    public LinearLayout offsetRow3;
    public NoScrollViewPager pager;
    public LinearLayout timezoneRow;
    public View pageOne;
    public LinearLayout row8_3;
    public View pageTwo;
    public LinearLayout row10_2;
    public View pageThree;
    public LinearLayout row8;
    public View pageFour;
    public LinearLayout row9;
    public View pageFive;
    public LinearLayout row10;
    /**
     * Shows serverList through serverAdapter. dispatchKeyEvent reads its selected position to
     * decide where Up and Down go at the ends of the list.
     */
    public MyListView serverListView;
    public LinearLayout row11;
    public String deviceMac;
    public LinearLayout row12;
    public String portalName;
    public LinearLayout row13;
    public String macAddress;
    public String portalUrl;
    public ContentSourceAdapter serverAdapter;
    public String editValue;
    /**
     * onCreate fills this from Xtv.getEthernetMacAddress, so it holds the device MAC value
     * whatever its name says. Trimmed and upper-cased, it becomes the mac of new portals and of
     * imported non-test portals, and bindPortalViews shows it in expiryText.
     */
    public String localIp;
    public AlertDialog portalDialog;
    public String nickName;
    public Button addButton;
    public String inputValue;
    public Button saveButton;
    public boolean hideFlag;
    public Button okButton;
    public boolean testFlag;
    public Button cancelButton;
    /**
     * This is the stored selection read in onCreate, with 0 as the default. applySelection
     * compares it with selectedServerIndex to decide whether a new index must be written.
     */
    public int selectedPosition;
    public Button editOkButton;
    public Button editCancelButton;
    public String lastErrorMessage;
    public Switch hideSwitch;
    public String deviceInfoJson;
    public LinearLayout portalNameRow;
    public Switch testSwitch;
    /**
     * Set when the F9 pairing dialog opens. fetchDeviceInfo and sendAppHandshake both send it as
     * the mac parameter, so that dialog must run before either call.
     */
    public String macKey;
    public LinearLayout urlRow;
    public TextView expiryText;
    /**
     * A fresh code from QrCodeHelper.createCode, set each time the F9 dialog opens. It is shown as
     * text, put into the QR link, and posted by sendAppHandshake.
     */
    public String accessCode;
    public LinearLayout loginRow;
    public TextView macText2;
    public LinearLayout passwordRow;
    public TextView timezoneText2;
    public int pageMode;
    public LinearLayout hideRow;
    public TextView offsetText2;
    public LinearLayout testRow;
    public TextView modeText;
    public AlertDialog keyDialog;
    public LinearLayout backRow;
    public TextView epgText2;
    public TextView keyCodeText;
    public LinearLayout portalPageRow;
    public TextView epgModeText;
    public PagerController deviceSession;
    public LinearLayout playlistPageRow;
    public TextView offsetModeText;
    public ImageView backgroundIcon;
    public LinearLayout mainRow;
    public ImageButton passwordIcon1;
    public ImageView statusIcon;
    public LinearLayout expiryRow;
    public ImageButton passwordIcon2;
    public ImageView deleteIcon;
    public TextView nickNameLabel;
    public ImageButton passwordIcon3;
    public TextView loginLabel;
    public ImageButton passwordIcon4;
    public String[] typeNames;
    /**
     * 10000 is a sentinel meaning the user picked no row. applySelection saves the index only when
     * it differs from selectedPosition and is not 10000, or replaces the sentinel with 0 on a
     * first run.
     */
    public int selectedServerIndex = 10000;
    /**
     * Mirrors the pager item chosen through switchPage, with 0 being the list page.
     * dispatchKeyEvent reads it to decide what Back and the digit keys do.
     */
    public int currentPage = 0;
    /**
     * The same list instance is handed to serverAdapter.sources. savePortal, updatePortal,
     * parseServerJson and setServerEnabled change it in place, and the adapter reads those changes
     * without a copy.
     */
    public final ArrayList<PlaylistEntry> serverList = new ArrayList<>();
    /**
     * toggleTimezone switches this between "Normal" and "UTC". savePortal and updatePortal write
     * it as the epgMode of the portal they build.
     */
    public String epgModeValue = "Normal";
    public String offsetModeValue = "None";
    public String epgOffsetValue = "";
    public String lastPassword = "";
    /**
     * Holds the digits typed while the list or a header row has focus. dispatchKeyEvent re-posts
     * keyClearTask 1.5 s after each digit.
     */
    public String channelInput = "";
    public int focusedServerIndex = 0;
    public boolean isEditing = false;
    public boolean isPlaylistMode = false;
    public boolean isFirstRun = false;
    /**
     * Base address for the getDeviceInfo and setCode requests and for the link encoded in the F9
     * QR code.
     */
    public final String baseUrl = "http://setup-service.example";
    public final int retryDelay = 120;
    /** The number of 5 s polls of the device-info result before the pairing times out. */
    public final int maxPollCount = retryDelay;
    public Intent fileIntent = null;
    /**
     * Receives the numbered messages this screen sends: 1, 4, 8, 12, 13 and 14, after saves,
     * selection changes, pairing and network errors. It also runs keyClearTask.
     */
    public final DispatchHandler uiHandler = new DispatchHandler(this, 8);
    /**
     * dispatchKeyEvent removes and re-posts this task on each collected digit, so it runs only
     * once 1.5 s pass with no further digit.
     */
    public final DelayedKeyTask keyClearTask = new DelayedKeyTask(this, 1);
    public final DelayedKeyTask keyRetryTask = new DelayedKeyTask(this, 0);

    /**
     * Puts the index into the settings editor and writes it with saveSettings. Any exception is
     * swallowed, so callers get no sign that the write failed.
     */
    public static void saveSelectedServer(int position) {
        try {
            MenuMainActivity.xtv.settingsEditor.putInt("select_server_position", position);
            MenuMainActivity.xtv.saveSettings();
        } catch (Exception e) {
        }
    }

    /**
     * Blocks on network I/O. It sends a GET to baseUrl/api/getDeviceInfo with macKey and joins the
     * body lines with no separator. It returns true only when the JSON field serverType is exactly
     * "portal" or "playList". deviceInfoJson is cleared first and then set to the raw body on any
     * 200 reply, even one that fails the check, so a caller can read it after a false result. A
     * non-200 reply leaves it empty. An exception (Android throws one for network access on the
     * main thread) posts message 13 and returns false.
     */
    public static boolean fetchDeviceInfo(ContentSourcesActivity activity) {
        String responseStr = "";
        activity.deviceInfoJson = "";
        boolean isSuccess = false;
        try {
            String infoUrl = activity.baseUrl + "/api/getDeviceInfo?mac=" + activity.macKey;
            Log.e("portalSetActivity", "getDeviceInfo     " + infoUrl);
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(infoUrl).openConnection();
            httpURLConnection.setRequestProperty("Accept", "*/*");
            httpURLConnection.connect();
            if (httpURLConnection.getResponseCode() == 200) {
                InputStreamReader inputStreamReader = new InputStreamReader(httpURLConnection.getInputStream());
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                while (true) {
                    String line = bufferedReader.readLine();
                    if (line == null) {
                        break;
                    }
                    responseStr += line;
                }
                try {
                    // A body that is not JSON, or lacks serverType, is caught here. The function
                    // still returns false while keeping the body in deviceInfoJson.
                    String serverType = new JSONObject(responseStr).getString("serverType");
                    if (serverType.equals("portal") || serverType.equals("playList")) {
                        isSuccess = true;
                    }
                } catch (Exception ex) {
                }
                inputStreamReader.close();
                activity.deviceInfoJson = responseStr;
            }
            httpURLConnection.disconnect();
            Log.e("portalSetActivity", "data     " + activity.deviceInfoJson);
        } catch (Exception ex2) {
            activity.uiHandler.sendEmptyMessage(13);
        }
        return isSuccess;
    }

    /**
     * POSTs the form body "&mac=<macKey>&access_code=<accessCode>" to baseUrl/api/setCode. It
     * returns true only when the reply is JSON whose msg field equals "success". A non-200 reply
     * or a body that cannot be parsed just returns false. An I/O exception also stores its text in
     * lastErrorMessage and posts message 12. Both values come from the F9 dialog, which must have
     * run first.
     */
    public static boolean sendAppHandshake(ContentSourcesActivity contentSourcesActivity) {
        String string = DialogHelper.concat(new StringBuilder(), contentSourcesActivity.baseUrl, "/api/setCode");
        String string2 = "&mac=" + contentSourcesActivity.macKey + "&access_code=" + contentSourcesActivity.accessCode;
        boolean success = false;
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(string).openConnection();
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setUseCaches(false);
            DataOutputStream dataOutputStream = new DataOutputStream(httpURLConnection.getOutputStream());
            dataOutputStream.writeBytes(string2);
            dataOutputStream.flush();
            dataOutputStream.close();
            // The body is flushed and closed before getResponseCode, which completes the exchange
            // and blocks until the status arrives.
            if (httpURLConnection.getResponseCode() == 200) {
                InputStreamReader inputStreamReader = new InputStreamReader(httpURLConnection.getInputStream());
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String responseMsg = "";
                while (true) {
                    String line = bufferedReader.readLine();
                    if (line == null) {
                        break;
                    }
                    responseMsg += line;
                }
                Log.e("portalSetActivity", "appHandshake        " + responseMsg);
                try {
                    success = new JSONObject(responseMsg).getString("msg").equals("success");
                } catch (Exception ex) {
                }
                inputStreamReader.close();
            }
            httpURLConnection.disconnect();
        } catch (Exception ex2) {
            contentSourcesActivity.lastErrorMessage = ex2.toString();
            contentSourcesActivity.uiHandler.sendEmptyMessage(12);
        }
        Log.e("portalSetActivity", "appHandshake  " + string + "  param  " + string2);
        return success;
    }

    public static String fetchText(ContentSourcesActivity activity, String str) {
        String str2 = "";
        try {
            URL url = new URL(str);
            String responseStr;
            if (str.contains("https://")) {
                HttpsURLConnection httpsURLConnection = (HttpsURLConnection) url.openConnection();
                httpsURLConnection.setInstanceFollowRedirects(true);
                httpsURLConnection.setRequestProperty("Accept", "*/*");
                if (httpsURLConnection.getResponseCode() != 200) {
                    httpsURLConnection.disconnect();
                    return str2;
                }
                InputStreamReader isr = new InputStreamReader(httpsURLConnection.getInputStream());
                BufferedReader bf = new BufferedReader(isr);
                responseStr = "";
                while (true) {
                    String line = bf.readLine();
                    if (line == null) {
                        break;
                    }
                    responseStr += line;
                }
                isr.close();
            } else {
                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setInstanceFollowRedirects(true);
                httpURLConnection.setRequestProperty("Accept", "*/*");
                if (httpURLConnection.getResponseCode() != 200) {
                    httpURLConnection.disconnect();
                    return str2;
                }
                InputStreamReader isr = new InputStreamReader(httpURLConnection.getInputStream());
                BufferedReader bf = new BufferedReader(isr);
                responseStr = "";
                while (true) {
                    String line2 = bf.readLine();
                    if (line2 == null) {
                        break;
                    }
                    responseStr += line2;
                }
                isr.close();
            }
            str2 = responseStr;
        } catch (Exception e) {
        }
        return str2;
    }

    /**
     * Fills list from the "servers" array of a JSON object, where each item needs string
     * customerCode and url. The list is cleared before parsing, so bad JSON or a missing array
     * leaves it empty rather than unchanged. An item missing either key is skipped and later items
     * still load. Example: {"servers":[{"customerCode":"a","url":"u"},{"url":"v"}]} yields one
     * entry.
     */
    public static void parseServerList(ContentSourcesActivity activity, ArrayList<ServerEntry> list, String json) {
        JSONArray servers;
        try {
            list.clear();
            servers = new JSONObject(json).getJSONArray("servers");
        } catch (Exception e) {
            return;
        }
        int length = servers.length();
        for (int i = 0; i < length; i++) {
            try {
                JSONObject item = servers.getJSONObject(i);
                String customerCode = item.getString("customerCode");
                String url = item.getString("url");
                ServerEntry entry = new ServerEntry();
                entry.customerCode = customerCode;
                entry.url = url;
                list.add(entry);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Checks the stored list, not serverList in memory, for an entry at an index other than
     * position whose serverName matches name exactly, case included. savePortal passes 1000, so
     * every entry up to index 999 is compared. updatePortal passes the edited index, so an entry
     * can keep its own name. Example: stored names [A, B] with position 1 and name B gives false;
     * with position 1000 it gives true. An empty store or bad JSON gives false.
     */
    public static boolean isServerNameTaken(int position, String name) {
        String portalInfoStr = MenuMainActivity.xtv.getServerDataList();
        if (!portalInfoStr.isEmpty()) {
            try {
                JSONArray arr = new JSONObject(portalInfoStr).getJSONArray("servers");
                int size = arr.length();
                for (int i = 0; i < size; i++) {
                    if (position != i && arr.getJSONObject(i).getString("serverName").equals(name)) {
                        Log.e("is Have portalName  ", " position " + i);
                        return true;
                    }
                }
            } catch (Exception e) {
                Log.e("is Have portalName  ", "error");
            }
        }
        Log.e("is no Have portalName  ", "000");
        return false;
    }

    /**
     * Copies sourcePath into destDir in 8 KB chunks under its last path segment with "M3U_end"
     * appended, so /sdcard/tv/list.m3u is saved as list.m3uM3U_end. Read and write errors are
     * swallowed, which can leave a partial copy or none, and the caller gets no signal.
     */
    public static void copyM3uFile(String sourcePath, String destDir) {
        String fileName = sourcePath.substring(sourcePath.lastIndexOf("/") + 1) + "M3U_end";
        String destPath = DialogHelper.concat(new StringBuilder(destDir), File.separator, fileName);
        try {
            FileInputStream fis = new FileInputStream(sourcePath);
            FileOutputStream fos = new FileOutputStream(destPath);
            byte[] buffer = new byte[8192];
            while (true) {
                int read = fis.read(buffer);
                if (read == -1) {
                    break;
                }
                fos.write(buffer, 0, read);
            }
            fis.close();
        } catch (Exception e) {
        }
    }

    public static String getLocalIpAddress(ContentSourcesActivity ctx) {
        NetworkInfo activeNetInfo = ((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetInfo != null && activeNetInfo.isConnected()) {
            if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                int ipInt = ((WifiManager) ctx.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getIpAddress();
                return (ipInt & 255) + "." + ((ipInt >> 8) & 255) + "." + ((ipInt >> 16) & 255) + "."
                        + ((ipInt >> 24) & 255);
            } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
                try {
                    for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                        Enumeration<InetAddress> addrEnum = en.nextElement().getInetAddresses();
                        while (addrEnum.hasMoreElements()) {
                            InetAddress addr = addrEnum.nextElement();
                            if (!addr.isLoopbackAddress() && (addr instanceof Inet4Address)) {
                                return addr.getHostAddress();
                            }
                        }
                    }
                } catch (SocketException e) {
                }
                return "0.0.0.0";
            }
        }
        return null;
    }

    /**
     * Serialises the 16 fields of each entry into {"servers":[...]} and stores the result with
     * xtv.saveServerDataList. Unlike saveServers, it leaves favourites, the first-run flag and the
     * handler alone, which is why setServerEnabled uses it for a simple toggle. Any exception
     * skips the save silently.
     */
    public static void saveServersToPrefs(ArrayList<PlaylistEntry> portalServerList) {
        try {
            JSONArray jsonServers = new JSONArray();
            for (int i = 0; i < portalServerList.size(); i++) {
                JSONObject portalJsonObj = new JSONObject();
                portalJsonObj.put("serverType", portalServerList.get(i).serverType);
                portalJsonObj.put("serverName", portalServerList.get(i).serverName);
                portalJsonObj.put("mac", portalServerList.get(i).mac);
                portalJsonObj.put("url", portalServerList.get(i).url);
                portalJsonObj.put("isNeedPassword", portalServerList.get(i).isNeedPassword);
                portalJsonObj.put("loginName", portalServerList.get(i).loginName);
                portalJsonObj.put("loginPassword", portalServerList.get(i).loginPassword);
                portalJsonObj.put("isHidePortal", portalServerList.get(i).isHidePortal);
                portalJsonObj.put("hideAccountPassWord", portalServerList.get(i).hideAccountPassWord);
                portalJsonObj.put("isTestPortal", portalServerList.get(i).isTestPortal);
                portalJsonObj.put("expirationDate", portalServerList.get(i).expirationDate);
                portalJsonObj.put("epgMode", portalServerList.get(i).epgMode);
                portalJsonObj.put("epgOffset", portalServerList.get(i).epgOffset);
                portalJsonObj.put("isNeedUpdateData", portalServerList.get(i).isNeedUpdateData);
                portalJsonObj.put("isEnable", portalServerList.get(i).isEnable);
                portalJsonObj.put("portalStatus", portalServerList.get(i).portalStatus);
                jsonServers.put(portalJsonObj);
            }
            JSONObject root = new JSONObject();
            root.put("servers", jsonServers);
            MenuMainActivity.xtv.saveServerDataList(root.toString());
        } catch (Exception e) {
        }
    }

    /**
     * Opens a full-screen list of four localized options. OptionItemClickListener receives
     * valueText and the dialog, and the cancel button gets DismissClickListener2. isEditing is
     * cleared first, so a later updatePortal keeps the entry's stored mac unless something sets
     * the flag again.
     */
    public final void showOptionsDialog(TextView valueText) {
        String[] options = {getString(2131755237), getString(2131755114), getString(2131755232), getString(2131755231)};
        String dialogTitle = getString(2131755420);
        this.isEditing = false;
        // show() runs before the window's content is replaced, because an AlertDialog builds its
        // own layout on its first show and would overwrite a view set earlier.
        AlertDialog dialog = new AlertDialog.Builder(this, 2131820778).create();
        dialog.show();
        View dialogView = LayoutInflater.from(this).inflate(2131492940, null);
        TextView titleView = (TextView) dialogView.findViewById(2131297742);
        ListView optionsListView = (ListView) dialogView.findViewById(2131297145);
        Button cancelBtn = (Button) dialogView.findViewById(2131296475);
        cancelBtn.setOnClickListener(new DismissClickListener2(dialog, 19));
        // Xtv.themeMode 0 and 1 share one drawable set and every other theme uses the second. The
        // same split chooses the icons all through this class.
        int theme = Xtv.themeMode;
        if (theme != 0 && theme != 1) {
            cancelBtn.setBackgroundResource(2131165306);
        } else {
            cancelBtn.setBackgroundResource(2131165307);
        }
        titleView.setText(dialogTitle);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, 2131492939, 2131296806, options);
        optionsListView.setAdapter(adapter);
        optionsListView.setOnItemClickListener(new OptionItemClickListener(this, valueText, dialog, 2));
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setContentView(dialogView);
        optionsListView.requestFocus();
        // Measures one row with unspecified constraints to get its height, then places item 0
        // three rows plus dividers below the top of the list. For example, 60 px rows with 1 px
        // dividers give an offset of 183 px.
        View itemView = adapter.getView(0, null, optionsListView);
        itemView.measure(0, 0);
        int itemHeight = itemView.getMeasuredHeight();
        optionsListView.setSelectionFromTop(0, (optionsListView.getDividerHeight() + itemHeight) * 3);
        WindowManager.LayoutParams attrs = dialogWindow.getAttributes();
        // -1 is MATCH_PARENT for both dimensions, so the dialog fills the screen. Clearing the
        // decor padding removes the default inset around it.
        attrs.width = -1;
        attrs.height = -1;
        dialogWindow.setWindowAnimations(2131820807);
        dialogWindow.setAttributes(attrs);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialog.show();
    }

    /**
     * Replaces portalList with the entries of imported JSON text. Items in "servers" become portal
     * entries and items in "servers m3u" become playlist entries, in that order. The list is then
     * saved with saveServers and message 1 is posted. The list is cleared only after the root
     * parses, so text that is not JSON leaves it untouched and saves nothing. Either array may be
     * absent and the save still happens, so a root with neither array empties the stored list.
     */
    public final void parseServerJson(String jsonStr, ArrayList<PlaylistEntry> portalList) {
        try {
            JSONObject root = new JSONObject(jsonStr);
            portalList.clear();
            JSONArray jsonObjects = null;
            try {
                jsonObjects = root.getJSONArray("servers");
            } catch (Exception e) {
            }
            if (jsonObjects != null) {
                int size = jsonObjects.length();
                for (int i = 0; i < size; i++) {
                    try {
                        JSONObject obj = jsonObjects.getJSONObject(i);
                        String serverName = obj.getString("serverName");
                        // Imported portals take this device's value by default. The file's own mac
                        // is used only when isTestPortal is true, and a missing isTestPortal
                        // counts as false.
                        String mac = this.localIp;
                        String url = obj.getString("url");
                        boolean isNeedPassword = obj.getBoolean("isNeedPassword");
                        String loginName = obj.getString("loginName");
                        String loginPassword = obj.getString("loginPassword");
                        boolean isHidePortal = obj.getBoolean("isHidePortal");
                        String hideAccountPassWord = obj.getString("hideAccountPassWord");
                        boolean isTestPortal;
                        try {
                            isTestPortal = obj.getBoolean("isTestPortal");
                            if (isTestPortal) {
                                mac = obj.getString("mac");
                            }
                        } catch (Exception e) {
                            isTestPortal = false;
                        }
                        // A portal item missing any required key is skipped on its own. Expiry and
                        // the update flag default to "", epgMode to "Normal" and epgOffset to
                        // "None", and the entry starts disabled with status 0.
                        portalList.add(new PlaylistEntry("portal", serverName, mac, url, isNeedPassword, loginName, loginPassword, isHidePortal, hideAccountPassWord, isTestPortal, "", "Normal", "None", "", false, 0));
                    } catch (Exception e) {
                    }
                }
            }
            try {
                // Unlike the portal loop, one bad playlist item throws out of this whole loop.
                // That item and every later playlist item are dropped, while earlier ones stay.
                JSONArray jArray = root.getJSONArray("servers m3u");
                int size2 = jArray.length();
                for (int i = 0; i < size2; i++) {
                    JSONObject obj2 = jArray.getJSONObject(i);
                    String serverName = obj2.getString("serverName");
                    String url = obj2.getString("url");
                    boolean isHidePortal2 = obj2.getBoolean("isHidePortal");
                    String hideAccountPassWord2 = obj2.getString("hideAccountPassWord");
                    // Playlist entries carry no mac, login or password, use an empty epgMode, and
                    // also start disabled.
                    portalList.add(new PlaylistEntry("playlist", serverName, "", url, false, "", "", isHidePortal2, hideAccountPassWord2, false, "", "", "None", "", false, 0));
                }
            } catch (Exception e3) {
                e3.printStackTrace();
            }
            saveServers(portalList);
            this.uiHandler.sendEmptyMessage(1);
        } catch (Exception e4) {
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        boolean keyF9Up = event.getAction() == 1 && event.getKeyCode() == KeyEvent.KEYCODE_F9;
        boolean isUp = event.getAction() == 0 && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP;
        boolean isDown = event.getAction() == 0 && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN;
        boolean numberKeyReleased = event.getAction() == 1 && (event.getKeyCode() == KeyEvent.KEYCODE_0
                || event.getKeyCode() == KeyEvent.KEYCODE_1 || event.getKeyCode() == KeyEvent.KEYCODE_2
                || event.getKeyCode() == KeyEvent.KEYCODE_3 || event.getKeyCode() == KeyEvent.KEYCODE_4
                || event.getKeyCode() == KeyEvent.KEYCODE_5 || event.getKeyCode() == KeyEvent.KEYCODE_6
                || event.getKeyCode() == KeyEvent.KEYCODE_7 || event.getKeyCode() == KeyEvent.KEYCODE_8
                || event.getKeyCode() == KeyEvent.KEYCODE_9);
        boolean back = event.getAction() == 0 && event.getKeyCode() == KeyEvent.KEYCODE_BACK;
        int action = event.getAction();
        Handler handler = this.uiHandler;
        if (action == 0) {
            if (this.serverListView.hasFocus()) {
                try {
                    int selectPosition = this.serverListView.getSelectedItemPosition();
                    // Inside the list, Up on the first row moves focus to backRow and Down on the
                    // last row wraps to row 0. Left is swallowed and Right jumps to the detail
                    // rows. Other keys fall through to the checks below, and exceptions from the
                    // list view are ignored.
                    switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_DPAD_UP:
                            if (selectPosition == 0) {
                                this.backRow.requestFocus();
                                return true;
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            if (selectPosition == this.serverList.size() - 1) {
                                this.serverListView.setSelection(0);
                                return true;
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            return true;
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            this.portalNameRow.requestFocus();
                            return true;
                        default:
                            break;
                    }
                } catch (Exception e) {
                }
            }
            // While any detail row has focus, Back posts message 1 and Up and Down are swallowed,
            // so focus cannot leave the rows. Otherwise Back on a page header row only moves focus
            // to backRow.
            if (!this.portalNameRow.hasFocus() && !this.urlRow.hasFocus() && !this.loginRow.hasFocus()
                    && !this.passwordRow.hasFocus() && !this.hideRow.hasFocus() && !this.testRow.hasFocus()) {
                if ((this.portalPageRow.hasFocus() || this.playlistPageRow.hasFocus()) && back) {
                    this.backRow.requestFocus();
                    return true;
                }
            } else {
                if (back) {
                    handler.sendEmptyMessage(1);
                    return true;
                }
                if (isDown || isUp) {
                    return true;
                }
            }
        }
        // On the edit pages, Up from the first field of an add page moves to its header row
        // (portal or playlist). Up is swallowed on the first field of pages two and four.
        if (isUp) {
            if (this.portalNameField.hasFocus()) {
                this.portalPageRow.requestFocus();
                return true;
            }
            if (this.playlistUrlField.hasFocus()) {
                this.playlistPageRow.requestFocus();
                return true;
            }
            if (this.portalUrlField.hasFocus()) {
                return true;
            }
            if (this.playlistNameField.hasFocus()) {
                return true;
            }
        } else {
            // Every digit release returns false without reaching super, so no view receives it;
            // the press itself was dispatched normally. Digits are collected only on the list page
            // (or any page outside 1-4) or while a header row has focus, and each one re-posts
            // keyClearTask 1.5 s later. Example: pressing 1 and then 2 within 1.5 s leaves
            // channelInput as "12".
            if (numberKeyReleased) {
                int page = this.currentPage;
                if (page != 1 && page != 2 && page != 3 && page != 4 || this.backRow.hasFocus()
                        || this.portalPageRow.hasFocus() || this.playlistPageRow.hasFocus()) {
                    DelayedKeyTask task = this.keyClearTask;
                    handler.removeCallbacks(task);
                    handler.postDelayed(task, 1500L);
                    switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_0:
                            this.channelInput += "0";
                            break;
                        case KeyEvent.KEYCODE_1:
                            this.channelInput += "1";
                            break;
                        case KeyEvent.KEYCODE_2:
                            this.channelInput += "2";
                            break;
                        case KeyEvent.KEYCODE_3:
                            this.channelInput += "3";
                            break;
                        case KeyEvent.KEYCODE_4:
                            this.channelInput += "4";
                            break;
                        case KeyEvent.KEYCODE_5:
                            this.channelInput += "5";
                            break;
                        case KeyEvent.KEYCODE_6:
                            this.channelInput += "6";
                            break;
                        case KeyEvent.KEYCODE_7:
                            this.channelInput += "7";
                            break;
                        case KeyEvent.KEYCODE_8:
                            this.channelInput += "8";
                            break;
                        case KeyEvent.KEYCODE_9:
                            this.channelInput += "9";
                            break;
                        default:
                            break;
                    }
                }
                return false;
            }
            // An F9 release opens the pairing dialog. It shows baseUrl, the IP from
            // getLocalIpAddress and the Ethernet MAC, which is stored in macKey, draws a QR code
            // for baseUrl?code=<accessCode>, and posts message 8. keyCodeText is kept in a field
            // and starts empty. The OK button's listener receives the QR view and the code text.
            if (keyF9Up) {
                String appUrl = this.baseUrl;
                this.keyDialog = new AlertDialog.Builder(this, 2131820778).create();
                this.keyDialog.setView(new EditText(this));
                this.keyDialog.show();
                View dialogView = LayoutInflater.from(this).inflate(2131492903, null);
                Xtv.setViewBackground(Xtv.themeMode, getResources(), dialogView);
                ImageView qrCodeImageView = (ImageView) dialogView.findViewById(2131296818);
                TextView urlTextView = (TextView) dialogView.findViewById(2131297873);
                TextView codeTextView = (TextView) dialogView.findViewById(2131297869);
                TextView macTextView = (TextView) dialogView.findViewById(2131297043);
                Button okButton = (Button) dialogView.findViewById(2131296539);
                this.keyCodeText = (TextView) dialogView.findViewById(2131297044);
                this.keyCodeText.setText("");
                try {
                    this.macKey = Xtv.getEthernetMacAddress();
                    String ipAddress = getLocalIpAddress(this);
                    urlTextView.setText(appUrl);
                    macTextView.setText("IP:  " + ipAddress + "     MAC:  " + this.macKey);
                } catch (Exception e2) {
                }
                okButton.setOnClickListener(new MultiActionClickListener(this, qrCodeImageView, codeTextView, 0));
                try {
                    // A new code is made each time the dialog opens, so a QR code scanned from an
                    // earlier dialog no longer matches accessCode.
                    this.accessCode = QrCodeHelper.createCode();
                    String qrCodeUrl = appUrl + "?code=" + this.accessCode;
                    qrCodeImageView.setImageBitmap(QrCodeHelper.createBitmap(qrCodeUrl));
                    codeTextView.setText(this.accessCode);
                    Log.e("portalSetActivity", "QRCodeLink     " + qrCodeUrl);
                } catch (Exception e3) {
                }
                handler.sendEmptyMessage(8);
                this.keyDialog.setOnKeyListener(new DialogKeyListener(this, 1));
                this.keyDialog.getWindow().setContentView(dialogView);
                WindowManager.LayoutParams params = this.keyDialog.getWindow().getAttributes();
                params.width = -1;
                params.height = -1;
                this.keyDialog.getWindow().setAttributes(params);
                this.keyDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
                return true;
            }
            // Back on backRow, or on the list page, ends the screen and then runs applySelection.
            // finish only schedules teardown, so the save still happens. On page 1 or 3 Back
            // returns focus to that page's header row; on pages 2 and 4 it posts message 1
            // instead.
            if (back) {
                if (this.backRow.hasFocus()) {
                    finish();
                    applySelection();
                } else {
                    int page = this.currentPage;
                    if (page == 1) {
                        this.portalPageRow.requestFocus();
                        return true;
                    }
                    if (page == 3) {
                        this.playlistPageRow.requestFocus();
                        return true;
                    }
                    if (page == 2) {
                        handler.sendEmptyMessage(1);
                        return true;
                    }
                    if (page == 4) {
                        handler.sendEmptyMessage(1);
                        return true;
                    }
                    finish();
                    applySelection();
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Saves selectedServerIndex and posts message 4 when it differs from selectedPosition and is
     * not the 10000 sentinel, or whenever isFirstRun is set; the && binds before the ||. Example:
     * stored 2 and chosen 5 saves 5; stored 2 with nothing chosen (10000) saves nothing; a first
     * run with nothing chosen sets the index to 0 and saves it.
     */
    public final void applySelection() {
        int oldPosition = this.selectedPosition;
        int newPosition = this.selectedServerIndex;
        if (oldPosition != newPosition && newPosition != 10000 || this.isFirstRun) {
            if (this.isFirstRun && newPosition == 10000) {
                this.selectedServerIndex = 0;
            }
            saveSelectedServer(this.selectedServerIndex);
            this.uiHandler.sendEmptyMessage(4);
        }
        Log.e("test", " testold   " + this.selectedPosition + "new   " + this.selectedServerIndex);
    }

    /**
     * Builds a new portal from the fields of pager page 1 and appends it, then stores its index
     * (size - 1) as the selected server. Checks run in order: empty nickname, empty URL, then a
     * nickname already stored. The first failure shows a long toast and returns false without
     * touching the list.
     */
    public final boolean savePortal() {
        this.nickName = DialogHelper.getText(this.portalNameField);
        this.portalUrl = DialogHelper.getText(this.loginNameField);
        this.hideFlag = this.hideSwitch.isChecked();
        this.deviceMac = DialogHelper.getText(this.loginPasswordField);
        this.portalName = DialogHelper.getText(this.loginPasswordField2);
        // The mac is derived from localIp on each save, trimmed and upper-cased, so lowercase
        // input such as "aa:bb" is stored as "AA:BB".
        this.macAddress = this.localIp.trim().toUpperCase();
        if (this.nickName.isEmpty()) {
            Toast.makeText(this, "Portal NickName is empty!", 1).show();
            return false;
        }
        if (this.portalUrl.isEmpty()) {
            Toast.makeText(this, "Portal URL is empty!", 1).show();
            return false;
        }
        if (isServerNameTaken(1000, this.nickName)) {
            Toast.makeText(this, "portal Nick Names already exists!", 1).show();
            return false;
        }
        // Arguments are positional. hideFlag fills isNeedPassword, deviceMac and portalName fill
        // loginName and loginPassword, testFlag fills isHidePortal, and lastPassword fills
        // hideAccountPassWord. The entry starts enabled with status 0 and an empty expiry.
        PlaylistEntry server = new PlaylistEntry("portal", this.nickName, this.macAddress, this.portalUrl, this.hideFlag, this.deviceMac, this.portalName, this.testFlag, this.lastPassword, false, "", this.epgModeValue, this.offsetModeValue, "", true, 0);
        ArrayList<PlaylistEntry> portalList = this.serverList;
        portalList.add(server);
        int position = portalList.size() - 1;
        saveServers(portalList);
        saveSelectedServer(position);
        this.uiHandler.sendEmptyMessage(1);
        return true;
    }

    /**
     * Rebuilds the entry at index from the fields of pager page 2 and swaps it in, then stores the
     * same index as the selection. isServerNameTaken receives index so the entry can keep its own
     * name.
     */
    public final boolean updatePortal(int index) {
        this.nickName = DialogHelper.getText(this.portalUrlField);
        this.portalUrl = DialogHelper.getText(this.passwordField4);
        this.hideFlag = this.testSwitch.isChecked();
        this.deviceMac = DialogHelper.getText(this.loginNameField2);
        this.portalName = DialogHelper.getText(this.loginPasswordField3);
        ArrayList<PlaylistEntry> portalList = this.serverList;
        // isEditing chooses the mac. When true it takes this device's current value; when false it
        // keeps the entry's stored mac. showOptionsDialog clears the flag.
        if (this.isEditing) {
            this.macAddress = this.localIp.trim().toUpperCase();
        } else {
            this.macAddress = portalList.get(index).mac;
        }
        if (this.nickName.isEmpty()) {
            Toast.makeText(this, "Portal NickName is empty!", 1).show();
            return false;
        }
        if (this.portalUrl.isEmpty()) {
            Toast.makeText(this, "Portal URL is empty!", 1).show();
            return false;
        }
        if (isServerNameTaken(index, this.nickName)) {
            Toast.makeText(this, "portal Nick Names already exists!", 1).show();
            return false;
        }
        PlaylistEntry server = new PlaylistEntry("portal", this.nickName, this.macAddress, this.portalUrl, this.hideFlag, this.deviceMac, this.portalName, this.testFlag, this.lastPassword, false, "", this.epgModeValue, this.offsetModeValue, "", true, 0);
        // Removing and then adding at the same index keeps every other entry at its position, so
        // stored selection indices still point at the same servers.
        portalList.remove(index);
        portalList.add(index, server);
        saveServers(portalList);
        saveSelectedServer(index);
        this.uiHandler.sendEmptyMessage(1);
        return true;
    }

    /**
     * Returns true only when both storage permissions are granted (0 is PERMISSION_GRANTED).
     * Otherwise it requests both with request code 1 and returns false, so the caller must try
     * again after the user answers. When no rationale is due for the write permission and access
     * is missing, the help toast is queued twice in a row.
     */
    public final boolean checkStoragePermission() {
        String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
        boolean denied = false;
        for (int i = 0; i < 2; i++) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), permissions[i]) != 0) {
                denied = true;
            }
        }
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]) && denied) {
            Toast.makeText(this, getString(2131755619), 1).show();
            Toast.makeText(this, getString(2131755619), 1).show();
        }
        if (denied) {
            ActivityCompat.requestPermissions(this, permissions, 1);
        }
        return !denied;
    }

    /**
     * Records page in currentPage and shows the matching pager item. A value outside 0-4 changes
     * only currentPage, which dispatchKeyEvent still reads.
     */
    public final void switchPage(int page) {
        this.currentPage = page;
        switch (page) {
            case 0:
                this.pager.setCurrentItem(0);
                return;
            case 1:
                this.pager.setCurrentItem(1);
                return;
            case 2:
                this.pager.setCurrentItem(2);
                return;
            case 3:
                this.pager.setCurrentItem(3);
                return;
            case 4:
                this.pager.setCurrentItem(4);
                return;
            default:
                return;
        }
    }

    /**
     * Opens a full-screen dialog with four code boxes. Input type 0 keeps the soft keyboard
     * closed, and the boxes start empty. Each box's TextWatcher is given the next box. The fourth
     * box's PasswordCodeWatcher receives all four boxes, the title and the dialog so it can act on
     * the complete code. version is shown in a second text view.
     */
    public final void showPinDialog(String version) {
        Dialog dialog = new Dialog(this, 2131820778);
        View dialogView = LayoutInflater.from(this).inflate(2131493144, null);
        TextView titleView = (TextView) dialogView.findViewById(2131297345);
        ((TextView) dialogView.findViewById(2131297348)).setText(version);
        EditText digit1 = (EditText) dialogView.findViewById(2131297340);
        EditText digit2 = (EditText) dialogView.findViewById(2131297341);
        EditText digit3 = (EditText) dialogView.findViewById(2131297342);
        EditText digit4 = (EditText) dialogView.findViewById(2131297343);
        digit1.setInputType(0);
        digit2.setInputType(0);
        digit3.setInputType(0);
        digit4.setInputType(0);
        digit1.setText("");
        digit2.setText("");
        digit3.setText("");
        digit4.setText("");
        digit1.setBackgroundResource(2131166256);
        digit2.setBackgroundResource(2131166256);
        digit3.setBackgroundResource(2131166256);
        digit4.setBackgroundResource(2131166256);
        DigitInputWatcher watcher1 = new DigitInputWatcher(digit1, digit2, titleView, 0);
        DigitBoxWatcher watcher2 = new DigitBoxWatcher(digit2, digit3, 0);
        DigitBoxWatcher watcher3 = new DigitBoxWatcher(digit3, digit4, 1);
        PasswordCodeWatcher watcher4 = new PasswordCodeWatcher(this, digit4, digit2, digit1, digit3, titleView, dialog, 0);
        digit1.addTextChangedListener(watcher1);
        digit2.addTextChangedListener(watcher2);
        digit3.addTextChangedListener(watcher3);
        digit4.addTextChangedListener(watcher4);
        digit1.setOnFocusChangeListener(new EditTextFocusListener2(digit1, 2));
        digit2.setOnFocusChangeListener(new EditTextFocusListener2(digit2, 3));
        digit3.setOnFocusChangeListener(new EditTextFocusListener2(digit3, 4));
        digit4.setOnFocusChangeListener(new EditTextFocusListener2(digit4, 5));
        dialog.setContentView(dialogView);
        WindowManager.LayoutParams attrs = dialog.getWindow().getAttributes();
        attrs.width = -1;
        attrs.height = -1;
        dialog.getWindow().setAttributes(attrs);
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialog.show();
    }

    /**
     * Works on the secret fields and eye icon of the current page. When the flag is true, the
     * fields get PasswordTransformationMethod and input type 0 (TYPE_NULL), so the text is masked
     * and the keyboard does not open. When false, the text is shown and nonzero input types
     * return. On pages 1 and 2 the hide or test switch cannot take focus while the fields are
     * masked. The icon drawable depends on both the flag and the theme.
     */
    public final void togglePasswordVisibility(boolean visible) {
        int page = this.currentPage;
        if (page == 0) {
            int theme = Xtv.themeMode;
            if (theme != 0 && theme != 1) {
                if (visible) {
                    this.backgroundIcon.setBackgroundResource(2131165629);
                } else {
                    this.backgroundIcon.setBackgroundResource(2131165628);
                }
            } else if (visible) {
                this.backgroundIcon.setBackgroundResource(2131165627);
            } else {
                this.backgroundIcon.setBackgroundResource(2131165626);
            }
            if (visible) {
                this.passwordLabel1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                this.passwordLabel2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                this.passwordLabel3.setTransformationMethod(PasswordTransformationMethod.getInstance());
                this.passwordLabel1.setInputType(0);
                this.passwordLabel2.setInputType(0);
                this.passwordLabel3.setInputType(0);
            } else {
                this.passwordLabel1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                this.passwordLabel2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                this.passwordLabel3.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                // 16 is the InputType value TYPE_TEXT_VARIATION_URI and 524288 is
                // TYPE_TEXT_FLAG_NO_SUGGESTIONS. The first field of each group gets the former,
                // the other two the latter.
                this.passwordLabel1.setInputType(16);
                this.passwordLabel2.setInputType(524288);
                this.passwordLabel3.setInputType(524288);
            }
        } else if (page == 1) {
            int theme = Xtv.themeMode;
            if (theme != 0 && theme != 1) {
                if (visible) {
                    this.passwordIcon1.setBackgroundResource(2131165625);
                } else {
                    this.passwordIcon1.setBackgroundResource(2131165624);
                }
            } else if (visible) {
                this.passwordIcon1.setBackgroundResource(2131165623);
            } else {
                this.passwordIcon1.setBackgroundResource(2131165622);
            }
            if (visible) {
                this.loginNameField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                this.loginPasswordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                this.loginPasswordField2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                this.loginNameField.setInputType(0);
                this.loginPasswordField.setInputType(0);
                this.loginPasswordField2.setInputType(0);
                this.hideSwitch.setFocusable(false);
            } else {
                this.loginNameField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                this.loginPasswordField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                this.loginPasswordField2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                this.loginNameField.setInputType(16);
                this.loginPasswordField.setInputType(524288);
                this.loginPasswordField2.setInputType(524288);
                this.hideSwitch.setFocusable(true);
            }
        } else if (page == 2) {
            int theme = Xtv.themeMode;
            if (theme != 0 && theme != 1) {
                if (visible) {
                    this.passwordIcon2.setBackgroundResource(2131165625);
                } else {
                    this.passwordIcon2.setBackgroundResource(2131165624);
                }
            } else if (visible) {
                this.passwordIcon2.setBackgroundResource(2131165623);
            } else {
                this.passwordIcon2.setBackgroundResource(2131165622);
            }
            if (visible) {
                this.passwordField4.setTransformationMethod(PasswordTransformationMethod.getInstance());
                this.loginNameField2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                this.loginPasswordField3.setTransformationMethod(PasswordTransformationMethod.getInstance());
                this.passwordField4.setInputType(0);
                this.loginNameField2.setInputType(0);
                this.loginPasswordField3.setInputType(0);
                this.testSwitch.setFocusable(false);
            } else {
                this.passwordField4.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                this.loginNameField2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                this.loginPasswordField3.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                this.passwordField4.setInputType(16);
                this.loginNameField2.setInputType(524288);
                this.loginPasswordField3.setInputType(524288);
                this.testSwitch.setFocusable(true);
            }
        } else if (page == 3) {
            int theme = Xtv.themeMode;
            if (theme != 0 && theme != 1) {
                if (visible) {
                    this.passwordIcon3.setBackgroundResource(2131165625);
                } else {
                    this.passwordIcon3.setBackgroundResource(2131165624);
                }
            } else if (visible) {
                this.passwordIcon3.setBackgroundResource(2131165623);
            } else {
                this.passwordIcon3.setBackgroundResource(2131165622);
            }
            if (visible) {
                this.m3uPathField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                this.m3uPathField.setInputType(0);
            } else {
                this.m3uPathField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                this.m3uPathField.setInputType(16);
            }
        } else if (page == 4) {
            int theme = Xtv.themeMode;
            if (theme != 0 && theme != 1) {
                if (visible) {
                    this.passwordIcon4.setBackgroundResource(2131165625);
                } else {
                    this.passwordIcon4.setBackgroundResource(2131165624);
                }
            } else if (visible) {
                this.passwordIcon4.setBackgroundResource(2131165623);
            } else {
                this.passwordIcon4.setBackgroundResource(2131165622);
            }
            if (visible) {
                this.macPasswordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                this.macPasswordField.setInputType(0);
            } else {
                this.macPasswordField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                this.macPasswordField.setInputType(16);
            }
        }
    }

    /**
     * Rebinds the shared fields to the views of pager page 3 and wires its buttons. It runs
     * whenever the playlist header row gains or loses focus, and when the screen opens on that
     * page. lastPassword is reset so an earlier value cannot end up in a new entry.
     */
    public final void bindFileViews() {
        this.lastPassword = "";
        this.playlistUrlField = (EditText) this.pageFour.findViewById(2131297379);
        this.m3uPathField = (EditText) this.pageFour.findViewById(2131297820);
        this.timezoneText2 = (TextView) this.pageFour.findViewById(2131296790);
        this.m3uPathRow = (LinearLayout) this.pageFour.findViewById(2131296793);
        this.passwordIcon3 = (ImageButton) this.pageFour.findViewById(2131296402);
        this.saveButton = (Button) this.pageFour.findViewById(2131296531);
        ImageButton clearButton = (ImageButton) this.pageFour.findViewById(2131297378);
        this.clearPasswordButton = clearButton;
        int value = Xtv.themeMode;
        if (value != 0 && value != 1) {
            clearButton.setBackgroundResource(2131166094);
            this.passwordIcon3.setBackgroundResource(2131165624);
        } else {
            clearButton.setBackgroundResource(2131166095);
            this.passwordIcon3.setBackgroundResource(2131165622);
        }
        this.clearPasswordButton.setOnClickListener(new SourceListItemClickListener(this, 0));
        this.passwordIcon3.setOnClickListener(new SourceListItemClickListener(this, 11));
        this.saveButton.setOnClickListener(new SourceListItemClickListener(this, 15));
        // The file path row uses this activity's onClick, while the buttons use
        // SourceListItemClickListener with their own codes.
        this.m3uPathRow.setOnClickListener(this);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 10) {
            try {
                String path = intent.getStringExtra("path");
                // Only the lowercase .txt suffix is accepted, so LIST.TXT shows the wrong-type
                // toast.
                if (path.endsWith(".txt")) {
                    loadM3uFile(path);
                    Toast.makeText(getApplicationContext(), getString(2131755436), 0).show();
                } else {
                    Toast.makeText(getApplicationContext(), getString(2131755425), 0).show();
                }
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), getString(2131755424), 0).show();
            }
        } else if (requestCode == 11) {
            try {
                String path = intent.getStringExtra("path");
                if (!path.endsWith(".m3u") && !path.endsWith(".M3U")) {
                    Toast.makeText(getApplicationContext(), getString(2131755425), 0).show();
                } else {
                    try {
                        this.m3uPathField.setText(path);
                        // The copy is stored under a renamed file in storagePath, while the field
                        // keeps showing the original path.
                        copyM3uFile(path, Xtv.storagePath + "/");
                    } catch (Exception e) {
                    }
                    Toast.makeText(getApplicationContext(), getString(2131755436), 0).show();
                }
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), getString(2131755424), 0).show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == 2131296786) {
            toggleTimezone(this.modeText);
        } else if (id == 2131296789) {
            showTimezoneDialog(this.epgText2);
        } else if (id == 2131297648) {
            showOptionsDialog(this.expiryText);
        } else if (id == 2131296788) {
            toggleTimezone(this.epgModeText);
        } else if (id == 2131296792) {
            showTimezoneDialog(this.offsetModeText);
        } else if (id == 2131297649) {
            showOptionsDialog(this.macText2);
        } else if (id == 2131296793) {
            showTimezoneDialog(this.timezoneText2);
        } else if (id == 2131296794) {
            showTimezoneDialog(this.offsetText2);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Xtv.setWindowBackground(Xtv.themeMode, getResources(), getWindow());
        setTheme(Xtv.themeResId);
        setContentView(2131492912);
        this.deviceSession = new PagerController(getApplicationContext());
        this.fileIntent = new Intent(this, FileListActivity.class);
        this.localIp = Xtv.getEthernetMacAddress();
        this.selectedPosition = MenuMainActivity.xtv.settingsPrefs.getInt("select_server_position", 0);
        this.typeNames = new String[]{getString(2131755788), getString(2131755205), getString(2131755786)};
        try {
            initViews();
        } catch (Exception e) {
        }
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        int id = v.getId();
        if (id == 2131296434) {
            this.serverAdapter.setSelected(1000);
            this.serverAdapter.focusPosition = 1000;
            if (hasFocus) {
                setPanelState(0, "");
            }
            this.pager.setVisibility(8);
        } else if (id == 2131296439) {
            if (hasFocus) {
                setPanelState(0, "");
            }
            if (hasFocus) {
                switchPage(1);
            }
            // Rebinding also on loss points the shared fields at page two again whichever way
            // focus moved, which is what savePortal reads.
            bindPortalViews();
        } else if (id == 2131296258) {
            if (hasFocus) {
                setPanelState(0, "");
            }
            if (hasFocus) {
                switchPage(3);
            }
            bindFileViews();
        } else if (id == 2131297438) {
            this.serverAdapter.setSelected(1000);
            if (hasFocus) {
                this.nickNameLabel.setText(getString(2131755656) + "  ");
            } else {
                this.nickNameLabel.setText("");
            }
        } else if (id == 2131296809) {
            if (hasFocus) {
                this.loginLabel.setText(getString(2131755400) + "  ");
            } else {
                this.loginLabel.setText("");
            }
        } else if (id == 2131296981) {
            if (hasFocus) {
                this.accountText.setText(getString(2131755704) + "  ");
            } else {
                this.accountText.setText("");
            }
        } else if (id == 2131296775) {
            try {
                if (hasFocus) {
                    // refreshServerStatus throws for an index outside serverList, such as 0 on an
                    // empty list. The catch leaves the status text as it was.
                    refreshServerStatus(this.focusedServerIndex, true);
                } else {
                    this.statusText.setText("");
                }
            } catch (Exception e) {
            }
        } else if (id == 2131296771) {
            if (hasFocus) {
                this.hintLabel.setText(getString(2131755281) + "  ");
            } else {
                this.hintLabel.setText("");
            }
        } else if (id == 2131296689) {
            if (hasFocus) {
                this.hint2Label.setText(getString(2131755240) + "  ");
            } else {
                this.hint2Label.setText("");
            }
        }
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_MENU) {
            return super.onKeyUp(keyCode, event);
        }
        return true;
    }

    /**
     * Rebinds the shared fields to the views of pager page 1, wires its eye icon, OK button and
     * option rows, and shows localIp in expiryText. It runs on each focus change of the portal
     * header row and when the screen opens on that page.
     */
    public final void bindPortalViews() {
        this.lastPassword = "";
        this.portalNameField = (EditText) this.pageTwo.findViewById(2131297381);
        this.loginNameField = (EditText) this.pageTwo.findViewById(2131297820);
        this.hideSwitch = (Switch) this.pageTwo.findViewById(2131297440);
        this.loginPasswordField = (EditText) this.pageTwo.findViewById(2131297270);
        this.loginPasswordField2 = (EditText) this.pageTwo.findViewById(2131297399);
        this.modeText = (TextView) this.pageTwo.findViewById(2131296787);
        this.epgText2 = (TextView) this.pageTwo.findViewById(2131296790);
        this.expiryText = (TextView) this.pageTwo.findViewById(2131297174);
        this.modeRow = (LinearLayout) this.pageTwo.findViewById(2131296786);
        this.epgRow3 = (LinearLayout) this.pageTwo.findViewById(2131296789);
        this.offsetRow3 = (LinearLayout) this.pageTwo.findViewById(2131297648);
        this.row10_2 = (LinearLayout) this.pageTwo.findViewById(2131297571);
        this.timezoneRow = (LinearLayout) this.pageTwo.findViewById(2131296309);
        this.row7 = (LinearLayout) this.pageTwo.findViewById(2131296310);
        this.passwordIcon1 = (ImageButton) this.pageTwo.findViewById(2131296402);
        this.okButton = (Button) this.pageTwo.findViewById(2131296531);
        int value = Xtv.themeMode;
        if (value != 0 && value != 1) {
            this.passwordIcon1.setBackgroundResource(2131165624);
        } else {
            this.passwordIcon1.setBackgroundResource(2131165622);
        }
        this.passwordIcon1.setOnClickListener(new SourceListItemClickListener(this, 24));
        this.okButton.setOnClickListener(new SourceListItemClickListener(this, 1));
        this.modeRow.setOnClickListener(this);
        this.epgRow3.setOnClickListener(this);
        this.offsetRow3.setOnClickListener(this);
        this.row10_2.setOnClickListener(new SourceListItemClickListener(this, 2));
        this.expiryText.setText(this.localIp);
    }

    /**
     * Binds the header and detail rows with their listeners, builds the five pager pages, restores
     * the saved list and chooses the starting focus. Focus and click listeners are attached here
     * once. The page-level fields are bound again later by bindPortalViews and bindFileViews.
     */
    public final void initViews() {
        Button btnBack = (Button) findViewById(2131296289);
        this.backRow = (LinearLayout) findViewById(2131296434);
        this.titleText = (TextView) findViewById(2131296753);
        this.mainRow = (LinearLayout) findViewById(2131296754);
        this.messageText = (TextView) findViewById(2131297551);
        this.expiryRow = (LinearLayout) findViewById(2131297552);
        ImageView chevronIcon = (ImageView) findViewById(2131297436);
        this.deleteIcon = (ImageView) findViewById(2131296799);
        this.backgroundIcon = (ImageView) findViewById(2131296978);
        this.statusIcon = (ImageView) findViewById(2131296773);
        ImageView addIcon = (ImageView) findViewById(2131296766);
        ImageView okIcon = (ImageView) findViewById(2131296687);
        this.nickNameLabel = (TextView) findViewById(2131297437);
        this.loginLabel = (TextView) findViewById(2131296807);
        this.accountText = (TextView) findViewById(2131296980);
        this.statusText = (TextView) findViewById(2131296774);
        this.hintLabel = (TextView) findViewById(2131296770);
        this.hint2Label = (TextView) findViewById(2131296688);
        this.portalNameRow = (LinearLayout) findViewById(2131297438);
        this.urlRow = (LinearLayout) findViewById(2131296809);
        this.loginRow = (LinearLayout) findViewById(2131296981);
        this.passwordRow = (LinearLayout) findViewById(2131296775);
        this.hideRow = (LinearLayout) findViewById(2131296771);
        this.testRow = (LinearLayout) findViewById(2131296689);
        this.portalPageRow = (LinearLayout) findViewById(2131296439);
        this.playlistPageRow = (LinearLayout) findViewById(2131296258);
        this.portalPageRow.setOnClickListener(new SourceListItemClickListener(this, 3));
        this.playlistPageRow.setOnClickListener(new SourceListItemClickListener(this, 4));
        this.portalPageRow.setOnFocusChangeListener(this);
        this.playlistPageRow.setOnFocusChangeListener(this);
        this.portalNameRow.setOnClickListener(new SourceListItemClickListener(this, 5));
        this.urlRow.setOnClickListener(new SourceListItemClickListener(this, 6));
        this.loginRow.setOnClickListener(new SourceListItemClickListener(this, 7));
        this.passwordRow.setOnClickListener(new SourceListItemClickListener(this, 8));
        this.hideRow.setOnClickListener(new SourceListItemClickListener(this, 9));
        this.testRow.setOnClickListener(new SourceListItemClickListener(this, 10));
        this.portalNameRow.setOnFocusChangeListener(this);
        this.urlRow.setOnFocusChangeListener(this);
        this.loginRow.setOnFocusChangeListener(this);
        this.passwordRow.setOnFocusChangeListener(this);
        this.hideRow.setOnFocusChangeListener(this);
        this.testRow.setOnFocusChangeListener(this);
        int value = Xtv.themeMode;
        if (value != 0 && value != 1) {
            btnBack.setBackgroundResource(2131165306);
            chevronIcon.setImageDrawable(getDrawable(2131166313));
            this.deleteIcon.setImageDrawable(getDrawable(2131165500));
            addIcon.setImageDrawable(getDrawable(2131165491));
            okIcon.setImageDrawable(getDrawable(2131165421));
        } else {
            btnBack.setBackgroundResource(2131165307);
            chevronIcon.setImageDrawable(getDrawable(2131166314));
            this.deleteIcon.setImageDrawable(getDrawable(2131165495));
            addIcon.setImageDrawable(getDrawable(2131165492));
            okIcon.setImageDrawable(getDrawable(2131165422));
        }
        btnBack.setOnClickListener(new SourceListItemClickListener(this, 12));
        this.backRow.setOnClickListener(new SourceListItemClickListener(this, 13));
        this.backRow.setOnFocusChangeListener(this);
        this.addButton = (Button) findViewById(2131296403);
        this.addButton.setOnClickListener(new SourceListItemClickListener(this, 14));
        int value2 = Xtv.themeMode;
        if (value2 != 0 && value2 != 1) {
            this.addButton.setBackgroundResource(2131166094);
        } else {
            this.addButton.setBackgroundResource(2131166095);
        }
        ArrayList<View> pageViews = new ArrayList<>();
        // Inflated in pager order: index i here is page i for switchPage, so pageTwo is page 1,
        // pageThree is page 2 and pageFour is page 3.
        pageViews.add(View.inflate(this, 2131493138, null));
        pageViews.add(View.inflate(this, 2131493141, null));
        pageViews.add(View.inflate(this, 2131493142, null));
        pageViews.add(View.inflate(this, 2131493139, null));
        pageViews.add(View.inflate(this, 2131493140, null));
        this.pager = (NoScrollViewPager) findViewById(2131297851);
        this.pager.setAdapter(new ViewPagerAdapter(1, pageViews));
        this.pageOne = pageViews.get(0);
        this.pageTwo = pageViews.get(1);
        this.pageThree = pageViews.get(2);
        this.pageFour = pageViews.get(3);
        this.pageFive = pageViews.get(4);
        this.passwordLabel1 = (TextView) this.pageOne.findViewById(2131297821);
        this.passwordLabel2 = (TextView) this.pageOne.findViewById(2131297273);
        this.passwordLabel3 = (TextView) this.pageOne.findViewById(2131297330);
        this.nameLabel = (TextView) this.pageOne.findViewById(2131297807);
        this.urlLabel = (TextView) this.pageOne.findViewById(2131297175);
        this.passwordLabel4 = (TextView) this.pageOne.findViewById(2131296803);
        this.serverLabel = (TextView) this.pageOne.findViewById(2131297154);
        this.macLabel = (TextView) this.pageOne.findViewById(2131297857);
        this.modeLabel = (TextView) this.pageOne.findViewById(2131297541);
        this.epgLabel = (TextView) this.pageOne.findViewById(2131297403);
        this.offsetLabel = (TextView) this.pageOne.findViewById(2131296852);
        this.timezoneLabel = (TextView) this.pageOne.findViewById(2131296808);
        this.expiryLabel = (TextView) this.pageOne.findViewById(2131296638);
        this.portalNameField = (EditText) this.pageTwo.findViewById(2131297381);
        this.portalUrlField = (EditText) this.pageThree.findViewById(2131297381);
        this.playlistUrlField = (EditText) this.pageFour.findViewById(2131297379);
        this.playlistNameField = (EditText) this.pageFive.findViewById(2131297379);
        ArrayList<PlaylistEntry> portalList = this.serverList;
        // Restores entries from the stored JSON. Every key except portalStatus is required, and
        // one incomplete entry throws out of the loop, keeping only the entries before it. The
        // list is cleared only once the array is found, so unreadable data keeps whatever the list
        // already held.
        String jsonData = MenuMainActivity.xtv.getServerDataList();
        if (!jsonData.isEmpty()) {
            try {
                JSONArray list = new JSONObject(jsonData).getJSONArray("servers");
                int size = list.length();
                portalList.clear();
                for (int i = 0; i < size; i++) {
                    JSONObject item = list.getJSONObject(i);
                    String serverType = item.getString("serverType");
                    String serverName = item.getString("serverName");
                    String mac = item.getString("mac");
                    String url = item.getString("url");
                    boolean isNeedPwd = item.getBoolean("isNeedPassword");
                    String loginName = item.getString("loginName");
                    String password = item.getString("loginPassword");
                    boolean isHide = item.getBoolean("isHidePortal");
                    String hideAccountPassWord = item.getString("hideAccountPassWord");
                    boolean isTestPortal = item.getBoolean("isTestPortal");
                    String isNeedUpdate = item.getString("isNeedUpdateData");
                    String expirationDate = item.getString("expirationDate");
                    String epgMode = item.getString("epgMode");
                    String epgOffset = item.getString("epgOffset");
                    boolean isEnable = item.getBoolean("isEnable");
                    int portalStatus = 0;
                    try {
                        portalStatus = item.getInt("portalStatus");
                    } catch (Exception e) {
                    }
                    portalList.add(new PlaylistEntry(serverType, serverName, mac, url, isNeedPwd, loginName, password, isHide, hideAccountPassWord, isTestPortal, expirationDate, epgMode, epgOffset, isNeedUpdate, isEnable, portalStatus));
                }
            } catch (Exception e2) {
            }
        }
        this.serverListView = (MyListView) findViewById(2131296315);
        ContentSourceAdapter adapter = new ContentSourceAdapter();
        // loadingPosition starts at 1000, the same value onFocusChange passes to the adapter when
        // no list row is active.
        adapter.loadingPosition = 1000;
        adapter.listMode = 2;
        adapter.sources = portalList;
        adapter.context = this;
        this.serverAdapter = adapter;
        this.serverListView.setAdapter(adapter);
        this.serverListView.setOnItemSelectedListener(new SelectionDispatcher(this, 4));
        this.serverListView.setOnItemClickListener(new ItemClickHandler(this, 0));
        // With no entries, the intent extra chooses the first page: "isAddPortal" opens page 1 and
        // "isAddPlaylist" page 3, and any other value focuses backRow. If the extra is absent,
        // flag is null and equals throws; onCreate's catch absorbs that and no focus is set. With
        // entries, the list opens on page 0 at the stored selection.
        if (portalList.size() == 0) {
            String flag = getIntent().getStringExtra("isFromPortalOrPlaylist");
            if (flag.equals("isAddPortal")) {
                setPanelState(0, "");
                switchPage(1);
                bindPortalViews();
                this.portalNameField.requestFocus();
            } else if (flag.equals("isAddPlaylist")) {
                setPanelState(0, "");
                switchPage(3);
                bindFileViews();
                this.playlistUrlField.requestFocus();
            } else {
                this.backRow.requestFocus();
            }
        } else {
            switchPage(0);
            this.serverListView.setSelection(this.selectedPosition);
            this.serverListView.requestFocus();
        }
    }

    /**
     * Switches the header among three layouts, and the pager stays visible in all of them. Mode 0
     * shows the page rows with the first title and hides the detail rows. Mode 1 hides the title
     * row and page rows, shows the detail rows and puts title in messageText. Mode 2 is mode 0
     * without the page rows and with another title. Any other mode changes nothing. 0 is VISIBLE
     * and 8 is GONE.
     */
    public final void setPanelState(int mode, String title) {
        if (mode == 0) {
            this.expiryRow.setVisibility(8);
            this.messageText.setText("");
            this.mainRow.setVisibility(0);
            this.portalPageRow.setVisibility(0);
            this.playlistPageRow.setVisibility(0);
            this.titleText.setText(getString(2131755224));
            this.portalNameRow.setVisibility(8);
            this.urlRow.setVisibility(8);
            this.loginRow.setVisibility(8);
            this.passwordRow.setVisibility(8);
            this.hideRow.setVisibility(8);
            this.testRow.setVisibility(8);
            this.pager.setVisibility(0);
        } else if (mode == 1) {
            this.expiryRow.setVisibility(0);
            this.messageText.setText(title);
            this.mainRow.setVisibility(8);
            this.portalPageRow.setVisibility(8);
            this.playlistPageRow.setVisibility(8);
            this.portalNameRow.setVisibility(0);
            this.urlRow.setVisibility(0);
            this.loginRow.setVisibility(0);
            this.passwordRow.setVisibility(0);
            this.hideRow.setVisibility(0);
            this.testRow.setVisibility(0);
            this.pager.setVisibility(0);
        } else if (mode == 2) {
            this.expiryRow.setVisibility(8);
            this.messageText.setText("");
            this.mainRow.setVisibility(0);
            this.portalPageRow.setVisibility(8);
            this.playlistPageRow.setVisibility(8);
            this.titleText.setText(getString(2131755285));
            this.portalNameRow.setVisibility(8);
            this.urlRow.setVisibility(8);
            this.loginRow.setVisibility(8);
            this.passwordRow.setVisibility(8);
            this.hideRow.setVisibility(8);
            this.testRow.setVisibility(8);
            this.pager.setVisibility(0);
        }
    }

    /**
     * Reads the file as GBK text, joins its lines with no separator, and passes the result to
     * parseServerJson, which expects the JSON server format. A null, empty or missing path does
     * nothing. A read error shows a toast, but the text read so far is still parsed, and
     * parseServerJson ignores text that is not a JSON object.
     */
    public final void loadM3uFile(String str) {
        String str2 = "";
        if (!TextUtils.isEmpty(str)) {
            File file = new File(str);
            if (file.exists()) {
                try {
                    InputStreamReader isr = new InputStreamReader(new FileInputStream(file), "GBK");
                    BufferedReader bf = new BufferedReader(isr);
                    while (true) {
                        String line = bf.readLine();
                        if (line == null) {
                            break;
                        }
                        str2 = str2 + line;
                    }
                    isr.close();
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "error\uff01  No file", 1).show();
                }
                parseServerJson(str2, this.serverList);
            }
        }
    }

    /**
     * Writes the whole list as {"servers":[...]} with the same 16 fields as saveServersToPrefs.
     * Playlist entries go into the same array, told apart by serverType, unlike the import
     * format's separate "servers m3u" array. It also marks isFirstRunApp false in the settings
     * editor and posts message 14.
     */
    public final void saveServers(List<PlaylistEntry> serverList) {
        try {
            JSONArray array = new JSONArray();
            for (int i = 0; i < serverList.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("serverType", serverList.get(i).serverType);
                jsonObject.put("serverName", serverList.get(i).serverName);
                jsonObject.put("mac", serverList.get(i).mac);
                jsonObject.put("url", serverList.get(i).url);
                jsonObject.put("isNeedPassword", serverList.get(i).isNeedPassword);
                jsonObject.put("loginName", serverList.get(i).loginName);
                jsonObject.put("loginPassword", serverList.get(i).loginPassword);
                jsonObject.put("isHidePortal", serverList.get(i).isHidePortal);
                jsonObject.put("hideAccountPassWord", serverList.get(i).hideAccountPassWord);
                jsonObject.put("isTestPortal", serverList.get(i).isTestPortal);
                jsonObject.put("expirationDate", serverList.get(i).expirationDate);
                jsonObject.put("epgMode", serverList.get(i).epgMode);
                jsonObject.put("epgOffset", serverList.get(i).epgOffset);
                jsonObject.put("isNeedUpdateData", serverList.get(i).isNeedUpdateData);
                jsonObject.put("isEnable", serverList.get(i).isEnable);
                jsonObject.put("portalStatus", serverList.get(i).portalStatus);
                array.put(jsonObject);
            }
            JSONObject root = new JSONObject();
            root.put("servers", array);
            String jsonData = root.toString();
            // Favourites and recent items are cleared before the new list is stored, on every
            // call, including a single-entry edit.
            MenuMainActivity.xtv.clearFavRecent();
            MenuMainActivity.xtv.saveServerDataList(jsonData);
            MenuMainActivity.xtv.settingsEditor.putBoolean("isFirstRunApp", false);
            this.uiHandler.sendEmptyMessage(14);
        } catch (Exception e) {
        }
    }

    /**
     * Uses the same four-box layout and input setup as showPinDialog. Here the fourth box gets a
     * PinDigitWatcher, which receives the activity, all four boxes and the dialog but not the
     * title. The watchers and focus listeners also get different mode numbers.
     */
    public final void showCodeDialog(String version) {
        Dialog dialog = new Dialog(this, 2131820778);
        View dialogView = LayoutInflater.from(this).inflate(2131493144, null);
        TextView titleView = (TextView) dialogView.findViewById(2131297345);
        ((TextView) dialogView.findViewById(2131297348)).setText(version);
        EditText digit1 = (EditText) dialogView.findViewById(2131297340);
        EditText digit2 = (EditText) dialogView.findViewById(2131297341);
        EditText digit3 = (EditText) dialogView.findViewById(2131297342);
        EditText digit4 = (EditText) dialogView.findViewById(2131297343);
        digit1.setInputType(0);
        digit2.setInputType(0);
        digit3.setInputType(0);
        digit4.setInputType(0);
        digit1.setText("");
        digit2.setText("");
        digit3.setText("");
        digit4.setText("");
        digit1.setBackgroundResource(2131166256);
        digit2.setBackgroundResource(2131166256);
        digit3.setBackgroundResource(2131166256);
        digit4.setBackgroundResource(2131166256);
        DigitInputWatcher watcher1 = new DigitInputWatcher(digit1, digit2, titleView, 1);
        DigitBoxWatcher watcher2 = new DigitBoxWatcher(digit2, digit3, 2);
        DigitBoxWatcher watcher3 = new DigitBoxWatcher(digit3, digit4, 3);
        PinDigitWatcher watcher4 = new PinDigitWatcher(this, digit4, digit2, digit1, digit3, dialog);
        digit1.addTextChangedListener(watcher1);
        digit2.addTextChangedListener(watcher2);
        digit3.addTextChangedListener(watcher3);
        digit4.addTextChangedListener(watcher4);
        digit1.setOnFocusChangeListener(new EditTextFocusListener2(digit1, 6));
        digit2.setOnFocusChangeListener(new EditTextFocusListener2(digit2, 7));
        digit3.setOnFocusChangeListener(new EditTextFocusListener2(digit3, 0));
        digit4.setOnFocusChangeListener(new EditTextFocusListener2(digit4, 1));
        dialog.setContentView(dialogView);
        WindowManager.LayoutParams attrs = dialog.getWindow().getAttributes();
        attrs.width = -1;
        attrs.height = -1;
        dialog.getWindow().setAttributes(attrs);
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialog.show();
    }

    /**
     * Flips isEnable of the entry at position based on the state the caller passes, not the stored
     * one, then saves with saveServersToPrefs. The icon is set from the passed state first. An
     * exception while setting the icon returns before anything changes. A bad position throws
     * after the icon is set and is only logged. Example: passing true sets isEnable to false and
     * shows "Disable  ".
     */
    public final void setServerEnabled(int position, boolean isCurrentlyEnabled) {
        try {
            int theme = Xtv.themeMode;
            if (theme != 0 && theme != 1) {
                if (!isCurrentlyEnabled) {
                    this.statusIcon.setBackgroundResource(2131166422);
                } else {
                    this.statusIcon.setBackgroundResource(2131166421);
                }
            } else if (!isCurrentlyEnabled) {
                this.statusIcon.setBackgroundResource(2131166420);
            } else {
                this.statusIcon.setBackgroundResource(2131166419);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        ArrayList<PlaylistEntry> portalList = this.serverList;
        try {
            if (isCurrentlyEnabled) {
                portalList.get(position).isEnable = false;
            } else {
                portalList.get(position).isEnable = true;
            }
            if (isCurrentlyEnabled) {
                this.statusText.setText("Disable  ");
            } else {
                this.statusText.setText("Enable  ");
            }
            saveServersToPrefs(portalList);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Shows the enable state of the entry at position in statusIcon, choosing the drawable by
     * state and theme. A localized label goes into statusText only when showStatusText is true;
     * otherwise the text is cleared. A position outside the list throws.
     */
    public final void refreshServerStatus(int position, boolean showStatusText) {
        boolean isEnabled = this.serverList.get(position).isEnable;
        int theme = Xtv.themeMode;
        if (theme != 0 && theme != 1) {
            if (!isEnabled) {
                this.statusIcon.setBackgroundResource(2131166421);
            } else {
                this.statusIcon.setBackgroundResource(2131166422);
            }
        } else if (!isEnabled) {
            this.statusIcon.setBackgroundResource(2131166419);
        } else {
            this.statusIcon.setBackgroundResource(2131166420);
        }
        if (showStatusText) {
            if (!isEnabled) {
                this.statusText.setText(getString(2131755286) + "  ");
            } else {
                this.statusText.setText(getString(2131755267) + "  ");
            }
        } else {
            this.statusText.setText("");
        }
    }

    /**
     * Cycles epgModeValue between Normal and UTC, ignoring case, and writes the matching localized
     * label. Any other value, empty included, resets to Normal. All rows share this one value, so
     * both mode rows toggle the same setting.
     */
    public final void toggleTimezone(TextView timezoneText) {
        if (this.epgModeValue.equalsIgnoreCase("Normal")) {
            this.epgModeValue = "UTC";
            timezoneText.setText(getString(2131755792));
        } else if (this.epgModeValue.equalsIgnoreCase("UTC")) {
            this.epgModeValue = "Normal";
            timezoneText.setText(getString(2131755597));
        } else {
            this.epgModeValue = "Normal";
            timezoneText.setText(getString(2131755597));
        }
    }

    /**
     * Offers 25 offsets in half-hour steps from -6:00 to +6:00, with a localized label in place of
     * zero at index 12. ItemClickHandler2 receives the array, the target text view and the dialog.
     * The cancel button, full-screen layout and scroll placement follow showOptionsDialog.
     */
    public final void showTimezoneDialog(TextView timezoneText) {
        String[] timezones = {"-6:00", "-5:30", "-5:00", "-4:30", "-4:00", "-3:30", "-3:00", "-2:30", "-2:00", "-1:30",
                "-1:00", "-0:30", getString(2131755596), "+0:30", "+1:00", "+1:30", "+2:00", "+2:30", "+3:00", "+3:30",
                "+4:00", "+4:30", "+5:00", "+5:30", "+6:00"};
        String dialogTitle = getString(2131755309);
        AlertDialog dialog = new AlertDialog.Builder(this, 2131820778).create();
        dialog.show();
        View dialogView = LayoutInflater.from(this).inflate(2131492940, null);
        TextView titleView = (TextView) dialogView.findViewById(2131297742);
        ListView timezoneListView = (ListView) dialogView.findViewById(2131297145);
        Button cancelBtn = (Button) dialogView.findViewById(2131296475);
        cancelBtn.setOnClickListener(new DismissClickListener2(dialog, 18));
        int theme = Xtv.themeMode;
        if (theme != 0 && theme != 1) {
            cancelBtn.setBackgroundResource(2131165306);
        } else {
            cancelBtn.setBackgroundResource(2131165307);
        }
        titleView.setText(dialogTitle);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, 2131492939, 2131296806, timezones);
        timezoneListView.setAdapter(adapter);
        timezoneListView.setOnItemClickListener(new ItemClickHandler2(this, timezones, timezoneText, dialog, 0));
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setContentView(dialogView);
        timezoneListView.requestFocus();
        View itemView = adapter.getView(0, null, timezoneListView);
        itemView.measure(0, 0);
        int itemHeight = itemView.getMeasuredHeight();
        // Scroll so the middle entry (offset 0) is preselected
        timezoneListView.setSelectionFromTop(12, (timezoneListView.getDividerHeight() + itemHeight) * 3);
        WindowManager.LayoutParams attrs = dialogWindow.getAttributes();
        attrs.width = -1;
        attrs.height = -1;
        dialogWindow.setWindowAnimations(2131820807);
        dialogWindow.setAttributes(attrs);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialog.show();
    }
}
