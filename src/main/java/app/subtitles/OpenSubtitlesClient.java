/*
 * Talks to the OpenSubtitles REST API over HTTPS to log in, search for subtitles, ask for a
 * download link and write the fetched subtitle into the app's files directory. sendRequest is the
 * transport that login, searchSubtitles, downloadSubtitle and saveSubtitle all use; it yields an
 * empty string on a non-200 status or any error, and callers read that as failure. Downloads send
 * the bearer token that login stores in the shared token field, so login has to succeed first.
 * Searching is searchSubtitles followed by parseSearchResults, whose sources hold file ids;
 * downloadSubtitle posts such an id and hands the returned link to saveSubtitle, which names the
 * file from the type, title, season, episode and language fields set on the instance.
 */
package app.subtitles;

import com.tv.xtreamonline.activitys.MenuMainActivity;
import android.text.TextUtils;
import android.util.Log;

import com.tv.xtreamonline.Xtv;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;
import com.tv.xtreamonline.activitys.ChannelGroup;

public final class OpenSubtitlesClient {

	/**
	 * Filled by login and sent as the Bearer value whenever sendRequest is called with its token
	 * flag set.
	 */
	public String token = "";
	public String imdbId = "";
	public String year = "";
	public String tmdbId = "";
	public String season = "";
	public String episode = "";
	public String movieId = "";
	/**
	 * Read by saveSubtitle: only "movie" and "episode" produce a file key prefix, and any other
	 * value leaves the key empty.
	 */
	public String type = "";
	public String title = "";
	public String language = "";
	/**
	 * Pairs of request code and display name, scanned in order by parseSearchResults; the code
	 * must match the whole language string, so region forms such as pt-br and zh-cn are separate
	 * rows.
	 */
	public final String[][] languages = new String[][] {
			new String[] { "da", "Dansk" },
			new String[] { "de", "Deutsch" },
			new String[] { "es", "Español" },
			new String[] { "en", "English" },
			new String[] { "fr", "Français" },
			new String[] { "lt", "Lietuvi\u0173" },
			new String[] { "nl", "Nederlands" },
			new String[] { "no", "Norsk bokmal" },
			new String[] { "pt-pt", "Português" },
			new String[] { "sl", "Sloven\u0161\u010Dina" },
			new String[] { "sv", "Svenska" },
			new String[] { "tr", "T\u00FCrk\u00E7e" },
			new String[] { "ru", "\u0420\u0443\u0441\u0441\u043A\u0438\u0439" },
			new String[] { "it", "Italiano" },
			new String[] { "hi", "\u0939\u093F\u0902\u0926\u0940" },
			new String[] { "ar", "\u0627\u0644\u0639\u0631\u0628\u064A\u0629" },
			new String[] { "an", "Aragonese" },
			new String[] { "hy", "\u0540\u0561\u0575\u0565\u0580\u0567\u0576" },
			new String[] { "at", "Asturian" },
			new String[] { "af", "Afrikaans" },
			new String[] { "sq", "Albanian" },
			new String[] { "et", "eesti" },
			new String[] { "eu", "Euskara" },
			new String[] { "be", "\u0431\u0435\u043B\u0430\u0440\u0443\u0441\u043A\u0430\u044F" },
			new String[] { "bn", "\u09AC\u09BE\u0982\u09B2\u09BE" },
			new String[] { "bs", "Bosnian" },
			new String[] { "br", "Breton" },
			new String[] { "bg", "\u0431\u044A\u043B\u0433\u0430\u0440\u0441\u043A\u0438" },
			new String[] { "my", "Burmese" },
			new String[] { "ca", "catal\u00E1" },
			new String[] { "cs", "\u010De\u0161tina" },
			new String[] { "eo", "Esperanto" },
			new String[] { "fi", "Suomi" },
			new String[] { "ka", "\u10E5\u10D0\u10E0\u10D7\u10E3\u10DA\u10D8" },
			new String[] { "gl", "Galego" },
			new String[] { "el", "\u03B5\u03BB\u03BB\u03B7\u03BD\u03B9\u03BA\u03AC" },
			new String[] { "he", "\u05E2\u05D1\u05E8\u05D9\u05EA" },
			new String[] { "hr", "hrvatski" },
			new String[] { "hu", "Magyar" },
			new String[] { "is", "\u00EDslenska" },
			new String[] { "id", "Indonesian" },
			new String[] { "ja", "\u65E5\u672C\u8A9E\u306E\u8A00\u8A9E" },
			new String[] { "kk", "\u049B\u0430\u0437\u0430\u049B \u0442\u0456\u043B\u0456" },
			new String[] { "km", "\u1781\u17D2\u1798\u17C2\u179A" },
			new String[] { "ko", "\uD55C\uAD6D\uC758" },
			new String[] { "lv", "latvie\u0161u" },
			new String[] { "lb", "Luxembourgish" },
			new String[] { "mk", "\u043C\u0430\u043A\u0435\u0434\u043E\u043D\u0441\u043A\u0438 \u0458\u0430\u0437\u0438\u043A" },
			new String[] { "ml", "\u0D2E\u0D32\u0D2F\u0D3E\u0D33\u0D02" },
			new String[] { "ms", "Bahasa Melayu" },
			new String[] { "ma", "Manipuri" },
			new String[] { "mn", "\u041C\u043E\u043D\u0433\u043E\u043B" },
			new String[] { "oc", "Occitan" },
			new String[] { "fa", "\u0641\u0627\u0631\u0633\u06CC" },
			new String[] { "pl", "Polski" },
			new String[] { "sr", "\u0441\u0440\u043F\u0441\u043A\u0438" },
			new String[] { "si", "\u0DC3\u0DD2\u0D82\u0DC4\u0DBD" },
			new String[] { "sk", "Sloven\u010Dina" },
			new String[] { "sw", "Kiswahili" },
			new String[] { "sy", "Syriac" },
			new String[] { "ta", "\u0BA4\u0BAE\u0BBF\u0BB4\u0BCD" },
			new String[] { "te", "\u0C24\u0C46\u0C32\u0C41\u0C17\u0C41" },
			new String[] { "tl", "Tagalog" },
			new String[] { "th", "\u0E44\u0E17\u0E22" },
			new String[] { "uk", "\u0443\u043A\u0440\u0430\u0457\u043D\u0441\u044C\u043A\u0430" },
			new String[] { "ur", "Urdu" },
			new String[] { "uz", "\u040E\u0437\u0431\u0435\u043A \u0442\u0438\u043B\u0438" },
			new String[] { "vi", "ti\u1EBFng vi\u1EC7t" },
			new String[] { "ro", "rom\u00E2na" },
			new String[] { "pt-br", "Português (Br)" },
			new String[] { "me", "Montenegrin" },
			new String[] { "zh-cn", "\u4E2D\u6587 (\u7B80\u4F53)" },
			new String[] { "zh-tw", "\u4E2D\u6587 (\u7E41\u4F53)" },
			new String[] { "ze", "\u4E2D\u6587 (\u53CC\u8BED)" } };
	/**
	 * Rebuilt on each saveSubtitle call, so it holds the key of the most recent save attempt.
	 */
	public String fileKey = "";
	/**
	 * parseSearchResults builds and returns its own local list of the same name and does not write
	 * this field.
	 */
	public ArrayList<ChannelGroup> subtitles = new ArrayList<>();

