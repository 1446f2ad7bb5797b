package com.tv.xtreamonline.activitys;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.metro.flow.FlowView;

import adapter.FlowAdapter;
import adapter.MenuAdapter;
import adapter.MenuListAdapter;
import app.support.DispatchHandler;
import core.ServerItem;
import app.support.ServerManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

public class MenuMainActivity extends AppCompatActivity implements View.OnClickListener, View.OnKeyListener, View.OnFocusChangeListener {
    public static Xtv xtv;
    public static final ArrayList categories = new ArrayList<>();
    public static final ArrayList seriesGroups = new ArrayList<>();
    public Uri selectedChannelUri;
    public int seriesGroupPosition;
    public int seriesItemPosition;
    public int groupPosition;
    public TextView infoText;
    public int channelPosition;
    public ServerManager serverManager;
    public MenuAdapter seriesGroupAdapter;
    public ProgressBar progressBar;
    public MenuListAdapter seriesListAdapter;
    public MyListView seriesGroupListView;
    public MyListView seriesListView;
    public FlowView flowView;
    public FlowAdapter flowAdapter;
    public TextView headerText;
    public ImageView channelBadgeIcon;
    public TextView dateText;
    public MenuAdapter groupAdapter;
    public TextView timeText;
    public AlertDialog infoDialog;
    public TextView subHeaderText;
    public TextView seriesTotalText;
    public TextView seriesIndexText;
    public MyListView categoryListView;
    public Uri previewUri;
    public TextView channelNameText;
    public TextView channelIndexText;
    public TextView statusText;
    public String selectedChannelInfo;
    public Timer channelTimer;
    public Timer delayTimer;
    public LinearLayout menuLayout;
    public AlertDialog popupDialog;
    public final String logTag;
    public int currentMode;
    public String statusMessage;
    public boolean isLoading;
    public boolean isFirstLoad;
    public final ArrayList historyList;
    public String selectedCategoryName;
    public String selectedChannelName;
    public String seriesCount;
    public final ArrayList savedSeriesGroups;
    public final ArrayList savedGroups;
    public int lastKeyCode;
    public int focusIndex;
    public final ArrayList pinnedSeriesGroups;
    public final ArrayList pinnedGroups;
    public final DispatchHandler handler;

