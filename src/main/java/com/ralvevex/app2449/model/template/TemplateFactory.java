/*
 * Maps a numeric style code (0 or 1), or a MenuType for the drawer menu, to one of two concrete
 * template families for each app area: feed, shop, gallery, menu, booking and main. Every factory
 * method is static, switches on its argument and builds a new template instance on each call, so
 * callers share no template objects through this class. Feed, booking, main and menu creation
 * reject unknown values with IllegalArgumentException. Shop and gallery creation never reject a
 * code and fall back to the Blueberry variant.
 */
package com.ralvevex.app2449.model.template;

import com.ralvevex.app2449.model.settings.menu.MenuType;
import com.ralvevex.app2449.model.template.abstracttemplate.AbstractBookingTemplate;
import com.ralvevex.app2449.model.template.abstracttemplate.AbstractFeedTemplate;
import com.ralvevex.app2449.model.template.abstracttemplate.AbstractGalleryTemplate;
import com.ralvevex.app2449.model.template.abstracttemplate.AbstractMainTemplate;
import com.ralvevex.app2449.model.template.abstracttemplate.AbstractMenuTemplate;
import com.ralvevex.app2449.model.template.abstracttemplate.AbstractShopTemplate;
import com.ralvevex.app2449.model.template.blueberry.BlueberryBookingTemplate;
import com.ralvevex.app2449.model.template.blueberry.BlueberryFeedTemplate;
import com.ralvevex.app2449.model.template.blueberry.BlueberryGalleryTemplate;
import com.ralvevex.app2449.model.template.blueberry.BlueberryMainTemplate;
import com.ralvevex.app2449.model.template.blueberry.BlueberryMenuTemplate;
import com.ralvevex.app2449.model.template.blueberry.BlueberryShopTemplate;
import com.ralvevex.app2449.model.template.substance.SubstanceBookingTemplate;
import com.ralvevex.app2449.model.template.substance.SubstanceFeedTemplate;
import com.ralvevex.app2449.model.template.substance.SubstanceGalleryTemplate;
import com.ralvevex.app2449.model.template.substance.SubstanceMainTemplate;
import com.ralvevex.app2449.model.template.substance.SubstanceMenuTemplate;
import com.ralvevex.app2449.model.template.substance.SubstanceShopTemplate;

public class TemplateFactory {

    /**
     * Style codes accepted by the int-based factory methods. Any other value reaches the default
     * branch of each switch, which either throws or falls back to Blueberry, depending on the
     * method.
     */
    private static final int BLUEBERRY_TEMPLATE = 0;
    private static final int SUBSTANCE_TEMPLATE = 1;

    /**
     * Only 0 and 1 are valid here. Any other code, such as 2, throws, so callers must pass a
     * validated style code.
     */
    public static AbstractFeedTemplate createFeedTemplate(int templateType) {
        switch (templateType) {
            case BLUEBERRY_TEMPLATE:
                return new BlueberryFeedTemplate();
            case SUBSTANCE_TEMPLATE:
                return new SubstanceFeedTemplate();
            default:
                throw new IllegalArgumentException("Feed template type is not support");
        }
    }

    /**
     * Never throws, unlike the feed, booking and main factories. Only code 1 yields the Substance
     * shop, while 0, 5 or -1 all produce a Blueberry shop template.
     */
    public static AbstractShopTemplate createShopTemplate(int templateType) {
        switch (templateType) {
            case SUBSTANCE_TEMPLATE:
                return new SubstanceShopTemplate();
            case BLUEBERRY_TEMPLATE:
            // The Blueberry case falls through into default, which makes Blueberry the fallback
            // for any unrecognised code.
            default:
                return new BlueberryShopTemplate();
        }
    }

    /**
     * Uses the same fallback rule as the shop factory: only code 1 selects Substance, and every
     * other int gives Blueberry.
     */
    public static AbstractGalleryTemplate createGalleryTemplate(int templateType) {
        switch (templateType) {
            case SUBSTANCE_TEMPLATE:
                return new SubstanceGalleryTemplate();
            case BLUEBERRY_TEMPLATE:
            default:
                return new BlueberryGalleryTemplate();
        }
    }

    /**
     * Selects by MenuType rather than the int style code, with ESSENTIAL mapping to the Blueberry
     * menu. Any other enum constant throws IllegalArgumentException. A null menuType throws
     * NullPointerException, because Java cannot switch on a null enum.
     */
    public static AbstractMenuTemplate createMenuTemplate(MenuType menuType) {
        switch (menuType) {
            case ESSENTIAL:
                return new BlueberryMenuTemplate();
            case SUBSTANCE:
                return new SubstanceMenuTemplate();
            default:
                throw new IllegalArgumentException("Menu template type is not support");
        }
    }

    /**
     * Strict like the feed factory: codes other than 0 and 1 throw rather than falling back.
     */
    public static AbstractBookingTemplate createBookingTemplate(int templateType) {
        switch (templateType) {
            case BLUEBERRY_TEMPLATE:
                return new BlueberryBookingTemplate();
            case SUBSTANCE_TEMPLATE:
                return new SubstanceBookingTemplate();
            default:
                throw new IllegalArgumentException("Booking template type is not support");
        }
    }

    /**
     * Strict as well: an unknown code throws IllegalArgumentException, so main-screen setup fails
     * fast on a bad style code.
     */
    public static AbstractMainTemplate createMainTemplate(int templateType) {
        switch (templateType) {
            case BLUEBERRY_TEMPLATE:
                return new BlueberryMainTemplate();
            case SUBSTANCE_TEMPLATE:
                return new SubstanceMainTemplate();
            default:
                throw new IllegalArgumentException("Main template type is not support");
        }
    }
}
