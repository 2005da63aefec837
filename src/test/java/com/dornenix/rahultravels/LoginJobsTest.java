package com.dornenix.rahultravels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dornenix.rahultravels.Activity.A_Homepage;
import com.dornenix.rahultravels.Activity.EnterMobileActivity;
import com.dornenix.rahultravels.Activity.Forget_Pass;
import com.dornenix.rahultravels.Activity.MainActivity;
import com.dornenix.rahultravels.Activity.OTPVarification;
import com.dornenix.rahultravels.Activity.Sign_Up_Activity;
import com.dornenix.rahultravels.DataModel.Global_data;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** J2–J5: password login, OTP login with resend, sign-up of a new number, forgot password. */
public class LoginJobsTest extends AppHost {
    private static final String MOBILE = "9876543210", NEW_MOBILE = "9123456780";

    private static Activity loginScreen() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    private static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Follows the next screen once the reply on its way has made the given one start it. */
    private static <T extends Activity> T awaitNext(Activity screen) {
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return follow(screen);
    }

    private EnterMobileActivity mobileScreen() {
        Activity login = loginScreen();
        click(login, R.id.btn_otp_login);
        return follow(login);
    }

    private Activity afterMobile(String mobile) {
        EnterMobileActivity enter = mobileScreen();
        type(enter, R.id.mobile_no, mobile);
        click(enter, R.id.btnContinue);
        return awaitNext(enter);
    }

    private String sentOtp(String mobile) {
        String otp = null;
        for (Map<String, String> sms : backend.outbox) {
            if (sms.get("mobile").equals(mobile) && !sms.get("otp").isEmpty()) {
                otp = sms.get("otp");
            }
        }
        return otp;
    }

    @Test
    public void passwordLoginStoresTheSessionAndOpensHome() {
        Activity login = loginScreen();
        type(login, R.id.et_user_id, MOBILE);
        type(login, R.id.et_user_pass, "ravi1234");
        click(login, R.id.btn_submit);
        Activity home = awaitNext(login);

        assertEquals(A_Homepage.class, home.getClass());
        assertEquals("TRUE", prefs().getString(Global_data.USER_LOGIN, ""));
        assertEquals("Ravi Kumar", prefs().getString(Global_data.USER_NAME, ""));
        assertEquals(MOBILE, prefs().getString(Global_data.USERMOBILE_MO, ""));
        assertEquals("101", prefs().getString(Global_data.CUST_ID, ""));
        assertEquals("Amit Joshi", prefs().getString(Global_data.CRM_NAME, ""));
        assertEquals("FALSE", prefs().getString(Global_data.PRIME_MEMBER, ""));
    }

