/*
 * A base for single-choice lists. Subclasses supply only the name shown for an item. The adapter
 * keeps one selected position, marks that row as selected when it binds it, and returns its item
 * through getSelectData. Both notifyData and setSelectPosition redraw the whole list.
 */
package com.lanlatro.epark.trinity.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.trinity.base.CommonAdapter;

import java.util.List;

/**
 * 办理月卡的下拉选择列表(车牌、行政区、站点): 一行一个名称, 选中的一行为选中状态
 */
public abstract class MonthCardSelectAdapter<T> extends CommonAdapter<T, MonthCardSelectAdapter<T>.Holder> {
    /**
     * -1 means nothing is selected; getSelectData treats any position out of range the same way.
     */
    private int selectPosition = -1;

    public MonthCardSelectAdapter() {
        super(null);
    }

    /**
     * A new list (null empties it) clears the selection.
     */
    public void notifyData(List<T> list) {
        this.list = list;
        selectPosition = -1;
        notifyDataSetChanged();
    }

    public void setSelectPosition(int position) {
        // The position is not range-checked; an invalid one selects no row, and getSelectData then
        // returns null.
        selectPosition = position;
        notifyDataSetChanged();
    }

    /**
     * @return the chosen item, or null when nothing is chosen
     */
    public T getSelectData() {
        return selectPosition >= 0 && selectPosition < getCount() ? getItem(selectPosition) : null;
    }

    protected abstract String getName(T item);

    @Override
    protected int getItemLayoutRes() {
        return R.layout.trinity_item_month_card_select;
    }

    @Override
    protected Holder onBindHolder(ViewGroup container, View itemView, int position) {
        return new Holder(itemView);
    }

    @Override
    protected void onBindView(Holder holder, Context context, T item, int position) {
        String name = getName(item);
        // A null name shows as an empty row instead of failing.
        holder.text.setText(name != null ? name : "");
        // setSelected lets a selector in the row layout style the chosen row.
        holder.text.setSelected(position == selectPosition);
    }

    public class Holder extends CommonAdapter.ViewHolder {
        TextView text;

        public Holder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.item_month_card_select_text);
        }
    }
}
