// Stand-in for sliding-root-nav's DragStateListener (com.yarolegovich:sliding-root-nav), written
// for this project; see SlidingRootNavLayout.
package com.yarolegovich.slidingrootnav.callback;

public interface DragStateListener {

    void onDragStart();

    void onDragEnd(boolean isMenuOpened);
}
