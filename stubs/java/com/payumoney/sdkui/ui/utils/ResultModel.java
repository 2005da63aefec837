// Stand-in for the PayUmoney billing SDK (not served here); it answers unpaid: the "result" extra, carrying the failed transaction as its error.
package com.payumoney.sdkui.ui.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.payumoney.core.entity.TransactionResponse;

/**
 * Wraps a transaction response as its error; a Parcel carries only that response, and reading one
 * back wraps it again.
 */
public class ResultModel implements Parcelable {

    public static class PaymentError {
        private final TransactionResponse transactionResponse;

        PaymentError(TransactionResponse transactionResponse) {
            this.transactionResponse = transactionResponse;
        }

        public TransactionResponse getTransactionResponse() {
            return transactionResponse;
        }
    }

    private final PaymentError error;

    public ResultModel(TransactionResponse transactionResponse) {
        this.error = new PaymentError(transactionResponse);
    }

    public PaymentError getError() {
        return error;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(error.getTransactionResponse(), flags);
    }

    public static final Creator<ResultModel> CREATOR = new Creator<ResultModel>() {
        @Override
        public ResultModel createFromParcel(Parcel in) {
            return new ResultModel(in.<TransactionResponse>readParcelable(TransactionResponse.class.getClassLoader()));
        }

        @Override
        public ResultModel[] newArray(int size) {
            return new ResultModel[size];
        }
    };
}
