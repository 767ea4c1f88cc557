/*
 * Shows one bookable room, chosen by the "id" intent extra, lets the user pick a date and time
 * slots, and books the selected slots. initData22 first runs initView, which prepares the widgets,
 * the web view and the calendar popup. It then runs initData, which loads the cover, description,
 * address, HTML content, marked dates and the slot grid for currentDate. In the popup,
 * onMonthChange reloads the marked dates for the shown month through initData2. A date tap or the
 * today button reloads the slots through getRoomArrange. The adapter reports selections to update,
 * which sums the price and enables the book button that leads to bookingRoom.
 */
package com.business.zhi20;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.business.zhi20.adapter.PlaceBookingDetailAdapter;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.bean.BookingMeetingroomInfo;
import com.business.zhi20.bean.GetMeetingroomArrangeInfo;
import com.business.zhi20.bean.GetMeetingroomArrangeMonthInfo;
import com.business.zhi20.bean.GetMeetingroomDetailInfo;
import com.business.zhi20.bean.PlaceBookingDetailInfo;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.PriceSubstringUtil;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.MLog;
import com.business.zhi20.util.Util;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlaceBookingDetailActivity extends BaseActivity implements PlaceBookingDetailAdapter.IProductSelectCallback, CalendarView.OnCalendarInterceptListener, CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener, CalendarView.OnYearChangeListener {

    public static String CSS_STYLE;
    public static String CSS_STYLE_S;
    /**
     * Room id read from the "id" extra, or -1 when that extra is absent. It is sent with every
     * request, and initData and initData2 read it again from the intent.
     */
    private int id;

    @InjectView(R.id.rlt_back)
    RelativeLayout rltBack;
    @InjectView(R.id.tv_title)
    TextView titleView;
    @InjectView(R.id.tv_my_booking)
    TextView myBookingView;
    @InjectView(R.id.tv_price)
    TextView priceView;
    @InjectView(R.id.tv_current_date)
    TextView currentDateView;
    @InjectView(R.id.tv_today)
    TextView todayView;
    @InjectView(R.id.tv_booking_now)
    TextView bookingNowView;
    @InjectView(R.id.rlv_place_booking_detail)
    RecyclerView roomListView;
    @InjectView(R.id.iv_big_bg)
    ImageView bigBgView;
    @InjectView(R.id.tv_desc)
    TextView descView;
    @InjectView(R.id.rlt_no_data)
    RelativeLayout noDataLayout;
    @InjectView(R.id.webView)
    WebView webView;
    @InjectView(R.id.tv_location)
    TextView locationView;
    private PopupWindow popWindow;
    private CalendarView mMyCalendar;
    private View mView;
    private TextView tvShowDay;
    private TextView tvJump;
    /**
     * Day whose slots are shown, as a yyyy-MM-dd string. initView, the today button and
     * onCalendarSelect set it, and initData and getRoomArrange send it.
     */
    private String currentDate;
    private PlaceBookingDetailAdapter mPlaceBookingDetailAdapter;
    /**
     * Slot rows given to the adapter. Each load clears and refills this same list, and bookingRoom
     * reads its isSelected flags to build the id string.
     */
    private List<PlaceBookingDetailInfo> mPlaceBookingDetailInfoList = new ArrayList<>();
    private List<GetMeetingroomDetailInfo.DataBean.DetailsBean> detailsBeanList = new ArrayList<>();
    private List<GetMeetingroomArrangeInfo.DataBean> mDataBeanList = new ArrayList<>();
    /**
     * After a load it holds the slots whose is_on is 1. update replaces that content with the
     * selected slots, and only its size is read there, to set the button state.
     */
    private List<PlaceBookingDetailInfo> canSelectList = new ArrayList<>();
    private ImageView ivPreMonth;
    private ImageView ivNextMonth;
    /**
     * Date strings from the server, read as yyyy-MM-dd through fixed substrings (0-4 year, 5-7
     * month, 8-10 day). Each load replaces the list object, and onCalendarIntercept reads
     * whichever list is current.
     */
    private List<String> bookableDates = new ArrayList<>();

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_place_booking_detail);
    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        // initView must come first because it sets currentDate, which initData sends, and creates
        // mMyCalendar through initPop, which the initData callback writes marks into.
        initView();
        initData();
    }

    private void initView() {
        titleView.setText("场地详情");
        // Util.getNowDateShort supplies the same kind of value that the today button later
        // compares against currentDate.
        currentDate = Util.getNowDateShort();

        currentDateView.setText(currentDate);
        // The price and button start at zero and grey. update is the only place that turns the
        // button blue and enabled, once a slot is selected.
        priceView.setText("0.00");
        bookingNowView.setBackgroundColor(Color.parseColor("#cccccc"));
        bookingNowView.setTextColor(Color.WHITE);
        bookingNowView.setClickable(false);
        bookingNowView.setEnabled(false);

        CSS_STYLE = "<style>" + "* {font-size:13px;line-height:22px;} p {color:#333;} a {color:#3E62A6;} img {max-width:" + "340" + "px;}" + "</style>";
        CSS_STYLE_S = "<style>" + "* {list-style-type: none;}" + "</style>";
        // JavaScript and zoom are set up here for the HTML content that initData loads into the
        // web view.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        //默认缩放级别
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        //开启zoom支持
        webView.getSettings().setSupportZoom(true);
        //不显示缩放控件
        webView.getSettings().setDisplayZoomControls(false);

        // The popup and its views are built once here and reused each time the date view is
        // tapped.
        initPop();
    }

    private void initPop() {
        // Inflated without a parent because the PopupWindow below becomes the container.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_layout_time, null, false);
        mMyCalendar = (CalendarView) view.findViewById(R.id.calendarView);
        tvJump = (TextView) view.findViewById(R.id.tv_now);
        tvShowDay = (TextView) view.findViewById(R.id.tv_date_show);
        mView = view.findViewById(R.id.view);
        ivPreMonth = (ImageView) view.findViewById(R.id.iv_pre_month);
        ivNextMonth = (ImageView) view.findViewById(R.id.iv_next_month);
        // The popup fills the screen. Touches outside it are turned off, so it closes through the
        // mView tap, the back key in onKeyDown, the today button or a date tap.
        popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popWindow.setOutsideTouchable(false);
        popWindow.setTouchable(true);
        // The header starts at today's date without zero padding, so the 7th of March shows as
        // 3月7日.
        tvShowDay.setText(mMyCalendar.getCurYear() + "年" + mMyCalendar.getCurMonth() + "月" + mMyCalendar.getCurDay() + "日");
        mMyCalendar.setOnCalendarSelectListener(this);
        mMyCalendar.setOnCalendarInterceptListener(this);
        mMyCalendar.setOnYearChangeListener(this);
        mMyCalendar.setOnMonthChangeListener(this);
        tvJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String toDay = Util.getNowDateShort();
                // The calendar scrolls and the date view changes only when the date really
                // differs. The popup still closes and the slots still reload when today was
                // already chosen.
                boolean isEqual = TextUtils.equals(toDay, currentDate);
                if (!isEqual) {
                    mMyCalendar.scrollToCurrent();
                    currentDateView.setText(toDay);
                }
                currentDate = toDay;
                if (popWindow != null) {
                    popWindow.dismiss();
                }
                getRoomArrange();
            }
        });
        // mView spans the area around the calendar, so tapping it closes the popup without
        // changing the date.
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWindow != null) {
                    popWindow.dismiss();
                }
            }
        });
        ivPreMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Paging is left to the calendar. Reloading the marks for the new month happens in
                // onMonthChange.
                mMyCalendar.scrollToPre();
            }
        });
        ivNextMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyCalendar.scrollToNext();
            }
        });
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    /**
     * Allows a date only when some entry in bookableDates has the same day of month and the same
     * month. The year is never compared. Entries are read as yyyy-MM-dd, with the month taken
     * from characters 5 to 7 and the day from the last two. With an entry "yyyy-03-05", the 5th of
     * March returns false and stays selectable, while the 6th returns true. With bookableDates empty, day
     * and month stay 0, so this returns true for every date.
     */
    @Override
    public boolean onCalendarIntercept(Calendar calendar) {
        int currentDay = calendar.getDay();
        int currentMonth = calendar.getMonth();
        int day = 0, month = 0;
        for (int i = 0; i < bookableDates.size(); i++) {
            String dateStr = bookableDates.get(i);
            day = Integer.parseInt(dateStr.substring(dateStr.length() - 2, dateStr.length()));
            month = Integer.parseInt(dateStr.substring(5, 7));
            if (day == currentDay && month == currentMonth) {
                break;
            }
        }
        if (currentMonth == month) {
            if (currentDay != day) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Runs when the user taps a date that onCalendarIntercept blocked. Only a toast is shown, and
     * the date and slots stay as they were.
     */
    @Override
    public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {
        Util.showTextToast(this, "该日期暂无场地可预订");
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Only a tap made while the popup is showing changes the date. Calls with isClick false
        // are ignored.
        if (popWindow.isShowing() && isClick) {
            tvShowDay.setText(calendar.getYear() + "年" + calendar.getMonth() + "月" + calendar.getDay() + "日");
            // Pads month and day to two digits to match the yyyy-MM-dd form used elsewhere. Month
            // 3 and day 7 give "Y-03-07", and month 11 and day 5 give "Y-11-05".
            currentDate = calendar.getMonth() > 9 ? (calendar.getDay() > 9 ? calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay() :
                    calendar.getYear() + "-" + calendar.getMonth() + "-0" + calendar.getDay()) :
                    (calendar.getDay() > 9 ? calendar.getYear() + "-0" + calendar.getMonth() + "-" + calendar.getDay() :
                            calendar.getYear() + "-0" + calendar.getMonth() + "-0" + calendar.getDay());
            currentDateView.setText(currentDate);
            // The slots reload for the new currentDate before the popup closes.
            getRoomArrange();
            popWindow.dismiss();
        }
    }

    @Override
    public void onYearChange(int year) {
    }

    @Override
    public void onMonthChange(int year, int month) {
        // A zero year or month is ignored, so no request is made for it.
        if (year == 0 || month == 0) {
            return;
        }
        tvShowDay.setText(year + "年" + month + "月");
        // Builds the "year-month" key for the month request. Month 4 gives "Y-04", and month 12
        // gives "Y-12".
        String date = month > 9 ? (year + "-" + month) : (year + "-0" + month);
        // Month changes while the popup is hidden make no request. The marks are fetched only for
        // a month the user is looking at.
        if (popWindow.isShowing()) {
            initData2(date);
        }
    }

    /**
     * 设置一条日期标记信息
     *
     * @param year
     * @param month
     * @param day
     * @param color  自定义背景色
     * @param scheme 自定义描述文字内容
     * @return
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String scheme) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(scheme);
        return calendar;
    }

    @OnClick({R.id.rlt_back, R.id.tv_current_date, R.id.tv_booking_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.tv_current_date:
                // Opens the date popup anchored below the title bar.
                popWindow.showAsDropDown(titleView);
                break;
            case R.id.tv_booking_now:
                // This is reachable only while the book button is enabled, which update allows
                // only when its list holds a selected slot.
                bookingRoom();
                break;
            default:
                break;
        }
    }

    /**
     * 预约场地
     */
    private void bookingRoom() {
        String details_id = "";
        for (int i = 0; i < mPlaceBookingDetailInfoList.size(); i++) {
            // Adds the detail id of each selected slot, each followed by a comma. For example,
            // with ids 12 and 15 selected the string becomes "12,15,".
            details_id = mPlaceBookingDetailInfoList.get(i).isSelected() ? (details_id + mPlaceBookingDetailInfoList.get(i).getDetailId() + ",") : details_id;
        }
        // Drops the trailing comma, turning "12,15," into "12,15". This needs at least one
        // selected slot.
        String details_ids = details_id.substring(0, details_id.length() - 1);
        MLog.e("details_id",details_ids);
        showLoading();
        RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class)
                .bookingMeetingroom(id, details_ids)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<BookingMeetingroomInfo>() {
                    @Override
                    public void accept(BookingMeetingroomInfo bookingMeetingroomInfo) {
                        dismissLoading();
                        if (bookingMeetingroomInfo.isStatus()) {
                            // A zero actual price completes the booking at once and opens the
                            // booking list on tab 1. Any other price sends the order to the
                            // payment screen.
                            if (bookingMeetingroomInfo.getData().getActual_price() == 0) {
                                Util.showTextToast(PlaceBookingDetailActivity.this, "恭喜您预约成功！");
                                startActivity(new Intent(PlaceBookingDetailActivity.this, MyPlaceBookingActivity2.class).putExtra("tab", 1));
                            } else {
                                // Request code 990 ties the payment screen's result to
                                // onActivityResult. The price travels as the string produced by
                                // fenToYuan.
                                startActivityForResult(new Intent(PlaceBookingDetailActivity.this, SelectPayStyleActivity.class)
                                        .putExtra("meeting_room", bookingMeetingroomInfo.getData().getMeeting_room())
                                        .putExtra("order_id", bookingMeetingroomInfo.getData().getOrder_id())
                                        .putExtra("goods_price", PriceSubstringUtil.fenToYuan(bookingMeetingroomInfo.getData().getActual_price()))
                                        .putExtra("type", 1)
                                        , 990);
                            }
                        } else {
                            showError(bookingMeetingroomInfo.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), PlaceBookingDetailActivity.this));
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for request 990 opens the booking list, which is the same screen the
        // free-booking path opens.
        if (requestCode == 990 && resultCode == RESULT_OK) {
            startActivity(new Intent(this, MyPlaceBookingActivity2.class).putExtra("tab", 1));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @InjectView fields and the @OnClick handler through the view injector. Each
        // lookup is required, so the layout must already be set.
        ButterKnife.inject(this);
    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void showError(String error_msg) {
        Util.showTextToast(this, error_msg);
    }

    @Override
    public void showSuccess(String data) {

    }

    private void initData() {
        // Without the extra the id is -1 and nothing loads, so the screen keeps the state that
        // initView set.
        id = getIntent().getIntExtra("id", -1);
        if (id != -1) {
            showLoading();
            RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class)
                    .getMeetingroomDetail(id, currentDate)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(new Consumer<GetMeetingroomDetailInfo>() {
                        @Override
                        public void accept(GetMeetingroomDetailInfo getMeetingroomDetailInfo) {
                            dismissLoading();
                            if (getMeetingroomDetailInfo.isStatus()) {
                                // Glide shows the place_bg image when the cover fails to load.
                                Glide.with(PlaceBookingDetailActivity.this)
                                        .load(getMeetingroomDetailInfo.getData().getCover())
                                        .centerCrop()
                                        .error(R.mipmap.place_bg)
                                        .into(bigBgView);
                                descView.setText(getMeetingroomDetailInfo.getData().getDescription());
                                locationView.setText(getMeetingroomDetailInfo.getData().getAddress());
                                todayView.setText(getMeetingroomDetailInfo.getData().getDays());
                                // The server list replaces bookableDates, which onCalendarIntercept
                                // reads. A null list becomes empty so the loops and size checks
                                // that follow do not fail.
                                bookableDates.clear();
                                bookableDates = getMeetingroomDetailInfo.getData().getMonths();
                                if(bookableDates==null){
                                    bookableDates = new ArrayList<>();
                                }
                                Map<String, Calendar> map = new HashMap<>();
                                for (int i = 0; i < bookableDates.size(); i++) {
                                    // Each date is parsed from fixed positions 0-4, 5-7 and 8-10.
                                    // The map key is toString of a calendar built from the same
                                    // values, and both use an empty scheme text.
                                    map.put(getSchemeCalendar(Integer.parseInt(bookableDates.get(i).substring(0, 4)),
                                            Integer.parseInt(bookableDates.get(i).substring(5, 7)),
                                            Integer.parseInt(bookableDates.get(i).substring(8, 10)), Color.parseColor("#286acb"), "").toString()
                                            , getSchemeCalendar(Integer.parseInt(bookableDates.get(i).substring(0, 4)),
                                                    Integer.parseInt(bookableDates.get(i).substring(5, 7)),
                                                    Integer.parseInt(bookableDates.get(i).substring(8, 10)), Color.parseColor("#286acb"), ""));
                                }
                                // These marks replace the ones the calendar held. initData2 later
                                // replaces them again for each month the user views.
                                mMyCalendar.setSchemeDate(map);
                                detailsBeanList.clear();
                                mPlaceBookingDetailInfoList.clear();
                                canSelectList.clear();
                                // The server's slot list replaces detailsBeanList. A null list
                                // becomes empty, which leads to the no-data branch below.
                                detailsBeanList = getMeetingroomDetailInfo.getData().getDetails();
                                if (detailsBeanList == null) {
                                    detailsBeanList = new ArrayList<>();
                                }
                                if (getMeetingroomDetailInfo.getData() != null && detailsBeanList.size() != 0) {
                                    noDataLayout.setVisibility(View.GONE);
                                    roomListView.setVisibility(View.VISIBLE);
                                    todayView.setVisibility(View.VISIBLE);
                                } else {
                                    noDataLayout.setVisibility(View.VISIBLE);
                                    roomListView.setVisibility(View.GONE);
                                    todayView.setVisibility(View.GONE);
                                }
                                for (int i = 0; i < detailsBeanList.size(); i++) {
                                    // Every slot starts unselected. Slots whose is_on is 1 are
                                    // also copied to canSelectList.
                                    mPlaceBookingDetailInfoList.add(new PlaceBookingDetailInfo(detailsBeanList.get(i).getRoom_time(),
                                            detailsBeanList.get(i).getPrice(), false, detailsBeanList.get(i).getIs_on(), detailsBeanList.get(i).getId()));
                                    if (detailsBeanList.get(i).getIs_on() == 1) {
                                        canSelectList.add(new PlaceBookingDetailInfo(detailsBeanList.get(i).getRoom_time(),
                                                detailsBeanList.get(i).getPrice(), false, detailsBeanList.get(i).getIs_on(), detailsBeanList.get(i).getId()));
                                    }
                                }
                                // Four slots per row, with vertical scrolling turned off. The list
                                // height is set below so that all rows fit.
                                roomListView.setLayoutManager(new GridLayoutManager(PlaceBookingDetailActivity.this, 4, GridLayoutManager.VERTICAL, false) {
                                    @Override
                                    public boolean canScrollVertically() {
                                        return false;
                                    }
                                });
                                // Sizes the list at 50dp per row of four, up to five rows. For
                                // example, 7 slots fall under 9 and get 100dp, and 21 or more
                                // slots get 400dp.
                                if (mPlaceBookingDetailInfoList.size() < 5) {
                                    roomListView.getLayoutParams().height = Util.dip2px(PlaceBookingDetailActivity.this, 50f);
                                } else if (mPlaceBookingDetailInfoList.size() < 9) {
                                    roomListView.getLayoutParams().height = Util.dip2px(PlaceBookingDetailActivity.this, 100f);
                                } else if (mPlaceBookingDetailInfoList.size() < 13) {
                                    roomListView.getLayoutParams().height = Util.dip2px(PlaceBookingDetailActivity.this, 150f);
                                } else if (mPlaceBookingDetailInfoList.size() < 17) {
                                    roomListView.getLayoutParams().height = Util.dip2px(PlaceBookingDetailActivity.this, 200f);
                                } else if (mPlaceBookingDetailInfoList.size() < 21) {
                                    roomListView.getLayoutParams().height = Util.dip2px(PlaceBookingDetailActivity.this, 250f);
                                } else {
                                    roomListView.getLayoutParams().height = Util.dip2px(PlaceBookingDetailActivity.this, 400f);
                                }
                                // A new adapter is made on each load over the refilled list. This
                                // activity is passed as the callback, so selections reach update.
                                mPlaceBookingDetailAdapter = new PlaceBookingDetailAdapter(PlaceBookingDetailActivity.this,
                                        R.layout.rlv_item_place_booking_detail, mPlaceBookingDetailInfoList, PlaceBookingDetailActivity.this);
                                roomListView.setAdapter(mPlaceBookingDetailAdapter);

                                // The HTML is loaded without a base URL and read as UTF-8 text.
                                webView.loadDataWithBaseURL(null, getMeetingroomDetailInfo.getData().getContent(), "text/html", "utf-8", null);
                            } else {
                                showError(getMeetingroomDetailInfo.getError_msg());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            dismissLoading();
                            showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), PlaceBookingDetailActivity.this));
                        }
                    });
        }
    }

    private void initData2(final String date) {
        // Reads the id from the intent again, so a missing extra makes no month request.
        id = getIntent().getIntExtra("id", -1);
        if (id != -1) {
            showLoading();
            RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class)
                    .getMeetingroomArrangeMonth(id, date)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(new Consumer<GetMeetingroomArrangeMonthInfo>() {
                        @Override
                        public void accept(GetMeetingroomArrangeMonthInfo getMeetingroomArrangeMonthInfo) {
                            dismissLoading();
                            if (getMeetingroomArrangeMonthInfo.isStatus()) {
                                bookableDates.clear();
                                bookableDates = getMeetingroomArrangeMonthInfo.getList();
                                if(bookableDates==null){
                                    bookableDates = new ArrayList<>();
                                }
                                // An empty month list leaves the calendar marks from the previous
                                // load in place, while bookableDates itself is already empty, so
                                // onCalendarIntercept returns true for every date.
                                if (bookableDates.size() != 0) {
                                    Map<String, Calendar> map = new HashMap<>();
                                    for (int i = 0; i < bookableDates.size(); i++) {
                                        // Same parsing as in initData, but each mark carries the
                                        // scheme text "多".
                                        map.put(getSchemeCalendar(Integer.parseInt(bookableDates.get(i).substring(0, 4)),
                                                Integer.parseInt(bookableDates.get(i).substring(5, 7)),
                                                Integer.parseInt(bookableDates.get(i).substring(8, 10)), Color.parseColor("#286acb"), "多").toString()
                                                , getSchemeCalendar(Integer.parseInt(bookableDates.get(i).substring(0, 4)),
                                                        Integer.parseInt(bookableDates.get(i).substring(5, 7)),
                                                        Integer.parseInt(bookableDates.get(i).substring(8, 10)), Color.parseColor("#286acb"), "多"));
                                    }
                                    mMyCalendar.setSchemeDate(map);
                                }
                            } else {
                                showError(getMeetingroomArrangeMonthInfo.getError_msg());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            dismissLoading();
                            showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), PlaceBookingDetailActivity.this));
                        }
                    });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean returnValue = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the popup is showing, back only closes it. Otherwise back finishes the
            // activity. Both paths return false, and other keys go to the superclass.
            if (popWindow.isShowing()) {
                popWindow.dismiss();
                return false;
            } else {
                this.finish();
            }
        } else {
            returnValue = super.onKeyDown(keyCode, event);
        }
        return returnValue;
    }

    /**
     * 获取入驻场地安排
     */
    private void getRoomArrange() {
        // Any new load drops all selections, so the button goes back to grey and disabled until
        // update sees a selection in the new grid.
        bookingNowView.setBackgroundColor(Color.parseColor("#cccccc"));
        bookingNowView.setTextColor(Color.WHITE);
        bookingNowView.setClickable(false);
        bookingNowView.setEnabled(false);
        showLoading();
        RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class)
                .getMeetingroomArrange(id, currentDate)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<GetMeetingroomArrangeInfo>() {
                    @Override
                    public void accept(GetMeetingroomArrangeInfo getMeetingroomArrangeInfo) {
                        dismissLoading();
                        if (getMeetingroomArrangeInfo.isStatus()) {
                            mDataBeanList.clear();
                            mPlaceBookingDetailInfoList.clear();
                            canSelectList.clear();
                            // mDataBeanList becomes null when the server sends no data, so
                            // getData() is checked for null before size is read.
                            mDataBeanList = getMeetingroomArrangeInfo.getData();
                            if (getMeetingroomArrangeInfo.getData() == null || mDataBeanList.size() == 0) {
                                noDataLayout.setVisibility(View.VISIBLE);
                                roomListView.setVisibility(View.GONE);
                                todayView.setVisibility(View.GONE);
                            } else {
                                noDataLayout.setVisibility(View.GONE);
                                roomListView.setVisibility(View.VISIBLE);
                                todayView.setVisibility(View.VISIBLE);
                                // The days text is taken from the first entry only.
                                todayView.setText(getMeetingroomArrangeInfo.getData().get(0).getDays());
                                for (int i = 0; i < mDataBeanList.size(); i++) {
                                    mPlaceBookingDetailInfoList.add(new PlaceBookingDetailInfo(mDataBeanList.get(i).getRoom_time(),
                                            mDataBeanList.get(i).getPrice(), false, mDataBeanList.get(i).getIs_on(), mDataBeanList.get(i).getId()));
                                    if (mDataBeanList.get(i).getIs_on() == 1) {
                                        canSelectList.add(new PlaceBookingDetailInfo(mDataBeanList.get(i).getRoom_time(),
                                                mDataBeanList.get(i).getPrice(), false, mDataBeanList.get(i).getIs_on(), mDataBeanList.get(i).getId()));
                                    }
                                }
                            }
                            roomListView.setLayoutManager(new GridLayoutManager(PlaceBookingDetailActivity.this, 4, GridLayoutManager.VERTICAL, false) {
                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }
                            });
                            // An empty result leaves the slot list empty, so the list height falls
                            // to 50dp and an adapter over the empty list is still set.
                            if (mPlaceBookingDetailInfoList.size() < 5) {
                                roomListView.getLayoutParams().height = Util.dip2px(PlaceBookingDetailActivity.this, 50f);
                            } else if (mPlaceBookingDetailInfoList.size() < 9) {
                                roomListView.getLayoutParams().height = Util.dip2px(PlaceBookingDetailActivity.this, 100f);
                            } else if (mPlaceBookingDetailInfoList.size() < 13) {
                                roomListView.getLayoutParams().height = Util.dip2px(PlaceBookingDetailActivity.this, 150f);
                            } else if (mPlaceBookingDetailInfoList.size() < 17) {
                                roomListView.getLayoutParams().height = Util.dip2px(PlaceBookingDetailActivity.this, 200f);
                            } else if (mPlaceBookingDetailInfoList.size() < 21) {
                                roomListView.getLayoutParams().height = Util.dip2px(PlaceBookingDetailActivity.this, 250f);
                            } else {
                                roomListView.getLayoutParams().height = Util.dip2px(PlaceBookingDetailActivity.this, 400f);
                            }
                            mPlaceBookingDetailAdapter = new PlaceBookingDetailAdapter(PlaceBookingDetailActivity.this,
                                    R.layout.rlv_item_place_booking_detail, mPlaceBookingDetailInfoList, PlaceBookingDetailActivity.this);
                            roomListView.setAdapter(mPlaceBookingDetailAdapter);
                        } else {
                            showError(getMeetingroomArrangeInfo.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), PlaceBookingDetailActivity.this));
                    }
                });
    }

    /**
     * 总价和按钮的控制
     *
     * @param list
     */
    @Override
    public void update(List<PlaceBookingDetailInfo> list) {
        // Adds up the prices of the selected slots as a long. For example, selections priced 5000
        // and 3000 give 8000, which fenToYuan formats for the price view.
        long total = 0;
        for (int i = 0; i < list.size(); i++) {
            total = list.get(i).isSelected() ? total + list.get(i).getPrice() : total;
        }
        priceView.setText(PriceSubstringUtil.fenToYuan(total));
        // canSelectList now holds the selected slots, and its size alone decides whether the
        // button is enabled.
        canSelectList.clear();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelected()) {
                canSelectList.add(list.get(i));
            }
        }
        if (canSelectList.size() == 0) {
            bookingNowView.setBackgroundColor(Color.parseColor("#cccccc"));
            bookingNowView.setTextColor(Color.WHITE);
            bookingNowView.setClickable(false);
            bookingNowView.setEnabled(false);
        } else {
            bookingNowView.setBackgroundColor(Color.parseColor("#286ACB"));
            bookingNowView.setTextColor(Color.WHITE);
            bookingNowView.setClickable(true);
            bookingNowView.setEnabled(true);
        }
    }
}
