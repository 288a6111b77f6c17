/*
 * Shows a list of PhoneNumber items in a RecyclerView, inflating a fixed row layout and passing
 * the click listener to every holder so a tapped row reports its number as a String.
 */
package com.ralvevex.app2449.recycler.adapter.about;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.model.about.PhoneNumber;
import com.ralvevex.app2449.recycler.holder.about.PhoneNumberViewHolder;

import java.util.List;

public class PhoneNumberAdapter extends RecyclerView.Adapter<PhoneNumberViewHolder> {

    /**
     * Stored as given rather than copied; edits made to it by the caller are shown only once the
     * adapter is notified.
     */
    private final List<PhoneNumber> mPhoneNumbers;
    private final OnPhoneClickedListener mOnPhoneClickedListener;

    public PhoneNumberAdapter(List<PhoneNumber> phoneNumbers, OnPhoneClickedListener listener) {
        mPhoneNumbers = phoneNumbers;
        mOnPhoneClickedListener = listener;
    }

    @Override
    public PhoneNumberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Fixed layout resource, unlike the adapters that ask the menu controller's template.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_phone_number, parent, false);
        return new PhoneNumberViewHolder(view, mOnPhoneClickedListener);
    }

    @Override
    public void onBindViewHolder(PhoneNumberViewHolder holder, int position) {
        holder.bind(mPhoneNumbers.get(position));
    }

    @Override
    public int getItemCount() {
        return mPhoneNumbers.size();
    }

    /**
     * Gets the number as plain text, not the PhoneNumber model.
     */
    public interface OnPhoneClickedListener {
        void onPhoneClicked(String phoneNumber);
    }
}
