/*
 * Turns the text that the main instance returns from buildLastFiveUrl into Fixture objects, and
 * tells its handler when any were produced. run picks one of two parsers by kind: 0 passes
 * "cricket" to buildLastFiveUrl, and any other value passes "soccer", with the stored url in both
 * cases. Each parser clears the instance's leagueCache and streams the text with a fastjson
 * JSONReader as an array of fixture objects. It gathers the keys it knows into local variables and
 * adds one Fixture per object. Afterwards it sends message 110 for cricket or 120 for soccer to
 * uiHandler, but only if leagueCache is non-empty.
 */
package app.tv.ui;

import android.util.Log;

import com.alibaba.fastjson.JSONReader;
import com.tv.xtreamonline.gameday.main;

import java.io.StringReader;
import java.util.ArrayList;

/**
 * A Runnable whose three final fields are set once in the constructor, so repeated calls to run
 * clear and rebuild the same leagueCache list each time.
 */
public final class PlaylistUpdateThread implements Runnable {
    /**
     * The only test on kind is case 0, for cricket; every other value, including negatives,
     * reaches the soccer parser through default.
     */
    public final int kind;
    /**
     * Supplies buildLastFiveUrl, leagueCache and uiHandler, and run uses no other shared state
     * besides matchDate's local copy.
     */
    public final main instance;
    /**
     * Passed unchanged as the second argument of buildLastFiveUrl in both branches.
     */
    public final String url;

    /**
     * Stores the arguments without any checks, so a null obj only fails later, when run calls
     * buildLastFiveUrl on it.
     */
    public PlaylistUpdateThread(main obj, String playlistUrl, int kind) {
        this.kind = kind;
        instance = obj;
        url = playlistUrl;
    }

