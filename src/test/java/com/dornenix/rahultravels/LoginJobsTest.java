/*
 * Robolectric tests that drive the login screens by typing into fields and clicking buttons, then
 * check the next started screen, toasts, dialogs, stored preferences and what the backend recorded
 * in its calls, outbox and users lists. The cases cover password login, OTP login with resend,
 * sign-up of a new number and forgot password. Each flow starts from a screen built by loginScreen
 * or mobileScreen, or built directly with an intent extra. Where a server reply decides the
 * outcome, the test waits with await before asserting. failReplies is called before the action
 * whose reply must fail.
 */
package com.dornenix.rahultravels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dornenix.rahultravels.Activity.A_Homepage;
import com.dornenix.rahultravels.Activity.EnterMobileActivity;
import com.dornenix.rahultravels.Activity.Forget_Pass;
import com.dornenix.rahultravels.Activity.MainActivity;
import com.dornenix.rahultravels.Activity.OTPVarification;
import com.dornenix.rahultravels.Activity.Sign_Up_Activity;
import com.dornenix.rahultravels.Api.Retrofit_call;
import com.dornenix.rahultravels.DataModel.Global_data;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** J2–J5: password login, OTP login with resend, sign-up of a new number, forgot password. */
public class LoginJobsTest extends AppHost {
    /**
     * MOBILE is the number the tests treat as registered: password login, OTP login and forgot
     * password succeed with it. NEW_MOBILE is routed to sign-up and is refused by forgot password.
     */
    private static final String MOBILE = "9876543210", NEW_MOBILE = "9123456780";

    /**
     * setup() runs the activity through create, start, resume and visible, so its views and click
     * listeners exist before the test touches them.
     */
    private static Activity loginScreen() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Casts to TextView, so it works for EditText and any other TextView subclass.
     */
    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    /**
     * Calling text.equals keeps the check false, rather than throwing, while no toast has been
     * shown yet and the latest text is null.
     */
    private static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Follows the next screen once the reply on its way has made the given one start it. */
    private static <T extends Activity> T awaitNext(Activity screen) {
        // Peeking leaves the started intent queued, so follow still sees it afterwards.
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return follow(screen);
    }

    private EnterMobileActivity mobileScreen() {
        Activity login = loginScreen();
        // Opening the mobile screen needs no server reply, so follow is called at once without
        // waiting.
        click(login, R.id.btn_otp_login);
        return follow(login);
    }

    /**
     * The reply to the entered number picks the next screen: MOBILE leads to OTPVarification and
     * NEW_MOBILE to Sign_Up_Activity.
     */
    private Activity afterMobile(String mobile) {
        EnterMobileActivity enter = mobileScreen();
        type(enter, R.id.mobile_no, mobile);
        click(enter, R.id.btnContinue);
        return awaitNext(enter);
    }

