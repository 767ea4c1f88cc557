/*
 * Shows the device's pictures in a three-column grid and returns the ones picked to the calling
 * screen. initData22 reads the extras, makes each cell square at a third of the screen width, and
 * starts loadPictures. loadPictures queries MediaStore on a background thread and hands the path
 * list to the main thread for the adapter. Taps go through onPictureTapped, which either returns
 * one picture at once or toggles it in selectedPaths; the adapter draws each check mark from
 * selectedPaths. Thumbnails come from AlbumBitmapCacheHelper, and sendResult turns the picked
 * paths into file Uris and finishes.
 */
package com.business.zhi20.picsel;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.business.zhi20.R;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.util.App;
import com.business.zhi20.util.MLog;
import com.business.zhi20.util.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片: the device's pictures (MediaStore), newest first, in a grid to pick from. Extras:
 * "imgMaxNumber" how many may be picked now, "imgMaxNumberSelect" how many the caller already holds
 * (only counted in the button text), "sendName" the button text ("完成"), "isSelect" true to pick
 * several and confirm with the button, false to return the first tapped picture at once. The
 * picked files go back with RESULT_OK as an ArrayList of file Uris under Intent.EXTRA_RETURN_RESULT,
 * which the callers read with getSerializableExtra and turn into paths.
 */
public class EduMyPictureSelectorActivity extends BaseActivity implements View.OnClickListener {

    private static final int SPAN_COUNT = 3;

    private RelativeLayout rltBack;
    private TextView tvTitle;
    private TextView tvSend;
    private RecyclerView rlvPictures;
    private TextView tvNoData;

    private String sendName;
    private boolean isSelect;
    private int imgMaxNumber;
    private int imgMaxNumberSelect;

