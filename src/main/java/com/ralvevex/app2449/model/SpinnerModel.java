/*
 * Holds the choice lists for day, month and year pickers. Each list stays null until its setter
 * runs, and each getter returns the very list that was set.
 */
package com.ralvevex.app2449.model;

import java.util.List;

public class SpinnerModel {

    private List<CharSequence> mDaysList;
    private List<CharSequence> mMonthList;
    private List<CharSequence> mYearsList;

    public void setDaysList(List<CharSequence> daysList) {
        mDaysList = daysList;
    }

    public void setMonthList(List<CharSequence> monthList) {
        mMonthList = monthList;
    }

    public void setYearsList(List<CharSequence> yearsList) {
        mYearsList = yearsList;
    }

    public List<CharSequence> getDaysList() {
        return mDaysList;
    }

    public List<CharSequence> getMonthList() {
        return mMonthList;
    }

    public List<CharSequence> getYearsList() {
        return mYearsList;
    }
}
