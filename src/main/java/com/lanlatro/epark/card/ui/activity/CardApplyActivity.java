/*
 * Drives a month-card application form. The user picks a bound plate, a road section from
 * SectionChooseActivity, a card type for that section and a quantity, then submits. Submitting
 * takes two passes: checkData() checks the fields and asks ArrearsPresenter whether the plate owes
 * money, and onArrearsResult either shows the arrears dialog or calls checkData(carnumber), which
 * checks again and sends the add request. A successful add opens CardDetailsActivity in pay mode.
 * The plate list and the type list share one picker, and choosing a new section clears the chosen
 * type and count.
 */
package com.lanlatro.epark.card.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.synedex.ecarnetwork.db.SettingPreferences;
import com.lanlatro.epark.R;
import com.lanlatro.epark.card.interfaces.ArrearsContract;
import com.lanlatro.epark.card.interfaces.CardApplyContract;
import com.lanlatro.epark.card.model.ArrearsModel;
import com.lanlatro.epark.card.model.CardApplyModel;
import com.lanlatro.epark.card.presenter.ArrearsPresenter;
import com.lanlatro.epark.card.presenter.CardApplyPresenter;
import com.lanlatro.epark.entity.ArrearsResultInfo;
import com.lanlatro.epark.entity.CardSectionInfo;
import com.lanlatro.epark.entity.CardTypeInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.mvp.presenter.HtmlPresenter;
import com.lanlatro.epark.trinity.home.ui.activity.BindPlatesActivity;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.EmojiTools;
import com.lanlatro.epark.util.StringsUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 月卡办理
 */
public class CardApplyActivity extends BasisActivity<CardApplyPresenter> implements CardApplyContract.IViewSub, ArrearsContract.IViewSub {

    /**
     * These request codes let onActivityResult tell the plate binding result apart from the
     * section choice result.
     */
    public static final int REQUEST_CODE_SELECT_PLATE = 877;
    public static final int REQUEST_CODE_SECTION_CHOOSE = 878;

    EditText mEtName;
    TextView mTvPlate, mTvSection, mTvType, mTvValidTime;
    EditText mEtIDCard;
    EditText mEtPhone;
    TextView mTvCount;
    View mViewMinus, mViewPlus;
    CheckBox mCheckBox;
    View mBtn;

    private BindCarInfo mBindCarInfo;
    private CardSectionInfo mCardSectionInfo;
    private CardTypeInfo mCardTypeInfo;

    private List<BindCarInfo> mBindCarInfoList;
    private List<CardTypeInfo> mCardTypeInfoList;

    private HtmlPresenter mHtmlPresenter;
    private ArrearsPresenter mArrearsPresenter;

    private OptionsPickerView mOptionsPickerView;
    /**
     * Records which field the shared picker is filling, so its one listener knows whether a
     * selection sets the plate or the card type.
     */
    private TextView mCurrentDataView;

    /**
     * Null until onAddCardComplete stores them; later add requests pass them back.
     */
    private String mMonthCardId, mMonthCardOrderId;

    @Override
    public int getLayoutId() {
        return R.layout.cz_activity_card_apply;
    }

