package com.ralvevex.app2449.view.questions;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * A question with its text on top; subclasses add the answer controls and return the answer.
 */
public abstract class BaseQuestionView extends LinearLayout {

    /**
     * One Gson shared by every question view; field() only uses it to turn answer models into JSON
     * trees.
     */
    private static final Gson GSON = new Gson();

    private TextView mQuestionView;

    public BaseQuestionView(Context context) {
        super(context);
        init();
    }

    public BaseQuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        mQuestionView = new TextView(getContext());
        // 8dp in pixels above and below the question text; at density 2.0 that is 16 px.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        mQuestionView.setPadding(0, padding, 0, padding);
        addView(mQuestionView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setQuestion(String question) {
        mQuestionView.setText(question);
    }

    /**
     * The answer to send, or an empty string when none was given.
     */
    public abstract String getAnswer();

    /**
     * Reads a text field of an answer model by the first of the given JSON names it has, else its
     * first text field.
     */
    protected static String field(Object model, String... names) {
        // Going through Gson's tree lets an answer model of any class be read by its JSON names. A
        // null model becomes JsonNull and yields "".
        JsonElement tree = GSON.toJsonTree(model);
        if (!tree.isJsonObject()) {
            // A bare value, such as a string or number, is its own text; an array or null gives
            // "".
            return tree.isJsonPrimitive() ? tree.getAsString() : "";
        }
        JsonObject object = tree.getAsJsonObject();
        // Names are tried in the order given. A number or boolean under a name also matches and
        // comes back as its text.
        for (String name : names) {
            if (object.has(name) && object.get(name).isJsonPrimitive()) {
                return object.get(name).getAsString();
            }
        }
        // Fallback: only string-valued fields count here, and the first one in the tree's order
        // wins.
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            if (entry.getValue().isJsonPrimitive() && entry.getValue().getAsJsonPrimitive().isString()) {
                return entry.getValue().getAsString();
            }
        }
        return "";
    }
}
