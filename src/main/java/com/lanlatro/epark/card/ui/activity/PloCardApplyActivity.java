/*
 * Runs a form for applying for a month card at one parking lot. The caller passes the lot as a
 * PloSearchInfo. The user picks one of their bound plates and a card type from lists loaded from
 * the server, enters a name and phone, sets a count and accepts the agreement. The main presenter
 * loads plates and card types and submits the card, ArrearsPresenter checks for unpaid fees, and
 * HtmlPresenter fetches the agreement page. Selections and the last created card id sit in fields
 * that the click handlers, the shared picker and the presenter callbacks all read. Submitting
 * takes two passes: checkData() validates and asks for an arrears check, then onArrearsResult
 * calls checkData again with the checked plate before the card is requested.
 */
package com.lanlatro.epark.card.ui.activity;

import android.content.Context;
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
import com.lanlatro.epark.card.interfaces.PloCardApplyContract;
import com.lanlatro.epark.card.model.ArrearsModel;
import com.lanlatro.epark.card.model.PloCardApplyModel;
import com.lanlatro.epark.card.presenter.ArrearsPresenter;
import com.lanlatro.epark.card.presenter.PloCardApplyPresenter;
import com.lanlatro.epark.entity.ArrearsResultInfo;
import com.lanlatro.epark.entity.PloCardTypeInfo;
import com.lanlatro.epark.entity.PloSearchInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.mvp.presenter.HtmlPresenter;
import com.lanlatro.epark.trinity.home.ui.activity.BindPlatesActivity;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.EmojiTools;
import com.lanlatro.epark.util.StringsUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 功能：月卡办理
 */

public class PloCardApplyActivity extends BasisActivity<PloCardApplyPresenter> implements PloCardApplyContract.IViewSub, ArrearsContract.IViewSub {
    /**
     * The view fields below are assigned by PloCardApplyActivity_ViewBinding and set back to null
     * by its unbind. They are package-visible, which lets that class assign them.
     */
    TextView mTvParkName;

    EditText mEtName;

    EditText mEtPhone;

    TextView mTvPlate;

    TextView mTvType;

    CheckBox mCheckBox;

    /**
     * Submit view, enabled only while the agreement checkbox is checked.
     */
    View mBtn;

    /**
     * The count is stored only as this view's text. getCount parses it back, and setCount is what
     * writes it.
     */
    TextView mTvCount;

    View mViewMinus;

    View mViewPlus;

    TextView mTvValidTime;

    /**
     * Lot chosen by the caller. initView closes the screen when it is missing.
     */
    private PloSearchInfo mPloSearchInfo;
    /**
     * Plate chosen in the picker. checkData requires its carnumber to equal the plate text shown.
     */
    private BindCarInfo mBindCarInfo;
    /**
     * Stays null until a card type is chosen. While it is null the steppers refuse to act and the
     * valid time stays blank.
     */
    private PloCardTypeInfo mCardTypeInfo;

    /**
     * Lists the picker indexes into. mCardTypeInfoList is replaced on each response, while
     * mBindCarInfoList is reused and refilled.
     */
    private List<PloCardTypeInfo> mCardTypeInfoList;
    private List<BindCarInfo> mBindCarInfoList;

    /**
     * Built on first use and shared by both lists. mCurrentDataView records which TextView the
     * picker is filling, so the selection listener knows which list options1 refers to.
     */
    private OptionsPickerView mOptionsPickerView;
    private TextView mCurrentDataView;

    private HtmlPresenter mHtmlPresenter;
    private ArrearsPresenter mArrearsPresenter;

    /**
     * Null until onAddCardComplete first stores an id. It is then passed on every later
     * submission.
     */
    private String mMonthCardId;

    /**
     * Request code that onActivityResult checks before reading
     * BindPlatesActivity.EXTRA_PLATE_CHANGE.
     */
    public static final int REQUEST_CODE_SELECT_PLATE = 877;

