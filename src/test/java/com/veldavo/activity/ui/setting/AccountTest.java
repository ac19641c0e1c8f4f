/*
 * Robolectric tests for version 3's account flows, starting from MainActivity's Me tab: SMS
 * registration, login and logout, password reset and change, profile edits and the avatar upload.
 * Screens are driven through V3's static helpers. next returns the screen a given one started,
 * type and click work on view ids, and waitUntil waits on a named condition. Results are read from
 * the toast, from users() for the account held on the device, and from server() for what
 * StandInServer stored. Accounts use a number from newPhone and, where a test needs it, are
 * registered directly and marked signed in before MainActivity starts.
 */
package com.veldavo.activity.ui.setting;

import static com.veldavo.activity.ui.setting.V3.backTo;
import static com.veldavo.activity.ui.setting.V3.click;
import static com.veldavo.activity.ui.setting.V3.meTab;
import static com.veldavo.activity.ui.setting.V3.newPhone;
import static com.veldavo.activity.ui.setting.V3.next;
import static com.veldavo.activity.ui.setting.V3.registerOnServer;
import static com.veldavo.activity.ui.setting.V3.server;
import static com.veldavo.activity.ui.setting.V3.sha;
import static com.veldavo.activity.ui.setting.V3.signedIn;
import static com.veldavo.activity.ui.setting.V3.startOnMeTab;
import static com.veldavo.activity.ui.setting.V3.text;
import static com.veldavo.activity.ui.setting.V3.toast;
import static com.veldavo.activity.ui.setting.V3.type;
import static com.veldavo.activity.ui.setting.V3.users;
import static com.veldavo.activity.ui.setting.V3.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;

import com.veldavo.activity.R;
import com.veldavo.activity.entity.user.UserInfo;
import com.veldavo.activity.model.user.db.RealmHelper;
import com.veldavo.activity.ui.main.MainActivity;
import com.veldavo.activity.ui.setting.usercenter.UserForgetPwdActivity;
import com.veldavo.activity.ui.setting.usercenter.UserInfoActivity;
import com.veldavo.activity.ui.setting.usercenter.UserLoginActivity;
import com.veldavo.activity.ui.setting.usercenter.UserRegisterActivity;
import com.veldavo.activity.ui.setting.usercenter.UserRegisterFinishActivity;
import com.veldavo.activity.ui.setting.usercenter.UserSettingActivity;
import com.veldavo.activity.ui.setting.usercenter.personal.HeadSettingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

