package com.business.zhi20.weight.customview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.business.zhi20.R;
import com.business.zhi20.adapter.SelectPopWindowAdapter;
import com.business.zhi20.bean.SelectPopWindowBean;
import com.business.zhi20.eventbus.PopRlvItemEvent;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉选择弹窗: one popup list shared by several drop-down rows of a form. initData gives it the
 * rows and the type of the row it serves, initSelectPosition the row to mark, preparePopupWindow
 * sizes it, and the caller shows {@link #popupWindow}. A picked row is posted on EventBus as
 * PopRlvItemEvent(row index, row type, row name) and closes the popup; closing it without a pick
 * (outside tap, back key) calls PopupWinListener.dismissWin with the popup's type.
 */
public class SelectPopWindow {

    public PopupWindow popupWindow;

    private Activity activity;
    private RecyclerView recyclerView;
    private SelectPopWindowAdapter adapter;
    private List<SelectPopWindowBean> mData = new ArrayList<>();
    private int type;
    private int selectPosition;
    /**
     * Set when a row is picked, so the dismiss that follows does not report a close without pick.
     */
    private boolean picked;
    private PopupWinListener popupWinListener;

    public SelectPopWindow(Activity activity) {
        this.activity = activity;
    }

    public interface PopupWinListener {
        /**
         * @param flag the type given to initData for the list that was showing
         */
        void dismissWin(int flag);
    }

    public void setpopFeaturesWinListener(PopupWinListener popupWinListener) {
        this.popupWinListener = popupWinListener;
    }

    /**
     * Replaces the rows; they show from the next preparePopupWindow on. The list itself is kept.
     */
    public void initData(List<SelectPopWindowBean> data, int type) {
        this.mData = data;
        this.type = type;
    }

    /**
     * Marks the row at position; a value that no row has, such as -1 or -2, marks none.
     */
    public void initSelectPosition(int position) {
        this.selectPosition = position;
        if (adapter != null) {
            adapter.setlectPosition(position);
        }
    }

    /**
     * Builds the popup on first use, sizes it to width x height px and fills it with the rows of
     * the last initData, the marked row scrolled into view.
     */
    public void preparePopupWindow(int width, int height) {
        if (popupWindow == null) {
            recyclerView = new RecyclerView(activity);
            recyclerView.setBackgroundColor(Color.WHITE);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            popupWindow = new PopupWindow(recyclerView, width, height);
            // A background is needed for an outside tap to close the popup on older releases.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (!picked && popupWinListener != null) {
                        popupWinListener.dismissWin(type);
                    }
                }
            });
        } else {
            popupWindow.setWidth(width);
            popupWindow.setHeight(height);
        }
        picked = false;
        adapter = new SelectPopWindowAdapter(activity, R.layout.item_select_pop_window, mData);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (position < 0 || position >= mData.size()) {
                    return;
                }
                SelectPopWindowBean bean = mData.get(position);
                picked = true;
                EventBus.getDefault().post(new PopRlvItemEvent(position, bean.getType(), bean.getName()));
                popupWindow.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        adapter.setlectPosition(selectPosition);
        recyclerView.setAdapter(adapter);
        if (selectPosition >= 0 && selectPosition < mData.size()) {
            recyclerView.scrollToPosition(selectPosition);
        }
    }
}
