/*
 * Renders a show-more row; tapping it posts an AddAllItemsEvent with the bound model's show-more
 * type and the holder's current adapter position.
 */
package com.ralvevex.app2449.recycler.holder.store;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ralvevex.app2449.model.eventbus.store.AddAllItemsEvent;
import com.ralvevex.app2449.model.store.BaseSearchModel;
import com.ralvevex.app2449.model.store.ShowMoreModel;

import org.greenrobot.eventbus.EventBus;

public class ShowMoreViewHolder extends RecyclerView.ViewHolder {

    private ShowMoreModel mShowMoreModel;

    public ShowMoreViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // getAdapterPosition is read when the row is clicked, not when it is bound, so it gives
        // the row's current place in the adapter.
        itemView.setOnClickListener((view) ->
                EventBus.getDefault().post(new AddAllItemsEvent(mShowMoreModel.getShowMoreType(), getAdapterPosition())));
    }

    public void bind(BaseSearchModel model) {
        mShowMoreModel = (ShowMoreModel) model;
    }

}
