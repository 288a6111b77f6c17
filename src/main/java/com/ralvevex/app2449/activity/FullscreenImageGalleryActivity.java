/*
 * Full-screen pager over a list of GeekFile items. Both show overloads build the same intent
 * through createIntent, carrying a serializable copy of the list and the start index. onCreate
 * reads these back into a FullScreenImageGalleryAdapter. finish writes the current page back as
 * the result, so a fragment that started the screen for a result learns which page was shown last.
 */
package com.ralvevex.app2449.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.base.BaseActivity;
import com.ralvevex.app2449.adapter.FullScreenImageGalleryAdapter;
import com.ralvevex.app2449.model.file.GeekFile;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Pages through files (images, videos, YouTube links) over the whole screen, starting at the
 * given position; the page last shown goes back to the caller under POSITION_EXTRA.
 */
public class FullscreenImageGalleryActivity extends BaseActivity {

    private static final String FILES_EXTRA = "FILES_EXTRA";
    private static final String POSITION_EXTRA = "POSITION_EXTRA";

    private ViewPager mViewPager;

    /**
     * The activity form starts without a request code, so no result comes back.
     */
    public static void show(Activity activity, ImageView sharedImage, List<GeekFile> files, int position) {
        activity.startActivity(createIntent(activity, files, position),
                FullscreenImageActivity.scaleUpOptions(sharedImage));
    }

    /**
     * Starts for a result under the caller's requestCode, using the fragment's context.
     */
    public static void show(Fragment fragment, int requestCode, ImageView sharedImage, List<GeekFile> files, int position) {
        fragment.startActivityForResult(createIntent(fragment.getContext(), files, position), requestCode,
                FullscreenImageActivity.scaleUpOptions(sharedImage));
    }

    private static Intent createIntent(Context context, List<GeekFile> files, int position) {
        Intent intent = new Intent(context, FullscreenImageGalleryActivity.class);
        // Copied into an ArrayList because putExtra needs a Serializable, which the List interface
        // is not.
        intent.putExtra(FILES_EXTRA, new ArrayList<>(files));
        intent.putExtra(POSITION_EXTRA, position);
        return intent;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_image_gallery);
        // The unchecked cast holds because the extra is the ArrayList that createIntent put in.
        List<GeekFile> files = (List<GeekFile>) getIntent().getSerializableExtra(FILES_EXTRA);
        // A missing extra opens the first page.
        int position = getIntent().getIntExtra(POSITION_EXTRA, 0);
        Timber.d("onCreate, files " + files.size() + ", position " + position);

        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mViewPager.setAdapter(new FullScreenImageGalleryAdapter(getSupportFragmentManager(), files));
        mViewPager.setCurrentItem(position);
    }

    @Override
    public void finish() {
        // Setting the result inside finish covers every way of closing, back included. It must
        // come before super.finish, or the result would not reach the caller.
        setResult(RESULT_OK, new Intent().putExtra(POSITION_EXTRA, mViewPager.getCurrentItem()));
        super.finish();
    }
}
