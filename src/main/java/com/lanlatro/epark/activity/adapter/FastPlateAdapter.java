/*
 * Lists the user's bound plates as selectable rows, followed by extra rows that getCount adds: a
 * no-selection row when isValidPlate is false and an add-binding row while isOver is false. The
 * chosen plate is held in info. setIndex changes it, tells the OnPlateChangedListener and
 * refreshes the list. setData compares the new list with the old one by plate number and then runs
 * adjustPlate, which keeps the current choice or picks one from the saved default plate, a
 * new-energy plate or the last item. conver tells the rows apart by whether the item is null and
 * by its position against getCount.
 */
package com.lanlatro.epark.activity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.activity.base.CommonBaseAdapter;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.util.ViewHolderBee;

import java.util.List;

public class FastPlateAdapter extends CommonBaseAdapter<BindCarInfo> {

    /**
     * Receives every change of the selected plate from setIndex; it is called without a null
     * check, so it must be non-null.
     */
    private OnPlateChangedListener listener;

    /**
     * The selected plate, or null for none; conver and setIndex compare it by reference, so it
     * must be an object from the current data list.
     */
    private BindCarInfo info;

    /**
     * While false, an add-binding row is appended as the last row; it changes only through
     * setOver.
     */
    private boolean isOver;

    public FastPlateAdapter(Context mContext, List<BindCarInfo> mDatas, OnPlateChangedListener listener) {
        super(mContext, mDatas);
        this.listener = listener;
    }

    /**
     * Compares only fixed strings, so the result never varies; the "zhenjiang" term matches
     * itself, so this returns true.
     */
    public boolean isValidPlate() {
        return "huzhou".equals("zhenjiang") || "xuzhou".equals("zhenjiang") ||
                "chuzhou".equals("zhenjiang") || "foshan".equals("zhenjiang") || "zhenjiang".equals("zhenjiang") ||
                "lijiang".equals("zhenjiang") || "zhongshan".equals("zhenjiang") || "jingdezhen".equals("zhenjiang")
                || "jingzhou".equals("zhenjiang") || "yinan".equals("zhenjiang");
    }

    /**
     * Also fixed: the first group fails because "zhenjiang" equals itself, and the last two
     * comparisons fail, so this returns false and adjustPlate skips its new-energy step.
     */
    public boolean hasEnergyMark() {
        return (!"xuzhou".equals("zhenjiang") && !"chuzhou".equals("zhenjiang") && !"foshan".equals("zhenjiang") && !"zhenjiang".equals("zhenjiang")) || "lijiang".equals("zhenjiang")|| "jingdezhen".equals("zhenjiang");
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_fast_car_type;
    }

    @Override
    public int getCount() {
        // Starts from the real plate count and adds the extra rows. With 3 plates and isOver
        // false, nothing is added for isValidPlate because it returns true, then 1 is added for
        // the add-binding row, giving 4.
        int count = super.getCount();
        if(!isValidPlate() ){
            count++;
        }
        if(!isOver){
            count++;
        }
        return count;
    }

    @Override
    public BindCarInfo getItem(int position) {
        // Positions past the real data, which are the extra rows, give null instead of throwing.
        return super.getCount() > position ? super.getItem(position) : null;
    }

    @Override
    public void conver(ViewHolderBee holder, BindCarInfo entity, final int position) {
        // Hides the divider on the last row only.
        holder.getView(R.id.item_fast_type_line).setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
        if (entity != null) {
            TextView text=(TextView) holder.getView(R.id.item_tx_car_type);
            text.setText(entity.getCarnumber());
            ImageView checkBox=(ImageView) holder.getView(R.id.item_cb_car_type);
            checkBox.setImageResource(R.drawable.selector_pay_rb);
            // Checked only when this exact object is the selected one, matched by reference rather
            // than by plate number.
            checkBox.setSelected(info != null && info == entity ? true : false);
        } else if((isOver && position == getCount() - 1) || (!isOver && position == getCount() - 2)){
            TextView text=(TextView) holder.getView(R.id.item_tx_car_type);
            text.setText(getNoSelectedString());
            ImageView checkBox=(ImageView) holder.getView(R.id.item_cb_car_type);
            checkBox.setImageResource(R.drawable.selector_pay_rb);
            // The no-selection row is checked while nothing is chosen.
            checkBox.setSelected(info == null ? true : false);
        } else {
            // The remaining extra row is the add-binding entry, shown as a hint with an add icon.
            TextView text=(TextView) holder.getView(R.id.item_tx_car_type);
            text.setText("");
            text.setHint("新增绑定车牌");
            ImageView checkBox=(ImageView) holder.getView(R.id.item_cb_car_type);
            checkBox.setImageResource(R.mipmap.home_roadsideparking_add);
        }
    }

    /**
     * Looks up the plate number saved as the default in SettingPreferences. Returns null for a
     * null list, a null or empty saved number, or no match.
     */
    protected BindCarInfo getLastTimePlate(List<BindCarInfo> datas){
        BindCarInfo lastPlate = null;
        if(datas != null){
            String id = SettingPreferences.getInstance().getDefaultCarPlate();
            if(id != null && !id.isEmpty()){
                lastPlate = getPlateInfo(datas, id);
            }
        }
        return lastPlate;
    }

