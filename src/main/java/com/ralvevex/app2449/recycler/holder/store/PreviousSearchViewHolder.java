/*
 * Shows an earlier search entry, which is an App among the search models, by its name. Tapping the
 * row posts a SearchAppClickEvent carrying that app.
 */
package com.ralvevex.app2449.recycler.holder.store;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.model.eventbus.store.SearchAppClickEvent;
import com.ralvevex.app2449.model.store.App;
import com.ralvevex.app2449.model.store.BaseSearchModel;

import org.greenrobot.eventbus.EventBus;

public class PreviousSearchViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.delimiter_title_tv)
    TextView mSearchTv;

    private App mSearchAppModel;

    public PreviousSearchViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        // The listener field is already set here, because field initializers run right after super
        // and before the rest of the constructor body.
        itemView.setOnClickListener(mOnSearchItemClickListener);
    }

    public void bind(BaseSearchModel model) {
        // Throws ClassCastException if the model is not an App.
        mSearchAppModel = (App) model;
        mSearchTv.setText(mSearchAppModel.name());
    }

    private View.OnClickListener mOnSearchItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            EventBus.getDefault().post(new SearchAppClickEvent(mSearchAppModel));
        }
    };

}
