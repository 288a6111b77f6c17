/*
 * Renders a heading row in a list of search models by writing the delimiter text into its title
 * view.
 */
package com.ralvevex.app2449.recycler.holder.store;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.model.store.BaseSearchModel;
import com.ralvevex.app2449.model.store.SearchDelimiterModel;

public class DelimiterViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.delimiter_title_tv)
    TextView mDelimiterTitleTv;

    public DelimiterViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(BaseSearchModel model) {
        // The cast throws ClassCastException unless the adapter passes a SearchDelimiterModel for
        // this row type, so the adapter must match row types to model classes.
        SearchDelimiterModel delimiterModel = (SearchDelimiterModel) model;
        mDelimiterTitleTv.setText(delimiterModel.getDelimiterText());
    }

}
