/*
 * Holds one guide day: the constructor copies the label into header and dateText, copies the date
 * into four key fields, and stores one events list under two names.
 */
package model;

import java.util.ArrayList;

/** One day of the guide: its label, its date key and its programmes. */
public class DayEntry {
    public int current;
    public int flag;
    public String header, dateText;
    public String key, date, dateKey, detail;
    public ArrayList events, items;

    public DayEntry(int current, String label, String date, ArrayList events) {
        this.current = current;
        header = dateText = label;
        key = this.date = dateKey = detail = date;
        // events and items are the same list, so an addition through either shows in both.
        this.events = items = events;
    }
}
