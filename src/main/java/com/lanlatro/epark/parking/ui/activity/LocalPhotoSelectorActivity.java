/*
 * Lets the user pick one image from the device album and returns its path to the calling activity.
 * Loading starts only after Acp grants the storage permission; the grant callback builds the grid,
 * and bindData fills it from AppFunctionUtil.getOriginalsPhotos. Taps come back through the
 * adapter's listener into afterSelect, which checks the extension and that the file exists. done
 * then checks that the file is not empty and finishes with RESULT_OK. The result is a one-element
 * ArrayList of paths under EXTRA_PHOTO_RESULT.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.GridView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.adapter.LocalPhotoSelectorAdapter;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.util.camera.CameraBitmapUtils;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 从相册选择图片，只能选择一张
 */
public class LocalPhotoSelectorActivity extends BasisActivity<BasePresenter> implements LocalPhotoSelectorAdapter.OnLocalPhotoSelectListener {
    private GridView mGridView;
    private LocalPhotoSelectorAdapter mAdapter;
    private List<CameraBitmapUtils.AlbumPhoto> mAlbumPhotos;
    public static final String PATH="PATH";

    public static final int EXTRA_PHOTO=0x72;
    /**
     * Intent extra key under which done stores the ArrayList holding the single chosen path.
     */
    public static final String EXTRA_PHOTO_RESULT="EXTRA_PHOTO_RESULT";

    @Override
    public int getLayoutId() {
        return R.layout.activity_album_selector;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {
        initPermition();
    }

    @Override
    public void initView() {
        mGridView= (GridView) findViewById(R.id.gv_album);
        // With pauseOnScroll false and pauseOnFling true, thumbnails keep loading during a slow
        // drag but pause while the grid is flung.
        mGridView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true));
        // bindData calls setAdapter on mGridView, so it must run after the lookup above.
        bindData();
    }

    private void initPermition(){
        // The grid is built only in onGranted. On denial the user sees a toast and the screen
        // stays without an adapter.
        Acp.getInstance(this).request(new AcpOptions.Builder().setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        initView();
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        TagUtil.showToast("获取相册失败，请开启sd卡读取权限");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppFunctionUtil.clearMemoryCache(this);
        System.gc();
    }

    private void bindData() {
        // If the list is null or empty, no adapter is set and the grid stays blank without any
        // message.
        mAlbumPhotos = AppFunctionUtil.getOriginalsPhotos(this);
        if (mAlbumPhotos != null && mAlbumPhotos.size() > 0) {
            mAdapter = new LocalPhotoSelectorAdapter(this,mAlbumPhotos);
            mAdapter.setAlbumSelectListener(this);
            mGridView.setAdapter(mAdapter);
        }
    }


    /**
     * 过滤可用的选择图片地址
     *
     * @param path
     * @return 返回""则代表无效
     */
    private String filterSelectedPic(String path) {
        // Returns the path only when it names a file that exists and has at least one byte; a
        // zero-byte file yields "". Any exception thrown while checking the file is printed and
        // also yields "".
        try {
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                if (file.exists() && file.length() > 0) {
                    return path;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private void done(String path) {
        String pPath = filterSelectedPic(path);
        // An empty result means the file failed the checks, so the activity stays open after the
        // toast.
        if (TextUtils.isEmpty(pPath)) {
            TagUtil.showToast("抱歉，选择图片格式错误");
            return;
        }
        List<String> selectedPic = new ArrayList<>();
        selectedPic.add(pPath);

        Intent intent = new Intent();
        // ArrayList is Serializable, so this cast selects the Serializable putExtra overload and
        // the caller reads the value back as a list.
        intent.putExtra(EXTRA_PHOTO_RESULT, (ArrayList) selectedPic);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void afterSelect(String path) {
        // The match is case-sensitive and covers only the six listed spellings. For example
        // "a.Jpg" or "a.webp" gets the toast, and a null path is rejected the same way.
        if (path == null || (!path.endsWith(".png") && !path.endsWith(".PNG") && !path.endsWith(".jpg")
                && !path.endsWith(".jpeg") && !path.endsWith(".JPEG") && !path.endsWith(".JPG"))) {
            TagUtil.showToast("选择图片文件不正确");
            return;
        }
        File file = new File(path);
        // A missing file returns silently, with no toast, unlike a wrong extension.
        if (!file.exists()) {
            return;
        }

        done(path);
    }
}
