/*
 * Runs one background job for MenuMainActivity, chosen by taskType in run(): it either loads
 * programme-guide (EPG) data for a channel, or fills in details for the selected movie or episode
 * and then opens or refreshes the screen. The detail paths share one shape. They pick an item from
 * one of the activity's lists, sometimes build a playable link with createVodLink, and get a TMDB
 * id from the item or from fetchVodInfo's "info" object. They then make two TMDB requests
 * (localized details, then images and releases), fill a logo list, choose a certification, and
 * fall back to provider fields. Finally they copy each non-empty value onto the item. Results go
 * into static fields of MenuMainActivity and fields of the activity. Most failures are caught and
 * ignored, so a step that throws leaves earlier values in place.
 */
package com.tv.xtreamonline.activitys;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.tv.xtreamonline.Xtv;

import com.tv.xtreamonline.activitys.ChannelItem;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds one request (host activity, two indices and a task type) and runs it once. In most paths
 * groupIndex and itemIndex are copied at the start. playStream reads itemIndex in place because it
 * may lower it first.
 */
public final class MenuLoadTask implements Runnable
{
    /**
     * Host whose lists, handlers, dialogs and flags each task reads and writes; the static lists
     * used here also live on its class.
     */
    public final MenuMainActivity activity;
    /**
     * Meaning depends on the task. In playStream and loadVodInfo it selects a branch (0 or 1; any
     * other value skips the branch bodies). In the detail loaders it indexes the outer list. In
     * EPG cases 0 to 3 and 10 it is the item index inside a category.
     */
    public final int groupIndex;
    /**
     * Not final because playStream clamps it to the last valid index before reusing it for the
     * TMDB lookup and the writes back onto the item.
     */
    public int itemIndex;
    /**
     * Chooses the case in run(): 0 to 13 have their own cases, and every other value, negative
     * ones included, falls to the default archive-EPG load.
     */
    public final int taskType;

    /**
     * Only stores the arguments; nothing is checked here, so out-of-range indices surface later as
     * caught exceptions inside run().
     */
    public MenuLoadTask(MenuMainActivity activity, int groupIndex, int itemIndex, int taskType) {
        this.taskType = taskType;
        this.activity = activity;
        this.groupIndex = groupIndex;
        this.itemIndex = itemIndex;
    }