/** Version 3's account screens, from the Me tab, against the stand-in member server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AccountTest {

    @After
    public void close() throws Exception {
        V3.closeAll();
    }

    private static UserLoginActivity loginScreen(MainActivity main) {
        // When no one is signed in, the Me tab's header opens the login screen.
        click(meTab(main).findViewById(R.id.headLL));
        return next(main, UserLoginActivity.class);
    }

    private static void logIn(UserLoginActivity login, String phone, String password) throws Exception {
        type(login, R.id.user_login_userphone, phone);
        type(login, R.id.user_login_userpass, password);
        click(login, R.id.user_login_button);
        // A successful login must store exactly one user with that phone, toast success and close
        // the login screen.
        waitUntil("the login", () -> users().size() == 1);
        assertEquals("登录成功", toast());
        assertEquals(phone, users().get(0).getPhone());
        assertTrue(login.isFinishing());
    }

    /** Fills in the phone, asks for the SMS code and sends it back, as on the register screen. */
    private static void verifyPhone(UserRegisterActivity screen, String phone) throws Exception {
        // The code held before the request is kept, so an older code for the same phone isn't
        // mistaken for the new one.
        String before = server().smsCode(phone);
        type(screen, R.id.userphoneet, phone);
        click(screen, R.id.codebtn);
        waitUntil("the SMS code", () -> server().smsCode(phone) != null && !server().smsCode(phone).equals(before));
        type(screen, R.id.authcodeet, server().smsCode(phone));
        click(screen, R.id.nextbtn);
        // The step counts as accepted only once the screen closes, which the caller's next(...)
        // relies on.
        waitUntil("the next step", screen::isFinishing);
    }

    @Test
    public void aNewPhoneRegistersAndLandsLoggedInThenLogsOutAndInAgain() throws Exception {
        MainActivity main = startOnMeTab();
        View me = meTab(main);
        UserLoginActivity login = loginScreen(main);
        click(login, R.id.registerbutton);
        UserRegisterActivity register = next(login, UserRegisterActivity.class);
        String phone = newPhone();
        verifyPhone(register, phone);
        UserRegisterFinishActivity finish = next(register, UserRegisterFinishActivity.class);
        // The ampersand must reach the server unchanged, as the exact match on username checks.
        type(finish, R.id.nicknameEt, "新读者&友");
        type(finish, R.id.pwdEt, "secret1");
        click(finish, R.id.sureBtn);
        // Finishing registration signs the user in, with no separate login step.
        waitUntil("the signed-in user", () -> users().size() == 1);
        assertEquals("新读者&友", server().user(phone).get("username"));
        assertEquals(phone, users().get(0).getPhone());
        // Both the finish screen and the login screen beneath it close, back to MainActivity.
        assertTrue(finish.isFinishing() && login.isFinishing());
        backTo(main);
        assertEquals("新读者&友", text(me, R.id.txt_username_xx));

        // the profile (no avatar yet) logs out; the password logs in again
        click(me.findViewById(R.id.headLL));
        UserInfoActivity info = next(main, UserInfoActivity.class);
        // text(...) takes a root view, so the activity's decor view is passed.
        assertEquals(phone, text(info.getWindow().getDecorView(), R.id.telTv));
        click(info, R.id.logout_btn);
        // Logout clears the stored user at once, so no wait is needed.
        assertTrue(users().isEmpty());
        backTo(main);
        assertTrue(me.findViewById(R.id.txt_username).isShown());
        logIn(loginScreen(main), phone, "secret1");
        backTo(main);
        assertEquals("新读者&友", text(me, R.id.txt_username_xx));
    }

    @Test
    public void aWrongSmsCodeStopsTheRegistration() throws Exception {
        UserLoginActivity login = loginScreen(startOnMeTab());
        click(login, R.id.registerbutton);
        UserRegisterActivity register = next(login, UserRegisterActivity.class);
        String phone = newPhone();
        type(register, R.id.userphoneet, phone);
        click(register, R.id.codebtn);
        waitUntil("the SMS code", () -> server().smsCode(phone) != null);
        // The typed code always differs from the real one: 000000, or 111111 when the real code is
        // 000000.
        type(register, R.id.authcodeet, server().smsCode(phone).equals("000000") ? "111111" : "000000");
        click(register, R.id.nextbtn);
        waitUntil("the refusal", () -> "验证码错误".equals(toast()));
        assertFalse(register.isFinishing());
        assertEquals(null, shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void aWrongPasswordOrAnEmptyFieldIsRefused() throws Exception {
        String phone = newPhone();
        registerOnServer(phone, "老读者", "right1");
        UserLoginActivity login = loginScreen(startOnMeTab());
        type(login, R.id.user_login_userphone, phone);
        click(login, R.id.user_login_button);
        // An empty password is refused at once, so this toast is checked without waiting. The
        // wrong password needs the server and is waited for.
        assertEquals("请输入密码", toast());
        type(login, R.id.user_login_userpass, "wrong1");
        click(login, R.id.user_login_button);
        waitUntil("the refusal", () -> "用户名或密码错误".equals(toast()));
        assertTrue(users().isEmpty());
        assertFalse(login.isFinishing());
    }

    @Test
    public void aForgottenPasswordIsResetAndLogsIn() throws Exception {
        String phone = newPhone();
        registerOnServer(phone, "老读者", "old123");
        UserLoginActivity login = loginScreen(startOnMeTab());
        click(login, R.id.forgetpassword);
        // The reset flow reuses the register screen to verify the phone, then opens
        // UserForgetPwdActivity.
        UserRegisterActivity verify = next(login, UserRegisterActivity.class);
        verifyPhone(verify, phone);
        UserForgetPwdActivity reset = next(verify, UserForgetPwdActivity.class);
        type(reset, R.id.pwdEt, "new456");
        type(reset, R.id.pwdXEt, "new456");
        click(reset, R.id.sureBtn);
        waitUntil("the reset", reset::isFinishing);
        // The login screen stays open under the reset flow, so the same instance logs in with the
        // new password.
        logIn(login, phone, "new456");
    }

    @Test
    public void aChangedPasswordLogsInNextTime() throws Exception {
        String phone = newPhone();
        // The account is signed in before MainActivity starts, so the header opens the profile
        // instead of the login screen.
        signedIn(registerOnServer(phone, "老读者", "old123"), phone, "老读者", "old123");
        MainActivity main = startOnMeTab();
        click(meTab(main).findViewById(R.id.headLL));
        UserInfoActivity info = next(main, UserInfoActivity.class);
        click(info, R.id.ll_pwd_root);
        UserSettingActivity setting = next(info, UserSettingActivity.class);
        type(setting, R.id.userEt, "old000");
        type(setting, R.id.userpwdEt, "new789");
        type(setting, R.id.userpwdXEt, "new789");
        click(setting, R.id.userBtn);
        // The wrong old password is refused at once, before any wait.
        assertEquals("旧密码输入错误", toast());
        type(setting, R.id.userEt, "old123");
        click(setting, R.id.userBtn);
        waitUntil("the change", () -> "修改成功!".equals(toast()));
        // The stored user must now hold the new password in the form V3.sha gives.
        assertEquals(sha("new789"), users().get(0).getPassword());
        assertTrue(setting.isFinishing());

        // The profile screen is still open below the closed setting screen, so logout is clicked
        // there.
        click(info, R.id.logout_btn);
        backTo(main);
        logIn(loginScreen(main), phone, "new789");
    }

    @Test
    public void eachProfileFieldEditReachesTheServer() throws Exception {
        String phone = newPhone();
        signedIn(registerOnServer(phone, "老读者", "pass12"), phone, "老读者", "pass12");
        UserInfo stored = users().get(0);
        // The location is changed only in the local store, so the address line shows what the app
        // holds locally.
        stored.setLocation("江南路1号");
        new RealmHelper().insertUserBean(stored);
        MainActivity main = startOnMeTab();
        click(meTab(main).findViewById(R.id.headLL));
        UserInfoActivity info = next(main, UserInfoActivity.class);
        assertEquals("江南路1号", text(info.getWindow().getDecorView(), R.id.addrTv));

        // Each row gives the profile line to open, the server field it changes and the new value.
        Object[][] rows = {{R.id.ll_nick_root, "username", "新昵称"}, {R.id.ll_email_root, "email", "reader@example.com"},
                {R.id.ll_addr_root, "location", "江北路2号"}, {R.id.ll_signature_root, "description", "每天读新闻&看报"}};
        for (Object[] row : rows) {
            click(info, (Integer) row[0]);
            UserSettingActivity setting = next(info, UserSettingActivity.class);
            type(setting, R.id.userEt, (String) row[2]);
            click(setting, R.id.userBtn);
            // The server value is checked first, then the screen must close before the next row
            // opens another.
            waitUntil(row[1] + " on the server", () -> row[2].equals(server().user(phone).get(row[1])));
            waitUntil("the " + row[1] + " screen to close", setting::isFinishing);
        }
        // After all four edits, the stored user must hold every new value, not just the last one.
        waitUntil("the edits in the stored user", () -> {
            UserInfo user = users().get(0);
            return "新昵称".equals(user.getUsername()) && "reader@example.com".equals(user.getEmail())
                    && "江北路2号".equals(user.getLocation()) && "每天读新闻&看报".equals(user.getDescription());
        });
    }

    /**
     * The checked IOException is wrapped so the stream can be opened inside the resolver's
     * supplier lambda.
     */
    private static java.io.InputStream open(File f) {
        try {
            return new java.io.FileInputStream(f);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static java.io.OutputStream write(File f) {
        try {
            return new FileOutputStream(f);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void aPickedPictureIsCroppedAndUploadedAsTheAvatar() throws Exception {
        String phone = newPhone();
        String uid = registerOnServer(phone, "老读者", "pass12");
        signedIn(uid, phone, "老读者", "pass12");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = startOnMeTab();
        click(meTab(main).findViewById(R.id.headLL));
        UserInfoActivity info = next(main, UserInfoActivity.class);
        click(info, R.id.headLL);
        // menuWindow is private, so reflection reads the popup that the header click opened.
        java.lang.reflect.Field f = UserInfoActivity.class.getDeclaredField("menuWindow");
        f.setAccessible(true);
        PopupWindow menu = (PopupWindow) f.get(info);
        assertTrue(menu.isShowing());
        click(menu.getContentView().findViewById(R.id.pickPhotoBtn));
        // The pick must start a chooser for result, and its intent is used below to deliver the
        // result.
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());

        File picture = new File(info.getCacheDir(), "picked.png");
        // A 300 by 200 red PNG in the cache directory serves as the picked picture.
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        FileOutputStream out = new FileOutputStream(picture);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // this JVM can't open files through ContentResolver (java.io is not opened to Robolectric): hand it the streams
        ShadowContentResolver resolver = shadowOf(info.getContentResolver());
        resolver.registerInputStreamSupplier(Uri.fromFile(picture), () -> open(picture));
        // The crop output is expected under this name, and its supplier writes into the cache
        // directory, where the test reads it back.
        File cropped = new File(info.getCacheDir(), "ddgz_head_image.jpg");
        resolver.registerOutputStreamSupplier(Uri.fromFile(cropped), () -> write(cropped));
        // The picked file's Uri is delivered as the pick's result, and the crop screen appears
        // once the looper is idled.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        V3.idle();
        HeadSettingActivity crop = next(info, HeadSettingActivity.class);
        click(crop, R.id.tv_ok);
        assertTrue(crop.isFinishing());

        waitUntil("the upload", () -> "上传成功!".equals(toast()));
        Map<String, Object> user = server().user(phone);
        // The http or https scheme and host are dropped, leaving the path from the first slash
        // after the host, which is the key for the server's uploads.
        String path = ((String) user.get("userimage")).replaceFirst("^https?://[^/]+", "");
        byte[] uploaded = server().uploads().get(path);
        assertTrue(path.startsWith("/uploadfile/avatar/" + uid));
        assertTrue(uploaded.length > 0);
        // The uploaded bytes must equal the cropped file the screen wrote, and the stored user's
        // image must point to that file name.
        assertArrayEquals(java.nio.file.Files.readAllBytes(cropped.toPath()), uploaded);
        assertTrue(users().get(0).getUserimage().endsWith("ddgz_head_image.jpg"));
    }
}
