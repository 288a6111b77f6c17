// Stand-in for sliding-root-nav's DragListener (com.yarolegovich:sliding-root-nav), written for
// this project; see SlidingRootNavLayout.
package com.yarolegovich.slidingrootnav.callback;

public interface DragListener {

    /** Menu openness, 0 closed to 1 open. */
    void onDrag(float progress);
}
