package com.ralvevex.app2449.db.model.chat;

import com.ralvevex.app2449.db.model.RealmConvertAdapter;
import com.ralvevex.app2449.model.chat.ChatMessage;
import com.google.gson.Gson;

import io.realm.Realm;
import io.realm.RealmObject;

/**
 * A chat message waiting to be sent again: its randomId, by which it is removed once sent, and
 * the whole message as JSON.
 */
public class RChatMessage extends RealmObject implements RealmConvertAdapter<ChatMessage> {

    private String randomId;
    private String json;

    @Override
    public RealmObject toRealmObject(Realm realm, ChatMessage object) {
        if (object == null) {
            return null;
        }

        RChatMessage realmObject = realm.createObject(RChatMessage.class);
        // The randomId is kept outside the JSON so rows can be found and removed without parsing
        // it.
        realmObject.randomId = object.randomId();
        realmObject.json = new Gson().toJson(object);
        return realmObject;
    }

    @Override
    public ChatMessage fromRealm(RealmObject realmObject) {
        if (realmObject == null) {
            return null;
        }
        // When json is null, Gson returns null.
        return new Gson().fromJson(((RChatMessage) realmObject).json, ChatMessage.class);
    }

    @Override
    public String toString() {
        // The JSON is left out, so logs show only the id.
        return RChatMessage.class.getSimpleName() + ", randomId<" + randomId + ">";
    }
}
