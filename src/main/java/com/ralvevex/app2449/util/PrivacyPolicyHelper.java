/*
 * Fills a TextView with a sign-up consent sentence whose phrases are clickable links. The privacy
 * policy and terms of service phrases open a terms dialog in policy or terms mode. When business
 * terms are supplied, the trailing business title opens them in a PDF view through the navigation
 * controller, and all link ranges are fixed character offsets into the sentence.
 */
package com.ralvevex.app2449.util;

import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.v4.app.FragmentManager;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.NavigationController;
import com.ralvevex.app2449.fragment.TermsAndConditionsFragment;

public class PrivacyPolicyHelper {

    public static void setPrivacySpannable(TextView textView, FragmentManager fragmentManager,
                                           @ColorInt int linkColor, String businessTermsOfUse, String businessTermsTitle,
                                           NavigationController navigationController) {
        String text;
        int endTermsOfUse = 0;
        int startPrivacyPolicy;
        int endPrivacyPolicy;

        // The offsets set in each branch match these exact sentences, so any change to the wording
        // means recomputing them.
        if (Utils.isEmpty(businessTermsOfUse)) {
            text = "By clicking ’’Sign up’’ I agree to Reply’s Terms of Service and Privacy Policy";
            startPrivacyPolicy = 63;
            endPrivacyPolicy = 78;
        } else {
            // In this variant the business title comes last, so its link runs from offset 80 to
            // the end of the text.
            text = "By clicking ’’Sign up’’ I agree to Reply’s Terms of Service, Privacy Policy and " + businessTermsTitle;
            endTermsOfUse = text.length();
            startPrivacyPolicy = 61;
            endPrivacyPolicy = 76;
        }
        LinkSpannableBuilder spannableBuilder = new LinkSpannableBuilder(text, linkColor);

        spannableBuilder.addLink(startPrivacyPolicy, endPrivacyPolicy, new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showTermsAndConditions(fragmentManager, true);
            }
        });

        // Offsets 43 to 59 cover "Terms of Service", which sits at the same position in both
        // sentences.
        spannableBuilder.addLink(43, 59, new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showTermsAndConditions(fragmentManager, false);
            }
        });
        // Checks the same condition as above, so endTermsOfUse is used only after it has been set
        // to the text length.
        if (!Utils.isEmpty(businessTermsOfUse)) {
            spannableBuilder.addLink(80,
                    endTermsOfUse,
                    linkColor,
                    new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // The title is read from the clicked view's resources, since the view
                            // is the only source of a context here.
                            String title = widget.getResources().getString(R.string.BUSINESS_TERMS_OF_USE);
                            showBusinessTermsOfUse(businessTermsOfUse, title, navigationController);
                        }
                    });
        }

        // LinkMovementMethod is needed for the spans to receive clicks, and the transparent
        // highlight removes the tint shown on a pressed link.
        textView.setText(spannableBuilder.build());
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
    }

    private static void showBusinessTermsOfUse(String termsOfUse, String termsOfUseTitle,
                                               NavigationController navigationController) {
        // Without a navigation controller, a tap on the business terms link does nothing.
        if (navigationController != null) {
            navigationController.goPdfView(termsOfUse, termsOfUseTitle);
        }
    }

    /**
     * isPrivacyPolicy tells the fragment which document to show, and the dialog is added under the
     * fragment's TAG.
     */
    private static void showTermsAndConditions(FragmentManager fragmentManager, boolean isPrivacyPolicy) {
        TermsAndConditionsFragment dialog = TermsAndConditionsFragment.newInstance(isPrivacyPolicy);
        dialog.show(fragmentManager, TermsAndConditionsFragment.TAG);
    }
}
