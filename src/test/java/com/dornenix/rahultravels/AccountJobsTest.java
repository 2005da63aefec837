/*
 * Drives the account screens under Robolectric against the inherited backend: booking lists with a
 * date filter and search, booking detail with dialling, bill download, cancel and modify, offers,
 * offer requests, feedback, reports, in-app reschedule and payment. Each test signs in, opens a
 * page through the drawer or by building an activity directly, then checks views, toasts, started
 * intents and the records the backend received. Tests share the static Global_data.BASE_URL and
 * change the backend's booking maps, and several point BASE_URL at failing or silent addresses to
 * check that errors keep forms filled and loading indicators closed.
 */
package com.dornenix.rahultravels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dornenix.rahultravels.Activity.A_Homepage;
import com.dornenix.rahultravels.Activity.Book_Offer;
import com.dornenix.rahultravels.Activity.BookingModifyActivity;
import com.dornenix.rahultravels.Activity.ListclickShow_Activity;
import com.dornenix.rahultravels.DataModel.Global_data;
import com.dornenix.rahultravels.paymentGetway.PaymentGetwayActivity;
import com.dornenix.rahultravels.paymentGetway.Sucess_Page;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Map;

/** J28-J42: my bookings, booking detail, cancel and modify, offers, feedback, user reports, in-app reschedule and payment. */
public class AccountJobsTest extends AppHost {
    /**
     * Day-month-year with a two-digit day and month and dashes between them, the form in which the
     * app shows dates and the backend stores travel and offer dates.
     */
    private static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    /**
     * The signed-in client's number: j35 expects it in the sent feedback without typing it, and
     * the offer-request tests type it as the client mobile.
     */
    private static final String MOBILE = "9876543210";

    /**
     * Signs in first so the homepage starts with a session; setup runs the activity through
     * create, start and resume before it is returned.
     */
    private A_Homepage home() {
        signIn();
        return Robolectric.buildActivity(A_Homepage.class).setup().get();
    }

