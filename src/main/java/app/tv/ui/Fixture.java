/*
 * Holds one match as final fields that the constructor fills once, folding raw parts into display
 * values: the extra text is appended to the status in parentheses, the state becomes a League
 * pair, and the two team triples become Team objects.
 */
package app.tv.ui;

/**
 * One match of a list: its date, two texts (round and score, or format and start time), state,
 * teams and league. competition pairs the state's description with the scores; timeInfo is the
 * league's name and season.
 */
public final class Fixture {
    public final String date, dateTime, status, info;
    public final League competition, timeInfo;
    public final Team homeTeam, awayTeam;

    public Fixture(String date, String status, String info, String extra, MatchStatus state, TripleString away, TripleString home, League league) {
        // date and dateTime always hold the same string.
        this.date = dateTime = date;
        // An empty extra leaves status as given; status "FT" with extra "AET" gives "FT (AET)". A
        // null extra throws here.
        this.status = status + (extra.isEmpty() ? "" : " (" + extra + ")");
        this.info = info;
        // A null state still yields a League, with an empty first part, mode 0 and a null second
        // part, so competition is never null.
        competition = state == null ? new League("", 0, null) : new League(state.description, 0, state.scores);
        timeInfo = league;
        homeTeam = new Team(home);
        awayTeam = new Team(away);
    }

    /** A team from (id, logo, name). */
    public static final class Team {
        public final String id, logoUrl, name;

        Team(TripleString t) {
            id = t.first;
            logoUrl = t.second;
            name = t.third;
        }
    }
}