    /**
     * Puts data under the "data" key. initData keeps it only when it is a PloSearchInfo; otherwise
     * initView finishes the screen.
     */
    public static void to(Context context, Serializable data) {
        Intent intent = new Intent(context, PloCardApplyActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cz_activity_plo_card_apply;
    }

    @Override
    public void initPresenter() {
        mPresenter = new PloCardApplyPresenter(this, this, new PloCardApplyModel());
        mHtmlPresenter = new HtmlPresenter(this, this, null);
        mArrearsPresenter = new ArrearsPresenter(this, this, new ArrearsModel());

        addOtherPs(mHtmlPresenter);
        addOtherPs(mArrearsPresenter);
    }

    @Override
    protected void initData() {
        // Non-PloSearchInfo extras are ignored, which leaves mPloSearchInfo null.
        Serializable data = getIntent().getSerializableExtra("data");
        if (data != null && data instanceof PloSearchInfo) {
            mPloSearchInfo = (PloSearchInfo) data;
        }
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("月卡办理", this, null);

        // The return also keeps the lines below from using a null mPloSearchInfo.
        if (mPloSearchInfo == null) {
            finish();
            return;
        }

        // No card type is chosen yet, so this shows 0, disables both steppers and blanks the valid
        // time.
        setCount(0);
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mBtn.setEnabled(isChecked);
            }
        });
        // The listener fires only on changes, so the button is set once here to match the
        // checkbox's initial state.
        mBtn.setEnabled(mCheckBox.isChecked());

        mTvParkName.setText(mPloSearchInfo.getName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The plate list is reloaded only when the plate screen returns OK and reports a change.
        // The reload reopens the plate picker through onBindPlateData.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_SELECT_PLATE) {
            boolean change = intent.getBooleanExtra(BindPlatesActivity.EXTRA_PLATE_CHANGE, false);
            if (change) {
                reqBindCarList();
            }
        }
    }

    /**
     * Single entry point for the six click bindings set up in PloCardApplyActivity_ViewBinding,
     * dispatching on the view id.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.plo_card_plate_layout:
                // 获取绑定车牌
                reqBindCarList();
                break;
            case R.id.plo_card_type_layout:
                // 获取月卡类型
                reqCardTypeList();
                break;
            case R.id.plo_card_agreement_web:
                // 协议
                reqHtmlAddress("monthCardNoticeParkinglot");
                break;
            case R.id.plo_card_ok:
                // 数据校验
                checkData();
                break;
            case R.id.month_card_minus:
            case R.id.month_card_plus:
                // The steppers need a type because setCount clamps to its limits. Pressing past a
                // limit is harmless, since setCount clamps the value back.
                if (mCardTypeInfo == null) {
                    showMsg("请先选择月卡类型");
                    return;
                }
                // For example, a shown count of 3 with plus calls setCount(4), and with minus
                // calls setCount(2).
                setCount(v.getId() == R.id.month_card_plus ? getCount() + 1 : getCount() - 1);
                break;
        }
    }

    private void checkData() {
        checkData(null);
    }

    /**
     * Checks the fields in order (name, plate, phone, type, agreement, plate consistency, count)
     * and stops at the first failure with a message, usually the field's hint. A null carnumber
     * means the first pass; a non-null one is the plate the arrears check covered.
     */
    private void checkData(String carnumber) {
        String name = mEtName.getText().toString().trim();
        if (name.isEmpty()) {
            showMsg(mEtName.getHint().toString());
            return;
        }
        if (EmojiTools.containsEmoji(name)) {
            showMsg("不支持表情输入");
            return;
        }
        String plate = mTvPlate.getText().toString().trim();
        if (plate.isEmpty() || mBindCarInfo == null) {
            showMsg(mTvPlate.getHint().toString());
            return;
        }
        String phone = mEtPhone.getText().toString().trim();
        if (phone.isEmpty()) {
            showMsg(mEtPhone.getHint().toString());
            return;
        }
        if (!StringsUtil.isPhone(phone)) {
            showMsg("请输入正确的手机号码");
            return;
        }

        String type = mTvType.getText().toString().trim();
        if (type.isEmpty() || mCardTypeInfo == null) {
            showMsg(mTvType.getHint().toString());
            return;
        }

        if (!mCheckBox.isChecked()) {
            showMsg("请仔细阅读" + mCheckBox.getText().toString());
            return;
        }

        // The plate text must still match the selected BindCarInfo and, on the second pass, the
        // plate that was checked for arrears. Otherwise the plate is cleared so the user must pick
        // it again.
        if (!plate.equals(mBindCarInfo.getCarnumber()) || (carnumber != null && !carnumber.equals(plate))) {
            mTvPlate.setText("");

            showMsg(mTvPlate.getHint().toString());
            return;
        }

        int number = getCount();
        // setCount leaves the count at 0 when there is no type or the type's limits are unusable.
        if (number <= 0) {
            showMsg("办理个数不可用");
            return;
        }

        // 查询欠费
        if (carnumber == null) {
            // The first pass ends here. The result returns in onArrearsResult, which re-enters
            // checkData with the checked plate.
            reqCheckArrears(mBindCarInfo.getCarnumber(), mCardTypeInfo.getCardtypeid());
        } else {
            //申请绑卡
            reqAddMonthCard(mMonthCardId, name, phone, number, mPloSearchInfo, mBindCarInfo, mCardTypeInfo);
        }
    }

    /**
     * An empty or non-numeric text yields 0, which checkData treats as invalid.
     */
    private int getCount() {
        try {
            String text = mTvCount.getText().toString();
            return Integer.parseInt(text);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Clamps the count to the card type's [min, max] and enables each button only while a step in
     * that direction is still possible. For example, min 1 and max 12 turn a request for 0 into 1
     * with minus disabled. When there is no type, or when min is not positive or max is below
     * min, the count is forced to 0 with both buttons disabled, so checkData rejects the form.
     */
    private void setCount(int count) {
        if (mCardTypeInfo != null) {
            int min = mCardTypeInfo.getMinNumInteger();
            int max = mCardTypeInfo.getMaxNumInteger();
            if (min > 0 && max >= min) {
                mViewMinus.setEnabled(true);
                mViewPlus.setEnabled(true);
                if (count <= min) {
                    count = min;
                    mViewMinus.setEnabled(false);
                }
                if (count >= max) {
                    count = max;
                    mViewPlus.setEnabled(false);
                }
            } else {
                count = 0;
                mViewMinus.setEnabled(false);
                mViewPlus.setEnabled(false);
            }
        } else {
            count = 0;
            mViewMinus.setEnabled(false);
            mViewPlus.setEnabled(false);
        }

        mTvCount.setText(String.valueOf(count));
        refreshValidTime();
    }

    /**
     * Expiry is the base time plus count × type number × 31 days, minus one second. The base is
     * the stored server time when it is positive, otherwise the device clock. For example, count 2
     * with number 3 gives 6 months, which is 186 days.
     */
    private void refreshValidTime() {
        if (mCardTypeInfo == null) {
            mTvValidTime.setText("");
            return;
        }
        int count = getCount();
        int number = mCardTypeInfo.getNumberInteger();
        int monthCount = count * number;
        // A zero or negative product, such as a count of 0, shows no date.
        if (monthCount <= 0) {
            mTvValidTime.setText("");
            return;
        }
        int dayCount = monthCount * 31;
        Calendar currentDate = Calendar.getInstance();
        long serversTime = SettingPreferences.getDefault(this).getServersTime();
        if (serversTime > 0) {
            currentDate.setTimeInMillis(serversTime);
        }
        currentDate.add(Calendar.DAY_OF_MONTH, dayCount);
        // Lenient Calendar rolls a second of -1 into the previous minute, so the expiry lands one
        // second before the same clock time.
        currentDate.set(Calendar.SECOND, currentDate.get(Calendar.SECOND) - 1);
        String formatDate = DateDeserializer.formatToZh(currentDate.getTimeInMillis());
        mTvValidTime.setText(formatDate);
    }

    // 获取绑定车牌
    private void reqBindCarList() {
        // This request and those below do nothing when their presenter is missing.
        if (mPresenter != null) {
            mPresenter.reqBindCarList();
        }
    }

    // 获取月卡类型
    private void reqCardTypeList() {
        if (mPresenter != null && mPloSearchInfo != null) {
            // Card types are requested per lot, keyed by the lot's comid.
            mPresenter.getCardTypeList(mPloSearchInfo.getComid());
        }
    }

    // 查询欠费
    private void reqCheckArrears(String carnumber, String cardtypeid) {
        if (mArrearsPresenter != null) {
            mArrearsPresenter.isArrears(carnumber, cardtypeid);
        }
    }

    //申请绑卡
    private void reqAddMonthCard(String cardid, String realname, String mebtel, int number, PloSearchInfo info, BindCarInfo bindCarInfo, PloCardTypeInfo cardTypeInfo) {
        // Does nothing if any required value is empty or null.
        if (mPresenter != null && !TextUtils.isEmpty(realname) && !TextUtils.isEmpty(mebtel) && bindCarInfo != null &&
                info != null && cardTypeInfo != null) {
            mPresenter.reqAddMonthCard(cardid, realname, mebtel, number, info, bindCarInfo, cardTypeInfo);
        }
    }

    // 获取绑定车牌回调
    @Override
    public void onBindPlateData(List<BindCarInfo> data) {
        // The list is cleared before the empty check so an empty response leaves nothing
        // selectable. mBindCarInfo still keeps any earlier choice.
        if (mBindCarInfoList == null) {
            mBindCarInfoList = new ArrayList<>();
        }
        mBindCarInfoList.clear();
        if (data == null || data.isEmpty()) {
            showMsg("请绑定车牌后办理月卡");
            return;
        }
        mBindCarInfoList.addAll(data);
        showDataDialog("车牌号码", mBindCarInfoList, mTvPlate);
    }

    // 获取月卡类型回调
    @Override
    public void onCardTypeData(List<PloCardTypeInfo> data) {
        // Stored even when null or empty, so the picker never indexes an older list.
        mCardTypeInfoList = data;
        if (data == null || data.isEmpty()) {
            showMsg("暂无月卡类型");
            return;
        }
        showDataDialog("月卡类型", data, mTvType);
    }

    // 查询欠费回调
    @Override
    public void onArrearsResult(ArrearsResultInfo info, String carnumber) {
        // When there are no arrears, the second pass of checkData runs with the plate that was
        // checked. Otherwise ArrearsPresenter shows its dialog for the result.
        if (!info.isArrear()) {
            checkData(carnumber);
        } else {
            if (mArrearsPresenter != null) {
                mArrearsPresenter.showSelectDialog(info);
            }
        }
    }

    // 申请绑卡回调
    @Override
    public void onAddCardComplete(String cardid) {
        // Kept so a repeated submission passes this id back to reqAddMonthCard.
        mMonthCardId = cardid;
        // 跳转月卡详情页
        PloCardDetailsActivity.to(this, PloCardDetailsActivity.CODE_PAY, cardid);
    }

    /**
     * Does nothing for an empty list or a null target view. The picker is created once, and later
     * calls only retitle it, replace its items and preselect one before showing it.
     */
    private void showDataDialog(String title, List list, TextView view) {
        if (list == null || list.isEmpty() || view == null) {
            return;
        }
        mCurrentDataView = view;
        if (mOptionsPickerView == null) {
            mOptionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // options1 is bounds-checked against the list matching the current target
                    // view.
                    if (mCurrentDataView != null) {
                        switch (mCurrentDataView.getId()) {
                            case R.id.plo_card_plate:
                                if (mBindCarInfoList != null && mBindCarInfoList.size() > options1) {
                                    mBindCarInfo = mBindCarInfoList.get(options1);
                                    mCurrentDataView.setText(mBindCarInfo.getPickerViewText());
                                }
                                break;
                            case R.id.plo_card_type:
                                if (mCardTypeInfoList != null && mCardTypeInfoList.size() > options1) {
                                    mCardTypeInfo = mCardTypeInfoList.get(options1);
                                    mCurrentDataView.setText(mCardTypeInfo.getPickerViewText());

                                    // A new type resets the count to its minimum, which also
                                    // refreshes the valid time.
                                    setCount(mCardTypeInfo.getMinNumInteger());
                                }
                                break;
                        }
                    }
                }
            }).setCancelText("取消")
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
        mOptionsPickerView.setPicker(list);

        // If the current text is not found in the list, indexOf gives -1 and the first option is
        // preselected.
        int position = list.indexOf(mCurrentDataView.getText().toString());
        mOptionsPickerView.setSelectOptions(position == -1 ? 0 : position);

        mOptionsPickerView.show();
    }

    // 获取html地址请求
    private void reqHtmlAddress(String htmlKey) {
        // The agreement page is requested by key.
        if (mHtmlPresenter != null) {
            mHtmlPresenter.reqHtmlAddress(htmlKey);
        }
    }
}
