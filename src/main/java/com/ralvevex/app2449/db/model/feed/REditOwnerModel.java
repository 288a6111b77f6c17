package com.ralvevex.app2449.db.model.feed;

import io.realm.RealmObject;

/**
 * A changed name or photo of a feed owner, saved after a profile edit for the news feed to pick
 * up; null fields are left unchanged.
 */
public class REditOwnerModel extends RealmObject {

    /**
     * There is no primary key, so several rows may hold the same id.
     */
    private int id;
    private String name;
    /**
     * A null photo, like a null name, leaves the current value as it is.
     */
    private String photo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
