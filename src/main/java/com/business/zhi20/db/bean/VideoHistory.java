package com.business.zhi20.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "video_history")
public class VideoHistory {

    /**
     * Generated by the database on insert, so callers leave it unset for new rows.
     */
    @DatabaseField(generatedId = true)
    private int l_user_id;

    public static final String S_SUB_ID = "s_sub_id";
    /**
     * The column named by S_SUB_ID backs the field s_user_id; when a row is stored without a
     * value, the table default "-1" applies.
     */
    @DatabaseField(columnName = S_SUB_ID, defaultValue = "-1")
    private String s_user_id;

    public static final String S_VIDEO_ID = "s_viedo_id";
    @DatabaseField(columnName = S_VIDEO_ID, defaultValue = "-1")
    private String s_viedo_id;

    /**
     * A stored playback position held as a long; how it is measured is not fixed here.
     */
    @DatabaseField(columnName = "position")
    private long position;


    public int getL_user_id() {
        return l_user_id;
    }

    public long getPosition() {
        return position;
    }

    public String getS_user_id() {
        return s_user_id;
    }

    public String getS_viedo_id() {
        return s_viedo_id;
    }

    public void setL_user_id(int l_user_id) {
        this.l_user_id = l_user_id;
    }

    public void setPosition(long position) {
        this.position = position;
    }


    public void setS_user_id(String s_user_id) {
        this.s_user_id = s_user_id;
    }

    public void setS_viedo_id(String s_viedo_id) {
        this.s_viedo_id = s_viedo_id;
    }
}
