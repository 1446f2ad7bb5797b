/*
 * Handles clicks on the buttons of a media details screen. The action number given to the
 * constructor picks the behaviour: 0 opens a full-screen details dialog, 1 to 4 start playback or
 * open the series screen, and any other number refreshes the server list. Every branch reads
 * fields of the PlayerViewActivity passed in, including the lists MovieDataLoader fills. The
 * playback branches also set static Xtv flags (isSameEpisode, isPlaybackStarted,
 * currentSeriesName) before leaving the screen. Most steps sit in their own try block, so a
 * missing value leaves only that part of the dialog or intent unfilled.
 */
package app.details;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.vlc.menu.DismissClickListener;

import com.squareup.picasso.r;
import app.tv.ui.ItemData;
import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.vod.PlayerViewActivity;
import com.tv.xtreamonline.vod.TvSeriesActivity;

import log.TimeUtils;

import java.util.ArrayList;

public final class ActionClickListener implements View.OnClickListener
{
    /**
     * Selects the branch in onClick; it is fixed at construction, so one listener instance always
     * does the same thing.
     */
    public final int action;
    public final PlayerViewActivity activity;

    public ActionClickListener(PlayerViewActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        PlayerViewActivity activity = this.activity;
        switch (action)
        {
            case 0:
                int defaultState = PlayerViewActivity.DEFAULT_STATE;
                activity.getClass();

                @SuppressWarnings("deprecation")
                final AlertDialog alertDialog = new AlertDialog.Builder(activity, 2131820778).create();
                LayoutInflater inflater = LayoutInflater.from(activity);
                @SuppressLint("InflateParams") final View dialogLayout = inflater.inflate(R.layout.dialog_layout, null);
                alertDialog.show();

                ImageView movieImage = (ImageView) dialogLayout.findViewById(R.id.tvTitleLogo);
                TextView movieTitle = (TextView) dialogLayout.findViewById(R.id.tvTitle);

                TextView tvDate = (TextView) dialogLayout.findViewById(R.id.tvDate);
                TextView tvGenre = (TextView) dialogLayout.findViewById(R.id.tvGenre);
                TextView tvRating = (TextView) dialogLayout.findViewById(R.id.tvRating);
                TextView tvTimes = (TextView) dialogLayout.findViewById(R.id.tvTimes);
                TextView tvDesp = (TextView) dialogLayout.findViewById(R.id.tvDesp);

                TextView tvPg = (TextView) dialogLayout.findViewById(R.id.tvPg);

                TextView tvLastModified = (TextView) dialogLayout.findViewById(R.id.tvLastModified);

                ImageView ivLogo = (ImageView) dialogLayout.findViewById(R.id.ivLogo);
                ImageView ivBackdrop = (ImageView) dialogLayout.findViewById(R.id.ivBackdrop);

                LinearLayout llgenre = (LinearLayout) dialogLayout.findViewById(R.id.llDate);
                Button dimissButton = (Button) dialogLayout.findViewById(R.id.btnDismiss);

                // Dismissal is handed to a DismissClickListener that holds this dialog.
                dimissButton.setOnClickListener(new DismissClickListener(alertDialog, 6));

                // Theme indexes 0 and 1 get the black button selector; every other index gets the
                // white one.
                if (Xtv.themeIndex == 0 || Xtv.themeIndex == 1) {
                    dimissButton.setBackgroundResource(R.drawable.black_button_selecter);
                } else {
                    dimissButton.setBackgroundResource(R.drawable.white_button_selecter);
                }


                try {
                    // The title logo is the first entry of extraItems, which MovieDataLoader
                    // orders with UI-language logos in front. An empty URL shows the text title
                    // instead. An empty list makes get(0) throw, the trace is printed, and both
                    // views keep their inflated visibility.
                    String b2 = ((LogoEntry) activity.extraItems.get(0)).logoUrl;
                    if (!TextUtils.isEmpty(b2)) {
                        movieImage.setVisibility(View.VISIBLE);
                        movieTitle.setVisibility(View.GONE);
                        ViewHelper.ImageLoader.loadLogo(movieImage, b2);
                    } else {
                        movieImage.setVisibility(View.GONE);
                        movieTitle.setVisibility(View.VISIBLE);
                    }

                }catch (Exception e){e.printStackTrace();}


                try {

                    movieTitle.setText(activity.programName);
                    tvGenre.setText(activity.genre);
                    tvDesp.setText(activity.description);
                }catch (Exception e){}
                try {
                    // The date row is hidden for a null or empty release date; the text is still
                    // set either way.
                    if (activity.releaseDate == null || activity.releaseDate.isEmpty()){
                        llgenre.setVisibility(View.GONE);
                    }else {
                        llgenre.setVisibility(View.VISIBLE);
                    }
                    tvDate.setText(activity.releaseDate);}catch (Exception e){}
                try {
                    String str = activity.rating;
                    tvRating.setText(str);}catch (Exception e){}
                try {
                    // activity.times is overwritten with the formatted duration, so later readers
                    // of that field see the formatted text rather than the raw value.
                    String str2 = TimeUtils.formatDuration(activity.times);
                    activity.times = str2;
                    if (str2.isEmpty()) {
                        activity.times = "";
                    }
                    tvTimes.setText(activity.times);}catch (Exception e){}
                try {

                    // Badge choice: a tmdbId shows stb_logo; without one, a non-empty rating shows
                    // stb_logo_other; with neither, the badge is hidden.
                    if (activity.tmdbId == null || activity.tmdbId.isEmpty()){
                        if (activity.rating == null || activity.rating.isEmpty()){
                            ivLogo.setVisibility(View.GONE);
                        }else {
                            ivLogo.setVisibility(View.VISIBLE);
                            ivLogo.setImageDrawable(activity.getDrawable(R.drawable.stb_logo_other));}
                    }else {
                        ivLogo.setVisibility(View.VISIBLE);
                        ivLogo.setImageDrawable(activity.getDrawable(R.drawable.stb_logo));
                    }

                    // pg is used only when a tmdbId is present and pg is non-empty, otherwise age,
                    // otherwise a bare plus sign. Each value is padded with two spaces per side,
                    // so pg "12" shows as "  12  ".
                    if (activity.tmdbId == null || activity.tmdbId.isEmpty() || activity.pg.isEmpty()){
                        if (activity.age.isEmpty()){
                            String str3 = "  +  ";
                            tvPg.setText(str3); // age is empty
                        }else {
                            tvPg.setText("  "+activity.age+"  ");
                        }
                    }else {
                        tvPg.setText("  "+activity.pg+"  ");
                    }
                }catch (Exception e){}

                ArrayList<ItemData> itemData = activity.mediaItems;
                try {
                    // The backdrop is the first mediaItems image when MovieDataLoader found any,
                    // otherwise the launching intent's backdropPath extra. The choice is stored on
                    // the activity for the next block to read.
                    if (itemData.size() > 0) {
                        activity.backdropPath = itemData.get(0).imageUrl;
                    } else {
                        activity.backdropPath = activity.getIntent().getStringExtra("backdropPath");
                    }
                    if (!TextUtils.isEmpty( activity.backdropPath)) {
                        ViewHelper.ImageLoader.loadBackdrop(ivBackdrop, activity.backdropPath);
                    }
                }catch (Exception e){}

                try {
                    // An empty backdrop path falls back to the placeholder drawable.
                    if (TextUtils.isEmpty(activity.backdropPath)) {
                        ivBackdrop.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.placeholder_image));
                    } else {
                        ViewHelper.ImageLoader.loadBackdrop(ivBackdrop, activity.backdropPath);
                    }
                }catch (Exception e){}
                String f4 = TimeUtils.formatDate(activity.lastModified);
                // The line reads as the localized last_modified label, a colon and the formatted
                // date; a null or empty value leaves it blank.
                if (activity.lastModified == null || activity.lastModified.isEmpty()){
                    tvLastModified.setText("");
                }else {
                    tvLastModified.setText(activity.getString(R.string.last_modified) +": "+f4);
                }

