/*
 * Shows a phone number and, on a tap, passes the number's text rather than the model to the
 * listener. bind stores the model that the click handler reads, so bind must run first or the
 * handler throws on a null model.
 */
package com.ralvevex.app2449.recycler.holder.about;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.model.about.PhoneNumber;
import com.ralvevex.app2449.recycler.adapter.about.PhoneNumberAdapter;

public class PhoneNumberViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.phone_text)
    TextView mPhoneText;

    private final PhoneNumberAdapter.OnPhoneClickedListener mOnPhoneClickedListener;
    private PhoneNumber mPhoneNumber;

    public PhoneNumberViewHolder(View itemView, PhoneNumberAdapter.OnPhoneClickedListener onPhoneClickedListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mOnPhoneClickedListener = onPhoneClickedListener;
    }

    public void bind(PhoneNumber phoneNumber) {
        mPhoneNumber = phoneNumber;
        mPhoneText.setText(phoneNumber.phoneNumber());
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.phone)
    void onPhoneClicked() {
        // Reads phoneNumber() at tap time, so the listener gets the same text the row displays.
        mOnPhoneClickedListener.onPhoneClicked(mPhoneNumber.phoneNumber());
    }
}
