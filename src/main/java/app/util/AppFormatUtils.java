package app.util;

import android.text.Html;

/**
 * Display text for the college pages.
 */
public class AppFormatUtils {

    /**
     * Titles and names from the college server may hold HTML entities and highlight tags (search
     * hits come back wrapped in em); they are rendered as styled text. Null gives "".
     */
    public static CharSequence toDisplayText(String text) {
        if (text == null) {
            return "";
        }
        return Html.fromHtml(text);
    }
}
