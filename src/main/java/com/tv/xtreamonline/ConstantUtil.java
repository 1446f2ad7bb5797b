/*
 * Holds the app's shared constants in one interface, so any class can read them by name: on-screen
 * menu labels, integer codes for menu layouts, content kinds and server kinds, fixed request
 * fragments and endpoint paths, and a large set of integer event codes. Nothing here holds state
 * or runs. All values are compile-time constants, so code that uses them inlines the value and
 * must be rebuilt if one changes. The event codes are written in hex, mostly with extra leading
 * zeros that do not change their value.
 */
package com.tv.xtreamonline;

public interface ConstantUtil {
    /**
     * Display text for the main menu entries; anything that matches on these strings must use the
     * exact spelling and spacing, e.g. 'TV Series' with its space.
     */
    public static final String MenuSettings = "Settings";
    public static final String MenuLiveTV = "Live TV";
    public static final String MenuVod = "VOD";
    public static final String MenuTvSeries = "TV Series" ;
    public static final String MenuConnections = "Connections";
    public static final String MenuRecordings = "Recordings";
    public static final String MenuNotifications = "Notifications";
    public static final String MenuRefresh = "Refresh Contents";
    public static final String MenuAbout = "About";
    public static final String MenuExit = "Exit";
    public static final String MenuGameDay = "Game Day";
    public static final String MenuRadio = "Radio";
    public static final String MenuSchedule = "Schedule";

    /**
     * Menu layout codes 0 to 5, each naming which content sections appear. They share the numbers
     * 0 to 2 with the type_ and server_type_ codes below, so a value only has meaning alongside
     * the field it was read from.
     */
    public static final int  menu_type_none = 0 ;
    public static final int  menu_type_only_live = 1 ;
    public static final int  menu_type_live_vod_radio = 2 ;
    public static final int  menu_type_live_vod_series_radio = 3 ;
    public static final int  menu_type_live_vod = 4 ;
    public static final int  menu_type_live_vod_series = 5 ;
    /**
     * Content kind codes 0 to 10, one per kind. Here 0 is radio, not 'none' as in the menu codes
     * above, so the two sets must not be mixed.
     */
    public static final int  type_radio = 0 ;
    public static final int  type_live = 1 ;
    public static final int  type_vod = 2 ;
    public static final int  type_tvSeries = 3 ;
    public static final int  type_record = 4 ;
    public static final int  type_schedule = 5 ;
    public static final int  type_s_vod_tv = 6 ;
    public static final int  type_x_vod = 7 ;
    public static final int  type_x_tv = 8 ;
    public static final int  type_x_vod_psd = 9 ;
    public static final int  type_x_tv_psd = 10 ;

    //server type
    public static final int server_type_x = 0 ;
    public static final int server_type_s = 1 ;
    public static final int server_type_m = 2 ;

    /**
     * These three strings are already in query-string form: '&' separates key=value pairs and
     * '%20' stands for a space. Appending them unchanged keeps those separators; percent-encoding
     * them again would turn '%' into '%25' and '&' into '%26' and change the request.
     */
    public static final String stb_type = "MAG254&hd=1";
    public static final String ver = "ImageDescription:%200.2.18-r17-254;%20ImageDate:%20Mon%20Feb%2020%2015:19:12%20EET%202017;%20PORTAL%20version:%205.3.0;%20API%20Version:%20JS%20API%20version:%20340;%20STB%20API%20version:%20146;%20Player%20Engine%20version:%200x57d";
    public static final String type = "stb&auth_second_step=0&image_version=218&not_valid_token=0&num_banks=2&hw_version=1.11-BD-00&JsHttpRequest=1-xml";

    /**
     * Endpoint paths, each ending in '?', so a query string can follow directly. Each starts with
     * '/', so a base address that also ends in '/' would give a double slash.
     */
    public static final String urlS = "/server/load.php?";
    public static final String urlXWithPsd = "/player_api.php?";
    public static final String urlX = "/portal.php?";