    public final void showPopup() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, 2131821505);
        View layoutView = LayoutInflater.from(this).inflate(2131493246, null);
        (popupDialog = builder.create()).show();
        popupDialog.getWindow().setContentView(layoutView);
    }

    public final void applyPinnedGroups() {
        ArrayList source = savedGroups;
        int size;
        try {
            size = source.size();
            if (size <= 0) {
                return;
            }
        } catch (Exception e) {
            return;
        }
        ArrayList target = pinnedGroups;
        try {
            target.clear();
            for (int i = 0; i < size; i++) {
                target.add(i, (ChannelGroup) source.get(i));
            }
            removeHiddenGroups();
            serverManager.getClass();
            ServerManager.pinGroupsVod(3, target);
        } catch (Exception e) {
        }
    }

    public final void selectSeriesItem(int groupIndex, int itemIndex) {
        try {
            seriesGroupPosition = groupIndex;
            seriesItemPosition = itemIndex;
            seriesCount = String.valueOf(((CategoryItem) seriesGroups.get(groupIndex)).items.size());
            seriesTotalText.setText("/" + seriesCount + ")");
            seriesIndexText.setText(" (" + (seriesItemPosition + 1));
            MenuAdapter menuAdapter = seriesGroupAdapter;
            menuAdapter.focusPosition = groupIndex;
            menuAdapter.notifyDataSetChanged();
            seriesGroupListView.setSelection(groupIndex);
            MenuListAdapter menuListAdapter = seriesListAdapter;
            menuListAdapter.groupIndex = groupIndex;
            menuListAdapter.highlightIndex = itemIndex;
            seriesListView.setSelection(itemIndex);
            seriesListAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    public final void importServersAndLogin(int deviceMode) {
        Log.d(logTag, "test login start");
        String path = Environment.getExternalStorageDirectory() + "/download/xxx";
        if (new File(path).exists()) {
            Log.d("test", "fileIsExists  " + path + "  true");
            StringBuilder builder = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                    builder.append("\n");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String content = builder.toString();
            try {
                JSONObject root = new JSONObject(content);
                int updateTime = root.getInt("update_timestamp");
                int savedUpdateTime = xtv.settingsPrefs.getInt("update_time", 0);
                if (updateTime == savedUpdateTime) {
                    Log.d("test  saveAccountData updateTime  same ", updateTime + "  updateTimeSaved  " + savedUpdateTime);
                } else {
                    JSONArray servers = root.getJSONArray("servers");
                    JSONArray result = new JSONArray();
                    int length = servers.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject source = servers.getJSONObject(i);
                        JSONObject server = new JSONObject();
                        server.put("serverName", source.getString("serverName"));
                        server.put("mac", source.getString("mac"));
                        server.put("url", source.getString("url"));
                        // Optional entries fall back to defaults when missing
                        try {
                            server.put("isNeedPassword", source.getBoolean("isNeedPassword"));
                        } catch (Exception e) {
                            server.put("isNeedPassword", false);
                        }
                        try {
                            server.put("loginName", source.getString("loginName"));
                        } catch (Exception e) {
                            server.put("loginName", "");
                        }
                        try {
                            server.put("loginPassword", source.getString("loginPassword"));
                        } catch (Exception e) {
                            server.put("loginPassword", "");
                        }
                        try {
                            server.put("isHidePortal", source.getBoolean("isHidePortal"));
                        } catch (Exception e) {
                            server.put("isHidePortal", false);
                        }
                        try {
                            server.put("hideAccountPassWord", source.getString("hideAccountPassWord"));
                        } catch (Exception e) {
                            server.put("hideAccountPassWord", "");
                        }
                        try {
                            server.put("isTestPortal", source.getBoolean("isTestPortal"));
                        } catch (Exception e) {
                            server.put("isTestPortal", false);
                        }
                        server.put("expirationDate", "");
                        server.put("epgMode", "Normal");
                        server.put("epgOffset", "None");
                        server.put("isNeedUpdateData", "");
                        server.put("isEnable", true);
                        server.put("portalStatus", 0);
                        server.put("serverType", "portal");
                        // Test portals use their ID in place of the MAC address
                        try {
                            if (source.getBoolean("isTestPortal")) {
                                server.put("mac", source.getString("ID"));
                            }
                        } catch (Exception e) {
                        }
                        result.put(server);
                    }
                    JSONObject data = new JSONObject();
                    data.put("servers", result);
                    String serverData = data.toString();
                    xtv.clearFavRecent();
                    xtv.saveServerDataList(serverData);
                    xtv.settingsEditor.putBoolean("isFirstRunApp", false);
                    xtv.settingsEditor.putInt("update_time", updateTime);
                    xtv.settingsEditor.commit();
                    Log.d("test  saveAccountData updateTime  different ", updateTime + "  updateTimeSaved  " + savedUpdateTime);
                }
            } catch (Exception e) {
            }
        } else {
            Log.d("test", "fileIsExists  " + path + "  false");
        }
        try {
            Xtv.deviceMode = deviceMode;
            serverManager.getClass();
            ServerManager.loadServers();
            ArrayList serverList = ServerManager.serverList;
            if (serverList != null && serverList.size() > 0) {
                // Select the saved server when none is marked as selected
                boolean hasSelected = false;
                for (int i = 0; i < ServerManager.serverList.size(); i++) {
                    if (((ServerItem) ServerManager.serverList.get(i)).selected) {
                        hasSelected = true;
                        break;
                    }
                }
                if (!hasSelected) {
                    Xtv.selectedIndex = xtv.settingsPrefs.getInt("select_server_position", 0);
                    ((ServerItem) ServerManager.serverList.get(Xtv.selectedIndex)).selected = true;
                    ServerManager manager = serverManager;
                    int selectedIndex = Xtv.selectedIndex;
                    manager.getClass();
                    ServerManager.enableServer(selectedIndex);
                }
            }
            if (!Xtv.isInBackground && xtv.settingsPrefs.getInt("BootLastPortal", 1) == 0) {
                startActivity(new Intent(this, ContentSourcesActivity.class));
            } else {
                if (Xtv.isInBackground) {
                    ArrayList list = categories;
                    if (list != null) {
                        list.clear();
                    }
                    ArrayList list1 = pinnedSeriesGroups;
                    if (list1 != null) {
                        list1.clear();
                    }
                    ArrayList list2 = pinnedGroups;
                    if (list2 != null) {
                        list2.clear();
                    }
                    ArrayList list3 = seriesGroups;
                    if (list3 != null) {
                        list3.clear();
                    }
                }
                handler.sendEmptyMessage(67);
            }
        } catch (Exception e) {
        }
    }

    public final void applyPinnedSeriesGroups() {
        ArrayList source = savedSeriesGroups;
        int size;
        try {
            size = source.size();
            if (size <= 0) {
                return;
            }
        } catch (Exception e) {
            return;
        }
        ArrayList target = pinnedSeriesGroups;
        try {
            target.clear();
            for (int i = 0; i < size; i++) {
                target.add(i, (ChannelGroup) source.get(i));
            }
            updateFlowView();
            serverManager.getClass();
            ServerManager.pinGroupsTvSeries(3, target);
        } catch (Exception e) {
        }
    }

    public final void selectChannel(int categoryIndex, int channelIndex) {
        try {
            groupPosition = categoryIndex;
            channelPosition = channelIndex;
            ArrayList list = categories;
            ChannelItem channel = (ChannelItem) ((CategoryItem) list.get(categoryIndex)).items.get(channelPosition);
            Xtv.currentUri = selectedChannelUri = channel.uri;
            selectedChannelInfo = channel.info;
            selectedCategoryName = ((CategoryItem) list.get(groupPosition)).name;
            selectedChannelName = channel.name;
            channelIndexText.setText(" (" + (channelPosition + 1));
            if (((ChannelItem) ((CategoryItem) list.get(groupPosition)).items.get(channelPosition)).lockState == 1) {
                channelBadgeIcon.setVisibility(View.VISIBLE);
            } else {
                channelBadgeIcon.setVisibility(View.INVISIBLE);
            }
            Timer timer = this.channelTimer;
            if (timer != null) {
                timer.cancel();
            }
            (this.channelTimer = new Timer()).schedule(new MenuTimerTask(this, 1), 50L);
        } catch (Exception e) {
        }
    }

    public final void scheduleRefresh(long delay) {
        Timer timer = this.delayTimer;
        if (timer != null) {
            timer.cancel();
        }
        (this.delayTimer = new Timer()).schedule(new MenuTimerTask(this, 0), delay);
    }
}