                // The inflated layout replaces the window content only after the dialog has been
                // created and shown, so the dialog's own content setup does not overwrite it.
                alertDialog.getWindow().setContentView(dialogLayout);
                WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
                // -1 is MATCH_PARENT, so the dialog fills the screen in both directions.
                layoutParams.width = -1;
                layoutParams.height = -1;
                // applyAttributes pushes the params to the dialog, and the view it returns gets
                // zero padding on all sides.
                ViewHelper.DialogUtils.applyAttributes(alertDialog, layoutParams).setPadding(0, 0, 0, 0);
                alertDialog.show();
                return;
            case 1:
                int defaultState1 = PlayerViewActivity.DEFAULT_STATE;
                activity.getClass();
                // For a series (isSeasonOrMovie true) this opens TvSeriesActivity; otherwise it
                // starts playback of playLink. Unlike action 2, isSameEpisode is set to true on
                // both paths.
                Xtv.isSameEpisode = true;
                boolean z = activity.isSeasonOrMovie;
                Xtv.isPlaybackStarted = z;
                Xtv.currentSeriesName = activity.programName;
                try {
                    if (z) {
                        Intent intent2 = new Intent(activity, TvSeriesActivity.class);
                        // movie_id, categoryId and seriesArr are added only when
                        // Xtv.androidRelease is exactly "5.1.1" or "5.6.1"; any other value leaves
                        // them out.
                        if (Xtv.androidRelease.equals("5.1.1") || Xtv.androidRelease.equals("5.6.1")) {
                            intent2.putExtra("movie_id", activity.movieId);
                            intent2.putExtra("categoryId", activity.categoryId);
                            intent2.putExtra("seriesArr", activity.seriesArray);
                        }

                        // Extra keys are plain strings matched by whatever reads this intent,
                        // spelling logoPostion included, so renaming one side alone breaks the
                        // hand-off.
                        intent2.putExtra("prgname", activity.programName);
                        intent2.putExtra("logoPostion", activity.logoPosition);
                        intent2.putExtra("dspt", activity.description);
                        intent2.putExtra("videoName", activity.programName);
                        intent2.putExtra("logoLink", activity.logo);
                        intent2.putExtra("date", activity.releaseDate);
                        intent2.putExtra("genre", activity.genre);

                        intent2.putExtra("tmdbId", activity.tmdbId);
                        intent2.putExtra("pg", activity.pg);
                        try {
                            // An empty extraItems list throws here and is swallowed, so the
                            // titleLogo extra is simply left out.
                            intent2.putExtra("titleLogo", ((LogoEntry) activity.extraItems.get(0)).logoUrl);
                        } catch (Exception ex) {
                        }
                        // Request code 70 identifies this launch when its result comes back to the
                        // activity.
                        activity.startActivityForResult(intent2, 70);
                    } else {
                        (new r(activity, activity.playLink, 1)).start();
                    }
                } catch (Exception e) {}
                return;
            case 2:
                // This differs from action 1. For a series it also resets Xtv.lastWatchedTime to 0
                // and sets the flags only on that path. For a movie, isSameEpisode becomes false
                // and isPlaybackStarted is left as it was.
                Xtv.currentSeriesName = activity.programName;
                boolean z2 = activity.isSeasonOrMovie;
                try {
                    if (z2) {
                        Xtv.isPlaybackStarted = z2;
                        Xtv.lastWatchedTime = 0;
                        Xtv.isSameEpisode = true;
                        Intent intent3 = new Intent(activity, TvSeriesActivity.class);
                        if (Xtv.androidRelease.equals("5.1.1") || Xtv.androidRelease.equals("5.6.1")) {
                            intent3.putExtra("movie_id", activity.movieId);
                            intent3.putExtra("categoryId", activity.categoryId);
                            intent3.putExtra("seriesArr", activity.seriesArray);
                        }

                        intent3.putExtra("prgname", activity.programName);
                        intent3.putExtra("logoPostion", activity.logoPosition);
                        intent3.putExtra("dspt", activity.description);
                        intent3.putExtra("videoName", activity.programName);
                        intent3.putExtra("logoLink", activity.logo);
                        intent3.putExtra("date", activity.releaseDate);
                        intent3.putExtra("genre", activity.genre);

                        intent3.putExtra("tmdbId", activity.tmdbId);
                        intent3.putExtra("pg", activity.pg);
                        try {
                            intent3.putExtra("titleLogo", ((LogoEntry) activity.extraItems.get(0)).logoUrl);
                        } catch (Exception ex) {
                        }
                        activity.startActivityForResult(intent3, 70);
                        return;
                    }
                    Xtv.isSameEpisode = false;
                    (new r(activity, activity.playLink, 1)).start();
                } catch (Exception e) {}
                return;
            // Always plays playLink directly, whatever isSeasonOrMovie is, with isSameEpisode set
            // to false.
            case 3:
                int defaultState2 = PlayerViewActivity.DEFAULT_STATE;
                activity.getClass();

