package com.business.zhi20.widget.calender;

/**
 * One day cell of the calendar grid: its date (month 1-12), whether a date in the adapter's
 * list makes it selectable, and whether it is the selected cell.
 */
public class Cell {

    private int year;
    private int month;
    private int day;
    private boolean isClicked;
    private boolean isCanClicked;

    public Cell(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }

    public boolean isCanClicked() {
        return isCanClicked;
    }

    public void setCanClicked(boolean canClicked) {
        isCanClicked = canClicked;
    }
}
