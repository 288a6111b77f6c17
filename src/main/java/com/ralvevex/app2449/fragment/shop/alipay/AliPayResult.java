/*
 * Reads the resultStatus, result and memo entries from the Alipay SDK's result map into three
 * fields. isSuccess compares the status with the success code, and error maps the status to a
 * localized message for the view.
 */
package com.ralvevex.app2449.fragment.shop.alipay;

import android.content.Context;
import android.text.TextUtils;

import com.ralvevex.app2449.R;

import java.util.Map;

public class AliPayResult {

    private String mResultStatus;
    private String mResult;
    private String mMemo;

    private static final String PAYMENT_SUCCESS_STATUS = "9000";
    private static final String PAYMENT_RESULT_8000 = "8000";
    private static final String PAYMENT_RESULT_4000 = "4000";
    private static final String PAYMENT_RESULT_6001 = "6001";
    private static final String PAYMENT_RESULT_6002 = "6002";
    private static final String PAYMENT_RESULT_6004 = "6004";
    private static final String RESULT_STATUS = "resultStatus";
    private static final String RESULT = "result";
    private static final String MEMO = "memo";

    /**
     * A null map leaves all three fields null, so isSuccess returns false and error returns the
     * generic message; keys other than the three names are ignored, and a missing key leaves its
     * field null.
     */
    public AliPayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }

        String resultInfo;
        for (String key : rawResult.keySet()) {
            resultInfo = rawResult.get(key);
            if (TextUtils.equals(key, RESULT_STATUS)) {
                mResultStatus = resultInfo;
            } else if (TextUtils.equals(key, RESULT)) {
                mResult = resultInfo;
            } else if (TextUtils.equals(key, MEMO)) {
                mMemo = resultInfo;
            }
        }
    }

    public boolean isSuccess() {
        // TextUtils.equals accepts null, so a missing status gives false instead of throwing.
        return TextUtils.equals(mResultStatus, PAYMENT_SUCCESS_STATUS);
    }

    public String error(Context context) {
        // The generic message is the fallback, both for a null or empty status and for any code
        // the switch does not list.
        String error = context.getString(R.string.ALI_PAY_OTHER_ERROR_MSG);
        if (TextUtils.isEmpty(mResultStatus)) {
            return error;
        }
        // Example: "6001" yields ALI_PAY_CANCELED_BY_USER_MSG; "8000" and "6004" both yield
        // ALI_PAY_UNKNOWN_PAYMENT_RESULT; "1234" falls to default and yields
        // ALI_PAY_OTHER_ERROR_MSG.
        switch (mResultStatus) {
            case PAYMENT_SUCCESS_STATUS:
                return context.getString(R.string.ALI_PAY_SUCCESS_MSG);
            case PAYMENT_RESULT_8000:
                return context.getString(R.string.ALI_PAY_UNKNOWN_PAYMENT_RESULT);
            case PAYMENT_RESULT_4000:
                return context.getString(R.string.ALI_PAY_FAIL_ORDER_MSG);
            case PAYMENT_RESULT_6001:
                return context.getString(R.string.ALI_PAY_CANCELED_BY_USER_MSG);
            case PAYMENT_RESULT_6002:
                return context.getString(R.string.ALI_PAY_ERROR_NETWORK_MSG);
            case PAYMENT_RESULT_6004:
                return context.getString(R.string.ALI_PAY_UNKNOWN_PAYMENT_RESULT);
            default:
                return error;
        }
    }

    @Override
    public String toString() {
        // Prints all three raw fields, and any field never set appears as the text "null".
        return AliPayResult.class.getSimpleName()
                + ", mResultStatus<" + mResultStatus + ">"
                + ", mResult<" + mResult + ">"
                + ", mMemo<" + mMemo + ">";
    }
}
