/*
 * Drives the home screen and the screens it opens through Robolectric, and checks each job against
 * the inherited backend object and the shared preferences. Most tests start from homeController,
 * which signs in, sets up A_Homepage and waits for the home screen's first server replies, so no
 * assertion races them. Helpers tap drawer rows, follow started intents into the next activity,
 * type into fields and read the latest toast or dialog. failReplies switches later server answers
 * to errors for the error-handling tests. customer finds the seeded backend record that the tests
 * edit or check.
 */
package com.dornenix.rahultravels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dornenix.rahultravels.Activity.A_Homepage;
import com.dornenix.rahultravels.Activity.MainActivity;
import com.dornenix.rahultravels.Activity.Notification_List_Activity;
import com.dornenix.rahultravels.Activity.Notificaton_Show_Activity;
import com.dornenix.rahultravels.Activity.PrimeMemberActivity;
import com.dornenix.rahultravels.Activity.Request_Callback_Activity;
import com.dornenix.rahultravels.Activity.UserProfileEdit;
import com.dornenix.rahultravels.Activity.Web_View_Activity;
import com.dornenix.rahultravels.DataModel.Global_data;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/** J6-J15: the jobs reached from the home screen, with the backend stand-in answering. */
public class HomeJobsTest extends AppHost {
    /**
     * Mobile number of the seeded customer; customer looks the backend record up by it, and forms
     * and stored requests are expected to carry it.
     */
    private static final String MOBILE = "9876543210";

    /**
     * Returns the controller rather than the activity so a test can still pause, resume or
     * recreate the same screen.
     */
    private ActivityController<A_Homepage> homeController() {
        signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // setup takes the activity through create, start and resume, so its server calls are
        // already running when the wait below begins.
        ActivityController<A_Homepage> c = Robolectric.buildActivity(A_Homepage.class).setup();
        TextView name = header(c.get()).findViewById(R.id.tview_name);
        // The wait ends only when both the header name is filled and "call_num" is stored, so
        // tests reading either value see the server's answer and not an empty field.
        await(() -> name.getText().length() > 0 && prefs().contains("call_num"));
        return c;
    }

    /**
     * For tests that never drive the lifecycle again after the first setup.
     */
    private A_Homepage home() {
        return homeController().get();
    }

