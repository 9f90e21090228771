/*
 * Shows a one-time parking prompt built from a ResPromotionEntity, as either a full image or a
 * title, text and button card. createDialog shows it at once. onStart then binds the views and
 * fills them, and onClick hands the entity to AppFunctionUtil.toSwithPage before closing.
 */
package com.lanlatro.epark.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatro.epark.ParkApplication;
import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 首次停车提示
 * 
 */
public class FirstStopDialog extends Dialog implements View.OnClickListener {
	private ResPromotionEntity resPromotionEntity;
	private Activity context;
	// UI
	private View layout;
	private TextView txTitle, txContent, txButton;
	private ImageView ivImage;

	public FirstStopDialog(Activity context, ResPromotionEntity resPromotionEntity) {
		super(context, R.style.CustomProgressDialog);
		this.context = context;
		this.resPromotionEntity = resPromotionEntity;
	}

	/**
	 * Touching outside or pressing back cancels the dialog. The returned dialog is already
	 * showing.
	 */
	public static FirstStopDialog createDialog(Activity context, ResPromotionEntity resPromotionEntity) {
		FirstStopDialog dialog = new FirstStopDialog(context, resPromotionEntity);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		dialog.show();
		return dialog;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_first_stop);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs on every show. Views are looked up, listeners re-bound and content reloaded
		// each time.
		initView();
		initData();
	}

	private void initView() {
		layout = findViewById(R.id.first_stop_layout);
		txTitle = (TextView) findViewById(R.id.first_stop_title);
		txContent = (TextView) findViewById(R.id.first_stop_content);
		txButton = (TextView) findViewById(R.id.first_stop_button);
		ivImage = (ImageView) findViewById(R.id.first_stop_image);
		ivImage.setOnClickListener(this);
		txButton.setOnClickListener(this);
		findViewById(R.id.first_stop_cancel).setOnClickListener(this);

		ivImage.setVisibility(View.GONE);
		layout.setVisibility(View.INVISIBLE);
	}

	private void initData() {
		ivImage.setVisibility(View.GONE);
		layout.setVisibility(View.INVISIBLE);
		// The content type is overwritten with "1" before the check. The branch therefore depends
		// on how isPicContent treats that value, not on what the server sent.
		resPromotionEntity.displaycontenttype = "1";
		if (resPromotionEntity.isPicContent()) {
			// 初始化
			AppFunctionUtil.initImageLoader(ParkApplication.getInstance());
			// 先清空
			ImageLoader.getInstance().clearMemoryCache();
			// Both image caches are cleared before loading, so the picture is fetched again rather
			// than served from an earlier copy.
			ImageLoader.getInstance().clearDiskCache();
			// 加载圖片
			DisplayImageOptions imageLoaderOption = AppFunctionUtil.getImageLoaderOption();
			ImageLoader.getInstance().displayImage(resPromotionEntity.picurl, ivImage, imageLoaderOption);
			// 控件状态
			layout.setVisibility(View.INVISIBLE);
			ivImage.setVisibility(View.VISIBLE);
		} else {
			txTitle.setText(resPromotionEntity.title == null ? "" : resPromotionEntity.title);
			txContent.setText(resPromotionEntity.content == null ? "" : resPromotionEntity.content);
			// A null title or content shows as empty text. A null button label falls back to "确认".
			txButton.setText(resPromotionEntity.buttonvalue == null ? "确认" : resPromotionEntity.buttonvalue);
			// 控件状态
			ivImage.setVisibility(View.GONE);
			layout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Tapping the image and tapping the button do the same thing: they navigate using the
			// entity, then close.
			case R.id.first_stop_image:
			case R.id.first_stop_button:
				AppFunctionUtil.toSwithPage(context, resPromotionEntity);
				dismiss();
				break;
			case R.id.first_stop_cancel:
				dismiss();
				break;
		}
	}

	/**
	 * Meant to be called from the host's teardown. It only dismisses when the dialog is still on
	 * screen.
	 */
	public void onDestroy() {
		if (isShowing()) {
			dismiss();
		}
	}
}