    /**
     * Event codes for the program guide views. The values are hex, not decimal: 0X000AA is 170 and
     * 0X000A0 is 160. This group has no code 1 or 6, and 6 is taken by SET_DISPLAY_TV_NUMBER
     * below.
     */
    public static final  int  EPG_LOADING = 0X00000 ;
    public static final  int  SINGLE_EPG_DISPLAY =  0X00002;
    public static final  int  GIRD_EPG_INIT_DISPLAY = 0X00003;
    public static final  int  GIRD_EPG_READ_CHANNEL = 0X00004 ;
    public static final  int  GIRD_EPG_ADD_CHANNEL_EVENT = 0X00005;
    public static final  int  GIRD_EPG_UPDATE_UI = 0X00007;
    public static final  int  GIRD_EPG_UPDATE_UI_TO_NOW = 0X00008;
    public static final  int  GIRD_EPG_UPDATE_UI_TO_MOVE_POSITION = 0X00009;
    public static final  int  GIRD_EPG_UPDATE_UI2 = 0X000AA;
    public static final  int  CHECK_UPDATE_GIRD_EPG_lOCAL_DATA = 0X000A0;
    public static final  int GIRD_EPG_UPDATE_TIMING_ICON = 0X000A1;

    /**
     * Every _RADIO code in this interface lies between 0x56 and 0x67 and pairs with a base code.
     * For example, SET_DISPLAY_TV_NUMBER_RADIO is 0X056, which is 86, against 6 for the base code.
     */
    public static final int SET_DISPLAY_TV_NUMBER  = 0X006  ;
    public static final int SET_DISPLAY_TV_NUMBER_RADIO = 0X056;

    public static final int CREAK_TV_LINK_RECORD=0X0000B;
    public static final int CREAK_TV_LINK_REPLAY= 0X00010;
    public static final int CREAK_TV_LINK = 0X0000C;
    public static final int CREAK_TV_LINK_RADIO = 0X0000057;
    public static final int INIT_AND_PLAY_TV = 0x0000D;
    public static final int INIT_AND_PLAY_TV_RADIO = 0x0000058;

    public static final int INIT_VIEW = 0X0000E;
    /**
     * Leading zeros do not change a hex literal: 0X00000059 is 89, the same as 0x59.
     */
    public static final int INIT_VIEW_RADIO = 0X00000059;
    public static final int UPDATE_VIEW = 0X000000F;
    public static final int UPDATE_VIEW_RADIO = 0X0000005A;
    public static final int UPDATE_CHANNEL_LIST_VIEW = 0X00000012;
    public static final int UPDATE_CHANNEL_LIST_VIEW_RADIO = 0X00000005B;
    public static final int UPDATE_HISTORY_CHANNEL_LIST_VIEW = 0X00000013;
    public static final int UPDATE_HISTORY_CHANNEL_LIST_VIEW_RADIO = 0X00000005C;
    public static final int RECORD_TIME_ADD = 0x00000001E;
    public static final int RECORD_TIME_DEL = 0x00000001F;

    public static final  int  SHORT_EPG_DISPLAY = 0x00000016;
    public static final  int  SHORT_EPG_DISPLAY_RADIO = 0x0000005F;
    public static final  int  TIME_UPDATE_GROUP_SHORT_EPG = 0x00000014;
    public static final  int  UPDATE_SINGLE_EPG_SUBLIST = 0x00000027;
    public static final  int  UPDATE_NET_ICON = 0X00000015;
    public static final  int  UPDATE_NET_ICON_RADIO = 0X0000005E;
    public static final  int  SINGLE_EPG_SUB_LIST_UPDATE_DISPLAY = 0x0000000A;

    /**
     * The PIN dialog variants at 0xB4 to 0xB6 (180 to 182) sit far from PIN_INPUT_DIALOG at 0x22
     * (34). When adding a code, check the whole interface for a free value, since only this
     * listing keeps the codes apart.
     */
    public static final  int  SET_LOG_THREAD=0X0000001B;
    public static final  int  SET_LOG_THREAD_RADIO=0X00000063;
    public static final  int  MESSAGE_THREAD=0X0000001A;
    public static final  int  MESSAGE_DIALOG_DISPLAY=0X00000019;
    public static final  int  OPEN_PIN_DIALOG=0X00000028;
    public static final  int  OPEN_PIN_DIALOG_RADIO=0X00000067;
    public static final  int  PIN_INPUT_DIALOG=0X00000022;
    public static final  int  PIN_INPUT_DIALOG_F=0X000000B5;
    public static final  int  PIN_INPUT_DIALOG_P=0X000000B6;
    public static final  int  PIN_INPUT_DIALOG_S=0X000000B4;
    public static final  int  PIN_INPUT_DIALOG_PIP=0X00000023;
    public static final  int  PIN_INPUT_DIALOG_SEARCH=0X00000024;
    public static final  int  CREAK_TV_LINK_PIP=0X00000020;
    public static final  int  PLAY_TV_PIP=0X00000021;
    public static final  int  COPY_PORTAL_DATA=0X00000052;
    public static final  int  PLAY_TV_SEARCH=0X00000025;
    public static final  int  CREAK_TV_LINK_SEARCH=0X00000026;
    public static final  int  CREAK_TV_LINK_VOD=0X0000006D;

