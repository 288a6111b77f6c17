/*
 * Realm row for an EditFeedModel. It keeps the model's id in its own column and the whole model as
 * Gson JSON, which fromRealm turns back into an EditFeedModel.
 */
package com.ralvevex.app2449.db.model.feed;

import com.ralvevex.app2449.db.model.RealmConvertAdapter;
import com.ralvevex.app2449.model.feed.EditFeedModel;
import com.google.gson.Gson;

import io.realm.Realm;
import io.realm.RealmObject;

/**
 * An edited feed post waiting for the news feed to show it: its id and the model as JSON.
 */
public class REditFeedModel extends RealmObject implements RealmConvertAdapter<EditFeedModel> {

    private int id;
    private String json;

    @Override
    public RealmObject toRealmObject(Realm realm, EditFeedModel object) {
        if (object == null) {
            return null;
        }

        REditFeedModel realmObject = realm.createObject(REditFeedModel.class);
        // The id is kept as a separate column as well as inside the JSON, and only the JSON is
        // read back.
        realmObject.id = object.id();
        realmObject.json = new Gson().toJson(object);
        return realmObject;
    }

    @Override
    public EditFeedModel fromRealm(RealmObject realmObject) {
        if (realmObject == null) {
            return null;
        }
        return new Gson().fromJson(((REditFeedModel) realmObject).json, EditFeedModel.class);
    }
}