                try {
                    Xtv.isSameEpisode = false;
                    boolean z3 = activity.isSeasonOrMovie;
                    Xtv.isPlaybackStarted = z3;
                    Xtv.currentSeriesName = activity.programName;
                    new r(activity, activity.playLink, 1).start();
                } catch (Exception e) {
                }
                return;
            // Always opens TvSeriesActivity, whatever isSeasonOrMovie is, with isSameEpisode set
            // to false and the same extras as actions 1 and 2.
            case 4:
                int defaultState3 = PlayerViewActivity.DEFAULT_STATE;
                activity.getClass();

                try {
                    Xtv.isSameEpisode = false;
                    boolean z4 = activity.isSeasonOrMovie;
                    Xtv.isPlaybackStarted = z4;
                    Xtv.currentSeriesName = activity.programName;
                    Intent intent4 = new Intent(activity, TvSeriesActivity.class);
                    if (Xtv.androidRelease.equals("5.1.1") || Xtv.androidRelease.equals("5.6.1")) {
                        intent4.putExtra("movie_id", activity.movieId);
                        intent4.putExtra("categoryId", activity.categoryId);
                        intent4.putExtra("seriesArr", activity.seriesArray);
                    }

                    intent4.putExtra("prgname", activity.programName);
                    intent4.putExtra("logoPostion", activity.logoPosition);
                    intent4.putExtra("dspt", activity.description);
                    intent4.putExtra("videoName", activity.programName);
                    intent4.putExtra("logoLink", activity.logo);
                    intent4.putExtra("date", activity.releaseDate);
                    intent4.putExtra("genre", activity.genre);

                    intent4.putExtra("tmdbId", activity.tmdbId);
                    intent4.putExtra("pg", activity.pg);
                    try {
                        intent4.putExtra("titleLogo", ((LogoEntry) activity.extraItems.get(0)).logoUrl);
                    } catch (Exception ex) {
                    }
                    activity.startActivityForResult(intent4, 70);
                } catch (Exception e2) {
                }
                return;
            // Any action number other than 0 to 4 refreshes the server list; a failure there is
            // ignored.
            default:
                int defaultState4 = PlayerViewActivity.DEFAULT_STATE;
                activity.getClass();
                try {
                    activity.updateServerList();
                } catch (Exception e3) {
                }
        }
    }
}