    public static final  int  INFO_NO_RADIO=0X00000066;

    public static final  int  UPDATE_VOD_BG=0X000000C9;
    public static final  int  UPDATE_DOWNLOAD_PROGRESS_BAR=0X00000042;
    public static final  int  START_LOGIN_SERVER=0X00000043;
    public static final  int  READ_SERVER_VERSION_FAIL=0X00000044;
    public static final  int  LOGIN_SUCCESS=0X00000041;
    public static final  int  DOWNLOAD_WRONG=0X00000040;
    public static final  int  HAND_SHARK_FAIL=0X00000048;
    public static final  int  PORTAL_EXPIRED=0X00000047;

    public static final  int  NEW_CONTENT_ARRIVED=0X00000053;
    public static final  int  NEW_CONTENT_UPDATE_COMPLETE=0X00000054;

    public static final  int  STOP_SEARCH_PLAYING=0X0000004F;
    /**
     * Loading and skeleton codes occupy 0x7B to 0x87 (123 to 135). The SHOW/HIDE pairs are
     * adjacent values, e.g. SKELETON_INFO_VIEW_SHOW is 0x7F (127) and its HIDE is 0x80 (128).
     */
    public static final int LOADING1 = 0x00000083;
    public static final int LOADING_ALL = 0x00000084;
    public static final int LOADING_INFO = 0x00000085;
    public static final int SKELETON_PRO_VIEW_SHOW = 0x00000086;
    public static final int SKELETON_PRO_VIEW_HIDE = 0x000000087;
    public static final int SKELETON_INFO_VIEW_SHOW = 0x0000007F;
    public static final int SKELETON_INFO_VIEW_HIDE = 0x00000080;
    public static final int SHOW_MOVIE_INFO = 0x0000007E;
    public static final int SHOW_BUTTON = 0x0000007C;
    public static final int SHOW_BUTTON_PSD = 0x0000007D;
    public static final int HIDE_BUTTON = 0x0000007B;
    /**
     * Written in decimal, unlike its neighbours. 200 is 0xC8, one below UPDATE_VOD_BG at 0xC9
     * (201), so the two stay distinct.
     */
    public static final int START_LOADING = 200;
    public static final int GET_GROUP_DATA = 0X00000068;
    public static final int NO_FOUND_PROGRAM = 0X0000006F;
    public static final int NO_SAVED_CONTENTS = 0X0000006E;
    public static final int INIT_GROUP_VIEW = 0X0000006B;
    public static final int UPDATE_NOTIFY_DATA = 0X0000006C;
    public static final int UPDATE_NOTIFY_HISTORY_DATA_TV_SERIES = 0X0000008E;
    public static final int NO_SAVED_HISTORY_CONTENTS = 0X0000008B;
    public static final int NO_SAVED_FAV_CONTENTS =0X0000008C;
    public static final int HAVE_SEARCH_CONTENTS =0X00000090;
    public static final int NO_SEARCH_CONTENTS = 0X0000008F;
    public static final int PLAYING_RECORD = 0X00000095;
    public static final int OPEN_FAV_DIALOG = 0X00000092;
    public static final int UPDATE_NOTIFICATIONS_CONTENTS = 0X00000091;
    public static final int UPDATE_NOTIFY_NEWLY_ADDED = 0X00000093;
    public static final int SHOW_MOVIE_INFO_NEWLY_ADD = 0X00000094;
    public static final int UPDATE_ONE_NOTIFICATIONS = 0X00000096;
    public static final int ADD_GROUP_SHORT_EPG_DATA_TO_LIST = 0X0000001C;
    public static final int ADD_GROUP_SHORT_EPG_DATA_TO_LIST_RADIO = 0X00000064;
    public static final int ADD_ONE_SHORT_EPG_DATA_TO_LIST = 0X0000001D;
    public static final int ADD_ONE_SHORT_EPG_DATA_TO_LIST_RADIO = 0X00000065;


    /**
     * Paging codes: the first page is 0x6A (106) and the next page is 0x69 (105), the reverse of
     * their listing order.
     */
    public static final int GET_FIRST_PAGE_DATA = 0X0000006A;
    public static final int GET_NEXT_PAGE_DATA = 0X00000069;
}
