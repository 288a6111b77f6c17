/*
 * Draws one category tab on the profile screen and reports taps on it. bind styles the tab with
 * the menu controller's brand color, gradient and per-category icon, takes the title by category
 * index, shows a count built from the profile and the model, then marks the tab selected or
 * default and stores the listener. The tab's click, routed through ButterKnife, goes to that
 * stored listener, so bind must run before the first click. The profile given to the constructor
 * is the fixed source of the per-category totals.
 */
package com.ralvevex.app2449.recycler.holder.profile;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.account.AppProfile;
import com.ralvevex.app2449.model.account.CategoryInformationModel;
import com.ralvevex.app2449.recycler.adapter.profile.ProfileTabAdapter;
import com.ralvevex.app2449.view.profiletab.BaseProfileTabView;

public class ProfileTabViewHolder extends RecyclerView.ViewHolder {

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.tab_item)
    BaseProfileTabView mBaseProfileTabView;

    /**
     * Indexed by the raw category type, so the array's order must match the numbering used in
     * getItemCounter.
     */
    @SuppressWarnings("WeakerAccess")
    @BindArray(R.array.profile_category_titles)
    String[] mDefaultTitles;
    
    /**
     * Set only in bind and replaced on each rebind, so a recycled tab reports to its latest
     * listener; it is null before the first bind.
     */
    private ProfileTabAdapter.OnCategoryClickListener mOnCategoryClickListener;

    private final MenuController mMenuController;
    private final AppProfile mAppProfile;

    public ProfileTabViewHolder(View itemView, MenuController menuController, AppProfile appProfile) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        
        mMenuController = menuController;
        mAppProfile = appProfile;
    }

    /**
     * Every styling call runs on each bind, so a recycled tab carries nothing over from its
     * previous category.
     */
    public void bind(CategoryInformationModel model, boolean selected, ProfileTabAdapter.OnCategoryClickListener onCategoryClickListener) {
        int categoryType = model.getCategoryType();
        mBaseProfileTabView.setBrandColor(mMenuController.getBrandColor());
        mBaseProfileTabView.setIcon(mMenuController.getMainTemplate().getTabIcon(categoryType));
        // A type past the end of the title array fails here with an index error, before the switch
        // in getItemCounter is reached.
        mBaseProfileTabView.setTitle(mDefaultTitles[categoryType]);
        // The model's counter is what was deleted on this screen (ProfileTabAdapter.setCounter
        // takes one off), so a rebind shows the profile's count less those.
        int itemCounter = getItemCounter(categoryType) + model.getCounter();
        // String.valueOf gives plain digits; for example, 4 purchases plus a model counter of -1
        // shows "3".
        mBaseProfileTabView.setCounter(String.valueOf(itemCounter));
        mBaseProfileTabView.setCardGradientBackground(mMenuController.getBrandGradient());

        // Exactly one of setSelected and setDefault runs, so a reused tab's old state is always
        // overwritten.
        if (selected) {
            mBaseProfileTabView.setSelected();
            
        } else {
            mBaseProfileTabView.setDefault();
        }

        mOnCategoryClickListener = onCategoryClickListener;
    }
    
    // Category types: 0 feeds, 1 purchases, 2 bookings, 3 wishes, 4 loyalty, 5 notifications
    private int getItemCounter(int categoryType) {
        // Any type outside 0 to 5 throws instead of showing a zero count.
        switch (categoryType) {
            case 0:
                return mAppProfile.getAmountOfFeeds();
                
            case 1:
                return mAppProfile.getAmountOfPurchases();
                
            case 2:
                return mAppProfile.getAmountOfBookings();
                
            case 3:
                return mAppProfile.getAmountOfWishes();

            case 4:
            case 5:
                // the profile has no loyalty or notification counts
                return 0;
                
            default:
                throw new IllegalArgumentException("CategoryType is not supported");
        }
    }

    /**
     * Reached through the debounced click listener that the binder sets on tab_item; it passes no
     * position or model, so the listener receives no data from the tab.
     */
    @OnClick(R.id.tab_item)
    void onCategoryClicked() {
        mOnCategoryClickListener.onCategoryClicked();
    }
}
