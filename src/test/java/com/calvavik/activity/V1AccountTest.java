/*
 * Exercises the account screens: registration, password reset, profile edits, phone and password
 * changes, avatar upload and logout. Each change is checked in up to three places: the server's
 * stored user, a login call, and the local user row. The helpers set up state directly instead of
 * going through the screens. sms posts the same form the screens send, validate and member create
 * a validated phone or a full member, and profile and open build the profile screen and the screen
 * that one of its rows starts. Because the main looper is paused, asynchronous steps are awaited
 * with waitFor before the assertions.
 */
package com.calvavik.activity;

import static com.calvavik.activity.V1ReadingTest.next;
import static com.calvavik.activity.V1ReadingTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.evrovio.entity.UserInfo;
import com.evrovio.util.DatabaseUserInfo;
import com.evrovio.util.MD5Utils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Scanner;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import server.Router;
import server.StandInServer;

/** Version 1's account screens against the stand-in member server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class V1AccountTest {

    private Application app;
    private Router server;

    @Before
    public void setUp() {
        // The Router gives the tests the server's SMS codes, stored users and uploads.
        server = StandInServer.start().state();
        app = RuntimeEnvironment.getApplication();
        // the main screen's Me page creates the user table (MeFragment)
        DatabaseUserInfo db = new DatabaseUserInfo(app);
        db.opWriteDatabase();
        // Created only when missing, so a table that already exists keeps its rows.
        if (!db.hasTable("DdcpcUserTable")) {
            db.createTable();
        }
        db.close();
    }

    /** A member call as the screens make it; returns the reply. */
    static JsonObject sms(String... kv) throws Exception {
        // Every form starts with siteid=8, and each pair after it adds &key=value, with the value
        // URL-encoded and the key left as it is. For example, sms("a", "login", "phone", "1")
        // posts siteid=8&a=login&phone=1. An odd number of arguments fails when kv[i + 1] is read.
        StringBuilder form = new StringBuilder("siteid=8");
        for (int i = 0; i < kv.length; i += 2) {
            form.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://www.sms-service.example/index.php?m=sms").openConnection();
        // Turns the request into a POST with a body.
        c.setDoOutput(true);
        OutputStream out = c.getOutputStream();
        out.write(form.toString().getBytes("UTF-8"));
        out.close();
        InputStream in = c.getInputStream();
        // The \A delimiter makes next() return the whole body at once; an empty body throws
        // NoSuchElementException.
        String body = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        in.close();
        return new JsonParser().parse(body).getAsJsonObject();
    }

    /** Sends a code to the phone and validates it, as the steps before a phone screen do. */
    private void validate(String phone) throws Exception {
        // Asks for a code with valid_time 5, then sends back the code the server recorded, so the
        // phone counts as validated.
        sms("a", "index", "valid_time", "5", "phone", phone);
        sms("a", "validate", "code", server.smsCode(phone), "phone", phone);
    }

    private boolean logsIn(String phone, String password) throws Exception {
        // The password goes through the same shaEncrypt as the stored passwords; a ret of 0 means
        // success.
        return sms("a", "login", "phone", phone, "passwd", MD5Utils.shaEncrypt(password)).get("ret").getAsInt() == 0;
    }

    /** A phone member on the server and in the local user row, as RegisterActivity leaves them. */
    private UserInfo member(String phone, String name, String password) throws Exception {
        validate(phone);
        UserInfo user = new UserInfo();
        // A random uid keeps every member distinct.
        user.setUid(UUID.randomUUID().toString());
        user.setUsername(name);
        user.setPassword(MD5Utils.shaEncrypt(password));
        user.setToken_name("手机");
        user.setGender("男");
        user.setPhone(phone);
        // Step 2 saves the account for the phone validated just before; welcode is left empty.
        sms("a", "savedata", "uid", user.getUid(), "passwd", user.getPassword(), "username", name, "phone", phone,
                "welcode", "", "step", "2");
        // Writes the local row that the profile screen reads.
        RegisterActivity.insertinfo(user, app);
        return user;
    }

    private UserInfo localUser() {
        DatabaseUserInfo db = new DatabaseUserInfo(app);
        db.opWriteDatabase();
        // The logout test expects null here once the row has been deleted.
        UserInfo user = db.getUserInfo();
        db.close();
        return user;
    }

    private UserInfoActivity profile(UserInfo user) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("UserInfo", user);
        return Robolectric.buildActivity(UserInfoActivity.class,
                new Intent(app, UserInfoActivity.class).putExtra("bundle", bundle)).setup().get();
    }

    /** Taps a row of the profile list and builds the screen it opens. */
    private static <T extends Activity> T open(UserInfoActivity profile, int row, Class<T> screen) {
        ListView list = (ListView) profile.findViewById(R.id.UserInfo_list);
        // The row view is made fresh, with no convertView. Clicking its set_userinfo_layout starts
        // the screen, whose intent next then returns.
        list.getAdapter().getView(row, null, list).findViewById(R.id.set_userinfo_layout).performClick();
        return Robolectric.buildActivity(screen, next(screen)).setup().get();
    }

    private static void enter(Activity screen, int field, String text, int button) {
        ((EditText) screen.findViewById(field)).setText(text);
        screen.findViewById(button).performClick();
    }

    /** A row view the profile list recycles, the gender row's or the heading's, is bound as the item row it is given to. */
    @Test
    public void theProfileListBindsRecycledRowsOfAnotherKind() throws Exception {
        UserInfoActivity profile = profile(member("15988000008", "读者乙", "pass12"));
        ListView list = (ListView) profile.findViewById(R.id.UserInfo_list);
        // Passing a row's view as convertView asks the adapter to reuse it. Row 3 is bound first
        // over row 2's view and then over row 0's, and each time the item layout must be there.
        assertTrue(list.getAdapter().getView(3, list.getAdapter().getView(2, null, list), list)
                .findViewById(R.id.set_userinfo_layout) != null);
        assertTrue(list.getAdapter().getView(3, list.getAdapter().getView(0, null, list), list)
                .findViewById(R.id.set_userinfo_layout) != null);
    }

    @Test
    public void aPhoneRegistersWithItsSmsCodeAndCanLogIn() throws Exception {
        final String phone = "17788000000";
        final RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        enter(register, R.id.userlogin_userphone, phone, R.id.code_button);
        // The code exists on the server only after the send has finished.
        waitFor(() -> server.smsCode(phone) != null);
        // a mistyped code is refused, and the right one then goes through
        enter(register, R.id.userlogin_userSMS, "x" + server.smsCode(phone), R.id.registerone_button);
        // A leading x makes the code wrong while keeping its digits.
        waitFor(() -> "验证错误，请重新验证手机号码".equals(ShadowToast.getTextOfLatestToast()));
        enter(register, R.id.userlogin_userSMS, server.smsCode(phone), R.id.registerone_button);
        // The second step, the name and password form, appears once the code is accepted.
        waitFor(() -> register.findViewById(R.id.userlogin_userinfo).getVisibility() == View.VISIBLE);
        ((EditText) register.findViewById(R.id.userloginfinish_username)).setText("读者甲");
        enter(register, R.id.userloginfinish_userpass, "secret123", R.id.registerfinish_button);
        waitFor(register::isFinishing);

        // The finished registration opens the profile screen with the new user in its bundle.
        UserInfo shown = (UserInfo) next(UserInfoActivity.class).getBundleExtra("bundle").get("UserInfo");
        assertEquals("读者甲", shown.getUsername());
        assertEquals("读者甲", server.user(phone).get("username"));
        assertEquals(shown.getUid(), server.user(phone).get("uid"));
        assertEquals(phone, localUser().getPhone());
        assertTrue(logsIn(phone, "secret123"));

        // the number is taken now: a second registration stops at the first step
        RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        enter(again, R.id.userlogin_userphone, phone, R.id.code_button);
        // The check happens at the code request, before any code is sent.
        waitFor(() -> "该手机号码已注册，请重新输入手机号".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The older second step: a validated phone gets its name and password and opens the profile. */
    @Test
    public void theRegisterFinishStepCreatesTheValidatedPhonesAccount() throws Exception {
        validate("15988000005");
        RegisterFinishActivity finish = Robolectric.buildActivity(RegisterFinishActivity.class,
                new Intent(app, RegisterFinishActivity.class).putExtra("phone", "15988000005")).setup().get();
        ((EditText) finish.findViewById(R.id.userlogin_username)).setText("读者戊");
        enter(finish, R.id.userlogin_userpass, "secret555", R.id.registerone_button);
        final Intent[] opened = new Intent[1];
        // The array keeps the first started intent across polls. A lambda can't assign to a local
        // variable, and getNextStartedActivity removes the intent it returns.
        waitFor(() -> opened[0] != null || (opened[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(UserInfoActivity.class.getName(), opened[0].getComponent().getClassName());
        assertTrue(logsIn("15988000005", "secret555"));
    }

    @Test
    public void aForgottenPasswordIsReplacedForTheValidatedPhone() throws Exception {
        member("15988000001", "读者乙", "oldpass1");
        validate("15988000001");
        final ForgetPassWordFinishActivity forget = Robolectric.buildActivity(ForgetPassWordFinishActivity.class,
                new Intent(app, ForgetPassWordFinishActivity.class).putExtra("phone", "15988000001")).setup().get();
        ((EditText) forget.findViewById(R.id.userforget_userpass)).setText("newpass1");
        enter(forget, R.id.userforget_userpassone, "newpass2", R.id.userforget_button);
        // The mismatch is caught before any request is made, so the toast is already there without
        // waiting.
        assertEquals("两次密码输入密码有误，请重新输入", ShadowToast.getTextOfLatestToast());

        enter(forget, R.id.userforget_userpassone, "newpass1", R.id.userforget_button);
        waitFor(forget::isFinishing);
        assertTrue(logsIn("15988000001", "newpass1"));
        // The old password no longer works.
        assertFalse(logsIn("15988000001", "oldpass1"));
    }

    /** Name, signature, e-mail (a bad one refused), address, invitation code and gender, changed and changed back. */
    @Test
    public void profileFieldsAreStoredOnTheServerAndInTheUserRow() throws Exception {
        final String phone = "15988000002";
        UserInfo user = member(phone, "读者丙", "password1");
        UserInfoActivity profile = profile(user);

        // Rows 1, 3, 5 and 7 open the name, signature, e-mail and location screens; row 2 is the
        // gender row used further down.
        final UserSetUserNameActivity name = open(profile, 1, UserSetUserNameActivity.class);
        enter(name, R.id.setusername_edittext, "新昵称", R.id.setusername_button);
        waitFor(name::isFinishing);
        final UserSetSignActivity sign = open(profile, 3, UserSetSignActivity.class);
        enter(sign, R.id.setsing_content, "爱读新闻", R.id.setsign_button);
        waitFor(sign::isFinishing);
        final UserSetEmailActivity mail = open(profile, 5, UserSetEmailActivity.class);
        enter(mail, R.id.setuseremail_edittext, "reader-at-mail", R.id.setuseremail_button);
        // An address without @ is refused at once, with no request made.
        assertEquals("请输入正确的邮箱地址", ShadowToast.getTextOfLatestToast());
        enter(mail, R.id.setuseremail_edittext, "reader@mail.example", R.id.setuseremail_button);
        waitFor(mail::isFinishing);
        final UserSetLocationActivity place = open(profile, 7, UserSetLocationActivity.class);
        enter(place, R.id.setlocation_content, "东城区", R.id.setlocation_button);
        waitFor(place::isFinishing);

        Bundle bundle = new Bundle();
        bundle.putSerializable("UserInfo", user);
        // The invitation-code screen is started directly, with the same bundle form that profile
        // uses.
        final WeCodeActivity code = Robolectric.buildActivity(WeCodeActivity.class,
                new Intent(app, WeCodeActivity.class).putExtra("bundle", bundle)).setup().get();
        enter(code, R.id.setuserwecode_edittext, "ABC123", R.id.setuserwecode_button);
        waitFor(code::isFinishing);

        ListView list = (ListView) profile.findViewById(R.id.UserInfo_list);
        ((RadioButton) list.getAdapter().getView(2, null, list).findViewById(R.id.female)).performClick();
        // Each gender click has to reach both the server and the local row before the next one is
        // tried.
        waitFor(() -> "女".equals(server.user(phone).get("gender")) && "女".equals(localUser().getGender()));
        ((RadioButton) list.getAdapter().getView(2, null, list).findViewById(R.id.male)).performClick();
        waitFor(() -> "男".equals(server.user(phone).get("gender")) && "男".equals(localUser().getGender()));

        assertEquals("新昵称", server.user(phone).get("username"));
        assertEquals("爱读新闻", server.user(phone).get("description"));
        assertEquals("reader@mail.example", server.user(phone).get("email"));
        assertEquals("东城区", server.user(phone).get("location"));
        UserInfo row = localUser();
        assertEquals("新昵称", row.getUsername());
        assertEquals("爱读新闻", row.getDescription());
        assertEquals("reader@mail.example", row.getEmail());
        assertEquals("东城区", row.getLocation());
        // The invitation code is kept in a string cache under wecode, not in the user row.
        assertEquals("ABC123", new com.rennonix.images.StringCache(app).getStringData("wecode"));
    }

    /** The password needs the old one; the phone needs the new number's SMS code. */
    @Test
    public void passwordAndPhoneChangesFollowTheirChecks() throws Exception {
        UserInfo user = member("15988000003", "读者丁", "password1");
        UserInfoActivity profile = profile(user);

        // Row 6 opens the password screen. The new password and its repeat are filled in first,
        // then the old password for each attempt.
        final UserSetPasswordActivity password = open(profile, 6, UserSetPasswordActivity.class);
        ((EditText) password.findViewById(R.id.setpass_edittext)).setText("password2");
        ((EditText) password.findViewById(R.id.setpass_editpasswordtext)).setText("password2");
        enter(password, R.id.setpass_editoldpasswordtext, "wrongpass", R.id.setpass_button);
        // A wrong old password is refused with a toast, without waiting.
        assertEquals("原密码错误，请重新输入", ShadowToast.getTextOfLatestToast());
        enter(password, R.id.setpass_editoldpasswordtext, "password1", R.id.setpass_button);
        waitFor(password::isFinishing);
        assertTrue(logsIn("15988000003", "password2"));
        // The local row keeps the hashed password, not the plain one.
        assertEquals(MD5Utils.shaEncrypt("password2"), localUser().getPassword());

        // Row 4 opens the phone screen, and the new number gets its own code.
        final UserSetPhoneActivity phone = open(profile, 4, UserSetPhoneActivity.class);
        enter(phone, R.id.setuserphone_edittext, "15988000004", R.id.setuserphone_button);
        waitFor(() -> server.smsCode("15988000004") != null
                && phone.findViewById(R.id.setuserphone_smsLayout).getVisibility() == View.VISIBLE);
        enter(phone, R.id.setuserphone_usersms, server.smsCode("15988000004"), R.id.setuserphone_smsbutton);
        waitFor(phone::isFinishing);
        // The account moves over: the old number has no user left on the server, and the new
        // number carries the name.
        assertNull(server.user("15988000003"));
        assertEquals("读者丁", server.user("15988000004").get("username"));
        assertEquals("15988000004", localUser().getPhone());
    }

    /** A new picture from the album, cropped, is uploaded and kept as the row's avatar. */
    @Test
    public void aPickedAvatarIsUploaded() throws Exception {
        UserInfo user = member("15988000006", "读者己", "password1");
        UserInfoActivity profile = profile(user);
        // The avatar opens a popup, and its album button starts a GET_CONTENT pick for a result.
        profile.findViewById(R.id.UserCircleImage).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.pickPhotoBtn).performClick();
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        // Writes a 40×40 JPEG at the crop uri's path, so a picture is there when the pick result
        // comes back.
        Uri cropped = profile.getCropParams().uri;
        FileOutputStream out = new FileOutputStream(cropped.getPath());
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        // An empty OK result completes the pick, and the upload follows.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent());
        waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        List<String> uploads = new java.util.ArrayList<String>(server.uploads().keySet());
        // The newest upload path must start with the avatar folder and the user's uid; if it
        // doesn't, the message shows the path.
        assertTrue(uploads.get(uploads.size() - 1), uploads.get(uploads.size() - 1).startsWith("/uploadfile/avatar/" + user.getUid()));
        // The local row keeps the cropped file's uri as the avatar.
        assertEquals(cropped.toString(), localUser().getUserimage());
    }

    @Test
    public void logoutDeletesTheUserRowAndTellsTheMePage() throws Exception {
        UserInfo user = member("15988000007", "读者庚", "password1");
        UserInfoActivity profile = profile(user);
        profile.findViewById(R.id.userlogout_button).performClick();
        // Runs the work the logout click queued.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(profile.isFinishing());
        assertNull(localUser());
        // The last broadcast is the one sent to the Me page; its Loginmsg bundle holds the
        // UserInfo key with an explicit null value.
        Intent sent = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("com.activtiy.MeFragment", sent.getAction());
        assertTrue(sent.getBundleExtra("Loginmsg").containsKey("UserInfo"));
        assertNull(sent.getBundleExtra("Loginmsg").get("UserInfo"));
    }
}
