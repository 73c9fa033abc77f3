package com.torveto.mall.start;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.EditText;

import com.torveto.mall.Host;
import com.torveto.mall.R;
import com.torveto.mall.app.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** What the tests of this package do as the user: type, log in, read the last toast. */
final class Screens {
    private Screens() {
    }

    /** A tap on a view, then the main looper runs (as between two taps of a user). */
    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Logs in through the login screen as the user does; returns the screen (finished on success). */
    static LoginActivity logIn(String uid, String password) {
        return logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), uid, password);
    }

    static LoginActivity logIn(LoginActivity login, String uid, String password) {
        type(login, R.id.view_uid, uid);
        type(login, R.id.view_password, password);
        int toasts = ShadowToast.shownToastCount();
        login.findViewById(R.id.view_login).performClick();
        Host.waitFor(() -> login.isFinishing() || ShadowToast.shownToastCount() > toasts);
        return login;
    }

    static LoginActivity loggedIn(String uid, String password) {
        LoginActivity login = logIn(uid, password);
        assertTrue("logged in as " + uid + ": " + toast(), login.isFinishing());
        return login;
    }

    /** The text of the last toast, "" when none showed. */
    static String toast() {
        String text = ShadowToast.getTextOfLatestToast();
        return text == null ? "" : text;
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The address of a server that has stopped: nothing answers there. */
    static String stoppedServerUrl() {
        StubServer gone = StubServer.start(0);
        gone.stop();
        return gone.url();
    }
}
