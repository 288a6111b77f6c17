package com.ralvevex.app2449.db.model.feed;

import com.ralvevex.app2449.db.model.RealmConvertAdapter;
import com.ralvevex.app2449.model.feed.FeedModel;
import com.google.gson.Gson;

import io.realm.Realm;
import io.realm.RealmObject;

/**
 * A newly posted feed waiting for the news feed to show it: its id and the model as JSON.
 */
public class RFeedModel extends RealmObject implements RealmConvertAdapter<FeedModel> {

    private int id;
    private String json;

    @Override
    public RealmObject toRealmObject(Realm realm, FeedModel object) {
        if (object == null) {
            return null;
        }

        RFeedModel realmObject = realm.createObject(RFeedModel.class);
        // The id is kept outside the JSON so rows can be queried by it.
        realmObject.id = object.id();
        realmObject.json = new Gson().toJson(object);
        return realmObject;
    }

    @Override
    public FeedModel fromRealm(RealmObject realmObject) {
        if (realmObject == null) {
            return null;
        }
        // When json is null, Gson returns null.
        return new Gson().fromJson(((RFeedModel) realmObject).json, FeedModel.class);
    }
}