    @Override
    public void initPresenter() {
        mPresenter = new CardApplyPresenter(this, this, new CardApplyModel());
        mHtmlPresenter = new HtmlPresenter(this, this, null);
        mArrearsPresenter = new ArrearsPresenter(this, this, new ArrearsModel());
        addOtherPs(mHtmlPresenter);
        addOtherPs(mArrearsPresenter);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("月卡办理", this, null);

        // No type is chosen yet, so this shows 0, disables both count buttons and clears the
        // validity text.
        setCount(0);

        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mBtn.setEnabled(isChecked);
            }
        });
        // The listener only fires when the box changes, so the button is set once here to match
        // the box's starting state.
        mBtn.setEnabled(mCheckBox.isChecked());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Cancelled results are ignored, so the code below reads the intent only for RESULT_OK.
        if (resultCode != RESULT_OK)
            return;

        if (requestCode == REQUEST_CODE_SELECT_PLATE) {
            // The plate list is reloaded only when the binding screen reports a change.
            boolean change = intent.getBooleanExtra(BindPlatesActivity.EXTRA_PLATE_CHANGE, false);
            // 请求车牌列表
            if (change)
                reqBindCarList();
        } else if (requestCode == REQUEST_CODE_SECTION_CHOOSE) {
            mCardSectionInfo = (CardSectionInfo) intent.getSerializableExtra("data");
            mTvSection.setText(mCardSectionInfo.getSectionString());
            // Card types are fetched per section id, so a type picked for another section no
            // longer applies.
            clearCardType();
        }

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.card_apply_plate_layout:
                // 请求车牌列表
                reqBindCarList();
                break;
            case R.id.card_apply_section_layout:
                Intent intent = new Intent(this, SectionChooseActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SECTION_CHOOSE);
                break;
            case R.id.card_apply_type_layout:
                // Types are requested by section id, so a section must be chosen first.
                if (mCardSectionInfo == null) {
                    showMsg("请先选择需要办理的路段");
                } else {
                    String sectionId = mCardSectionInfo.getSectionid();
                    reqCardTypeList(sectionId);
                }
                break;
            case R.id.month_card_minus:
            case R.id.month_card_plus:
                if (mCardSectionInfo == null || mCardTypeInfo == null) {
                    showMsg("请先选择月卡类型");
                } else {
                    // The new count is one more or one less than the shown count, and setCount
                    // clamps it. With max 12 and 12 shown, plus gives 13, which becomes 12.
                    int count = view.getId() == R.id.month_card_plus ? (getCount() + 1) : (getCount() - 1);
                    setCount(count);
                }
                break;
            case R.id.card_apply_agreement_web:
                reqHtmlAddress("monthCardNotice");
                break;
            case R.id.card_apply_ok:
                checkData();
                break;
        }
    }

    private void checkData() {
        checkData(null);
    }

    /**
     * A null plate means the first pass, which ends with the arrears check. A non-null plate is
     * the plate that check covered; that pass sends the add request, but only if the plate still
     * matches the one shown.
     */
    private void checkData(String plate) {
        String userName = mEtName.getText().toString().trim();
        if (userName.isEmpty()) {
            showMsg(mEtName.getHint().toString());
            return;
        } else if (EmojiTools.containsEmoji(userName)) {
            showMsg("不支持表情输入");
            return;
        }

        //选择的车牌信息
        String carnumber = mTvPlate.getText().toString().trim();
        if (carnumber.isEmpty() || mBindCarInfo == null) {
            showMsg(mTvPlate.getHint().toString());
            return;
        }

        //输入的手机号
        String phone = mEtPhone.getText().toString().trim();
        if (phone.isEmpty()) {
            showMsg(mEtPhone.getHint().toString());
            return;
        } else if (!StringsUtil.isPhone(phone)) {
            showMsg("请输入正确的手机号码");
            return;
        }

        //选择的路段
        String sectionId = mTvSection.getText().toString().trim();
        if (sectionId.isEmpty()) {
            showMsg(mTvSection.getHint().toString());
            return;
        }

        //选择的月卡类型
        String cardType = mTvType.getText().toString().trim();
        if (cardType.isEmpty() || mCardTypeInfo == null) {
            showMsg(mTvType.getHint().toString());
            return;
        }

        if (!mCheckBox.isChecked()) {
            showMsg("请仔细阅读" + mCheckBox.getText().toString());
            return;
        }

        // The shown text must equal the stored binding's plate and, on the second pass, the plate
        // that was checked for arrears; otherwise the plate is cleared and must be chosen again.
        if (!carnumber.equals(mBindCarInfo.getCarnumber()) || (plate != null && !plate.equals(carnumber))) {
            //车牌不一致, 需重新选择
            mTvPlate.setText("");
            showMsg(mTvPlate.getHint().toString());
            return;
        }

        int buyCount = getCount();
        // setCount shows 0 when no type is chosen or the type's min and max are unusable, so this
        // stops submission in those cases.
        if (buyCount <= 0) {
            showMsg("办理个数不可用");
            return;
        }

        if (plate == null) {
            reqCheckArrears(mBindCarInfo.getCarnumber(), mCardTypeInfo.getCardtypeid());
        } else {
            reqAddMonthCard(mMonthCardId, mMonthCardOrderId, userName, phone, buyCount, mBindCarInfo, mCardSectionInfo, mCardTypeInfo);
        }
    }

    /**
     * 清除已选中的月卡类型, 重置已选择的月卡数量
     */
    private void clearCardType() {
        mTvType.setText("");
        mCardTypeInfo = null;
        setCount(0);
    }

    /**
     * Text that is not a number counts as 0.
     */
    private int getCount() {
        try {
            String countString = mTvCount.getText().toString();
            return Integer.parseInt(countString);
        } catch (Exception e) {
        }

        return 0;
    }

    /**
     * Clamps count to [min, max] of the selected type, e.g. min 1, max 12: 0 becomes 1, 15 becomes
     * 12. With no type, or when min is not positive or max is below min, count is forced to 0 and
     * both buttons are disabled, which later blocks submission.
     */
    private void setCount(int count) {
        if (mCardTypeInfo != null) {
            int min = mCardTypeInfo.getMinNumInteger();
            int max = mCardTypeInfo.getMaxNumInteger();
            if (min > 0 && max >= min) {
                mViewMinus.setEnabled(true);
                mViewPlus.setEnabled(true);

                if (count <= min) {
                    mViewMinus.setEnabled(false);
                    count = min;
                }
                if (count >= max) {
                    mViewPlus.setEnabled(false);
                    count = max;
                }
            } else {
                mViewMinus.setEnabled(false);
                mViewPlus.setEnabled(false);
                count = 0;
            }
        } else {
            mViewMinus.setEnabled(false);
            mViewPlus.setEnabled(false);
            count = 0;
        }
        mTvCount.setText(String.valueOf(count));
        refreshValidTime();
    }

    private void refreshValidTime() {
        if (mCardTypeInfo == null) {
            mTvValidTime.setText("");
            return;
        }

        //购买月卡数
        int buyCount = getCount();
        //1张月卡多少月
        int monthCount = mCardTypeInfo.getNumberInteger();
        monthCount *= buyCount;
        if (monthCount <= 0) {
            mTvValidTime.setText("");
            return;
        }

        //多少天, 每月按31天计算
        int days = monthCount * 31;
        long currentTime = System.currentTimeMillis();
        SettingPreferences securePrefs = SettingPreferences.getDefault(this);
        long serversTime = securePrefs.getServersTime();
        Calendar calendar = Calendar.getInstance();
        // Counts from the stored server time when it is positive, otherwise from device time. One
        // second is taken off the result so the validity ends just before the same clock time.
        calendar.setTimeInMillis(serversTime > 0 ? serversTime : currentTime);//当前时间
        calendar.add(Calendar.DAY_OF_MONTH, days);
        calendar.set(Calendar.SECOND, calendar.get(Calendar.SECOND) - 1);
        long time = calendar.getTimeInMillis();
        String s = DateDeserializer.formatToZh(time);
        mTvValidTime.setText(s);
    }

    /**
     * 请求绑定车牌列表
     */
    private void reqBindCarList() {
        if (mPresenter != null) {
            mPresenter.reqBindCarList();
        }
    }

    /**
     * 获取办理月卡类型
     */
    private void reqCardTypeList(String regionalismid) {
        if (mPresenter != null) {
            mPresenter.getCardTypeList(regionalismid);
        }
    }

    private void reqCheckArrears(String carnumber, String cardtypeid) {
        if (mArrearsPresenter != null) {
            mArrearsPresenter.isArrears(carnumber, cardtypeid);
        }
    }

    private void reqAddMonthCard(String monthCardId, String monthCardOrderId, String userName, String userPhone, int buyCount, BindCarInfo bindCarInfo, CardSectionInfo cardSectionInfo, CardTypeInfo cardTypeInfo) {
        // If any argument is missing, no request is sent and no message is shown.
        if (mPresenter != null && !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(userPhone) && bindCarInfo != null && cardSectionInfo != null && cardTypeInfo != null)
            mPresenter.reqAddMonthCard(monthCardId, monthCardOrderId, userName, userPhone, buyCount, bindCarInfo, cardSectionInfo, cardTypeInfo);
    }

    private void reqHtmlAddress(String htmlKey) {
        if (mHtmlPresenter != null)
            mHtmlPresenter.reqHtmlAddress(htmlKey);
    }

    @Override
    public void onBindPlateData(List<BindCarInfo> data) {
        if (mBindCarInfoList == null)
            mBindCarInfoList = new ArrayList<>();

        // The list is kept between requests and cleared first, so plates from an earlier request
        // do not stay.
        mBindCarInfoList.clear();

        if (data == null || data.isEmpty()) {
            showMsg("请绑定车牌后办理月卡");
        } else {
            mBindCarInfoList.addAll(data);
            showDataDialog("车牌号码", mBindCarInfoList, mTvPlate);
        }
    }

    @Override
    public void onCardTypeData(List<CardTypeInfo> data) {
        // The list is kept even when empty; the picker listener checks the bounds before reading
        // it.
        mCardTypeInfoList = data;
        if (data == null || data.isEmpty())
            showMsg("暂无月卡类型");
        else
            showDataDialog("月卡类型", data, mTvType);
    }

    @Override
    public void onArrearsResult(ArrearsResultInfo arrears, String carnumber) {
        // A plate that owes money stops the submission at the arrears dialog; only a plate that
        // owes nothing goes on to the second pass.
        if (arrears.isArrear()) {
            if (mArrearsPresenter != null)
                mArrearsPresenter.showSelectDialog(arrears);
        } else {
            checkData(carnumber);
        }
    }

    @Override
    public void onAddCardComplete(String monthCardId, String monthCardOrderId) {
        // Stored so that later add requests from this screen send back the same card and order
        // ids.
        mMonthCardId = monthCardId;
        mMonthCardOrderId = monthCardOrderId;

        CardDetailsActivity.to(this, CardDetailsActivity.CODE_PAY, monthCardId);
    }

    private void showDataDialog(String title, List data, TextView view) {
        if (data == null || data.isEmpty() || view == null)
            return;

        mCurrentDataView = view;

        // The picker is built once and reused. Its listener reads mCurrentDataView when an option
        // is chosen, not when the picker is built, so the same picker serves both lists.
        if (mOptionsPickerView == null) {
            mOptionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // 返回的分别是三个级别的选中位置
                    if (mCurrentDataView != null)
                        switch (mCurrentDataView.getId()) {
                            case R.id.card_apply_plate: {
                                if (mBindCarInfoList != null && mBindCarInfoList.size() > options1) {
                                    mBindCarInfo = mBindCarInfoList.get(options1);
                                    mCurrentDataView.setText(mBindCarInfo.getPickerViewText());
                                }
                            }
                            break;
                            case R.id.card_apply_type: {
                                if (mCardTypeInfoList != null && mCardTypeInfoList.size() > options1) {
                                    mCardTypeInfo = mCardTypeInfoList.get(options1);
                                    mCurrentDataView.setText(mCardTypeInfo.getPickerViewText());
                                    // Choosing a type resets the quantity to that type's minimum,
                                    // and the validity date is recalculated from it.
                                    setCount(mCardTypeInfo.getMinNumInteger());
                                }
                            }
                            break;
                        }
                }
            })

                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .setContentTextSize(18)
                    .setTitleSize(14)
                    .setTitleColor(getResources().getColor(R.color.text_02))
                    .setSubmitColor(getResources().getColor(R.color.text_theme_01))
                    .setCancelColor(getResources().getColor(R.color.text_03))
                    .setTitleBgColor(getResources().getColor(R.color.background_02))
                    .setBgColor(getResources().getColor(R.color.background_01))
                    .setTextColorCenter(getResources().getColor(R.color.text_02))
                    .setTextColorOut(getResources().getColor(R.color.text_03))
                    .setDividerColor(getResources().getColor(R.color.background_02))
                    .setOutSideCancelable(true)
                    .setCyclic(false, false, false)
                    .isCenterLabel(true)
                    .isDialog(false)
                    .build();
        }
        mOptionsPickerView.setTitleText(title);
        mOptionsPickerView.setPicker(data);//添加数据

        int index = data.indexOf(mCurrentDataView.getText().toString());
        // When indexOf finds no match (-1), the picker opens on the first option.
        mOptionsPickerView.setSelectOptions(index != -1 ? index : 0);

        mOptionsPickerView.show();
    }
}
