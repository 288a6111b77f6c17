/*
 * Maps error code strings sent by the server to Android string resource ids for display. The
 * lookup is one exact, case-sensitive switch. Five of the codes are also exposed as public
 * constants so other code can compare against them by name.
 */
package com.ralvevex.app2449.component.network;

import com.ralvevex.app2449.R;

public class ServerErrorConverter {
	/**
	 * Each constant's value equals its own name and is also used as a case label below, so
	 * comparing a code against a constant and converting that code always agree.
	 */
	public static final String ERROR_TIME_FOR_BOOKING_IS_NOT_FREE = "ERROR_TIME_FOR_BOOKING_IS_NOT_FREE";
	public static final String ERROR_TRIAL_PERIOD_IS_EXPIRED = "ERROR_TRIAL_PERIOD_IS_EXPIRED";
	public static final String ERROR_MONTHLY_FEE_IS_EXPIRED = "ERROR_MONTHLY_FEE_IS_EXPIRED";
	public static final String ERROR_APPLICATION_IS_STOPPED = "ERROR_APPLICATION_IS_STOPPED";
	public static final String ERROR_COUPON_HAS_BEEN_USED = "ERROR_COUPON_HAS_BEEN_USED";

	/**
	 * Returns the resource id for a known code and null for anything else, so callers need their
	 * own fallback text. The argument must not be null, because switching on a null String throws
	 * NullPointerException. Example: "ERROR_COUPON_IS_EXPIRED" gives
	 * R.string.ERROR_COUPON_IS_EXPIRED, while "error_coupon_is_expired" or an unlisted code gives
	 * null.
	 */
	public static Integer getResourceIdByErrorMessage(String errorMessage) {
		switch (errorMessage) {
			// This server code has no ERROR_ prefix while its resource does, so resource names
			// cannot be derived by simply prefixing the code.
			case "AN_INTERNAL_SERVER_ERROR":
				return R.string.ERROR_AN_INTERNAL_SERVER_ERROR;
			case "ERROR_USERNAME_OR_PASSWORD_IS_INVALID":
				return R.string.ERROR_USERNAME_OR_PASSWORD_IS_INVALID;
			case "ERROR_CONFIRMATION_CODE_IS_INVALID":
				return R.string.ERROR_CONFIRMATION_CODE_IS_INVALID;
			case "ERROR_CATEGORY_ID_IS_INCORRECT":
				return R.string.ERROR_CATEGORY_ID_IS_INCORRECT;
			case "ERROR_SERVICE_ID_IS_INCORRECT":
				return R.string.ERROR_SERVICE_ID_IS_INCORRECT;
			case "ERROR_STAFF_ID_IS_INCORRECT":
				return R.string.ERROR_STAFF_ID_IS_INCORRECT;
			case "ERROR_CATEGORY_PRODUCT_ID_IS_INCORRECT":
				return R.string.ERROR_CATEGORY_PRODUCT_ID_IS_INCORRECT;
			case "ERROR_PRODUCT_ID_IS_INCORRECT":
				return R.string.ERROR_PRODUCT_ID_IS_INCORRECT;
			case "ERROR_PARENT_PRODUCT_ID_IS_INCORRECT":
				return R.string.ERROR_PARENT_PRODUCT_ID_IS_INCORRECT;
			case "ERROR_ACCOUNT_ALREADY_EXISTS":
				return R.string.ERROR_ACCOUNT_ALREADY_EXISTS;
			case "ERROR_APP_ID_IS_INVALID":
				return R.string.ERROR_APP_ID_IS_INVALID;
			case "ERROR_ACCOUNT_WITH_SAME_EMAIL_ALREADY_EXISTS":
				return R.string.ERROR_ACCOUNT_WITH_SAME_EMAIL_ALREADY_EXISTS;
			case "ERROR_ACCOUNT_WITH_SAME_PHONENUMBER_ALREADY_EXISTS":
				return R.string.ERROR_ACCOUNT_WITH_SAME_PHONENUMBER_ALREADY_EXISTS;
			case "ERROR_SUB_PRODUCT_ID_IS_INCORRECT":
				return R.string.ERROR_SUB_PRODUCT_ID_IS_INCORRECT;
			case "ERROR_DAY_OF_WEEK_IS_INCORRECT":
				return R.string.ERROR_DAY_OF_WEEK_IS_INCORRECT;
			case "ERROR_TIME_FOR_BOOKING_HAS_INTERSECTION_WITH_LUNCH_TIME":
				return R.string.ERROR_TIME_FOR_BOOKING_HAS_INTERSECTION_WITH_LUNCH_TIME;
			case "ERROR_TIME_FOR_BOOKING_IS_EXPIRED":
				return R.string.ERROR_TIME_FOR_BOOKING_IS_EXPIRED;
			case "ERROR_CLIENT_ID_IS_INCORRECT":
				return R.string.ERROR_CLIENT_ID_IS_INCORRECT;
			case "ERROR_BOOKING_ID_IS_INCORRECT":
				return R.string.ERROR_BOOKING_ID_IS_INCORRECT;
			case "ERROR_APP_ID_IS_INCORRECT":
				return R.string.ERROR_APP_ID_IS_INCORRECT;
			case "ERROR_FEED_ID_IS_INCORRECT":
				return R.string.ERROR_FEED_ID_IS_INCORRECT;
			case "ERROR_PURCHASE_ID_IS_INCORRECT":
				return R.string.ERROR_PURCHASE_ID_IS_INCORRECT;
			case "ERROR_CURRENCY_ID_IS_INCORRECT":
				return R.string.ERROR_CURRENCY_ID_IS_INCORRECT;
			case "ERROR_PASSWORD_IS_INVALID":
				return R.string.ERROR_PASSWORD_IS_INVALID;
			case "ERROR_PHONE_NUMBER_FOR_PURCHASE_IS_REQUIRED":
				return R.string.ERROR_PHONE_NUMBER_FOR_PURCHASE_IS_REQUIRED;
			case "ERROR_PHONE_NUMBER_FOR_BOOKING_IS_REQUIRED":
				return R.string.ERROR_PHONE_NUMBER_FOR_BOOKING_IS_REQUIRED;
			case "ERROR_TIME_FOR_BOOKING_IS_NOT_AVAILABLE":
				return R.string.ERROR_TIME_FOR_BOOKING_IS_NOT_AVAILABLE;
			case "ERROR_COUPON_CODE_IS_INVALID":
				return R.string.ERROR_COUPON_CODE_IS_INVALID;
			case "ERROR_PRODUCT_QUANTITY_IS_INCORRECT":
				return R.string.ERROR_PRODUCT_QUANTITY_IS_INCORRECT;
			case "ERROR_USER_IS_BLOCKED":
				return R.string.ERROR_USER_IS_BLOCKED;
			case "ERROR_COUPON_IS_EXPIRED":
				return R.string.ERROR_COUPON_IS_EXPIRED;
			// These labels use the constants above, which is allowed because they are compile-time
			// constant strings. They must not duplicate any literal label above, or the switch
			// will not compile.
			case ERROR_TIME_FOR_BOOKING_IS_NOT_FREE:
				return R.string.ERROR_TIME_FOR_BOOKING_IS_NOT_FREE;
			case ERROR_TRIAL_PERIOD_IS_EXPIRED:
				return R.string.ERROR_TRIAL_PERIOD_IS_EXPIRED;
			case ERROR_MONTHLY_FEE_IS_EXPIRED:
				return R.string.ERROR_MONTHLY_FEE_IS_EXPIRED;
			case ERROR_APPLICATION_IS_STOPPED:
				return R.string.ERROR_APPLICATION_IS_STOPPED;
			case ERROR_COUPON_HAS_BEEN_USED:
				return R.string.ERROR_COUPON_HAS_BEEN_USED;
			// Unknown codes, including an empty string, fall through to null rather than to a
			// generic message.
			default:
				return null;
		}
	}
}
