package com.tv.xtreamonline.activitys;

import android.app.AlertDialog;
import android.app.Dialog;
import android.net.Uri;
import android.text.InputType;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import alarm.AlarmEntry;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import helpers.DialogHelper;
import app.menu.NotificationMenu;
import model.ChannelEntry;
import model.GroupItem;
import com.tv.xtreamonline.activitys.MediaItem;
import app.support.DismissDialogClickListener;
import app.support.DispatchHandler;
import com.tv.xtreamonline.activitys.PagerController;
import app.support.ScrollListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.zip.CRC32;

import org.json.JSONArray;
import org.json.JSONObject;

public class MenuMainActivity extends AppCompatActivity implements View.OnClickListener, View.OnKeyListener, View.OnFocusChangeListener {
    public static Xtv xtv;
    public static final ArrayList<CategoryItem> groupList = new ArrayList<>();
    public static final ArrayList<CategoryItem> channelGroups = new ArrayList<>();
    public static final ArrayList<TextView> headerViews = new ArrayList<>();
    public static final ArrayList<searchRecyclerView> recyclerViews = new ArrayList<>();
    public static final ArrayList<ProgramAdapter> adapters = new ArrayList<>();
    public static final ArrayList<List<ChannelEntry>> searchResultLists = new ArrayList<>();
    public String registrationCode;
    public NotificationMenu adapter;
    public TextView ratingText;
    public TextView titleView;
    public ImageView channelLogoPreview;
    public TextView footerText2;
    public MyListView categoryListView;
    public Uri currentUri2;
    public PagerController dataStore;
    public TextView detailText;
    public MyListView channelListView;
    public Uri pendingUri;
    public TextView nameText;
    public LinearLayout pageLayout;
    public TextView dateText;
    public String currentName2;
    public Timer clockTimer2;
    public LinearLayout buttonLayout;
    public RelativeLayout overlayLayout;
    public LinearLayout loadingLayout;
    public TextView currentTimeRangeLabel;
    public LinearLayout rightPanel;
    public TextView categoryLabelText;
    public TextView categoryView;
    public AlertDialog alertDialog;
    public TextView infoText;
    public LinearLayout controlsLayout;
    public TextView descriptionText;
    public TextView durationView;
    public TextView durationLabel;
    public LinearLayout filterLayoutB;
    public boolean epgLoaded;
    public int categoryIndex;
    public String categoryName;
    public boolean isRefreshing;
    public final int maxItems;
    public int currentGroupIndex;
    public int currentChannelIndex;
    public int retryCount;
    public boolean isHidden;
    public String watchListLabel;
    public String categoryId;
    public boolean isPlaying;
    public boolean fullscreenMode;
    public boolean isPlaying2;
    public boolean isPlaying3;
    public final ArrayList pendingChannels;
    public String currentUrl;
    /**
     * 当前播放频道所在分组的名称
     */
    public String currentCategory2;
    public String channelName;
    public String categoryTitle2;
    public String itemUrl;
    public boolean isPlaying5;
    public ArrayList categoryList;
    /**
     * 存储分组索引
     */
    public int groupIndex3;
    /**
     * 存储分组下的频道索引
     */
    public int channelIndex2;
    public final ArrayList cachedItems;
    public int focusIndex;
    public final DispatchHandler uiHandler;

    /**
     * 播放指定分组中的频道
     */
    public final void playChannel2(int groupPosition, int childPosition) {
        try {
            groupIndex3 = groupPosition;
            channelIndex2 = childPosition;
            selectPosition(groupPosition, childPosition);

            MediaItem item = channelGroups.get(groupPosition).items.get(childPosition);
            currentUri2 = item.uri;
            Xtv.posterUri = currentUri2;
            currentName2 = item.streamId;
            currentCategory2 = channelGroups.get(groupPosition).name;
            channelName = item.name;
            itemUrl = currentName2;
            isPlaying = item.locked || channelGroups.get(groupPosition).locked;
            if (xtv.getChannelNum() == 1) {
                categoryTitle2 = item.number;
            } else {
                categoryTitle2 = String.valueOf(childPosition + 1);
            }
            if (!isPlaying) {
                xtv.saveSelectedTv(childPosition, 0);
            }
            Xtv.pageSize = item.type;
            if (Xtv.pageSize == 1) {
                uiHandler.sendEmptyMessage(87);
            } else {
                playCurrentRadio();
            }
            uiHandler.sendEmptyMessage(101);
        } catch (Exception ignored) {
        }
    }

