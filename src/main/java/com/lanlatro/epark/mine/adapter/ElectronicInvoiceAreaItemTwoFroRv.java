/*
 * Binds one payment row of the invoice list, used for every entity that is not a month group. It
 * fills the pay time, a location line, the parking type, the amount with a yuan suffix, and the
 * checkbox selection from the entity. Month-card users get a card icon after the type text, and
 * their location line is hidden when the section name is empty. Other users see the section name
 * followed by the berth code, or the plate when there is no berth code. Two helpers format a
 * timestamp and a weekday name.
 */
package com.lanlatro.epark.mine.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.entity.ResElectronicInvoiceEntity;
import com.lanlatro.epark.util.MathsUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ElectronicInvoiceAreaItemTwoFroRv implements ItemViewDelegate<ResElectronicInvoiceEntity> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_electronic_invoice_area_child;
    }

    @Override
    public boolean isForViewType(ResElectronicInvoiceEntity item, int position) {
        return !item.isMonthGroup();
    }

    @Override
    public void convert(ViewHolder holder, ResElectronicInvoiceEntity entity, int position) {
        holder.setText(R.id.tx_invoice_time, entity.paytime);
        Drawable drawable = null;
        TextView txAddres = holder.getView(R.id.tx_invoice_address);
        TextView txType = holder.getView(R.id.tx_invoice_park_type);


        if (entity.isMonthUser()) {
            if (TextUtils.isEmpty(entity.sectionname)) {
                txAddres.setVisibility(View.GONE);
            } else {
                txAddres.setVisibility(View.VISIBLE);
                txAddres.setText(entity.sectionname);
            }
            //月卡
            drawable = txType.getResources().getDrawable(R.drawable.pub_monthcard);
            // setCompoundDrawables draws nothing unless bounds are set, so the bounds are set here
            // to the drawable's minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        } else {
            txAddres.setVisibility(View.VISIBLE);
            //展示位置和车位号
            String sectionname = TextUtils.isEmpty(entity.sectionname) ? "" : entity.sectionname;
            // The berth code takes priority over the plate, joined after two spaces. For example,
            // section "A" with berth "12" gives "A  12". With an empty section the text starts
            // with the two spaces.
            if (!TextUtils.isEmpty(entity.berthcode)) {
                sectionname = sectionname.concat("  ").concat(entity.berthcode);
            } else if (!TextUtils.isEmpty(entity.carnumber)) {
                sectionname = sectionname.concat("  ").concat(entity.carnumber);
            }
            txAddres.setText(sectionname);
        }
        // Runs on every bind, passing null for rows without a month card, so a recycled view that
        // showed the card icon loses it.
        txType.setCompoundDrawables(null,null,drawable,null);
        txType.setText(entity.parktype);
        holder.setText(R.id.tx_invoice_park_price, MathsUtil.formatMoneyData(entity.actualpay).concat("元"));
        // Selection is shown through the view's selected state, not a checked state.
        holder.getView(R.id.cb_invoice_area_child).setSelected(entity.isSelect());

        holder.getView(R.id.rl_invoice_item_cb);

        if ("chuzhou".equals("zhenjiang")||"foshan".equals("zhenjiang")){
            holder.getView(R.id.cb_invoice_area_child).setEnabled(entity.isEnable);
        }
    }

    /**
     * Formats epoch milliseconds as year.month.day, then the full weekday name in the default
     * locale, then hour.minute on a 24-hour clock.
     */
    public String getTime(final long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd EEEE HH.mm");
        return sdf.format(new Date(time));
    }

    public static String getWeek(Date date) {
        String[] weeks = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes the
        // Sunday-first array. For example, Wednesday (4) maps to index 3, "周三".
        int week_index = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (week_index < 0) {
            week_index = 0;
        }
        return weeks[week_index];
    }
}
