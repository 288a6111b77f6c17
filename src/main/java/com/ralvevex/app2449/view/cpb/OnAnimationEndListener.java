/*
 * Package-private callback with one method for reporting that an animation has ended.
 */
package com.ralvevex.app2449.view.cpb;

interface OnAnimationEndListener {

    void onAnimationEnd();

}
