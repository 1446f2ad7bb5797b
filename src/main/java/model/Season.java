/*
 * Pairs a season name with an episode list that starts empty and is filled by callers.
 */
package model;

import java.util.ArrayList;

/** A season of a series and its episodes. */
public class Season {
    public String name;
    public final ArrayList episodes = new ArrayList();
}
