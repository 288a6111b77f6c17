/*
 * Wraps another SpinnerAdapter and puts a prompt row at position 0 in front of its items, which
 * shifts each wrapped index by EXTRA. The closed spinner shows nothingText at position 0. The
 * drop-down shows either a blank view or an optional prompt layout there, and that row can't be
 * chosen. Both paths restyle the row's android.R.id.text1 with one font, color and size. Items,
 * ids, stable ids and observers are forwarded to the wrapped adapter.
 */
package com.ralvevex.app2449.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.util.MeasureUtils;

public class NothingSelectedSpinnerAdapter implements SpinnerAdapter, ListAdapter {

    /**
     * Number of rows placed before the wrapped items: position p maps to wrapped index p - EXTRA.
     */
    protected static final int EXTRA = 1;

    protected static final int FONT_SIZE = 14;
    protected static final int HORIZONTAL_PADDING = 16;

    protected LayoutInflater layoutInflater;
    protected SpinnerAdapter adapter;
    protected Typeface font;

    protected Context context;
    protected int nothingSelectedLayout;
    protected int nothingSelectedDropdownLayout;
    protected String nothingText;

    /**
     * Passes -1 as the drop-down layout, which getDropDownView answers with an empty View.
     */
    public NothingSelectedSpinnerAdapter(SpinnerAdapter adapter, int nothingSelectedLayout, Context context, String nothingText) {
        this(adapter, nothingSelectedLayout, -1, context, nothingText);
    }

    public NothingSelectedSpinnerAdapter(SpinnerAdapter adapter, int nothingSelectedLayout, int nothingSelectedDropdownLayout, Context context, String nothingText) {
        this.adapter = adapter;
        this.context = context;
        this.nothingSelectedLayout = nothingSelectedLayout;
        this.nothingSelectedDropdownLayout = nothingSelectedDropdownLayout;
        this.layoutInflater = LayoutInflater.from(context);
        // The font asset is loaded once, here, and shared by every row.
        this.font = Typeface.createFromAsset(context.getAssets(), "fonts/blueberry/Montserrat-Regular.ttf");
        this.nothingText = nothingText;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        TextView text;
        // The prompt layout must hold a TextView with id android.R.id.text1. Other rows come from
        // the wrapped adapter: position 3 asks for wrapped index 2, with a null convertView.
        if (position == 0) {
            view = getNothingSelectedView(parent);
            text = (TextView) view.findViewById(android.R.id.text1);
            text.setText(nothingText);
        } else {
            view = adapter.getView(position - EXTRA, null, parent);
            text = (TextView) view.findViewById(android.R.id.text1);
        }

        // Only the left padding is reset to 0. Top, right and bottom keep their inflated values.
        view.setPadding(0,
                view.getPaddingTop(),
                view.getPaddingRight(),
                view.getPaddingBottom());

        text.setTypeface(font);
        text.setTextColor(ContextCompat.getColor(context, R.color.text_dark_blue_grey));
        text.setTextSize(FONT_SIZE);

        return view;
    }

    protected View getNothingSelectedView(ViewGroup parent) {
        return layoutInflater.inflate(nothingSelectedLayout, parent, false);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view;
        if (position == 0) {
            // The -1 sentinel from the shorter constructor selects a plain empty View instead of
            // inflating a layout.
            view = nothingSelectedDropdownLayout == -1
                    ? new View(context)
                    : getNothingSelectedDropdownView(parent);
        } else {
            view = adapter.getDropDownView(position - EXTRA, null, parent);

            TextView text = (TextView) view.findViewById(android.R.id.text1);
            text.setTypeface(font);
            text.setTextColor(ContextCompat.getColor(context, R.color.text_dark_blue_grey));
            // Drop-down text gets HORIZONTAL_PADDING dp, converted to pixels, on both sides. Its
            // vertical padding is copied from the row view.
            text.setPadding(MeasureUtils.dp2px(context.getResources(), HORIZONTAL_PADDING),
                    view.getPaddingTop(),
                    MeasureUtils.dp2px(context.getResources(), HORIZONTAL_PADDING),
                    view.getPaddingBottom());
            text.setTextSize(FONT_SIZE);
        }

        return view;
    }

    protected View getNothingSelectedDropdownView(ViewGroup parent) {
        return layoutInflater.inflate(nothingSelectedDropdownLayout, parent, false);
    }

    @Override
    public int getCount() {
        int count = adapter.getCount();
        // An empty wrapped adapter yields 0, so not even the prompt row appears. Otherwise one row
        // is added, so 5 items give 6.
        return count == 0 ? 0 : count + EXTRA;
    }

    @Override
    public Object getItem(int position) {
        return position == 0 ? null : adapter.getItem(position - EXTRA);
    }

    @Override
    public long getItemId(int position) {
        // Position 0 gets id -1 (0 - EXTRA). From position 1 on, it is the wrapped adapter's id at
        // the shifted index.
        return position >= 1 ? adapter.getItemId(position - EXTRA) : position - EXTRA;
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public boolean isEmpty() {
        return adapter.isEmpty();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // The prompt row is the only disabled row, so it can't be picked from the drop-down.
        return position != 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row, prompt included, reports the same single view type.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

}
