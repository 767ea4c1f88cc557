/*
 * Runs a multi-step registration screen with a horizontal tab list of steps above a pager that
 * cannot be swiped. Each page is one step's fragment. The user info is fetched from the server and
 * stored in the shared Constants.infoNewAreaBeanS. initData then builds a tab entry and a page for
 * each known step name, with mData and fragmentList kept at the same positions. It also opens the
 * page after the server's last_step. EventBus events let pages jump to a step or report a finished
 * one. A finished step refreshes the stored data, moves to the next page and may drop or restore
 * the commercial page. Back and the back key open a save dialog unless the stored is_check is 1, 2
 * or 4. initData uses adapter and myViewPagerAdapter, so initData22 must have created them before
 * the first fetch returns.
 */
package com.business.zhi20.Infocollection.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.business.zhi20.Infocollection.dialog.InfoRegistrationNoticeDialog;
import com.business.zhi20.Infocollection.fragment.BankAccountInfoFragment;
import com.business.zhi20.Infocollection.fragment.CommercialInfoFragment;
import com.business.zhi20.Infocollection.fragment.IdentityTypeInfoFragment;
import com.business.zhi20.Infocollection.fragment.NationalityInfoFragment;
import com.business.zhi20.Infocollection.fragment.PersonalInfoFragment;
import com.business.zhi20.Infocollection.fragment.PhoneInfoFragment;
import com.business.zhi20.Infocollection.fragment.ReviewStatusInfoFragment;
import com.business.zhi20.MyApplication;
import com.business.zhi20.R;
import com.business.zhi20.adapter.InformationCollectionAdapter;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.bean.InfoGetBean;
import com.business.zhi20.bean.InfoMationCollectionBean;
import com.business.zhi20.constants.Constants;
import com.business.zhi20.dialog.InfoCollectionSaveDialog;
import com.business.zhi20.eventbus.InfoInitDataEvent;
import com.business.zhi20.eventbus.InfoJumpStapEvent;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.listener.OnItemClickListener;
import com.business.zhi20.util.App;
import com.business.zhi20.util.StatusBarUtil2;
import com.business.zhi20.util.Util;
import com.business.zhi20.widget.customview.CustomViewPager;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Describe: 信息登记
 */
@Route(path = "/ck/gs_complete")
public class InformationCollectionActivity extends BaseActivity {
    /**
     * These four are filled by InformationCollectionActivity$$ViewInjector.inject and set back to
     * null by its reset.
     */
    @InjectView(R.id.tv_title)
    TextView titleText;
    @InjectView(R.id.tv_right)
    TextView rightText;
    @InjectView(R.id.rlv_info_collection)
    RecyclerView infoRecyclerView;
    @InjectView(R.id.viewPager)
    CustomViewPager viewPager;

    /**
     * One entry per shown step, at the same position as its page in fragmentList, so a tab
     * position is also a pager position.
     */
    private List<InfoMationCollectionBean> mData = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private InformationCollectionAdapter adapter;
    /**
     * Page last reported by onPageSelected. infoJumpStapEvent advances one position past it when a
     * step is finished.
     */
    private int selectPosition;
    private List<Fragment> fragmentList = new ArrayList<>();
    private MyViewPagerAdapter myViewPagerAdapter;
    private InfoRegistrationNoticeDialog noticeDialog;
    /**
     * Last position moved to by a tab click or event. Because it starts at -1, the first click on
     * any tab goes through the duplicate-click check.
     */
    private int index = -1;
    /**
     * Index of the 工商信息 step within stepList, not within mData. It is recorded even when that page
     * is left out, and it is later used both to remove the tab and to re-insert the page.
     */
    private int commercialStepIndex;

    @Override
    protected void initLayout() {
        // The window pans rather than resizes when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_information_collection_layout);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The loading indicator is dismissed in both callbacks: on success, on a false status and
        // on a failed request.
        showLoading();
        RetrofitManager.getInstance(getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .getUserInfo2()
                .compose(RxUtil.<InfoGetBean>rxSchedulerHelper())
                .subscribe(new Consumer<InfoGetBean>() {
                    @Override
                    public void accept(InfoGetBean infoNewAreaBeanS) throws Exception {
                        dismissLoading();
                        if (infoNewAreaBeanS.isStatus()) {
                            // stepList keeps every step the server sent, in server order. initData
                            // then keeps only the names it has a page for.
                            stepList = infoNewAreaBeanS.getData().getStep();
                            Constants.infoNewAreaBeanS = infoNewAreaBeanS;

                            // A last_step of 0 or below opens the registration notice dialog on
                            // its own, before the pages are built.
                            if (Constants.infoNewAreaBeanS != null && Constants.infoNewAreaBeanS.getData().getOther_info().getLast_step() <= 0) {
                                noticeDialog = new InfoRegistrationNoticeDialog();
                                noticeDialog.showDialog(InformationCollectionActivity.this, fragmentManager);
                            }
                            initData();
                        } else {
                            Util.showTextToast(App.INSTANCE, infoNewAreaBeanS.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), InformationCollectionActivity.this));
                    }
                });
    }