    /**
     * Waits until the RecyclerView has laid out at least one child, so the row lookups that follow
     * find real views rather than a list still waiting on its request.
     */
    private static RecyclerView rows(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.rview);
        await(() -> list.getChildCount() > 0);
        return list;
    }

    /** Taps the row whose number field shows the given booking or voucher number. */
    private static void open(RecyclerView list, String number) {
        // Walks adapter positions rather than laid-out children and taps only the first match; a
        // number that no row shows ends in an AssertionError naming it.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (text(row, R.id.tvie_enq_no).equals(number)) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + number);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void toast(String expected) {
        // Calling equals on the expected text means a null latest toast, before any has appeared,
        // just keeps the wait going.
        await(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    private Map<String, String> booking(String status) {
        // Returns the first booking with that status and throws if none has it; the map is the
        // backend's own entry, so a put on it changes that record for the rest of the test.
        return backend.bookings.stream().filter(b -> b.get("status").equals(status)).findFirst().get();
    }

    private static void pickDate(View field, LocalDate day) {
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero while LocalDate's count from one, so a March day is
        // passed as month 2.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the OK click posted to the main looper, so the field shows the picked date
        // before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks an entry of the searchable list a button opens, once the button's list has arrived. */
    private static void choose(View button, String item) {
        // The button gets its click listener only once its list has arrived; tapping earlier would
        // open nothing.
        await(button::hasOnClickListeners);
        button.performClick();
        // Takes the child at index 1 of the latest alert dialog's custom view as the list; a
        // dialog laid out otherwise fails the cast.
        ListView list = (ListView) ((ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getChildAt(1);
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i).equals(item)) {
                // Passes the position as the id too, then idles so the app's item-click handling
                // finishes before returning.
                list.performItemClick(list, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no entry " + item);
    }

    private static void select(Spinner spinner, String item) {
        // Looks the entry up in the select_time array, so the spinner must be filled from that
        // same array for the index to point at the same text.
        spinner.setSelection(Arrays.asList(RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.select_time)).indexOf(item));
    }

    /** The app's confirmation dialog: checks its message and answers it. */
    private static void answer(String message, int button) {
        // Both checks are needed because the latest dialog can be of another kind, such as a date
        // or progress dialog, or one already dismissed.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains(message));
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String loaded(Activity page) {
        // The last URL the page's webView was asked to load, read through Robolectric's shadow.
        return shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    private ListclickShow_Activity detail(A_Homepage home, int drawerRow, String number) {
        // Clears the static Booking_App so nothing an earlier screen in the same test stored there
        // carries into this list.
        Global_data.Booking_App = null;
        tapDrawerRow(home, drawerRow);
        open(rows(home), number);
        // follow stands for whatever activity the row tap started, here the booking detail screen.
        return follow(home);
    }

    @Test
    public void j28MyBookingsListDateFilterAndSearch() {
        A_Homepage home = home();
        tapDrawerRow(home, R.id.nav_YourBooking);
        RecyclerView list = rows(home);
        // The backend serves six bookings; the first row is the cancelled one, labelled with an
        // enquiry number.
        assertEquals(6, list.getAdapter().getItemCount());
        View first = row(list, 0);
        Map<String, String> cancelled = booking("Cancelled");
        assertEquals(cancelled.get("sno"), text(first, R.id.tvie_enq_no));
        assertEquals("Cancelled", text(first, R.id.btn_status));
        assertEquals("Enquiries No :", text(first, R.id.label_no));

        // Picking today through three days on should leave three bookings, with the header showing
        // both dates joined by two spaces, To, and two more spaces.
        home.findViewById(R.id.datesheet).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        LocalDate today = LocalDate.now();
        pickDate(sheet.findViewById(R.id.fromdate), today);
        pickDate(sheet.findViewById(R.id.todate), today.plusDays(3));
        sheet.findViewById(R.id.getdata).performClick();
        // Waits on both the count and the laid-out children, since the adapter can change before
        // the rows are redrawn.
        await(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() > 0);
        assertEquals(today.format(DMY) + "  To  " + today.plusDays(3).format(DMY), text(home, R.id.currentDate));

        ((EditText) home.findViewById(R.id.search)).setText("nashik");
        await(() -> list.getAdapter().getItemCount() == 1);
        View nashik = row(list, 0);
        assertEquals(booking("Not Confirmed").get("sno"), text(nashik, R.id.tvie_enq_no));
        assertEquals("Waiting..", text(nashik, R.id.btn_status));
    }

    @Test
    public void j28DateRangeChecks() {
        A_Homepage home = home();
        tapDrawerRow(home, R.id.nav_YourBooking);
        rows(home);
        home.findViewById(R.id.datesheet).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        View get = sheet.findViewById(R.id.getdata);
        get.performClick();
        assertEquals("Please Select- From Date", ShadowToast.getTextOfLatestToast());
        LocalDate today = LocalDate.now();
        pickDate(sheet.findViewById(R.id.fromdate), today);
        pickDate(sheet.findViewById(R.id.todate), today.minusDays(1));
        get.performClick();
        assertEquals("To Date should be after the From Date", ShadowToast.getTextOfLatestToast());
        pickDate(sheet.findViewById(R.id.todate), today.plusDays(62));
        get.performClick();
        assertEquals("Please select date between 60 days ", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isShowing());
    }

    @Test
    public void j29BookingDetailDriverCallAndBill() {
        A_Homepage home = home();
        Map<String, String> assigned = booking("Trip_Created");
        ListclickShow_Activity detail = detail(home, R.id.nav_YourBooking, assigned.get("sno"));
        assertEquals("Driver Assign", text(detail, R.id.tview_status));
        assertEquals("₹ " + assigned.get("amount"), text(detail, R.id.tview_amount));
        assertEquals("Ramesh Pawar", text(detail, R.id.tview_dname));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.llout_edit).getVisibility());
        detail.findViewById(R.id.d_mobiletx).performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9890000001", dial.getDataString());

        Map<String, String> done = booking("Trip_Completed");
        detail = detail(home, R.id.nav_YourBooking, done.get("sno"));
        assertEquals("Journey Completed", text(detail, R.id.tview_status));
        assertEquals("20:30", text(detail, R.id.tview_close_time));
        // Tapping download enqueues the bill address (base URL plus bill.php and the booking
        // number), which Robolectric's DownloadManager lists back through a query.
        detail.findViewById(R.id.downloadLayout).performClick();
        Cursor download = ((DownloadManager) detail.getSystemService(Context.DOWNLOAD_SERVICE)).query(new DownloadManager.Query());
        assertTrue(download.moveToFirst());
        assertEquals(backend.baseUrl() + "bill.php?id=" + done.get("sno"), download.getString(download.getColumnIndex(DownloadManager.COLUMN_URI)));
    }

    @Test
    public void j29BlankDriverNumberIsNotDialled() {
        Map<String, String> assigned = booking("Trip_Created");
        // Changes the driver field on the backend's own booking map before the detail opens, so
        // the screen loads the changed record.
        assigned.put("driver", "3");
        ListclickShow_Activity detail = detail(home(), R.id.nav_YourBooking, assigned.get("sno"));
        // Clears activities started earlier so the null check below sees only what this tap
        // started.
        shadowOf(detail).clearNextStartedActivities();
        detail.findViewById(R.id.d_mobiletx).performClick();
        assertEquals("Contact Information Invalid", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void j29BookingWithoutATravelDateOpens() {
        Map<String, String> done = booking("Trip_Completed");
        // An empty travel date must not stop the completed booking from opening; the date field is
        // simply left blank.
        done.put("jour_date", "");
        ListclickShow_Activity detail = detail(home(), R.id.nav_YourBooking, done.get("sno"));
        assertEquals("Journey Completed", text(detail, R.id.tview_status));
        assertEquals("", text(detail, R.id.tview_tdate));
    }

    @Test
    public void j30CancelABooking() {
        Map<String, String> confirmed = booking("Confirmed");
        String sno = confirmed.get("sno");
        ListclickShow_Activity detail = detail(home(), R.id.nav_YourBooking, sno);
        assertEquals("Confirmed", text(detail, R.id.tview_status));
        // Dismissing the cancel confirmation with the negative button must start nothing; only the
        // positive answer leads to the cancel page, whose URL carries the enquiry id with an EQ
        // prefix, the fare, travel date and time, the 200 deduction and the client's name.
        shadowOf(detail).clearNextStartedActivities();
        detail.findViewById(R.id.btn_can).performClick();
        answer("fare deduction will be - Rs 200", DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(detail).getNextStartedActivity());
        detail.findViewById(R.id.btn_can).performClick();
        answer("fare deduction will be - Rs 200", DialogInterface.BUTTON_POSITIVE);
        assertEquals("https://bookings.example/admin/client/booking_cancel.php?id=" + sno + "&enquiry_id=EQ" + sno
                + "&fare=" + confirmed.get("amount") + "&tdate=" + confirmed.get("jour_date") + "&ttime=10:00&cancle_amt=200&uname=Ravi Kumar",
                loaded(follow(detail)));
    }

    @Test
    public void j31ModifyABookingOnTheWebPage() {
        Map<String, String> confirmed = booking("Confirmed");
        String sno = confirmed.get("sno");
        ListclickShow_Activity detail = detail(home(), R.id.nav_YourBooking, sno);
        detail.findViewById(R.id.btn_edit).performClick();
        // Only the start of the URL is checked, up to the ampersand after the time; the parameters
        // after it are not fixed here.
        assertTrue(loaded(follow(detail)).startsWith("https://bookings.example/app/get_amt_after_modify.php?id=" + sno
                + "&fare=" + confirmed.get("amount") + "&tdate=" + confirmed.get("jour_date") + "&ttime=10:00&"));
    }

    @Test
    public void j32TodaysOffers() {
        A_Homepage home = home();
        home.findViewById(R.id.showOffersLayout).performClick();
        tapDrawerRow(home, R.id.nav_today_offer);
        // Two offers are listed; the first row's text starts with the vehicle and route, and its
        // Book button starts Book_Offer carrying that offer's id.
        RecyclerView list = rows(home);
        assertEquals(2, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertTrue(text(first, R.id.tview_offer).startsWith("Toyota Innova: Pune to Mumbai"));
        first.findViewById(R.id.btn_book).performClick();
        Intent book = shadowOf(home).getNextStartedActivity();
        assertEquals(Book_Offer.class.getName(), book.getComponent().getClassName());
        assertEquals(backend.offers.get(0).get("id"), book.getStringExtra("offer_id"));
    }

    @Test
    public void j32TodaysOffersLeftBeforeTheRequestFails() throws IOException {
        A_Homepage home = home();
        // The socket is bound to a free port but never accepts or answers, so requests to it wait;
        // the page is left mid-request, and closing the socket at the end of the try makes that
        // request fail after the user has moved on.
        try (ServerSocket silent = new ServerSocket(0)) {
            Global_data.BASE_URL = "http://127.0.0.1:" + silent.getLocalPort() + "/app/";
            tapDrawerRow(home, R.id.nav_today_offer);
            tapDrawerRow(home, R.id.nav_add_offer);
        }
        loadingCloses();
    }

    /** Opens Add Offer and fills it: a Tempo Traveller from Mumbai to Shirdi, two days on, 10:00 to 14:00. */
    private A_Homepage addOfferForm(LocalDate day) {
        A_Homepage home = home();
        home.findViewById(R.id.showOffersLayout).performClick();
        tapDrawerRow(home, R.id.nav_add_offer);
        ((EditText) home.findViewById(R.id.carNo)).setText("MH14XY4321");
        ((EditText) home.findViewById(R.id.ownerName)).setText("Vijay Jadhav");
        ((EditText) home.findViewById(R.id.ownerMobile)).setText("9822000003");
        choose(home.findViewById(R.id.vehicleName), "Tempo Traveller");
        choose(home.findViewById(R.id.btnfromcity), "Mumbai");
        // Destinations load only after a source is picked, so the test waits for the button to
        // leave its placeholder text before choosing.
        await(() -> !text(home, R.id.btntocity).equals("Select Destination"));
        choose(home.findViewById(R.id.btntocity), "Shirdi");
        pickDate(home.findViewById(R.id.btn_select_date), day);
        select(home.findViewById(R.id.btn_select_from_time), "10:00");
        select(home.findViewById(R.id.btn_select_to_time), "14:00");
        ((EditText) home.findViewById(R.id.enterAmount)).setText("2500");
        return home;
    }

    @Test
    public void j33AddAnOffer() {
        LocalDate day = LocalDate.now().plusDays(2);
        A_Homepage home = addOfferForm(day);
        int before = backend.offers.size();
        home.findViewById(R.id.btnSubmit).performClick();
        // After success the form resets, and the vehicle button returns to its prompt.
        toast("Offer Added Successfully");
        assertEquals("Select Vehicle", text(home, R.id.vehicleName));
        // The new offer is appended at the old size's index; vehicle and cities are recorded as
        // the ids the app sent rather than as names, and the date is in DMY form.
        Map<String, String> offer = backend.offers.get(before);
        assertEquals(Arrays.asList("3", "2", "4", day.format(DMY), "10:00", "14:00", "2500", "MH14XY4321"),
                Arrays.asList(offer.get("vehicle"), offer.get("from"), offer.get("to"), offer.get("date"), offer.get("from_time"),
                        offer.get("to_time"), offer.get("amount"), offer.get("car_no")));
    }

    @Test
    public void j33AddOfferKeepsTheFormAndClosesItsLoadingWhenTheServerAnswersWithAnError() {
        A_Homepage home = addOfferForm(LocalDate.now().plusDays(2));
        // From here the backend replies with errors: the form keeps its entries, choosing a new
        // source closes its loading and leaves the destination unset, and reopening the page
        // closes its loading too.
        failReplies();
        home.findViewById(R.id.btnSubmit).performClick();
        toast("Please Connect Internet");
        assertEquals("MH14XY4321", text(home, R.id.carNo));
        choose(home.findViewById(R.id.btnfromcity), "Pune");
        loadingCloses();
        assertEquals("Select Destination", text(home, R.id.btntocity));
        tapDrawerRow(home, R.id.nav_add_offer);
        loadingCloses();
    }

    /** Opens Offer Request and fills it: a Swift Dzire from Pune to Nashik on the given day at 08:30 for 2100. */
    private A_Homepage offerRequestForm(LocalDate day) {
        A_Homepage home = home();
        home.findViewById(R.id.showOffersLayout).performClick();
        tapDrawerRow(home, R.id.nav_req_offer);
        choose(home.findViewById(R.id.btn_vehicle), "Swift Dzire");
        choose(home.findViewById(R.id.btnfromcity), "Pune");
        choose(home.findViewById(R.id.btntocity), "Nashik");
        pickDate(home.findViewById(R.id.btn_start_date), day);
        select(home.findViewById(R.id.btn_start_time), "08:30");
        ((EditText) home.findViewById(R.id.et_c_name)).setText("Ravi Kumar");
        ((EditText) home.findViewById(R.id.et_c_mo_no)).setText(MOBILE);
        ((EditText) home.findViewById(R.id.et_g_mo_no)).setText("9876500000");
        ((EditText) home.findViewById(R.id.et_g_type)).setText("Family");
        ((EditText) home.findViewById(R.id.et_d_fare)).setText("2100");
        return home;
    }

    @Test
    public void j34OfferRequest() {
        LocalDate day = LocalDate.now().plusDays(1);
        A_Homepage home = offerRequestForm(day);
        home.findViewById(R.id.btn_submit).performClick();
        toast("Thank You..");
        // A successful request clears the fare field; the backend receives vehicle and cities as
        // ids and the date in DMY form.
        assertEquals("", text(home, R.id.et_d_fare));
        Map<String, String> request = backend.offerRequests.get(0);
        assertEquals(Arrays.asList("1", "1", "3", "2100", day.format(DMY), "08:30", MOBILE, "Ravi Kumar", "Family"),
                Arrays.asList(request.get("vrequired"), request.get("source"), request.get("destination"), request.get("given_amount"),
                        request.get("tdate"), request.get("ttime"), request.get("client_mobno"), request.get("client_name"), request.get("guest_type")));
    }

    @Test
    public void j34OfferRequestSendsTheGuestNameAndKeepsTheFormWhenTheServerAnswersWithAnError() {
        A_Homepage home = offerRequestForm(LocalDate.now().plusDays(1));
        ((EditText) home.findViewById(R.id.et_g_name)).setText("Sunita Kumar");
        failReplies();
        // After failReplies, BASE_URL holds the failing address; it is saved so the test can
        // return to it after one good submit.
        String failing = Global_data.BASE_URL;
        home.findViewById(R.id.btn_submit).performClick();
        toast("Error");
        assertEquals("2100", text(home, R.id.et_d_fare));
        // With the backend's address restored, the same form submits, and the guest name typed
        // above reaches the backend.
        Global_data.BASE_URL = backend.baseUrl();
        home.findViewById(R.id.btn_submit).performClick();
        toast("Thank You..");
        assertEquals("Sunita Kumar", backend.offerRequests.get(0).get("guest_name"));

        Global_data.BASE_URL = failing;
        // Back on the failing address, picking a vehicle sends a request whose failure toasts
        // Network Error.
        choose(home.findViewById(R.id.btn_vehicle), "Toyota Innova");
        toast("Network Error");
        tapDrawerRow(home, R.id.nav_req_offer);
        loadingCloses();
    }

    @Test
    public void j35TripFeedback() {
        A_Homepage home = home();
        tapDrawerRow(home, R.id.nav_Feedback);
        Map<String, String> trip = booking("Trip_Completed");
        // Trips are listed by booking number, route and travel date, joined exactly as in this
        // label, line break included.
        choose(home.findViewById(R.id.btntrip), trip.get("sno") + "(Pune to Shirdi) \n Date :" + trip.get("jour_date"));
        ((RatingBar) home.findViewById(R.id.et_about_feedback_rate)).setRating(4);
        ((EditText) home.findViewById(R.id.et_about_feedback)).setText("On time");
        home.findViewById(R.id.btn_submit).performClick();
        toast("Thankyou for Feedback");
        assertEquals("", text(home, R.id.et_about_feedback));
        Map<String, String> sent = backend.feedback.get(0);
        // The 4-star rating arrives as 4.0 and the car rating, never set, as 0.0; the comment box
        // empties after success.
        assertEquals(Arrays.asList(MOBILE, trip.get("sno"), "4.0", "On time", "0.0"),
                Arrays.asList(sent.get("mobile"), sent.get("sno"), sent.get("about_rate"), sent.get("about"), sent.get("car_rate")));
    }

    @Test
    public void j35FeedbackServerErrorsKeepTheComments() {
        A_Homepage home = home();
        tapDrawerRow(home, R.id.nav_Feedback);
        Map<String, String> trip = booking("Trip_Completed");
        choose(home.findViewById(R.id.btntrip), trip.get("sno") + "(Pune to Shirdi) \n Date :" + trip.get("jour_date"));
        ((EditText) home.findViewById(R.id.et_about_feedback)).setText("On time");
        failReplies();
        home.findViewById(R.id.btn_submit).performClick();
        toast("Feedback not sent, please try again");
        // A failed send keeps the typed comment and records nothing; reopening the page must let
        // its dialog close.
        assertEquals("On time", text(home, R.id.et_about_feedback));
        tapDrawerRow(home, R.id.nav_Feedback);
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(backend.feedback.isEmpty());
    }

    @Test
    public void incompleteOfferAndFeedbackFormsSendNothing() {
        A_Homepage home = home();
        home.findViewById(R.id.showOffersLayout).performClick();
        tapDrawerRow(home, R.id.nav_add_offer);
        EditText carNo = home.findViewById(R.id.carNo);
        carNo.setText("12AB");
        home.findViewById(R.id.btnSubmit).performClick();
        // A four-character car number fails validation, and the error is shown on the field
        // itself.
        assertEquals("Enter valid car number", carNo.getError().toString());

        tapDrawerRow(home, R.id.nav_req_offer);
        choose(home.findViewById(R.id.btn_vehicle), "Swift Dzire");
        choose(home.findViewById(R.id.btnfromcity), "Pune");
        choose(home.findViewById(R.id.btntocity), "Mumbai");
        ((EditText) home.findViewById(R.id.et_c_name)).setText("Ravi Kumar");
        ((EditText) home.findViewById(R.id.et_c_mo_no)).setText(MOBILE);
        ((EditText) home.findViewById(R.id.et_g_mo_no)).setText(MOBILE);
        home.findViewById(R.id.btn_submit).performClick();
        // Date, time, guest type and fare are left unset, so submitting only shows a toast.
        assertEquals("Please Fill All Required Fields ", ShadowToast.getTextOfLatestToast());

        tapDrawerRow(home, R.id.nav_Feedback);
        await(home.findViewById(R.id.btntrip)::hasOnClickListeners);
        // performClick returns false when no click listener ran, so submit does nothing here; the
        // counts show nothing reached the backend beyond the two offers it started with.
        assertFalse(home.findViewById(R.id.btn_submit).performClick());
        assertEquals(Arrays.asList(2, 0, 0), Arrays.asList(backend.offers.size(), backend.offerRequests.size(), backend.feedback.size()));
    }

    @Test
    public void j36BillingList() {
        Map<String, String> done = booking("Trip_Completed");
        // The billing list opens the same detail screen as my bookings for a completed trip.
        ListclickShow_Activity detail = detail(home(), R.id.nav_billing_list, done.get("sno"));
        assertEquals(done.get("sno"), text(detail, R.id.tview_enqno));
        assertEquals("Journey Completed", text(detail, R.id.tview_status));
    }

    /** Feedback, billing list, booking report and trip list: each is left while its request waits, and the request then fails. */
    @Test
    public void pagesLeftBeforeTheirRequestFailsDoNotCrash() throws Exception {
        A_Homepage home = home();
        tapDrawerRow(home, R.id.nav_Feedback);
        Map<String, String> trip = booking("Trip_Completed");
        choose(home.findViewById(R.id.btntrip), trip.get("sno") + "(Pune to Shirdi) \n Date :" + trip.get("jour_date"));
        // This socket is not in a try-with-resources because it must stay open across the page
        // changes below; closing it at the end turns the waiting requests into failures.
        ServerSocket silent = new ServerSocket(0);
        Global_data.BASE_URL = "http://127.0.0.1:" + silent.getLocalPort() + "/app/";
        home.findViewById(R.id.btn_submit).performClick();
        home.findViewById(R.id.nav_today_offer).performClick();
        // Lets two seconds of main-looper time pass with the request outstanding, then shuts the
        // drawer without animation so the next rows can be tapped directly.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START, false);
        // Each page is opened and backed out of at once, leaving its request waiting on the silent
        // socket.
        for (int page : new int[]{R.id.nav_billing_list, R.id.nav_booking_report, R.id.nav_trip_list}) {
            home.findViewById(page).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            home.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
        }
        silent.close();
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Network Error"));
        // Gives background threads time to post their failure callbacks, which the idle then runs
        // on the main looper; a crash there fails the test.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void j37MonthlyBookingSummary() {
        A_Homepage home = home();
        tapDrawerRow(home, R.id.nav_booking_report);
        RecyclerView list = rows(home);
        // Adds up the per-month counts, which should total five bookings and two trips across all
        // months; the first row's month is that of five days ago, so month 3 shows as 03, a dash
        // and the year.
        int bookings = 0, trips = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View month = row(list, i);
            bookings += Integer.parseInt(text(month, R.id.tview_booking));
            trips += Integer.parseInt(text(month, R.id.tview_trip));
        }
        assertEquals(5, bookings);
        assertEquals(2, trips);
        LocalDate first = LocalDate.now().minusDays(5);
        assertEquals(String.format("%02d-%d", first.getMonthValue(), first.getYear()), text(row(list, 0), R.id.tview_month));
    }

    @Test
    public void j38RescheduleListOpensTheBooking() {
        A_Homepage home = home();
        tapDrawerRow(home, R.id.nav_reschedule_list);
        // Three bookings can be rescheduled; the waiting booking, opened from this list, shows
        // Confirmed as its status.
        assertEquals(3, rows(home).getAdapter().getItemCount());
        Map<String, String> waiting = booking("Not Confirmed");
        ListclickShow_Activity detail = detail(home, R.id.nav_reschedule_list, waiting.get("sno"));
        assertEquals(waiting.get("sno"), text(detail, R.id.tview_enqno));
        assertEquals("Confirmed", text(detail, R.id.tview_status));
        assertEquals("Nashik", text(detail, R.id.tview_to_city));
    }

    @Test
    public void j39TripListOpensTheTrip() {
        Map<String, String> started = booking("Journey_Start");
        // Trip numbers carry a V before the booking number, but the detail screen shows the plain
        // number.
        ListclickShow_Activity detail = detail(home(), R.id.nav_trip_list, "V" + started.get("sno"));
        assertEquals(started.get("sno"), text(detail, R.id.tview_enqno));
        assertEquals("Trip Start", text(detail, R.id.tview_status));
        assertEquals("Suresh Shinde", text(detail, R.id.tview_dname));
        assertEquals("06:05", text(detail, R.id.tview_start_time));
    }

    @Test
    public void j40RMoneyBalance() {
        A_Homepage home = home();
        tapDrawerRow(home, R.id.nav_r_money);
        // Waits for the balance text to fill rather than for rows, since this page shows a single
        // value.
        await(() -> !text(home, R.id.tview_bal).isEmpty());
        assertEquals("3000", text(home, R.id.tview_bal));
    }

    @Test
    public void j40RMoneyServerErrorShowsNoBalance() {
        A_Homepage home = home();
        failReplies();
        tapDrawerRow(home, R.id.nav_r_money);
        // The fragment currently in the container; once its progress view is gone after the failed
        // request, the balance stays empty.
        View page = home.getSupportFragmentManager().findFragmentById(R.id.fram_layout).getView();
        await(() -> page.findViewById(R.id.llout_progress).getVisibility() == View.GONE);
        assertEquals("", text(page, R.id.tview_bal));
    }

    @Test
    public void j41InAppRescheduleOffersCancelWhenCheaper() {
        Map<String, String> confirmed = booking("Confirmed");
        String sno = confirmed.get("sno"), fare = confirmed.get("amount"), tdate = confirmed.get("jour_date");
        ListclickShow_Activity detail = detail(home(), R.id.nav_reschedule_list, sno);
        detail.findViewById(R.id.btn_edit).performClick();
        // Editing from the reschedule list first confirms a 200 modification charge, then opens
        // the in-app modify screen prefilled with the booking's fare, vehicle, cities and trip
        // type.
        answer("modification charge  will be  Rs - 200", DialogInterface.BUTTON_POSITIVE);
        BookingModifyActivity modify = follow(detail);
        await(modify.findViewById(R.id.vehicle_required)::hasOnClickListeners);
        assertEquals(Arrays.asList(fare, "Swift Dzire", "Pune", "Mumbai", "One Way"), Arrays.asList(text(modify, R.id.fare_amount),
                text(modify, R.id.vehicle_required), text(modify, R.id.btnSource), text(modify, R.id.btnDestination),
                ((Spinner) modify.findViewById(R.id.user_type)).getSelectedItem()));
        choose(modify.findViewById(R.id.btnSource), "Shirdi");
        // A new source reprices the trip; the destination then shows Pune and the button still
        // asks to pay.
        await(() -> !text(modify, R.id.fare_amount).equals(fare));
        assertEquals("Pune", text(modify, R.id.btnDestination));
        assertEquals("Pay Now", text(modify, R.id.btn_pay_now));
        choose(modify.findViewById(R.id.btnDestination), "Aurangabad");
        // Aurangabad makes the new fare lower than the booked one, so the button turns to Cancel
        // Now and the info message appears.
        await(() -> text(modify, R.id.btn_pay_now).equals("Cancel Now"));
        assertTrue(Integer.parseInt(text(modify, R.id.fare_amount)) < Integer.parseInt(fare));
        assertEquals(View.VISIBLE, modify.findViewById(R.id.info_message).getVisibility());
        modify.findViewById(R.id.btn_pay_now).performClick();
        answer("fare deduction will be - Rs 200", DialogInterface.BUTTON_POSITIVE);
        // This cancel URL carries no enquiry id or deduction amount and has the space in the name
        // encoded, unlike the one reached from the detail screen.
        assertEquals("https://bookings.example/admin/client/booking_cancel.php?id=" + sno + "&fare=" + fare + "&tdate=" + tdate
                + "&ttime=10:00&uname=Ravi%20Kumar", loaded(follow(modify)));
    }

    @Test
    public void j41LocalTripForACityWithoutPackagesIsNotPriced() {
        signIn();
        Map<String, String> confirmed = booking("Confirmed");
        // Builds the modify screen straight from extras, without the lists, giving the booking's
        // number, trip details and the ids of the vehicle and cities.
        Intent extras = new Intent(RuntimeEnvironment.getApplication(), BookingModifyActivity.class).putExtra("getSno", confirmed.get("sno"))
                .putExtra("gtype", "One Way").putExtra("vehicle", "Swift Dzire").putExtra("from_id", "1").putExtra("to_id", "2")
                .putExtra("source", "Pune").putExtra("destination", "Mumbai").putExtra("fare", confirmed.get("amount"))
                .putExtra("t_date", confirmed.get("jour_date")).putExtra("start_time", "10:00").putExtra("vehicle_id", "1");
        BookingModifyActivity modify = Robolectric.buildActivity(BookingModifyActivity.class, extras).setup().get();
        choose(modify.findViewById(R.id.btnSource), "Shirdi");
        await(() -> !text(modify, R.id.fare_amount).equals(confirmed.get("amount")));
        String routeFare = text(modify, R.id.fare_amount);
        ((Spinner) modify.findViewById(R.id.user_type)).setSelection(0);
        toast("Price not set for selected source");
        assertEquals(View.VISIBLE, modify.findViewById(R.id.priceTypeLayout).getVisibility());
        assertEquals(routeFare, text(modify, R.id.fare_amount));
    }

    @Test
    public void j41RescheduleScreenSurvivesAServerError() {
        signIn();
        failReplies();
        // Only trip type and fare are given; with failing replies, the progress dialog must close
        // and the source button never gets a listener.
        Intent extras = new Intent(RuntimeEnvironment.getApplication(), BookingModifyActivity.class).putExtra("gtype", "One Way").putExtra("fare", "2000");
        BookingModifyActivity modify = Robolectric.buildActivity(BookingModifyActivity.class, extras).setup().get();
        Dialog progress = ShadowDialog.getLatestDialog();
        await(() -> !progress.isShowing());
        assertFalse(modify.findViewById(R.id.btnSource).hasOnClickListeners());
    }

    private Intent payment(Map<String, String> booking, String amount) {
        // Payment extras are keyed by Global_data's constants, and the transaction id is TXN
        // followed by the booking number.
        return new Intent(RuntimeEnvironment.getApplication(), PaymentGetwayActivity.class).putExtra(Global_data.USER_EMAIL, "ravi.kumar@example.com")
                .putExtra(Global_data.USERMOBILE_MO, MOBILE).putExtra(Global_data.Amount_Pay, amount).putExtra(Global_data.USER_NAME, "Ravi Kumar")
                .putExtra("enquiry_id", booking.get("enquiry_id")).putExtra("type", "Booking").putExtra("txn_id", "TXN" + booking.get("sno"));
    }

    @Test
    public void j42CardPaymentStaysUnpaidAndTheReceiptIsSent() {
        Map<String, String> waiting = booking("Not Confirmed");
        String amount = waiting.get("amount"), enquiry = waiting.get("enquiry_id");
        // Starting the payment screen under test ends with a Transaction Failed toast, and the
        // booking stays unpaid.
        Robolectric.buildActivity(PaymentGetwayActivity.class, payment(waiting, amount)).setup();
        toast("Transaction Failed");
        assertEquals("0", waiting.get("paid"));

        // A success payload stands as the payment result and is passed to the receipt page with
        // the enquiry id; the backend should record the payment id, status and amount taken from
        // it.
        String payu = "{\"status\":\"success\",\"result\":{\"txnid\":\"TXN" + waiting.get("sno") + "\",\"paymentId\":\"PAY77\","
                + "\"payuMoneyId\":\"PM77\",\"status\":\"success\",\"amount\":\"" + amount + "\"}}";
        Intent receipt = new Intent(RuntimeEnvironment.getApplication(), Sucess_Page.class).putExtra("name", "Ravi Kumar").putExtra("type", "Booking")
                .putExtra("email", "ravi.kumar@example.com").putExtra("mobile", MOBILE).putExtra("amount", amount)
                .putExtra("enqueryId", enquiry).putExtra("alldata", payu).putExtra("txn", "txnid");
        Sucess_Page page = Robolectric.buildActivity(Sucess_Page.class, receipt).setup().get();
        assertEquals(Arrays.asList("Name  : Ravi Kumar", "Amount : " + amount), Arrays.asList(text(page, R.id.tview), text(page, R.id.amount)));
        await(() -> text(page, R.id.responce).equals("Enquery Id =" + enquiry));
        Map<String, String> paid = backend.payments.get(0);
        assertEquals(Arrays.asList(enquiry, "PAY77", "success", amount), Arrays.asList(paid.get("enquiry_id"), paid.get("payment_id"), paid.get("status"), paid.get("amount")));
    }

    @Test
    public void paymentOverTheLimitIsNotStarted() {
        // An amount of 60000 is above the 50000.00 limit named in the toast, so the screen does
        // not start the payment.
        Robolectric.buildActivity(PaymentGetwayActivity.class, payment(booking("Not Confirmed"), "60000")).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Amount exceeding the limit : 50000.00 ", ShadowToast.getTextOfLatestToast());
    }
}
