/*
 * Tests the dialog that asks a signed-in user for a name and phone when posting to the feed.
 * postWithoutPhone starts a PlatformServer whose profile answer has a blank phone and whose app
 * config may be edited. It then signs in, opens News, tries to send a post and returns the view of
 * the dialog that appears. The tests fill its fields and press update, wait for the flipper page
 * with the done button, and check the PUT profile body the server recorded. One test uses the
 * default look and adds a phone validation case; the other uses the Substance look.
 */
package com.ralvevex.app2449.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ralvevex.app2449.AppRunner;
import com.ralvevex.app2449.R;
import com.ralvevex.app2449.fragment.account.usernamephonesetter.BaseUserDataInputDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.UnaryOperator;

/** The user name and phone dialog, asked of a signed-in user with no phone who posts to the feed. */
@RunWith(RobolectricTestRunner.class)
public class UserNamePhoneTest {

    private PlatformServer mServer;
    private final AppRunner mApp = new AppRunner();
    private final AccountScreen mScreen = new AccountScreen(mApp);

    @After
    public void tearDown() throws Exception {
        mScreen.release();
        mServer.stop();
    }

    /** A bad phone is refused before any call; good values are saved and the dialog shows it is done. */
    @Test
    public void badPhoneIsRefusedAndNamePhoneAreSaved() throws Exception {
        // The default look with an unchanged config; its sign-in button id is login_btn.
        View view = postWithoutPhone(Collections.emptyMap(), R.id.login_btn);
        ((TextView) view.findViewById(R.id.user_name_et)).setText("Tess");
        ((TextView) view.findViewById(R.id.user_second_name_et)).setText("Levi");
        ((TextView) view.findViewById(R.id.user_phone_et)).setText("not a phone");
        view.findViewById(R.id.updateUserDataBtn).performClick();
        // Text that is not a phone number sets an error on the phone layout.
        assertEquals(mApp.activity().getString(R.string.WRONG_PHONE_NUMBER_VALIDATION),
                String.valueOf(((TextInputLayout) view.findViewById(R.id.userPhoneInputLayout)).getError()));
        // Validation fails before any network call, so no profile update is recorded.
        assertNull(AccountScreen.request(mServer, "PUT /api/Client/AppProfile"));

        ((TextView) view.findViewById(R.id.user_phone_et)).setText("+972501234567");
        view.findViewById(R.id.updateUserDataBtn).performClick();
        ViewFlipper pages = view.findViewById(R.id.user_data_fields_view_flipper);
        // Saving flips the dialog to the page that holds the done button, so finding that button
        // marks success.
        assertTrue(mApp.runUntil(() -> pages.getCurrentView().findViewById(R.id.done_btn) != null, 10000));
        String body = AccountScreen.request(mServer, "PUT /api/Client/AppProfile").body;
        // The body is JSON; passing it as the message prints it when a field is missing.
        assertTrue(body, body.contains("\"phoneNumber\":\"+972501234567\"") && body.contains("\"firstName\":\"Tess\"")
                && body.contains("\"lastName\":\"Levi\""));
        // The post that raised the dialog is not sent, so no feed post is recorded.
        assertNull(AccountScreen.request(mServer, "POST /api/v2/Feed/App"));
    }

    /** Substance's dialog (its main look) paints its buttons and flips to its done page too. */
    @Test
    public void substanceDialogSavesNamePhone() throws Exception {
        // Changing the config's main value from 0 to 1 selects the Substance look, whose sign-in
        // button id is loginBtn.
        View view = postWithoutPhone(Collections.singletonMap("\"main\": 0", "\"main\": 1"), R.id.loginBtn);
        ((TextView) view.findViewById(R.id.user_name_et)).setText("Tess");
        ((TextView) view.findViewById(R.id.user_second_name_et)).setText("Levi");
        ((TextView) view.findViewById(R.id.user_phone_et)).setText("+972501234567");
        view.findViewById(R.id.updateUserDataBtn).performClick();
        ViewFlipper pages = view.findViewById(R.id.user_data_fields_view_flipper);
        assertTrue(mApp.runUntil(() -> pages.getCurrentView().findViewById(R.id.done_btn) != null, 10000));
        assertTrue(AccountScreen.request(mServer, "PUT /api/Client/AppProfile").body.contains("\"phoneNumber\":\"+972501234567\""));
    }

    /**
     * Signs in as the stand-in's user, whose profile has no phone, with the config changed so
     * (text to text), and posts to the Blueberry feed; answers the dialog's view.
     */
    private View postWithoutPhone(Map<String, String> config, int loginButton) throws Exception {
        Map<String, UnaryOperator<String>> changes = new HashMap<>();
        // Blanking the profile's phone is what makes the app ask for it when the user posts.
        changes.put("GET/api/Client/AppProfile.json", s -> s.replace("\"+972 50 555 0100\"", "\"\""));
        // Each pair rewrites text in the app config answer; an empty map leaves that answer
        // unchanged.
        config.forEach((from, to) -> changes.put("GET/api/Application/AppConfigV2/2449.json", s -> s.replace(from, to)));
        mServer = PlatformServer.startWith(changes);
        mScreen.launchMenu(mServer);
        mScreen.openSignIn();
        mScreen.type(R.id.email_edit, AccountScreen.EMAIL);
        mScreen.type(R.id.password_edit, AccountScreen.PASSWORD);
        mScreen.click(loginButton);
        // The account must be loaded before News is opened, so the post is made as a signed-in
        // user.
        assertTrue(mApp.runUntil(() -> mScreen.accounts().isAccountExist(), 10000));
        mScreen.chooseDrawerItem("News");
        mScreen.click(R.id.newPostButton);
        mScreen.type(R.id.commentText, "Hello");
        mScreen.click(R.id.sendImage);
        // Both the fragment and its view are awaited, since the view is created after the fragment
        // is attached.
        assertTrue(mApp.runUntil(() -> dialog() != null && dialog().getView() != null, 5000));
        return dialog().getView();
    }

    private DialogFragment dialog() {
        // The dialog is looked up by tag in the menu activity's fragment manager; the result is
        // null until the dialog is attached.
        return (DialogFragment) mScreen.menu().getSupportFragmentManager().findFragmentByTag(BaseUserDataInputDialog.getTAG());
    }
}