    @Test
    public void passwordLoginNeedsBothFieldsAndTheRightPassword() {
        Activity login = loginScreen();
        type(login, R.id.et_user_id, MOBILE);
        click(login, R.id.btn_submit);
        assertEquals("Please Enter User Id Or Password", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        type(login, R.id.et_user_pass, "ravi12345");
        click(login, R.id.btn_submit);
        awaitToast("Please Enter Correct User Id Or Password");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(prefs().contains(Global_data.USER_LOGIN));
    }

    @Test
    public void otpLoginWithResendOpensHome() {
        Activity otp = afterMobile(MOBILE);
        assertEquals(OTPVarification.class, otp.getClass());
        assertEquals(Global_data.OTP_CODE, sentOtp(MOBILE));

        click(otp, R.id.btnResend);
        await(() -> backend.outbox.size() == 2 && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("OTP sent to " + MOBILE, ShadowToast.getTextOfLatestToast());
        assertEquals(Global_data.OTP_CODE, sentOtp(MOBILE));

        type(otp, R.id.otp_view, sentOtp(MOBILE));
        click(otp, R.id.btnContinue);
        assertEquals(A_Homepage.class, awaitNext(otp).getClass());
        assertEquals("TRUE", prefs().getString(Global_data.USER_LOGIN, ""));
        assertEquals("101", prefs().getString(Global_data.CUST_ID, ""));
        assertEquals("FALSE", prefs().getString(Global_data.PRIME_MEMBER, ""));
    }

    @Test
    public void otpLoginRejectsAMissingNumberAndAShortOrWrongOtp() {
        EnterMobileActivity enter = mobileScreen();
        assertEquals("Login with OTP", ((Toolbar) enter.findViewById(R.id.toolbar)).getTitle().toString());
        click(enter, R.id.btnContinue);
        assertEquals("Please Enter Number", ((TextView) enter.findViewById(R.id.mobile_no)).getError().toString());
        assertTrue(backend.outbox.isEmpty());

        Activity otp = afterMobile(MOBILE);
        type(otp, R.id.otp_view, "12");
        click(otp, R.id.btnContinue);
        assertEquals("OTP must be 4 digit", ShadowToast.getTextOfLatestToast());

        String wrong = String.format("%04d", (Integer.parseInt(Global_data.OTP_CODE) + 1) % 10000);
        type(otp, R.id.otp_view, wrong);
        click(otp, R.id.btnContinue);
        assertEquals("Please Enter Correct OTP ", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(otp, R.id.otp_view));
        assertNull(shadowOf(otp).getNextStartedActivity());
        assertFalse(prefs().contains(Global_data.USER_LOGIN));
    }

    @Test
    public void newNumberSignsUpAndOpensHome() {
        Activity signUp = afterMobile(NEW_MOBILE);
        assertEquals(Sign_Up_Activity.class, signUp.getClass());
        awaitToast("OTP sent to " + NEW_MOBILE);

        type(signUp, R.id.et_client_name, "Asha Patil");
        type(signUp, R.id.et_email, "asha.patil@example.com");
        type(signUp, R.id.otp_view, sentOtp(NEW_MOBILE));
        click(signUp, R.id.btnContinue);
        assertEquals(A_Homepage.class, awaitNext(signUp).getClass());

        Map<String, String> user = backend.users.get(backend.users.size() - 1);
        assertEquals(NEW_MOBILE, user.get("mobile"));
        assertEquals("Asha Patil", user.get("name"));
        assertEquals("asha.patil@example.com", user.get("email"));
        assertEquals("TRUE", prefs().getString(Global_data.USER_LOGIN, ""));
        assertEquals(user.get("sno"), prefs().getString(Global_data.CUST_ID, ""));
        assertEquals(NEW_MOBILE, prefs().getString(Global_data.USERMOBILE_MO, ""));
    }

    @Test
    public void signUpNeedsANameAndAValidEmail() {
        Activity signUp = afterMobile(NEW_MOBILE);
        int users = backend.users.size();
        click(signUp, R.id.btnContinue);
        assertEquals("Please Enter Name", ShadowToast.getTextOfLatestToast());

        type(signUp, R.id.et_client_name, "Asha Patil");
        type(signUp, R.id.et_email, "asha.patil@example");
        type(signUp, R.id.otp_view, Global_data.OTP_CODE);
        click(signUp, R.id.btnContinue);
        assertEquals("Enter valid e-mail", ShadowToast.getTextOfLatestToast());
        assertEquals("Enter valid e-mail!", ((TextView) signUp.findViewById(R.id.et_email)).getError().toString());
        await(() -> sentOtp(NEW_MOBILE) != null);
        assertNull(shadowOf(signUp).getNextStartedActivity());
        assertEquals(users, backend.users.size());
    }

    @Test
    public void forgotPasswordSendsTheSmsAndClearsTheForm() {
        Activity login = loginScreen();
        click(login, R.id.btn_forgate_pass);
        Activity forgot = follow(login);
        assertEquals(Forget_Pass.class, forgot.getClass());
        type(forgot, R.id.et_user_id, MOBILE);
        type(forgot, R.id.et_user_name, "Ravi Kumar");
        click(forgot, R.id.btn_submit);
        awaitToast("SucessFully Send SMS ...");

        Map<String, String> sms = backend.outbox.get(backend.outbox.size() - 1);
        assertEquals(MOBILE, sms.get("mobile"));
        assertTrue(sms.get("text").contains("ravi1234"));
        assertEquals("", text(forgot, R.id.et_user_id));
        assertEquals("", text(forgot, R.id.et_user_name));
    }

    @Test
    public void forgotPasswordNeedsBothFieldsAndAKnownNumber() {
        Activity forgot = Robolectric.buildActivity(Forget_Pass.class).setup().get();
        type(forgot, R.id.et_user_id, NEW_MOBILE);
        click(forgot, R.id.btn_submit);
        assertEquals("Please Enter User Name Or  Mobile Number ", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        type(forgot, R.id.et_user_name, "Asha Patil");
        click(forgot, R.id.btn_submit);
        awaitToast("Enter Currect Mobile No");
        assertEquals(NEW_MOBILE, text(forgot, R.id.et_user_id));
        assertTrue(backend.outbox.isEmpty());
    }
}
