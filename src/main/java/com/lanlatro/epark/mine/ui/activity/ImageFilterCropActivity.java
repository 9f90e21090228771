package com.lanlatro.epark.mine.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.camera.CameraBitmapUtils;

/**
 * 头像裁剪: 取图片("path")中间的正方形, 存为本地文件, 以"path"返回
 */
public class ImageFilterCropActivity extends BasisActivity implements View.OnClickListener {
    private static final int MAX_SIZE = 800;

    ImageView ivImage;
    private Bitmap bitmap;

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_filter_crop;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initData() {
        String path = getIntent().getStringExtra("path");
        if (!TextUtils.isEmpty(path)) {
            // Decoded at a size near MAX_SIZE, enough for an avatar.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int sample = 1;
            while (Math.min(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIZE) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            bitmap = BitmapFactory.decodeFile(path, options);
        }
    }

    @Override
    public void initView() {
        ivImage = (ImageView) findViewById(R.id.iv_crop_image);
        findViewById(R.id.tx_crop_cancel).setOnClickListener(this);
        findViewById(R.id.tx_crop_sure).setOnClickListener(this);
        if (bitmap == null) {
            showMsg("无效文件");
            finish();
            return;
        }
        ivImage.setImageBitmap(bitmap);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tx_crop_cancel:
                finish();
                break;
            case R.id.tx_crop_sure:
                int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
                Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2,
                        (bitmap.getHeight() - size) / 2, size, size);
                String path = CameraBitmapUtils.savePicToLocal(square);
                if (TextUtils.isEmpty(path)) {
                    showMsg("图片保存失败,请重新选择");
                    return;
                }
                Intent data = new Intent();
                data.putExtra("path", path);
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }
}
