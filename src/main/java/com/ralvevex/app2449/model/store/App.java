/*
 * Store app entry, used both as a model read by Gson and as a row in search results through
 * BaseSearchModel. createMockedList builds a fixed set of sample apps, and isMockedAppId tells
 * whether an id belongs to that set. Both read MOCKED_IDS, so the two agree. Equality depends on
 * the id alone.
 */
package com.ralvevex.app2449.model.store;

import com.ralvevex.app2449.model.about.Coordinates;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class App implements BaseSearchModel, Serializable {

    /**
     * Ids of the sample apps; createMockedList reads them by index 0 to 3, so the array needs at
     * least four entries.
     */
    private static final int[] MOCKED_IDS = new int[] {
        1,
        153,
        118,
        388,
    };

    /**
     * Linear scan over MOCKED_IDS, so isMockedAppId(153) returns true and isMockedAppId(2) returns
     * false.
     */
    public static boolean isMockedAppId(int appId) {
        for (int mockedId : MOCKED_IDS) {
            if (mockedId == appId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a new list of four sample apps on every call, in MOCKED_IDS order. Only the fourth is
     * marked installed, and the first and fourth have no splash screen image.
     */
    public static List<App> createMockedList() {
        App first = new App();
        first.setId(MOCKED_IDS[0]);
        first.setName("demoAppdemoAppdemoAppdemoAppdemoAppdemoApp");
        first.setLocation(new Coordinates(31.754530, 35.220805));
        first.setImageIconName("91c161bd-0c87-457e-8c6c-69d5a02866cf.png");
        first.setImageSplashScreenName(null);
        first.setIsInstalled(false);
        App second = new App();
        second.setId(MOCKED_IDS[1]);
        second.setName("Sample Salon");
        second.setLocation(new Coordinates(31.791355, 34.721231));
        second.setImageIconName("113710ab-3a67-4829-a9cf-b76972af4323.jpeg");
        second.setImageSplashScreenName("9b9bf28e-6493-4f33-a59c-7eed23bac4e3.jpeg");
        second.setIsInstalled(false);
        App third = new App();
        third.setId(MOCKED_IDS[2]);
        third.setName("Sample Bistro");
        third.setLocation(new Coordinates(32.068073, 34.771233));
        third.setImageIconName("mwyva515el3el592xkqec6no9poub67x12ggnp70pw7ob.png");
        third.setImageSplashScreenName("11a15001-0606-456f-9c3d-dea8d94b66bc.jpeg");
        third.setIsInstalled(false);
        App fourth = new App();
        fourth.setId(MOCKED_IDS[3]);
        fourth.setName("Jane Doe");
        fourth.setLocation(new Coordinates(31.754350, 35.220802));
        fourth.setImageIconName("68d82e7b-f57f-49f2-b5ca-f22f875f0782.jpeg");
        fourth.setImageSplashScreenName(null);
        fourth.setIsInstalled(true);

        List<App> result = new ArrayList<>();
        result.add(first);
        result.add(second);
        result.add(third);
        result.add(fourth);
        return result;
    }

    @SerializedName("id")
    private int mId;

    @SerializedName("name")
    private String mName;

    @SerializedName("imageIconName")
    private String mImageIconName;

    @SerializedName("location")
    private Coordinates mLocation;

    @SerializedName("imageSplashScreenName")
    private String mImageSplashScreenName;

    @SerializedName("isInstalled")
    private boolean mIsInstalled;

    public int id() {
        return mId;
    }

    public String name() {
        return mName;
    }

    public String iconName() {
        return mImageIconName;
    }

    public boolean isInstalled() {
        return mIsInstalled;
    }

    public Coordinates location() {
        return mLocation;
    }

    public void setIsInstalled(boolean installed) {
        mIsInstalled = installed;
    }

    public void setId(int id) {
        mId = id;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setImageIconName(String imageName) {
        mImageIconName = imageName;
    }

    public void setLocation(Coordinates location) {
        mLocation = location;
    }

    public String imageSplashScreenName() {
        return mImageSplashScreenName;
    }

    public void setImageSplashScreenName(String imageSplashScreenName) {
        mImageSplashScreenName = imageSplashScreenName;
    }

    /**
     * Two apps are equal when they are of exactly the same class and share mId; the name, images,
     * location and install flag are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        App app = (App) obj;
        return mId == app.mId;
    }
}