    /**
     * Branch 0 works on activity.categories at activity.selectedIndex, branch 1 on the static
     * currentItems list. Each sets selectedMovie and its link, copies TMDB data onto the item, and
     * posts message 126 or 148. The activity's isScrolling is set to true at the end in every
     * case.
     */
    private void playStream() {
        // Resolve the selected item and obtain a playable Uri
        boolean selected = true;
        // With groupIndex 0 the item comes from the category the activity has selected, and
        // itemIndex is checked against that category's size.
        if (groupIndex == 0) {
            try {
                // Reads the size of the selected category before any lookup so the index can be
                // pulled back into range.
                int itemCount = ((ChannelGroup) activity.categories.get(activity.selectedIndex)).items.size();
                // Example: a category of 5 items and itemIndex 7 gives itemIndex 4. An empty
                // category gives -1, so the get below throws and selected becomes false.
                if (itemIndex >= itemCount) {
                    itemIndex = itemCount - 1; // fallback to last valid item
                }
                // Published in the static selectedMovie so other parts of MenuMainActivity can
                // read the chosen item.
                MenuMainActivity.selectedMovie = (ChannelItem) ((ChannelGroup) activity.categories.get(activity.selectedIndex)).items.get(itemIndex);
            } catch (Exception ignored) {
                // A false flag skips link creation, leaving selectedMovie and currentUri as they
                // were before this task.
                selected = false;
            }
        } else if (groupIndex == 1) {
            try {
                // Branch 1 does no clamping, so an out-of-range itemIndex throws here and only
                // clears the flag.
                MenuMainActivity.selectedMovie = MenuMainActivity.currentItems.get(itemIndex);
            } catch (Exception ignored) {
                // Same effect as branch 0: the TMDB part below still runs, but no new link is
                // made.
                selected = false;
            }
        }

        // Link building runs only when an item was resolved above.
        if (selected) {
            try {
                // The item's url text is parsed first; createVodLink then turns it into the Uri
                // stored on both the item and the activity.
                Uri uri = Uri.parse(MenuMainActivity.selectedMovie.url);
                // linkUri lives on the item so later paths, such as loadVodInfo's setReplayUri
                // call, can reuse it without building it again.
                MenuMainActivity.selectedMovie.linkUri = MenuMainActivity.createVodLink(activity, uri);
                activity.currentUri = MenuMainActivity.selectedMovie.linkUri;
                // The flag is cleared only when the link was built; if parsing or createVodLink
                // throws, it is left unchanged.
                Xtv.isSearching = false;
            } catch (Exception ignored) {
            }
        }

        // Each accumulator starts empty, and the store step below writes a field only if its value
        // is non-empty. Anything not found therefore keeps the item's earlier value.
        String descriptionText = "", backdropPaths = "", dateReleased = "", voteAverage = "", untranslatedRatingField = "";

        // The enrichment is repeated per branch because each branch locates its item in a
        // different list.
        if (groupIndex == 0) {
            try {
                // An empty category list shows a long toast and skips all lookups; message 126 is
                // still sent below.
                if (activity.categories.size() == 0) {
                    Toast.makeText(activity.parentActivity, "****** no program ******", Toast.LENGTH_LONG).show();
                } else {
                    // Uses itemIndex after the clamp above, so this reads the same item that
                    // selectedMovie points to.
                    String tmdbId = ((ChannelItem) ((ChannelGroup) activity.categories.get(activity.selectedIndex)).items.get(itemIndex)).tmdbId;
                    // Without a TMDB id no request is made and no field is written, but the
                    // handler message is still posted.
                    if (tmdbId != null && !tmdbId.isEmpty()) {
                        String strData = "", appendToResponse = "";
                        // The full locale tag is used for the first request; only its first two
                        // characters are used for the matching further down.
                        String language = Xtv.getLocaleTag(MenuMainActivity.xtv.getLanguage());
                        // appendToResponse is still empty here, so the URL ends with the language
                        // parameter and the TMDB text fields come back localized.
                        String url = "https://api.themoviedb.org/3/movie/" + tmdbId + "?api_key=" + Xtv.apiKey + "&language=" + language + appendToResponse;
                        try {
                            // A failed request leaves strData empty, which skips the parse below
                            // without an exception.
                            strData = Xtv.httpGet(url, Xtv.userAgent, Xtv.deviceInfo, "", Xtv.cookieHeader);
                        } catch (Exception ignored) {
                        }

                        // Only a non-empty response is parsed; the result is otherwise discarded.
                        if (!strData.isEmpty()) {
                            try {
                                // Parse order matters: getString throws on the first missing key,
                                // so later keys stay empty. Example: a body with backdrop_path and
                                // release_date but no overview keeps the first two values and
                                // leaves overview and vote empty.
                                JSONObject json = new JSONObject(strData);
                                // The relative backdrop path from TMDB is joined to a fixed w1280
                                // image base to form a full URL.
                                backdropPaths = "https://image.tmdb.org/t/p/w1280" + json.getString("backdrop_path");
                                dateReleased = json.getString("release_date");
                                descriptionText = json.getString("overview");
                                // vote_average is numeric in the JSON; org.json's getString turns
                                // it into text, so rating holds something like "7.4".
                                voteAverage = json.getString("vote_average");
                            } catch (Exception ignored) {
                            }
                        }

                        try {
                            // Cleared before the second request, so a failed request leaves no
                            // logos from a previously viewed title.
                            activity.backdropList.clear();
                            // Cuts the tag to its language code, e.g. "de-DE" to "de". A tag
                            // shorter than two characters throws here, leaving the list empty and
                            // the certification unset.
                            language = language.substring(0, 2);
                            // The second request omits the language parameter so logos in every
                            // language come back, along with the releases block.
                            appendToResponse = "?api_key=" + Xtv.apiKey + "&append_to_response=images,releases";
                            String strLogo = "https://api.themoviedb.org/3/movie/" + tmdbId + appendToResponse;
                            // A network failure here is not caught locally; it ends this whole
                            // block, keeping the first request's values.
                            strData = Xtv.httpGet(strLogo, Xtv.userAgent, Xtv.deviceInfo, "", Xtv.cookieHeader);
                            if (!strData.isEmpty()) {
                                JSONObject json = new JSONObject(strData);
                                // Throws if the body has no images.logos array, which also skips
                                // the certification scan below.
                                JSONArray logos = json.getJSONObject("images").getJSONArray("logos");
                                for (int i = 0; i < logos.length(); i++) {
                                    // getDouble throws when a logo lacks a numeric aspect_ratio,
                                    // ending the loop and the certification scan with only the
                                    // logos added so far.
                                    double aspectRatio = logos.getJSONObject(i).getDouble("aspect_ratio");
                                    String twoDigitIsoName = logos.getJSONObject(i).getString("iso_639_1");
                                    String imgPath = "https://image.tmdb.org/t/p/original" + logos.getJSONObject(i).getString("file_path");
                                    // SVG files are skipped. Logos in the user's language go to
                                    // the front and English ones to the back. Example for "fr"
                                    // with logos [en A, fr B, fr C, en D]: the list becomes [C, B,
                                    // A, D], so user-language logos appear in reverse order.
                                    if (twoDigitIsoName.equals(language) && !imgPath.endsWith(".svg")) {
                                        // Inserting at index 0 keeps user-language logos ahead of
                                        // every English one, whatever order TMDB returns them in.
                                        activity.backdropList.add(0, new StringHolder(imgPath));
                                    }
                                    else if (twoDigitIsoName.equals("en") && !imgPath.endsWith(".svg")) {
                                        // English logos are added only when the language does not
                                        // match, so with language "en" the first branch takes them
                                        // all.
                                        activity.backdropList.add(new StringHolder(imgPath));
                                    }
                                }
                                // Reads the per-country release entries that carry age
                                // certifications.
                                JSONArray releases = json.getJSONObject("releases").getJSONArray("countries");
                                for (int i = 0; i < releases.length(); i++) {
                                    String twoDigitIsoName = releases.getJSONObject(i).getString("iso_3166_1");
                                    String strCertification = releases.getJSONObject(i).getString("certification");
                                    // && binds tighter than ||, so a country matches if it equals
                                    // the language code ignoring case, or if the language is "en"
                                    // and the country is US. Example "en" with [GB "12", US
                                    // "PG-13"] gives "PG-13"; "de" with [US "R", DE "16"] gives
                                    // "16".
                                    if (twoDigitIsoName.equalsIgnoreCase(language) || language.equalsIgnoreCase("en") && twoDigitIsoName.equalsIgnoreCase("US")) {
                                        // Only a matching entry sets the value and the loop stops
                                        // at the first match. With no match the value stays empty
                                        // and pg is not touched.
                                        untranslatedRatingField = strCertification;
                                        break;
                                    }
                                }
                            }
                        } catch (Exception ignored) {}

                        // Store
                        if (tmdbId != null && !tmdbId.isEmpty()) {
                            ((ChannelItem) ((ChannelGroup) activity.categories.get(activity.selectedIndex)).items.get(itemIndex)).tmdbId = tmdbId;
                        }
                        // Each write below looks the item up again by selectedIndex and itemIndex
                        // and overwrites one field only when a value was found.
                        if (!descriptionText.isEmpty()) {
                            ((ChannelItem) ((ChannelGroup) activity.categories.get(activity.selectedIndex)).items.get(itemIndex)).plot = descriptionText;
                        }
                        // backdropUrl is set only when the first request parsed as far as
                        // backdrop_path.
                        if (!backdropPaths.isEmpty()) {
                            ((ChannelItem) ((ChannelGroup) activity.categories.get(activity.selectedIndex)).items.get(itemIndex)).backdropUrl = backdropPaths;
                        }
                        if (!dateReleased.isEmpty()) {
                            ((ChannelItem) ((ChannelGroup) activity.categories.get(activity.selectedIndex)).items.get(itemIndex)).releaseDate = dateReleased;
                        }
                        if (!voteAverage.isEmpty()) {
                            ((ChannelItem) ((ChannelGroup) activity.categories.get(activity.selectedIndex)).items.get(itemIndex)).rating = voteAverage;
                        }
                        // An empty certification from a matching country is not stored, so pg
                        // keeps its earlier value.
                        if (!untranslatedRatingField.isEmpty()) {
                            ((ChannelItem) ((ChannelGroup) activity.categories.get(activity.selectedIndex)).items.get(itemIndex)).pg = untranslatedRatingField;
                        }
                    }
                }
            } catch (Exception ignored) {
            }
            // Sent after the try, so the UI is told to refresh even after an empty list, a missing
            // id or any caught failure.
            activity.uiHandler.sendEmptyMessage(126);
        } else if (groupIndex == 1) {
            // Branch 1 does the same enrichment on currentItems and also closes dialog2.
            try {
                // Checking the static currentItems list, not the categories, decides whether the
                // toast is shown.
                if (MenuMainActivity.currentItems.size() == 0) {
                    Toast.makeText(activity.parentActivity, "****** no program ******", Toast.LENGTH_LONG).show();
                } else {
                    // Reads the id from the item selectedMovie was taken from, by the same
                    // unclamped index.
                    String tmdbId = MenuMainActivity.currentItems.get(itemIndex).tmdbId;
                    if (tmdbId != null && !tmdbId.isEmpty()) {
                        String strData = "", appendToResponse = "";
                        String language = Xtv.getLocaleTag(MenuMainActivity.xtv.getLanguage());
                        // Same localized details request as in branch 0; appendToResponse is empty
                        // at this point.
                        String url = "https://api.themoviedb.org/3/movie/" + tmdbId + "?api_key=" + Xtv.apiKey + "&language=" + language + appendToResponse;
                        try {
                            strData = Xtv.httpGet(url, Xtv.userAgent, Xtv.deviceInfo, "", Xtv.cookieHeader);
                        } catch (Exception ignored) {
                        }

                        // Missing keys stop the parse at the first absent field, leaving the later
                        // fields empty.
                        if (!strData.isEmpty()) {
                            try {
                                JSONObject json = new JSONObject(strData);
                                backdropPaths = "https://image.tmdb.org/t/p/w1280" + json.getString("backdrop_path");
                                dateReleased = json.getString("release_date");
                                descriptionText = json.getString("overview");
                                voteAverage = json.getString("vote_average");
                            } catch (Exception ignored) {
                            }
                        }
                        try {
                            // The shared backdropList is cleared first, so a failed logo request
                            // leaves it empty.
                            activity.backdropList.clear();
                            language = language.substring(0, 2);
                            appendToResponse = "?api_key=" + Xtv.apiKey + "&append_to_response=images,releases";
                            String strLogo = "https://api.themoviedb.org/3/movie/" + tmdbId + appendToResponse;
                            strData = Xtv.httpGet(strLogo, Xtv.userAgent, Xtv.deviceInfo, "", Xtv.cookieHeader);
                            if (!strData.isEmpty()) {
                                JSONObject jsonImages = new JSONObject(strData);
                                // Parsed into a separate object; the structure read is the same as
                                // in branch 0.
                                JSONArray logos = jsonImages.getJSONObject("images").getJSONArray("logos");
                                for (int i = 0; i < logos.length(); i++) {
                                    double aspectRatio = logos.getJSONObject(i).getDouble("aspect_ratio");
                                    String twoDigitIsoName = logos.getJSONObject(i).getString("iso_639_1");
                                    String imgPath = "https://image.tmdb.org/t/p/original" + logos.getJSONObject(i).getString("file_path");
                                    // Same ordering rule: SVG skipped, user-language logos at the
                                    // front in reverse order, English ones at the back.
                                    if (twoDigitIsoName.equals(language) && !imgPath.endsWith(".svg")) {
                                        activity.backdropList.add(0, new StringHolder(imgPath));
                                    }
                                    else if (twoDigitIsoName.equals("en") && !imgPath.endsWith(".svg")) {
                                        activity.backdropList.add(new StringHolder(imgPath));
                                    }
                                }
                                JSONArray releases = jsonImages.getJSONObject("releases").getJSONArray("countries");
                                // Each entry's certification is stored tentatively and reset to
                                // empty when the country does not match. The loop ends holding
                                // either the first match or empty, the same result as branch 0.
                                for (int i = 0; i < releases.length(); i++) {
                                    String twoDigitIsoName = releases.getJSONObject(i).getString("iso_3166_1");
                                    // A missing certification key throws here, ending the scan
                                    // with whatever value the previous step left, which is empty.
                                    untranslatedRatingField = releases.getJSONObject(i).getString("certification");
                                    if (twoDigitIsoName.equalsIgnoreCase(language) || language.equalsIgnoreCase("en") && twoDigitIsoName.equalsIgnoreCase("US")) {
                                        break;
                                    }
                                    // Resetting after a non-match keeps a non-matching country's
                                    // certification from surviving once the loop ends.
                                    untranslatedRatingField = "";
                                }
                            }
                        } catch (Exception ignored) {
                        }

                        // Store
                        if (tmdbId != null && !tmdbId.isEmpty()) {
                            // Store steps index currentItems directly; a list changed since the
                            // lookup can throw here, skipping the remaining writes.
                            MenuMainActivity.currentItems.get(itemIndex).tmdbId = tmdbId;
                        }
                        // Only non-empty values overwrite, so a failed TMDB request keeps the
                        // item's old plot.
                        if (!descriptionText.isEmpty()) {
                            MenuMainActivity.currentItems.get(itemIndex).plot = descriptionText;
                        }
                        if (!backdropPaths.isEmpty()) {
                            MenuMainActivity.currentItems.get(itemIndex).backdropUrl = backdropPaths;
                        }
                        if (!dateReleased.isEmpty()) {
                            MenuMainActivity.currentItems.get(itemIndex).releaseDate = dateReleased;
                        }
                        if (!voteAverage.isEmpty()) {
                            MenuMainActivity.currentItems.get(itemIndex).rating = voteAverage;
                        }
                        if (!untranslatedRatingField.isEmpty()) {
                            MenuMainActivity.currentItems.get(itemIndex).pg = untranslatedRatingField;
                        }
                    }
                }
            } catch (Exception ignored) {
            }

            // Only branch 1 closes dialog2; branch 0 leaves any open dialog as it is.
            if (activity.dialog2 != null) {
                activity.dialog2.dismiss();
            }

            // Sent even when the list was empty or the lookup failed, so the screen always gets
            // the update request.
            activity.uiHandler.sendEmptyMessage(148);
        }

        // Set in every path through this method, including when neither branch matched.
        activity.isScrolling = true;

    }

