/*
 * A date row in the chat list, reporting TYPE_DATE.
 */
package com.ralvevex.app2449.model.chat;

import java.util.Date;

public class DateItem extends ListItem {
    /**
     * Null until setDate is called.
     */
    private Date mDate;

    public void setDate(Date date) {
        mDate = date;
    }

    public Date getDate() {
        return mDate;
    }

    /**
     * Equal when both dates are null or when Date.equals matches; the instanceof check also
     * accepts subclasses of DateItem.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof DateItem)) {
            return false;
        }

        DateItem other = (DateItem) o;

        if (mDate != null) {
            return mDate.equals(other.mDate);
        } else if (other.mDate != null) {
            return false;
        }

        return true;
    }

    @Override
    public int getType() {
        return TYPE_DATE;
    }
}