    /**
     * Kept in fields so infoJumpStapEvent can check for, remove or replace the commercial page.
     */
    NationalityInfoFragment nationalityFragment;
    IdentityTypeInfoFragment identityTypeFragment;
    PersonalInfoFragment personalFragment;
    PhoneInfoFragment phoneFragment;
    BankAccountInfoFragment bankAccountFragment;
    CommercialInfoFragment commercialFragment;
    ReviewStatusInfoFragment reviewStatusFragment;

    /**
     * Full step list from the last fetch in initViews. infoJumpStapEvent compares list sizes
     * against it to tell whether the commercial step is missing.
     */
    List<InfoGetBean.DataBeanX.StepBean> stepList = new ArrayList<>();

    /**
     * Rebuilds mData and fragmentList from stepList, then attaches the pager and picks the
     * starting page. A step whose name matches none of the seven tested names gets neither a tab
     * nor a page, so both lists grow together and stay the same length.
     */
    private void initData() {
        mData.clear();
        fragmentList.clear();
        // The same Bundle goes to every fragment. Each step writes its step number under its own
        // key, such as nationality or identityType.
        Bundle bundle = new Bundle();
        for (int i = 0; i < stepList.size(); i++) {
            if ("选择国籍".equals(stepList.get(i).getName())) {
                nationalityFragment = new NationalityInfoFragment();
                bundle.putInt("nationality", stepList.get(i).getStep());
                nationalityFragment.setArguments(bundle);
                fragmentList.add(nationalityFragment);
                // is_finish equal to 1 becomes the finished flag of the tab entry. Any other value
                // means not finished.
                InfoMationCollectionBean bean = new InfoMationCollectionBean(stepList.get(i).getCode(), stepList.get(i).getStep(), stepList.get(i).getName(), stepList.get(i).getIs_finish() == 1);
                mData.add(bean);
            }
            if ("身份类型".equals(stepList.get(i).getName())) {
                identityTypeFragment = new IdentityTypeInfoFragment();
                bundle.putInt("identityType", stepList.get(i).getStep());
                identityTypeFragment.setArguments(bundle);
                fragmentList.add(identityTypeFragment);
                InfoMationCollectionBean bean = new InfoMationCollectionBean(stepList.get(i).getCode(), stepList.get(i).getStep(), stepList.get(i).getName(), stepList.get(i).getIs_finish() == 1);
                mData.add(bean);
            }
            if ("个人信息".equals(stepList.get(i).getName())) {
                personalFragment = new PersonalInfoFragment();
                bundle.putInt("personal", stepList.get(i).getStep());
                personalFragment.setArguments(bundle);
                fragmentList.add(personalFragment);
                InfoMationCollectionBean bean = new InfoMationCollectionBean(stepList.get(i).getCode(), stepList.get(i).getStep(), stepList.get(i).getName(), stepList.get(i).getIs_finish() == 1);
                mData.add(bean);
            }
            if ("手机号码".equals(stepList.get(i).getName())) {
                phoneFragment = new PhoneInfoFragment();
                bundle.putInt("phone", stepList.get(i).getStep());
                phoneFragment.setArguments(bundle);
                fragmentList.add(phoneFragment);
                InfoMationCollectionBean bean = new InfoMationCollectionBean(stepList.get(i).getCode(), stepList.get(i).getStep(), stepList.get(i).getName(), stepList.get(i).getIs_finish() == 1);
                mData.add(bean);
            }
            if ("银行账户".equals(stepList.get(i).getName())) {
                bankAccountFragment = new BankAccountInfoFragment();
                bundle.putInt("bankAccount", stepList.get(i).getStep());
                bankAccountFragment.setArguments(bundle);
                fragmentList.add(bankAccountFragment);
                InfoMationCollectionBean bean = new InfoMationCollectionBean(stepList.get(i).getCode(), stepList.get(i).getStep(), stepList.get(i).getName(), stepList.get(i).getIs_finish() == 1);
                mData.add(bean);
            }
            if ("工商信息".equals(stepList.get(i).getName())) {
                // Recorded before the identity-type filter below, so it is set whether or not the
                // page is added.
                commercialStepIndex = i;
                commercialFragment = new CommercialInfoFragment();
                bundle.putInt("commercial", stepList.get(i).getStep());
                commercialFragment.setArguments(bundle);
                // The commercial page is kept when there is no "all" data yet, or when
                // identity_type is 2 or 3. Otherwise it is left out, and commercialStepIndex still
                // holds its stepList index.
                if (Constants.infoNewAreaBeanS.getData().getAll() == null) {
                    fragmentList.add(commercialFragment);
                    InfoMationCollectionBean bean = new InfoMationCollectionBean(stepList.get(i).getCode(), stepList.get(i).getStep(), stepList.get(i).getName(), stepList.get(i).getIs_finish() == 1);
                    mData.add(bean);
                } else {
                    if (Constants.infoNewAreaBeanS.getData().getAll().getIdentity_type() == 2 || Constants.infoNewAreaBeanS.getData().getAll().getIdentity_type() == 3) {
                        fragmentList.add(commercialFragment);
                        InfoMationCollectionBean bean = new InfoMationCollectionBean(stepList.get(i).getCode(), stepList.get(i).getStep(), stepList.get(i).getName(), stepList.get(i).getIs_finish() == 1);
                        mData.add(bean);
                    }
                }
            }
            if ("审核状态".equals(stepList.get(i).getName())) {
                reviewStatusFragment = new ReviewStatusInfoFragment();
                bundle.putInt("reviewStatus", stepList.get(i).getStep());
                reviewStatusFragment.setArguments(bundle);
                fragmentList.add(reviewStatusFragment);
                InfoMationCollectionBean bean = new InfoMationCollectionBean(stepList.get(i).getCode(), stepList.get(i).getStep(), stepList.get(i).getName(), stepList.get(i).getIs_finish() == 1);
                mData.add(bean);
            }
        }

        // Every page is kept alive off screen, and swiping is turned off, so pages change only
        // through tab clicks or events.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.setPagingEnabled(false);
        // myViewPagerAdapter was created in initData22 and reads fragmentList directly, so it sees
        // the pages just added.
        viewPager.setAdapter(myViewPagerAdapter);
        if (Constants.infoNewAreaBeanS == null) {
            initViews(null);
        } else {
            // An empty step list leaves the adapter without data and no tab selected.
            if (mData.size() > 0 && fragmentList.size() > 0) {
                int last_step = Constants.infoNewAreaBeanS.getData().getOther_info().getLast_step();
                // Example: with tabs for steps 1 to 5 and last_step 3, step 3 is at index 2, so
                // index 3 is selected and shown. If the matching step is the last tab, that tab
                // stays selected. If no tab has step equal to last_step, no tab is marked
                // selected. A last_step of 2 or less starts on the first tab.
                if (last_step > 2) {
                    for (int i = 0; i < mData.size(); i++) {
                        if (mData.get(i).getStep() == last_step) {
                            if (i < mData.size() - 1) {
                                mData.get(i + 1).setSelect(true);
                                infoRecyclerView.scrollToPosition(i + 1);
                                viewPager.setCurrentItem(i + 1, false);
                                break;
                            } else {
                                mData.get(mData.size() - 1).setSelect(true);
                                infoRecyclerView.scrollToPosition(mData.size() - 1);
                                viewPager.setCurrentItem(mData.size() - 1, false);
                                break;
                            }
                        }
                    }
                } else {
                    mData.get(0).setSelect(true);
                    infoRecyclerView.scrollToPosition(0);
                    viewPager.setCurrentItem(0, false);
                }
                // The selection flags are set on the entries before the list is handed to the
                // adapter, so the first draw already shows the chosen tab.
                adapter.setData(mData);
                adapter.setLastStep(last_step);
                if (Constants.infoNewAreaBeanS.getData().getAll() != null) {
                    // is_check 1, 4 and 9 pass false to setIsCheck, and 2 and 3 pass true. Any
                    // other value, or no "all" data, leaves the adapter's flag untouched.
                    if (Constants.infoNewAreaBeanS.getData().getAll().getIs_check() == 1 || Constants.infoNewAreaBeanS.getData().getAll().getIs_check() == 4) {
                        adapter.setIsCheck(false);
                    } else if (Constants.infoNewAreaBeanS.getData().getAll().getIs_check() == 2) {
                        adapter.setIsCheck(true);
                    } else if (Constants.infoNewAreaBeanS.getData().getAll().getIs_check() == 3) {
                        adapter.setIsCheck(true);
                    } else if (Constants.infoNewAreaBeanS.getData().getAll().getIs_check() == 9) {
                        adapter.setIsCheck(false);
                    }
                }
            }
        }
    }

