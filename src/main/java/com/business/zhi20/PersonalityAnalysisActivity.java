/*
 * Collects a birth date, gender, profession, province and city through dropdown pickers, then
 * opens PersonalityAnalysisTestActivity. A click on a row goes to onViewClicked, which turns that
 * row's arrow, rebuilds the row's list of SelectPopWindowBean entries and shows the shared
 * SelectPopWindow under the row. The choice comes back as a PopRlvItemEvent on the default
 * EventBus. popRlvItemEvent then writes the label, stores the picked index for the next opening
 * and resets the rows that depend on it. The label texts act as state: the month and day lists
 * depend on whether the year and month labels still show placeholder text, and the city list is
 * rebuilt only when a province is picked.
 */
package com.business.zhi20;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.bean.JsonBean;
import com.business.zhi20.bean.SelectPopWindowBean;
import com.business.zhi20.eventbus.PopRlvItemEvent;
import com.business.zhi20.util.ParseLocalJsonUtil;
import com.business.zhi20.util.Util;
import com.business.zhi20.util.VeDate;
import com.business.zhi20.weight.customview.SelectPopWindow;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PersonalityAnalysisActivity extends BaseActivity {

    /**
     * Positive values tag real entries by the picker they belong to, and negative values tag
     * placeholder or "没有选项" entries. This lets popRlvItemEvent tell a real pick from a reset with
     * one switch on the type.
     */
    private static final int TYPE_YEAR = 0;//年份
    private static final int TYPE_MONTH = 1;//月份
    private static final int TYPE_DAY = 2;//日
    private static final int TYPE_PROFES = 3;//职业
    private static final int TYPE_PROVINCE = 4;//省份
    private static final int TYPE_CITY = 5;//城市
    private static final int TYPE_NO_SELECT_YEAR = -1;//未选择年份
    private static final int TYPE_NO_SELECT_MONTH = -2;//未选择月份
    private static final int TYPE_NO_SELECT_DAY = -3;//未选择日
    private static final int TYPE_NO_SELECT_PROVINCE = -4;//未选择省份
    private static final int TYPE_NO_SELECT_CITY = -5;//未选择城市
    @InjectView(R.id.tv_title)
    TextView titleText;
    @InjectView(R.id.edit_name)
    TextView nameText;
    @InjectView(R.id.tv_year)
    TextView yearText;
    @InjectView(R.id.tv_month)
    TextView monthText;
    @InjectView(R.id.tv_day)
    TextView dayText;
    @InjectView(R.id.tv_profession)
    EditText professionEdit;
    @InjectView(R.id.tv_province)
    TextView provinceText;
    @InjectView(R.id.tv_city)
    TextView cityText;
    @InjectView(R.id.img_year)
    ImageView yearImg;
    @InjectView(R.id.img_month)
    ImageView monthImg;
    @InjectView(R.id.img_day)
    ImageView dayImg;
    @InjectView(R.id.img_professional)
    ImageView professionalImg;
    @InjectView(R.id.img_province)
    ImageView provinceImg;
    @InjectView(R.id.img_city)
    ImageView cityImg;
    @InjectView(R.id.checkbox_man)
    CheckBox manCheckBox;
    @InjectView(R.id.checkbox_woman)
    CheckBox womanCheckBox;
    @InjectView(R.id.layout_year)
    RelativeLayout yearLayout;
    /**
     * One popup instance serves all six pickers; initData swaps in the current list before each
     * show.
     */
    private SelectPopWindow selectPopWindow;
    private List<SelectPopWindowBean> yearList;
    private List<SelectPopWindowBean> monthList;
    private List<SelectPopWindowBean> dayList;
    private List<SelectPopWindowBean> professionalList;
    private List<SelectPopWindowBean> provinceList;
    private List<SelectPopWindowBean> cityList;
    /**
     * ParseLocalJsonUtil fills these three lists in place: province beans, then a list of names
     * per province, then lists of names per city within each province. initCity indexes the last
     * two by province.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Copies of the year, month and province label texts. They are refreshed at the start of every
     * click, so each branch compares against what is currently shown.
     */
    private String yearContent;
    private String monthContent;
    private String province;
    /**
     * Each position field is the index handed to initSelectPosition when its popup opens. A real
     * pick stores the index from the event, and a placeholder pick stores -1.
     */
    private int positionYear = TYPE_NO_SELECT_MONTH;//年份标识
    private int positionMonth = TYPE_NO_SELECT_MONTH;//月份标识
    private int positionDay = TYPE_NO_SELECT_MONTH;//日标识
    private int positionProfess = TYPE_NO_SELECT_MONTH;//职业标识
    private int positionProvince = TYPE_NO_SELECT_MONTH;//省标识
    private int positionCity = TYPE_NO_SELECT_MONTH;//市标识

    /**
     * 开始分析时的数据
     */
    private void startFenxiData() {
        Intent intent = new Intent(this, PersonalityAnalysisTestActivity.class);
        startActivity(intent);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_personality_analysis);
    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        // EventBus throws if the same subscriber is registered twice, so registration is checked
        // first; onDestroy removes it again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        titleText.setText("营销工具");
        selectPopWindow = new SelectPopWindow(activity);
        //加载省市县json数据
        new ParseLocalJsonUtil(this).initJsonData(options1Items, options2Items, options3Items);

    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        // The listener below is set on selectPopWindow, so this method relies on initData22 having
        // created that popup first.
        super.initListeners(savedInstanceState);
        //选择弹窗销毁监听
        selectPopWindow.setpopFeaturesWinListener(new SelectPopWindow.PopupWinListener() {
            @Override
            public void dismissWin(int flag) {
                // The flag is the popup's type; each case turns back the arrow of that row.
                switch (flag) {
                    case TYPE_YEAR:
                        endRotation(yearImg, -180);
                        break;
                    case TYPE_MONTH:
                        endRotation(monthImg, -180);
                        break;
                    case TYPE_DAY:
                        endRotation(dayImg, -180);
                        break;
                    case TYPE_PROFES:
                        endRotation(professionalImg, -180);
                        break;
                    case TYPE_PROVINCE:
                        endRotation(provinceImg, -180);
                        break;
                    case TYPE_CITY:
                        endRotation(cityImg, -180);
                        break;
                }
            }
        });
    }

    /**
     * 进场旋转动画
     */
    public void startRotation(View view, float angle) {
        // Turns a row's arrow from 0 to the given angle over 400 ms; callers pass 180 to flip the
        // arrow as its popup opens.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "rotation", 0, angle);
        objectAnimator.setDuration(400);
        objectAnimator.start();
    }

    /**
     * 出场旋转动画
     */
    public void endRotation(View view, float angle) {
        // Animates from the given angle to -360. With -180 this is another half turn, ending at a
        // rotation that looks the same as 0, so the arrow points as it did before startRotation.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "rotation", angle, -360);
        objectAnimator.setDuration(400);
        objectAnimator.start();
    }

    /**
     * 初始化城镇数据
     */
    public void initCity(String content, int position) {
        // Rebuilds the city list for the picked province and shows its first entry in the city
        // label. position is the index in the province popup, where index 0 is the "请选择省"
        // placeholder, so position - 1 indexes the parsed data; picking the first province
        // (position 1) reads index 0.
        cityList = new ArrayList<>();
        // For names matched by isQuCity, the list comes from the third level under the province's
        // first second-level entry; for any other name it comes from the second level directly.
        if (!isQuCity(content)) {
            ArrayList<String> name = options2Items.get(position - 1);
            cityText.setText(name.get(0));
            for (int i = 0; i < name.size(); i++) {
                cityList.add(new SelectPopWindowBean(TYPE_CITY, name.get(i)));
            }
        } else {
            ArrayList<String> name = options3Items.get(position - 1).get(0);
            cityText.setText(name.get(0));
            for (int i = 0; i < name.size(); i++) {
                cityList.add(new SelectPopWindowBean(TYPE_CITY, name.get(i)));
            }
        }
    }

    /**
     * 初始化日
     */
    public void initDays(int days) {
        yearContent = yearText.getText().toString();
        monthContent = monthText.getText().toString();
        // days works as a mode: 0 gives a single "没有选项" entry, 1 builds the real day list, and any
        // other value leaves the list empty.
        dayList = new ArrayList<>();
        if (days == 0) {
            dayList.add(new SelectPopWindowBean(TYPE_NO_SELECT_DAY, "没有选项"));
        } else if (days == 1) {
            // Each label ends in a one-character unit (年 or 月) that is cut off before the call;
            // for example, "12月" becomes "12". The count returned sets the last entry, so the
            // entries run from 1日 to that count.
            int daysInMonth = VeDate.getDaysInMonth(monthContent.substring(0, monthContent.length() - 1), yearContent.substring(0, yearContent.length() - 1));
            for (int i = 1; i <= daysInMonth; i++) {
                dayList.add(new SelectPopWindowBean(TYPE_DAY, i + "日"));
            }
        }
        selectPopWindow.initData(dayList, TYPE_DAY);
    }

    /**
     * 初始化月
     */
    public void initMonth(int month) {
        // Uses the same mode scheme as initDays. In mode 1 the first entry is a placeholder tagged
        // TYPE_NO_SELECT_MONTH, so the twelve months sit at indexes 1 to 12.
        monthList = new ArrayList<>();
        if (month == 0) {
            monthList.add(new SelectPopWindowBean(TYPE_NO_SELECT_MONTH, "没有选项"));
        } else if (month == 1) {
            monthList.add(new SelectPopWindowBean(TYPE_NO_SELECT_MONTH, "请选择出生月"));
            for (int i = 1; i <= 12; i++) {
                monthList.add(new SelectPopWindowBean(TYPE_MONTH, i + "月"));
            }
        }
        selectPopWindow.initData(monthList, TYPE_MONTH);
    }

    /**
     * 初始化职位
     */
    public void initProfessional() {
        // A fixed list of thirteen entries, all tagged TYPE_PROFES, rebuilt each time the picker
        // opens.
        professionalList = new ArrayList<>();
        professionalList.add(new SelectPopWindowBean(TYPE_PROFES, "各级政府部门"));
        professionalList.add(new SelectPopWindowBean(TYPE_PROFES, "专业技术人员"));
        professionalList.add(new SelectPopWindowBean(TYPE_PROFES, "职员"));
        professionalList.add(new SelectPopWindowBean(TYPE_PROFES, "商务人员"));
        professionalList.add(new SelectPopWindowBean(TYPE_PROFES, "第三产业服务人员"));
        professionalList.add(new SelectPopWindowBean(TYPE_PROFES, "产业工人"));
        professionalList.add(new SelectPopWindowBean(TYPE_PROFES, "从事农林牧渔业的劳动者"));
        professionalList.add(new SelectPopWindowBean(TYPE_PROFES, "家庭主妇"));
        professionalList.add(new SelectPopWindowBean(TYPE_PROFES, "学生"));
        professionalList.add(new SelectPopWindowBean(TYPE_PROFES, "私营企业主"));
        professionalList.add(new SelectPopWindowBean(TYPE_PROFES, "失业"));
        professionalList.add(new SelectPopWindowBean(TYPE_PROFES, "离退休人员"));
        professionalList.add(new SelectPopWindowBean(TYPE_PROFES, "其他"));
        selectPopWindow.initData(professionalList, TYPE_PROFES);
    }

    /**
     * 初始化省份
     */
    public void initProvince() {
        // The placeholder takes index 0, so province i of options1Items sits at index i + 1;
        // initCity relies on this offset.
        provinceList = new ArrayList<>();
        provinceList.add(new SelectPopWindowBean(TYPE_NO_SELECT_PROVINCE, "请选择省"));
        for (int i = 0; i < options1Items.size(); i++) {
            provinceList.add(new SelectPopWindowBean(TYPE_PROVINCE, options1Items.get(i).getName()));
        }
        selectPopWindow.initData(provinceList, TYPE_PROVINCE);
    }

    /**
     * 初始化年份
     */
    public void initYear() {
        yearList = new ArrayList<>();
        yearList.add(new SelectPopWindowBean(TYPE_NO_SELECT_YEAR, "请选择出生年"));
        // With year = Y − 1900 for calendar year Y, the loop adds Y − 1900 + 1 entries after the
        // placeholder, from 1900年 up to Y年.
        int year = Calendar.getInstance().get(Calendar.YEAR) - 1900;
        for (int i = 0; i <= year; i++) {
            yearList.add(new SelectPopWindowBean(TYPE_YEAR, (i + 1900) + "年"));
        }
        selectPopWindow.initData(yearList, TYPE_YEAR);
    }

    /**
     * 判断是否是直辖市等
     */
    public boolean isQuCity(String cityName) {
        // The match is on exact text, so the province name must equal one of these seven strings
        // exactly as the label shows it.
        return (TextUtils.equals("北京市", cityName) ||
                TextUtils.equals("天津市", cityName) ||
                TextUtils.equals("上海市", cityName) ||
                TextUtils.equals("重庆市", cityName) ||
                TextUtils.equals("台湾省", cityName) ||
                TextUtils.equals("澳门", cityName) ||
                TextUtils.equals("香港", cityName));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData22, so the activity stops receiving
        // PopRlvItemEvent once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.layout_year, R.id.layout_month, R.id.layout_day, R.id.layout_professional, R.id.tv_profession, R.id.checkbox_man, R.id.checkbox_woman, R.id.layout_province, R.id.layout_city, R.id.btn_start_fenxi, R.id.rlt_back})
    public void onViewClicked(View view) {
        // The labels are read before the switch so that the month, day and city branches see the
        // current choices.
        yearContent = yearText.getText().toString();
        monthContent = monthText.getText().toString();
        province = provinceText.getText().toString();
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.layout_professional:
            case R.id.tv_profession:
                startRotation(professionalImg, 180);
                initProfessional();
                // The popup height is a third of the row width passed through dip2px; for a row
                // 900 wide that is dip2px(300).
                showPopWindow(view, yearLayout.getWidth(), Util.dip2px(this,yearLayout.getWidth() / 3), Util.dip2px(this,-6), positionProfess);
                break;
            case R.id.layout_year:
                startRotation(yearImg, 180);
                initYear();
                showPopWindow(view, yearLayout.getWidth(), Util.dip2px(this,yearLayout.getWidth() / 3), Util.dip2px(this,6), positionYear);
                break;
            case R.id.layout_month:
                startRotation(monthImg, 180);
                // While the year label still shows its placeholder, no months are offered. The
                // one-entry list gets a twentieth of the width as its height and
                // TYPE_NO_SELECT_MONTH as its position.
                if (TextUtils.equals("请选择出生年", yearContent)) {
                    initMonth(0);
                    showPopWindow(view, yearLayout.getWidth(), Util.dip2px(this,yearLayout.getWidth() / 20), Util.dip2px(this,6), TYPE_NO_SELECT_MONTH);
                } else {
                    initMonth(1);
                    showPopWindow(view, yearLayout.getWidth(), Util.dip2px(this,yearLayout.getWidth() / 3), Util.dip2px(this,6), positionMonth);
                }
                break;
            case R.id.layout_day:
                startRotation(dayImg, 180);
                // Days need both a year and a month. "请选择" is the text popRlvItemEvent writes into
                // the month label when the year is reset.
                if (TextUtils.equals("请选择出生年", yearContent) || TextUtils.equals("请选择出生月", monthContent) || TextUtils.equals("请选择", monthContent)) {
                    initDays(0);
                    showPopWindow(view, yearLayout.getWidth(), Util.dip2px(this,yearLayout.getWidth() / 20), Util.dip2px(this,6), TYPE_NO_SELECT_MONTH);
                } else {
                    initDays(1);
                    showPopWindow(view, yearLayout.getWidth(), Util.dip2px(this,yearLayout.getWidth() / 3), Util.dip2px(this,6), positionDay);
                }
                break;
            case R.id.layout_province:
                startRotation(provinceImg, 180);
                initProvince();
                showPopWindow(view, yearLayout.getWidth(), Util.dip2px(this,yearLayout.getWidth() / 3), Util.dip2px(this,-6), positionProvince);
                break;
            case R.id.layout_city:
                startRotation(cityImg, 180);
                // With no province chosen, the list holds one "没有选项" entry. Otherwise cityList is
                // the list initCity built when the province was picked, and it is reused as it is.
                if (TextUtils.equals("请选择省", province)) {
                    cityList = new ArrayList<>();
                    cityList.add(new SelectPopWindowBean(TYPE_NO_SELECT_CITY, "没有选项"));
                    selectPopWindow.initData(cityList, TYPE_CITY);
                    showPopWindow(view, yearLayout.getWidth(), Util.dip2px(this,yearLayout.getWidth() / 20), Util.dip2px(this,-6), TYPE_NO_SELECT_MONTH);
                } else {
                    selectPopWindow.initData(cityList, TYPE_CITY);
                    showPopWindow(view, yearLayout.getWidth(), Util.dip2px(this,yearLayout.getWidth() / 3), Util.dip2px(this,-6), positionCity);
                }
                break;
            case R.id.btn_start_fenxi:
                startFenxiData();
                break;
            case R.id.checkbox_man:
                // Each checkbox click sets the pair so that only one box is checked; clicking the
                // box that is already checked keeps it checked.
                manCheckBox.setChecked(true);
                womanCheckBox.setChecked(false);
                break;
            case R.id.checkbox_woman:
                manCheckBox.setChecked(false);
                womanCheckBox.setChecked(true);
                break;
        }
    }

    @Subscribe
    public void popRlvItemEvent(PopRlvItemEvent popRlvItemEvent) {
        // The event's type is the tag of the picked SelectPopWindowBean, so the switch follows the
        // type constants, and each branch turns the matching arrow back.
        if (popRlvItemEvent != null) {
            final String pickedText = popRlvItemEvent.data;
            final int flag = popRlvItemEvent.type;
            final int position = popRlvItemEvent.posotion;
            switch (flag) {
                case TYPE_YEAR:
                    endRotation(yearImg, -180);
                    positionYear = position;
                    yearText.setText(pickedText);
                    // A new year puts the month back to its placeholder, so the day popup offers
                    // no options until a month is picked again.
                    monthText.setText("请选择出生月");
                    break;
                case TYPE_NO_SELECT_YEAR:
                    endRotation(yearImg, -180);
                    positionYear = -1;
                    // Only the placeholder text itself resets the month and day labels to "请选择";
                    // any other entry of this type changes only positionYear.
                    if (TextUtils.equals("请选择出生年", pickedText)) {
                        yearText.setText(pickedText);
                        monthText.setText("请选择");
                        dayText.setText("请选择");
                    }
                    break;
                case TYPE_MONTH:
                    endRotation(monthImg, -180);
                    positionMonth = position;
                    monthText.setText(pickedText);
                    // Any new month puts the day back to the first day. positionDay 0 matches that
                    // label, because the day list starts at 1日.
                    dayText.setText("1日");
                    positionDay = 0;
                    break;
                case TYPE_NO_SELECT_MONTH:
                    endRotation(monthImg, -180);
                    positionMonth = -1;
                    // Picking the month placeholder keeps the old label. Picking "没有选项", which
                    // carries the same type, writes that text into the label.
                    if (!TextUtils.equals("请选择出生月", pickedText)) {
                        monthText.setText(pickedText);
                    }
                    break;
                case TYPE_DAY:
                    endRotation(dayImg, -180);
                    positionDay = position;
                    dayText.setText(pickedText);
                    break;
                case TYPE_NO_SELECT_DAY:
                    endRotation(dayImg, -180);
                    positionDay = -1;
                    break;
                case TYPE_PROFES:
                    endRotation(professionalImg, -180);
                    positionProfess = position;
                    professionEdit.setText(pickedText);
                    break;
                case TYPE_PROVINCE:
                    endRotation(provinceImg, -180);
                    positionProvince = position;
                    provinceText.setText(pickedText);
                    // Picking a province rebuilds cityList and shows its first entry, so
                    // positionCity is set to 0 to match it.
                    initCity(pickedText, position);
                    positionCity = 0;
                    break;
                case TYPE_NO_SELECT_PROVINCE:
                    endRotation(provinceImg, -180);
                    positionProvince = -1;
                    break;
                case TYPE_CITY:
                    endRotation(cityImg, -180);
                    positionCity = position;
                    cityText.setText(pickedText);
                    break;
                case TYPE_NO_SELECT_CITY:
                    endRotation(cityImg, -180);
                    positionCity = -1;
                    break;
            }
        }
    }


    /**
     * 显示软件盘
     */
    public void showSoftInputFromWindow(){
        // Makes the profession field take focus and asks the window to keep the soft keyboard
        // shown.
        professionEdit.setFocusable(true);
        professionEdit.setFocusableInTouchMode(true);
        professionEdit.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * 显示下拉列表
     */
    public void showPopWindow(View v, int width, int hight, int yOffset, int position) {
        // The position set here decides which entry the popup marks. The list itself is loaded
        // with initData by each caller just before this call.
        selectPopWindow.initSelectPosition(position);
        selectPopWindow.preparePopupWindow(width, hight);
        // yOffset is the vertical offset below the anchor. It is 6 for the date rows and -6 for
        // profession and location.
        selectPopWindow.popupWindow.showAsDropDown(v, 0, yOffset);
    }


    /**
     * These base callbacks do nothing on this screen.
     */
    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showSuccess(String successMsg) {

    }

    @Override
    public void tokenFailed() {

    }
}
