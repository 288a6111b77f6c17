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
        mServer = PlatformServer.startWith(Collections.singletonMap("GET/api/Client/AppProfile.json",
                s -> s.replace("\"+972 50 555 0100\"", "\"\"")));
        mScreen.launchMenu(mServer);
        mScreen.openSignIn();
        mScreen.signIn();
        mScreen.chooseDrawerItem("News");
        mScreen.click(R.id.newPostButton);
        mScreen.type(R.id.commentText, "Hello");
        mScreen.click(R.id.sendImage);
        assertTrue(mApp.runUntil(() -> dialog() != null && dialog().getView() != null, 5000));
        View view = dialog().getView();
        ((TextView) view.findViewById(R.id.user_name_et)).setText("Tess");
        ((TextView) view.findViewById(R.id.user_second_name_et)).setText("Levi");
        ((TextView) view.findViewById(R.id.user_phone_et)).setText("not a phone");
        view.findViewById(R.id.updateUserDataBtn).performClick();
        assertEquals(mApp.activity().getString(R.string.WRONG_PHONE_NUMBER_VALIDATION),
                String.valueOf(((TextInputLayout) view.findViewById(R.id.userPhoneInputLayout)).getError()));
        assertNull(AccountScreen.request(mServer, "PUT /api/Client/AppProfile"));

        ((TextView) view.findViewById(R.id.user_phone_et)).setText("+972501234567");
        view.findViewById(R.id.updateUserDataBtn).performClick();
        ViewFlipper pages = view.findViewById(R.id.user_data_fields_view_flipper);
        assertTrue(mApp.runUntil(() -> pages.getCurrentView().findViewById(R.id.done_btn) != null, 10000));
        String body = AccountScreen.request(mServer, "PUT /api/Client/AppProfile").body;
        assertTrue(body, body.contains("\"phoneNumber\":\"+972501234567\"") && body.contains("\"firstName\":\"Tess\"")
                && body.contains("\"lastName\":\"Levi\""));
        assertNull(AccountScreen.request(mServer, "POST /api/v2/Feed/App"));
    }

    private DialogFragment dialog() {
        return (DialogFragment) mScreen.menu().getSupportFragmentManager().findFragmentByTag(BaseUserDataInputDialog.getTAG());
    }
}