    /**
     * 更新标题文本（区分历史/收藏/新增项）
     */
    public final void updateTitle(ChannelGroup targetChannel) {
        try {
            String title = targetChannel.title;
            if (title.equalsIgnoreCase("History") || title.equalsIgnoreCase("Favorite") || title.equalsIgnoreCase("Newly Added")) {
                footerText2.setText(getString(R.string.video_group_name) + "  " + getString(R.string.menu_radio_group));
            } else {
                footerText2.setText(getString(R.string.video_group_name) + "  " + targetChannel.group.name);
            }
        } catch (Exception ignored) {
        }
    }

    public final void showInfoDialog(String infoType, String infoState) {
        final Dialog infoDialog = new Dialog(this, R.style.HighVipStyle);
        View infoView = LayoutInflater.from(this).inflate(R.layout.info_popup, null);

        TextView infoTitle = infoView.findViewById(R.id.title_item);
        TextView infoTitleItem = infoView.findViewById(R.id.title_item1);
        Button okButton = infoView.findViewById(R.id.close549);

        infoTitle.setText(infoState);
        infoTitleItem.setText(infoType);

        okButton.setOnClickListener(new DismissDialogClickListener(infoDialog, 14));

        infoDialog.setContentView(infoView);
        infoDialog.show();
    }