    @Override
    protected void initData22(Bundle paramBundle) {
        StatusBarUtil2.setStatusTextColor(true, this);
        // EventBus rejects a second registration of the same subscriber, so it registers only when
        // not registered yet. onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        rightText.setVisibility(View.VISIBLE);
        titleText.setText("服务商信息登记");
        // Tabs scroll horizontally in reading order.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        adapter = new InformationCollectionAdapter(this);
        infoRecyclerView.setLayoutManager(layoutManager);
        infoRecyclerView.setAdapter(adapter);

        // Created here but attached to the pager only in initData, once the step pages exist.
        myViewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager());
    }

    @Override
    protected void initListeners(Bundle paramBundle) {
        super.initListeners(paramBundle);
        // Tab click handler. It moves the pager to the same position as the tapped tab, without
        // animation.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // 排除重复点击
                if (index != position) {
                    // Hides the soft keyboard left open by a field on the current page before
                    // switching pages.
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
                    index = position;
                    mData.get(position).setSelect(true);
                    viewPager.setCurrentItem(position, false);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Only the selected position is tracked. Scroll callbacks are not needed because
                // paging is disabled.
                selectPosition = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    // 获取最新数据
    private void initUserData() {
        // Refetches the user info after a step is saved, replaces the shared data and refreshes
        // the adapter's last step and check flag. It then posts InfoInitDataEvent so subscribers
        // can reload. Unlike initData, it does not rebuild tabs or pages. It maps only is_check 1
        // to false, and 2 and 3 to true.
        RetrofitManager.getInstance(getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .getUserInfo2()
                .compose(RxUtil.<InfoGetBean>rxSchedulerHelper())
                .subscribe(new Consumer<InfoGetBean>() {
                    @Override
                    public void accept(InfoGetBean infoNewAreaBeanS) throws Exception {
                        dismissLoading();
                        if (infoNewAreaBeanS.isStatus()) {
                            Constants.infoNewAreaBeanS = infoNewAreaBeanS;
                            adapter.setLastStep(Constants.infoNewAreaBeanS.getData().getOther_info().getLast_step());
                            if (Constants.infoNewAreaBeanS.getData().getAll() != null) {
                                if (Constants.infoNewAreaBeanS.getData().getAll().getIs_check() == 1) {
                                    adapter.setIsCheck(false);
                                } else if (Constants.infoNewAreaBeanS.getData().getAll().getIs_check() == 2) {
                                    adapter.setIsCheck(true);
                                } else if (Constants.infoNewAreaBeanS.getData().getAll().getIs_check() == 3) {
                                    adapter.setIsCheck(true);
                                }
                            }
                            EventBus.getDefault().post(new InfoInitDataEvent());
                        } else {
                            Util.showTextToast(App.INSTANCE, infoNewAreaBeanS.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), InformationCollectionActivity.this));
                    }
                });
    }

    @Subscribe
    public void infoJumpStapEvent(InfoJumpStapEvent bean) {
        if (bean != null) {
            if (bean.isStart) {
                if (bean.position < mData.size()) {
                    index = bean.position;
                    infoRecyclerView.scrollToPosition(bean.position);
                    viewPager.setCurrentItem(bean.position);
                }
            } else {
                // The request runs asynchronously, so the list changes below happen before the
                // refreshed data arrives.
                initUserData();
                if (selectPosition < mData.size()) {
                    if (bean.type != 0) {
                        if (bean.type == 1) {
                            // The contains check keeps a second type 1 event from removing another
                            // tab.
                            if (fragmentList.contains(commercialFragment)) {
                                fragmentList.remove(commercialFragment);
                                // Removes by index. The tab at commercialStepIndex, the step's
                                // position in stepList, is taken out to match the removed page.
                                mData.remove(commercialStepIndex);
                            }
                        } else {
                            // The size checks stop a double insert. Example: with 7 steps and the
                            // commercial page removed, fragmentList has 6 entries, so a new page
                            // goes back in at commercialStepIndex. With 7 entries nothing is
                            // added.
                            if (fragmentList.size() < stepList.size()) {
                                commercialFragment = new CommercialInfoFragment();
                                fragmentList.add(commercialStepIndex, commercialFragment);
                                Bundle bundle = new Bundle();
                                // The new page gets its own Bundle holding only the commercial
                                // step number.
                                bundle.putInt("commercial", stepList.get(commercialStepIndex).getStep());
                                commercialFragment.setArguments(bundle);
                            }
                            if (mData.size() < stepList.size()) {
                                // The restored tab is always marked not finished, and its name is
                                // set here rather than taken from stepList.
                                InfoMationCollectionBean bean1 = new InfoMationCollectionBean(stepList.get(commercialStepIndex).getCode(), stepList.get(commercialStepIndex).getStep(), "工商信息", false);
                                mData.add(commercialStepIndex, bean1);
                            }
                        }
                    }
                    // Example: finishing the page at position 2 sets index to 3 and selects and
                    // shows tab and page 3.
                    index = selectPosition + 1;
                    mData.get(selectPosition + 1).setSelect(true);
                    adapter.notifyDataSetChanged();
                    // Both adapters are refreshed because a tab and its page may have been
                    // inserted or removed together.
                    myViewPagerAdapter.notifyDataSetChanged();
                    infoRecyclerView.scrollToPosition(index);
                    viewPager.setCurrentItem(index);
                }
            }
        }
    }

    @OnClick({R.id.rlt_back, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                // Closes at once when there is no stored data, or when is_check is 1, 2 or 4.
                // Otherwise a save dialog asks first, and only a callback type of 0 closes the
                // screen.
                if (Constants.infoNewAreaBeanS != null && (Constants.infoNewAreaBeanS.getData().getAll() == null || !(Constants.infoNewAreaBeanS.getData().getAll().getIs_check() == 1 || Constants.infoNewAreaBeanS.getData().getAll().getIs_check() == 2 || Constants.infoNewAreaBeanS.getData().getAll().getIs_check() == 4))) {
                    InfoCollectionSaveDialog dialog = new InfoCollectionSaveDialog();
                    dialog.setInfoCollectionSaveCallBack(new InfoCollectionSaveDialog.InfoCollectionSaveCallBack() {
                        @Override
                        public void post(int type) {
                            if (type == 0) {
                                finish();
                            }
                        }
                    });
                    dialog.showDialog(this, fragmentManager);
                } else {
                    finish();
                }
                break;
            case R.id.tv_right:
                // A fresh notice dialog is built for each tap on the right-hand text.
                noticeDialog = null;
                noticeDialog = new InfoRegistrationNoticeDialog();
                noticeDialog.showDialog(this, fragmentManager);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData22, so no events reach this screen after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void showError(String msg) {
        // Failures from both fetches end up here as a toast.
        Util.showTextToast(App.INSTANCE, msg);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Uses the same rule as the back area. When the save dialog is shown, the method returns
        // true, which consumes the key so the default back handling does not also close the
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (Constants.infoNewAreaBeanS != null && (Constants.infoNewAreaBeanS.getData().getAll() == null || !(Constants.infoNewAreaBeanS.getData().getAll().getIs_check() == 1 || Constants.infoNewAreaBeanS.getData().getAll().getIs_check() == 2 || Constants.infoNewAreaBeanS.getData().getAll().getIs_check() == 4))) {
                InfoCollectionSaveDialog dialog = new InfoCollectionSaveDialog();
                dialog.setInfoCollectionSaveCallBack(new InfoCollectionSaveDialog.InfoCollectionSaveCallBack() {
                    @Override
                    public void post(int type) {
                        if (type == 0) {
                            finish();
                        }
                    }
                });
                dialog.showDialog(this, fragmentManager);
            } else {
                finish();
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }

        return true;
    }

    /**
     * Serves pages straight from fragmentList, so its count and pages follow every change made to
     * that list.
     */
    final class MyViewPagerAdapter extends FragmentStatePagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int arg0) {
            return fragmentList.get(arg0);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every notifyDataSetChanged drop and recreate the pages. This is
            // what lets an inserted or removed commercial page show up at the right positions.
            return POSITION_NONE;
        }

    }

}
