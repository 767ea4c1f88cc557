/*
 * Runs a questionnaire: a fixed list of 30 questions, framed by one empty leading and one empty
 * trailing entry, each with its own six unselected options, is shown in a vertical RecyclerView
 * through PersonalityAnalysisTestAdapter. The activity registers with EventBus in initData22 and
 * unregisters in onDestroy. When a PerSonalityAnalysisEvent arrives, it scans the selection flags
 * held in the bean list. If every question has a choice, it opens
 * PersonalityAnalysisTestResultActivity; otherwise it toasts the numbers of the unanswered
 * questions.
 */
package com.business.zhi20;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.adapter.PersonalityAnalysisTestAdapter;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.bean.PersonalityAnalysisTestBean;
import com.business.zhi20.eventbus.PerSonalityAnalysisEvent;
import com.business.zhi20.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PersonalityAnalysisTestActivity extends BaseActivity {
    @InjectView(R.id.tv_title)
    TextView titleView;
    @InjectView(R.id.rlv_per_ana_test)
    RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private PersonalityAnalysisTestAdapter personalityAnalysisTestAdapter;
    /**
     * Built by initData, passed to the adapter, and read back by the event handler, which takes
     * each answer from the beans' option flags.
     */
    private List<PersonalityAnalysisTestBean> personalityAnalysisTestBeanList;
    /**
     * Index of the highest question found answered in the latest scan; it is a field set only when
     * an answer is found, so a scan with no answers leaves the earlier value.
     */
    private int jumpNume;
    /**
     * Starts each scan as the prefix literal and gains "n," for every unanswered question n.
     */
    private String noCompleteList;

    private void initData() {
        personalityAnalysisTestBeanList = new ArrayList<>();
        // Index 0 and the last index hold empty text and a third argument different from the
        // questions' 1; the scan below skips both by index, so 32 entries give questions 1 to 30.
        personalityAnalysisTestBeanList.add(new PersonalityAnalysisTestBean("", initData2(), 0));
        personalityAnalysisTestBeanList.add(new PersonalityAnalysisTestBean("1.你做事认真甚至较真吗?", initData2(), 1));
        personalityAnalysisTestBeanList.add(new PersonalityAnalysisTestBean("2.你性情温和吗?", initData2(), 1));
        personalityAnalysisTestBeanList.add(new PersonalityAnalysisTestBean("3.你表现欲强吗?", initData2(), 1));
        personalityAnalysisTestBeanList.add(new PersonalityAnalysisTestBean("4.你容易改变主意吗?", initData2(), 1));
        personalityAnalysisTestBeanList.add(new PersonalityAnalysisTestBean("5.你独立甚至是特立独行吗?", initData2(), 1));
        personalityAnalysisTestBeanList.add(new PersonalityAnalysisTestBean("6.你注重自己的外貌形象吗?", initData2(), 1));
        personalityAnalysisTestBeanList.add(new PersonalityAnalysisTestBean("7.你做事有条理吗?", initData2(), 1));
        personalityAnalysisTestBeanList.add(new PersonalityAnalysisTestBean("8.你做事迟缓、拖沓吗?", initData2(), 1));
        personalityAnalysisTestBeanList.add(new PersonalityAnalysisTestBean("9.你敢于冒险并承担责任吗?", initData2(), 1));
        personalityAnalysisTestBeanList.add(new PersonalityAnalysisTestBean("10.你的沟通、协调能力强吗?", initData2(), 1));
        personalityAnalysisTestBeanList.add(new PersonalityAnalysisTestBean("11.你的分析能力强吗?", initData2(), 1));
        personalityAnalysisTestBeanList.add(new PersonalityAnalysisTestBean("12.你适应能力强吗?", initData2(), 1));
        personalityAnalysisTestBeanList.add(new PersonalityAnalysisTestBean("13.你善于鼓舞人吗?", initData2(), 1));
        personalityAnalysisTestBeanList.add(new PersonalityAnalysisTestBean("14.你积极主动吗?", initData2(), 1));
        personalityAnalysisTestBeanList.add(new PersonalityAnalysisTestBean("15.你害羞吗?", initData2(), 1));
        personalityAnalysisTestBeanList.add(new PersonalityAnalysisTestBean("16.你爱钻牛角尖吗?", initData2(), 1));
        personalityAnalysisTestBeanList.add(new PersonalityAnalysisTestBean("17.你情绪稳定甚至没有激情吗?", initData2(), 1));
        personalityAnalysisTestBeanList.add(new PersonalityAnalysisTestBean("18.你目标明确，注重结果吗?", initData2(), 1));
        personalityAnalysisTestBeanList.add(new PersonalityAnalysisTestBean("19.你反应快吗?", initData2(), 1));
        personalityAnalysisTestBeanList.add(new PersonalityAnalysisTestBean("20.你性格外向吗?", initData2(), 1));
        personalityAnalysisTestBeanList.add(new PersonalityAnalysisTestBean("21.你注重细节吗?", initData2(), 1));
        personalityAnalysisTestBeanList.add(new PersonalityAnalysisTestBean("22.你说话的时候表情丰富吗?", initData2(), 1));
        personalityAnalysisTestBeanList.add(new PersonalityAnalysisTestBean("23.你善于察言观色吗?", initData2(), 1));
        personalityAnalysisTestBeanList.add(new PersonalityAnalysisTestBean("24.你爱发号施令吗?", initData2(), 1));
        personalityAnalysisTestBeanList.add(new PersonalityAnalysisTestBean("25.你有耐心吗?", initData2(), 1));
        personalityAnalysisTestBeanList.add(new PersonalityAnalysisTestBean("26.你会为了原则而不近人情吗?", initData2(), 1));
        personalityAnalysisTestBeanList.add(new PersonalityAnalysisTestBean("27.你会守不住秘密吗?", initData2(), 1));
        personalityAnalysisTestBeanList.add(new PersonalityAnalysisTestBean("28.你传统保守吗?", initData2(), 1));
        personalityAnalysisTestBeanList.add(new PersonalityAnalysisTestBean("29.你会盲目乐观吗?", initData2(), 1));
        personalityAnalysisTestBeanList.add(new PersonalityAnalysisTestBean("30.你工作效率高吗?", initData2(), 1));
        personalityAnalysisTestBeanList.add(new PersonalityAnalysisTestBean("", initData2(), 2));
    }

    @Override
    public void showSuccess(String message) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void tokenFailed() {

    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        // EventBus rejects a second registration of the same subscriber with an exception, hence
        // the check.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        titleView.setText("营销工具");
        // initData must run before the adapter is created, since the adapter is given the list it
        // builds.
        initData();
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        personalityAnalysisTestAdapter = new PersonalityAnalysisTestAdapter(this, personalityAnalysisTestBeanList);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(personalityAnalysisTestAdapter);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_personality_analysis_test);
    }

    /**
     * Returns a new list of six unselected options on each call, so every question gets its own
     * option objects; sharing one list would make a choice on one question show on all of them.
     */
    public List<PersonalityAnalysisTestBean.SelectBean> initData2() {
        List<PersonalityAnalysisTestBean.SelectBean> mList = new ArrayList<>();
        mList.add(new PersonalityAnalysisTestBean.SelectBean("非常", false));
        mList.add(new PersonalityAnalysisTestBean.SelectBean("不错", false));
        mList.add(new PersonalityAnalysisTestBean.SelectBean("还行", false));
        mList.add(new PersonalityAnalysisTestBean.SelectBean("一般", false));
        mList.add(new PersonalityAnalysisTestBean.SelectBean("不太", false));
        mList.add(new PersonalityAnalysisTestBean.SelectBean("从不", false));
        return mList;
    }

    @OnClick({R.id.rlt_back})
    public void onCick(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration in initData22 so events no longer reach a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void perSonalityAnalysisEvent(PerSonalityAnalysisEvent perSonalityAnalysisEvent) {
        if (perSonalityAnalysisEvent != null) {

            noCompleteList = "题目:";
            // j runs from 1 to size - 2, that is 1 to 30 for 32 entries, skipping the empty first
            // and last entries. The inner loop stops at the first selected option, and a question
            // is listed as unfinished only when the loop reaches its last option with none
            // selected.
            for (int j = 1; j < personalityAnalysisTestBeanList.size() - 1; j++) {
                List<PersonalityAnalysisTestBean.SelectBean> mList = personalityAnalysisTestBeanList.get(j).getTypeList();
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).isSlelct()) {
                        jumpNume = j;
                        break;
                    } else {
                        if (i == mList.size() - 1) {
                            noCompleteList = noCompleteList + j + ",";
                        }
                    }
                }
            }
            // 所有题目都已作答时才查看结果
            if (jumpNume == personalityAnalysisTestBeanList.size() - 2 && noCompleteList.equals("题目:")) {
                // With all 30 answered, jumpNume ends at 30, which equals size - 2, and the prefix
                // is unchanged; no answers are passed in the Intent.
                startActivity(new Intent(this, PersonalityAnalysisTestResultActivity.class));
            } else {
                // Example: if questions 3 and 7 are unanswered, the text is the prefix plus "3,7,"
                // followed by the fixed notice.
                Util.showTextToast(PersonalityAnalysisTestActivity.this, "" + noCompleteList + "未完成,请先完成在查看");
            }

        }
    }
}