    /**
     * Takes the item at selectedMovieGroups[groupIndex][itemIndex]. It builds the playable link
     * and copies TMDB details from the item's own id onto it. Then it always closes dialog2 and
     * calls openPlayer with the same indices, even if something failed.
     */
    private void loadMovieDetails() {
        // Indices are copied into locals so openPlayer below gets exactly the values used for the
        // lookup.
        int currentIdx = itemIndex;
        int groupIdx = groupIndex;

        try {
            // Resolve the selected item and its playable link
            MenuMainActivity.selectedMovie = MenuMainActivity.selectedMovieGroups.get(groupIdx).get(currentIdx);
            Uri uri = Uri.parse(MenuMainActivity.selectedMovie.url);
            // createVodLink turns the stored url into the Uri that the player gets through
            // activity.currentUri.
            Uri detailUri = MenuMainActivity.createVodLink(activity, uri);
            MenuMainActivity.selectedMovie.linkUri = detailUri;
            // The same Uri is kept on the item and on the activity so both stay in step.
            activity.currentUri = detailUri;
            Xtv.isSearching = false;

            // Reached only after the item lookup above has succeeded.
            if (MenuMainActivity.selectedMovieGroups.get(groupIdx).size() == 0) {
                Toast.makeText(activity.parentActivity, "****** no program ******", Toast.LENGTH_LONG).show();
            } else {
                // Fetch TMDB data for Movie
                String descriptionText = "";
                String backdropPaths = "";
                String dateReleased = "";
                String voteAverage = "";
                String untranslatedRatingField = "";

                String strData = "", appendToResponse = "";
                // The id comes from the item itself; unlike loadListDetails, no provider info
                // request is made.
                String tmdbId = MenuMainActivity.selectedMovieGroups.get(groupIdx).get(currentIdx).tmdbId;
                // A null or empty id skips both TMDB requests and all writes; the player still
                // opens.
                if (tmdbId != null && !tmdbId.isEmpty()) {
                    String language = Xtv.getLocaleTag(MenuMainActivity.xtv.getLanguage());
                    // appendToResponse is empty here, so this is the plain localized details
                    // request.
                    String url = "https://api.themoviedb.org/3/movie/" + tmdbId + "?api_key=" + Xtv.apiKey + "&language=" + language + appendToResponse;
                    try {
                        strData = Xtv.httpGet(url, Xtv.userAgent, Xtv.deviceInfo, "", Xtv.cookieHeader);
                    } catch (Exception ignored) {
                    }

                    // Parsing stops at the first missing key, so fields after it stay empty and
                    // are not stored.
                    if (!strData.isEmpty()) {
                        try {
                            JSONObject json = new JSONObject(strData);
                            backdropPaths = "https://image.tmdb.org/t/p/w1280" + json.getString("backdrop_path");
                            dateReleased = json.getString("release_date");
                            descriptionText = json.getString("overview");
                            voteAverage = json.getString("vote_average");
                        } catch (Exception ignored) {
                        }
                    }

                    try {
                        // Cleared before the request so only logos for this title remain
                        // afterwards.
                        activity.backdropList.clear();
                        // Reduces the tag to two letters, e.g. "en-US" to "en", for comparison
                        // with iso_639_1 codes and country codes.
                        language = language.substring(0, 2);
                        appendToResponse = "?api_key=" + Xtv.apiKey + "&append_to_response=images,releases";
                        String strLogo = "https://api.themoviedb.org/3/movie/" + tmdbId + appendToResponse;
                        strData = Xtv.httpGet(strLogo, Xtv.userAgent, Xtv.deviceInfo, "", Xtv.cookieHeader);
                        if (!strData.isEmpty()) {
                            JSONObject json = new JSONObject(strData);
                            // A body without images.logos throws and skips the certification scan
                            // too.
                            JSONArray logos = json.getJSONObject("images").getJSONArray("logos");
                            for (int i = 0; i < logos.length(); i++) {
                                double aspectRatio = logos.getJSONObject(i).getDouble("aspect_ratio");
                                String twoDigitIsoName = logos.getJSONObject(i).getString("iso_639_1");
                                String imgPath = "https://image.tmdb.org/t/p/original" + logos.getJSONObject(i).getString("file_path");
                                // User-language logos go to index 0 and English ones to the end;
                                // SVG paths are dropped in both cases.
                                if (twoDigitIsoName.equals(language) && !imgPath.endsWith(".svg")) {
                                    activity.backdropList.add(0, new StringHolder(imgPath));
                                }
                                else if (twoDigitIsoName.equals("en") && !imgPath.endsWith(".svg")) {
                                    activity.backdropList.add(new StringHolder(imgPath));
                                }
                            }
                            // Country release entries are scanned in TMDB's order.
                            JSONArray releases = json.getJSONObject("releases").getJSONArray("countries");
                            for (int i = 0; i < releases.length(); i++) {
                                String twoDigitIsoName = releases.getJSONObject(i).getString("iso_3166_1");
                                String strCertification = releases.getJSONObject(i).getString("certification");
                                // The two-letter language code doubles as a country code, e.g.
                                // "fr" matches FR; English falls back to US. The first match wins.
                                if (twoDigitIsoName.equalsIgnoreCase(language) || language.equalsIgnoreCase("en") && twoDigitIsoName.equalsIgnoreCase("US")) {
                                    untranslatedRatingField = strCertification;
                                    break;
                                }
                            }
                        }
                    } catch (Exception ignored) {}

                    // Store
                    if (tmdbId != null && !tmdbId.isEmpty()) {
                        MenuMainActivity.selectedMovieGroups.get(groupIdx).get(currentIdx).tmdbId = tmdbId;
                    }
                    // Values that came back empty leave the item's existing fields as they were.
                    if (!descriptionText.isEmpty()) {
                        MenuMainActivity.selectedMovieGroups.get(groupIdx).get(currentIdx).plot = descriptionText;
                    }
                    if (!backdropPaths.isEmpty()) {
                        MenuMainActivity.selectedMovieGroups.get(groupIdx).get(currentIdx).backdropUrl = backdropPaths;
                    }
                    if (!dateReleased.isEmpty()) {
                        MenuMainActivity.selectedMovieGroups.get(groupIdx).get(currentIdx).releaseDate = dateReleased;
                    }
                    if (!voteAverage.isEmpty()) {
                        MenuMainActivity.selectedMovieGroups.get(groupIdx).get(currentIdx).rating = voteAverage;
                    }
                    // pg is written only when a matching country had a non-empty certification.
                    if (!untranslatedRatingField.isEmpty()) {
                        MenuMainActivity.selectedMovieGroups.get(groupIdx).get(currentIdx).pg = untranslatedRatingField;
                    }
                }
            }
        } catch (Exception ignored) {
        }

        // Closed after the work, whether or not it succeeded.
        if (activity.dialog2 != null) {
            activity.dialog2.dismiss();
        }

        // Set before openPlayer, so the flag is already true when the player is opened.
        activity.isScrolling = true;
        // Always called, even when the lookup threw, so the player opens with whatever currentUri
        // holds.
        MenuMainActivity.openPlayer(activity, currentIdx, groupIdx);

    }

