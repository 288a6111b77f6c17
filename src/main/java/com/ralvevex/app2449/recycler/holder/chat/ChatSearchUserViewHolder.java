/*
 * Shows one search-result user. bind stores the model, sets the full name and passes the image
 * name, a user placeholder and the logo view to the image downloader. The click listener is set
 * once in the constructor and reads mModel only when tapped, so after recycling it reports the
 * model bound last.
 */
package com.ralvevex.app2449.recycler.holder.chat;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.chat.search.NewUserConversationModel;
import com.ralvevex.app2449.recycler.adapter.chat.ChatSearchAdapter;

/**
 * User found by the chat search with whom there is no conversation yet; a tap starts one.
 */
public class ChatSearchUserViewHolder extends RecyclerView.ViewHolder {

    private final MenuController mMenuController;
    private final ImageView mUserLogo;
    private final TextView mUserName;
    /**
     * Replaced on every bind and read by the click listener, so it cannot be final.
     */
    private NewUserConversationModel mModel;

    public ChatSearchUserViewHolder(View itemView, MenuController menuController,
                                    ChatSearchAdapter.OnSendMessageClickListener listener) {
        super(itemView);
        mMenuController = menuController;
        mUserLogo = itemView.findViewById(R.id.user_logo);
        mUserName = itemView.findViewById(R.id.user_name);
        itemView.setOnClickListener(v -> listener.onCreateConversationClicked(mModel));
    }

    public void bind(NewUserConversationModel model) {
        mModel = model;
        mUserName.setText(model.getFullName());
        mMenuController.getImageDownloader().downloadArtyGeekImage(model.getImageName(),
                R.drawable.placeholder_user_image, mUserLogo);
    }
}
