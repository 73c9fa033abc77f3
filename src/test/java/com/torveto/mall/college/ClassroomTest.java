/*
 * Opens ClassroomActivity with intents built as the college screens build them and drives it
 * against the stub server, reading the activity's fields directly. Each test starts with
 * Host.device, so no user is logged in until Host.login or the login screen sets one. The player
 * is moved with simulated time and with drag, which replays a finger's listener calls; progress
 * values are milliseconds. Likes and comments are checked both on screen and by reading the
 * lecture back from the server.
 */
package com.torveto.mall.college;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.SeekBar;

import com.torveto.mall.Host;
import com.torveto.mall.R;
import com.torveto.mall.app.activity.ClassroomActivity;
import com.torveto.mall.app.activity.LoginActivity;
import com.torveto.mall.app.view.MediaController;

import app.network.LectureApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The classroom (video, likes, comments, share, full screen), and its preview and comment rules. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class ClassroomTest {

    /** Starts the classroom as the college screens do: the lecture's id and the lectures beside it. */
    private static ActivityController<ClassroomActivity> open(int lectureId) {
        Intent intent = Ui.intent(ClassroomActivity.class)
                .putExtra("lecture_id", lectureId).putExtra("other_lectures", Ui.lectures(0));
        ActivityController<ClassroomActivity> controller = Robolectric.buildActivity(ClassroomActivity.class, intent).setup();
        ClassroomActivity room = controller.get();
        // The wait ends when the lecture has loaded and the first comment page has either arrived
        // or been reported empty, so a lecture without comments does not stall it.
        Host.waitFor(() -> room.lecture != null && (room.commentPage > 0 || room.noMoreComments));
        return controller;
    }

    /** Drags the seek bar's thumb to a position, as a user's finger does. */
    private static void drag(SeekBar bar, int position) {
        // The listener gets start, a change marked as coming from the user, and stop, in the order
        // a touch would produce them. A plain setProgress is not marked as coming from the user.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(position);
        listener.onProgressChanged(bar, position, true);
        listener.onStopTrackingTouch(bar);
        Ui.idle(1);
    }

    @Test
    public void lecturePlaysIsLikedCommentedSharedAndGoesFullScreen() {
        Host.device();
        Host.login("dev", "dev123");
        ActivityController<ClassroomActivity> controller = open(1);
        ClassroomActivity room = controller.get();
        assertEquals("智能马桶选型要点", room.viewName.getText().toString());
        assertFalse(room.previewOnly);

        MediaController player = room.viewMediaController;
        Ui.tap(room.viewStartLarge); // prepares, then plays
        Ui.idle(3);
        assertTrue(player.playing);
        // After three seconds of simulated play the position is at least 2000 ms, which leaves
        // room for the time spent preparing.
        assertTrue(player.seekBar.getProgress() >= 2000);
        Ui.tap(player.playButton); // pause
        assertFalse(player.playing);
        // 5 * 60 * 1000 is 300000 ms, which the time label shows as 05:00.
        drag(player.seekBar, 5 * 60 * 1000);
        assertEquals("05:00", player.currentTimeText.getText().toString());
        Ui.tap(player.playButton);
        Ui.idle(2);
        // Playback resumes from the dragged position, so two more seconds take it past 300000.
        assertTrue(player.seekBar.getProgress() > 5 * 60 * 1000);
        Host.screenshot(room.getWindow().getDecorView(), "classroom");

        // The count read before the first tap is the base for the label check. A second tap takes
        // the like back, on the server as well.
        int thumbs = room.lecture.thumbs;
        Ui.tap(room.findViewById(R.id.view_thumb_layout));
        Host.waitFor(() -> room.lecture.isThumb);
        assertEquals(String.valueOf(thumbs + 1), room.viewThumbs.getText().toString());
        assertTrue(LectureApi.getInstance().getLectureById(1).blockingFirst().isThumb); // stored by the server
        Ui.tap(room.findViewById(R.id.view_thumb_layout));
        Host.waitFor(() -> !room.lecture.isThumb);
        assertFalse(LectureApi.getInstance().getLectureById(1).blockingFirst().isThumb);

        // The count is read from the server so that the label can be checked against one more than
        // it.
        int comments = LectureApi.getInstance().getLectureById(1).blockingFirst().commentCount;
        Ui.tap(room.findViewById(R.id.view_comment_button));
        room.commentDialog.viewCommentEdit.setText("讲得很实用");
        Ui.tap(room.commentDialog.findViewById(R.id.view_send));
        // The comment dialog closes and the list reloads before the new comment is read.
        Host.waitFor(() -> !room.commentDialog.isShowing() && room.commentPage > 0);
        assertEquals("讲得很实用", room.comments.get(0).third); // newest first
        assertEquals((comments + 1) + "条", room.viewCommentCount.getText().toString());

        // Registering a package under this name makes the share app appear installed. Each pass
        // then checks the scene number and the page URL in the intent sent to it.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        for (int scene = 0; scene <= 1; scene++) { // WXSceneSession, WXSceneTimeline
            Ui.tap(room.viewTitleBar.findViewById(R.id.view_right));
            Ui.tap(scene == 0 ? room.shareDialog.viewSession : room.shareDialog.viewTimeline);
            Intent toWeChat = shadowOf(room).getNextStartedActivity();
            assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
            assertEquals(scene, toWeChat.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
            assertEquals("http://college.example/h5/play?id=1", toWeChat.getStringExtra("_wxwebpageobject_webpageUrl"));
        }

        Ui.tap(player.fullScreenButton);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, room.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land"); // the device turns; the classroom handles it itself
        controller.configurationChange();
        // The activity object is unchanged, so the turn did not recreate it. The info layout is
        // hidden and playback goes on.
        assertEquals(room, controller.get());
        assertEquals(View.GONE, room.viewVideoInfoLayout.getVisibility());
        assertTrue(player.playing);
        room.onBackPressed(); // back leaves full screen first
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, room.getRequestedOrientation());
    }

    @Test
    public void previewStopsAtOneMinuteByPermissionAndLogin() {
        Host.device();
        // permission 1, logged out: a visitor previews one minute and is asked to log in
        ActivityController<ClassroomActivity> controller = open(2);
        ClassroomActivity room = controller.get();
        assertTrue(room.previewOnly);
        assertEquals(View.VISIBLE, room.viewLoginTips.getVisibility());
        assertEquals(View.GONE, room.viewBecomePayingCustomer.getVisibility());
        Ui.tap(room.viewStartLarge);
        Ui.idle(1);
        drag(room.viewMediaController.seekBar, 2 * 60 * 1000); // a seek past the minute is held at it
        // The 120000 ms seek is clamped to 60000. Playback stops, the preview layer shows and the
        // seek bar is disabled.
        assertEquals(60 * 1000, room.viewMediaController.seekBar.getProgress());
        assertFalse(room.viewMediaController.playing);
        assertEquals(View.VISIBLE, room.viewPreviewLayout.getVisibility());
        assertFalse(room.viewMediaController.seekBar.isEnabled());

        // logging in from the tip lifts the limit when the classroom shows again
        Ui.tap(room.viewLoginTips);
        // Host.next fails unless the tip started LoginActivity. The form is then filled in as a
        // user would fill it.
        LoginActivity login = Host.next(room, LoginActivity.class);
        login.viewUid.setText("buyer");
        login.viewPassword.setText("buyer123");
        Ui.tap(login.findViewById(R.id.view_login));
        // Waiting for the login screen to finish gives its request time to return from the server.
        Host.waitFor(login::isFinishing);
        // Pausing and resuming the same controller stands in for coming back from the login
        // screen.
        controller.pause().resume();
        assertFalse(room.previewOnly);
        assertEquals(View.GONE, room.viewPreviewLayout.getVisibility());
        assertTrue(room.viewMediaController.seekBar.isEnabled());

        // permission 2 (paid) for a logged-in user without VIP: pay, no login tip; playing stops at the minute
        room = open(3).get();
        assertTrue(room.previewOnly);
        assertEquals(View.VISIBLE, room.viewBecomePayingCustomer.getVisibility());
        assertEquals(View.GONE, room.viewLoginTips.getVisibility());
        assertEquals("非付费用户仅支持试看一分钟，成为付费客户", room.viewPreviewTips.getText().toString());
        Ui.tap(room.viewStartLarge);
        // 62 seconds of play passes the 60-second preview limit with a margin.
        Ui.idle(62);
        assertFalse(room.viewMediaController.playing);
        assertEquals(View.VISIBLE, room.viewPreviewLayout.getVisibility());
        // permission 3 (company users only) without the company mark
        room = open(4).get();
        assertTrue(room.previewOnly);
        assertEquals(room.getString(R.string.the_full_video_is_only_available_to_vanke_users), room.viewPreviewTips.getText().toString());

        // a paying member of the company (made paid here, in the test) plays both in full
        Runnable member = Host.server.add("users", "{\"id\":99,\"username\":\"member\",\"password\":\"m123\","
                + "\"companyId\":11,\"roles\":[],\"hasVip\":true,\"extra\":{\"vanke\":\"VANKE\"}}");
        Host.login("member", "m123");
        // Each open starts a new classroom, so previewOnly is worked out afresh for the logged-in
        // member.
        assertFalse(open(3).get().previewOnly);
        assertFalse(open(4).get().previewOnly);
        member.run();
    }

    @Test
    public void emptyCommentIsRefusedAndLoggedOutCommentAsksForLogin() {
        Host.device();
        ClassroomActivity room = open(3).get();
        Ui.tap(room.findViewById(R.id.view_comment_button));
        // While logged out, the comment button shows the login dialog and no comment dialog is
        // created.
        assertTrue(room.loginDialog.isShowing());
        assertEquals(null, room.commentDialog);

        // Logging in after the classroom is open is enough, since the second tap opens the comment
        // dialog without reopening the screen.
        Host.login("buyer", "buyer123");
        int comments = LectureApi.getInstance().getLectureById(3).blockingFirst().commentCount;
        Ui.tap(room.findViewById(R.id.view_comment_button));
        room.commentDialog.viewCommentEdit.setText("   ");
        Ui.tap(room.commentDialog.findViewById(R.id.view_send));
        // A comment made only of spaces counts as empty: a toast shows and the server's comment
        // count stays the same.
        assertEquals(room.getString(R.string.comment_can_not_be_null), ShadowToast.getTextOfLatestToast());
        assertEquals(comments, LectureApi.getInstance().getLectureById(3).blockingFirst().commentCount);
    }
}
