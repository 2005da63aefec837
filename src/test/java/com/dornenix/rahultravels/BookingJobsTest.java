package com.dornenix.rahultravels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornenix.rahultravels.Activity.A_Homepage;
import com.dornenix.rahultravels.Activity.All_Transaction_Activity;
import com.dornenix.rahultravels.Activity.Book_Offer;
import com.dornenix.rahultravels.Activity.Car_Book_Detail;
import com.dornenix.rahultravels.Activity.EnterMobileActivity;
import com.dornenix.rahultravels.Activity.OTPVarification;
import com.dornenix.rahultravels.Activity.ShareTaxiActivity;
import com.dornenix.rahultravels.Activity.Show_Activity;
import com.dornenix.rahultravels.Activity.Web_View_Activity;
import com.dornenix.rahultravels.Activity.event_page;
import com.dornenix.rahultravels.Adapter.CarShow_Adapter;
import com.dornenix.rahultravels.DataModel.DataModel;
import com.dornenix.rahultravels.DataModel.Global_data;
import com.dornenix.rahultravels.paymentGetway.Sucess_Page;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

/** J16–J27: trip searches, bookings and their payments, offers, share taxi, rewards and R-money, against the stand-in. */
public class BookingJobsTest extends AppHost {
    /**
     * PICKUP is 19 characters, inside the 12-to-30 range that the multi-day form enforces, so
     * every fill that uses it passes that check. The shorter pickup in
     * bookingFormsRefuseBadMobilesShortPlacesAndNoSource is 7 characters and is refused.
     */
    private static final String PICKUP = "Kothrud Depot, Pune", DROP = "Dadar Station, Mumbai";

    /**
     * Signs in before the activity is built so the home screen reads the stored session while it
     * is created. A guest home is what sends a tapped car to EnterMobileActivity in
     * guestLogsInByOtpOnTheWayAndBooks.
     */
    private A_Homepage home(boolean loggedIn) {
        if (loggedIn) {
            signIn();
        }
        A_Homepage home = Robolectric.buildActivity(A_Homepage.class).setup().get();
        // AppHost.await tests its condition before idling and then idles once more, so a condition
        // that is already true idles the main looper exactly once and runs whatever the creation
        // posted. The same idiom appears throughout this file.
        await(() -> true);
        return home;
    }

    /**
     * Returns fram_layout rather than the tab view because the tapped tab's form is shown inside
     * it. The form fields are looked up in that container afterwards.
     */
    private View tab(A_Homepage home, int tab) {
        home.findViewById(tab).performClick();
        await(() -> true);
        return home.findViewById(R.id.fram_layout);
    }