    /**
     * The profile fields and the profile image sit in header 0 of the drawer's NavigationView.
     */
    private static View header(A_Homepage home) {
        return ((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0);
    }

    /**
     * Returns the map held in backend.users itself, not a copy, so a put on it changes the record
     * later replies are expected to reflect. If no user has MOBILE it throws AssertionError, which
     * fails the test at once rather than with a later null.
     */
    private static Map<String, String> customer(backend.Backend b) {
        for (Map<String, String> u : b.users) {
            if (MOBILE.equals(u.get("mobile"))) {
                return u;
            }
        }
        throw new AssertionError("no seeded customer");
    }

    /**
     * The cast throws ClassCastException if the id is not an EditText.
     */
    private static void type(android.app.Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /**
     * Looks only at the latest toast, so an earlier toast must be checked before another one
     * appears; with no toast yet the latest text is null and the result is false.
     */
    private static boolean toast(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /**
     * The negative button must leave USER_LOGIN at "TRUE" and start nothing. Only the positive
     * button clears USER_LOGIN and USERMOBILE_MO and leads to MainActivity.
     */
    @Test
    public void logOutAsksFirstThenClearsTheSession() {
        A_Homepage home = home();
        tapDrawerRow(home, R.id.nav_LogOut);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the posted main-looper work, so the dismissal and any posted navigation happen
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ask.isShowing());
        assertEquals("TRUE", prefs().getString(Global_data.USER_LOGIN, ""));
        assertNull(shadowOf(home).getNextStartedActivity());

        // The second tap opens a new dialog, and getLatestDialog returns that one, not the
        // dismissed first one.
        tapDrawerRow(home, R.id.nav_LogOut);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs().contains(Global_data.USER_LOGIN));
        assertFalse(prefs().contains(Global_data.USERMOBILE_MO));
        assertEquals(MainActivity.class, follow(home).getClass());
    }

    /**
     * With PRIME_MEMBER "FALSE" the prime row starts PrimeMemberActivity with extra "gust" set to
     * "1". Once the record is marked prime and the screen resumes, the same row shows a dialog
     * with the start and end dates and starts nothing.
     */
    @Test
    public void headerShowsTheProfileAndThePrimeRowFollowsTheMembership() {
        ActivityController<A_Homepage> c = homeController();
        A_Homepage home = c.get();
        assertEquals("Ravi Kumar", ((TextView) header(home).findViewById(R.id.tview_name)).getText().toString());
        assertEquals(MOBILE, ((TextView) header(home).findViewById(R.id.tview_mobile)).getText().toString());
        assertEquals("ravi.kumar@example.com", ((TextView) header(home).findViewById(R.id.tview_email)).getText().toString());
        assertEquals("FALSE", prefs().getString(Global_data.PRIME_MEMBER, ""));
        // tapDrawerRow returns the tapped row, so its visibility is checked in the same step.
        assertEquals(View.VISIBLE, tapDrawerRow(home, R.id.prime_member_ll).getVisibility());
        Intent join = shadowOf(home).getNextStartedActivity();
        assertEquals(PrimeMemberActivity.class.getName(), join.getComponent().getClassName());
        assertEquals("1", join.getStringExtra("gust"));

        customer(backend).putAll(Map.of("prime", "TRUE", "prime_start", "01-01-2026", "prime_end", "01-01-2027"));
        // Pause and resume rerun the screen's resume work, which is expected to fetch the profile
        // again; the await waits until the new PRIME_MEMBER value is stored.
        c.pause().resume();
        await(() -> "TRUE".equals(prefs().getString(Global_data.PRIME_MEMBER, "")));
        tapDrawerRow(home, R.id.prime_member_ll);
        Dialog dates = ShadowDialog.getLatestDialog();
        assertEquals("01-01-2026", ((TextView) dates.findViewById(R.id.start)).getText().toString());
        assertEquals("01-01-2027", ((TextView) dates.findViewById(R.id.end)).getText().toString());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void recreatedHomeShowsOneHomeScreen() {
        // After recreate, fram_layout must hold exactly one child, so the home content is not
        // added a second time when state is restored.
        ActivityController<A_Homepage> c = homeController().recreate();
        assertEquals(1, ((ViewGroup) c.get().findViewById(R.id.fram_layout)).getChildCount());
    }

    @Test
    public void homeStopsCleanlyOnErrorReplies() throws Exception {
        ActivityController<A_Homepage> c = homeController();
        A_Homepage home = c.get();
        // Baseline count, so toasts shown during setup are not counted toward the four.
        int shown = ShadowToast.shownToastCount();
        failReplies();
        c.pause().resume();
        home.getManager();
        home.getpack();
        home.updateManager();
        await(() -> ShadowToast.shownToastCount() >= shown + 4);
        assertFalse(home.isFinishing());
    }

    /**
     * The editor opens from the header image. After update it must toast, start A_Homepage, store
     * the new name and email in the prefs and the new name and gst_no in the backend record.
     */
    @Test
    public void editedProfileIsStoredByTheServerAndInThePrefs() {
        A_Homepage home = home();
        header(home).findViewById(R.id.imageView).performClick();
        UserProfileEdit edit = follow(home);
        // Waits for the fetched city so that the reply has landed before the fields are typed
        // over.
        await(() -> text(edit, R.id.et_user_city).equals("Pune"));
        assertEquals("Ravi Kumar", text(edit, R.id.et_user_id));
        assertEquals("12 MG Road", text(edit, R.id.et_user_Address));
        type(edit, R.id.et_user_id, "Ravi Sharma");
        type(edit, R.id.et_user_email, "ravi.sharma@example.com");
        type(edit, R.id.et_user_gstno, "27ABCDE1234F1Z5");
        edit.findViewById(R.id.btn_update).performClick();
        await(() -> toast("Profile Updated Successfully"));
        assertEquals(A_Homepage.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Ravi Sharma", prefs().getString(Global_data.USER_NAME, ""));
        assertEquals("ravi.sharma@example.com", prefs().getString(Global_data.USER_EMAIL, ""));
        Map<String, String> u = customer(backend);
        assertEquals("Ravi Sharma", u.get("name"));
        assertEquals("27ABCDE1234F1Z5", u.get("gst_no"));
    }

    @Test
    public void profileFetchedByTheEditorIsKeptInThePrefs() {
        A_Homepage home = home();
        customer(backend).put("name", "Ravi K Sharma");
        header(home).findViewById(R.id.imageView).performClick();
        UserProfileEdit edit = follow(home);
        await(() -> text(edit, R.id.et_user_id).equals("Ravi K Sharma"));
        assertEquals("Ravi K Sharma", prefs().getString(Global_data.USER_NAME, ""));
    }

    @Test
    public void profileEditorStopsCleanlyOnErrorReplies() {
        signIn();
        failReplies();
        UserProfileEdit edit = Robolectric.buildActivity(UserProfileEdit.class).setup().get();
        // The latest dialog here is the one shown while the profile loads, and it must close even
        // when the reply is an error.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(toast("Please Connect Internet "));
        edit.findViewById(R.id.btn_update).performClick();
        await(() -> ShadowToast.shownToastCount() == 2);
        assertNull(shadowOf(edit).getNextStartedActivity());
    }

    @Test
    public void crmManagerIsChangedAndCalledOnlyWithPermission() {
        A_Homepage home = home();
        tapDrawerRow(home, R.id.showCRMDetailsLayout);
        assertEquals("Name : Amit Joshi", text(home, R.id.crmName));
        home.findViewById(R.id.crmCalling).performClick();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric does not answer a permission request by itself, so the denied result is
        // passed in directly with request code 1.
        home.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(toast("Permission Denied"));

        // changeManager returns the change dialog, which must be closed once the change succeeded.
        assertFalse(changeManager(home).isShowing());
        assertEquals("Name : Priya Kulkarni", text(home, R.id.crmName));
        assertEquals("9850000012", prefs().getString(Global_data.CRM_MOBILE, ""));
        assertEquals("12", customer(backend).get("manager"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        home.findViewById(R.id.crmCalling).performClick();
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9850000012", dial.getDataString());
    }

    @Test
    public void managerChosenWithNoneCachedCanBeCalledAtOnce() {
        signIn();
        // commit writes synchronously, so the removal is in place before the activity reads the
        // prefs.
        prefs().edit().remove(Global_data.CRM_NAME).remove(Global_data.CRM_MOBILE).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        A_Homepage home = Robolectric.buildActivity(A_Homepage.class).setup().get();
        tapDrawerRow(home, R.id.showCRMDetailsLayout);
        changeManager(home);
        home.findViewById(R.id.crmCalling).performClick();
        assertEquals("tel:9850000012", shadowOf(home).getNextStartedActivity().getDataString());
    }

    /** Picks the second manager in the change dialog and waits until the change is stored. */
    private static Dialog changeManager(A_Homepage home) {
        // The change button opens the dialog that holds the manager list.
        home.findViewById(R.id.changeCrm).performClick();
        Dialog change = ShadowDialog.getLatestDialog();
        Spinner managers = change.findViewById(R.id.managerSpin);
        // The spinner gets its adapter only when the manager list reply arrives; selecting earlier
        // would have nothing to select.
        await(() -> managers.getAdapter() != null);
        // Index 1 is expected to be the manager with id "12" and mobile 9850000012, as the callers
        // assert.
        managers.setSelection(1);
        // Idling delivers the spinner's posted selection callback before the change button reads
        // the choice.
        shadowOf(Looper.getMainLooper()).idle();
        change.findViewById(R.id.btnChange).performClick();
        await(() -> toast("Changed Successful"));
        return change;
    }

    /**
     * Scans all shown dialogs for one still showing the updateapp view, so a later dialog such as
     * a progress dialog is not picked by mistake; returns null when none is up.
     */
    private static Dialog updateDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.updateapp) != null) {
                return d;
            }
        }
        return null;
    }

    /**
     * True when any line logged under tag starts with start.
     */
    private static boolean logged(String tag, String start) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.startsWith(start));
    }

    @Test
    public void updateCheckAsksOnlyAnOlderVersionAndTheStoreCheckFailsQuietly() {
        A_Homepage current = home();
        // Both log lines show the lookups have finished, so the missing dialog is not just a
        // matter of timing.
        await(() -> logged("GGGGGGGGGGGGGGGGGGGGGG", "Todayoffer") && logged("GGGGGGG", "latestVersion version null"));
        assertFalse(current.isFinishing());
        assertNull(updateDialog());

        // Changes the package info Robolectric returns, so the next home screen reads the older
        // version name.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "15.4";
        A_Homepage old = home();
        await(() -> updateDialog() != null);
        updateDialog().findViewById(R.id.updateapp).performClick();
        assertEquals("market://details?id=com.dornenix.rahultravels", shadowOf(old).getNextStartedActivity().getDataString());
        assertTrue(updateDialog().isShowing());
    }

    @Test
    public void pushesReachingTheAppShowInTheInboxNewestFirstOpenAndDelete() {
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Checks that the manifest routes MESSAGING_EVENT to Notification_Service, so this is the
        // service that receives pushes.
        assertEquals(Notification_Service.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveService(event, 0).serviceInfo.name);
        Notification_Service service = Robolectric.setupService(Notification_Service.class);
        service.onMessageReceived(push("offer", "Weekend offer", "10% off to Mumbai"));
        service.onMessageReceived(push("booking", "Booking confirmed", "Your cab is booked"));
        String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());

        A_Homepage home = home();
        // Selects the toolbar item; the intent it starts is then used to build the inbox.
        shadowOf(home).clickMenuItem(R.id.action_noti);
        ActivityController<Notification_List_Activity> c =
                Robolectric.buildActivity(Notification_List_Activity.class, shadowOf(home).getNextStartedActivity()).setup();
        Notification_List_Activity inbox = c.get();
        // A hidden progress layout shows the list finished loading during setup.
        assertEquals(View.GONE, inbox.findViewById(R.id.llout_progress).getVisibility());
        RecyclerView list = inbox.findViewById(R.id.rview);
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 0 holds the second push, since the list is newest first.
        View first = row(list, 0);
        assertEquals("Booking confirmed", ((TextView) first.findViewById(R.id.tview_title)).getText().toString());
        assertEquals("Your cab is booked", ((TextView) first.findViewById(R.id.tview_msg)).getText().toString());
        assertEquals(today, ((TextView) first.findViewById(R.id.tview_date)).getText().toString());

        first.findViewById(R.id.card_view).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        String shown = screen(Robolectric.buildActivity(Notificaton_Show_Activity.class, open).setup().get());
        assertTrue(shown, shown.contains("Title: Booking confirmed") && shown.contains("MSG: Your cab is booked") && shown.contains("Date: " + today));

        // A long click opens the PopupMenu. The menu is not tapped on screen, so its listener is
        // called with the delete item directly.
        first.findViewById(R.id.card_view).performLongClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.action_delete));
        assertTrue(toast("Deleted"));
        assertEquals(1, list.getAdapter().getItemCount());
        // Resume reloads the list; a count still at one shows the delete was stored, not only
        // removed from the adapter, and the remaining row is the first push.
        c.pause().resume();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Weekend offer", ((TextView) row(list, 0).findViewById(R.id.tview_title)).getText().toString());
    }

    /**
     * Builds a RemoteMessage from a bundle of notification keys, carrying the type next to the
     * title and body.
     */
    private static RemoteMessage push(String type, String title, String body) {
        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.notification.type", type);
        bundle.putString("gcm.notification.title", title);
        bundle.putString("gcm.notification.body", body);
        return new RemoteMessage(bundle);
    }

    @Test
    public void primeFormNeedsEveryFieldThenSendsTheMembershipAndOpensThePaymentLink() {
        A_Homepage home = home();
        tapDrawerRow(home, R.id.prime_member_ll);
        PrimeMemberActivity form = follow(home);
        RadioButton yearly = form.findViewById(R.id.yearly);
        // The yearly label is filled with a price from the server; choosing it earlier would
        // select an unpriced option.
        await(() -> yearly.getText().toString().startsWith("Yearly : ₹"));
        assertEquals(MOBILE, text(form, R.id.mobile));
        assertEquals("Ravi Kumar", text(form, R.id.name));
        type(form, R.id.address, "12 MG Road");
        type(form, R.id.state, "Maharashtra");
        yearly.setChecked(true);
        // Choosing a plan shows the total layout.
        assertEquals(View.VISIBLE, form.findViewById(R.id.total_layout).getVisibility());
        form.findViewById(R.id.btnSubmit).performClick();
        assertTrue(toast("Please enter city"));
        assertTrue(backend.primeMembers.isEmpty());

        type(form, R.id.city, "Pune");
        form.findViewById(R.id.btnSubmit).performClick();
        // peek leaves the intent queued, so follow(form) can still take it below.
        await(() -> !backend.primeMembers.isEmpty() && shadowOf(form).peekNextStartedActivity() != null);
        Map<String, String> member = backend.primeMembers.get(0);
        assertEquals(MOBILE, member.get("mobile"));
        assertEquals("1", member.get("membership_type"));
        assertEquals("Pending", member.get("status"));
        Intent pay = shadowOf(form).peekNextStartedActivity();
        assertEquals(Web_View_Activity.class.getName(), pay.getComponent().getClassName());
        String link = pay.getStringExtra("URL_GO");
        // Only the prefix is checked, so further query parameters may follow the id.
        assertTrue(link.startsWith(backend.baseUrl() + "payment.php?prime_id=" + member.get("id")));
        Web_View_Activity page = follow(form);
        assertEquals(link, shadowOf(page).getNextStartedActivity().getDataString());
    }

    /**
     * Opens the callback form from the drawer, waits for the spin1 contact list and fills the four
     * text fields. No contact is chosen, so each test picks its own.
     */
    private Request_Callback_Activity callBackForm() {
        A_Homepage home = home();
        tapDrawerRow(home, R.id.nav_request_callback);
        Request_Callback_Activity form = follow(home);
        await(() -> ((Spinner) form.findViewById(R.id.spin1)).getAdapter() != null);
        type(form, R.id.edit_mobile, MOBILE);
        type(form, R.id.edit_name, "Ravi Kumar");
        type(form, R.id.edit_address, "12 MG Road, Pune");
        type(form, R.id.edit_msg, "How do I cancel a booking?");
        return form;
    }

    @Test
    public void callBackRequestIsSentFromTheDrawerRow() {
        Request_Callback_Activity form = callBackForm();
        // The answer field is expected to hold the reply for the typed question before submit.
        assertTrue(text(form, R.id.edit_msg_ans).startsWith("Open the booking in My Bookings"));
        ((Spinner) form.findViewById(R.id.spin1)).setSelection(2);
        // Index 2 of spin1, chosen above, is the contact the backend must store as contact_name. A
        // successful submit finishes the form.
        form.findViewById(R.id.btn_submit).performClick();
        await(form::isFinishing);
        assertTrue(toast("Successfully send Thank You we will call you back"));
        Map<String, String> sent = backend.callRequests.get(0);
        assertEquals(MOBILE, sent.get("mobile"));
        assertEquals("How do I cancel a booking?", sent.get("msg"));
        assertEquals("Accounts Desk", sent.get("contact_name"));
    }

    @Test
    public void callBackFormRefusesAnEmptyFieldAShortMobileAndNoContact() {
        Request_Callback_Activity form = callBackForm();
        View submit = form.findViewById(R.id.btn_submit);
        // A single space is expected to count as an empty field.
        type(form, R.id.edit_address, " ");
        submit.performClick();
        assertTrue(toast("Please Enter all Feed"));
        type(form, R.id.edit_address, "12 MG Road, Pune");
        type(form, R.id.edit_mobile, "987654321");
        submit.performClick();
        assertTrue(toast("Please Enter valid Mobile No "));
        type(form, R.id.edit_mobile, MOBILE);
        submit.performClick();
        assertTrue(toast("Please Select Contact To Person "));
        // Runs any posted work so a pending finish would show before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(form.isFinishing());
        assertTrue(backend.callRequests.isEmpty());
    }

    @Test
    public void callBackFormSurvivesServerErrors() {
        Request_Callback_Activity form = callBackForm();
        ((Spinner) form.findViewById(R.id.spin1)).setSelection(2);
        failReplies();
        form.findViewById(R.id.btn_submit).performClick();
        await(() -> toast("Please Connect Internet And try Again"));
        assertFalse(form.isFinishing());

        Request_Callback_Activity unloaded = Robolectric.buildActivity(Request_Callback_Activity.class).setup().get();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The loading dialog must close even though the contact list reply failed.
        await(() -> !progress.isShowing());
        type(unloaded, R.id.edit_mobile, MOBILE);
        type(unloaded, R.id.edit_name, "Ravi Kumar");
        type(unloaded, R.id.edit_address, "12 MG Road, Pune");
        type(unloaded, R.id.edit_msg, "How do I cancel a booking?");
        unloaded.findViewById(R.id.btn_submit).performClick();
        assertTrue(toast("Please Select Contact To Person "));
        assertFalse(unloaded.isFinishing());
    }

    @Test
    public void shareAndRateHandTheStoreLinkToOtherApps() {
        A_Homepage home = home();
        tapDrawerRow(home, R.id.nav_Share);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.dornenix.rahultravels"));
        tapDrawerRow(home, R.id.nav_Rateus);
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.dornenix.rahultravels", rate.getDataString());
    }

    @Test
    public void supportButtonsDialTheServerNumberAndOpenThePage() {
        A_Homepage home = home();
        assertEquals("9000012345", prefs().getString("call_num", ""));
        home.findViewById(R.id.chat_btn).performClick();
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9000012345", dial.getDataString());
        home.findViewById(R.id.fb_btn).performClick();
        assertEquals("https://www.facebook.com/SampleCabsPage/", shadowOf(home).getNextStartedActivity().getDataString());
    }
}
