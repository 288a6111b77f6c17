/*
 * Binds each App of a list owned by the caller to a grid cell inflated from item_store_my_app, and
 * passes the shared BaseContract to the holder's bind. The adapter never copies or changes the
 * list, so the owner edits it and then calls a notify method.
 */
package com.ralvevex.app2449.recycler.adapter.store;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.base.BaseContract;
import com.ralvevex.app2449.model.store.App;
import com.ralvevex.app2449.recycler.holder.store.MyAppViewHolder;

import java.util.List;

/**
 * Grid of the user's apps; the list is held by reference, so a notify call shows changes to it.
 */
public class MyAppAdapter extends RecyclerView.Adapter<MyAppViewHolder> {

    private final List<App> mApps;
    private final BaseContract mBaseContract;

    public MyAppAdapter(List<App> apps, BaseContract baseContract) {
        mApps = apps;
        mBaseContract = baseContract;
    }

    @NonNull
    @Override
    public MyAppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_my_app, parent, false);
        return new MyAppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyAppViewHolder holder, int position) {
        holder.bind(mApps.get(position), mBaseContract);
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty grid rather than an exception, and onBindViewHolder is then
        // never called, so its get cannot fail.
        return mApps == null ? 0 : mApps.size();
    }
}
