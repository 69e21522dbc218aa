/*
 * Robolectric tests of password login, SMS login, registration, password reset and password
 * change, run against the server behind RetrofitAppClient. They check the login state shared
 * through UserInfoHelper. serverLogin checks a password directly on the server, so the tests can
 * prove what each screen changed. SMS codes are read back through SMS, keyed by mobile, after a
 * screen or a direct call has requested them. Registration and password change use their own new
 * numbers, while the reset test changes the password of the MOBILE account.
 */
package com.mibedex.shoper.ui.login;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.mibedex.shoper.AppTestCase;
import com.mibedex.shoper.R;
import com.mibedex.shoper.helper.ARouterHelper;
import com.mibedex.shoper.helper.UserInfoHelper;
import com.mibedex.shoper.http.ApiService;
import com.mibedex.shoper.http.RetrofitAppClient;
import com.mibedex.shoper.ui.home.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AppTestCase {

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static boolean serverLogin(String mobile, String password) {
        // Returns only the server's success flag for this mobile and password, leaving the screens
        // out of it.
        return RetrofitAppClient.getInstance().userLoginByPhone(mobile, "", password).blockingFirst().isSuccess();
    }

    @Test
    public void passwordLoginRefusesABadMobileShowsAWrongPasswordAndStoresTheUser() {
        Activity from = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Login is opened from a home screen, and the last assertion expects home to be started
        // again after a successful login.
        ARouterHelper.openLoginPage(from, "/app/user/password", true);
        LoginByPasswordActivity login = next();
        // A five-digit mobile is refused with the phone error toast.
        type(login, R.id.et_login_phone, "12345");
        click(login, R.id.btn_login_login);
        assertEquals(login.getString(R.string.login_phone_error_toast), toast());

        type(login, R.id.et_login_phone, MOBILE);
        type(login, R.id.et_login_password, "wrong1");
        click(login, R.id.btn_login_login);
        // A wrong password shows the server's message in the error text view and leaves the user
        // logged out.
        assertEquals("密码错误", text(login, R.id.tv_login_error_msg));
        assertFalse(UserInfoHelper.isLogin(login));

        click(login, R.id.tv_login_forget_password);
        assertEquals(ForgetPasswordActivity.class.getName(), nextStarted());
        type(login, R.id.et_login_password, PASSWORD);
        click(login, R.id.btn_login_login);
        assertTrue(UserInfoHelper.isLogin(login));
        assertEquals(MOBILE, UserInfoHelper.getUserMobile(login));
        // After success the mobile and the unpaid order count are stored, and this account has one
        // unpaid order.
        assertEquals(1, UserInfoHelper.getNoPayOrderNum(login));
        assertTrue(login.isFinishing());
        assertEquals(HomeActivity.class.getName(), nextStarted());
    }

    @Test
    public void passwordsTravelInTheRequestBodyNotTheUrl() throws Exception {
        // Reads the private Retrofit instance by reflection and rebuilds it with an interceptor
        // that records every request, so that their URLs can be inspected.
        Field field = RetrofitAppClient.class.getDeclaredField("mRetrofit");
        field.setAccessible(true);
        // getRetrofit() supplies the client instance that owns the mRetrofit field.
        Retrofit retrofit = (Retrofit) field.get(RetrofitAppClient.getRetrofit());
        List<Request> sent = new ArrayList<>();
        ApiService api = retrofit.newBuilder().client(((OkHttpClient) retrofit.callFactory()).newBuilder()
                .addInterceptor(chain -> {
                    sent.add(chain.request());
                    // Each request is recorded and then sent on unchanged.
                    return chain.proceed(chain.request());
                }).build()).build().create(ApiService.class);
        int id = api.userLoginByPhone(MOBILE, "", PASSWORD).blockingFirst().getData().getId();
        // Changing the password with a wrong old one gives the server's old-password error. Its
        // requests are included in the URL check below.
        assertEquals("原密码错误", api.changeUserPassword(id, "wrong1", PASSWORD, PASSWORD).blockingFirst().getDesc());
        for (Request request : sent) {
            // No recorded request may carry a password query parameter.
            assertNull(request.url().queryParameter("password"));
        }
    }

    @Test
    public void smsLoginCountsDownAndLogsInWithTheCodeSent() {
        LoginBySMSActivity login = open("/app/user/sms");
        type(login, R.id.et_login_phone, MOBILE);
        click(login, R.id.tv_login_get_code);
        // Asking for a code starts a 60-second countdown and makes the button unclickable.
        assertEquals("60秒后重新获取", text(login, R.id.tv_login_get_code));
        assertFalse(login.findViewById(R.id.tv_login_get_code).isClickable());

        // Picks whichever of the two codes differs from the one sent, so the wrong-code error is
        // always produced.
        type(login, R.id.et_login_code, "000000".equals(SMS.get(MOBILE)) ? "111111" : "000000");
        click(login, R.id.btn_login_login);
        assertEquals("验证码错误或已过期", text(login, R.id.tv_login_error_msg));
        type(login, R.id.et_login_code, SMS.get(MOBILE));
        click(login, R.id.btn_login_login);
        assertTrue(UserInfoHelper.isLogin(login));
        assertTrue(login.isFinishing());
    }

    @Test
    public void registerChecksMobilePasswordAndCodeInOrderThenLogsIn() {
        RegisterActivity register = open("/app/user/register");
        // Each click reports only the first failing check, in order: mobile, then password format,
        // then code.
        click(register, R.id.bt_register_complete);
        assertEquals(register.getString(R.string.login_phone_error_toast), toast());
        type(register, R.id.et_register_phone, "13600000000");
        // A three-letter password fails the format check, while abc123 passes.
        type(register, R.id.et_register_password, "abc");
        click(register, R.id.bt_register_complete);
        assertEquals(register.getString(R.string.register_password_not_format), toast());
        type(register, R.id.et_register_password, "abc123");
        click(register, R.id.bt_register_complete);
        assertEquals(register.getString(R.string.register_please_code), toast());

        click(register, R.id.tv_regiter_get_code);
        assertEquals("60秒后重新获取", text(register, R.id.tv_regiter_get_code));
        assertFalse(register.findViewById(R.id.tv_regiter_get_code).isClickable());
        type(register, R.id.et_register_sms_code, SMS.get("13600000000"));
        click(register, R.id.bt_register_complete);
        assertEquals(register.getString(R.string.register_success), toast());
        assertTrue(UserInfoHelper.isLogin(register));
        // Registration also logs the user in, and the new account accepts its password on the
        // server.
        assertTrue(serverLogin("13600000000", "abc123"));
    }

    @Test
    public void forgotPasswordResetsItWithACodeAndTwoEqualPasswords() {
        ForgetPasswordActivity forget = start(new android.content.Intent(RuntimeEnvironment.getApplication(), ForgetPasswordActivity.class));
        type(forget, R.id.et_register_phone, MOBILE);
        // With no code entered, the code prompt comes before any comparison of the passwords.
        click(forget, R.id.bt_register_complete);
        assertEquals(forget.getString(R.string.register_please_code), toast());
        click(forget, R.id.tv_forget_getSms);
        type(forget, R.id.et_register_sms_code, SMS.get(MOBILE));
        type(forget, R.id.et_forget_password_first, "newpass1");
        type(forget, R.id.et_forget_password_second, "newpass2");
        click(forget, R.id.bt_register_complete);
        assertEquals(forget.getString(R.string.register_password_not_same), toast());
        type(forget, R.id.et_forget_password_second, "newpass1");
        click(forget, R.id.bt_register_complete);
        assertEquals(forget.getString(R.string.forget_password_success), toast());
        assertTrue(forget.isFinishing());
        // After the reset only the new password works.
        assertTrue(serverLogin(MOBILE, "newpass1"));
        assertFalse(serverLogin(MOBILE, PASSWORD));
    }

    @Test
    public void changePasswordChecksTheNewOnesOnThePageAndTheOldOneOnTheServer() {
        // A separate account is registered and logged in directly through the client, so this test
        // leaves the password of MOBILE alone. saveUserInfo makes the page act for that account.
        RetrofitAppClient.getInstance().getIdentifyCode("13400000000").blockingFirst();
        RetrofitAppClient.getInstance().userRegisterByPhone("13400000000", SMS.get("13400000000"), "first1").blockingFirst();
        UserInfoHelper.saveUserInfo(RuntimeEnvironment.getApplication(),
                RetrofitAppClient.getInstance().userLoginByPhone("13400000000", "", "first1").blockingFirst().getData());
        ChangePasswordActivity change = open("/app/user/changepwd");
        click(change, R.id.btn_change_pwd);
        // Checks done on the page show in tv_change_error_msg: first an empty new password, then
        // two new passwords that differ.
        assertEquals(change.getString(R.string.change_new_psd_recommend), text(change, R.id.tv_change_error_msg));
        type(change, R.id.et_change_password_new, "second2");
        type(change, R.id.et_change_password_new_repeat, "second3");
        click(change, R.id.btn_change_pwd);
        assertEquals(change.getString(R.string.change_pas_different), text(change, R.id.tv_change_error_msg));
        type(change, R.id.et_change_password_old, "wrong1");
        type(change, R.id.et_change_password_new_repeat, "second2");
        click(change, R.id.btn_change_pwd);
        // Once the page checks pass, the error text is hidden and the server's rejection of the
        // old password arrives as a toast.
        assertEquals(View.GONE, change.findViewById(R.id.tv_change_error_msg).getVisibility());
        assertEquals("原密码错误", toast());
        type(change, R.id.et_change_password_old, "first1");
        click(change, R.id.btn_change_pwd);
        assertEquals(change.getString(R.string.change_success), toast());
        assertTrue(change.isFinishing());
        assertTrue(serverLogin("13400000000", "second2"));
    }
}
