// Stand-in for the PayUmoney billing SDK (not served here); it answers unpaid: startPayUMoneyFlow never takes a payment and always reports a failed transaction.
package com.payumoney.sdkui.ui.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.payumoney.core.PayUmoneySdkInitializer;
import com.payumoney.core.entity.TransactionResponse;

import org.json.JSONObject;

import java.lang.reflect.Method;

public class PayUmoneyFlowManager {
    public static final int REQUEST_CODE_PAYMENT = 10000;
    public static final String INTENT_EXTRA_TRANSACTION_RESPONSE = "INTENT_EXTRA_TRANSACTION_RESPONSE";

    /**
     * Unlike the PayUmoney SDK, which opens its own payment screen, this stub ignores style and
     * overrideResultScreen and posts a failed transaction straight to the activity's
     * onActivityResult.
     */
    public static void startPayUMoneyFlow(PayUmoneySdkInitializer.PaymentParam paymentParam, final Activity activity, int style, boolean overrideResultScreen) {
        String txnid = paymentParam.getParams().get("txnid");
        String payuResponse = "{\"status\":\"failure\",\"result\":{\"status\":\"failure\",\"txnid\":"
                + JSONObject.quote(txnid) + "}}";
        TransactionResponse response = new TransactionResponse(TransactionResponse.TransactionStatus.FAILED, payuResponse);
        final Intent data = new Intent();
        data.putExtra(INTENT_EXTRA_TRANSACTION_RESPONSE, response);
        data.putExtra("result", new ResultModel(response));
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                onActivityResult.setAccessible(true);
                onActivityResult.invoke(activity, REQUEST_CODE_PAYMENT, Activity.RESULT_OK, data);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        });
    }
}
