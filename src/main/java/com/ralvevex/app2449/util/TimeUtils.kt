package com.ralvevex.app2449.util

import android.text.format.DateUtils
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.LocalTime
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/*
 * Date and time formatting for the screens. Epoch values are milliseconds in the device's time
 * zone; the fixed patterns are English, except getDefaultDateWithDefaultLocale.
 */

private fun LocalDateTime.format(pattern: String): String = toString(pattern, Locale.ENGLISH)

private fun Long.toLocalDateTime(): LocalDateTime = LocalDateTime(this)

/** "12 Mar 2018, 14:05:09" */
fun getFullDateTime(time: Long): String = time.toLocalDateTime().format("dd MMM yyyy, HH:mm:ss")

/** "12 Mar 2018 14:05" */
fun getFullSpaceDateTime(time: Long): String = time.toLocalDateTime().format("dd MMM yyyy HH:mm")

/** The calendar day of the moment, at midnight; equal for all moments of one day. */
fun getDate(time: Long): Date = LocalDate(time).toDate()

fun msToHours(ms: Long): Long = TimeUnit.MILLISECONDS.toHours(ms)

/** "12 Mar 2018" */
fun getDefaultDate(date: LocalDateTime): String = date.format("dd MMM yyyy")

/** "12 March 2018", in the device's language. */
fun LocalDateTime.getDefaultDateWithDefaultLocale(): String = toString("dd MMMM yyyy", Locale.getDefault())

/** "12.03.2018" */
fun getDotDate(date: LocalDateTime): String = date.format("dd.MM.yyyy")

/** "12 Mar 2018" */
fun LocalDateTime.getSpaceDate(): String = format("dd MMM yyyy")

/** "12 March" */
fun getSpaceDayMonth(date: LocalDateTime): String = date.format("dd MMMM")

/** "Mar 12" */
fun LocalDateTime.getMonthDay(): String = format("MMM dd")

/** "12 Mar" */
fun LocalDateTime.getDefaultDayMonth(): String = format("dd MMM")

/** "14:05, Monday" */
fun getTimeWeek(date: LocalDateTime): String = date.format("HH:mm, EEEE")

/** "Monday, 12 March" */
fun getWeekDate(date: LocalDateTime): String = date.format("EEEE, dd MMMM")

/** "Monday, 12 March 2018" */
fun LocalDateTime.getBookingComfirmServiceDate(): String = format("EEEE, dd MMMM yyyy")

/** "14:00 - 15:30" */
fun LocalDateTime.getBookingConfirmServiceTime(end: LocalDateTime): String =
        format("HH:mm") + " - " + end.format("HH:mm")

/** "14.05" */
fun LocalDateTime.getDotTime(): String = format("HH.mm")

/** "14:05" */
fun getDefaultTime(time: Long): String = time.toLocalDateTime().format("HH:mm")

/** "14:05" */
@JvmName("getDefaultTimeOf")
fun Long.getDefaultTime(): String = getDefaultTime(this)

/** "14:05" */
fun LocalTime.getDefaultTime(): String = toString("HH:mm", Locale.ENGLISH)

/** "5 minutes ago", "Yesterday", ... relative to now. */
fun getRelativeTime(time: Long): String =
        DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()
