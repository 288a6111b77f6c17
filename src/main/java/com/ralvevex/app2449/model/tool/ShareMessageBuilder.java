/*
 * Builds plain-text share messages for a product, a gallery and an event. Each starts with an
 * invitation string resource formatted with the app name, or with a link in the event case, and
 * lines are joined with the system line separator. Product and event links are made by putting the
 * id into a ShareConfig pattern in place of its replaceable key.
 */
package com.ralvevex.app2449.model.tool;

import android.content.Context;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.model.event.Event;
import com.ralvevex.app2449.model.settings.ShareConfig;
import com.ralvevex.app2449.model.shop.productdetails.ProductModel;

public class ShareMessageBuilder {

    /**
     * Layout: invitation, name and price, description, a blank line, the link, then a trailing
     * line separator.
     */
    public static String createShareProductMessage(Context context, ShareConfig shareConfig,
                                                   ProductModel model, String price) {
        return context.getString(R.string.PRODUCT_SHARE_INVITATION, context.getString(R.string.app_name)) +
                System.getProperty("line.separator") +
                model.getName() + " " + price +
                System.getProperty("line.separator") +
                model.getSimpleDescription() +
                System.getProperty("line.separator") +
                System.getProperty("line.separator") +
                getProductShareLink(shareConfig, String.valueOf(model.getId())) +
                System.getProperty("line.separator");
    }

    /**
     * String.replace swaps every literal occurrence of the key, with no regex; pattern "item/ID"
     * with key "ID" and product 42 gives "item/42".
     */
    private static String getProductShareLink(ShareConfig shareConfig, String productId) {
        return shareConfig.getProductPattern().replace(shareConfig.getReplaceableKey(), productId);
    }

    public static String createShareGalleryMessage(Context context, String shareInfo) {
        return context.getString(R.string.GALLERY_SHARE_INVITATION,
                context.getString(R.string.app_name)) +
                System.getProperty("line.separator") +
                System.getProperty("line.separator") +
                shareInfo;
    }

    /**
     * The whole message is the event invitation resource with the link as its format argument.
     */
    public static String createShareEventMessage(Context context, ShareConfig shareConfig, Event model) {
        String message = "";
        message += context.getString(R.string.EVENT_SHARE_INVITATION,
                getEventShareLink(shareConfig, String.valueOf(model.getId())));

        return message;
    }

    private static String getEventShareLink(ShareConfig shareConfig, String eventId) {
        return shareConfig.getEventPattern().replace(shareConfig.getReplaceableKey(), eventId);
    }
}
