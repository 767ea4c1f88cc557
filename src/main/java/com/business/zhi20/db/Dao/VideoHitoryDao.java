/*
 * Reads and writes saved video playback rows through an ORMLite DAO taken from the shared
 * DatabaseHelper. The constructor fetches that DAO, so it must run before either method; a
 * SQLException at that point is only printed. find looks a row up by sub ID and video ID, and
 * updata stores a row.
 */
package com.business.zhi20.db.Dao;

import android.content.Context;

import com.business.zhi20.db.DatabaseHelper;
import com.business.zhi20.db.bean.VideoHistory;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class VideoHitoryDao {
    private Context context;
    private DatabaseHelper helper;
    private Dao<VideoHistory, Integer> videoHistoryDaoOpe;

    public VideoHitoryDao(Context context) {
        this.context = context;
        try {
            helper = DatabaseHelper.getHelper(context);
            videoHistoryDaoOpe = helper.getDao(VideoHistory.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first row whose s_sub_id and s_viedo_id columns both match; a query failure also
     * returns null, so a caller cannot tell an error from no match.
     */
    public VideoHistory find(String subID, String videoId) {
        VideoHistory history = null;
        try {
            history = videoHistoryDaoOpe.queryBuilder().where().eq(VideoHistory.S_SUB_ID, subID)
                    .and().eq(VideoHistory.S_VIDEO_ID, videoId).queryForFirst();
        } catch (SQLException e) {
            history = null;
        }
        return history;
    }

    /**
     * Inserts or updates the row through createOrUpdate, keyed on its generated id; returns false
     * after printing the stack trace when any exception is thrown, runtime ones included.
     */
    public boolean updata(VideoHistory history) {
        boolean flag = true;
        try {
            videoHistoryDaoOpe.createOrUpdate(history);

        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;

    }

}
