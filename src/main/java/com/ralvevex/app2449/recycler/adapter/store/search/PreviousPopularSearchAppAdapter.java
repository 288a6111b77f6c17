/*
 * Shows a mixed list of search entries and maps each item's class to one of three row kinds:
 * SearchDelimiterModel to a heading, ShowMoreModel to a show-more row, and any other
 * BaseSearchModel to a previous-search app row. getItemViewType picks the kind, onCreateViewHolder
 * inflates its layout, and onBindViewHolder passes the item to the matching holder.
 */
package com.ralvevex.app2449.recycler.adapter.store.search;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.model.store.BaseSearchModel;
import com.ralvevex.app2449.model.store.SearchDelimiterModel;
import com.ralvevex.app2449.model.store.ShowMoreModel;
import com.ralvevex.app2449.recycler.holder.store.DelimiterViewHolder;
import com.ralvevex.app2449.recycler.holder.store.PreviousSearchViewHolder;
import com.ralvevex.app2449.recycler.holder.store.ShowMoreViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Popular and recent searches: section headings, apps and show-more rows. The list is held by
 * reference, so the owner may change it and call notifyDataSetChanged.
 */
public class PreviousPopularSearchAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int DELIMITER_VIEW_TYPE = 0;
    private static final int APP_VIEW_TYPE = 1;
    private static final int SHOW_MORE_VIEW_TYPE = 2;

    private List<BaseSearchModel> mItems = new ArrayList<>();

    /**
     * Stores the caller's list itself, not a copy, so later edits by the owner show after a
     * notify; passing null makes getItemCount return 0.
     */
    public void updateList(List<BaseSearchModel> items) {
        mItems = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        BaseSearchModel item = mItems.get(position);
        if (item instanceof SearchDelimiterModel) {
            return DELIMITER_VIEW_TYPE;
        }
        // Anything that is neither a heading nor a show-more entry falls through to the app row,
        // so a new model subclass shows as an app row unless it is added here.
        return item instanceof ShowMoreModel ? SHOW_MORE_VIEW_TYPE : APP_VIEW_TYPE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case DELIMITER_VIEW_TYPE:
                return new DelimiterViewHolder(inflater.inflate(R.layout.item_store_delimiter, parent, false));
            case SHOW_MORE_VIEW_TYPE:
                return new ShowMoreViewHolder(inflater.inflate(R.layout.item_store_show_more, parent, false));
            default:
                return new PreviousSearchViewHolder(inflater.inflate(R.layout.item_store_previous_search, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BaseSearchModel item = mItems.get(position);
        // The holder's class, not the view type, picks the bind call; the final branch casts to
        // PreviousSearchViewHolder, which matches the default case in onCreateViewHolder.
        if (holder instanceof DelimiterViewHolder) {
            ((DelimiterViewHolder) holder).bind(item);
        } else if (holder instanceof ShowMoreViewHolder) {
            ((ShowMoreViewHolder) holder).bind(item);
        } else {
            ((PreviousSearchViewHolder) holder).bind(item);
        }
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }
}
