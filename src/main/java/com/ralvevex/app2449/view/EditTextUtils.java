package com.ralvevex.app2449.view;

import android.widget.EditText;

/**
 * Helpers for reading EditText input.
 */
public class EditTextUtils {

    /**
     * Returns the field's text without leading and trailing whitespace.
     */
    public static String trimEditText(EditText editText) {
        // Whitespace-only input comes back as an empty string.
        return editText.getText().toString().trim();
    }
}
