/*
 * Parses an XML stream into a flat map from tag name to trimmed text, walking the pull parser's
 * events to the end of the document.
 */
package parsing;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.HashMap;

// Reads the mirrors' max.xml: each element's text under its tag name.
public final class HtmlParser {
    public static HashMap parse(InputStream in) throws Exception {
        HashMap<String, String> map = new HashMap<>();
        XmlPullParser p = Xml.newPullParser();
        p.setInput(in, null);
        String name = null;
        for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
            if (e == XmlPullParser.START_TAG) {
                // Each start tag first records an empty value, so an element with no text still
                // appears; a repeated tag keeps only its last value.
                map.put(name = p.getName(), "");
            } else if (e == XmlPullParser.TEXT && name != null && !p.isWhitespace()) {
                // Text is filed under the most recently opened tag; whitespace-only text is
                // skipped.
                map.put(name, p.getText().trim());
            }
        }
        in.close();
        return map;
    }
}
