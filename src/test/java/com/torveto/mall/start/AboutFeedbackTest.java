/*
 * Checks the fixed texts of the About and Notification screens, then the feedback form. A blank
 * suggestion is refused with a toast before any request. A real one, sent while logged in, closes
 * the form and is appended to the stub server's feedback table under the logged-in user's name.
 */
package com.torveto.mall.start;

import static org.junit.Assert.assertEquals;

import app.config.AppConfig;

import com.torveto.mall.Host;
import com.torveto.mall.R;
import com.torveto.mall.app.activity.AboutActivity;
import com.torveto.mall.app.activity.FeedbackActivity;
import com.torveto.mall.app.activity.NotificationActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** About and Notification screens; Feedback stores the suggestion on the server and refuses an empty one. */
@RunWith(RobolectricTestRunner.class)
public class AboutFeedbackTest {

    @Test
    public void aboutShowsTheVersionAndFeedbackRefusesAnEmptySuggestionAndStoresAGoodOne() throws Exception {
        Host.device();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The version label is AppConfig.versionName with a "V " prefix.
        assertEquals("V " + AppConfig.versionName, about.viewVersion.getText().toString());
        assertEquals(Screens.string(R.string.app_name), about.viewAppName.getText().toString());
        NotificationActivity notification = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        assertEquals(Screens.string(R.string.platform_notification), notification.viewTitleBar.centerText.getText().toString());

        // Feedback is stored under the current user, so a login comes first.
        Screens.loggedIn("supplier", "sup123");
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Whitespace alone counts as an empty suggestion.
        Screens.type(feedback, R.id.view_suggestion, "   ");
        Screens.type(feedback, R.id.view_contact, "13800000003");
        Screens.click(feedback.findViewById(R.id.view_submit_suggestion));
        assertEquals(Screens.string(R.string.please_fill_in_suggestion), Screens.toast()); // refused before sending

        // The nanoTime suffix makes the text unique, so the last stored row can be matched to this
        // run even when the table already holds earlier feedback.
        String suggestion = "希望增加按品牌筛选 " + System.nanoTime();
        Screens.type(feedback, R.id.view_suggestion, suggestion);
        Screens.click(feedback.findViewById(R.id.view_submit_suggestion));
        // The form finishes itself on success, so finishing marks the server's reply.
        Host.waitFor(feedback::isFinishing);
        assertEquals(Screens.string(R.string.submit_success), Screens.toast());
        JSONArray stored = Host.server.table("feedback");
        assertEquals(suggestion, stored.getJSONObject(stored.length() - 1).getString("suggestion"));
        assertEquals("王强", stored.getJSONObject(stored.length() - 1).getString("userName"));
    }
}