    /**
     * 查找新的索引 - 在列表中查找对应频道的新索引
     */
    public final int findIndexInGroup(int targetGroupIndex) {
        try {
            // 如果是同一分组，直接返回当前频道索引
            if (currentGroupIndex == targetGroupIndex) {
                return currentChannelIndex;
            }
            if (groupList.get(targetGroupIndex).name.equalsIgnoreCase("All") && targetGroupIndex <= 3) {
                // 在目标分组中查找当前频道
                MediaItem currentItem = groupList.get(currentGroupIndex).items.get(currentChannelIndex);
                String targetName = currentItem.streamId;
                ArrayList<MediaItem> targetChannels = groupList.get(targetGroupIndex).items;
                int count = targetChannels.size();
                for (int i = 0; i < count; i++) {
                    MediaItem item = targetChannels.get(i);
                    if (item.streamId.equals(targetName)) {
                        return i;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        // 如果找不到，返回默认索引 0
        return 0;
    }

    /**
     * 动态重建搜索条目的view
     */
    public final void rebuildCategoryViews() {
        headerViews.clear();
        recyclerViews.clear();
        adapters.clear();
        try {
            dataStore.progressLayout.removeAllViews();
        } catch (Exception ignored) {
            return;
        }
        try {
            searchResultLists.clear();
            int a = 0;
            for (int i = 0; i < PagerController.serverList.size(); i++) {
                if (PagerController.serverList.get(i).enabled && PagerController.serverList.get(i).mode.type != 2) {
                    searchResultLists.add(a, new ArrayList<>());

                    headerViews.add(a, new TextView(this));

                    searchRecyclerView recyclerViews2 = new searchRecyclerView(this, null);
                    ((SimpleItemAnimator) recyclerViews2.getItemAnimator()).setSupportsChangeAnimations(false);
                    recyclerViews.add(a, recyclerViews2);

                    List<ChannelEntry> list = searchResultLists.get(a);
                    ProgramAdapter programAdapter = new ProgramAdapter();
                    programAdapter.inflater = LayoutInflater.from(this);
                    programAdapter.items = list;
                    programAdapter.allItems = list;
                    adapters.add(a, programAdapter);

                    final RecyclerView.LayoutManager layoutManager = new StaggeredGridLayoutManager(0);
                    layoutManager.h = true;
                    recyclerViews.get(a).setLayoutManager(layoutManager);
                    recyclerViews.get(a).setOnScrollListener(new ScrollListener(1));
                    // 设置适配器
                    recyclerViews.get(a).setAdapter((RecyclerView.Adapter) adapters.get(a));
                    adapters.get(a).clickListener = new ListSelectionHandler(this, a, 5);
                    adapters.get(a).holdListener = new ListSelectionHandler(this, a, 11);

                    headerViews.get(a).setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    if (a == 0) {
                        params1.topMargin = 0;
                    } else {
                        params1.topMargin = 30;
                    }
                    params1.bottomMargin = 10;
                    dataStore.progressLayout.addView(headerViews.get(a), params1);

                    dataStore.progressLayout.addView(recyclerViews.get(a));

                    a++;
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 菜单选中的节目信息
     */
    public final void onItemSelected(int groupPosition, int childPosition) {
        try {
            MediaItem item = groupList.get(groupPosition).items.get(childPosition);
            updateGroupCount(item.serverIndex, false);
            Xtv.screenshotUri = item.uri;
            if (item.type == 1) {
                uiHandler.sendEmptyMessage(11);
            } else {
                uiHandler.sendEmptyMessage(149);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 创建并显示注册对话框
     * 功能说明：
     * 1. 创建全屏对话框
     * 2. 显示4个输入框供用户输入注册码
     * 3. 显示MAC地址和当前日期
     * 4. 处理输入框间的焦点切换
     * 5. 验证注册码
     */
    public final void showRegistrationDialog() {
        // 创建全屏对话框
        final Dialog registerDialog = new Dialog(this, R.style.SettingsScreenStyle);
        View registerView = LayoutInflater.from(this).inflate(R.layout.activation_popup, null);

        // 初始化视图
        TextView infoTextView = registerView.findViewById(R.id.info);
        TextView instructionTextView = registerView.findViewById(R.id.msg_instruction);
        TextView titleTextView = registerView.findViewById(R.id.title_failed);

        // 初始化4个输入框
        EditText inputBox1 = registerView.findViewById(R.id.ed1);
        EditText inputBox2 = registerView.findViewById(R.id.ed2);
        EditText inputBox3 = registerView.findViewById(R.id.ed3);
        EditText inputBox4 = registerView.findViewById(R.id.ed4);

        // 禁止软键盘输入
        inputBox1.setInputType(InputType.TYPE_NULL);
        inputBox2.setInputType(InputType.TYPE_NULL);
        inputBox3.setInputType(InputType.TYPE_NULL);
        inputBox4.setInputType(InputType.TYPE_NULL);

        // 清空所有输入框
        inputBox1.setText("");
        inputBox2.setText("");
        inputBox3.setText("");
        inputBox4.setText("");

        // 设置输入框背景
        inputBox1.setBackgroundResource(R.drawable.edit_selector);
        inputBox2.setBackgroundResource(R.drawable.edit_selector);
        inputBox3.setBackgroundResource(R.drawable.edit_selector);
        inputBox4.setBackgroundResource(R.drawable.edit_selector);

        // 获取当前日期和MAC地址
        String currentDate = new SimpleDateFormat("ddMMyyyy").format(new Date(System.currentTimeMillis()));
        String macAddressNoColon = Xtv.getEthernetMacAddress().replace(":", "");

        // 设置提示信息
        String infoMessage = "MAC:" + macAddressNoColon + "  DATE:" + currentDate;
        instructionTextView.setText("Enter the registration code");
        titleTextView.setText(infoMessage);

        // 计算预期注册码
        String activationCode = DialogHelper.buildActivationCode(macAddressNoColon.substring(0, 10), currentDate);

        CRC32 crc321 = new CRC32();
        crc321.update(activationCode.getBytes());
        long crcValue1 = crc321.getValue();
        registrationCode = String.valueOf(crcValue1);
        CRC32 crc322 = new CRC32();
        crc322.update(registrationCode.getBytes());
        long crcValue2 = crc322.getValue();
        registrationCode = String.valueOf(crcValue2);
        registrationCode = registrationCode.substring(0, 4);

        // 设置输入框文本变化监听
        DigitInputWatcher textWatcher1 = new DigitInputWatcher(inputBox1, inputBox2, infoTextView, 2);
        DigitBoxWatcher textWatcher2 = new DigitBoxWatcher(inputBox2, inputBox3, 4);
        DigitBoxWatcher textWatcher3 = new DigitBoxWatcher(inputBox3, inputBox4, 5);
        ActivationCodeWatcher textWatcher4 = new ActivationCodeWatcher(this, inputBox4, inputBox2, inputBox1, inputBox3, infoTextView, registerDialog, 0);

        inputBox1.addTextChangedListener(textWatcher1);
        inputBox2.addTextChangedListener(textWatcher2);
        inputBox3.addTextChangedListener(textWatcher3);
        inputBox4.addTextChangedListener(textWatcher4);

        // 设置焦点变化监听
        inputBox1.setOnFocusChangeListener(new EditTextFocusListener(inputBox1, 16));
        inputBox2.setOnFocusChangeListener(new EditTextFocusListener(inputBox2, 17));
        inputBox3.setOnFocusChangeListener(new EditTextFocusListener(inputBox3, 18));
        inputBox4.setOnFocusChangeListener(new EditTextFocusListener(inputBox4, 19));

        registerDialog.setContentView(registerView);

        // 设置布局参数为全屏
        WindowManager.LayoutParams layoutParams = registerDialog.getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        registerDialog.getWindow().setAttributes(layoutParams);
        registerDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);

        registerDialog.show();
    }

    /**
     * 更新观看列表（Watchlist）
     * 功能说明：
     * 1. 移除已过期的观看项目
     * 2. 添加新应该包含的频道
     * 3. 在其他分类中查找频道信息
     * 4. 更新相关UI
     */
    public final void updateWatchlist(ArrayList<CategoryItem> groupList) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            List<AlarmEntry> watchlistEntries = new ArrayList<>();

            for (AlarmEntry item : Xtv.watchlistItems) {
                if ("watchlist".equals(item.eventType)) {
                    watchlistEntries.add(item);
                }
            }

            if (watchlistEntries.isEmpty()) {
                return; // 如果Watchlist中没有条目，无需更新
            }
            boolean hasUpdated = false;

            // 第一个分类为Watchlist分类
            ArrayList<MediaItem> watchlistChannels = groupList.get(0).items;

            // 收集应该属于Watchlist的频道名称
            Set<String> activeWatchlistChannels = new HashSet<>();
            for (AlarmEntry entry : watchlistEntries) {
                long startTime = entry.startTimestamp * 1000L;  // 转为毫秒
                long endTime = entry.stopTimestamp * 1000L;     // 转为毫秒

                // 检查当前时间是否在开始和结束时间之间
                if (startTime <= currentTimeMillis && currentTimeMillis <= endTime) {
                    activeWatchlistChannels.add(entry.channelName);
                }
            }

            // 首先移除不再有效的频道
            Iterator<MediaItem> iterator = watchlistChannels.iterator();
            while (iterator.hasNext()) {
                MediaItem channel = iterator.next();
                if (!activeWatchlistChannels.contains(channel.name)) {
                    iterator.remove();
                    Log.d("test watchlist", "移除过期频道: " + channel.name);
                    hasUpdated = true;
                }
            }

            // 收集当前Watchlist中的频道名称以便快速查找
            Set<String> currentChannelNames = new HashSet<>();
            for (MediaItem channel : watchlistChannels) {
                currentChannelNames.add(channel.name);
            }

            // 遍历应有的频道，补充Watchlist中缺少的频道
            for (String name : activeWatchlistChannels) {
                if (!currentChannelNames.contains(name)) {
                    MediaItem foundChannel = null;

                    // 在所有分类中查找匹配的频道名称
                    for (int i = 1; i < groupList.size(); i++) {  // 从索引1开始，跳过Watchlist分类
                        ArrayList<MediaItem> channels = groupList.get(i).items;
                        for (MediaItem channel : channels) {
                            if (name.equals(channel.name)) {
                                foundChannel = channel;
                                break;
                            }
                        }
                        if (foundChannel != null) break;
                    }

                    if (foundChannel != null) {
                        watchlistChannels.add(foundChannel);
                        Log.d("test watchlist", "添加新频道: " + foundChannel.name);
                        hasUpdated = true;
                    } else {
                        Log.d("test watchlist", "未找到频道: " + name + "，可能在其他账号或未加载");
                    }
                }
            }

            if (hasUpdated) {
                // 通知界面更新
                uiHandler.sendEmptyMessage(17);
            }

        } catch (Exception e) {
            Log.d("test watchlist", "更新失败", e);
        }
    }

    /**
     * 保存通知到存储
     * 功能说明：
     * 1. 将通知列表转换为JSON格式
     * 2. 保存到SharedPreferences
     * 3. 更新通知计数显示
     */
    public final void saveNotifications(List<GroupItem> list) {
        try {
            int listSize = list.size();
            if (listSize == 0) {
                xtv.notificationEditor.clear();
                xtv.notificationEditor.commit();
                return;
            }

            int itemsToProcess = Math.min(listSize, 20);
            JSONArray jsonArray = new JSONArray();

            // 将通知对象转换为JSON对象
            for (int i = 0; i < itemsToProcess; i++) {
                JSONObject item = new JSONObject();
                item.put("infoType", list.get(i).infoType);
                item.put("infoState", list.get(i).infoState);
                item.put("info1", list.get(i).info1);
                item.put("info2", list.get(i).info2);
                item.put("info3", list.get(i).info3);
                item.put("info4", list.get(i).info4);
                item.put("info5", list.get(i).info5);
                jsonArray.put(item);
            }

            // 构建完整的JSON对象
            JSONObject root = new JSONObject();
            root.put("notifications", jsonArray);
            String jsonString = root.toString();

            // 保存到SharedPreferences
            xtv.notificationEditor.putString("notifications", jsonString);
            xtv.notificationEditor.commit();

            // 更新通知计数
            adapter.refreshNotificationCount(Xtv.recentItems);
        } catch (Exception ignored) {
        }
    }

    public final void searchChannels(final String keyword, final ArrayList<CategoryItem> sourceChannelList) {
        try {
            Xtv.deviceMode = 1;
            rebuildCategoryViews();

            // 遍历所有服务器，创建搜索结果数据
            for (int serverIndex = 0, resultIndex = 0; serverIndex < PagerController.serverList.size(); serverIndex++) {
                if (PagerController.serverList.get(serverIndex).enabled) {
                    // 获取当前服务器的类型和名称信息
                    int serverType = PagerController.serverList.get(serverIndex).mode.type;
                    String serverName = PagerController.serverList.get(serverIndex).name;
                    final List<ChannelEntry> searchEntries = new ArrayList<>();

                    if (serverType != 2) {
                        // 遍历所有分类组，搜索频道数据
                        for (int groupIndex = 0; groupIndex < sourceChannelList.size(); groupIndex++) {
                            String categoryName = sourceChannelList.get(groupIndex).name;
                            String categoryId = sourceChannelList.get(groupIndex).id;

                            // 遍历当前分类组中的所有频道项目
                            for (int entryIndex = 0; entryIndex < sourceChannelList.get(groupIndex).items.size(); entryIndex++) {
                                MediaItem mediaItem = sourceChannelList.get(groupIndex).items.get(entryIndex);

                                // 检查频道是否属于当前服务器且名称匹配搜索内容（不区分大小写）
                                if (mediaItem.serverIndex == serverIndex &&
                                        mediaItem.name.toLowerCase().contains(keyword.toLowerCase())) {

                                    ChannelEntry channelEntry = new ChannelEntry(
                                            mediaItem.name,
                                            mediaItem.uri,
                                            mediaItem.type,
                                            mediaItem.label,
                                            mediaItem.locked,
                                            mediaItem.flagged,
                                            mediaItem.position,
                                            mediaItem.extras,
                                            mediaItem.marked,
                                            categoryName,
                                            groupIndex,
                                            entryIndex,
                                            mediaItem.serverIndex
                                    );

                                    // 添加到搜索结果列表中
                                    searchEntries.add(channelEntry);
                                }
                            }
                        }
                        // 处理搜索结果
                        if (searchEntries.size() > 0) {
                            // 将搜索结果添加到UI展示列表中
                            searchResultLists.get(resultIndex).addAll(searchEntries);
                            // 设置分类标题（服务器名称）
                            headerViews.get(resultIndex).setText(serverName);
                        }
                        resultIndex++;
                    }
                }
            }

            // 发送消息通知UI更新搜索结果
            uiHandler.sendEmptyMessage(144);

            // 检查搜索结果并更新提示信息
            boolean hasResult = true;
            if (searchResultLists != null && searchResultLists.size() > 0) {
                for (int i = 0; i < searchResultLists.size(); i++) {
                    // 检查当前服务器列表是否有结果
                    if (searchResultLists.get(i).size() > 0) {
                        hasResult = true;
                        break;
                    } else if (i == searchResultLists.size() - 1) {
                        hasResult = false;
                    }
                }
                // 没有任何结果时显示提示
                if (!hasResult) uiHandler.sendEmptyMessage(143);
            }

            // 设置左侧面板获取焦点
            dataStore.leftLayout.requestFocus();

        } catch (Exception ignored) {
        }
    }

    /**
     * 延迟播放频道 - 取消之前的任务并安排新任务
     */
    public final void scheduleDelayed(int position, int childPosition) {
        if (clockTimer2 != null) clockTimer2.cancel();
        clockTimer2 = new Timer();
        clockTimer2.schedule(new ChannelPageTask(this, position, childPosition, 1), 300L);
    }

    /**
     * 设置加载状态
     */
    public final void setLoadingState(String message, Boolean visible) {
        try {
            if (visible) {
                loadingLayout.setVisibility(View.VISIBLE);
            } else {
                loadingLayout.setVisibility(View.INVISIBLE);
            }
            if (!message.isEmpty()) {
                ratingText.setText(message);
            }
        } catch (Exception ignored) {
        }
    }

    public enum Status {
        READY, READING_KEY, KEY_READY, READING_VALUE
    }
}
