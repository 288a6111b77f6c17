/*
 * One section of app data for display: a title, a logo Drawable, a list of strings and a
 * SectionType that says which kind of section it is. The constructor sets all four and there are
 * no setters, but getDataList returns the stored list itself.
 */
package com.ralvevex.app2449.model.about.appdata;

import android.graphics.drawable.Drawable;

import java.util.List;

public class AppDataModel {
    private String mSectionTitle;
    private Drawable mSectionLogo;
    private List<String> mDataList;
    private SectionType mSectionType;

    public AppDataModel(String sectionTitle, Drawable sectionLogo, List<String> dataList, SectionType sectionType) {
        this.mSectionTitle = sectionTitle;
        this.mSectionLogo = sectionLogo;
        this.mDataList = dataList;
        this.mSectionType = sectionType;
    }

    public String getSectionTitle() {
        return mSectionTitle;
    }

    public Drawable getSectionLogo() {
        return mSectionLogo;
    }

    public List<String> getDataList() {
        return mDataList;
    }

    public SectionType getSectionType() {
        return mSectionType;
    }
}
