package com.business.zhi20.widget.calender;

/**
 * Shared scroll target of the calendar: the adapter position of today's cell, recorded when that
 * cell is bound in a type 1 calendar, so the grid can be scrolled to today.
 */
public class ScrollUtil {

    public static int currentPos;
}
