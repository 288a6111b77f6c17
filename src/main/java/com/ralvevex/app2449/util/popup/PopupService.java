/*
 * Holds the latest popup list and shows every enabled popup whose trigger matches either the
 * any-trigger check or the menu section just opened. Each shown popup's dialog builder is recorded
 * so that cancelPreviousPopups can cancel pending shows when another section opens. Nothing is
 * shown until updatePopups has supplied a non-empty list.
 */
package com.ralvevex.app2449.util.popup;

import android.app.Activity;

import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.settings.AppPopup;
import com.ralvevex.app2449.model.settings.TriggerType;
import com.ralvevex.app2449.util.IntentUtils;
import com.ralvevex.app2449.util.Utils;
import com.ralvevex.app2449.util.builder.EventDialogBuilder;

import java.util.ArrayList;
import java.util.List;

public class PopupService {

    private Activity mActivity;
    private MenuController mMenuController;
    private List<AppPopup> mPopups;
    /**
     * Builders are only added here, never removed, so cancelPreviousPopups walks every builder
     * shown so far.
     */
    private List<EventDialogBuilder> mEventDialogBuilders;

    public PopupService(Activity activity, MenuController menuController) {
        mActivity = activity;
        mMenuController = menuController;
        mPopups = new ArrayList<>();
        mEventDialogBuilders = new ArrayList<>();
    }

    public void updatePopups(List<AppPopup> popups) {
        // The elements are copied, so later changes to the caller's list are not seen here.
        mPopups.clear();
        mPopups.addAll(popups);
    }

    public void checkAnyTrigger() {
        performTriggeredSection(TriggerType.ANY);
    }

    // index is the menu section index
    public void runPopupIfNeed(int index) {
        // The previous section's popups are cancelled before new ones are scheduled. Indices with
        // no case, such as 4 to 6, only cancel.
        cancelPreviousPopups();
        switch (index) {
            case 0:
                performTriggeredSection(TriggerType.FEED);
                break;
            case 1:
                performTriggeredSection(TriggerType.SHOP);
                break;
            case 2:
                performTriggeredSection(TriggerType.PROFILE);
                break;
            case 3:
                performTriggeredSection(TriggerType.ABOUT_US);
                break;
            case 7:
                performTriggeredSection(TriggerType.BOOKING);
                break;
            case 8:
                performTriggeredSection(TriggerType.EVENTS);
                break;
        }
    }

    private void performTriggeredSection(TriggerType triggerType) {
        List<AppPopup> triggeredPopups = getPopups(triggerType);
        if (!Utils.isEmpty(triggeredPopups)) {
            EventDialogBuilder popupService;
            for (AppPopup appPopup : triggeredPopups) {
                // Disabled popups are skipped. Each enabled match gets its own builder, so several
                // popups for one trigger are all scheduled, each with its own delay.
                if (!appPopup.isDisabled()) {
                    popupService = new EventDialogBuilder(mActivity, mMenuController)
                            .setActionButton(appPopup.getButtonTitle(), appPopup.getUrl(), dialog -> {
                                // The dialog is cancelled before the popup's URL is opened.
                                dialog.cancel();
                                IntentUtils.openUrl(mActivity, appPopup.getUrl());
                            })
                            .setDescription(appPopup.getDescription())
                            .setTitle(appPopup.getTitle())
                            .setImage(appPopup.getImage())
                            .setDelay(appPopup.getDelay());

                    mEventDialogBuilders.add(popupService);
                    popupService.show();
                }
            }
        }
    }

    private List<AppPopup> getPopups(TriggerType triggerType) {
        List<AppPopup> popups = new ArrayList<>();
        for (AppPopup mPopup : mPopups) {
            // Match on exact trigger: a popup tagged ANY is returned only for the any-trigger
            // check, not for every section.
            if (mPopup.getTrigger() == triggerType) {
                popups.add(mPopup);
            }
        }
        return popups;
    }

    /**
     * Called by runPopupIfNeed before each section switch, and public so the host can also cancel
     * pending popups.
     */
    public void cancelPreviousPopups() {
        for (EventDialogBuilder builder : mEventDialogBuilders) {
            builder.cancelShow();
        }
    }
}
