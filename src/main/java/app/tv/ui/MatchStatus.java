/*
 * An immutable pair of a League holding the scores and a description text; the constructor's mode
 * argument is dropped.
 */
package app.tv.ui;

/** A match's state: its scores and the state's description ("Finished", "Not started", ...). */
public final class MatchStatus {
    public final League scores;
    public final String description;

    public MatchStatus(League scores, int mode, String description) {
        this.scores = scores;
        this.description = description;
    }
}
