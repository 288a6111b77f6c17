/*
 * Shows one app in the user's list with its icon and name, and turns taps into EventBus events. A
 * short tap posts an install event when the app is not installed and an open event when it is. A
 * long tap opens a popup menu on the icon, and its delete item posts a delete event. All three
 * handlers read mApp, so bind must run before the row can be tapped.
 */
package com.ralvevex.app2449.recycler.holder.store;

import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.base.BaseContract;
import com.ralvevex.app2449.model.eventbus.store.AppClickedEvent;
import com.ralvevex.app2449.model.eventbus.store.AppDeleteEvent;
import com.ralvevex.app2449.model.eventbus.store.InstallAppClickedEvent;
import com.ralvevex.app2449.model.store.App;
import com.ralvevex.app2449.util.MultiplyClickPreventor;
import com.ralvevex.app2449.util.PopupMenuHelper;
import com.ralvevex.app2449.view.DownloadableIconView;

import org.greenrobot.eventbus.EventBus;

public class MyAppViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener, View.OnClickListener, PopupMenu.OnMenuItemClickListener {

    @BindView(R.id.downloadable_icon)
    DownloadableIconView mDownloadableView;

    @BindView(R.id.title)
    TextView mTitleView;

    private App mApp;

    public MyAppViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    public void bind(App app, BaseContract contract) {
        mApp = app;
        mTitleView.setText(app.name());
        // The icon is loaded into the inner image of the downloadable view, and setIsDownloaded
        // then shows the install state on that same view.
        contract.getImageDownloader().downloadArtyGeekImage(app.iconName(), R.drawable.image_placeholder_transparent, mDownloadableView.iconView());
        mDownloadableView.setIsDownloaded(app.isInstalled());
    }

    @Override
    public void onClick(View v) {
        MultiplyClickPreventor.prevent(v);
        if (!mApp.isInstalled()) {
            // The install event carries the icon view together with the app.
            EventBus.getDefault().post(new InstallAppClickedEvent(mApp, mDownloadableView));
        } else {
            EventBus.getDefault().post(new AppClickedEvent(mApp));
        }
    }

    @Override
    public boolean onLongClick(View v) {
        PopupMenuHelper.show(R.menu.menu_item_my_app, mDownloadableView, this);
        // Returning true consumes the long press, so no short click follows it.
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.menu_item_delete) {
            EventBus.getDefault().post(new AppDeleteEvent(mApp));
        }
        // Returns false even after posting the delete event, leaving the menu click unconsumed.
        return false;
    }
}