	public final String sendRequest(String method, String URL, boolean token, String requestData) {
		String str = "";

		try {

			// The cast means only https URLs work; an http URL or an empty link throws here and
			// the method returns "".
			HttpsURLConnection conn = (HttpsURLConnection) new URL(URL).openConnection();
			conn.setRequestMethod(method);
			conn.setInstanceFollowRedirects(true);
			conn.setRequestProperty("Content-Type", "application/json");
			conn.setRequestProperty("Accept", "application/json");
			conn.setRequestProperty("User-Agent", "MiniStraPlayer v1.2.3");
			conn.setRequestProperty("Api-Key", "YOUR_OPENSUBTITLES_API_KEY");

			if (token) {
				conn.setRequestProperty("Authorization", "Bearer " + this.token);
			}

			if (method.equals("POST")) {
				conn.setUseCaches(false);
				conn.setDoInput(true);
				conn.setDoOutput(true);

				// For POST the connection is opened before the body is written; GET requests send
				// no body and connect implicitly in getResponseCode.
				conn.connect();

				OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream(), "UTF-8");
				wr.write(requestData);
				wr.flush();
			}

			int respStatus = conn.getResponseCode();
			// Only an exact 200 reads the body, so any other status, including other 2xx codes,
			// comes back as "".
			if (respStatus == 200) {
				InputStreamReader In = new InputStreamReader(conn.getInputStream());
				BufferedReader Buff = new BufferedReader(In);
				String Line = "";

				while ((Line = Buff.readLine()) != null) {
					// Every line gets a newline appended, so a non-empty result always ends with
					// "\n" even if the body did not.
					str += Line + "\n";
				}
				In.close();
			}

			conn.disconnect();

		} catch (Exception e) {

			e.printStackTrace();
		}

