package com.business.zhi20.widget.calender;

import java.util.Calendar;

/**
 * The calendar's shared state: mCalendar is the month that the calendar shows.
 */
public class MyCalendar {

    public static Calendar mCalendar = Calendar.getInstance();
}
