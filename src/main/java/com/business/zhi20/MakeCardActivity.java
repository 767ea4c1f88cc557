/*
 * Lets the user pick one of three options through check boxes that behave as a single-choice
 * group. One onClick handles nine views: the back row finishes the activity, two text views only
 * show a toast, and each option's row or box selects that option.
 */
package com.business.zhi20;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.base.BaseActivity;

public class MakeCardActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.img_user_head)
    ImageView userHeadImg;
    @InjectView(R.id.edit_input_name)
    EditText editInputName;
    @InjectView(R.id.tv_he_yu)
    TextView tvHeyu;
    @InjectView(R.id.checkbox_gx)
    CheckBox gxCheckBox;
    @InjectView(R.id.checkbox_hx)
    CheckBox hxCheckBox;
    @InjectView(R.id.checkbox_yx)
    CheckBox yxCheckBox;

    /**
     * 通过Layout布局文件获取布局View对象
     */
    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_make_card);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData22(Bundle savedInstanceState) {
        tvTitle.setText("营销工具");
    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showSuccess(String successMsg) {

    }

    @OnClick({R.id.rlt_back, R.id.textView3, R.id.tv_mark_card, R.id.layout_gx, R.id.checkbox_gx, R.id.layout_hx, R.id.checkbox_hx, R.id.layout_yx, R.id.checkbox_yx})
    public void onClick(View view) {

        // Switches on the clicked view's id; ids not listed fall to default and do nothing.
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.textView3:
                Toast.makeText(MakeCardActivity.this, "上传头像", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_mark_card:
                Toast.makeText(MakeCardActivity.this, "制作卡片", Toast.LENGTH_SHORT).show();
                break;
            // Tapping the row or the box takes the same path, checking this box and clearing the
            // other two.
            case R.id.layout_gx:
            case R.id.checkbox_gx:
                // Setting the state outright matters for the box itself: a CheckBox toggles before
                // its click listener runs, so a tap on an already checked box unchecks it and this
                // line checks it again, keeping exactly one option chosen.
                gxCheckBox.setChecked(true);
                hxCheckBox.setChecked(false);
                yxCheckBox.setChecked(false);
                break;
            case R.id.layout_hx:
            case R.id.checkbox_hx:
                gxCheckBox.setChecked(false);
                hxCheckBox.setChecked(true);
                yxCheckBox.setChecked(false);
                break;
            case R.id.layout_yx:
            case R.id.checkbox_yx:
                gxCheckBox.setChecked(false);
                hxCheckBox.setChecked(false);
                yxCheckBox.setChecked(true);
                break;
            default:
                break;
        }
    }
}