		return str;
	}

	public final String saveSubtitle(String link, String fileName) {
		try {
			// Example for a movie titled "Up" in "en": the key becomes
			// subtitleMovie.name.Up.language.en before replaceSEC is applied.
			fileKey = "";
			if (type.equals("movie")) {
				fileKey = "subtitleMovie";
				fileKey += ".name." + title;
				fileKey += ".language." + language;

			} else if (type.equals("episode")) {
				fileKey = "subtitleEpisode";
				fileKey += ".name." + title;
				fileKey += ".season." + season;
				fileKey += ".episode." + episode;
				fileKey += ".language." + language;

			}
			fileKey = MenuMainActivity.xtv.replaceSEC(fileKey);
			// The final name is the key, then ".fileName.", then the name the download reply gave.
			String saveFileName = Xtv.filesDirPath + "/" + fileKey + ".fileName." + fileName;
			// Both paths are made canonical, so a file name such as "../x" that resolves outside
			// the files directory stops the save with "" before any request is made.
			if (!isInsideDir(Xtv.filesDirPath + "/", saveFileName)) {
				return "";
			}
			// The link is fetched with the bearer token; a failed fetch gives "", which is still
			// written, leaving an empty file on disk.
			String ret = sendRequest("GET", link, true, "");
			Writer output = null;
			try {
				output = new FileWriter(saveFileName);
				output.write(ret);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					output.flush();
					output.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			Log.e("subtitles", "test : saveFileName " + saveFileName);
			// The path is returned whether or not the write succeeded; callers only get "" from
			// the checks and exceptions above.
			return saveFileName;
		} catch (Exception e) {
			return "";
		}
	}

	private static boolean isInsideDir(String dir, String path) throws IOException {
		String basePath = new File(dir).getCanonicalPath();
		// The trailing separator keeps a sibling such as files2 from passing a prefix test against
		// files.
		if (!basePath.endsWith(File.separator)) {
			basePath += File.separator;
		}
		return new File(path).getCanonicalPath().startsWith(basePath);
	}

	public final String downloadSubtitle(String url, String fileName) {
		String requests = "";
		String remaining = "";
		String message = "";
		String reset_time = "";
		String reset_time_utc = "";
		String ret = "";
		String link = "";

		try {
			JSONObject requestData = new JSONObject();
			// file_id - id of the subtitle file to download
			if (!TextUtils.isEmpty(url)) {
				requestData.put("file_id", url);
			}
			// sub_format - desired subtitle format
			if (!TextUtils.isEmpty("srt")) {
				requestData.put("sub_format", "srt");
			}
			// file_name - file name for the subtitle file
			if (!TextUtils.isEmpty(fileName)) {
				requestData.put("file_name", fileName);
			}
			// force_download
			if (!TextUtils.isEmpty("have")) {
				requestData.put("force_download", true);
			}

			ret = sendRequest("POST", "https://api.opensubtitles.com/api/v1/download", true, requestData.toString());
			if (ret.isEmpty()) {
				return "";
			}
			// the saved file name comes only from the response
			fileName = "";
			// Fields are read in order and a missing one stops the reads silently, so link and
			// file name stay set if only a later field such as requests is absent, and the save
			// still runs.
			try {
				JSONObject obj = new JSONObject(ret);
				link = obj.getString("link");
				fileName = obj.getString("file_name");
				requests = obj.getString("requests");
				remaining = obj.getString("remaining");
				message = obj.getString("message");
				reset_time = obj.getString("reset_time");
				reset_time_utc = obj.getString("reset_time_utc");
				Log.e("subtitles", "test : requests " + requests);
				Log.e("subtitles", "test : remaining " + remaining);
				Log.e("subtitles", "test : message " + message);
				Log.e("subtitles", "test : resetTime " + reset_time);
				Log.e("subtitles", "test : resetTimeUtc " + reset_time_utc);
			} catch (Exception e) {}
		} catch (Exception e) {
			return "";
		}

		// Reached even when the reply could not be parsed, in which case link is empty and
		// saveSubtitle ends with "" or an empty file.
		return saveSubtitle(link, fileName);
	}

	public final boolean login(String username, String password) {
		try {
			String ret = "";
			JSONObject requestData = new JSONObject();
			requestData.put("username", username);
			requestData.put("password", password);
			// Sent without the Authorization header, since no token exists yet.
			ret = sendRequest("POST", "https://api.opensubtitles.com/api/v1/login", false, requestData.toString());
			if (ret.isEmpty()) {
				return false;
			}
			try {
				JSONObject obj = new JSONObject(ret);
				// If the reply has no token field the exception is swallowed, the old token stays,
				// and the method still returns true.
				token = obj.getString("token");
			} catch (Exception e) {}
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	/**
	 * Builds the query string by plain concatenation; only the title is URL-encoded. Parameters
	 * with empty values are left out.
	 */
	public final String searchSubtitles(String title, String season, String episode, String language, String type) {
		String ret = "";
		try {
			// Example: title "Up", language "en", type "movie" gives
			// ?query=Up&languages=en&type=movie&order_by=language&order_direction=asc once the
			// trailing & is trimmed.
			String parameters = "?";
			// query - text search, usually the title of the movie or episode
			if (!TextUtils.isEmpty(title)) {
				parameters += "query=" + URLEncoder.encode(title, "UTF-8") + "&";
			}
			// imdb_id
			if (!TextUtils.isEmpty("")) {
				parameters += "imdb_id=&";
			}
			// tmdb_id
			if (!TextUtils.isEmpty("")) {
				parameters += "tmdb_id=&";
			}
			// id
			if (!TextUtils.isEmpty("")) {
				parameters += "id=&";
			}
			// season_number
			if (!TextUtils.isEmpty(season)) {
				parameters += "season_number=" + season + "&";
			}
			// episode_number
			if (!TextUtils.isEmpty(episode)) {
				parameters += "episode_number=" + episode + "&";
			}
			// languages
			if (!TextUtils.isEmpty(language)) {
				parameters += "languages=" + language + "&";
			}
			// type - movie or episode
			if (!TextUtils.isEmpty(type)) {
				parameters += "type=" + type + "&";
			}
			// year
			if (!TextUtils.isEmpty("")) {
				parameters += "year=&";
			}
			// order_by - sort results by language
			if (!TextUtils.isEmpty("language")) {
				parameters += "order_by=language&";
			}
			// order_direction - ascending order
			if (!TextUtils.isEmpty("asc")) {
				parameters += "order_direction=asc&";
			}
			// Always true here, since the sort parameters are always appended, so one trailing &
			// is removed.
			if (parameters.endsWith("&")) {
				parameters = parameters.substring(0, parameters.length() - 1);
			}
			// Searches go out without the bearer token, so they do not depend on login.
			ret = sendRequest("GET", "https://api.opensubtitles.com/api/v1/subtitles" + parameters, false, "");
		} catch (Exception e) {}

		return ret;
	}

	/**
	 * Each entry in the reply's data array becomes one group named after its language, holding one
	 * source per file; the returned list is raw-typed but only ever holds ChannelGroup objects.
	 */
	public final ArrayList parseSearchResults(String ret) {
		ArrayList<ChannelGroup> subtitles = new ArrayList<ChannelGroup>();
		try {
			// An empty search reply gives an empty list; a parse error part way through returns
			// the groups built before it.
			if (!ret.isEmpty()) {
				JSONObject obj = new JSONObject(ret);
				JSONArray jsonarray = obj.getJSONArray("data");
				for (int i = 0; i < jsonarray.length(); i++) {
					ArrayList<ChannelSource> cs = new ArrayList<ChannelSource>();
					obj = jsonarray.getJSONObject(i);
					String attributes = obj.getString("attributes");
					obj = new JSONObject(attributes);
					String language = obj.getString("language");
					String upload_date = obj.getString("upload_date");
					String release = obj.getString("release");
					String fps = obj.getString("fps");
					JSONArray files = obj.getJSONArray("files");
					for (int u = 0; u < files.length(); u++) {
						obj = files.getJSONObject(u);
						String file_id = obj.getString("file_id");
						String cd_number = obj.getString("cd_number");
						String file_name = obj.getString("file_name");
						ChannelSource src = new ChannelSource();
						src.id = file_id;
						src.name = file_name;
						// id and url both carry the file id, and url is the value downloadSubtitle
						// expects as its first argument.
						src.url = file_id; // the download's file id, as the result lists read it
						cs.add(src);
					}

					// Falls back to the raw code when no table row matches, for example "xx" stays
					// "xx" while "EN" becomes English through the case-insensitive compare.
					String decodedLanguage = language;
					try {
						for (String[] element : languages) {
							if (language.equalsIgnoreCase(element[0])) {
								decodedLanguage = element[1];
								break;
							}
						}
					} catch (Exception e) {}
					ChannelGroup cat = new ChannelGroup();
					cat.name = decodedLanguage;
					cat.code = language;
					cat.release = release;
					cat.sources = new ArrayList<ChannelSource>();
					cat.sources.addAll(cs);
					// Inserting at i equals appending, because one group is added per data entry
					// in order and none are skipped.
					subtitles.add(i, cat);
				}
			}
		} catch (Exception e) {}
		return subtitles;
	}


	/** The account the player logs in with (PlayerActivity.checkLogin), kept for its retries. */
	public String username = "";
	public String password = "";
}
