/*
 * Fetches details for the activity's tmdbId from api.themoviedb.org and fills the activity's
 * trailer, cast, media, recommendation and logo lists, plus seriesLabels. Mode 0 queries the movie
 * endpoints and any other mode the tv endpoints; the two differ only in the recommendation field
 * names. Each run clears the lists, makes two GET requests through Xtv.httpGet and parses whatever
 * came back. It then posts message 3 to activity.handler when both responses were empty, or 5
 * otherwise. Any exception ends the run without posting a message, leaving the lists with whatever
 * was added before the failure.
 */
package app.details;

import app.tv.ui.ItemData;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.activitys.MenuMainActivity;
import com.tv.xtreamonline.vod.PlayerViewActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MovieDataLoader implements Runnable
{
    /**
     * 0 selects movie lookups; every other value selects tv lookups.
     */
    public final int mode;
    public final PlayerViewActivity activity;

    public MovieDataLoader(PlayerViewActivity activity, int mode)
    {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        switch (this.mode)
        {
            case 0:
                this.loadMovieDetails();
                return;

            default:
                PlayerViewActivity activity = this.activity;
                try {
                    // Clearing first keeps a repeated load from appending to the previous title's
                    // entries.
                    activity.trailerItems.clear();
                    activity.castItems.clear();
                    activity.mediaItems.clear();
                    activity.recommendationItems.clear();
                    activity.extraItems.clear();

                    int currentLanguage = MenuMainActivity.xtv.getLanguage();
                    MenuMainActivity.xtv.getClass();
                    String languageCode = Xtv.getLocaleTag(currentLanguage);
                    // The two-letter prefix of the locale tag (a tag such as "de-DE" gives "de")
                    // limits image language in the first request and picks which logos to keep
                    // below. A tag shorter than two characters throws and ends the run.
                    String str2 = languageCode.substring(0, 2);

                    // The first request asks for credits and recommendations in the UI language.
                    // The second asks for videos and images and carries no language parameter.
                    String url1 = "https://api.themoviedb.org/3/tv/" + activity.tmdbId + "?api_key=" + Xtv.apiKey + "&append_to_response=credits,recommendations&language=" + languageCode + "&include_image_language=" + str2;
                    String url2 = "https://api.themoviedb.org/3/tv/" + activity.tmdbId + "?api_key=" + Xtv.apiKey + "&append_to_response=videos,images";

                    Xtv xtv = MenuMainActivity.xtv;
                    String userAgent = Xtv.userAgent;
                    String deviceInfo = Xtv.deviceInfo;
                    String cookieHeader = Xtv.cookieHeader;
                    xtv.getClass();
                    String jsonResponse1 = Xtv.httpGet(url1, userAgent, deviceInfo, "", cookieHeader);
                    Xtv xtv2 = MenuMainActivity.xtv;
                    String userAgent2 = Xtv.userAgent;
                    String deviceInfo2 = Xtv.deviceInfo;
                    String cookieHeader2 = Xtv.cookieHeader;
                    xtv2.getClass();
                    String jsonResponse2 = Xtv.httpGet(url2, userAgent2, deviceInfo2, "", cookieHeader2);
                    // An empty response only skips its own parsing block; the other response is
                    // still parsed.
                    if (!jsonResponse1.isEmpty()) {
                        JSONObject jsonObject = new JSONObject(jsonResponse1);
                        JSONObject creditsJson = jsonObject.getJSONObject("credits");
                        JSONObject str13 = jsonObject.getJSONObject("recommendations");
                        JSONArray castArray = creditsJson.getJSONArray("cast");
                        JSONArray results = str13.getJSONArray("results");
                        int castLength = castArray.length();
                        // seriesLabels holds each cast member's original_name at the same index as
                        // castItems, so PlaylistItemClickListener can look up a clicked cast
                        // position directly. When the first response is empty, seriesLabels keeps
                        // its previous array.
                        activity.seriesLabels = new String[castLength];
                        for (int i = 0; i < castLength; i++) {
                            String trim = castArray.getJSONObject(i).getString("name").trim();
                            String name1 = castArray.getJSONObject(i).getString("original_name").trim();
                            String tagline = castArray.getJSONObject(i).getString("character").trim();
                            activity.seriesLabels[i] = name1;
                            String str18 = "https://image.tmdb.org/t/p/w500/" + castArray.getJSONObject(i).getString("profile_path");
                            activity.castItems.add(new ItemData(trim, name1, tagline, str18));
                        }
                        for (int i2 = 0; i2 < results.length(); i2++) {
                            // Tv recommendations read name and original_name, where the movie path
                            // reads title and original_title.
                            String name = results.getJSONObject(i2).getString("name");
                            String trim2 = results.getJSONObject(i2).getString("original_name").trim();
                            String str19 = "https://image.tmdb.org/t/p/w500/" + results.getJSONObject(i2).getString("poster_path");
                            String backdrop_path1 = results.getJSONObject(i2).getString("backdrop_path");
                            activity.recommendationItems.add(new ItemData(name, trim2, "", str19));
                        }
                    }


                    if (!jsonResponse2.isEmpty()) {
                        JSONObject jsonObject2 = new JSONObject(jsonResponse2);
                        JSONObject videosJson = jsonObject2.getJSONObject("videos");
                        JSONObject imagesJson = jsonObject2.getJSONObject("images");
                        JSONArray backdrops = imagesJson.getJSONArray("backdrops");
                        JSONArray videosJson2 = videosJson.getJSONArray("results");

                        // Each backdrop becomes a media item carrying only its w1280 image URL;
                        // ActionClickListener uses the first one as the dialog backdrop.
                        for (int i3 = 0; i3 < backdrops.length(); i3++) {
                            String backdropUrl = backdrops.getJSONObject(i3).getString("file_path");

                            String backDropPathImage = "https://image.tmdb.org/t/p/w1280" + backdropUrl;
                            activity.mediaItems.add(new ItemData("", "", "", backDropPathImage));
                        }


                        // Trailers keep the video key as its own value next to the thumbnail URL,
                        // because PlaylistItemClickListener builds the watch link from that key.
                        for (int i4 = 0; i4 < videosJson2.length(); i4++) {
                            String fname = videosJson2.getJSONObject(i4).getString("name");
                            String key1 = videosJson2.getJSONObject(i4).getString("key");
                            String video_url = "https://img.youtube.com/vi/" + key1 + "/maxresdefault.jpg";
                            activity.trailerItems.add(new ItemData(fname, "", key1, video_url));
                        }
                        JSONArray logos = imagesJson.getJSONArray("logos");
                        for (int i4 = 0; i4 < logos.length(); ++i4) {
                            // Example with UI language de and logos en A, de B, de C, in that
                            // order. A is appended, B is inserted at 0, then C at 0, giving C, B,
                            // A, so the last local logo found is shown. SVG files and other
                            // languages are dropped, and when the UI language is en every English
                            // logo goes to the front.
                            double aspectRatio = logos.getJSONObject(i4).getDouble("aspect_ratio");
                            String language = logos.getJSONObject(i4).getString("iso_639_1");
                            String logoLink = logos.getJSONObject(i4).getString("file_path");
                            String video_url2 = "https://image.tmdb.org/t/p/original" + logoLink;
                            // Logos in the UI language go first, English ones are appended
                            if (language.equals(str2) && !video_url2.endsWith(".svg")) {
                                activity.extraItems.add(0, new LogoEntry(video_url2));
                            } else if (language.equals("en") && !video_url2.endsWith(".svg")) {
                                activity.extraItems.add(new LogoEntry(video_url2));
                            }
                        }
                    }

                    // Message 3 is posted only when both requests returned nothing. Any non-empty
                    // response that parses posts 5, even if no list entries were added.
                    if (jsonResponse1.isEmpty() && jsonResponse2.isEmpty()) {
                        activity.handler.sendEmptyMessage(3);
                    } else {
                        activity.handler.sendEmptyMessage(5);
                    }
                } catch (Exception e3) {}
                return;
        }
    }



    /**
     * Movie counterpart of the default branch in run. It does the same clearing, requests and list
     * filling against the /movie/ endpoints, with recommendations read from title and
     * original_title.
     */
    private void loadMovieDetails()
    {
        PlayerViewActivity activity = this.activity;
        try {
            activity.trailerItems.clear();
            activity.castItems.clear();
            activity.mediaItems.clear();
            activity.recommendationItems.clear();
            activity.extraItems.clear();

            int currentLanguage = MenuMainActivity.xtv.getLanguage();
            MenuMainActivity.xtv.getClass();
            String languageCode = Xtv.getLocaleTag(currentLanguage);
            String str2 = languageCode.substring(0, 2);
            try {
                String url1 = "https://api.themoviedb.org/3/movie/" + activity.tmdbId + "?api_key=" + Xtv.apiKey + "&append_to_response=credits,recommendations&language=" + languageCode + "&include_image_language=" + str2;
                String url2 = "https://api.themoviedb.org/3/movie/" + activity.tmdbId + "?api_key=" + Xtv.apiKey + "&append_to_response=videos,images";

                Xtv xtv = MenuMainActivity.xtv;
                String userAgent = Xtv.userAgent;
                String deviceInfo = Xtv.deviceInfo;
                String cookieHeader = Xtv.cookieHeader;
                xtv.getClass();
                String jsonResponse1 = Xtv.httpGet(url1, userAgent, deviceInfo, "", cookieHeader);
                Xtv xtv2 = MenuMainActivity.xtv;
                String userAgent2 = Xtv.userAgent;
                String deviceInfo2 = Xtv.deviceInfo;
                String cookieHeader2 = Xtv.cookieHeader;
                xtv2.getClass();
                String jsonResponse2 = Xtv.httpGet(url2, userAgent2, deviceInfo2, "", cookieHeader2);
                if (!jsonResponse1.isEmpty()) {
                    JSONObject jsonObject = new JSONObject(jsonResponse1);
                    JSONObject creditsJson = jsonObject.getJSONObject("credits");
                    JSONObject str13 = jsonObject.getJSONObject("recommendations");
                    JSONArray castArray = creditsJson.getJSONArray("cast");
                    JSONArray results = str13.getJSONArray("results");
                    int castLength = castArray.length();
                    activity.seriesLabels = new String[castLength];
                    for (int i = 0; i < castLength; i++) {
                        String trim = castArray.getJSONObject(i).getString("name").trim();
                        String name1 = castArray.getJSONObject(i).getString("original_name").trim();
                        String tagline = castArray.getJSONObject(i).getString("character").trim();
                        activity.seriesLabels[i] = name1;
                        String str18 = "https://image.tmdb.org/t/p/w500/" + castArray.getJSONObject(i).getString("profile_path");
                        activity.castItems.add(new ItemData(trim, name1, tagline, str18));
                    }
                    for (int i2 = 0; i2 < results.length(); i2++) {
                        String name = results.getJSONObject(i2).getString("title");
                        String trim2 = results.getJSONObject(i2).getString("original_title").trim();
                        String str19 = "https://image.tmdb.org/t/p/w500/" + results.getJSONObject(i2).getString("poster_path");
                        String backdrop_path1 = results.getJSONObject(i2).getString("backdrop_path");
                        activity.recommendationItems.add(new ItemData(name, trim2, "", str19));
                    }
                }

                if (!jsonResponse2.isEmpty()) {
                    JSONObject jsonObject2 = new JSONObject(jsonResponse2);
                    JSONObject videosJson = jsonObject2.getJSONObject("videos");
                    JSONObject imagesJson = jsonObject2.getJSONObject("images");

                    JSONArray backdrops = imagesJson.getJSONArray("backdrops");
                    JSONArray videosJson2 = videosJson.getJSONArray("results");
                    for (int i3 = 0; i3 < backdrops.length(); i3++) {
                        String backdropUrl = backdrops.getJSONObject(i3).getString("file_path");

                        String backDropPathImage = "https://image.tmdb.org/t/p/w1280" + backdropUrl;
                        activity.mediaItems.add(new ItemData("", "", "", backDropPathImage));
                    }
                    for (int i4 = 0; i4 < videosJson2.length(); i4++) {
                        String fname = videosJson2.getJSONObject(i4).getString("name");
                        String key1 = videosJson2.getJSONObject(i4).getString("key");
                        String video_url = "https://img.youtube.com/vi/" + key1 + "/maxresdefault.jpg";
                        activity.trailerItems.add(new ItemData(fname, "", key1, video_url));
                    }
                    JSONArray logos = imagesJson.getJSONArray("logos");
                    for (int i4 = 0; i4 < logos.length(); ++i4) {
                        double aspectRatio = logos.getJSONObject(i4).getDouble("aspect_ratio");
                        String language = logos.getJSONObject(i4).getString("iso_639_1");
                        String logoLink = logos.getJSONObject(i4).getString("file_path");
                        String video_url2 = "https://image.tmdb.org/t/p/original" + logoLink;
                        // Logos in the UI language go first, English ones are appended
                        if (language.equals(str2) && !video_url2.endsWith(".svg")) {
                            activity.extraItems.add(0, new LogoEntry(video_url2));
                        } else if (language.equals("en") && !video_url2.endsWith(".svg")) {
                            activity.extraItems.add(new LogoEntry(video_url2));
                        }
                    }
                }

                if (jsonResponse1.isEmpty() && jsonResponse2.isEmpty()) {
                    activity.handler.sendEmptyMessage(3);
                } else {
                    activity.handler.sendEmptyMessage(5);
                }
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        } catch (Exception e){}
    }
}
