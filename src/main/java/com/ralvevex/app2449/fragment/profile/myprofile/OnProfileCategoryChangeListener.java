/*
 * Callback for a change of the selected profile category, given by its id.
 */
package com.ralvevex.app2449.fragment.profile.myprofile;

public interface OnProfileCategoryChangeListener {

    void onCategoryChanged(int categoryId);
}
