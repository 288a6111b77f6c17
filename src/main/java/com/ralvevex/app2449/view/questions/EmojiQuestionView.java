/*
 * Shows the question over a centred row of emoji images, one per answer model of any type; each
 * model's image name and value are read through field. setAnswers empties the row and the answer
 * before filling it, so the answer stays empty until an image is tapped. A tap stores that image's
 * value, sets the tapped image to full opacity and sets every other image to the dimmed level.
 */
package com.ralvevex.app2449.view.questions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.component.network.ImageDownloader;

import java.util.List;

/**
 * Question answered by tapping one emoji picture; the chosen one is shown at full strength and
 * its value is the answer.
 */
public class EmojiQuestionView extends BaseQuestionView {

    private static final float UNSELECTED_ALPHA = 0.4f;

    private LinearLayout mEmojiRow;
    private String mAnswer = "";

    public EmojiQuestionView(Context context) {
        super(context);
        init();
    }

    public EmojiQuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mEmojiRow = new LinearLayout(getContext());
        mEmojiRow.setGravity(Gravity.CENTER);
        addView(mEmojiRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAnswers(List<?> variants, ImageDownloader imageDownloader) {
        mEmojiRow.removeAllViews();
        mAnswer = "";
        // 48 dp in pixels; each image is size by size with size/6 margins on both sides, e.g. at
        // density 3 that is 144 px with 24 px margins.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        for (Object variant : variants) {
            ImageView emojiView = new ImageView(getContext());
            emojiView.setAlpha(UNSELECTED_ALPHA);
            imageDownloader.downloadArtyGeekImage(field(variant, "imageName", "image", "icon", "emoji"),
                    R.drawable.image_placeholder, emojiView);
            String value = field(variant, "value", "text", "name", "title", "id");
            // The value is read once here and kept in the listener.
            emojiView.setOnClickListener(v -> select(emojiView, value));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 6, 0, size / 6, 0);
            mEmojiRow.addView(emojiView, lp);
        }
    }

    private void select(ImageView emojiView, String value) {
        mAnswer = value;
        for (int i = 0; i < mEmojiRow.getChildCount(); i++) {
            mEmojiRow.getChildAt(i).setAlpha(mEmojiRow.getChildAt(i) == emojiView ? 1f : UNSELECTED_ALPHA);
        }
    }

    @Override
    public String getAnswer() {
        return mAnswer;
    }
}
