/*
 * Holds a LikerView row. bind gives it the image downloader and the like data, with this holder as
 * its click listener, and returns the view. A profile click navigates to the liker's profile
 * through the menu controller.
 */
package com.ralvevex.app2449.recycler.holder.feed

import android.support.v7.widget.RecyclerView
import android.view.View
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.model.feed.LikeModel
import com.ralvevex.app2449.view.LikerView

class LikerViewHolder(root: View, private val menuController: MenuController)
    : RecyclerView.ViewHolder(root), LikerView.OnProfileClickedListener {

    /**
     * The row root must itself be a LikerView, otherwise this cast throws when the holder is
     * constructed.
     */
    private val likerView: LikerView = root as LikerView

    fun bind(model: LikeModel): LikerView {
        likerView.setImageDownloader(menuController.imageDownloader)
        likerView.setData(model, this)
        return likerView
    }

    override fun onProfileClicked(clickedLiker: LikeModel) {
        menuController.navigationController.goProfile(clickedLiker.ownerId())
    }
}
