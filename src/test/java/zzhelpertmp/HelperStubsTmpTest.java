package zzhelpertmp;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.dornenix.rahultravels.Activity.MainActivity;
import com.dornenix.rahultravels.Activity.TextLengthValidator;
import com.dornenix.rahultravels.Fragment.Login_Fragment;
import com.dornenix.rahultravels.Sqlite_Database.DBAdapter;
import com.dornenix.rahultravels.paymentGetway.PaymentGetway;
import com.mukesh.OtpView;
import com.payumoney.core.PayUmoneySdkInitializer;
import com.payumoney.core.entity.TransactionResponse;
import com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager;
import com.whiteelephant.monthpicker.MonthPickerDialog;

import in.galaxyofandroid.spinerdialog.SpinnerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HelperStubsTmpTest {
    static int[] got = new int[3];
    static Intent gotData;

    public static class ResultActivity extends AppCompatActivity {
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            got[0] = requestCode; got[1] = resultCode; gotData = data;
        }
    }

    static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) { ListView l = findList(((ViewGroup) v).getChildAt(i)); if (l != null) return l; }
        return null;
    }
    static EditText findEdit(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) { EditText l = findEdit(((ViewGroup) v).getChildAt(i)); if (l != null) return l; }
        return null;
    }

    @Test
    public void mainActivity() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(a.getSupportFragmentManager().getFragments().get(0) instanceof Login_Fragment);
        assertEquals("Login", a.getSupportActionBar().getTitle());
    }

    @Test
    public void stubs() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ArrayList<String> items = new ArrayList<>();
        items.add(new String("Pune")); items.add(new String("Mumbai")); items.add(new String("Mumbai"));
        final Object[] picked = new Object[2];
        SpinnerDialog sd = new SpinnerDialog(a, items, "t", 0, "Close");
        sd.bindOnSpinerListener((item, position) -> { picked[0] = item; picked[1] = position; });
        sd.showSpinerDialog();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        View root = d.getWindow().getDecorView();
        findEdit(root).setText("mum");
        ListView lv = findList(root);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, lv.getAdapter().getCount());
        shadowOf(lv).performItemClick(1);
        assertSame(items.get(2), picked[0]);
        assertEquals(2, picked[1]);
        assertFalse(d.isShowing());

        final int[] md = new int[2];
        new MonthPickerDialog.Builder(a, (m, y) -> { md[0] = m; md[1] = y; }, 2024, 5).setActivatedMonth(0).setMinYear(1990).setMaxYear(2070).setTitle("x").build().show();
        AlertDialog m = ShadowAlertDialog.getLatestAlertDialog();
        m.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(0, md[0]); assertEquals(2024, md[1]);

        OtpView ov = new OtpView(a, null);
        ov.setText("123456");
        assertEquals("1234", ov.getOTP());
        ov.setOTP("");
        assertEquals("", ov.getOTP());

        android.widget.EditText e = new android.widget.EditText(a);
        TextLengthValidator v = new TextLengthValidator(e, 12, 30);
        e.addTextChangedListener(v);
        e.setText("short");
        assertFalse(v.isEditTextValidated(e));
        assertNotNull(e.getError());
        e.setText("a long enough address");
        assertTrue(v.isEditTextValidated(e));

        DBAdapter db = new DBAdapter(a);
        db.openDB();
        Cursor c = db.getAllPlayers();
        assertEquals(5, c.getColumnCount());
        assertEquals(0, c.getCount());
        db.Delete(3);
        db.close();

        PaymentGetway pg = new PaymentGetway("E1", "100.0", "T1", "n", "e@x");
        pg.setHash();
        assertEquals(128, pg.getHash().length());
    }

    @Test
    public void payu() {
        ResultActivity a = Robolectric.buildActivity(ResultActivity.class).setup().get();
        PayUmoneySdkInitializer.PaymentParam p = new PayUmoneySdkInitializer.PaymentParam.Builder().setTxnId("T9").setAmount("1").build();
        p.setMerchantHash("h");
        PayUmoneyFlowManager.startPayUMoneyFlow(p, a, 0, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PayUmoneyFlowManager.REQUEST_CODE_PAYMENT, got[0]);
        assertEquals(-1, got[1]);
        TransactionResponse r = gotData.getParcelableExtra(PayUmoneyFlowManager.INTENT_EXTRA_TRANSACTION_RESPONSE);
        assertEquals(TransactionResponse.TransactionStatus.FAILED, r.getTransactionStatus());
        assertTrue(r.getPayuResponse().contains("T9"));
    }
}
