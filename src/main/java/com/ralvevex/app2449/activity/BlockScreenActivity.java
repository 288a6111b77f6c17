package com.ralvevex.app2449.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.base.BaseActivity;

import timber.log.Timber;

/**
 * Shown instead of the app when the server says the app's subscription has run out or the app is
 * stopped; it offers no way on.
 */
public class BlockScreenActivity extends BaseActivity {

    /**
     * Clears the task, so back from here leaves the app instead of returning to a blocked screen.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BlockScreenActivity.class);
        // CLEAR_TASK acts only together with NEW_TASK. It drops every activity of the task, so
        // back from the block screen leaves the app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.d("onCreate");
        setContentView(R.layout.activity_block_screen);
    }
}
