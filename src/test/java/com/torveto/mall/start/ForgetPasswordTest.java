/*
 * Walks the forgotten-password flow from the login screen. A wrong captcha is refused but still
 * locks the SMS button for a countdown. The captcha read from the stub server then gets an SMS
 * code, the code opens the reset screen, and the new password logs in. The finally block sets the
 * account back to its data-file password through ApiManager, so a failure midway does not leave
 * later tests with a changed password.
 */
package com.torveto.mall.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import app.network.ApiManager;

import com.torveto.mall.Host;
import com.torveto.mall.R;
import com.torveto.mall.app.activity.ForgetPasswordActivity;
import com.torveto.mall.app.activity.LoginActivity;
import com.torveto.mall.app.activity.ResetPasswordActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** From the login screen, the captcha and the SMS code lead to a new password, which then logs in. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {
    private static final String MOBILE = "13800000004"; // dealer

    @Test
    public void passwordIsResetWithTheSmsCodeAndThenLogsIn() {
        Host.device();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screens.click(login.findViewById(R.id.view_forget_password));
        ForgetPasswordActivity forget = Host.next(login, ForgetPasswordActivity.class);
        try {
            Host.waitFor(() -> forget.viewCaptcha.getDrawable() != null); // the captcha image arrived
            Screens.type(forget, R.id.view_phone, MOBILE);
            Screens.type(forget, R.id.view_image_verify_code, "k7m2"); // the image shows digits only
            TextView getCode = forget.findViewById(R.id.view_get_phone_verify_code);
            Screens.click(getCode);
            Host.waitFor(() -> "图形验证码错误".equals(Screens.toast()));
            // After one second on the main looper the button already reads 59.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals("重新获取(59)", getCode.getText().toString()); // the button is locked, the seconds count down
            // Running out the remaining fifty-nine seconds unlocks the button for the second
            // request.
            ShadowLooper.idleMainLooper(59, TimeUnit.SECONDS);

            // The stub server exposes the captcha it drew, so the right answer can be typed in.
            Screens.type(forget, R.id.view_image_verify_code, Host.server.captcha());
            Screens.click(getCode);
            // The SMS code appears on the server only once the request succeeds.
            Host.waitFor(() -> Host.server.smsCode(MOBILE) != null);

            Screens.type(forget, R.id.view_phone_verify_code, Host.server.smsCode(MOBILE));
            Screens.click(forget.findViewById(R.id.view_next_step));
            Host.waitFor(() -> shadowOf(forget).peekNextStartedActivity() != null);
            // The intent is kept so the reset screen's result can be delivered back against it.
            Intent toReset = shadowOf(forget).peekNextStartedActivity();
            ResetPasswordActivity reset = Host.next(forget, ResetPasswordActivity.class);
            Screens.type(reset, R.id.view_new_password, "fresh2025");
            Screens.type(reset, R.id.view_confirm_password, "fresh2025");
            Screens.click(reset.findViewById(R.id.view_confirm_update));
            Host.waitFor(reset::isFinishing);
            assertEquals(Screens.string(R.string.reset_password_success), Screens.toast());
            // Robolectric does not pass results between activities, so the reset screen's result
            // code is handed to the forgot screen by hand, which then finishes.
            shadowOf(forget).receiveResult(toReset, shadowOf(reset).getResultCode(), null);
            assertTrue(forget.isFinishing());

            Screens.loggedIn("dealer", "fresh2025");
        } finally { // the next tests find the data file's password again
            // A fresh code is requested with the current captcha, and that code resets the
            // password to the data-file value.
            ApiManager.getInstance().sendPhoneCode(MOBILE, Host.server.captcha()).blockingFirst();
            ApiManager.getInstance().resetPassword(MOBILE, Host.server.smsCode(MOBILE), "deal123").blockingFirst();
        }
    }
}
