package com.tv.xtreamonline.activitys;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.epg.EPG;
import com.tv.xtreamonline.metro.flow.FlowView;
import com.tv.xtreamonline.metro.recycler.MetroRecyclerView;
import core.ActivityLink;
import core.ActivityTask;
import core.Controller;
import core.Session;
import data.DataSource;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import app.menu.NotificationMenu;
import org.json.JSONObject;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.util.VLCVideoLayout;
import alarm.FavoriteStore;
import support.Binding;
import ui.DetailAdapter;
import ui.FlowAdapter;
import ui.GridAdapter;
import ui.HeaderAdapter;
import ui.ListAdapter;
import ui.PageAdapter;
import ui.RowAdapter;

/**
 * Main menu screen; it receives clicks, key events and focus changes for its own views itself.
 * Most state lives in public fields, so other classes in the app can read and change it directly.
 */
public class MenuMainActivity extends AppCompatActivity implements View.OnClickListener, View.OnKeyListener, View.OnFocusChangeListener {

    /**
     * Static fields like this one belong to the class, not to one screen instance. They outlive a
     * recreated activity and are shared by every instance.
     */
    public static Session session;
    public static Xtv xtv;
    /**
     * Upper bound on live items. It is mutable and static, so a change made anywhere applies to
     * every instance.
     */
    public static int maxLiveItems = 100000;
    public static int maxVodItems2 = 100000;
    public static Uri sharedUri;
    public static DataSource dataSource;
    /**
     * These shared lists are final only as references. Their contents can still be changed from
     * any thread. ArrayList is not synchronized, so writers and readers on different threads must
     * coordinate themselves.
     */
    public static final ArrayList sharedItems1 = new ArrayList<>();
    public static final ArrayList sharedItems2 = new ArrayList<>();
    public static final ArrayList sharedItems3 = new ArrayList<>();
    public static final ArrayList sharedItems4 = new ArrayList<>();
    public static final ArrayList sharedItems5 = new ArrayList<>();
    public static List currentItems = new ArrayList<>();
    // Holds TextViews; scrollToItem scrolls to them by index
    public static final ArrayList titleViews = new ArrayList<>();
    public static final ArrayList sharedItems6 = new ArrayList<>();
    public static final ArrayList sharedItems7 = new ArrayList<>();
    public static final ArrayList sharedItems8 = new ArrayList<>();
    public static final ArrayList sharedItems9 = new ArrayList<>();
    public static final ArrayList sharedItems10 = new ArrayList<>();
    public static int currentListIndex = 0;
    public static final ArrayList sharedItems11 = new ArrayList<>();
    public static final ArrayList sharedItems12 = new ArrayList<>();
    public static final ArrayList sharedItems13 = new ArrayList<>();
    public static final ArrayList sharedItems14 = new ArrayList<>();
    public static final ArrayList sharedItems15 = new ArrayList<>();
    public static final ArrayList sharedItems16 = new ArrayList<>();
    public static final ArrayList sharedItems17 = new ArrayList<>();
    public static final ArrayList sharedItems18 = new ArrayList<>();
    public static final ArrayList sharedItems19 = new ArrayList<>();
    public static final ArrayList sharedItems20 = new ArrayList<>();
    public static final ArrayList sharedItems21 = new ArrayList<>();
    public static final ArrayList sharedItems22 = new ArrayList<>();
    /**
     * Unlike its neighbours this list is not final, so code holding an older reference can keep a
     * list that is no longer the shared one.
     */
    public static ArrayList sharedItems23 = new ArrayList<>();
    public static final ArrayList sharedItems24 = new ArrayList<>();
    public static ArrayList sharedItems25 = new ArrayList<>();
    /**
     * One pool of six threads shared by all instances. Tasks beyond six wait in the queue. Views
     * must not be touched from these threads; post back through the handler instead.
     */
    public static final ExecutorService executor = Executors.newFixedThreadPool(6);
    public TextView label1;
    public VLCVideoLayout videoLayout1;
    public TextView label2;
    public TextView label3;
    public TextView label4;
    public TextView label5;
    public LinearLayout panel1;
    public TextView label6;
    public TextView label7;
    public FrameLayout frame1;
    public TextView label8;
    public TextView label9;
    public TextView label10;
    public TextView label11;
    public LinearLayout panel2;
    public TextView label12;
    public RelativeLayout container1;
    public FrameLayout frame2;
    public TextView label13;
    public TextView label14;
    public TextView label15;
    public View view1;
    public TextView label16;
    public TextView label17;
    public String text1;
    public ImageView image1;
    public TextView label18;
    public TextView label19;
    public RelativeLayout container2;
    public View view2;
    public TextView label20;
    public TextView label21;
    public NotificationMenu notificationMenu;
    public ImageView image2;
    public VLCVideoLayout videoLayout2;
    public RelativeLayout container3;
    public TextView label22;
    public ImageView image3;
    public View view3;
    public TextView label23;
    public TextView label24;
    public NoScrollViewPager viewPager;
    public ImageView image4;
    public RelativeLayout container4;
    public TextView label25;
    public ImageView image5;
    public View view4;
    public TextView label26;
    public TextView label27;
    public View view5;
    public ImageView image6;
    public AlertDialog dialog1;
    public TextView label28;
    public int value1;
    public ProgressBar progress1;
    public ImageView image7;
    public View view6;
    public ImageView image8;
    public VLCVideoLayout videoLayout3;
    public Uri uri1;
    public TextView label29;
    public int value2;
    public ProgressBar progress2;
    public ImageView image9;
    public View view7;
    public AnimationDrawable animation;
    public Uri uri2;
    public TextView label30;
    public int value3;
    public ImageView image10;
    public ImageView image11;
    public View view8;
    public int value4;
    public ListAdapter listAdapter1;
    public TextView label31;
    public int value5;
    public ImageView image12;
    public String text2;
    public View view9;
    public int value6;
    public ListAdapter listAdapter2;
    public TextView label32;
    public int value7;
    public ImageView image13;
    public androidx.recyclerview.widget.l0 recyclerRef1;
    public int value8;
    public GridAdapter gridAdapter1;
    public TextView label33;
    public ImageView image14;
    public androidx.recyclerview.widget.l0 recyclerRef2;
    public MyListView list1;
    public int value9;
    public GridAdapter gridAdapter2;
    public TextView label34;
    public ImageView image15;
    public View view10;
    public MyListView list2;
    public int value10;
    public int value11;
    public GridAdapter gridAdapter3;
    public TextView label35;
    public ImageView image16;
    public View view11;
    public MyListView list3;
    public int value12;
    public int value13;
    public GridAdapter gridAdapter4;
    public TextView label36;
    public ImageView image17;
    public ImageButton imageButton1;
    public MyListView list4;
    public int value14;
    public int value15;
    public DetailAdapter detailAdapter1;
    public Button button;
    public LinearLayout panel3;
    public ImageButton imageButton2;
    public MyListView list5;
    public int value16;
    public int value17;
    public RowAdapter rowAdapter1;
    public View view12;
    public LinearLayout panel4;
    public MyListView list6;
    public int value18;
    public int value19;
    public RowAdapter rowAdapter2;
    public View view13;
    public LinearLayout panel5;
    public LinearLayout panel6;
    public MyListView list7;
    public PageAdapter pageAdapter;
    public View view14;
    public RelativeLayout container5;
    public MyListView list8;
    public HeaderAdapter headerAdapter;
    public View view15;
    public FrameLayout frame3;
    public Timer timer1;
    public MyListView list9;
    public ListAdapter listAdapter3;
    public View view16;
    public Uri uri3;
    public Timer timer2;
    public Controller controller;
    public MyListView list10;
    public View view17;
    public ListAdapter listAdapter4;
    public FrameLayout frame4;
    public MyListView list11;
    public ProgressBar progress3;
    public ListAdapter listAdapter5;
    public MyListView list12;
    public ImageView image18;
    public DetailAdapter detailAdapter2;
    public MyListView list13;
    public int value20;
    public ImageView image19;
    public RowAdapter rowAdapter3;
    public MetroRecyclerView metroRecyclerView;
    public MyListView list14;
    public ImageView image20;
    public RowAdapter rowAdapter4;
    public FlowView flowView;
    public ImageView image21;
    public FlowAdapter flowAdapter;
    public ImageView image22;
    public MenuMainActivity parentActivity;
    public TextView label37;
    public ImageView image23;
    public TextView label38;
    public TextView label39;
    public String[] itemNames;
    public MyListView list15;
    public TextView label40;
    public ImageView image24;
    public TextView label41;
    public ListAdapter listAdapter6;
    public Binding binding;
    public MyListView list16;
    public TextView label42;
    public ImageView image25;
    public TextView label43;
    public ListAdapter listAdapter7;
    public MyListView list17;
    public TextView label44;
    public LinearLayout panel7;
    public TextView label45;
    public AlertDialog dialog2;
    public MyListView list18;
    public TextView label46;
    public LinearLayout panel8;
    public TextView label47;
    public MyListView list19;
    public TextView label48;
    public LinearLayout panel9;
    public TextView label49;
    public MyListView list20;
    public Uri uri4;
    public TextView label50;
    public LinearLayout panel10;
    public TextView label51;
    public int value21;
    public MyListView list21;
    public String text3;
    public TextView label52;
    public LinearLayout panel11;
    public TextView label53;
    public int value22;
    public MyListView list22;
    public TextView label54;
    public RelativeLayout container6;
    public TextView label55;
    public TextView label56;
    public TextView label57;
    public TextView label58;
    public TextView label59;
    public TextView label60;
    public TextView label61;
    public String text4;
    public TextView label62;
    public ProgressBar progress4;
    public FrameLayout frame5;
    public String text5;
    public TextView label63;
    public String text6;
    public TextView label64;
    public int value23;
    public AlertDialog dialog3;
    public AlertDialog dialog4;
    public RelativeLayout container7;
    public String text7;
    public TextView label65;
    public String text8;
    public TextView label66;
    public int value24;
    public AlertDialog dialog5;
    public AlertDialog dialog6;
    public RelativeLayout container8;
    public TextView label67;
    public Timer timer3;
    public TextView label68;
    public Dialog dialog;
    public View view18;
    public LinearLayout panel12;
    public TextView label69;
    public Timer timer4;
    public TextView label70;
    public FavoriteStore favoriteStore;
    public View view19;
    public LinearLayout panel13;
    public TextView label71;
    public Timer timer5;
    public TextView label72;
    public RelativeLayout container9;
    public TextView label73;
    public LinearLayout panel14;
    public TextView label74;
    public TextView label75;
    public LinearLayout panel15;
    public TextView label76;
    public TextView label77;
    public long stamp1;
    public TextView label78;
    public LinearLayout panel16;
    public TextView label79;
    public ListAdapter listAdapter8;
    public TextView label80;
    public long stamp2;
    public TextView label81;
    public LinearLayout panel17;
    public TextView label82;
    public RowAdapter rowAdapter5;
    public AlertDialog dialog7;
    public TextView label83;
    public TextView label84;
    public LinearLayout panel18;
    public TextView label85;
    public TextView label86;
    public TextView label87;
    public TextView label88;
    public LinearLayout panel19;
    public TextView label89;
    public TextView label90;
    public TextView label91;
    public AlertDialog dialog8;
    public TextView label92;
    public LinearLayout panel20;
    public TextView label93;
    public TextView label94;
    public Uri linkUri;
    public TextView label95;
    public View view20;
    public TextView label96;
    public LinearLayout panel21;
    public TextView label97;
    /**
     * Log tag fixed to the class name.
     */
    public final String tag;
    public boolean flag1;
    public boolean flag2;
    public int value25;
    public int value26;
    public boolean flag3;
    public String text9;
    public String text10;
    public int value27;
    public boolean flag4;
    public boolean flag5;
    public String text11;
    public final ActivityLink activityLink;
    public final int value28;
    public final int value29;
    public final int value30;
    public final int value31;
    public final int value32;
    public int value33;
    public int value34;
    public final int value35;
    public final int value36;
    public final int value37;
    public final int value38;
    public int value39;
    public final int value40;
    public final int value41;
    public final int value42;
    public final int value43;
    public int value44;
    public int value45;
    public int value46;
    public int value47;
    public int value48;
    public int value49;
    public int value50;
    public int value51;
    public int value52;
    public int value53;
    public boolean flag6;
    public boolean flag7;
    public boolean flag8;
    public boolean flag9;
    public boolean flag10;
    public String text12;
    public String text13;
    public String text14;
    public LibVLC libVlc1;
    public MediaPlayer mediaPlayer1;
    public LibVLC libVlc2;
    public MediaPlayer mediaPlayer2;
    public LibVLC libVlc3;
    public MediaPlayer mediaPlayer3;
    public LibVLC libVlc4;
    public MediaPlayer mediaPlayer4;
    public boolean flag11;
    public boolean flag12;
    public int value54;
    public int value55;
    public int value56;
    public int value57;
    public int value58;
    public int value59;
    public int value60;
    public boolean flag13;
    public boolean flag14;
    public boolean flag15;
    public boolean flag16;
    public boolean flag17;
    public boolean flag18;
    public boolean flag19;
    public boolean flag20;
    public boolean flag21;
    public boolean flag22;
    public boolean flag23;
    public boolean flag24;
    public long stamp3;
    public long stamp4;
    public final ArrayList items1;
    public String text15;
    public String text16;
    public String text17;
    public String text18;
    public String text19;
    public String text20;
    public String text21;
    public EPG epg;
    public int value61;
    public boolean flag25;
    public boolean flag26;
    public final ArrayList items2;
    public final ArrayList items3;
    public final ArrayList items4;
    public final ArrayList items5;
    public final ArrayList items6;
    public ArrayList items7;
    public final ArrayList items8;
    public MenuWorker worker;
    public MenuLoader loader;
    public boolean flag27;
    public int value62;
    public boolean flag28;
    public int value63;
    public int value64;
    public boolean flag29;
    public boolean flag30;
    public boolean flag31;
    public boolean flag32;
    public boolean flag33;
    public boolean flag34;
    public final ArrayList items9;
    public final ArrayList items10;
    public LibVLC libVlc5;
    public MediaPlayer mediaPlayer5;
    public String text22;
    public String text23;
    public final ArrayList items11;
    public String text24;
    public String text25;
    public String text26;
    public String text27;
    public String text28;
    public String text29;
    public String text30;
    public String text31;
    public String text32;
    public String filter1;
    public String filter2;
    public String filter3;
    public String filter4;
    public String filtersTitle;
    public String sortTitle;
    public String defaultTitle;
    public String text33;
    public String text34;
    public String text35;
    public String hdValue;
    public String sortKey;
    public String[] letterLabels;
    public String[] letterValues;
    public String[] genreLabels;
    public String[] genreIds;
    public String[] yearLabels;
    public String[] yearValues;
    public final String[] qualityLabels;
    public final String[] qualityValues;
    public String[] sortLabels;
    public String[] sortKeys;
    public int value65;
    public int value66;
    public int value67;
    public int value68;
    public int value69;
    public boolean flag35;
    public boolean flag36;
    public boolean flag37;
    public int value70;
    public final int value71;
    public final int value72;
    public final int value73;
    public final int value74;
    public final int value75;
    public final ArrayList items12;
    public List items13;
    public final ArrayList items14;
    public boolean flag38;
    public final ArrayList items15;
    public final ArrayList items16;
    public boolean flag39;
    public boolean flag40;
    public boolean flag41;
    public boolean flag42;
    public boolean flag43;
    public boolean flag44;
    public int value76;
    public final ArrayList items17;
    public final ArrayList items18;
    public String[] orderLabels;
    public String[] orderLabels2;
    public int value77;
    public boolean flag45;
    public boolean flag46;
    public boolean flag47;
    public boolean flag48;
    public int value78;
    public int value79;
    public boolean flag49;
    public int value80;
    public int value81;
    public int value82;
    public int value83;
    public final ActivityTask activityTask;
    public final Handler handler;
    public final MenuRunnable runnable1;
    public final MenuRunnable runnable2;
    public final MenuRunnable runnable3;
    public final MenuRunnable runnable4;
    public final MenuRunnable runnable5;
    public final MenuRunnable runnable6;
    public final MenuRunnable runnable7;
    public final MenuRunnable runnable8;
    public final MenuRunnable runnable9;

