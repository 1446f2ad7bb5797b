package com.squareup.picasso;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.loader.content.i_2;

import cache.HttpClientHelper;
import model.ChannelGroup2;
import model.Episode;
import tasks.TaskRunnable;

import com.tv.xtreamonline.PlayerActivity;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.activitys.MenuMainActivity;
import com.tv.xtreamonline.vlc.VlcMainActivity;
import com.tv.xtreamonline.vod.PlayerViewActivity;
import com.tv.xtreamonline.vod.TvSeriesActivity;

import java.lang.ref.ReferenceQueue;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public final class r extends Thread {
    public final int a;
    public final Object c;
    public Object b;

    public r(Activity target, String prgname, int mode) {
        this.a = mode;
        switch (this.a) {
            case 3:
                this.c = target;
                this.b = prgname;
                break;
            default:
                this.c = target;
                this.b = prgname;
                break;
        }
    }

    public r(ReferenceQueue referenceQueue, i_2 backupHandler) {
        this.a = 0;
        this.b = referenceQueue;
        this.c = backupHandler;
        setDaemon(true);
        setName("Picasso-refQueue");
    }

    public r(HttpClientHelper target, ConditionVariable payload) {
        super("SimpleCache.initialize()");
        this.a = 4;
        this.c = target;
        this.b = payload;
    }
    public r(TvSeriesActivity target) {
        this.a = 2;
        this.c = target;
        this.b = new ArrayList();
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                Handler handler = (Handler) this.c;
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                try {
                    while (true) {
                        a_2 reference = (a_2) ((ReferenceQueue) b).remove(1000);
                        Message message = handler.obtainMessage();
                        if (reference != null) {
                            message.what = 3;
                            message.obj = reference.a;
                            handler.sendMessage(message);
                        } else {
                            message.recycle();
                        }
                    }
                } catch (InterruptedException e) {
                    return;
                } catch (final Exception e) {
                    handler.post(new TaskRunnable(e, 25));
                    return;
                }
            case 3:
                a();
                return;
            case 2:
                Xtv.dataSources.clear();
                int index;
                if (Xtv.deviceVersionCode == 8) {
                    int episodeCount = ((TvSeriesActivity) c).entries.get(((TvSeriesActivity) c).totalPages).episodes.get(0).episodeCount;
                    ArrayList<Episode> episodes = new ArrayList<>();
                    String season = null;
                    String episodeDuration = null;
                    String customUrl = null;
                    String[] espisodesNumb = new String[episodeCount];
                    String customTitle;
                    String plot = null;
                    for (int i = 0; i < episodeCount; i++) {
                        try {
                            season = ((TvSeriesActivity) c).entries.get(((TvSeriesActivity) c).totalPages).episodes.get(0).season;
                            plot = ((TvSeriesActivity) c).entries.get(((TvSeriesActivity) c).totalPages).episodes.get(0).plot;
                            customUrl = ((TvSeriesActivity) c).entries.get(((TvSeriesActivity) c).totalPages).episodes.get(0).name;
                            espisodesNumb = ((TvSeriesActivity) c).entries.get(((TvSeriesActivity) c).totalPages).episodes.get(0).episodeNumbers;
                            episodeDuration = ((TvSeriesActivity) c).entries.get(((TvSeriesActivity) c).totalPages).episodes.get(0).url;
                            ((TvSeriesActivity) c).coverUrl = ((TvSeriesActivity) c).entries.get(((TvSeriesActivity) c).totalPages).episodes.get(0).coverUrl;
                            Xtv.currentSeriesId = ((TvSeriesActivity) c).entries.get(((TvSeriesActivity) c).totalPages).episodes.get(0).seriesId;
                            ((TvSeriesActivity) c).rating = ((TvSeriesActivity) c).entries.get(((TvSeriesActivity) c).totalPages).episodes.get(0).rating;
                            ((TvSeriesActivity) c).runtime = ((TvSeriesActivity) c).entries.get(((TvSeriesActivity) c).totalPages).episodes.get(0).runtime;

                            ((TvSeriesActivity) c).releaseDate = ((TvSeriesActivity) c).entries.get(((TvSeriesActivity) c).totalPages).episodes.get(0).releaseDate;
                        } catch (Exception e) {
                        }
                        String customTitle2 = "";
                        try {
                            customTitle2 = ((TvSeriesActivity) c).entries.get(((TvSeriesActivity) c).totalPages).episodes.get(0).description;
                            try {
                                customTitle = espisodesNumb[i];
                            } catch (Exception e) {
                                customTitle = "";
                            }
                        } catch (Exception e) {
                            customTitle = "";
                        }
                        try {
                            customUrl = "episode " + espisodesNumb[i];
                        } catch (Exception e) {
                        }
                        String title = "";
                        try {
                            if (Xtv.customTitleList != null && Xtv.customTitleList.size() > 1) {
                                for (index = 0; index < Xtv.customTitleList.size(); index++) {
                                    if (customTitle.equals(Xtv.customTitleList.get(index).version) &&
                                            customTitle2.equals(Xtv.customTitleList.get(index).description)) {
                                        if (!Xtv.customTitleList.get(index).url.isEmpty()) {
                                            customUrl = Xtv.customTitleList.get(index).url;
                                        }

                                        if (!Xtv.customTitleList.get(index).title.isEmpty()) {
                                            title = Xtv.customTitleList.get(index).title;
                                        }

                                        if (!Xtv.customTitleList.get(index).version2.isEmpty()) {
                                            ((TvSeriesActivity) c).coverUrl = Xtv.customTitleList.get(index).version2;
                                        }

                                        if (!Xtv.customTitleList.get(index).url2.isEmpty()) {
                                            ((TvSeriesActivity) c).rating = Xtv.customTitleList.get(index).url2;
                                        }
                                        break;
                                    }
                                }
                            }

                        } catch (Exception e) {
                        }
                        final Episode episodeFi = new Episode(customUrl, null, ((TvSeriesActivity) c).coverUrl, Xtv.currentSeriesId, episodeDuration, espisodesNumb, episodeCount, plot, season, ((TvSeriesActivity) c).rating, ((TvSeriesActivity) c).releaseDate, ((TvSeriesActivity) c).runtime, title, customTitle2, customTitle);
                        episodes.add(episodeFi);
                    }
                    ChannelGroup2 group5 = TvSeriesActivity.findOrCreateGroup(Xtv.currentStreamId, Xtv.dataSources);
                    group5.episodes.addAll(episodes);
                    episodes.clear();

                    ((TvSeriesActivity) c).handler.sendEmptyMessage(4);

                } else if (Xtv.deviceVersionCode == 10) {
                    ArrayList<ChannelGroup2> groupArray = ((TvSeriesActivity) c).entries;
                    int groupIndex = ((TvSeriesActivity) c).totalPages;
                    ArrayList<ChannelGroup2> dataSources = Xtv.dataSources;
                    Handler handler2 = ((TvSeriesActivity) c).handler;
                    ArrayList<Episode> episodes = new ArrayList<>();

                    String seasonName = "";
                    String episodeDuration = "";
                    String customTitle = "";
                    String customUrl = "";
                    String customTitle2 = "";
                    Uri episodeUri = null;
                    String coverUrl = "";
                    String rating = "";
                    Xtv.dataSources.clear();

                    try {
                        int channelCount = groupArray.get(groupIndex).episodes.size();


                        Xtv.currentStreamId = groupArray.get(groupIndex).id;
                        for (int i = 0; i < channelCount; i++) {

                            seasonName = groupArray.get(groupIndex).episodes.get(i).seriesId;
                            customUrl = groupArray.get(groupIndex).episodes.get(i).name;
                            customTitle = groupArray.get(groupIndex).episodes.get(i).title;
                            customTitle2 = groupArray.get(groupIndex).episodes.get(i).description;
                            episodeDuration = groupArray.get(groupIndex).episodes.get(i).episodeNumber;
                            episodeUri = groupArray.get(groupIndex).episodes.get(i).uri;
                            coverUrl = groupArray.get(groupIndex).episodes.get(i).coverUrl;
                            rating = groupArray.get(groupIndex).episodes.get(i).rating;

                            try {
                                if (Xtv.customTitleList != null && i <= Xtv.customTitleList.size()) {


                                    if (!Xtv.customTitleList.get(i).url.isEmpty()) {
                                        customUrl = Xtv.customTitleList.get(i).url;
                                    }
                                    if (!Xtv.customTitleList.get(i).title.isEmpty()) {
                                        customTitle = Xtv.customTitleList.get(i).title;
                                    }
                                    if (!Xtv.customTitleList.get(i).description.isEmpty()) {
                                        customTitle2 = Xtv.customTitleList.get(i).description;
                                    }

                                    if (!Xtv.customTitleList.get(i).version.isEmpty()) {
                                        episodeDuration = Xtv.customTitleList.get(i).version;
                                    }
                                    if (!Xtv.customTitleList.get(i).version2.isEmpty()) {
                                        coverUrl = Xtv.customTitleList.get(i).version2;
                                    }
                                    if (!Xtv.customTitleList.get(i).url2.isEmpty()) {
                                        rating = Xtv.customTitleList.get(i).url2;
                                    }
                                }
                            } catch (Exception e) {
                            }
                            final Episode episodeFi = new Episode(customUrl, episodeUri, coverUrl, seasonName,
                                    "", (String[]) null, ((TvSeriesActivity) c).episodeCount, "",
                                    "", rating, "", ((TvSeriesActivity) c).runtime, customTitle, customTitle2, episodeDuration);
                            episodes.add(episodeFi);

                        }
                        ChannelGroup2 group3 = TvSeriesActivity.findOrCreateGroup(Xtv.currentStreamId, dataSources);
                        group3.episodes.addAll(episodes);
                        episodes.clear();
                        handler2.sendEmptyMessage(4);



                    } catch (Exception e) {
                        handler2.sendEmptyMessage(6);
                    }

                } else if (!Xtv.androidRelease.equals("5.1.1")&& !Xtv.androidRelease.equals("5.6.1")) {
                    ((TvSeriesActivity) c).handler.sendEmptyMessage(7);
                    try {
                        Xtv.dataSources.add(new ChannelGroup2(Xtv.currentStreamId));
                        int max = MenuMainActivity.xtv.loadChannelPage(1);
                        int totalPages = max / 14;
                        int p2 = max % 14;
                        if (p2 != 0) {
                            totalPages++;
                        }
                        if (totalPages > 1) {
                            MenuMainActivity.xtv.loadChannelPage(totalPages);
                        }
                        if (totalPages > 2) {
                            MenuMainActivity.xtv.loadChannelPage(totalPages - 1);
                        }
                        if (p2 == 0) {
                            p2 = (totalPages - 1) - (Xtv.currentPosition / 14);
                        } else if (Xtv.currentPosition < p2) {
                            p2 = totalPages - 1;
                        } else {
                            p2 = (totalPages - 2) - ((Xtv.currentPosition - p2) / 14);
                        }

                        if (p2 != 0 && p2 != totalPages - 1 && p2 != totalPages - 2) {
                            MenuMainActivity.xtv.loadChannelPage(p2 + 1);
                        }
                        try {
                            if (!((TvSeriesActivity) c).covers[((TvSeriesActivity) c).totalPages].equals(max + "  Episodes   ")) {
                                ((TvSeriesActivity) c).covers[((TvSeriesActivity) c).totalPages] = max + "  Episodes   ";
                                ((TvSeriesActivity) c).handler.sendEmptyMessage(11);
                            }
                        } catch (Exception e) {
                        }
                        ((TvSeriesActivity) c).handler.sendEmptyMessage(4);
                    } catch (Exception e) {
                        if (((TvSeriesActivity) c).errorDialog != null) {
                            ((TvSeriesActivity) c).errorDialog.dismiss();
                        }
                    }
                    if (((TvSeriesActivity) c).errorDialog != null) {
                        ((TvSeriesActivity) c).errorDialog.dismiss();
                    }
                } else {
                    try {
                        String[] seriesArr = ((TvSeriesActivity) c).getIntent().getStringArrayExtra("seriesArr");
                        String seasonNum = ((TvSeriesActivity) c).getIntent().getStringExtra("movie_id");
                        ArrayList episodes = (ArrayList) b;
                        TvSeriesActivity.loadEpisodes(((TvSeriesActivity) c), episodes, seriesArr, seasonNum);
                        Xtv.dataSources = episodes;
                        try {
                            if (!((TvSeriesActivity) c).covers[((TvSeriesActivity) c).totalPages].equals(((TvSeriesActivity) c).episodeCount + "  Episodes   ")) {
                                ((TvSeriesActivity) c).covers[((TvSeriesActivity) c).totalPages] = ((TvSeriesActivity) c).episodeCount + "  Episodes   ";
                                ((TvSeriesActivity) c).handler.sendEmptyMessage(11);
                            }
                        } catch (Exception e2) {
                        }

                        ((TvSeriesActivity) c).handler.sendEmptyMessage(4);
                    } catch (Exception e) {
                    }
                }
                return;
            default:
                synchronized (((HttpClientHelper) this.c)) {
                    ((ConditionVariable) b).open();

                    HttpClientHelper.initialize(((HttpClientHelper) this.c));
                    ((HttpClientHelper) this.c).listener.getClass();
                }
                return;
            case 1:
                try {
                    String link = (String) b;
                    URL url = new URL(link);
                    HttpURLConnection con = (HttpURLConnection) url.openConnection();
                    con.setRequestProperty("User-Agent", Xtv.ffmpegUserAgent);
                    con.setRequestProperty("Accept-Encoding", "identity");
                    con.setInstanceFollowRedirects(false);
                    con.connect();
                    int responseCode = con.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_MOVED_PERM) {  // Check for HTTP Redirect
                        b = con.getHeaderField("Location");
                    }
                    con.disconnect();
                } catch (Exception e) {
                }

                Uri movieUri = null;
                try {
                    Log.e("xtv", "test Uri.parse  link " + (String) b);
                    movieUri = Uri.parse((String) b);
                } catch (Exception pe) {
                    Log.e("xtv", "test Uri.parse  link error " + (String) b);
                }
                if (Xtv.playerChoice == 0) {
                    ((PlayerViewActivity) c).startActivityForResult(new Intent(((PlayerViewActivity) c), PlayerActivity.class)
                            .setData(movieUri)
                            .setAction("com.google.android.exoplayer.demo.action.VIEW")
                            .putExtra("prgname", ((PlayerViewActivity) c).programName)
                            .putExtra("logoPostion", ((PlayerViewActivity) c).logoPosition)
                            .putExtra("dspt", ((PlayerViewActivity) c).description)
                            .putExtra("logo", ((PlayerViewActivity) c).logo)
                            .putExtra("imdb_id", ((PlayerViewActivity) c).imdbId)
                            .putExtra("tmdb_id", ((PlayerViewActivity) c).tmdbId)
                            .putExtra("isSeasonOrMovie", false), 40);
                } else if (Xtv.playerChoice == 1) {
                    ((PlayerViewActivity) c).startActivityForResult(new Intent(((PlayerViewActivity) c), VlcMainActivity.class)
                                    .setData(movieUri)
                                    .putExtra("prgname", ((PlayerViewActivity) c).programName)
                                    .putExtra("logoPostion", ((PlayerViewActivity) c).logoPosition)
                                    .putExtra("dspt", ((PlayerViewActivity) c).description)
                                    .putExtra("logo", ((PlayerViewActivity) c).logo)
                                    .putExtra("imdb_id", ((PlayerViewActivity) c).imdbId)
                                    .putExtra("tmdb_id", ((PlayerViewActivity) c).tmdbId)
                                    .putExtra("isSeasonOrMovie", false), 40);
                }
                return;

        }
    }


    private void a() {
        try {
            String link = (String) b;
            URL url = new URL(link);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setRequestProperty("User-Agent", Xtv.ffmpegUserAgent);
            con.setRequestProperty("Accept-Encoding", "identity");
            con.setInstanceFollowRedirects(false);
            con.connect();
            int responseCode = con.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_MOVED_PERM) {  // Check for HTTP Redirect
                b = con.getHeaderField("Location");
            }
            con.disconnect();
        } catch (Exception e) {
        }

        Uri movieUri = Uri.parse((String) b);
        Log.e("xtv", "test Uri.parse  episode link " + (String) b); // the episode's stream, as mode 1 logs a movie's
        TvSeriesActivity ft = ((TvSeriesActivity) c);

        int logoPostion = ft.getIntent().getIntExtra("logoPostion", 0);
        String prgname = ft.getIntent().getStringExtra("prgname");
        String dspt = ft.getIntent().getStringExtra("dspt");
        String headText = ft.getIntent().getStringExtra("logoLink");
        String date = ft.getIntent().getStringExtra("date");
        if (Xtv.playerChoice == 0) {
            ft.startActivityForResult(new Intent(ft, PlayerActivity.class)
                            .setData(movieUri)
                            .setAction("com.google.android.exoplayer.demo.action.VIEW")
                            .putExtra("logoLink", headText)
                            .putExtra("date", date)

                            .putExtra("prgname", prgname)
                            .putExtra("logoPostion", logoPostion)
                            .putExtra("dspt", dspt)
                            .putExtra("isSeasonOrMovie", true)
                    , 50);
        } else if (Xtv.playerChoice == 1) {
            ft.startActivityForResult(new Intent(ft, VlcMainActivity.class)
                            .setData(movieUri)
                            .putExtra("logoLink", headText)
                            .putExtra("date", date)

                            .putExtra("prgname", prgname)
                            .putExtra("logoPostion", logoPostion)
                            .putExtra("dspt", dspt)

                            .putExtra("isSeasonOrMovie", true), 50);
        }
    }
}