    /**
     * Scans from the end, so the last new-energy plate in the list wins; returns null when there
     * is none or the list is null.
     */
    protected BindCarInfo getNewEnergyPlate(List<BindCarInfo> datas){
        BindCarInfo plate = null;
        if(datas != null){
            //最后的车辆可能是新能源
            for(int i=datas.size()-1; i>=0; i--){
                BindCarInfo tmp = datas.get(i);
                if(tmp.isEnergyCar()){
                    plate = tmp;
                    break;
                }
            }
        }
        return plate;
    }

    /**
     * Returns the first item whose car number equals plateNum, or null when either argument is
     * null or empty or nothing matches.
     */
    protected BindCarInfo getPlateInfo(List<BindCarInfo> datas, String plateNum){
        BindCarInfo data = null;
        if(datas != null && !datas.isEmpty() && plateNum != null && !plateNum.isEmpty()){
            for(BindCarInfo tmp : datas){
                if(plateNum.equals(tmp.getCarnumber())){
                    return tmp;
                }
            }
        }
        return data;
    }

    /**
     * The forced form ignores the current choice and picks afresh.
     */
    public void adjustPlate(){
        adjustPlate(true);
    }

    /**
     * Chooses a plate and hands it to setIndex, which notifies only if the choice changed. On a
     * null or empty list, selected stays null, which clears the choice.
     */
    protected void adjustPlate(boolean force){
        BindCarInfo selected = null;
        List<BindCarInfo> datas = getData();
        if(datas != null && !datas.isEmpty()){
            if("xuzhou".equals("zhenjiang")){
                selected = getInfo();
                if(selected != null){
                    selected = getPlateInfo(datas, selected.getCarnumber());
                }

                //默认要求取第一个
                if(selected == null){
                    selected = datas.get(0);
                }
            } else {
                // Unless forced, keeps the current choice when a plate with the same number is
                // still present. It swaps in the new list's object so the reference match in
                // conver still works.
                if(!force){
                    selected = getInfo();
                    if(selected != null){
                        selected = getPlateInfo(datas, selected.getCarnumber());
                    }
                }

                //1.默认记录车牌
                if(selected == null){
                    // Fallback order: the saved default plate, then a new-energy plate if
                    // hasEnergyMark is true, then the last item.
                    selected = getLastTimePlate(datas);
                }

                //2.默认新能源车牌
                if(selected == null && hasEnergyMark()){
                    selected = getNewEnergyPlate(datas);
                }
                //3.默认最新一条数据
                if(selected == null){
                    // For example, plates [A, B, C] with no saved default pick C.
                    selected = datas.get(datas.size() - 1);
                }
            }
        }

        setIndex(selected);
    }

    /**
     * Reports a change when either list is null or empty, or when any new plate number is missing
     * from the old list. Removals alone do not count: old [A, B, C] and new [A, B] give false.
     */
    private boolean hasChangeData(List<BindCarInfo> oldDatas, List<BindCarInfo> newDatas){
        boolean isChange = true;
        if(oldDatas != null && !oldDatas.isEmpty() && newDatas != null && !newDatas.isEmpty()){
            isChange = false;
            for(BindCarInfo newTmp : newDatas){
                if(getPlateInfo(oldDatas, newTmp.getCarnumber()) == null){
                    isChange = true;
                    break;
                }
            }
        }
        return isChange;
    }

    @Override
    public void setData(List<BindCarInfo> mDatas) {
        // Must run before super.setData, while getData still returns the old list.
        boolean isChange = hasChangeData(getData(), mDatas);

        super.setData(mDatas);
        // A changed list forces a fresh pick; otherwise the current plate is kept if it is still
        // present.
        adjustPlate(isChange);

        // Refreshes even when setIndex did not, because the rows themselves changed.
        notifyDataSetChanged();
    }

    /**
     * Label for the no-selection row; the wording depends on isValidPlate and on whether any
     * plates are bound.
     */
    public String getNoSelectedString(){
        if(isValidPlate()){
            return super.getCount() <= 0 ? "请绑定车牌后自主停车" : "请选择车牌";
        }
        return super.getCount() <= 0 ? "暂无" : "暂不选择";
    }

    public void setOver(boolean isOver){
        // Refreshes only on an actual change, because the row count depends on isOver.
        if(this.isOver != isOver){
            this.isOver = isOver;
            notifyDataSetChanged();
        }
    }

    /**
     * The add-binding row exists only while isOver is false, and it is always the last row.
     */
    public boolean isBindItem(int position){
        return !isOver && getCount() - 1 == position;
    }

    public void setIndex(int index) {
        // Positions past the data give null, so picking an extra row clears the selection.
        setIndex(getItem(index));
    }

    protected void setIndex(BindCarInfo index) {
        // Same-object guard: repeated calls with the current plate neither notify the listener nor
        // redraw.
        if (this.info != index) {
            this.info = index;
            listener.onPlateChanged(index);
            notifyDataSetChanged();
        }
    }

    public BindCarInfo getInfo() {
        return info;
    }

    public boolean isOver() {
        return isOver;
    }

    public interface OnPlateChangedListener {
        public void onPlateChanged(BindCarInfo plate);
    }

}
