/*
 * Contract for collage views: each receives a menu controller and the list of attachments it
 * displays.
 */
package com.ralvevex.app2449.view.collage;

import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.file.ServerAttachment;

import java.util.List;

public interface BaseCollageView {

    void setMenuController(MenuController menuController);

    void setAttachments(List<ServerAttachment> attachments);
}