    /**
     * Runs to completion on the calling thread, and at most one handler message is sent per call;
     * JSON errors are caught inside and either end the parse or skip one field.
     */
    @Override
    public final void run() {
        // Only the soccer branch assigns matchDate, and there it is the first Fixture constructor
        // argument.
        String matchDate = "";
        main instance = this.instance;
        String serachlasturl = this.url;
        // The two branches have the same structure but read different key sets and pass different
        // values to Fixture.
        switch (kind) {
            case 0: {
                int i = main.initialMode;
                // The returned string is parsed as a JSON array of fixture objects; any other
                // shape ends the parse at startArray and leaves leagueCache empty.
                String matches = instance.buildLastFiveUrl("cricket", serachlasturl);
                // Logs the whole returned text at error level under a fixed tag on every run.
                Log.e("test LasFiveFinishedGames", "   matches" + matches);
                // The list is cleared before parsing, so after run it holds only fixtures from
                // this response and never a mix with an earlier one.
                ArrayList leagueCache = instance.leagueCache;
                if (leagueCache != null) {
                    leagueCache.clear();
                }
                // This labelled block lets break parse skip all parsing and go to the size check
                // when the reader cannot be built or the text does not open with an array.
                parse:
                {
                    JSONReader reader;
                    try {
                        reader = new JSONReader(new StringReader(matches));
                        // startArray consumes the opening bracket; after that, each hasNext below
                        // asks whether another element remains before the closing bracket.
                        reader.startArray();
                    } catch (Exception e) {
                        break parse;
                    }
                    // Values are shared by the nested objects and reset at the start of each fixture
                    String startDate = "";
                    String endDate = "";
                    String format = "";
                    String startTime = "";
                    String name = "";
                    String logo = "";
                    String id = "";
                    String score = "";
                    String season = "";
                    String description = "";
                    MatchStatus matchStatus = null;
                    TripleString awayTeam = null;
                    TripleString homeTeam = null;
                    League league = null;
                    League teams = null;
                    Joiner awayScore = null;
                    Joiner homeScore = null;
                    // The outer loop makes one pass per fixture object; it ends normally at the
                    // end of the array, or through break fixtures when probing inside an object
                    // fails.
                    fixtures:
                    while (true) {
                        try {
                            // When no element remains, endArray consumes the closing bracket and
                            // the loop stops; an exception in hasNext, endArray or startObject
                            // also stops it, and fixtures added so far are kept.
                            if (!reader.hasNext()) {
                                reader.endArray();
                                break;
                            }
                            reader.startObject();
                            // Example: if the first fixture sets format to "Test" and the second
                            // has no format key, the second Fixture is built with "" rather than
                            // "Test".
                            startDate = endDate = format = startTime = name = logo = id = score = season = description = "";
                            matchStatus = null; awayTeam = homeTeam = null; league = teams = null; awayScore = homeScore = null;
                        } catch (Exception e) {
                            break;
                        }
                        // The inner loop reads one key and its value per pass until the object is
                        // used up, then adds the Fixture and returns to the outer loop.
                        while (true) {
                            try {
                                if (!reader.hasNext()) {
                                    reader.endObject();
                                    try {
                                        // The Fixture gets whatever the shared variables hold at
                                        // this point, so a field missing from this object stays
                                        // at its empty default.
                                        leagueCache.add(new Fixture(startDate, endDate, format, startTime, matchStatus, awayTeam, homeTeam, league));
                                    } catch (Exception e2) {
                                        // If the Fixture constructor or add throws, the stack
                                        // trace is printed and only that fixture is lost; parsing
                                        // goes on with the next object.
                                        e2.printStackTrace();
                                    }
                                    break;
                                }
                            } catch (Exception e) {
                                // A failure in hasNext or endObject here abandons the rest of the
                                // array; fixtures already in leagueCache stay there.
                                break fixtures;
                            }
                            try {
                                // Keys are matched with exact, case-sensitive equals, and values
                                // that are not kept, such as id and dayType, are still read so the
                                // reader stays on the next key.
                                String key = reader.readString();
                                if (key.equals("id")) {
                                    // The top-level id is consumed and discarded; only the ids
                                    // inside team and league objects are stored.
                                    reader.readString();
                                } else if (key.equals("startDate")) {
                                    startDate = reader.readString();
                                } else if (key.equals("endDate")) {
                                    endDate = reader.readString();
                                } else if (key.equals("dayType")) {
                                    reader.readString();
                                } else if (key.equals("format")) {
                                    format = reader.readString();
                                } else if (key.equals("startTime")) {
                                    startTime = reader.readString();
                                } else if (key.equals("country")) {
                                    // country writes only the shared name and logo, and any later
                                    // team or league object overwrites them; a league without its
                                    // own name therefore takes whichever name was read last, which
                                    // can be the country's.
                                    reader.startObject();
                                    while (reader.hasNext()) {
                                        String countryKey = reader.readString();
                                        if (countryKey.equals("code")) {
                                            reader.readString();
                                        } else if (countryKey.equals("name")) {
                                            name = reader.readString();
                                        } else if (countryKey.equals("logo")) {
                                            logo = reader.readString();
                                        } else {
                                            // readObject reads and drops the whole value of an
                                            // unknown key, however deeply nested, so the reader
                                            // stays on the next key.
                                            reader.readObject();
                                        }
                                    }
                                    reader.endObject();
                                } else if (key.equals("state")) {
                                    reader.startObject();
                                    while (reader.hasNext()) {
                                        String stateKey = reader.readString();
                                        // teams is the only nested object read inside state;
                                        // report is consumed and discarded, and description is
                                        // kept for MatchStatus.
                                        if (stateKey.equals("teams")) {
                                            reader.startObject();
                                            while (reader.hasNext()) {
                                                String side = reader.readString();
                                                // Sides other than away and home are skipped whole,
                                                // and away and home may come in either order inside
                                                // teams.
                                                if (side.equals("away")) {
                                                    score = "";
                                                    reader.startObject();
                                                    while (reader.hasNext()) {
                                                        String scoreKey = reader.readString();
                                                        if (scoreKey.equals("info")) {
                                                            reader.readString();
                                                        } else if (scoreKey.equals("score")) {
                                                            score = reader.readString();
                                                        } else {
                                                            reader.readObject();
                                                        }
                                                    }
                                                    reader.endObject();
                                                    // score is cleared before each side is read, so a
                                                    // side without a score field gets an empty score.
                                                    awayScore = new Joiner(score, 0);
                                                } else if (side.equals("home")) {
                                                    score = "";
                                                    reader.startObject();
                                                    while (reader.hasNext()) {
                                                        String scoreKey = reader.readString();
                                                        if (scoreKey.equals("info")) {
                                                            reader.readString();
                                                        } else if (scoreKey.equals("score")) {
                                                            score = reader.readString();
                                                        } else {
                                                            reader.readObject();
                                                        }
                                                    }
                                                    reader.endObject();
                                                    // The home Joiner gets its score string and 0 as the
                                                    // second argument, the same as the away side.
                                                    homeScore = new Joiner(score, 0);
                                                } else {
                                                    reader.readObject();
                                                }
                                            }
                                            reader.endObject();
                                            // teams pairs the awayScore and homeScore read in this
                                            // fixture, and a side absent here stays null.
                                            teams = new League(awayScore, 8, homeScore);
                                        } else if (stateKey.equals("report")) {
                                            reader.readString();
                                        } else if (stateKey.equals("description")) {
                                            description = reader.readString();
                                        } else {
                                            reader.readObject();
                                        }
                                    }
                                    // Example: a state object holding only description "Stumps"
                                    // yields MatchStatus(null, 8, "Stumps"), because teams was set
                                    // to null when the fixture started.
                                    reader.endObject();
                                    // matchStatus is rebuilt only when a state object is present,
                                    // and otherwise it stays null for this fixture.
                                    matchStatus = new MatchStatus(teams, 8, description);
                                } else if (key.equals("awayTeam")) {
                                    reader.startObject();
                                    while (reader.hasNext()) {
                                        String teamKey = reader.readString();
                                        if (teamKey.equals("id")) {
                                            id = reader.readString();
                                        } else if (teamKey.equals("logo")) {
                                            logo = reader.readString();
                                        } else if (teamKey.equals("name")) {
                                            name = reader.readString();
                                        } else if (teamKey.equals("abbreviation")) {
                                            reader.readString();
                                        } else {
                                            reader.readObject();
                                        }
                                    }
                                    reader.endObject();
                                    // id, logo and name are shared with country and league, so a
                                    // team object that lacks one of them takes the last value read
                                    // earlier in this fixture.
                                    awayTeam = new TripleString(id, logo, name);
                                } else if (key.equals("homeTeam")) {
                                    reader.startObject();
                                    while (reader.hasNext()) {
                                        String teamKey = reader.readString();
                                        if (teamKey.equals("id")) {
                                            id = reader.readString();
                                        } else if (teamKey.equals("logo")) {
                                            logo = reader.readString();
                                        } else if (teamKey.equals("name")) {
                                            name = reader.readString();
                                        } else if (teamKey.equals("abbreviation")) {
                                            reader.readString();
                                        } else {
                                            reader.readObject();
                                        }
                                    }
                                    reader.endObject();
                                    // homeTeam reads the same shared id, logo and name as
                                    // awayTeam, so if homeTeam follows awayTeam and has no id key,
                                    // it repeats the away team's id.
                                    homeTeam = new TripleString(id, logo, name);
                                } else if (key.equals("league")) {
                                    reader.startObject();
                                    while (reader.hasNext()) {
                                        String leagueKey = reader.readString();
                                        if (leagueKey.equals("id")) {
                                            id = reader.readString();
                                        } else if (leagueKey.equals("logo")) {
                                            logo = reader.readString();
                                        } else if (leagueKey.equals("name")) {
                                            name = reader.readString();
                                        } else if (leagueKey.equals("season")) {
                                            season = reader.readString();
                                        } else {
                                            reader.readObject();
                                        }
                                    }
                                    reader.endObject();
                                    // League gets only name and season, with the constants 6 and
                                    // false; the league's id and logo are read into the shared
                                    // variables but not passed on here.
                                    league = new League(name, 6, season, false);
                                } else {
                                    // Unknown top-level keys are skipped whole, and the loop goes
                                    // on to the next key.
                                    reader.readObject();
                                }
                            } catch (Exception e) {
                                // the rest of a broken field is skipped
                            }
                        }
                    }
                }
                // Message 110 goes out only when at least one fixture was added; an empty,
                // unparsable or non-array response sends nothing, although leagueCache has already
                // been cleared.
                if (leagueCache.size() > 0) {
                    instance.uiHandler.sendEmptyMessage(110);
                }
                // The return keeps the cricket branch from falling through into default.
                return;
            }
            // Handles every kind other than 0 with soccer keys: date, round, current score and
            // penalties go straight into Fixture, not into a nested score object.
            default: {
                int i2 = main.initialMode;
                // Same call as the cricket branch, with "soccer" as the first argument and the
                // same stored url.
                String matches = instance.buildLastFiveUrl("soccer", serachlasturl);
                Log.e("test LasFiveFinishedGames", "   matches" + matches);
                // Cleared before parsing for the same reason as in the cricket branch, so only
                // this response's fixtures remain.
                ArrayList leagueCache2 = instance.leagueCache;
                if (leagueCache2 != null) {
                    leagueCache2.clear();
                }
                parse:
                {
                    JSONReader reader2;
                    try {
                        reader2 = new JSONReader(new StringReader(matches));
                        reader2.startArray();
                    } catch (Exception e) {
                        // As in the cricket branch, any exception while opening the reader or the
                        // array skips all parsing and goes straight to the size check.
                        break parse;
                    }
                    // Values are shared by the nested objects and reset at the start of each fixture
                    String round = "";
                    String currentScore = "";
                    String penalties = "";
                    String name = "";
                    String logo = "";
                    String id = "";
                    String season = "";
                    String description = "";
                    MatchStatus matchStatus = null;
                    TripleString awayTeam = null;
                    TripleString homeTeam = null;
                    League league = null;
                    League scores = null;
                    fixtures:
                    while (true) {
                        try {
                            // End-of-array handling matches the cricket branch: a failure here
                            // stops reading but keeps the fixtures already added.
                            if (!reader2.hasNext()) {
                                reader2.endArray();
                                break;
                            }
                            reader2.startObject();
                            matchDate = round = currentScore = penalties = name = logo = id = season = description = "";
                            matchStatus = null; awayTeam = homeTeam = null; league = scores = null;
                        } catch (Exception e) {
                            break;
                        }
                        while (true) {
                            try {
                                if (!reader2.hasNext()) {
                                    reader2.endObject();
                                    try {
                                        // matchDate is declared before the switch, and like the
                                        // other fields it is reset for each fixture, so a fixture with
                                        // no date key gets "". A failure while adding is ignored, so that
                                        // fixture is dropped without a log.
                                        leagueCache2.add(new Fixture(matchDate, round, currentScore, penalties, matchStatus, awayTeam, homeTeam, league));
                                    } catch (Exception e2) {
                                    }
                                    break;
                                }
                            } catch (Exception e) {
                                // A failure while probing for the next key abandons this fixture
                                // and every fixture after it.
                                break fixtures;
                            }
                            try {
                                // The top-level keys recognised here differ from cricket: round
                                // and date take the place of startDate, endDate, format and
                                // startTime.
                                String key = reader2.readString();
                                if (key.equals("id")) {
                                    reader2.readString();
                                } else if (key.equals("round")) {
                                    round = reader2.readString();
                                } else if (key.equals("date")) {
                                    // The value is stored in matchDate, the first Fixture argument
                                    // in this branch.
                                    matchDate = reader2.readString();
                                } else if (key.equals("country")) {
                                    // As in the cricket branch, country only feeds the shared name
                                    // and logo, which later team or league objects overwrite.
                                    reader2.startObject();
                                    while (reader2.hasNext()) {
                                        String countryKey = reader2.readString();
                                        if (countryKey.equals("code")) {
                                            reader2.readString();
                                        } else if (countryKey.equals("name")) {
                                            name = reader2.readString();
                                        } else if (countryKey.equals("logo")) {
                                            logo = reader2.readString();
                                        } else {
                                            reader2.readObject();
                                        }
                                    }
                                    reader2.endObject();
                                } else if (key.equals("awayTeam")) {
                                    reader2.startObject();
                                    while (reader2.hasNext()) {
                                        String teamKey = reader2.readString();
                                        if (teamKey.equals("id")) {
                                            id = reader2.readString();
                                        } else if (teamKey.equals("logo")) {
                                            logo = reader2.readString();
                                        } else if (teamKey.equals("name")) {
                                            name = reader2.readString();
                                        } else {
                                            reader2.readObject();
                                        }
                                    }
                                    reader2.endObject();
                                    // Team objects here have no abbreviation case, so that key
                                    // goes to readObject and is skipped like any unknown key.
                                    awayTeam = new TripleString(id, logo, name);
                                } else if (key.equals("homeTeam")) {
                                    reader2.startObject();
                                    while (reader2.hasNext()) {
                                        String teamKey = reader2.readString();
                                        if (teamKey.equals("id")) {
                                            id = reader2.readString();
                                        } else if (teamKey.equals("logo")) {
                                            logo = reader2.readString();
                                        } else if (teamKey.equals("name")) {
                                            name = reader2.readString();
                                        } else {
                                            reader2.readObject();
                                        }
                                    }
                                    reader2.endObject();
                                    homeTeam = new TripleString(id, logo, name);
                                } else if (key.equals("league")) {
                                    reader2.startObject();
                                    while (reader2.hasNext()) {
                                        String leagueKey = reader2.readString();
                                        if (leagueKey.equals("id")) {
                                            id = reader2.readString();
                                        } else if (leagueKey.equals("season")) {
                                            season = reader2.readString();
                                        } else if (leagueKey.equals("name")) {
                                            name = reader2.readString();
                                        } else if (leagueKey.equals("logo")) {
                                            logo = reader2.readString();
                                        } else {
                                            reader2.readObject();
                                        }
                                    }
                                    reader2.endObject();
                                    // Example: a league object with name "Cup" and season "A"
                                    // yields League("Cup", 6, "A", false); its id and logo are
                                    // read but not passed on.
                                    league = new League(name, 6, season, false);
                                } else if (key.equals("state")) {
                                    reader2.startObject();
                                    while (reader2.hasNext()) {
                                        String stateKey = reader2.readString();
                                        // description is kept for MatchStatus, and clock is
                                        // consumed and dropped.
                                        if (stateKey.equals("description")) {
                                            description = reader2.readString();
                                        } else if (stateKey.equals("clock")) {
                                            reader2.readString();
                                        } else if (stateKey.equals("score")) {
                                            // current and penalties are kept as strings and go
                                            // straight into the Fixture, not into the scores
                                            // object built below.
                                            reader2.startObject();
                                            while (reader2.hasNext()) {
                                                String scoreKey = reader2.readString();
                                                if (scoreKey.equals("current")) {
                                                    currentScore = reader2.readString();
                                                } else if (scoreKey.equals("penalties")) {
                                                    penalties = reader2.readString();
                                                } else {
                                                    reader2.readObject();
                                                }
                                            }
                                            reader2.endObject();
                                            // scores is built with null on both sides whenever a
                                            // score object is present, so MatchStatus gets a
                                            // non-null first argument only in that case.
                                            scores = new League(null, 8, null);
                                        } else {
                                            reader2.readObject();
                                        }
                                    }
                                    reader2.endObject();
                                    // With no state key, matchStatus stays null from the reset;
                                    // with a state object but no score object, scores is null
                                    // here.
                                    matchStatus = new MatchStatus(scores, 8, description);
                                } else {
                                    reader2.readObject();
                                }
                            } catch (Exception e) {
                                // the rest of a broken field is skipped
                            }
                        }
                    }
                }
                // Message 120 marks the soccer result, against cricket's 110; as there, nothing is
                // sent when no fixture was added.
                if (leagueCache2.size() > 0) {
                    instance.uiHandler.sendEmptyMessage(120);
                }
                return;
            }
        }
    }
}