    /**
     * Branch 0 uses the season list returned by getSeasons at getLastTab's index, branch 1 uses
     * currentItems. Both fetch the provider's VOD info for the item and take the TMDB id from it.
     * The item is filled from TMDB first, then from the provider. Finally the item's existing
     * linkUri is passed to setReplayUri and message 126 or 148 is posted.
     */
    private void loadVodInfo() {
        int currentIdx = itemIndex;
        int groupIdx = groupIndex;

        // Stays null if the item lookup fails; later uses of it then throw inside their own try
        // blocks.
        ChannelItem media = null;
        // groupIdx 0 works on seasons, 1 on currentItems; other values skip both, so only
        // isScrolling is set.
        if (groupIdx == 0) {
            try {
                // The description is reset before anything else so stale text is not shown during
                // loading.
                activity.description = "";
                // getSeasons is called again on every access below; the same season tab is assumed
                // to stay selected for the whole task.
                if (MenuMainActivity.getSeasons(activity).size() == 0) {
                    Toast.makeText(activity.parentActivity, "****** no program ******", Toast.LENGTH_LONG).show();
                } else {
                    try {
                        // A failed lookup leaves media null. The enrichment try below and the
                        // setReplayUri step then each stop at their first use of it.
                        media = ((ChannelItem) ((ChannelGroup) MenuMainActivity.getSeasons(activity).get(MenuMainActivity.getLastTab(activity))).items.get(currentIdx));
                    } catch (Exception ignored) {
                    }

                    // info stays null if fetchVodInfo or the parse fails, and the outer catch then
                    // skips all enrichment.
                    JSONObject info = null;
                    String tmdbId = "";
                    try {
                        // The provider response text is parsed, and only its "info" object is used
                        // from here on.
                        String data = MenuMainActivity.fetchVodInfo(activity, media.vodStreamId);
                        // Throws if there is no "info" object, which skips every later step in
                        // this try.
                        info = new JSONObject(data).getJSONObject("info");
                        try {
                            // A missing tmdb_id leaves the id empty, so TMDB is skipped but the
                            // provider fallbacks still run.
                            tmdbId = info.getString("tmdb_id");
                        } catch (Exception ignored) {
                        }

                        String strData = "", appendToResponse = "";
                        String descriptionText = "";
                        String backdropPaths = "";
                        String voteAverage = "";
                        String untranslatedRatingField = "";

                        // Both TMDB requests are gated on the id read from the provider info.
                        if (tmdbId != null && !tmdbId.isEmpty()) {
                            String language = Xtv.getLocaleTag(MenuMainActivity.xtv.getLanguage());
                            String url = "https://api.themoviedb.org/3/movie/" + tmdbId + "?api_key=" + Xtv.apiKey + "&language=" + language + appendToResponse;
                            try {
                                strData = Xtv.httpGet(url, Xtv.userAgent, Xtv.deviceInfo, "", Xtv.cookieHeader);
                            } catch (Exception ignored) {
                            }

                            if (!strData.isEmpty()) {
                                try {
                                    JSONObject json = new JSONObject(strData);
                                    // The backdrop from TMDB wins; the provider's backdrop is used
                                    // only if this one stays empty.
                                    backdropPaths = "https://image.tmdb.org/t/p/w1280" + json.getString("backdrop_path");
                                    // The release date is read but not kept here
                                    json.getString("release_date");
                                    descriptionText = json.getString("overview");
                                    voteAverage = json.getString("vote_average");
                                } catch (Exception ignored) {
                                }
                            }
                            try {
                                // This path fills the list from getItemList, not
                                // activity.backdropList; it is cleared before the request.
                                MenuMainActivity.getItemList(activity).clear();
                                // Two-letter language used for both logo and certification
                                // matching.
                                language = language.substring(0, 2);
                                appendToResponse = "?api_key=" + Xtv.apiKey + "&append_to_response=images,releases";
                                String strLogo = "https://api.themoviedb.org/3/movie/" + tmdbId + appendToResponse;
                                strData = Xtv.httpGet(strLogo, Xtv.userAgent, Xtv.deviceInfo, "", Xtv.cookieHeader);
                                if (!strData.isEmpty()) {
                                    JSONObject jsonImages = new JSONObject(strData);
                                    JSONArray logos = jsonImages.getJSONObject("images").getJSONArray("logos");
                                    for (int i = 0; i < logos.length(); i++) {
                                        double aspectRatio = logos.getJSONObject(i).getDouble("aspect_ratio");
                                        String twoDigitIsoName = logos.getJSONObject(i).getString("iso_639_1");
                                        String imgPath = "https://image.tmdb.org/t/p/original" + logos.getJSONObject(i).getString("file_path");
                                        // User-language logos are placed first, English ones last,
                                        // and SVG files are dropped.
                                        if (twoDigitIsoName.equals(language) && !imgPath.endsWith(".svg")) {
                                            MenuMainActivity.getItemList(activity).add(0, new StringHolder(imgPath));
                                        }
                                        else if (twoDigitIsoName.equals("en") && !imgPath.endsWith(".svg")) {
                                            MenuMainActivity.getItemList(activity).add(new StringHolder(imgPath));
                                        }
                                    }
                                    JSONArray releases = jsonImages.getJSONObject("releases").getJSONArray("countries");
                                    // Same tentative assign-and-reset scan: the value ends as the
                                    // first match's certification or empty.
                                    for (int i = 0; i < releases.length(); i++) {
                                        String twoDigitIsoName = releases.getJSONObject(i).getString("iso_3166_1");
                                        // Assigned before the match test; the reset below clears
                                        // it when the country is not the wanted one.
                                        untranslatedRatingField = releases.getJSONObject(i).getString("certification");
                                        if (twoDigitIsoName.equalsIgnoreCase(language) || language.equalsIgnoreCase("en") && twoDigitIsoName.equalsIgnoreCase("US")) {
                                            break;
                                        }
                                        untranslatedRatingField = "";
                                    }
                                }
                            } catch (Exception ignored) {
                            }
                        }

                        // Fallback order for the plot: TMDB overview, then provider "description",
                        // then provider "plot". TextUtils.isEmpty treats null and "" alike.
                        // Example: TMDB failed and description is "", so plot is tried.
                        if (TextUtils.isEmpty(descriptionText)) {
                            try { descriptionText = info.getString("description"); } catch (Exception ignored) {}
                        }
                        // Reached when both TMDB and "description" gave nothing usable.
                        if (TextUtils.isEmpty(descriptionText)) {
                            try { descriptionText = info.getString("plot"); } catch (Exception ignored) {}
                        }
                        // The provider's backdrop_path is an array; only its first entry is used.
                        if (TextUtils.isEmpty(backdropPaths)) {
                            // Throws if the key is missing or not an array, leaving the backdrop
                            // empty.
                            try { backdropPaths = info.getJSONArray("backdrop_path").getString(0); } catch (Exception ignored) {}
                        }
                        // Store TMDB data
                        if (tmdbId != null && !tmdbId.isEmpty()) {
                            ((ChannelItem) ((ChannelGroup) MenuMainActivity.getSeasons(activity).get(MenuMainActivity.getLastTab(activity))).items.get(currentIdx)).tmdbId = tmdbId;
                        }

                        // Store API data
                        if (!descriptionText.isEmpty()) {
                            ((ChannelItem) ((ChannelGroup) MenuMainActivity.getSeasons(activity).get(MenuMainActivity.getLastTab(activity))).items.get(currentIdx)).plot = descriptionText;
                        }

                        // Each field below is overwritten only when a value was found; otherwise
                        // the item keeps what it had.
                        if (!backdropPaths.isEmpty()) {
                            ((ChannelItem) ((ChannelGroup) MenuMainActivity.getSeasons(activity).get(MenuMainActivity.getLastTab(activity))).items.get(currentIdx)).backdropUrl = backdropPaths;
                        }
                        if (!voteAverage.isEmpty()) {
                            ((ChannelItem) ((ChannelGroup) MenuMainActivity.getSeasons(activity).get(MenuMainActivity.getLastTab(activity))).items.get(currentIdx)).rating = voteAverage;
                        }
                        if (!untranslatedRatingField.isEmpty()) {
                            ((ChannelItem) ((ChannelGroup) MenuMainActivity.getSeasons(activity).get(MenuMainActivity.getLastTab(activity))).items.get(currentIdx)).pg = untranslatedRatingField;
                        }

                        ((ChannelItem) ((ChannelGroup) MenuMainActivity.getSeasons(activity).get(MenuMainActivity.getLastTab(activity))).items.get(currentIdx)).genre = info.getString("genre");
                        // Director and actors share one try: a missing director skips actors too,
                        // while a missing actors key keeps the director already set.
                        try { ((ChannelItem) ((ChannelGroup) MenuMainActivity.getSeasons(activity).get(MenuMainActivity.getLastTab(activity))).items.get(currentIdx)).director = info.getString("director"); ((ChannelItem) ((ChannelGroup) MenuMainActivity.getSeasons(activity).get(MenuMainActivity.getLastTab(activity))).items.get(currentIdx)).actors = info.getString("actors"); } catch (Exception ignored) {}
                        // The age value is read and its result discarded.
                        try { info.getString("age"); } catch (Exception ignored) {}
                        // The trailer field is set only when the key is present.
                        try { ((ChannelItem) ((ChannelGroup) MenuMainActivity.getSeasons(activity).get(MenuMainActivity.getLastTab(activity))).items.get(currentIdx)).youtubeTrailer = info.getString("youtube_trailer"); } catch (Exception ignored) {}
                        try {
                            // "cast" is used only when no actors text was set, whether earlier or
                            // from the "actors" key.
                            if (TextUtils.isEmpty(((ChannelItem) ((ChannelGroup) MenuMainActivity.getSeasons(activity).get(MenuMainActivity.getLastTab(activity))).items.get(currentIdx)).actors)) {
                                ((ChannelItem) ((ChannelGroup) MenuMainActivity.getSeasons(activity).get(MenuMainActivity.getLastTab(activity))).items.get(currentIdx)).actors = info.getString("cast");
                            }
                        } catch (Exception ignored) {}
                        // Duration is stored as the provider's text; a missing key leaves the old
                        // value.
                        try { ((ChannelItem) ((ChannelGroup) MenuMainActivity.getSeasons(activity).get(MenuMainActivity.getLastTab(activity))).items.get(currentIdx)).duration = info.getString("duration"); } catch (Exception ignored) {}
                    } catch (Exception ignored) {
                    }
                }
            } catch (Exception ignored) { }

            try {
                // Reuses the linkUri already on the item; nothing in this method builds a new
                // link.
                MenuMainActivity.setReplayUri(activity, media.linkUri);
                Xtv.isSearching = false;
            } catch (Exception ignored) {
            }

            // Posted after all the try blocks, so it goes out even after an empty list or a
            // failure.
            MenuMainActivity.getHandler(activity).sendEmptyMessage(126);

        } else if (groupIdx == 1) {
            // Same flow for currentItems, with the release-date fallback and the second plot
            // fallback added.
            try {
                activity.description = "";
                if (MenuMainActivity.currentItems.size() == 0) {
                    Toast.makeText(activity.parentActivity, "****** no program ******", Toast.LENGTH_LONG).show();
                } else {
                    try {
                        // A failed lookup leaves media null; the fetch and the replay step below
                        // then throw and are skipped.
                        media = MenuMainActivity.currentItems.get(currentIdx);
                    } catch (Exception ignored) {
                    }

                    JSONObject info = null;
                    String tmdbId = "";
                    try {
                        // The stream id on the item selects which provider info is requested.
                        String data = MenuMainActivity.fetchVodInfo(activity, media.vodStreamId);
                        info = new JSONObject(data).getJSONObject("info");
                        try {
                            tmdbId = info.getString("tmdb_id");
                        } catch (Exception ignored) {
                        }

                        String strData = "", appendToResponse = "";
                        String descriptionText = "";
                        String backdropPaths = "";
                        String dateReleased = "";
                        String voteAverage = "";
                        String untranslatedRatingField = "";

                        // No id means TMDB is skipped; the provider fallbacks still fill the item.
                        if (tmdbId != null && !tmdbId.isEmpty()) {
                            String language = Xtv.getLocaleTag(MenuMainActivity.xtv.getLanguage());
                            // Built with StringBuilder, but it gives the same localized details
                            // URL as the other paths.
                            String url = new StringBuilder("https://api.themoviedb.org/3/movie/").append(tmdbId).append("?api_key=").append(Xtv.apiKey).append("&language=").append(language).append(appendToResponse).toString();
                            try {
                                strData = Xtv.httpGet(url, Xtv.userAgent, Xtv.deviceInfo, "", Xtv.cookieHeader);
                            } catch (Exception ignored) {
                            }

                            if (!strData.isEmpty()) {
                                try {
                                    JSONObject json = new JSONObject(strData);
                                    backdropPaths = "https://image.tmdb.org/t/p/w1280" + json.getString("backdrop_path");
                                    dateReleased = json.getString("release_date");
                                    descriptionText = json.getString("overview");
                                    voteAverage = json.getString("vote_average");
                                } catch (Exception ignored) {
                                }
                            }
                            try {
                                // getItemList is emptied first, so only this title's logos remain.
                                MenuMainActivity.getItemList(activity).clear();
                                language = language.substring(0, 2);
                                appendToResponse = new StringBuilder("?api_key=").append(Xtv.apiKey).append("&append_to_response=images,releases").toString();
                                String strLogo = new StringBuilder("https://api.themoviedb.org/3/movie/").append(tmdbId).append(appendToResponse).toString();
                                strData = Xtv.httpGet(strLogo, Xtv.userAgent, Xtv.deviceInfo, "", Xtv.cookieHeader);
                                if (!strData.isEmpty()) {
                                    JSONObject jsonImages = new JSONObject(strData);
                                    JSONArray logos = jsonImages.getJSONObject("images").getJSONArray("logos");
                                    for (int i = 0; i < logos.length(); i++) {
                                        double aspectRatio = logos.getJSONObject(i).getDouble("aspect_ratio");
                                        String twoDigitIsoName = logos.getJSONObject(i).getString("iso_639_1");
                                        String imgPath = new StringBuilder("https://image.tmdb.org/t/p/original").append(logos.getJSONObject(i).getString("file_path")).toString();
                                        if (twoDigitIsoName.equals(language) && !imgPath.endsWith(".svg")) {
                                            MenuMainActivity.getItemList(activity).add(0, new StringHolder(imgPath));
                                        }
                                        else if (twoDigitIsoName.equals("en") && !imgPath.endsWith(".svg")) {
                                            MenuMainActivity.getItemList(activity).add(new StringHolder(imgPath));
                                        }
                                    }
                                    // The certification is picked as in branch 0: first matching
                                    // country, otherwise empty.
                                    JSONArray releases = jsonImages.getJSONObject("releases").getJSONArray("countries");
                                    for (int i = 0; i < releases.length(); i++) {
                                        String twoDigitIsoName = releases.getJSONObject(i).getString("iso_3166_1");
                                        untranslatedRatingField = releases.getJSONObject(i).getString("certification");
                                        if (twoDigitIsoName.equalsIgnoreCase(language) || language.equalsIgnoreCase("en") && twoDigitIsoName.equalsIgnoreCase("US")) {
                                            break;
                                        }
                                        untranslatedRatingField = "";
                                    }
                                }
                            } catch (Exception ignored) {
                            }
                        }

                        // Plot fallback order: TMDB overview, provider "description", then
                        // provider "plot".
                        if (TextUtils.isEmpty(descriptionText)) {
                            try { descriptionText = info.getString("description"); } catch (Exception ignored) {}
                        }
                        if (TextUtils.isEmpty(descriptionText)) {
                            try { descriptionText = info.getString("plot"); } catch (Exception ignored) {}
                        }
                        if (TextUtils.isEmpty(backdropPaths)) {
                            try { backdropPaths = info.getJSONArray("backdrop_path").getString(0); } catch (Exception ignored) {}
                        }
                        // Only this branch and the series and list loaders keep a release date;
                        // branch 0 discards it.
                        if (TextUtils.isEmpty(dateReleased)) {
                            // Provider key "releasedate" is used only when TMDB gave no
                            // release_date.
                            try { dateReleased = info.getString("releasedate"); } catch (Exception ignored) {}
                        }
                        // Store TMDB data
                        if (tmdbId != null && !tmdbId.isEmpty()) {
                            MenuMainActivity.currentItems.get(currentIdx).tmdbId = tmdbId;
                        }

                        // Store API data
                        if (!descriptionText.isEmpty()) {
                            MenuMainActivity.currentItems.get(currentIdx).plot = descriptionText;
                        }

                        // backdropUrl takes the TMDB URL or the provider's first backdrop,
                        // whichever was found first.
                        if (!backdropPaths.isEmpty()) {
                            MenuMainActivity.currentItems.get(currentIdx).backdropUrl = backdropPaths;
                        }
                        if (!dateReleased.isEmpty()) {
                            MenuMainActivity.currentItems.get(currentIdx).releaseDate = dateReleased;
                        }
                        if (!voteAverage.isEmpty()) {
                            MenuMainActivity.currentItems.get(currentIdx).rating = voteAverage;
                        }
                        if (!untranslatedRatingField.isEmpty()) {
                            MenuMainActivity.currentItems.get(currentIdx).pg = untranslatedRatingField;
                        }

                        // genre has no try of its own: if it is missing, the throw skips every
                        // later line down to duration.
                        MenuMainActivity.currentItems.get(currentIdx).genre = info.getString("genre");
                        // A missing director leaves actors unset too; the cast fallback below can
                        // still fill them.
                        try { MenuMainActivity.currentItems.get(currentIdx).director = info.getString("director"); MenuMainActivity.currentItems.get(currentIdx).actors = info.getString("actors"); } catch (Exception ignored) {}
                        try { info.getString("age"); } catch (Exception ignored) {}
                        // The trailer is stored as the provider gives it.
                        try { MenuMainActivity.currentItems.get(currentIdx).youtubeTrailer = info.getString("youtube_trailer"); } catch (Exception ignored) {}
                        try {
                            // The cast fallback runs only when the actors text is empty.
                            if (TextUtils.isEmpty(MenuMainActivity.currentItems.get(currentIdx).actors)) {
                                MenuMainActivity.currentItems.get(currentIdx).actors = info.getString("cast");
                            }
                        } catch (Exception ignored) {}
                        // A last plot fallback, applied to the item itself after the store step
                        // above.
                        try {
                            // Used only when the item's plot is still empty at this point.
                            if (TextUtils.isEmpty(MenuMainActivity.currentItems.get(currentIdx).plot)) {
                                MenuMainActivity.currentItems.get(currentIdx).plot = info.getString("plot");
                            }
                        } catch (Exception ignored) {}
                        // Duration is copied as text, when present.
                        try { MenuMainActivity.currentItems.get(currentIdx).duration = info.getString("duration"); } catch (Exception ignored) {}
                    } catch (Exception ignored) {
                    }
                }
            } catch (Exception ignored) { }

            try {
                // Same replay step as branch 0; it fails harmlessly when media is null.
                MenuMainActivity.setReplayUri(activity, media.linkUri);
                Xtv.isSearching = false;
            } catch (Exception ignored) {
            }

            // getMainDialog is called twice; the second call is assumed to return the dialog the
            // first call checked.
            if (MenuMainActivity.getMainDialog(activity) != null) {
                MenuMainActivity.getMainDialog(activity).dismiss();
            }

            // Like branch 0, the message is sent whatever happened above.
            MenuMainActivity.getHandler(activity).sendEmptyMessage(148);

        }

        // Set at the end of every branch.
        activity.isScrolling = true;

    }

