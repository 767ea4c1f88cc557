/*
 * One bookable time slot for a place: a period label, a long price, a selected flag, an int
 * on-state and an id. All values come from the constructor and can be replaced by setters.
 */
package com.business.zhi20.bean;

public class PlaceBookingDetailInfo {
    private String time_period;
    /**
     * A long, so whole units only; no fractional amount can be stored.
     */
    private long price;
    /**
     * The only field a selection UI would toggle; setSelected changes just this slot.
     */
    private boolean isSelected;
    /**
     * An int, not a boolean, so any value can be stored; this class gives no value a meaning.
     */
    private int isOn;
    private int detailId;
    public PlaceBookingDetailInfo(String time_period,long price,boolean isSelected,int isOn,int detailId){
        this.time_period = time_period;
        this.price = price;
        this.isSelected = isSelected;
        this.isOn = isOn;
        this.detailId = detailId;
    }

    public int getDetailId() {
        return detailId;
    }

    public int getIsOn() {
        return isOn;
    }

    public long getPrice() {
        return price;
    }

    public String getTime_period() {
        return time_period;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setDetailId(int detailId) {
        this.detailId = detailId;
    }

    public void setIsOn(int isOn) {
        this.isOn = isOn;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTime_period(String time_period) {
        this.time_period = time_period;
    }
}
