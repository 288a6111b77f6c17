/*
 * Static checks on text input. Each returns false for null or empty input before any pattern runs.
 */
package com.ralvevex.app2449.util.validation;

import android.text.TextUtils;
import android.util.Patterns;

import java.util.regex.Pattern;

public class ValidationUtils {

    /**
     * Exactly four digits: "0421" matches, while "421" and "04210" do not.
     */
    private static Pattern VERIFICATION_CODE = Pattern.compile("^\\d{4}$");
    /**
     * Six or more characters that are not line terminators: "abcdef" matches, "abcde" fails, and
     * any newline fails.
     */
    private static Pattern PASSWORD = Pattern.compile("^.{6,}$");

    public static boolean isValidEmail(CharSequence email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isValidCellPhone(CharSequence number) {
        return !TextUtils.isEmpty(number) && Patterns.PHONE.matcher(number).matches();
    }

    public static boolean isValidVerificationCode(CharSequence verificationCode) {
        return !TextUtils.isEmpty(verificationCode) && VERIFICATION_CODE.matcher(verificationCode).matches();
    }

    public static boolean isValidPassword(CharSequence password) {
        return !TextUtils.isEmpty(password) && PASSWORD.matcher(password).matches();
    }
}