    /**
     * Works on episodeLists[groupIndex][itemIndex]. It takes the TMDB id from the provider's VOD
     * info, fills the episode from TMDB with provider fallbacks, and makes the item's existing
     * linkUri current. Then it always closes dialog2 and calls openEpisode.
     */
    private void loadSeriesDetails() {
        // Indices are kept in locals so openEpisode gets the same values used for the lookup.
        int currentIdx = itemIndex;
        int groupIdx = groupIndex;

        try {
            activity.description = "";
            // Here the empty check comes before the lookup, so an empty episode list shows the
            // toast and goes straight to closing the dialog.
            if (MenuMainActivity.episodeLists.get(groupIdx).size() == 0) {
                Toast.makeText(activity.parentActivity, "****** no program ******", Toast.LENGTH_LONG).show();
            } else {

                ChannelItem media = null;
                try {
                    // If this lookup fails, media stays null and every later use of it is skipped
                    // by its catch.
                    media = MenuMainActivity.episodeLists.get(groupIdx).get(currentIdx);
                } catch (Exception ignored) {
                }

                // Read the VOD info of the selected entry for the TMDB lookup
                JSONObject info = null;
                String tmdbId = "";
                try {
                    // The provider info of the episode's stream is the only source of the TMDB id
                    // here.
                    String data = MenuMainActivity.fetchVodInfo(activity, media.vodStreamId);
                    info = new JSONObject(data).getJSONObject("info");
                    try {
                        // Missing tmdb_id leaves the id empty and skips both TMDB requests.
                        tmdbId = info.getString("tmdb_id");
                    } catch (Exception ignored) {
                    }

                    String strData = "", appendToResponse = "";
                    String descriptionText = "";
                    String backdropPaths = "";
                    String dateReleased = "";
                    String voteAverage = "";
                    String untranslatedRatingField = "";

                    // Both requests are made only with a non-empty id.
                    if (tmdbId != null && !tmdbId.isEmpty()) {
                        String language = Xtv.getLocaleTag(MenuMainActivity.xtv.getLanguage());
                        String url = "https://api.themoviedb.org/3/movie/" + tmdbId + "?api_key=" + Xtv.apiKey + "&language=" + language + appendToResponse;
                        try {
                            strData = Xtv.httpGet(url, Xtv.userAgent, Xtv.deviceInfo, "", Xtv.cookieHeader);
                        } catch (Exception ignored) {
                        }

                        if (!strData.isEmpty()) {
                            try {
                                JSONObject json = new JSONObject(strData);
                                backdropPaths = "https://image.tmdb.org/t/p/w1280" + json.getString("backdrop_path");
                                dateReleased = json.getString("release_date");
                                descriptionText = json.getString("overview");
                                voteAverage = json.getString("vote_average");
                            } catch (Exception ignored) {
                            }
                        }
                        try {
                            // Logos go into activity.backdropList, cleared first so a failed
                            // request leaves it empty.
                            activity.backdropList.clear();
                            language = language.substring(0, 2);
                            appendToResponse = "?api_key=" + Xtv.apiKey + "&append_to_response=images,releases";
                            String strLogo = "https://api.themoviedb.org/3/movie/" + tmdbId + appendToResponse;
                            strData = Xtv.httpGet(strLogo, Xtv.userAgent, Xtv.deviceInfo, "", Xtv.cookieHeader);
                            if (!strData.isEmpty()) {
                                JSONObject jsonImages = new JSONObject(strData);
                                JSONArray logos = jsonImages.getJSONObject("images").getJSONArray("logos");
                                for (int i = 0; i < logos.length(); i++) {
                                    double aspectRatio = logos.getJSONObject(i).getDouble("aspect_ratio");
                                    String twoDigitIsoName = logos.getJSONObject(i).getString("iso_639_1");
                                    String imgPath = "https://image.tmdb.org/t/p/original" + logos.getJSONObject(i).getString("file_path");
                                    // User-language logos go first (in reverse order) and English
                                    // ones last; SVG files are left out.
                                    if (twoDigitIsoName.equals(language) && !imgPath.endsWith(".svg")) {
                                        activity.backdropList.add(0, new StringHolder(imgPath));
                                    }
                                    else if (twoDigitIsoName.equals("en") && !imgPath.endsWith(".svg")) {
                                        activity.backdropList.add(new StringHolder(imgPath));
                                    }
                                }
                                JSONArray releases = jsonImages.getJSONObject("releases").getJSONArray("countries");
                                // The certification ends as the first matching country's value, or
                                // empty when none matches.
                                for (int i = 0; i < releases.length(); i++) {
                                    String twoDigitIsoName = releases.getJSONObject(i).getString("iso_3166_1");
                                    untranslatedRatingField = releases.getJSONObject(i).getString("certification");
                                    if (twoDigitIsoName.equalsIgnoreCase(language) || language.equalsIgnoreCase("en") && twoDigitIsoName.equalsIgnoreCase("US")) {
                                        break;
                                    }
                                    untranslatedRatingField = "";
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }

                    // The plot falls back to the provider's description, then its plot, only when
                    // TMDB gave nothing.
                    if (TextUtils.isEmpty(descriptionText)) {
                        try { descriptionText = info.getString("description"); } catch (Exception ignored) {}
                    }
                    if (TextUtils.isEmpty(descriptionText)) {
                        try { descriptionText = info.getString("plot"); } catch (Exception ignored) {}
                    }
                    if (TextUtils.isEmpty(backdropPaths)) {
                        try { backdropPaths = info.getJSONArray("backdrop_path").getString(0); } catch (Exception ignored) {}
                    }
                    // The release date falls back to the provider's releasedate key.
                    if (TextUtils.isEmpty(dateReleased)) {
                        try { dateReleased = info.getString("releasedate"); } catch (Exception ignored) {}
                    }
                    // Store TMDB data
                    if (tmdbId != null && !tmdbId.isEmpty()) {
                        MenuMainActivity.episodeLists.get(groupIdx).get(currentIdx).tmdbId = tmdbId;
                    }

                    // Store API data
                    if (!descriptionText.isEmpty()) {
                        // Only non-empty values overwrite the episode's fields.
                        MenuMainActivity.episodeLists.get(groupIdx).get(currentIdx).plot = descriptionText;
                    }

                    if (!backdropPaths.isEmpty()) {
                        MenuMainActivity.episodeLists.get(groupIdx).get(currentIdx).backdropUrl = backdropPaths;
                    }
                    if (!dateReleased.isEmpty()) {
                        MenuMainActivity.episodeLists.get(groupIdx).get(currentIdx).releaseDate = dateReleased;
                    }
                    if (!voteAverage.isEmpty()) {
                        MenuMainActivity.episodeLists.get(groupIdx).get(currentIdx).rating = voteAverage;
                    }
                    if (!untranslatedRatingField.isEmpty()) {
                        MenuMainActivity.episodeLists.get(groupIdx).get(currentIdx).pg = untranslatedRatingField;
                    }

                    // Not wrapped: a missing genre aborts the director, trailer, cast and duration
                    // steps below.
                    MenuMainActivity.episodeLists.get(groupIdx).get(currentIdx).genre = info.getString("genre");
                    // Actors are set only if director was found first in the same try.
                    try { MenuMainActivity.episodeLists.get(groupIdx).get(currentIdx).director = info.getString("director"); MenuMainActivity.episodeLists.get(groupIdx).get(currentIdx).actors = info.getString("actors"); } catch (Exception ignored) {}
                    try { info.getString("age"); } catch (Exception ignored) {}
                    try { MenuMainActivity.episodeLists.get(groupIdx).get(currentIdx).youtubeTrailer = info.getString("youtube_trailer"); } catch (Exception ignored) {}
                    try {
                        if (TextUtils.isEmpty(MenuMainActivity.episodeLists.get(groupIdx).get(currentIdx).actors)) {
                            MenuMainActivity.episodeLists.get(groupIdx).get(currentIdx).actors = info.getString("cast");
                        }
                    } catch (Exception ignored) {}
                    // Duration is copied as provider text.
                    try { MenuMainActivity.episodeLists.get(groupIdx).get(currentIdx).duration = info.getString("duration"); } catch (Exception ignored) {}
                } catch (Exception ignored) {
                }

                try {
                    // Makes the episode's existing link current; media being null throws here and
                    // leaves currentUri unchanged.
                    activity.currentUri = media.linkUri;
                    Xtv.isSearching = false;
                } catch (Exception ignored) {
                }
            }
        } catch (Exception ignored) {
        }

        // Close the dialog
        if (activity.dialog2 != null) {
            // Closed in every case, whether or not the lookup worked.
            activity.dialog2.dismiss();
        }

        activity.isScrolling = true;
        // Called even when the list was empty or the lookup failed.
        MenuMainActivity.openEpisode(activity, currentIdx, groupIdx);
    }

    /**
     * Same as loadSeriesDetails, but on selectedMovieGroups[groupIndex][itemIndex]: provider info,
     * TMDB and fallbacks fill the item. The item's linkUri becomes current, dialog2 is closed, and
     * openPlayer is called.
     */
    private void loadListDetails() {
        int currentIdx = itemIndex;
        int groupIdx = groupIndex;

        try {
            activity.description = "";
            // An empty group shows the toast and skips straight to closing the dialog and opening
            // the player.
            if (MenuMainActivity.selectedMovieGroups.get(groupIdx).size() == 0) {
                Toast.makeText(activity.parentActivity, "****** no program ******", Toast.LENGTH_LONG).show();
            } else {

                ChannelItem media = null;
                try {
                    // A failed lookup leaves media null, and the try blocks below then stop at
                    // their first use of it.
                    media = MenuMainActivity.selectedMovieGroups.get(groupIdx).get(currentIdx);
                } catch (Exception ignored) {
                }

                // Read the VOD info of the selected entry for the TMDB lookup
                JSONObject info = null;
                String tmdbId = "";
                try {
                    // fetchVodInfo supplies the "info" object used for the TMDB id and all
                    // fallbacks.
                    String data = MenuMainActivity.fetchVodInfo(activity, media.vodStreamId);
                    info = new JSONObject(data).getJSONObject("info");
                    try {
                        tmdbId = info.getString("tmdb_id");
                    } catch (Exception ignored) {
                    }

                    String strData = "", appendToResponse = "";
                    String descriptionText = "";
                    String backdropPaths = "";
                    String dateReleased = "";
                    String voteAverage = "";
                    String untranslatedRatingField = "";

                    // The TMDB part is skipped when the provider gave no tmdb_id.
                    if (tmdbId != null && !tmdbId.isEmpty()) {
                        String language = Xtv.getLocaleTag(MenuMainActivity.xtv.getLanguage());
                        String url = "https://api.themoviedb.org/3/movie/" + tmdbId + "?api_key=" + Xtv.apiKey + "&language=" + language + appendToResponse;
                        try {
                            strData = Xtv.httpGet(url, Xtv.userAgent, Xtv.deviceInfo, "", Xtv.cookieHeader);
                        } catch (Exception ignored) {
                        }

                        if (!strData.isEmpty()) {
                            try {
                                JSONObject json = new JSONObject(strData);
                                backdropPaths = "https://image.tmdb.org/t/p/w1280" + json.getString("backdrop_path");
                                dateReleased = json.getString("release_date");
                                descriptionText = json.getString("overview");
                                voteAverage = json.getString("vote_average");
                            } catch (Exception ignored) {
                            }
                        }
                        try {
                            // backdropList is cleared before the logo request so only this title's
                            // logos remain.
                            activity.backdropList.clear();
                            language = language.substring(0, 2);
                            appendToResponse = "?api_key=" + Xtv.apiKey + "&append_to_response=images,releases";
                            String strLogo = "https://api.themoviedb.org/3/movie/" + tmdbId + appendToResponse;
                            strData = Xtv.httpGet(strLogo, Xtv.userAgent, Xtv.deviceInfo, "", Xtv.cookieHeader);
                            if (!strData.isEmpty()) {
                                JSONObject jsonImages = new JSONObject(strData);
                                JSONArray logos = jsonImages.getJSONObject("images").getJSONArray("logos");
                                for (int i = 0; i < logos.length(); i++) {
                                    double aspectRatio = logos.getJSONObject(i).getDouble("aspect_ratio");
                                    String twoDigitIsoName = logos.getJSONObject(i).getString("iso_639_1");
                                    String imgPath = "https://image.tmdb.org/t/p/original" + logos.getJSONObject(i).getString("file_path");
                                    // Same logo ordering rule: user language first, English last,
                                    // SVG skipped.
                                    if (twoDigitIsoName.equals(language) && !imgPath.endsWith(".svg")) {
                                        activity.backdropList.add(0, new StringHolder(imgPath));
                                    }
                                    else if (twoDigitIsoName.equals("en") && !imgPath.endsWith(".svg")) {
                                        activity.backdropList.add(new StringHolder(imgPath));
                                    }
                                }
                                JSONArray releases = jsonImages.getJSONObject("releases").getJSONArray("countries");
                                // Tentative assign then reset: the value ends as the first
                                // matching country's certification, or empty.
                                for (int i = 0; i < releases.length(); i++) {
                                    String twoDigitIsoName = releases.getJSONObject(i).getString("iso_3166_1");
                                    untranslatedRatingField = releases.getJSONObject(i).getString("certification");
                                    if (twoDigitIsoName.equalsIgnoreCase(language) || language.equalsIgnoreCase("en") && twoDigitIsoName.equalsIgnoreCase("US")) {
                                        break;
                                    }
                                    untranslatedRatingField = "";
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }

                    // Provider "description", then "plot", fill the plot only when TMDB gave none.
                    if (TextUtils.isEmpty(descriptionText)) {
                        try { descriptionText = info.getString("description"); } catch (Exception ignored) {}
                    }
                    if (TextUtils.isEmpty(descriptionText)) {
                        try { descriptionText = info.getString("plot"); } catch (Exception ignored) {}
                    }
                    if (TextUtils.isEmpty(backdropPaths)) {
                        try { backdropPaths = info.getJSONArray("backdrop_path").getString(0); } catch (Exception ignored) {}
                    }
                    // "releasedate" from the provider is used only when TMDB had no release_date.
                    if (TextUtils.isEmpty(dateReleased)) {
                        try { dateReleased = info.getString("releasedate"); } catch (Exception ignored) {}
                    }
                    // Store TMDB data
                    if (tmdbId != null && !tmdbId.isEmpty()) {
                        MenuMainActivity.selectedMovieGroups.get(groupIdx).get(currentIdx).tmdbId = tmdbId;
                    }

                    // Store API data
                    if (!descriptionText.isEmpty()) {
                        MenuMainActivity.selectedMovieGroups.get(groupIdx).get(currentIdx).plot = descriptionText;
                    }

                    if (!backdropPaths.isEmpty()) {
                        MenuMainActivity.selectedMovieGroups.get(groupIdx).get(currentIdx).backdropUrl = backdropPaths;
                    }
                    if (!dateReleased.isEmpty()) {
                        MenuMainActivity.selectedMovieGroups.get(groupIdx).get(currentIdx).releaseDate = dateReleased;
                    }
                    if (!voteAverage.isEmpty()) {
                        MenuMainActivity.selectedMovieGroups.get(groupIdx).get(currentIdx).rating = voteAverage;
                    }
                    if (!untranslatedRatingField.isEmpty()) {
                        MenuMainActivity.selectedMovieGroups.get(groupIdx).get(currentIdx).pg = untranslatedRatingField;
                    }

                    // A missing genre throws and skips the remaining provider fields; this loader
                    // reads no age value.
                    MenuMainActivity.selectedMovieGroups.get(groupIdx).get(currentIdx).genre = info.getString("genre");
                    // Actors depend on the director being found first in the same try.
                    try { MenuMainActivity.selectedMovieGroups.get(groupIdx).get(currentIdx).director = info.getString("director"); MenuMainActivity.selectedMovieGroups.get(groupIdx).get(currentIdx).actors = info.getString("actors"); } catch (Exception ignored) {}
                    // The trailer is taken from the provider info when present.
                    try { MenuMainActivity.selectedMovieGroups.get(groupIdx).get(currentIdx).youtubeTrailer = info.getString("youtube_trailer"); } catch (Exception ignored) {}
                    try {
                        if (TextUtils.isEmpty(MenuMainActivity.selectedMovieGroups.get(groupIdx).get(currentIdx).actors)) {
                            MenuMainActivity.selectedMovieGroups.get(groupIdx).get(currentIdx).actors = info.getString("cast");
                        }
                    } catch (Exception ignored) {}
                    try { MenuMainActivity.selectedMovieGroups.get(groupIdx).get(currentIdx).duration = info.getString("duration"); } catch (Exception ignored) {}
                } catch (Exception ignored) {
                }

                try {
                    // Uses the item's existing link; nothing here calls createVodLink.
                    activity.currentUri = media.linkUri;
                    Xtv.isSearching = false;
                } catch (Exception ignored) {
                }
            }
        } catch (Exception ignored) {
        }

        // Close the dialog
        if (activity.dialog2 != null) {
            // Dismissed regardless of the outcome above.
            activity.dialog2.dismiss();
        }

        activity.isScrolling = true;
        // The player is opened with the same indices used for the lookup.
        MenuMainActivity.openPlayer(activity, currentIdx, groupIdx);

    }

    /**
     * Dispatches on taskType. Cases 0 to 3, 10, 13 and default load EPG data and post handler
     * messages; case 4 is the episode counterpart of loadMovieDetails. Cases 5 to 9 delegate to
     * the private methods, and cases 11 and 12 prefetch guide data for a tab.
     */
    @Override
    public void run() {

        // Each case reads the indices at run time, so any clamping done earlier in the same task
        // would be seen.
        switch (taskType) {
            // Case 0 reloads a live channel's EPG every time.
            case 0: {
                MenuMainActivity me = this.activity;
                // itemIndex picks the category in groupList and groupIndex picks the channel
                // inside it, and loadChannelEpg receives them as (grp, ch).
                int grp = this.groupIndex, ch = this.itemIndex;
                try {
                    ((MediaItem) ((CategoryItem) MenuMainActivity.groupList.get(ch)).items.get(grp)).epgList = MenuMainActivity.loadChannelEpg(me, grp, ch);
                    // Posted only after the list was stored; a failure skips the message.
                    me.uiHandler.sendEmptyMessage(18);
                } catch (Exception ignored) {
                }
                break;
            }
            // Case 1 always reloads the archive EPG from channelGroups, with the same index roles
            // as case 0.
            case 1: {
                MenuMainActivity me = this.activity;
                int grp = this.groupIndex, ch = this.itemIndex;
                // The result replaces the channel's epgList even if one was already loaded.
                try {
                    ((MediaItem) ((CategoryItem) MenuMainActivity.channelGroups.get(ch)).items.get(grp)).epgList = MenuMainActivity.loadArchiveEpg(me, grp, ch);
                    // Message 91 follows a successful archive load.
                    me.uiHandler.sendEmptyMessage(91);
                } catch (Exception ignored) {
                }
                break;
            }
            // Case 2 loads the archive EPG only when the channel has none yet.
            case 2: {
                MenuMainActivity me = this.activity;
                int grp = this.groupIndex, ch = this.itemIndex;
                try {
                    // A non-null list, even an empty one, counts as loaded and is left alone.
                    if (((MediaItem) ((CategoryItem) MenuMainActivity.channelGroups.get(ch)).items.get(grp)).epgList == null) {
                        ((MediaItem) ((CategoryItem) MenuMainActivity.channelGroups.get(ch)).items.get(grp)).epgList = MenuMainActivity.loadArchiveEpg(me, grp, ch);
                        // Posted only when a load happened, so a cached list sends nothing.
                        me.uiHandler.sendEmptyMessage(91);
                    }
                } catch (Exception ignored) {
                }
                break;
            }
            // Case 3 loads lazily like case 2, then copies the channel's list into the activity's
            // epgEntries.
            case 3: {
                MenuMainActivity me = this.activity;
                int grp = this.groupIndex, ch = this.itemIndex;
                try {
                    // Load and message 91 happen only on first use, as in case 2.
                    if (((MediaItem) ((CategoryItem) MenuMainActivity.channelGroups.get(ch)).items.get(grp)).epgList == null) {
                        ((MediaItem) ((CategoryItem) MenuMainActivity.channelGroups.get(ch)).items.get(grp)).epgList = MenuMainActivity.loadArchiveEpg(me, grp, ch);
                        me.uiHandler.sendEmptyMessage(91);
                    }
                    // Cleared before copying so epgEntries holds only this channel's entries.
                    me.epgEntries.clear();
                    // If epgList is still null after the load, addAll throws and message 95 is not
                    // sent.
                    me.epgEntries.addAll(((MediaItem) ((CategoryItem) MenuMainActivity.channelGroups.get(ch)).items.get(grp)).epgList);
                    // Sent after the copy, also when the list came from cache.
                    me.uiHandler.sendEmptyMessage(95);
                } catch (Exception ignored) {
                }
                break;
            }
            // Case 4 takes the episode from episodeLists[groupIndex][itemIndex] and builds its
            // link. It copies TMDB data from the episode's own id, then always closes dialog2 and
            // opens the episode.
            case 4: {
                MenuMainActivity me = this.activity;
                int currentIdx = this.itemIndex;
                int groupIdx = this.groupIndex;

                try {
                    // Resolve the selected item and its playable link
                    MenuMainActivity.selectedMovie = MenuMainActivity.episodeLists.get(groupIdx).get(currentIdx);
                    // The episode's url is parsed, and createVodLink then builds the playable Uri.
                    Uri uri = Uri.parse(MenuMainActivity.selectedMovie.url);
                    // Stored on the episode and on the activity so both refer to the same link.
                    Uri detailUri = MenuMainActivity.createVodLink(me, uri);
                    MenuMainActivity.selectedMovie.linkUri = detailUri;
                    me.currentUri = detailUri;
                    Xtv.isSearching = false;
                    // Reached only after the episode lookup succeeded.
                    if (MenuMainActivity.episodeLists.get(groupIdx).size() == 0) {
                        Toast.makeText(me.parentActivity, "****** no program ******", Toast.LENGTH_LONG).show();
                    } else {

                        // Fetch TMDB data
                        String descriptionText = "";
                        String backdropPaths = "";
                        String dateReleased = "";
                        String voteAverage = "";
                        String untranslatedRatingField = "";

                        String strData = "", appendToResponse = "";
                        // The id is read from the episode; no provider info request is made in
                        // this case.
                        String tmdbId = MenuMainActivity.episodeLists.get(groupIdx).get(currentIdx).tmdbId;
                        // With no id, neither TMDB request is made and the episode keeps its
                        // fields.
                        if (tmdbId != null && !tmdbId.isEmpty()) {
                            String language = Xtv.getLocaleTag(MenuMainActivity.xtv.getLanguage());
                            String url = "https://api.themoviedb.org/3/movie/" + tmdbId + "?api_key=" + Xtv.apiKey + "&language=" + language + appendToResponse;
                            try {
                                strData = Xtv.httpGet(url, Xtv.userAgent, Xtv.deviceInfo, "", Xtv.cookieHeader);
                            } catch (Exception ignored) {
                            }

                            if (!strData.isEmpty()) {
                                try {
                                    JSONObject json = new JSONObject(strData);
                                    backdropPaths = "https://image.tmdb.org/t/p/w1280" + json.getString("backdrop_path");
                                    dateReleased = json.getString("release_date");
                                    descriptionText = json.getString("overview");
                                    voteAverage = json.getString("vote_average");
                                } catch (Exception ignored) {
                                }
                            }

                            try {
                                // Cleared before the logo request so stale logos are not shown.
                                me.backdropList.clear();
                                // The two-letter prefix of the tag is used for logo and
                                // certification matching.
                                language = language.substring(0, 2);
                                appendToResponse = new String("?api_key=" + Xtv.apiKey + "&append_to_response=images,releases");
                                String strLogo = new String("https://api.themoviedb.org/3/movie/" + tmdbId + appendToResponse);
                                strData = Xtv.httpGet(strLogo, Xtv.userAgent, Xtv.deviceInfo, "", Xtv.cookieHeader);
                                if (!strData.isEmpty()) {
                                    JSONObject json = new JSONObject(strData);
                                    JSONArray logos = json.getJSONObject("images").getJSONArray("logos");
                                    for (int i = 0; i < logos.length(); i++) {
                                        double aspectRatio = logos.getJSONObject(i).getDouble("aspect_ratio");
                                        String twoDigitIsoName = logos.getJSONObject(i).getString("iso_639_1");
                                        String imgPath = "https://image.tmdb.org/t/p/original" + logos.getJSONObject(i).getString("file_path");
                                        // User-language logos go first and English ones last, with
                                        // SVG files skipped.
                                        if (twoDigitIsoName.equals(language) && !imgPath.endsWith(".svg")) {
                                            me.backdropList.add(0, new StringHolder(imgPath));
                                        }
                                        else if (twoDigitIsoName.equals("en") && !imgPath.endsWith(".svg")) {
                                            me.backdropList.add(new StringHolder(imgPath));
                                        }
                                    }
                                    JSONArray releases = json.getJSONObject("releases").getJSONArray("countries");
                                    // Certification is set only on the first matching country; no
                                    // match leaves it empty.
                                    for (int i = 0; i < releases.length(); i++) {
                                        String twoDigitIsoName = releases.getJSONObject(i).getString("iso_3166_1");
                                        String strCertification = releases.getJSONObject(i).getString("certification");
                                        // Matches the language code as a country, or US when the
                                        // language is English.
                                        if (twoDigitIsoName.equalsIgnoreCase(language) || language.equalsIgnoreCase("en") && twoDigitIsoName.equalsIgnoreCase("US")) {
                                            untranslatedRatingField = strCertification;
                                            break;
                                        }
                                    }
                                }
                            } catch (Exception ignored) {}

                            // Store
                            if (tmdbId != null && !tmdbId.isEmpty()) {
                                // Writes back onto the same episode; only non-empty values replace
                                // existing ones.
                                MenuMainActivity.episodeLists.get(groupIdx).get(currentIdx).tmdbId = tmdbId;
                            }
                            if (!descriptionText.isEmpty()) {
                                MenuMainActivity.episodeLists.get(groupIdx).get(currentIdx).plot = descriptionText;
                            }
                            if (!backdropPaths.isEmpty()) {
                                MenuMainActivity.episodeLists.get(groupIdx).get(currentIdx).backdropUrl = backdropPaths;
                            }
                            if (!dateReleased.isEmpty()) {
                                MenuMainActivity.episodeLists.get(groupIdx).get(currentIdx).releaseDate = dateReleased;
                            }
                            if (!voteAverage.isEmpty()) {
                                MenuMainActivity.episodeLists.get(groupIdx).get(currentIdx).rating = voteAverage;
                            }
                            if (!untranslatedRatingField.isEmpty()) {
                                MenuMainActivity.episodeLists.get(groupIdx).get(currentIdx).pg = untranslatedRatingField;
                            }
                        }
                    }
                } catch (Exception ignored) {
                }

                // Close the dialog
                if (me.dialog2 != null) {
                    // Closed whatever happened in the try above.
                    me.dialog2.dismiss();
                }

                // Flag set before opening the episode screen.
                me.isScrolling = true;
                // Always called with the indices used above, even after a failure.
                MenuMainActivity.openEpisode(me, currentIdx, groupIdx);

                break;
            }


            // Detail flow that keeps the current screen and posts 126 or 148 instead of opening a
            // player.
            case 5:
                playStream();

                break;


            // Movie detail flow that ends in openPlayer.
            case 6:
                loadMovieDetails();

                break;


            // Series flow based on provider info, ending in openEpisode.
            case 7:
                loadSeriesDetails();

                break;

            // VOD info flow that sets the replay link and posts a handler message.
            case 8:
                loadVodInfo();

                break;


            // List flow based on provider info, ending in openPlayer.
            case 9:
                loadListDetails();

                break;


            // Case 10 builds EPG nodes for a live channel and puts them into the node at
            // groupIndex in categoryList4.
            case 10: {
                // itemIndex picks the category in groupList and groupIndex the channel, but
                // buildEpgList receives them as (ch, grp).
                int ch = this.itemIndex;
                MenuMainActivity me = this.activity;
                // groupIndex also picks the categoryList4 node, so that list must line up with the
                // channel index.
                int grp = this.groupIndex;
                try {
                    // Reading the name first means a bad category or channel index throws here,
                    // before the node's children are cleared.
                    String channelName = ((MediaItem) ((CategoryItem) MenuMainActivity.groupList.get(ch)).items.get(grp)).name;
                    ((MediaItem) ((CategoryItem) MenuMainActivity.groupList.get(ch)).items.get(grp)).epgNodes = me.buildEpgList(ch, grp);
                    ((EpgNode) me.categoryList4.get(grp)).children.clear();
                    // The node's children were emptied just above, so it ends up holding only the
                    // nodes built now.
                    MenuMainActivity.fillEpgNode((EpgNode) me.categoryList4.get(grp), ((MediaItem) ((CategoryItem) MenuMainActivity.groupList.get(ch)).items.get(grp)).epgNodes);
                    // Message 170 is sent only after the node has been filled.
                    me.uiHandler.sendEmptyMessage(170);
                } catch (Exception ignored) {
                }
                break;
            }
            // Case 11 asks for an EPG prefetch of a groupList tab, except the tab named "all".
            case 11: {
                // Here groupIndex is the category index and itemIndex is passed on unchanged.
                int ch = this.groupIndex;
                try {
                    String tabName = ((CategoryItem) MenuMainActivity.groupList.get(ch)).name;
                    // The name is compared ignoring case, so "All" and "ALL" are skipped as well.
                    if (!tabName.equalsIgnoreCase("all")) {
                        // Any failure, including a bad index, is swallowed and nothing is posted.
                        MenuMainActivity.prefetchEpg(this.activity, ch, this.itemIndex);
                    }
                } catch (Exception ignored) {
                }
            }
            break;

            // Case 12 does the same on channelGroups through prefetchEpgSecond.
            case 12: {
                int tab = this.groupIndex;
                try {
                    // A missing tab throws here and the case ends quietly.
                    String tabName = ((CategoryItem) MenuMainActivity.channelGroups.get(tab)).name;
                    if (!tabName.equalsIgnoreCase("all")) {
                        // The "all" tab is skipped; other tabs get the prefetch with itemIndex
                        // passed through.
                        MenuMainActivity.prefetchEpgSecond(this.activity, tab, this.itemIndex);
                    }
                } catch (Exception ignored) { }
            }
            break;
            // Case 13 reloads a live channel's EPG and also copies it into the activity's programs
            // list.
            case 13: {
                // groupIndex picks the channel and itemIndex the category, the same roles as in
                // case 0.
                int ch = this.groupIndex;
                // loadChannelEpg receives the arguments in the same order as in case 0.
                int tab = this.itemIndex;
                MenuMainActivity me = this.activity;
                try {
                    ((MediaItem) ((CategoryItem) MenuMainActivity.groupList.get(tab)).items.get(ch)).epgList = MenuMainActivity.loadChannelEpg(me, ch, tab);
                    // Cleared first so programs mirrors only this channel's list.
                    me.programs.clear();
                    me.programs.addAll(((MediaItem) ((CategoryItem) MenuMainActivity.groupList.get(tab)).items.get(ch)).epgList);
                    // Two messages, 18 and then 22, are posted in that order after the copy.
                    me.uiHandler.sendEmptyMessage(18);
                    me.uiHandler.sendEmptyMessage(22);
                } catch (Exception ignored) { }
                break;
            }
            // Every other taskType reloads the archive EPG and copies it into epgEntries.
            default: {
                // groupIndex is the channel and itemIndex the category in channelGroups.
                int ch = this.groupIndex, tab = this.itemIndex;
                MenuMainActivity me = this.activity;
                try {
                    ((MediaItem) ((CategoryItem) MenuMainActivity.channelGroups.get(tab)).items.get(ch)).epgList = MenuMainActivity.loadArchiveEpg(me, ch, tab);
                    // Cleared before the copy so only the freshly loaded entries remain.
                    me.epgEntries.clear();
                    me.epgEntries.addAll(((MediaItem) ((CategoryItem) MenuMainActivity.channelGroups.get(tab)).items.get(ch)).epgList);
                    // Messages 91 and then 95 follow the load and copy, only when both succeeded.
                    me.uiHandler.sendEmptyMessage(91);
                    me.uiHandler.sendEmptyMessage(95);
                } catch (Exception ignored) {
                }
                break;
            }
        }
    }
}
