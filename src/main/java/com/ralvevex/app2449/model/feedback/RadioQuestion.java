package com.ralvevex.app2449.model.feedback;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A question answered by choosing one of its radio buttons.
 */
public class RadioQuestion extends BaseQuestion {

    @SerializedName("radioQuestionId")
    private int mRadioQuestionId;
    @SerializedName("radioButtons")
    private List<RadioButtonModel> mRadioButtons;

    public int getRadioQuestionId() {
        return mRadioQuestionId;
    }

    /**
     * Never null: a missing list reads as empty.
     */
    public List<RadioButtonModel> getRadioButtons() {
        // A new empty list on each call and not stored, so items added to it are lost.
        return mRadioButtons == null ? new ArrayList<>() : mRadioButtons;
    }
}
