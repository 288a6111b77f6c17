/*
 * A vertical layout of a title text above a RecyclerView, inflated from one layout. Callers set
 * the title and then pass the layout manager and adapter through initRecycler.
 */
package com.ralvevex.app2449.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.util.Utils;

public class TitleListView extends LinearLayout {

    private TextView mTitleTv;
    private RecyclerView mRecyclerView;

    public TitleListView(Context context) {
        super(context);
        init();
    }

    public TitleListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TitleListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        // Inflating with this as root attaches the layout's views to this view and returns it, so
        // the lookups below search this view's own children.
        View titleRecyclerLayout = inflate(getContext(), R.layout.blueberry_title_recycler_layout, this);
        mTitleTv = titleRecyclerLayout.findViewById(R.id.field_title);
        mRecyclerView = titleRecyclerLayout.findViewById(R.id.field_recycler);
    }

    public void setTitle(String title) {
        // An empty title is ignored, and the text already shown stays.
        if (!Utils.isEmpty(title)) {
            mTitleTv.setText(title);
        }
    }

    public void initRecycler(RecyclerView.LayoutManager layoutManager, RecyclerView.Adapter adapter) {
        // Declares that the list's own size does not change with the adapter's content.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
    }

}
