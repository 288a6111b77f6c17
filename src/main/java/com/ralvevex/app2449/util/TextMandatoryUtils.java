/*
 * Marks form fields as required by adding a red asterisk to each field's hint or text. The
 * asterisk is written as HTML font markup and the result is rendered through Html.fromHtml.
 */
package com.ralvevex.app2449.util;

import android.support.design.widget.TextInputLayout;
import android.text.Html;
import android.widget.EditText;
import android.widget.TextView;

public class TextMandatoryUtils {

    public static void showInputsLayoutAsMandatory(TextInputLayout... inputs) {
        for (TextInputLayout input : inputs) {
            // getHint() must be non-null. The hint is parsed as HTML too, so marking the same
            // field twice adds two stars.
            String hint = input.getHint().toString();
            String redStar = " <font color=\"#ff0000\">* </font>";

            input.setHint(Html.fromHtml(hint + redStar));
        }
    }

    public static void showEditTextsAsMandatory(EditText... inputs) {
        for (EditText input : inputs) {
            String hint = input.getHint().toString();
            String redStar = " <font color=\"#ff0000\">* </font>";

            input.setHint(Html.fromHtml(hint + redStar));
        }
    }

    public static void showTextViewsAsMandatory(TextView... inputs) {
        for (TextView input : inputs) {
            // The text is flattened to a plain string first, so any spans already on it are lost.
            String text = input.getText().toString();
            String redStar = " <font color=\"#ff0000\">* </font>";
            input.setText(Html.fromHtml(text + redStar));
        }
    }

}