    /** Taps the button that opens a SpinnerDialog, once its list has loaded, and taps the row with this name. */
    private void pick(View form, int button, String name) {
        // The button only gets its click listener once the city list has loaded. Tapping it
        // earlier would open nothing, and getLatestDialog would hand back an older dialog.
        View b = form.findViewById(button);
        await(b::hasOnClickListeners);
        b.performClick();
        // Takes the first ListView in the dialog's view tree. A dialog without one makes find
        // return null, and the loop then fails with a NullPointerException.
        ListView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).equals(name)) {
                // Passing null as the view is enough for the list's item listener, which is given
                // the position. Waiting for the button to show the name confirms that the dialog
                // wrote the choice back.
                list.performItemClick(null, i, i);
                await(() -> name.contentEquals(((TextView) b).getText()));
                return;
            }
        }
        throw new AssertionError(name + " is not offered");
    }

    /**
     * Sets the picker to today plus daysFromToday and presses its positive button. Calendar.add
     * carries the offset over month and year ends; for example -70 lands about two months back.
     * Calendar months are zero-based, as DatePickerDialog.updateDate expects.
     */
    private void date(View form, int button, int daysFromToday) {
        form.findViewById(button).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, daysFromToday);
        dialog.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waiting for the dialog to close lets the date callback run before the next field is
        // filled.
        await(() -> !dialog.isShowing());
    }

    /**
     * Selects every position whose item equals the slot, so with duplicates the last one wins. A
     * slot that is not offered leaves the spinner as it was without any error, and the later form
     * check is what catches it.
     */
    private void time(View form, int spinner, String slot) {
        Spinner s = form.findViewById(spinner);
        for (int i = 0; i < s.getCount(); i++) {
            if (s.getItemAtPosition(i).equals(slot)) s.setSelection(i);
        }
        await(() -> true);
    }

    /**
     * The caller passes the form container. The from-city is always Pune, so the destination
     * chosen here decides the route.
     */
    private View oneWayForm(View form, String to, int daysFromToday) {
        pick(form, R.id.btnfromcity, "Pune");
        pick(form, R.id.btntocity, to);
        date(form, R.id.btn_select_date, daysFromToday);
        time(form, R.id.btn_select_time, "10:00");
        return form;
    }

    private View localForm(A_Homepage home) {
        View form = tab(home, R.id.tview_local);
        pick(form, R.id.btnfromcity, "Pune");
        date(form, R.id.btn_select_date, 3);
        time(form, R.id.btn_select_time, "10:00");
        return form;
    }

    /**
     * The onward and return offsets are independent.
     * searchFormsRefuseAMissingCityOrABackwardReturn passes 5 and 3 to make the return earlier
     * than the onward date.
     */
    private View outStationForm(A_Homepage home, int onward, int back) {
        View form = tab(home, R.id.tview_out);
        pick(form, R.id.btnfromcity, "Pune");
        pick(form, R.id.btntocity, "Shirdi");
        date(form, R.id.btn_onword_date, onward);
        date(form, R.id.btn_return_date, back);
        time(form, R.id.btn_onword_time, "10:00");
        time(form, R.id.btn_return_time, "18:00");
        return form;
    }

    private Show_Activity search(View form) {
        // The search button only queues the start of Show_Activity. open takes that intent, so the
        // extras the form put on it reach the list screen.
        form.findViewById(R.id.btn_search).performClick();
        Show_Activity list = open(Show_Activity.class);
        RecyclerView cars = list.findViewById(R.id.rview);
        // A child in the car list means the search reply has been bound. Without this wait, rows
        // and tapCar would see an empty list.
        await(() -> cars.getChildCount() > 0);
        return list;
    }

    /** The texts of every row of a list, scrolled into view one by one. */
    private String rows(RecyclerView list) {
        // Uses AppHost.row for each position because a RecyclerView only creates views for rows it
        // has laid out, so later rows have to be scrolled into view first. Each row becomes its
        // texts followed by a newline; a local search gives lines such as "<car> 8 H & 80 Km 1890
        // \n".
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) out.append(texts(row(list, i))).append('\n');
        return out.toString();
    }

    private static String texts(View v) {
        StringBuilder out = new StringBuilder();
        // Each shown TextView is followed by one space, which is where the space before every
        // row's newline in the expected strings comes from. Unlike AppHost.texts, this adds no
        // hints and no indent, so the output can be compared directly.
        if (v instanceof TextView && v.isShown()) out.append(((TextView) v).getText()).append(' ');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out.toString();
    }

    /** Taps the row of this car in the search result. */
    private void tapCar(Show_Activity list, String car) {
        RecyclerView cars = list.findViewById(R.id.rview);
        for (int i = 0; i < cars.getAdapter().getItemCount(); i++) {
            View row = row(cars, i);
            // Matches on a substring of the row's texts, so the first row that contains the name
            // is tapped, and a name that appears inside a longer one can match the wrong row.
            if (texts(row).contains(car)) {
                row.findViewById(R.id.card_view).performClick();
                return;
            }
        }
        throw new AssertionError(car + " is not listed");
    }

    private Activity booking(Class<? extends Activity> type) {
        Activity detail = open(type);
        // The progress overlay goes GONE once the booking screen has finished loading the fare.
        // Filling fields before that could be overwritten by the reply.
        await(() -> detail.findViewById(R.id.llout_progress).getVisibility() == View.GONE);
        return detail;
    }

    private void fill(Activity detail, String passengerMobile, String pickup) {
        // Spinner position 2 is the source that localCarIsBookedByPayNowRMoneyAndRewardPoints
        // expects in how_do_know. Position 0 leaves the source unchosen, which the offer form
        // refuses.
        fill(detail, passengerMobile, pickup, 2);
    }

    private void fill(Activity detail, String passengerMobile, String pickup, int howTheyKnowUs) {
        ((EditText) detail.findViewById(R.id.et_pass_mo)).setText(passengerMobile);
        ((EditText) detail.findViewById(R.id.et_pickup_location)).setText(pickup);
        ((EditText) detail.findViewById(R.id.et_drop_location)).setText(DROP);
        ((Spinner) detail.findViewById(R.id.et_how_do_know)).setSelection(howTheyKnowUs);
        await(() -> true);
    }

    private void click(Activity a, int id) {
        // Idles once after the click so that dialogs or requests the click posts are in place
        // before the caller looks for them.
        a.findViewById(id).performClick();
        await(() -> true);
    }

    /** Presses OK on the terms dialog or on the booking confirmation, whichever is showing. */
    private void agree() {
        // Payment confirmations come in two kinds: plain AlertDialogs and custom dialogs that have
        // an ok_btn. Taking the latest dialog assumes the click just made has already shown its
        // confirmation.
        Dialog d = ShadowDialog.getLatestDialog();
        if (d instanceof AlertDialog) ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        else d.findViewById(R.id.ok_btn).performClick();
        // Uses peek rather than getNextStartedActivity, so the intent stays queued for started or
        // starts to consume. If an older intent is still queued, the wait ends at once.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    /** The last request the stand-in received on the endpoint whose name starts so, with its parameters. */
    private String call(String endpoint) {
        // Keeps the last matching entry by reducing to the right-hand element. If no recorded call
        // starts with the endpoint name, Optional.get throws NoSuchElementException.
        return backend.calls.stream().filter(c -> c.startsWith(endpoint)).reduce((a, b) -> b).get();
    }

    private Map<String, String> lastBooking() {
        // The newest booking is the last entry. On an empty list, get(-1) throws
        // IndexOutOfBoundsException, so call this only after a payment has been confirmed.
        return backend.bookings.get(backend.bookings.size() - 1);
    }

    /** The URL that Web_View_Activity, started with this intent, hands to the browser. */
    private String browser(Intent toWebView) {
        // Web_View_Activity is only built here to see what it asks for: its first start request
        // must be an ACTION_VIEW intent, whose data string is the page URL the app hands to the
        // browser.
        Robolectric.buildActivity(Web_View_Activity.class, toWebView).setup();
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        return view.getDataString();
    }

    private String amount(Activity detail) {
        // The regular expression keeps the first run of digits and drops the rest. For example,
        // "Total : 1890 Rs" becomes "1890". Text with no digits is returned unchanged.
        return ((TextView) detail.findViewById(R.id.tview_total_amount)).getText().toString().replaceAll("\\D*(\\d+).*", "$1");
    }

    /** The first start of this activity the app asked for; later starts queued with it are dropped. */
    private static Intent started(Class<?> type) {
        // A one-element array because the lambda cannot assign a local variable. Each poll drains
        // the queue until a match is found; intents for other activities, and implicit ones with
        // no component, are thrown away.
        Intent[] found = {null};
        await(() -> {
            Intent next;
            while (found[0] == null && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) found[0] = next;
            }
            return found[0] != null;
        });
        // Empties the rest of the queue so that a start left over from this step cannot satisfy
        // the next started, starts or agree.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        return found[0];
    }

    /** How many starts of this activity the app has asked for since the queue was last emptied; empties it. */
    private static int starts(Class<?> type) {
        // Drains the whole queue and counts only explicit starts of this class. The
        // one-page-per-payment tests use a count of 1 to show that a payment queued exactly one
        // page and nothing was left over.
        int n = 0;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) n++;
        }
        return n;
    }

    private static <T extends Activity> T open(Class<T> type) {
        // Builds the screen with the intent the app sent, so its extras arrive as they would on a
        // device.
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View v, Class<T> type) {
        // Depth-first and including the starting view itself. The first match in child order wins,
        // and null means none was found.
        if (type.isInstance(v)) return (T) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    private static void toast(String text) {
        // Compares only the most recent toast, so an earlier toast with the expected text does not
        // count. Tests that loop call ShadowToast.reset between rounds for this reason.
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void oneWaySearchListsCarsAndTheRouteOffer() {
        A_Homepage home = home(true);
        // Day offset 1 keeps the journey within the dates the route offer is valid for;
        // offerCardIsBookedByPayNow relies on the same search.
        Show_Activity list = search(oneWayForm(home.findViewById(R.id.fram_layout), "Mumbai", 1));
        assertEquals("One Way Travel", ((TextView) list.findViewById(R.id.tviewhead)).getText().toString());
        String cars = rows(list.findViewById(R.id.rview));
        assertTrue(cars, cars.contains("Swift Dzire Guest Fare 2053"));
        assertTrue(cars, cars.contains("Tempo Traveller Guest Fare 3785"));
        // rview1 is the second list on the search screen, which holds the route offers rather than
        // the cars.
        String offers = rows(list.findViewById(R.id.rview1));
        assertTrue(offers, offers.startsWith("Toyota Innova Valid on ") && offers.contains("2099"));
    }

    @Test
    public void searchesSurviveAServerError() {
        failReplies();
        for (String trip : new String[]{"Local Travel", "One Way Travel"}) {
            // Builds the list screen directly with the trip type in the select_Fragment extra, so
            // the search request goes straight to the error server without a form.
            Show_Activity list = Robolectric.buildActivity(Show_Activity.class, new Intent(RuntimeEnvironment.getApplication(), Show_Activity.class)
                    .putExtra("select_Fragment", trip)).setup().get();
            // The loading animation is hidden once the failed reply has been handled; the toast is
            // only checked after that.
            await(() -> list.findViewById(R.id.animation_view).getVisibility() == View.GONE);
            toast("Network Error");
        }
    }

    @Test
    public void searchFormsCloseTheirLoadingWhenTheServerAnswersWithAnError() {
        for (int trip : new int[]{R.id.tview_one_way, R.id.tview_local, R.id.tview_out, R.id.tview_inter}) {
            Global_data.BASE_URL = backend.baseUrl();
            ShadowToast.reset();
            A_Homepage home = home(true);
            View form = tab(home, trip);
            // The form's city list must load from the working server first, otherwise pick could
            // never open its dialog. Only the requests after this point meet the error server.
            await(form.findViewById(R.id.btnfromcity)::hasOnClickListeners);
            failReplies();
            pick(form, R.id.btnfromcity, "Pune");
            loadingCloses();
            // Tapping the tab again reloads the form, which now meets the error server. Both
            // loading dialogs must close before the error toast is checked.
            tab(home, trip);
            loadingCloses();
            toast("Network Error");
        }
    }

    @Test
    public void localSearchListsThePickedCitysPackageFares() {
        Show_Activity list = search(localForm(home(true)));
        assertEquals("Local Travel", ((TextView) list.findViewById(R.id.tviewhead)).getText().toString());
        // An exact match, so the order of the rows and every visible text in them are checked,
        // including the trailing space of each row.
        assertEquals("Swift Dzire 8 H & 80 Km 1890 \nToyota Innova 8 H & 80 Km 2730 \nTempo Traveller 8 H & 80 Km 3990 \n",
                rows(list.findViewById(R.id.rview)));
    }

    @Test
    public void outStationSearchListsMultiDayFares() {
        Show_Activity list = search(outStationForm(home(true), 3, 5));
        assertEquals("Out Station", ((TextView) list.findViewById(R.id.tviewhead)).getText().toString());
        String cars = rows(list.findViewById(R.id.rview));
        assertTrue(cars, cars.contains("Swift Dzire") && cars.contains("Toyota Innova") && cars.contains("Tempo Traveller"));
        String call = call("travel_search");
        // The dates in the recorded request use the yyyy-MM-dd pattern that day builds from the
        // same offsets, 3 and 5, that the form was given.
        assertTrue(call, call.contains("drop_date=" + day(5, "yyyy-MM-dd")) && call.contains("jour_date=" + day(3, "yyyy-MM-dd")) && call.contains("to=4"));
    }

    @Test
    public void aTappedMultiDayRowBooksItsOwnDropAndDaysAndARowNotTrueKeepsNothing() {
        signIn();
        ArrayList<DataModel> cars = new ArrayList<>();
        // Gson parses these rows leniently, so the single quotes are accepted. The third row
        // carries only the code, which is the case where the adapter must bind nothing.
        for (String row : new String[]{"{'code':'TRUE','Vehicle':'Swift Dzire','Total':'9000','No Of Days':'3','Drop Date':'2027-01-12','Drop Time':'18:00'}",
                "{'code':'TRUE','Vehicle':'Toyota Innova','Total':'15000','No Of Days':'5','Drop Date':'2027-01-14','Drop Time':'20:00'}", "{'code':'FALSE'}"}) {
            cars.add(new Gson().fromJson(row, DataModel.class));
        }
        CarShow_Adapter adapter = new CarShow_Adapter(RuntimeEnvironment.getApplication(), cars, "2027-01-10", "10:00", "multiday");
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // Creates two holders so that each of the first two rows is bound to its own view, as a
        // list would do. The first holder is reused below for the third row.
        CarShow_Adapter.RecycleViewHolder first = adapter.onCreateViewHolder(parent, 0), second = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(first, 0);
        adapter.onBindViewHolder(second, 1);
        first.itemView.findViewById(R.id.card_view).performClick();
        Intent booked = started(Car_Book_Detail.class);
        // Tapping the first row must send that row's own drop date, drop time and day count, not
        // the second row's, which was bound later.
        assertEquals("2027-01-12|18:00|3", booked.getStringExtra("drop_date") + "|" + booked.getStringExtra("drop_time") + "|" + booked.getStringExtra("NO_OF_DAYS"));

        // Binding a code-FALSE row into a holder that showed a car must clear its name and price
        // and remove the click listener. Otherwise the reused view would still book the previous
        // car.
        adapter.onBindViewHolder(first, 2);
        assertEquals("|", ((TextView) first.itemView.findViewById(R.id.tview_carname)).getText() + "|" + ((TextView) first.itemView.findViewById(R.id.tview_price)).getText());
        assertFalse(first.itemView.findViewById(R.id.card_view).hasOnClickListeners());
    }

    @Test
    public void outStationSearchNeedsAToCityForANewFromCity() {
        A_Homepage home = home(true);
        // Picking a new from-city after a complete out-station form must leave the form without a
        // usable to-city, so the search is refused.
        pick(outStationForm(home, 3, 5), R.id.btnfromcity, "Mumbai");
        click(home, R.id.btn_search);
        toast("Please Select All Feed");
    }

    @Test
    public void intercitySearchFromItsTabListsThePickedRoute() {
        A_Homepage home = home(true);
        View form = tab(home, R.id.tview_inter);
        pick(form, R.id.btnfromcity, "Pune");
        // Picking Pune fills in Mumbai as the to-city without a tap. The test waits for that so
        // the explicit pick of Nashik is not overwritten afterwards.
        await(() -> "Mumbai".contentEquals(((TextView) form.findViewById(R.id.btntocity)).getText()));
        pick(form, R.id.btntocity, "Nashik");
        date(form, R.id.btn_select_date, 2);
        time(form, R.id.btn_select_time, "10:00");
        Show_Activity list = search(form);
        assertEquals("Intercity Travel", ((TextView) list.findViewById(R.id.tviewhead)).getText().toString());
        assertTrue(rows(list.findViewById(R.id.rview)).startsWith("Swift Dzire 2796 \n"));
    }

    /** The part amount that the shown part-payment button offers after its label. */
    private static String shownPart(Activity detail, String label) {
        // Removes the label and leaves the amount. parseInt throws NumberFormatException if
        // anything but digits remains, and the assertion requires the button to be shown with an
        // amount above zero.
        String part = ((TextView) detail.findViewById(R.id.btn_pay_partial)).getText().toString().replace(label, "");
        assertTrue(part, detail.findViewById(R.id.btn_pay_partial).isShown() && Integer.parseInt(part) > 0);
        return part;
    }

    @Test
    public void localCarIsBookedByPayNowRMoneyAndRewardPoints() {
        A_Homepage home = home(true);
        tapCar(search(localForm(home)), "Swift Dzire");
        Activity detail = booking(Car_Book_Detail.class);
        String detailCall = call("booking_backup");
        // Opening a local booking records a booking_backup call with no day count and the chosen
        // time.
        assertTrue(detailCall, detailCall.contains("no_of_days=null") && detailCall.contains("time=10:00"));
        await(() -> detail.findViewById(R.id.llout_r_money).getVisibility() == View.VISIBLE);
        fill(detail, "9876543210", PICKUP);
        String total = amount(detail);

        click(detail, R.id.btn_pay_now);
        agree();
        Map<String, String> paid = lastBooking();
        assertEquals("local|" + PICKUP + "|" + DROP + "|" + total + "|0|Google|10:00",
                String.join("|", paid.get("type"), paid.get("pickup_loc"), paid.get("drop_loc"), paid.get("amount"), paid.get("paid"), paid.get("how_do_know"), paid.get("pickup_time")));
        assertEquals(backend.baseUrl() + "payment.php?enquiry_id=" + paid.get("enquiry_id") + "&amount=" + total, browser(started(Web_View_Activity.class)));

        // R-money payment leads to event_page with a fixed confirmation URL in URL_GO rather than
        // a browser page.
        click(detail, R.id.pay_r_money);
        agree();
        assertEquals("https://travels.example/app/success.php?enquiry_id=" + lastBooking().get("enquiry_id") + "&send_rmoney=1",
                started(event_page.class).getStringExtra("URL_GO"));

        click(detail, R.id.btn_pay_reward_point);
        agree();
        assertEquals(total, lastBooking().get("paid"));
        assertEquals(backend.baseUrl() + "success.php?enquiry_id=" + lastBooking().get("enquiry_id"), browser(started(Web_View_Activity.class)));
        // Reward-point payment takes the total from the seeded balance of 5500 that the reward
        // card shows. For example, a total of 1890 would leave 3610.
        assertEquals("" + (5500 - Integer.parseInt(total)), backend.users.get(0).get("reward"));
    }

    @Test
    public void localBookingOpensOnePagePerPaymentAndStopsCleanlyOnErrorReplies() {
        A_Homepage home = home(true);
        Show_Activity list = search(localForm(home));
        tapCar(list, "Swift Dzire");
        Activity detail = booking(Car_Book_Detail.class);
        fill(detail, "9876543210", PICKUP);
        click(detail, R.id.btn_pay_now);
        agree();
        // Exactly one page per confirmed payment. starts empties the queue, so the next count
        // covers only the reward-point payment.
        assertEquals(1, starts(Web_View_Activity.class));
        click(detail, R.id.btn_pay_reward_point);
        agree();
        assertEquals(1, starts(Web_View_Activity.class));

        failReplies();
        click(detail, R.id.btn_pay_reward_point);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Not Sucessfully"));
        // After the failed reply the progress overlay must be hidden again, or the screen would
        // stay blocked.
        assertEquals(View.GONE, detail.findViewById(R.id.llout_progress).getVisibility());
        // The earlier list is still alive. Tapping the car again opens a fresh booking screen
        // whose own load now fails, with a different toast text.
        tapCar(list, "Swift Dzire");
        Activity failed = open(Car_Book_Detail.class);
        await(() -> failed.findViewById(R.id.animation_view).getVisibility() == View.GONE);
        toast("Network Error...");
    }

    @Test
    public void cardPaymentReceiptTellsAnErrorReplyWasNotSubmitted() {
        failReplies();
        Intent paid = new Intent(RuntimeEnvironment.getApplication(), Sucess_Page.class).putExtra("name", "Ravi Kumar").putExtra("amount", "1890");
        Robolectric.buildActivity(Sucess_Page.class, paid).setup();
        // The expected toast text, with its spaces, is compared exactly with equals.
        await(() -> " Not Submited ".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void oneWayCarIsBookedByPayNowPartPaymentAndRewardPoints() {
        A_Homepage home = home(true);
        tapCar(search(oneWayForm(home.findViewById(R.id.fram_layout), "Mumbai", 3)), "Tempo Traveller");
        Activity detail = booking(Car_Book_Detail.class);
        // One-way booking screens open with a dialog that has to be continued before the form is
        // filled.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnContinue).performClick();
        fill(detail, "9876543210", PICKUP);
        String total = amount(detail);
        String part = shownPart(detail, "Part Payment :- ");

        click(detail, R.id.btn_pay_now);
        agree();
        assertEquals("oneway|" + total + "|0", String.join("|", lastBooking().get("type"), lastBooking().get("amount"), lastBooking().get("partial")));
        assertTrue(browser(started(Web_View_Activity.class)).endsWith("&amount=" + total));

        click(detail, R.id.btn_pay_partial);
        // The part-payment button first shows a dialog whose ok_btn_dialog leads to a confirmation
        // showing the part amount. agree then confirms that confirmation.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn_dialog).performClick();
        assertEquals("" + part, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.total_amounts)).getText().toString());
        agree();
        // A part payment still records the full amount, with the part stored separately.
        assertEquals(total + "|" + part, lastBooking().get("amount") + "|" + lastBooking().get("partial"));
        assertTrue(browser(started(Web_View_Activity.class)).endsWith("&amount=" + part));

        click(detail, R.id.btn_pay_reward_point);
        agree();
        assertEquals(total, lastBooking().get("paid"));
        assertTrue(browser(started(Web_View_Activity.class)).contains("success.php?enquiry_id=" + lastBooking().get("enquiry_id")));
    }

    @Test
    public void oneWayBookingOpensOnePagePerPaymentAndStopsCleanlyOnErrorReplies() {
        A_Homepage home = home(true);
        Show_Activity list = search(oneWayForm(home.findViewById(R.id.fram_layout), "Mumbai", 3));
        tapCar(list, "Swift Dzire");
        Activity detail = booking(Car_Book_Detail.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnContinue).performClick();
        await(() -> detail.findViewById(R.id.llout_r_money).getVisibility() == View.VISIBLE);
        fill(detail, "9876543210", PICKUP);
        click(detail, R.id.btn_pay_now);
        agree();
        assertEquals(1, starts(Web_View_Activity.class));
        click(detail, R.id.pay_r_money);
        agree();
        assertEquals(1, starts(event_page.class));
        click(detail, R.id.btn_pay_reward_point);
        agree();
        assertEquals(1, starts(Web_View_Activity.class));

        failReplies();
        for (int pay : new int[]{R.id.btn_pay_now, R.id.btn_pay_reward_point}) {
            click(detail, pay);
            // On a one-way screen with error replies, the confirmation is the custom dialog, so
            // ok_btn is pressed directly.
            ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
            await(() -> detail.findViewById(R.id.llout_progress).getVisibility() == View.GONE);
        }
        tapCar(list, "Swift Dzire");
        Activity failed = open(Car_Book_Detail.class);
        await(() -> failed.findViewById(R.id.animation_view).getVisibility() == View.GONE);
        toast("Error");

        Global_data.BASE_URL = backend.baseUrl();
        // Removing the stored reward balance makes the next booking screen report insufficient
        // points, so the screen reads the balance from these preferences.
        prefs().edit().remove(Global_data.MyPRIF_Reward_Balance).commit();
        tapCar(list, "Swift Dzire");
        assertEquals("Insufficient Reward Points", text(booking(Car_Book_Detail.class), R.id.show_points));
    }

    @Test
    public void multiDayCarIsBookedByPayNowAndPartPayment() {
        A_Homepage home = home(true);
        tapCar(search(outStationForm(home, 3, 5)), "Swift Dzire");
        Activity detail = booking(Car_Book_Detail.class);
        assertEquals("Insufficient Reward Points", ((TextView) detail.findViewById(R.id.show_points)).getText().toString());
        fill(detail, "9876543210", PICKUP);
        click(detail, R.id.btn_pay_now);
        agree();
        Map<String, String> b = lastBooking();
        assertEquals("multiday|" + amount(detail) + "|" + day(3, "yyyy-MM-dd") + "|" + day(5, "yyyy-MM-dd") + "|18:00",
                String.join("|", b.get("type"), b.get("amount"), b.get("jour_date"), b.get("drop_date"), b.get("drop_time")));
        String sent = call("booking_insert");
        // The leading and trailing ", " make each check match the whole value, not just a prefix.
        // The GST and km charge sent must equal the figures shown, with their labels removed.
        assertTrue(sent, sent.contains(", no_of_days=3, ") && sent.contains(", drop_time=18:00, ")
                && sent.contains(", gst_amt=" + text(detail, R.id.tview_gst).replaceAll(".*: ", "") + ", ")
                && sent.contains(", km_charge=" + text(detail, R.id.tview_kmcharge).replace("Km Charge :", "") + ", "));
        // agree only peeked at the queue, so the payment intent is still first. A second
        // getNextStartedActivity returning null proves that exactly one start was queued.
        Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNull("one payment page", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(browser(pay).contains("payment.php?enquiry_id=" + b.get("enquiry_id")));

        String part = shownPart(detail, "Part Amount :- ");
        click(detail, R.id.btn_pay_partial);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn_dialog).performClick();
        agree();
        assertEquals("multiday|" + amount(detail) + "|" + part, String.join("|", lastBooking().get("type"), lastBooking().get("amount"), lastBooking().get("partial")));
    }

    @Test
    public void multiDayScreenKeepsItsValuesWhenRotated() {
        tapCar(search(outStationForm(home(true), 3, 5)), "Swift Dzire");
        // Built through an ActivityController rather than open so the same screen can be
        // recreated, as on a rotation.
        ActivityController<Car_Book_Detail> screen = Robolectric.buildActivity(Car_Book_Detail.class, started(Car_Book_Detail.class)).setup();
        await(() -> screen.get().findViewById(R.id.llout_progress).getVisibility() == View.GONE);
        String total = amount(screen.get());
        screen.recreate();
        Car_Book_Detail detail = screen.get();
        await(() -> detail.findViewById(R.id.llout_progress).getVisibility() == View.GONE);
        // A single fragment after recreation means the restored one was not joined by a second
        // copy.
        assertEquals(1, detail.getSupportFragmentManager().getFragments().size());
        assertEquals("Drop Time : 18:00|Return Date: " + day(5, "yyyy-MM-dd") + "|" + total,
                text(detail, R.id.tview_drop_time) + "|" + text(detail, R.id.tview_drop_date) + "|" + amount(detail));
        // None of the requests, before or after the rotation, may send a null sno.
        assertTrue(backend.calls.toString(), backend.calls.stream().noneMatch(c -> c.contains("sno=null")));
    }

    @Test
    public void multiDayScreenStopsCleanlyOnFailedRepliesAndWhenLeftEarly() {
        tapCar(search(outStationForm(home(true), 3, 5)), "Swift Dzire");
        Activity detail = booking(Car_Book_Detail.class);
        fill(detail, "9876543210", PICKUP);
        View overlay = detail.findViewById(R.id.llout_progress);
        failReplies();
        click(detail, R.id.btn_pay_now);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "Not Sucessfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, overlay.getVisibility());
        // A second screen built on the same intent loads against the error server and reports its
        // own error toast, with a trailing space.
        Robolectric.buildActivity(Car_Book_Detail.class, detail.getIntent()).setup();
        await(() -> "Network Error ".equals(ShadowToast.getTextOfLatestToast()));

        // Nothing is expected to listen on port 1, so the request fails to connect instead of
        // getting an HTTP error, which gives a different toast.
        Global_data.BASE_URL = "http://127.0.0.1:1/app/";
        click(detail, R.id.btn_pay_now);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "Network Error...".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, overlay.getVisibility());

        // The stand-in answers each call while holding its own lock, so its reply comes only after the screen is left.
        Global_data.BASE_URL = backend.baseUrl();
        synchronized (backend) {
            Robolectric.buildActivity(Car_Book_Detail.class, detail.getIntent()).setup().pause().stop().destroy();
        }
        // Lets the late reply arrive; a callback that still used the left screen would throw here.
        long replied = System.currentTimeMillis() + 2000;
        await(() -> System.currentTimeMillis() > replied);
    }

    @Test
    public void guestLogsInByOtpOnTheWayAndBooks() {
        A_Homepage home = home(false);
        tapCar(search(localForm(home)), "Swift Dzire");
        // A guest who taps a car is sent to mobile entry first.
        EnterMobileActivity enter = open(EnterMobileActivity.class);
        ((EditText) enter.findViewById(R.id.mobile_no)).setText("9876543210");
        click(enter, R.id.btnContinue);
        OTPVarification otp = open(OTPVarification.class);
        ((EditText) otp.findViewById(R.id.otp_view)).setText(backend.outbox.get(backend.outbox.size() - 1).get("otp"));
        click(otp, R.id.btnContinue);
        Activity detail = booking(Car_Book_Detail.class);
        // After the OTP login the booking screen is filled with the seeded customer's name.
        assertEquals("Ravi Kumar", ((EditText) detail.findViewById(R.id.et_client_name)).getText().toString());
        fill(detail, "9876543210", PICKUP);
        click(detail, R.id.btn_pay_now);
        agree();
        // The customer id matches the one that signIn stores for the same seeded customer.
        assertEquals("101|local|" + PICKUP, lastBooking().get("customer") + "|" + lastBooking().get("type") + "|" + lastBooking().get("pickup_loc"));
        assertTrue(browser(started(Web_View_Activity.class)).contains("payment.php?enquiry_id=" + lastBooking().get("enquiry_id")));
    }

    @Test
    public void offerCardIsBookedByPayNow() {
        A_Homepage home = home(true);
        Show_Activity list = search(oneWayForm(home.findViewById(R.id.fram_layout), "Mumbai", 1));
        row(list.findViewById(R.id.rview1), 0).performClick();
        Activity offer = booking(Book_Offer.class);
        // The offer screen has its own time spinner, which is found from the activity's content
        // view.
        time(offer.findViewById(android.R.id.content), R.id.btn_select_time, "10:00");
        fill(offer, "9876543210", PICKUP);
        click(offer, R.id.btn_pay_now);
        agree();
        Map<String, String> b = lastBooking();
        // The offer's journey date uses the dd-MM-yyyy pattern, unlike the yyyy-MM-dd of
        // out-station bookings.
        assertEquals("Offer|2099|10:00|" + day(1, "dd-MM-yyyy"), String.join("|", b.get("type"), b.get("amount"), b.get("pickup_time"), b.get("jour_date")));
        assertEquals("1", backend.offers.get(0).get("booked"));
        assertTrue(browser(started(Web_View_Activity.class)).endsWith("&amount=2099"));
    }

    @Test
    public void offerBookingSurvivesServerErrorsAndOpensOnePaymentPage() {
        A_Homepage home = home(true);
        Show_Activity list = search(oneWayForm(home.findViewById(R.id.fram_layout), "Mumbai", 1));
        row(list.findViewById(R.id.rview1), 0).performClick();
        Activity offer = booking(Book_Offer.class);
        time(offer.findViewById(android.R.id.content), R.id.btn_select_time, "10:00");
        fill(offer, "9876543210", PICKUP);
        failReplies();
        // A second offer screen built while the server fails must still end its loading animation.
        Activity unloaded = Robolectric.buildActivity(Book_Offer.class, offer.getIntent()).setup().get();
        await(() -> unloaded.findViewById(R.id.animation_view).getVisibility() == View.GONE);
        click(offer, R.id.btn_pay_now);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "Not Sucessfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, offer.findViewById(R.id.llout_progress).getVisibility());

        Global_data.BASE_URL = backend.baseUrl();
        click(offer, R.id.btn_pay_now);
        agree();
        int pages = 0;
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // Counts only pages for Web_View_Activity. The failed attempt must not have queued a
            // page of its own, so the count stays at exactly 1.
            if (next.getComponent().getClassName().equals(Web_View_Activity.class.getName())) pages++;
        }
        assertEquals(1, pages);
    }

    @Test
    public void shareTaxiDrawerRowLooksUpTheRouteFare() {
        A_Homepage home = home(true);
        ShareTaxiActivity taxi = shareTaxiPuneToMumbai(home);
        TextView rate = taxi.findViewById(R.id.tview_rate);
        // The rate shows its label only once the fare reply has been handled, so that is what the
        // test waits for.
        await(() -> rate.getText().toString().startsWith("Rate"));
        assertEquals("Time Limit: 4 Hours|KM Limit: 150|Rate: 450", ((TextView) taxi.findViewById(R.id.tview_time_limit)).getText()
                + "|" + ((TextView) taxi.findViewById(R.id.tview_km_limit)).getText() + "|" + rate.getText());
    }

    @Test
    public void shareTaxiSurvivesServerErrors() {
        A_Homepage home = home(true);
        home.findViewById(R.id.nav_share_taxi).performClick();
        ShareTaxiActivity taxi = open(ShareTaxiActivity.class);
        choose(taxi.findViewById(R.id.act_from), "Pune");
        AutoCompleteTextView to = taxi.findViewById(R.id.act_to);
        await(() -> to.getAdapter() != null);
        // The working server is used only until the to-city list loads. The fare lookup and the
        // new screen's city lookup then meet the error server.
        failReplies();
        ShareTaxiActivity unloaded = Robolectric.buildActivity(ShareTaxiActivity.class).setup().get();
        choose(to, "Mumbai");
        // The failed fare lookup shows no toast to wait on, so the test waits for the screen's log
        // line for that reply instead.
        await(() -> ShadowLog.getLogsForTag("ShareTaxiActivity").stream().anyMatch(l -> l.msg.startsWith("onResponse: GetFareAmount")));
        assertNull(((AutoCompleteTextView) unloaded.findViewById(R.id.act_from)).getAdapter());
        assertFalse(((TextView) taxi.findViewById(R.id.tview_rate)).getText().toString().startsWith("Rate"));
    }

    /** Opens Share Taxi from its drawer row and picks the Pune to Mumbai route. */
    private ShareTaxiActivity shareTaxiPuneToMumbai(A_Homepage home) {
        home.findViewById(R.id.nav_share_taxi).performClick();
        ShareTaxiActivity taxi = open(ShareTaxiActivity.class);
        choose(taxi.findViewById(R.id.act_from), "Pune");
        choose(taxi.findViewById(R.id.act_to), "Mumbai");
        return taxi;
    }

    /** Types the name and taps its suggestion, as the suggestion list does: text first, then the item click. */
    private void choose(AutoCompleteTextView field, String name) {
        // Passing false to setText stops filtering, so no dropdown opens. The item listener is
        // then called directly with the position, as a tap on the suggestion would do; a field
        // without a listener would throw a NullPointerException.
        await(() -> field.getAdapter() != null);
        for (int i = 0; i < field.getAdapter().getCount(); i++) {
            if (field.getAdapter().getItem(i).equals(name)) {
                field.setText(name, false);
                field.getOnItemClickListener().onItemClick(null, field, i, i);
                await(() -> true);
                return;
            }
        }
        throw new AssertionError(name + " is not suggested");
    }

    @Test
    public void rewardCardOpensTheLedgerAndItsMonthAndDateFilters() {
        A_Homepage home = home(true);
        View form = tab(home, R.id.tview_local);
        // The reward card shows the seeded balance once the reward reply has arrived.
        await(() -> "₹ 5500".contentEquals(((TextView) form.findViewById(R.id.reward_points)).getText()));
        form.findViewById(R.id.reward_layout).performClick();
        All_Transaction_Activity ledger = open(All_Transaction_Activity.class);
        RecyclerView entries = ledger.findViewById(R.id.recycler_view);
        await(() -> entries.getAdapter() != null && entries.getAdapter().getItemCount() == 2);

        // The first NumberPicker is the month and its sibling at index 1 is the year. Both are set
        // to the month that was ten days ago, so early in a month the filter looks at the previous
        // month.
        Dialog sheet = filter(ledger, R.id.radiomonth);
        sheet.findViewById(R.id.select_month).performClick();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -10);
        AlertDialog month = (AlertDialog) ShadowDialog.getLatestDialog();
        NumberPicker m = find(month.getWindow().getDecorView(), NumberPicker.class);
        m.setValue(c.get(Calendar.MONTH));
        ((NumberPicker) ((ViewGroup) m.getParent()).getChildAt(1)).setValue(c.get(Calendar.YEAR));
        month.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> !month.isShowing());
        sheet.findViewById(R.id.search_btn).performClick();
        await(() -> entries.getAdapter().getItemCount() == 1);
        assertTrue(rows(entries), rows(entries).contains("Referral reward"));

        sheet = filter(ledger, R.id.radiodate);
        // Dates 70 to 50 days back should select only the older seeded entry.
        date(sheet.getWindow().getDecorView(), R.id.fromdate, -70);
        date(sheet.getWindow().getDecorView(), R.id.todate, -50);
        sheet.findViewById(R.id.getdata).performClick();
        await(() -> rows(entries).contains("Welcome reward"));
        assertEquals(1, entries.getAdapter().getItemCount());
    }

    @Test
    public void ledgerSurvivesServerErrors() {
        signIn();
        failReplies();
        All_Transaction_Activity ledger = Robolectric.buildActivity(All_Transaction_Activity.class).setup().get();
        // The screen's loading dialog is taken once, and the test waits for that same object to
        // close after each filter request.
        Dialog spinner = ShadowDialog.getLatestDialog();
        await(() -> !spinner.isShowing());
        Dialog sheet = filter(ledger, R.id.radiomonth);
        ((TextView) sheet.findViewById(R.id.select_month)).setText("01-2026");
        sheet.findViewById(R.id.search_btn).performClick();
        await(() -> !spinner.isShowing());
        sheet = filter(ledger, R.id.radiodate);
        ((TextView) sheet.findViewById(R.id.fromdate)).setText("01-01-2026");
        ((TextView) sheet.findViewById(R.id.todate)).setText("31-01-2026");
        sheet.findViewById(R.id.getdata).performClick();
        await(() -> !spinner.isShowing());
        // With every reply failing, no adapter is ever set on the list.
        assertNull(((RecyclerView) ledger.findViewById(R.id.recycler_view)).getAdapter());
    }

    private Dialog filter(All_Transaction_Activity ledger, int radio) {
        // Opens the filter chooser from the options menu. A radio of 0 leaves both types
        // unchecked, which the chooser refuses.
        shadowOf(ledger).clickMenuItem(R.id.action_filter);
        Dialog chooser = ShadowDialog.getLatestDialog();
        if (radio != 0) ((RadioButton) chooser.findViewById(radio)).setChecked(true);
        chooser.findViewById(R.id.search_btn_).performClick();
        await(() -> true);
        // Returns the sheet for the chosen type. When the chooser refused, it is still the latest
        // dialog and is returned itself.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void rMoneyBookingLandsOnTheConfirmationPage() {
        A_Homepage home = home(true);
        tapCar(search(oneWayForm(home.findViewById(R.id.fram_layout), "Mumbai", 3)), "Swift Dzire");
        Activity detail = booking(Car_Book_Detail.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnContinue).performClick();
        await(() -> detail.findViewById(R.id.llout_r_money).getVisibility() == View.VISIBLE);
        fill(detail, "9876543210", PICKUP);
        click(detail, R.id.pay_r_money);
        agree();
        String url = "https://travels-app.example/app/success.php?enquiry_id=" + lastBooking().get("enquiry_id") + "&send_rmoney=1";
        event_page page = open(event_page.class);
        WebView web = page.findViewById(R.id.webView);
        // The confirmation page has to load the success URL for the new booking in its WebView.
        await(() -> url.equals(shadowOf(web).getLastLoadedUrl()));
    }

    @Test
    public void confirmationPageSurvivesAServerError() {
        signIn();
        failReplies();
        Robolectric.buildActivity(event_page.class, new Intent(RuntimeEnvironment.getApplication(), event_page.class)
                .putExtra("URL_GO", backend.baseUrl() + "success.php?enquiry_id=1&send_rmoney=1")).setup();
        Dialog spinner = ShadowDialog.getLatestDialog();
        await(() -> !spinner.isShowing());
        toast("Network Error Please Connect Internet");
    }

    @Test
    public void searchFormsRefuseAMissingCityOrABackwardReturn() {
        A_Homepage home = home(true);
        View form = home.findViewById(R.id.fram_layout);
        await(form.findViewById(R.id.btnfromcity)::hasOnClickListeners);
        // The three single-date forms are submitted empty; the local form uses a different refusal
        // text.
        click(home, R.id.btn_search);
        toast("Please Select All Feed");
        form = tab(home, R.id.tview_local);
        await(form.findViewById(R.id.btnfromcity)::hasOnClickListeners);
        click(home, R.id.btn_search);
        toast("Please Enter All Feed");
        form = tab(home, R.id.tview_inter);
        await(form.findViewById(R.id.btnfromcity)::hasOnClickListeners);
        click(home, R.id.btn_search);
        toast("Please Select All Feed");
        outStationForm(home, 5, 3);
        click(home, R.id.btn_search);
        toast("End date should not be smaller than Start date ");
        // A refused search may start no explicit activity. Implicit intents with no component are
        // allowed to remain in the queue.
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) assertNull(next.getComponent());
    }

    @Test
    public void bookingFormsRefuseBadMobilesShortPlacesAndNoSource() {
        A_Homepage home = home(true);
        int before = backend.bookings.size();
        tapCar(search(localForm(home)), "Swift Dzire");
        Activity local = booking(Car_Book_Detail.class);
        // A 9-digit number is refused with the local form's error text.
        fill(local, "987654321", PICKUP);
        click(local, R.id.btn_pay_now);
        assertEquals("Please Enter Currect Mobile Number", ((EditText) local.findViewById(R.id.et_pass_mo)).getError().toString());

        tapCar(search(oneWayForm(tab(home, R.id.tview_one_way), "Mumbai", 3)), "Swift Dzire");
        Activity oneWay = booking(Car_Book_Detail.class);
        // Ten digits starting with 5 are refused too, with the one-way form's own wording.
        fill(oneWay, "5876543210", PICKUP);
        click(oneWay, R.id.btn_pay_now);
        assertEquals("Please Enter Currect Mobile No.", ((EditText) oneWay.findViewById(R.id.et_pass_mo)).getError().toString());

        tapCar(search(outStationForm(home, 3, 5)), "Swift Dzire");
        Activity multiDay = booking(Car_Book_Detail.class);
        fill(multiDay, "9876543210", "Kothrud");
        click(multiDay, R.id.btn_pay_now);
        toast("Pickup location text length should be between 12 and 30 alphabet");

        row(search(oneWayForm(tab(home, R.id.tview_one_way), "Mumbai", 1)).findViewById(R.id.rview1), 0).performClick();
        Activity offer = booking(Book_Offer.class);
        time(offer.findViewById(android.R.id.content), R.id.btn_select_time, "10:00");
        // Source position 0 is the unchosen entry, so the offer form refuses it.
        fill(offer, "9876543210", PICKUP, 0);
        click(offer, R.id.btn_pay_now);
        toast("Please tell how do you know");
        assertEquals(before, backend.bookings.size());
    }

    @Test
    public void shareTaxiRefusesAShortMobileAndTheLedgerFilterASearchWithNoType() {
        A_Homepage home = home(true);
        ShareTaxiActivity taxi = shareTaxiPuneToMumbai(home);
        ((EditText) taxi.findViewById(R.id.tiet_client_name)).setText("Ravi Kumar");
        ((EditText) taxi.findViewById(R.id.tiet_client_mobile)).setText("98765432");
        click(taxi, R.id.tv_paynow);
        assertEquals("Please enter valid client Mobile No", ((EditText) taxi.findViewById(R.id.tiet_client_mobile)).getError().toString());

        View card = tab(home, R.id.tview_local).findViewById(R.id.reward_layout);
        await(card::hasOnClickListeners);
        card.performClick();
        All_Transaction_Activity ledger = open(All_Transaction_Activity.class);
        Dialog chooser = filter(ledger, 0);
        toast("Please Select Search Type");
        // After the refusal the chooser stays open.
        assertTrue(chooser.isShowing());
    }

    private static String day(int daysFromToday, String pattern) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, daysFromToday);
        // Uses the same Calendar arithmetic as date, so an expected value matches what the form
        // was given when both run on the same day. SimpleDateFormat uses the default locale.
        return new SimpleDateFormat(pattern).format(c.getTime());
    }
}
