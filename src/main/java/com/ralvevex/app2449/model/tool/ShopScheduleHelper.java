package com.ralvevex.app2449.model.tool;

import com.ralvevex.app2449.Configuration;
import com.ralvevex.app2449.model.about.DailySchedule;
import com.ralvevex.app2449.model.about.ShopSchedule;
import com.ralvevex.app2449.model.about.TimePeriod;
import com.ralvevex.app2449.util.Utils;

import java.util.Calendar;

import timber.log.Timber;

public class ShopScheduleHelper {

    public static boolean isShopOpenNow(ShopSchedule schedule) {
        // Shop-local time is GMT moved by the schedule's hour offset.
        Calendar now = Calendar.getInstance(Configuration.GMT_TIME_ZONE);
        now.add(Calendar.HOUR_OF_DAY, schedule.timeOffsetInHours());

        int nowDay = now.get(Calendar.DAY_OF_WEEK);
        // Shifts so Sunday is 0 and Saturday 6, matching dayOfWeek in the schedule.
        nowDay--; // Because Calendar.DAY_OF_WEEK starting from 1 for SUNDAY
        Timber.d("now dayOfWeek %s", nowDay);

        DailySchedule nowDaySchedule = null;
        for (DailySchedule dailySchedule : schedule.dailySchedules()) {
            if (nowDay == dailySchedule.dayOfWeek()) {
                nowDaySchedule = dailySchedule;
                break;
            }
        }

        if (nowDaySchedule == null || Utils.isEmpty(nowDaySchedule.workTimes())) {
            return false;
        }

        // Every work period is checked; the shop is open if now falls inside any of them.
        for (TimePeriod workTime : nowDaySchedule.workTimes()) {
            Calendar startTime = getStartCalendar(workTime.start(), now);
            Calendar endTime = getEndCalendar(workTime.end(), now, startTime);

            // Compares the shifted shop time in now with the full start and end, minutes
            // included; an end on the next day, as in 22 to 2, is handled by getEndCalendar.
            if (!now.before(startTime) && now.before(endTime)) {
                return true;
            }
        }

        return false;
    }

    private static Calendar getStartCalendar(long start, Calendar now) {
        Calendar startTime = Calendar.getInstance(Configuration.GMT_TIME_ZONE);
        // Start and end are epoch millis; only their time of day is used, after the date is moved
        // to today.
        startTime.setTimeInMillis(start);
        setDateNow(startTime, now);

        return startTime;
    }

    private static Calendar getEndCalendar(long end, Calendar now, Calendar startTime) {
        Calendar endTime = Calendar.getInstance(Configuration.GMT_TIME_ZONE);
        endTime.setTimeInMillis(end);
        setDateNow(endTime, now);

        int startHour = startTime.get(Calendar.HOUR_OF_DAY);
        // An end hour below the start hour means the period runs past midnight, so the end moves
        // to the next day.
        boolean workNextDay = endTime.get(Calendar.HOUR_OF_DAY) < startHour;
        if (workNextDay) {
            endTime.add(Calendar.DAY_OF_MONTH, 1);
        }

        return endTime;
    }

    private static void setDateNow(Calendar startTime, Calendar now) {
        int day = now.get(Calendar.DAY_OF_MONTH);
        int month = now.get(Calendar.MONTH);
        int year = now.get(Calendar.YEAR);

        // Only year, month and day change; the hour and minute from the millis stay.
        startTime.set(year, month, day);
    }
}
