/*
 * One step of the progress bar. Code, step number, name and finish state are set once in the
 * constructor, while select starts false and is toggled later. Only step, stepName and select can
 * be read back.
 */
package com.business.zhi20.bean;

/**
 * 信息采集顶部步骤条的一步，由页面按接口返回的步骤构造。select 标记当前所在的那一步。
 */
public class InfoMationCollectionBean {

    private String code;
    private int step;
    private String stepName;
    /**
     * 这一步是否已完成（接口的 is_finish == 1）
     */
    private boolean finish;
    private boolean select;

    public InfoMationCollectionBean(String code, int step, String stepName, boolean finish) {
        this.code = code;
        this.step = step;
        this.stepName = stepName;
        this.finish = finish;
    }

    public int getStep() {
        return step;
    }

    public String getStepName() {
        return stepName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