    /**
     * Scans the whole outbox and keeps the last match, so after a resend the newest code wins.
     * Entries with an empty otp are skipped, and null is returned when nothing matches.
     */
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
        // The session values are stored as strings, so the flags are compared as "TRUE" and
        // "FALSE".
        assertEquals("TRUE", prefs().getString(Global_data.USER_LOGIN, ""));
        assertEquals("Ravi Kumar", prefs().getString(Global_data.USER_NAME, ""));
        assertEquals(MOBILE, prefs().getString(Global_data.USERMOBILE_MO, ""));
        assertEquals("101", prefs().getString(Global_data.CUST_ID, ""));
        assertEquals("Amit Joshi", prefs().getString(Global_data.CRM_NAME, ""));
        assertEquals("FALSE", prefs().getString(Global_data.PRIME_MEMBER, ""));
    }

    @Test
    public void passwordLoginSendsThePasswordInAPostBodyNotInTheAddress() {
        // Calling request() builds the OkHttp request without sending it. A null query means no
        // parameters travel in the URL.
        okhttp3.Request sent = Retrofit_call.getApi().Login(MOBILE, "ravi1234", "").request();
        assertEquals("POST", sent.method());
        assertNull(sent.url().query());
    }

    @Test
    public void passwordLoginNeedsBothFieldsAndTheRightPassword() {
        Activity login = loginScreen();
        type(login, R.id.et_user_id, MOBILE);
        click(login, R.id.btn_submit);
        // With the password empty, the form is refused before any call. The null latest dialog
        // shows that no progress dialog was ever opened.
        assertEquals("Please Enter User Id Or Password", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        type(login, R.id.et_user_pass, "ravi12345");
        click(login, R.id.btn_submit);
        awaitToast("Please Enter Correct User Id Or Password");
        // The wrong password must dismiss the progress dialog, start nothing and leave USER_LOGIN
        // unwritten.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(prefs().contains(Global_data.USER_LOGIN));
    }

    @Test
    public void passwordLoginStopsCleanlyOnAnErrorReply() {
        // Set before the screen is built, so the login call gets the error reply.
        failReplies();
        Activity login = loginScreen();
        type(login, R.id.et_user_id, MOBILE);
        type(login, R.id.et_user_pass, "ravi1234");
        click(login, R.id.btn_submit);
        awaitToast("Network Error");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void passwordLoginReplyAfterTheScreenIsGoneIsDropped() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        type(c.get(), R.id.et_user_id, MOBILE);
        type(c.get(), R.id.et_user_pass, "ravi1234");
        click(c.get(), R.id.btn_submit);
        // Destroys the screen while the login reply is still on its way.
        c.pause().stop().destroy();
        // Waiting until at least a second after the call was logged gives the reply time to reach
        // the destroyed screen before the check below.
        long replied = System.currentTimeMillis() + 1000;
        await(() -> backend.calls.stream().anyMatch(x -> x.startsWith("login.php")) && System.currentTimeMillis() > replied);
        assertNull(shadowOf(c.get()).getNextStartedActivity());
    }

    @Test
    public void otpLoginWithResendOpensHome() {
        Activity otp = afterMobile(MOBILE);
        assertEquals(OTPVarification.class, otp.getClass());
        // Entering the number already sent one OTP, so the resend must bring the outbox to two.
        assertEquals(1, backend.outbox.size());

        click(otp, R.id.btnResend);
        await(() -> backend.outbox.size() == 2 && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("OTP sent to " + MOBILE, ShadowToast.getTextOfLatestToast());

        // sentOtp returns the resent code, since it keeps the last match.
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
        // An empty number sets an error on the field and sends nothing.
        assertEquals("Please Enter Number", ((TextView) enter.findViewById(R.id.mobile_no)).getError().toString());
        assertTrue(backend.outbox.isEmpty());

        Activity otp = afterMobile(MOBILE);
        type(otp, R.id.otp_view, "12");
        click(otp, R.id.btnContinue);
        // The 4-digit check happens on the screen, before any call.
        assertEquals("OTP must be 4 digit", ShadowToast.getTextOfLatestToast());

        // Adds one and wraps modulo 10000, then pads to four digits, so the result always differs
        // from the sent code: 0420 gives "0421" and 9999 gives "0000".
        String wrong = String.format("%04d", (Integer.parseInt(sentOtp(MOBILE)) + 1) % 10000);
        type(otp, R.id.otp_view, wrong);
        click(otp, R.id.btnContinue);
        awaitToast("Please Enter Correct OTP ");
        // Proves the wrong code reached the server, so the refusal came from the reply and not
        // from a local check.
        assertTrue(backend.calls.stream().anyMatch(c -> c.startsWith("login_with_otp.php") && c.contains("otp_no=" + wrong)));
        assertEquals("", text(otp, R.id.otp_view));
        assertNull(shadowOf(otp).getNextStartedActivity());
        assertFalse(prefs().contains(Global_data.USER_LOGIN));
    }

    @Test
    public void mobileAndOtpScreensStopCleanlyOnErrorReplies() {
        EnterMobileActivity enter = mobileScreen();
        failReplies();
        type(enter, R.id.mobile_no, MOBILE);
        click(enter, R.id.btnContinue);
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // This toast text ends in a space, unlike the one from the OTP screen below. Toast texts
        // are compared exactly.
        assertEquals("Please Connect Internet ", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(enter).getNextStartedActivity());
        // Calls the sign-up OTP sender directly. Waiting for a second toast shows that its failed
        // reply was handled too.
        enter.SendOTP_signup(NEW_MOBILE);
        await(() -> ShadowToast.shownToastCount() == 2);

        // Builds the OTP screen with each mobileActivity value, so both verify calls meet the
        // error reply.
        for (String from : new String[]{"firstlogin", "secondlogin"}) {
            Activity otp = Robolectric.buildActivity(OTPVarification.class, new Intent().putExtra("mobileActivity", from)).setup().get();
            type(otp, R.id.otp_view, "1234");
            click(otp, R.id.btnContinue);
            await(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertEquals("Please Connect Internet", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(otp).getNextStartedActivity());
        }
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

        // The last entry in users is the account just created. Its sno must become the stored
        // CUST_ID.
        Map<String, String> user = backend.users.get(backend.users.size() - 1);
        assertEquals(NEW_MOBILE, user.get("mobile"));
        assertEquals("Asha Patil", user.get("name"));
        assertEquals("asha.patil@example.com", user.get("email"));
        assertEquals("TRUE", prefs().getString(Global_data.USER_LOGIN, ""));
        assertEquals(user.get("sno"), prefs().getString(Global_data.CUST_ID, ""));
        assertEquals(NEW_MOBILE, prefs().getString(Global_data.USERMOBILE_MO, ""));
    }

    @Test
    public void signUpWithAWrongOtpIsRefusedByTheServer() {
        Activity signUp = afterMobile(NEW_MOBILE);
        // Waits for the code before reading it, because parsing a null sentOtp would throw.
        await(() -> sentOtp(NEW_MOBILE) != null);
        // Counted now so the test can show afterwards that no account was added.
        int users = backend.users.size();
        type(signUp, R.id.et_client_name, "Asha Patil");
        type(signUp, R.id.et_email, "asha.patil@example.com");
        type(signUp, R.id.otp_view, String.format("%04d", (Integer.parseInt(sentOtp(NEW_MOBILE)) + 1) % 10000));
        click(signUp, R.id.btnContinue);
        awaitToast("Please Enter Correct OTP");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(signUp).getNextStartedActivity());
        assertEquals(users, backend.users.size());
        assertFalse(prefs().contains(Global_data.USER_LOGIN));
    }

    @Test
    public void signUpStopsCleanlyOnAnErrorReply() {
        failReplies();
        // Both mobileActivity values are tried, so each sign-up path is checked against the error
        // reply.
        for (String from : new String[]{"firstlogin", "secondlogin"}) {
            Activity signUp = Robolectric.buildActivity(Sign_Up_Activity.class, new Intent().putExtra("mobileActivity", from)).setup().get();
            type(signUp, R.id.et_client_name, "Asha Patil");
            type(signUp, R.id.et_email, "asha.patil@example.com");
            type(signUp, R.id.otp_view, "1234");
            click(signUp, R.id.btnContinue);
            await(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertEquals("Please Connect Internet", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(signUp).getNextStartedActivity());
        }
    }

    @Test
    public void signUpNeedsANameAndAValidEmail() {
        Activity signUp = afterMobile(NEW_MOBILE);
        int users = backend.users.size();
        click(signUp, R.id.btnContinue);
        // With everything empty, the name check fires first.
        assertEquals("Please Enter Name", ShadowToast.getTextOfLatestToast());

        type(signUp, R.id.et_client_name, "Asha Patil");
        // An address with no domain suffix after the last dot must be refused.
        type(signUp, R.id.et_email, "asha.patil@example");
        type(signUp, R.id.otp_view, "1234");
        click(signUp, R.id.btnContinue);
        assertEquals("Enter valid e-mail", ShadowToast.getTextOfLatestToast());
        assertEquals("Enter valid e-mail!", ((TextView) signUp.findViewById(R.id.et_email)).getError().toString());
        // Lets the OTP send started on opening the screen finish, so the checks below run after
        // its reply.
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
        // The SMS to the registered number carries that number's password.
        assertTrue(sms.get("text").contains("ravi1234"));
        assertEquals("", text(forgot, R.id.et_user_id));
        assertEquals("", text(forgot, R.id.et_user_name));
    }

    @Test
    public void forgotPasswordNeedsBothFieldsAndAKnownNumber() {
        Activity forgot = Robolectric.buildActivity(Forget_Pass.class).setup().get();
        type(forgot, R.id.et_user_id, NEW_MOBILE);
        click(forgot, R.id.btn_submit);
        // With only the number filled, the form is refused before any call. The null latest dialog
        // shows that no progress dialog was opened.
        assertEquals("Please Enter User Name Or  Mobile Number ", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        type(forgot, R.id.et_user_name, "Asha Patil");
        click(forgot, R.id.btn_submit);
        awaitToast("Enter Currect Mobile No");
        // An unknown number leaves the form as typed and sends no SMS.
        assertEquals(NEW_MOBILE, text(forgot, R.id.et_user_id));
        assertTrue(backend.outbox.isEmpty());
    }
}
