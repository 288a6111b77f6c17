/*
 * A notification about a user's action: avatar image name, first and last name, action text and
 * action time, read from JSON and Serializable. fullName hands the name formatting to
 * NameUtils.buildFullName, and createMocked builds sample entries.
 */
package com.ralvevex.app2449.model.account;

import com.ralvevex.app2449.util.NameUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyNotificationModel implements Serializable {
    @SerializedName("userAvatarName")
    private String mUserAvatarName;
    @SerializedName("firstName")
    private String mFirstName;
    @SerializedName("lastName")
    private String mLastName;
    @SerializedName("action")
    private String mAction;
    /**
     * A boxed Long, so getActionTime returns null when the JSON has no actionTime.
     */
    @SerializedName("actionTime")
    private Long mActionTime;

    public String getUserAvatarName() {
        return mUserAvatarName;
    }

    public String firstName() {
        return mFirstName;
    }

    public String lastName() {
        return mLastName;
    }

    public String fullName() {
        return NameUtils.buildFullName(mFirstName, mLastName);
    }

    public String getAction() {
        return mAction;
    }

    public Long getActionTime() {
        return mActionTime;
    }

    /**
     * Every sample gets the same avatar name, the same names and the same action text, because the
     * text is built from count rather than from the index. Each time is the clock read at that
     * step plus i times 1000 ms.
     */
    public static List<MyNotificationModel> createMocked(int count) {
        List<MyNotificationModel> result = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            MyNotificationModel notificationModel = new MyNotificationModel();
            notificationModel.mUserAvatarName = "g8v0u1msi8t2v2pxjju90ongiv5lt5bawu45mtds2ur7p.jpeg";
            notificationModel.mFirstName = "FirstName";
            notificationModel.mLastName = "LastName";
            notificationModel.mAction = "had a test " + count + "times";
            notificationModel.mActionTime = System.currentTimeMillis() + i * 1000;
            result.add(notificationModel);
        }
        return result;
    }
}
