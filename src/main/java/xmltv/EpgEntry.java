/*
 * Plain holder of one programme; title and description default to empty, start and stop to null.
 */
package xmltv;

/** An XMLTV programme; start and stop as in the file ("yyyyMMddHHmmss Z"). */
public class EpgEntry {
    public String start, stop, title = "", description = "";
}
