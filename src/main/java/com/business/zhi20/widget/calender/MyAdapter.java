/*
 * Fills a calendar grid of day cells for a RecyclerView and decides, cell by cell, whether each
 * day can be picked and how it is drawn. The constructor marks today's cell as selected. Each bind
 * checks the cell's month and day against the date strings given to the constructor or to setData,
 * sets the cell's clickable flag, then picks its text color and background, with today's cell
 * drawn on its own terms. A tap on a clickable cell moves the single selection to that position,
 * rebinds every row and reports the position to the listener.
 */
package com.business.zhi20.widget.calender;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.business.zhi20.R;
import com.business.zhi20.util.MLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyHolder> {
    private Context mContext;
    private List<Cell> mCells;
    private Paint mPaint;
    private Calendar calendar;
    private OnItemClickListener mOnItemClickListener;
    private int mType;
    private Map<String, String> dateTypeMap = new HashMap<>();

    private boolean isCanClick = false;
    private Map<String, List<String>> dateMap = new HashMap<>();
    private List<String> dateList = new ArrayList<>();

    /**
     * Only a type of 1 has an effect: binding today's cell then records its position in
     * ScrollUtil.currentPos.
     */
    MyAdapter(Context context, List<Cell> mCells, int type, List<String> data) {
        this.mCells = mCells;
        this.mContext = context;
        this.mType = type;
        this.dateList = data;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);//抗锯齿
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);//实心
        mPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        calendar = Calendar.getInstance();

        // Calendar.MONTH counts from 0, so one is added before comparing with the cell's month;
        // the loop stops at the first match, so at most one cell starts selected.
        for (Cell cell : this.mCells) {
            if (calendar.get(Calendar.DATE) == cell.getDay()
                    && (calendar.get(Calendar.MONTH) + 1) == cell.getMonth()
                    && calendar.get(Calendar.YEAR) == cell.getYear()) {
                cell.setClicked(true);
                break;
            }
        }
        MLog.e("step", "MyAdapter()");
    }

    /**
     * Draws a filled circle in the accent paint on a square bitmap whose side is 30dp in pixels;
     * moving the origin to the centre and using half the side as radius makes the circle touch all
     * four edges.
     */
    private Bitmap createBitmap() {
        int radius = dip2px(mContext, 30);
        Bitmap bitmap = Bitmap.createBitmap(radius, radius, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(radius / 2, radius / 2);
        //创建圆形bitmap
        canvas.drawCircle(0, 0, radius / 2, mPaint);
        return bitmap;
    }

    @Override
    @NonNull
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //根据布局文件生成一个view
        View view = LayoutInflater.from(mContext).inflate(R.layout.calendar_content, parent, false);
        MLog.e("step", "onCreateViewHolder()");
        //传递给MyHolder
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder myHolder, final int i) {
        MLog.e("step", "onBindViewHolder()+" + i);
        int month = 0;//记录接收日期的月份
        final Cell cell = mCells.get(i);
        // With an empty date list no cell can be picked and all day numbers are gray.
        if (dateList.size() != 0) {
            // day and month keep their last parsed values when an entry is null
            int days = 0;
            // Each entry is read as ending in a two-digit day, with the month at characters 5 and
            // 6, as in yyyy-MM-dd; the year is not compared. A match marks the cell clickable with
            // dark text and ends the scan, while each miss resets it to gray, so the cell ends up
            // clickable exactly when some entry matches.
            for (int j = 0; j < dateList.size(); j++) {
                String day = dateList.get(j);
                if (day != null) {
                    days = Integer.parseInt(day.substring(day.length() - 2, day.length()));
                    month = Integer.parseInt(day.substring(5, 7));
                }

                if (cell.getMonth() == month) {
                    if (cell.getDay() == days) {
                        cell.setCanClicked(true);
                        myHolder.tv_content.setTextColor(mContext.getResources().getColor(R.color.text_color_3));
                        break;
                    } else {
                        cell.setCanClicked(false);
                        myHolder.tv_content.setTextColor(mContext.getResources().getColor(R.color.gray));
                    }
                } else {
                    cell.setCanClicked(false);
                    myHolder.tv_content.setTextColor(mContext.getResources().getColor(R.color.gray));
                }
            }
        } else {
            cell.setCanClicked(false);
            myHolder.tv_content.setTextColor(mContext.getResources().getColor(R.color.gray));
        }


        myHolder.tv_content.setText(String.valueOf(cell.getDay()));
        int day = calendar.get(Calendar.DATE);//当前日期
        int month1 = calendar.get(Calendar.MONTH) + 1;
        int year = calendar.get(Calendar.YEAR);
        int month2 = MyCalendar.mCalendar.get(Calendar.MONTH) + 1;
        Log.i("month", cell.getMonth() + "");
        Log.i("days", cell.getDay() + "");

        // Clickable cells get a background here, others get the layout's own. Of the clickable
        // ones, the selected one is drawn as a filled circle with white text.
        if (cell.isCanClicked()) {
            if (cell.isClicked()) {
                myHolder.tv_content.setBackgroundResource(R.drawable.shape_circle);
                myHolder.tv_content.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                myHolder.tv_content.setBackgroundResource(R.drawable.shape_corner_bg_white);
                myHolder.tv_content.setTextColor(mContext.getResources().getColor(R.color.text_color_3));
            }
        } else {
            myHolder.tv_content.setBackgroundDrawable(myHolder.defaultBackground);
        }
        //如果当前月包含了今天那么,就把今天的textview背景设置一下
        if (day == cell.getDay() && month1 == cell.getMonth() && year == cell.getYear()) {

            // With type 1, each bind of today's cell stores its adapter position in
            // ScrollUtil.currentPos.
            if (mType == 1) {
                ScrollUtil.currentPos = myHolder.getAdapterPosition();
            }

            // Today's cell first gets colorMain text on shape_circle11, replacing what the block
            // above set; only a today that is both clickable and selected goes back to white text
            // on the filled circle.
            myHolder.tv_content.setTextColor(mContext.getResources().getColor(R.color.colorMain));
            myHolder.tv_content.setBackgroundResource(R.drawable.shape_circle11);

            if (cell.isCanClicked()) {
                if (cell.isClicked()) {
                    myHolder.tv_content.setTextColor(mContext.getResources().getColor(R.color.white));
                    myHolder.tv_content.setBackgroundResource(R.drawable.shape_circle);
                } else {
                    myHolder.tv_content.setTextColor(mContext.getResources().getColor(R.color.colorMain));
                    myHolder.tv_content.setBackgroundResource(R.drawable.shape_circle11);
                }
            } else {
                myHolder.tv_content.setTextColor(mContext.getResources().getColor(R.color.colorMain));
                myHolder.tv_content.setBackgroundResource(R.drawable.shape_circle11);
            }
        }
        // A tap on a cell that can't be picked returns on the first pass and changes nothing.
        // Otherwise the selected flag is set on the cell at the holder's current adapter position
        // and cleared on every other cell, then all rows are rebound so the old selection loses
        // its circle.
        myHolder.tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < mCells.size(); i++) {
                    if (!cell.isCanClicked()) {
                        return;
                    }
                    mCells.get(i).setClicked(i == myHolder.getAdapterPosition());

                }
                notifyDataSetChanged();
                // The listener receives the layout position and is skipped when none has been set.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClicked(myHolder.getLayoutPosition());
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return mCells.size();
    }

    /**
     * Swaps the date list without notifying the RecyclerView, so cells change only when they are
     * next bound.
     */
    public void setData(List<String> data) {
        this.dateList = data;
    }

    //dp转px
    public int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        private TextView tv_content;
        private TextView tv_point_hasdata;
        /**
         * Keeps the background from the inflated layout so that a recycled row can get it back
         * when its cell is not clickable.
         */
        private Drawable defaultBackground;

        public MyHolder(View itemView) {
            super(itemView);
            tv_content = itemView.findViewById(R.id.tv_content);
            defaultBackground = tv_content.getBackground();
            tv_point_hasdata = itemView.findViewById(R.id.tv_point_has_data);

        }
    }

    //设置点击回调
    interface OnItemClickListener {
        void onItemClicked(int pos);
    }
}