    /**
     * Field defaults are set in one place. Empty strings, "All" filters and zero counters mark
     * "nothing chosen yet", while several flags start true on purpose.
     */
    public MenuMainActivity() {
        tag = "MenuMainActivity";
        flag1 = false;
        flag2 = false;
        value25 = 0;
        value26 = 0;
        flag3 = false;
        text9 = "";
        text10 = "";
        value27 = 0;
        flag4 = false;
        flag5 = false;
        text11 = "";
        // The link object gets this instance before construction ends, so it must not rely on
        // views, which do not exist until the layout is inflated.
        activityLink = new ActivityLink(this);
        // These final ints are fixed for the life of the instance and cannot be reassigned later.
        value28 = 11;
        value29 = 31;
        value30 = 97;
        value31 = 98;
        value32 = 100;
        value33 = 0;
        value34 = 2;
        value35 = 6;
        value36 = 12;
        value37 = 10;
        value38 = 2;
        value39 = 100;
        value40 = 480;
        value41 = 270;
        value42 = 760;
        value43 = 70;
        value44 = 0;
        value45 = 0;
        value46 = 0;
        value47 = 0;
        value48 = 0;
        value49 = 0;
        value50 = 0;
        value51 = 0;
        value52 = 0;
        value53 = 0;
        flag6 = false;
        flag7 = false;
        flag8 = false;
        flag9 = false;
        flag10 = false;
        text12 = "";
        text13 = "";
        text14 = "";
        libVlc1 = null;
        mediaPlayer1 = null;
        libVlc2 = null;
        mediaPlayer2 = null;
        libVlc3 = null;
        mediaPlayer3 = null;
        libVlc4 = null;
        mediaPlayer4 = null;
        flag11 = true;
        flag12 = true;
        value54 = 0;
        value55 = 0;
        value56 = 0;
        value57 = 0;
        value58 = 0;
        value59 = 0;
        value60 = 0;
        flag13 = false;
        flag14 = false;
        flag15 = false;
        flag16 = false;
        flag17 = false;
        flag18 = true;
        flag19 = false;
        flag20 = false;
        flag21 = false;
        flag22 = false;
        flag23 = false;
        flag24 = false;
        stamp3 = 0L;
        stamp4 = 0L;
        items1 = new ArrayList<>();
        text15 = "";
        text16 = "";
        text17 = "";
        text18 = "";
        text19 = "";
        text20 = "";
        text21 = "";
        epg = null;
        value61 = 1;
        flag25 = true;
        flag26 = true;
        items2 = new ArrayList<>();
        items3 = new ArrayList<>();
        items4 = new ArrayList<>();
        items5 = new ArrayList<>();
        items6 = new ArrayList<>();
        items7 = new ArrayList<>();
        items8 = new ArrayList<>();
        worker = null;
        loader = null;
        flag27 = false;
        value62 = 0;
        flag28 = false;
        value63 = 0;
        value64 = 0;
        flag29 = false;
        flag30 = false;
        flag31 = true;
        flag32 = false;
        flag33 = false;
        flag34 = false;
        items9 = new ArrayList<>();
        items10 = new ArrayList<>();
        libVlc5 = null;
        mediaPlayer5 = null;
        text22 = null;
        text23 = null;
        items11 = new ArrayList<>();
        text24 = null;
        text25 = null;
        text26 = null;
        text27 = null;
        text28 = null;
        text29 = "";
        text30 = "";
        text31 = "";
        text32 = null;
        // Each filter starts at "All", matching index 0 of its label array below.
        filter1 = "All";
        filter2 = "All";
        filter3 = "All";
        filter4 = "All";
        filtersTitle = "Filters  ";
        sortTitle = "Added Time  ";
        defaultTitle = "Default  ";
        text33 = "";
        text34 = "";
        text35 = "";
        // Matches qualityValues[0], so the default quality is the "All" choice.
        hdValue = "0";
        // Matches sortKeys[0], so the default sort is the first label, "Added Time".
        sortKey = "added";
        // letterLabels and letterValues are parallel arrays and must keep the same length and
        // order. The "All" label maps to an empty value, which means no letter filter. For
        // example, index 1 pairs label "A" with value "A".
        letterLabels = new String[]{"All", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
                "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
        letterValues = new String[]{"", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R",
                "S", "T", "U", "V", "W", "X", "Y", "Z"};
        // genreLabels and genreIds are parallel: the label at index i sends the id at index i.
        // Both have 19 entries. Adding or removing a genre means editing both arrays at the same
        // position. "All" maps to an empty id.
        genreLabels = new String[]{"All", "Action", "Action Comedy Drama", "Action Drama Comedy", "Sport", "Food", "Family",
                "Crime", "History", "Detective", "Horror", "Documentary", "Adventure", "Animation", "Biography", "War",
                "Children", "Comedy", "Adult"};
        genreIds = new String[]{"", "83", "108", "109", "173", "285", "86", "153", "205", "225", "127", "105", "81", "95",
                "144", "147", "100", "110", "150"};
        // yearLabels and yearValues are parallel arrays of 27 entries each. Index 0 pairs "All"
        // with an empty value, and every other label equals its value.
        yearLabels = new String[]{"All", "9696", "2562", "2025", "2022", "2021", "2020", "2019", "2018", "2017", "2016", "2015",
                "2014", "2013", "2012", "2011", "2010", "2009", "2008", "2007", "2006", "2005", "2004", "2003", "2002",
                "2001", "2000"};
        yearValues = new String[]{"", "9696", "2562", "2025", "2022", "2021", "2020", "2019", "2018", "2017", "2016", "2015",
                "2014", "2013", "2012", "2011", "2010", "2009", "2008", "2007", "2006", "2005", "2004", "2003", "2002",
                "2001", "2000"};
        // Index 0 "All" sends "0" and index 1 "HD Only" sends "1". This is the same "0" that
        // hdValue starts with.
        qualityLabels = new String[]{"All", "HD Only"};
        qualityValues = new String[]{"0", "1"};
        // Display labels and request keys for sorting, kept in the same order. For example, index
        // 2 pairs "Title" with "name".
        sortLabels = new String[]{"Added Time", "Rating", "Title"};
        sortKeys = new String[]{"added", "rating", "name"};
        value65 = 0;
        value66 = 0;
        value67 = 0;
        value68 = 0;
        value69 = 0;
        flag35 = false;
        flag36 = true;
        flag37 = true;
        value70 = 1;
        value71 = 1;
        value72 = 2;
        value73 = 3;
        value74 = 4;
        value75 = 5;
        items12 = new ArrayList<>();
        items13 = new ArrayList<>();
        items14 = new ArrayList<>();
        flag38 = false;
        items15 = new ArrayList<>();
        items16 = new ArrayList<>();
        flag39 = false;
        flag40 = false;
        flag41 = false;
        flag42 = false;
        flag43 = false;
        flag44 = false;
        value76 = 0;
        items17 = new ArrayList<>();
        items18 = new ArrayList<>();
        // Two separate arrays with the same contents, so changing one does not change the other.
        orderLabels = new String[]{"Newest First", "Oldest First"};
        orderLabels2 = new String[]{"Newest First", "Oldest First"};
        value77 = 0;
        flag45 = true;
        flag46 = false;
        flag47 = false;
        flag48 = true;
        value78 = 0;
        value79 = 0;
        flag49 = true;
        value80 = 10000;
        value81 = 10000;
        value82 = 10000;
        value83 = 10000;
        // Task object created with the selector 9.
        activityTask = new ActivityTask(this, 9);
        // The no-argument Handler binds to the Looper of the thread constructing the activity,
        // which is the main thread. Runnables posted through it therefore run on the UI thread.
        handler = new Handler();
        // Nine runnables are built once per instance, each with its own selector, 0 through 8.
        // Keeping the same instance lets a later removeCallbacks call find and cancel a pending
        // post.
        runnable1 = new MenuRunnable(this, 7);
        runnable2 = new MenuRunnable(this, 8);
        runnable3 = new MenuRunnable(this, 0);
        runnable4 = new MenuRunnable(this, 1);
        runnable5 = new MenuRunnable(this, 2);
        runnable6 = new MenuRunnable(this, 3);
        runnable7 = new MenuRunnable(this, 4);
        runnable8 = new MenuRunnable(this, 5);
        runnable9 = new MenuRunnable(this, 6);
    }

    /**
     * Static setter so code outside the instance can set linkUri. It holds no lock.
     */
    public static void setLinkUri(MenuMainActivity menuMainActivity2, Uri linkUri2) {
        menuMainActivity2.linkUri = linkUri2;
    }

    // Asks the portal for a VOD link and returns its http part, or null
    public static Uri creakTvLinkVod(MenuMainActivity tvMenuActivity, Uri uri) {
        // Builds a create_link request from Xtv.baseUrl plus query parameters and returns the
        // first "http..." part of the reply's js.cmd, or null. uri must not be null, because
        // toString is called on it before the try block.
        String str2 = "";
        String uri2 = uri.toString();
        Uri uri3 = null;
        try {
            // baseUrl is appended as is, so it must already end where a query parameter can
            // follow. The cmd value is appended without URL encoding, so any characters in it go
            // into the URL raw.
            StringBuilder sb = new StringBuilder();
            sb.append(Xtv.baseUrl);
            sb.append("action=create_link&type=vod&cmd=");
            sb.append(uri2);
            sb.append("&JsHttpRequest=1-xml");
            // Blocking network call. It must not run on the main thread, where Android throws
            // NetworkOnMainThreadException; the shared executor is one place to run it.
            str2 = Xtv.httpGet(sb.toString(), Xtv.userAgent, Xtv.deviceInfo, Xtv.authHeader, Xtv.cookieHeader);
            // An empty or null body skips parsing, and the method then returns null.
            if (!TextUtils.isEmpty(str2)) {
                // Expects a body shaped like {"js":{"cmd":"..."}}. A missing key or invalid JSON
                // throws, which the catch below swallows, and the result stays null.
                str2 = new JSONObject(str2).getJSONObject("js").getString("cmd");
                if (str2.indexOf("http") != -1) {
                    uri3 = Uri.parse(str2.substring(str2.indexOf("http")));
                }
            }
        } catch (Exception unused) {
        }
        // Logs both the parsed Uri and the raw last string under the tag "test". str2 holds the
        // full response when parsing failed, and the extracted cmd when parsing succeeded.
        Log.d("test", "  creakTvLinkVod   :   cmd   : " + uri3 + "  result  " + str2);
        // Null covers every failure: empty reply, bad JSON, missing keys, no "http" in cmd, or any
        // thrown exception.
        return uri3;
    }

    /**
     * Scrolls smoothly so the top of titleViews[n] sits at the top of scrollView. n must be in the
     * range 0 to size minus 1, or get throws IndexOutOfBoundsException. The element must be a
     * TextView, or the cast throws. Its getTop is relative to its own parent, so it matches the
     * scroll offset only when that parent is the ScrollView's direct content. It must be called on
     * the UI thread.
     */
    public static void scrollToItem(final MenuMainActivity menuView, final int n, final ScrollView scrollView) {
        scrollView.smoothScrollTo(0, ((TextView) titleViews.get(n)).getTop());
    }

    /**
     * Null-tolerant equality: both null gives true, and only obj null gives false. Otherwise the
     * result comes from obj.equals(str), so a non-String obj is compared by its own equals method.
     */
    public static boolean equalsNullSafe(Object obj, String str) {
        return obj == null ? str == null : obj.equals(str);
    }

}