    private final List<String> picturePaths = new ArrayList<>();
    /**
     * Picked paths in the order they were tapped.
     */
    private final ArrayList<String> selectedPaths = new ArrayList<>();
    private PictureAdapter adapter;
    private int itemSize;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_edu_my_picture_selector);
    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        rltBack = findViewById(R.id.rlt_back);
        tvTitle = findViewById(R.id.tv_title);
        tvSend = findViewById(R.id.tv_picture_send);
        rlvPictures = findViewById(R.id.rlv_picture_selector);
        tvNoData = findViewById(R.id.tv_picture_no_data);
        tvTitle.setText("选择图片");

        sendName = getIntent().getStringExtra("sendName");
        if (TextUtils.isEmpty(sendName)) {
            sendName = "完成";
        }
        // When the caller leaves the extras out, isSelect defaults to true, imgMaxNumber to 1 and
        // imgMaxNumberSelect to 0.
        isSelect = getIntent().getBooleanExtra("isSelect", true);
        imgMaxNumber = getIntent().getIntExtra("imgMaxNumber", 1);
        imgMaxNumberSelect = getIntent().getIntExtra("imgMaxNumberSelect", 0);
        tvSend.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        updateSendText();

        // getInstance returns null until init has run, and onBindViewHolder calls getBitmap on it
        // without a check, so this has to happen before the adapter is attached below.
        if (AlbumBitmapCacheHelper.getInstance() == null) {
            AlbumBitmapCacheHelper.init(getApplicationContext());
        }
        // For example, a 1080 px wide screen gives 360 px cells; onCreateViewHolder uses this as
        // the row height, and thumbnails are decoded at itemSize x itemSize.
        itemSize = Util.getScreenWidth(this) / SPAN_COUNT;
        rlvPictures.setLayoutManager(new GridLayoutManager(this, SPAN_COUNT));
        adapter = new PictureAdapter();
        rlvPictures.setAdapter(adapter);
        loadPictures();
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        rltBack.setOnClickListener(this);
        tvSend.setOnClickListener(this);
    }

    /**
     * Reads the picture files off the main thread; files that no longer exist are left out.
     */
    private void loadPictures() {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<String> paths = new ArrayList<>();
                Cursor cursor = null;
                try {
                    // Only rows with a SIZE above 0 are read, newest DATE_ADDED first; the DATA
                    // column holds the file path.
                    cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            new String[]{MediaStore.Images.Media.DATA},
                            MediaStore.Images.Media.SIZE + ">?", new String[]{"0"},
                            MediaStore.Images.Media.DATE_ADDED + " DESC");
                    if (cursor != null) {
                        int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        while (cursor.moveToNext()) {
                            String path = cursor.getString(dataIndex);
                            if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                                paths.add(path);
                            }
                        }
                    }
                } catch (Exception e) {
                    // On a failed query the paths read so far are kept, and the UI update below
                    // still runs, so the loading indicator is always dismissed.
                    MLog.e(e);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                // picturePaths is only changed here on the main thread, where the adapter also
                // reads it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        picturePaths.clear();
                        picturePaths.addAll(paths);
                        adapter.notifyDataSetChanged();
                        tvNoData.setVisibility(picturePaths.isEmpty() ? View.VISIBLE : View.GONE);
                        rlvPictures.setVisibility(picturePaths.isEmpty() ? View.GONE : View.VISIBLE);
                    }
                });
            }
        }).start();
    }

    /**
     * "完成(1/3)": pictures held plus picked, out of held plus the number allowed now.
     */
    private void updateSendText() {
        // For example, sendName "完成" with 2 pictures held, 1 picked and 3 allowed now gives
        // "完成(3/5)".
        tvSend.setText(sendName + "(" + (imgMaxNumberSelect + selectedPaths.size()) + "/"
                + (imgMaxNumberSelect + imgMaxNumber) + ")");
    }

    private void onPictureTapped(String path) {
        // In single mode the tapped picture replaces any earlier pick and goes back to the caller
        // at once.
        if (!isSelect) {
            selectedPaths.clear();
            selectedPaths.add(path);
            sendResult();
            return;
        }
        // A second tap on a picked picture unpicks it. The limit counts selectedPaths alone: with
        // imgMaxNumber 3, a fourth new pick shows the toast and changes nothing, while the toast
        // names held plus allowed.
        if (selectedPaths.contains(path)) {
            selectedPaths.remove(path);
        } else if (selectedPaths.size() >= imgMaxNumber) {
            Util.showTextToast(App.INSTANCE, "最多只能选择" + (imgMaxNumberSelect + imgMaxNumber) + "张图片");
            return;
        } else {
            selectedPaths.add(path);
        }
        updateSendText();
        // The whole grid is redrawn so every check mark matches selectedPaths again.
        adapter.notifyDataSetChanged();
    }

    private void sendResult() {
        // With nothing picked, the screen stays open and shows a hint instead of returning an
        // empty result.
        if (selectedPaths.isEmpty()) {
            Util.showTextToast(App.INSTANCE, "请选择图片");
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        for (String path : selectedPaths) {
            uris.add(Uri.fromFile(new File(path)));
        }
        Intent data = new Intent();
        data.putParcelableArrayListExtra(Intent.EXTRA_RETURN_RESULT, uris);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.tv_picture_send:
                sendResult();
                break;
        }
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showSuccess(String successMsg) {

    }

    @Override
    public void tokenFailed() {

    }

    private class PictureAdapter extends RecyclerView.Adapter<PictureHolder> {

        @Override
        public PictureHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edu_my_picture_selector, parent, false);
            // Only the height is set here; the grid gives each cell its width.
            view.getLayoutParams().height = itemSize;
            return new PictureHolder(view);
        }

        @Override
        public void onBindViewHolder(final PictureHolder holder, int position) {
            final String path = picturePaths.get(position);
            // The tag records which path this holder shows now. The decode callback compares
            // against it, because a recycled holder may be bound to another picture before
            // decoding ends.
            holder.ivPicture.setTag(path);
            Bitmap cached = AlbumBitmapCacheHelper.getInstance().getBitmap(path, itemSize, itemSize,
                    new AlbumBitmapCacheHelper.ILoadImageCallback() {
                        @Override
                        public void onLoadImageCallBack(Bitmap bitmap, String loadedPath) {
                            // The holder may show another picture by now.
                            if (bitmap != null && TextUtils.equals(loadedPath, (String) holder.ivPicture.getTag())) {
                                holder.ivPicture.setImageBitmap(bitmap);
                            }
                        }
                    });
            // A cached thumbnail is drawn at once; otherwise the callback above fills the view
            // later.
            if (cached != null) {
                holder.ivPicture.setImageBitmap(cached);
            } else {
                // Cleared so a recycled holder does not show its previous picture while the new
                // one decodes.
                holder.ivPicture.setImageDrawable(null);
            }
            holder.ivCheck.setVisibility(isSelect ? View.VISIBLE : View.GONE);
            // The check mark is shown only in multi-pick mode and is drawn from selectedPaths on
            // every bind.
            holder.ivCheck.setImageResource(selectedPaths.contains(path) ? R.mipmap.selected : R.drawable.shape_circle6);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPictureTapped(path);
                }
            });
        }

        @Override
        public int getItemCount() {
            return picturePaths.size();
        }
    }

    private static class PictureHolder extends RecyclerView.ViewHolder {
        final ImageView ivPicture;
        final ImageView ivCheck;

        PictureHolder(View itemView) {
            super(itemView);
            ivPicture = itemView.findViewById(R.id.iv_picture);
            ivCheck = itemView.findViewById(R.id.iv_picture_check);
        }
    }
}
