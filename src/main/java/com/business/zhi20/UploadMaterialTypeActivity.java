/*
 * Lists the upload categories received in the type extra and returns the one the user picks. The
 * list adapter gets the categories. A pick arrives as an UploadMaterialTypeEvent on EventBus, and
 * uploadMaterialTypeEvent puts its name and cat_id into a RESULT_OK intent and finishes. The
 * activity stays registered with EventBus from onCreate until onDestroy.
 */
package com.business.zhi20;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.adapter.UploadMaterialTypeAdapter;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.bean.FriendCircleMaterialTopBean;
import com.business.zhi20.eventbus.UploadMaterialTypeEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UploadMaterialTypeActivity extends BaseActivity {


    @InjectView(R.id.rlt_back)
    RelativeLayout rltBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_my_booking)
    TextView tvMyBooking;
    @InjectView(R.id.rlv_upload_material_type)
    RecyclerView rlvUploadMaterialType;

    //tab部分
    private String[] mTabTitles = new String[6];
    private List<String> typeList = new ArrayList<>();
    private List<Integer> cat_ids = new ArrayList<>();
    private List<FriendCircleMaterialTopBean.ListBean> listBeanList = new ArrayList<>();

    @Override
    protected void initData22(Bundle savedInstanceState) {
        tvTitle.setText("上传素材类型");
        // Unchecked cast of the serialized category list. If the extra is absent, the adapter
        // receives null.
        listBeanList = (List<FriendCircleMaterialTopBean.ListBean>) getIntent().getSerializableExtra("type");
        rlvUploadMaterialType.setLayoutManager(new LinearLayoutManager(this));
        rlvUploadMaterialType.setAdapter(new UploadMaterialTypeAdapter(this, R.layout.rlv_item_upload_material_type, listBeanList));
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_upload_material_type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        // Must be paired with the unregister in onDestroy. While registered, any
        // UploadMaterialTypeEvent that is posted, from any sender, closes this screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.rlt_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void tokenFailed() {

    }

    /**
     * Under EventBus's default thread mode, this runs on the thread that posted the event.
     */
    @Subscribe
    public void uploadMaterialTypeEvent(UploadMaterialTypeEvent uploadMaterialTypeEvent) {
        if (uploadMaterialTypeEvent != null) {
            Intent intent = new Intent();
            intent.putExtra("name", uploadMaterialTypeEvent.getType());
            intent.putExtra("cat_id", uploadMaterialTypeEvent.getCat_id());
            // setResult comes before finish so that the caller's onActivityResult receives
            // RESULT_OK along with name and cat_id.
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
