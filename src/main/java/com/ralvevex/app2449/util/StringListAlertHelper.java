/*
 * Shows a dialog listing the given strings and passes the tapped string to the listener supplied
 * at construction.
 */
package com.ralvevex.app2449.util;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.widget.ArrayAdapter;

import java.util.List;

public class StringListAlertHelper {

    private OnStringItemClickListener mOnStringItemClickListener;

    public StringListAlertHelper(OnStringItemClickListener onStringItemClickListener) {
        mOnStringItemClickListener = onStringItemClickListener;
    }

    public void showAlertDialog(Context context, List<String> stringList) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

        // A new adapter is built per call, so the tapped position maps onto the list passed to
        // this call.
        final ArrayAdapter<String> mStringListAdapter = new ArrayAdapter<>
                (context, android.R.layout.simple_list_item_1);
        mStringListAdapter.addAll(stringList);
        // Item taps on an adapter-backed AlertDialog also close the dialog.
        alertDialog.setAdapter(mStringListAdapter, (dialog, which) -> {
            String clickableString = mStringListAdapter.getItem(which);
            mOnStringItemClickListener.onItemClicked(clickableString);
        });
        alertDialog.show();
    }

    public interface OnStringItemClickListener {
        void onItemClicked(String clickableString);
    }
}
