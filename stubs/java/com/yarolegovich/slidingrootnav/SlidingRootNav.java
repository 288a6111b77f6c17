// Stand-in for sliding-root-nav's SlidingRootNav (com.yarolegovich:sliding-root-nav), written for
// this project: the library is not served here. See SlidingRootNavLayout.
package com.yarolegovich.slidingrootnav;

public interface SlidingRootNav {

    boolean isMenuClosed();

    boolean isMenuOpened();

    boolean isMenuLocked();

    void closeMenu();

    void closeMenu(boolean animated);

    void openMenu();

    void openMenu(boolean animated);

    void setMenuLocked(boolean locked);

    SlidingRootNavLayout getLayout();
}
