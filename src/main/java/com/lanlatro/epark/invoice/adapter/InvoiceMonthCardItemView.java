/*
 * Binds each non-group month-card invoice row: the pay time, an address line built from the
 * section or park name plus plate, the fixed type text 月卡, the formatted price and the selection
 * state. Rows with an amount above 3000 are drawn in grey. The layout's original colours are saved
 * in view tags on first bind, so a recycled row can return to them.
 */
package com.lanlatro.epark.invoice.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.entity.MonthCardInvoiceInfo;
import com.lanlatro.epark.util.MathsUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class InvoiceMonthCardItemView implements ItemViewDelegate<MonthCardInvoiceInfo> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_electronic_invoice_area_child;
    }

    @Override
    public boolean isForViewType(MonthCardInvoiceInfo item, int position) {
        return !item.isGroup();
    }

    @Override
    public void convert(ViewHolder holder, MonthCardInvoiceInfo mse, int position) {
        holder.setText(R.id.tx_invoice_time, getTime(mse.paytime));
        TextView txAddres = holder.getView(R.id.tx_invoice_address);
        TextView txType = holder.getView(R.id.tx_invoice_park_type);
        TextView txPrice = holder.getView(R.id.tx_invoice_park_price);
        // The first bind of a view saves its default text colours in a tag keyed by the view's own
        // id; later binds reuse them, so a row greyed earlier can be restored when it is recycled.
        if (txAddres.getTag(R.id.tx_invoice_address) == null) {
            txAddres.setTag(R.id.tx_invoice_address, txAddres.getTextColors());
            txPrice.setTag(R.id.tx_invoice_park_price, txPrice.getTextColors());
        }
        // `sectionname` wins over `parkname`; the plate is then joined with two spaces. For
        // example, section "A" and plate "B" give "A  B", and with neither name the text is just
        // the plate.
        String addr = "";
        if(!TextUtils.isEmpty(mse.sectionname)){
            addr += mse.sectionname;
        }else if(!TextUtils.isEmpty(mse.parkname)){
            addr += mse.parkname;
        }
        if(!TextUtils.isEmpty(mse.carnumber)){
            addr = !TextUtils.isEmpty(addr)? addr+"  "+mse.carnumber: mse.carnumber;
        }
        txAddres.setText(addr);
        txType.setText("月卡");
        holder.setText(R.id.tx_invoice_park_price, holder.getContext().getString(R.string.rmb_zh, MathsUtil.formatMoneyData(mse.amount)));
        holder.getView(R.id.cb_invoice_area_child).setSelected(mse.isSelect());
        /*
        * 金额大于3000的订单置灰
        * */
        if(Float.parseFloat(mse.amount)>3000){
            txAddres.setTextColor(Color.parseColor("#FF999999"));
            holder.setTextColor(R.id.tx_invoice_park_price,Color.parseColor("#FF999999"));
        }else{
            txAddres.setTextColor((ColorStateList) txAddres.getTag(R.id.tx_invoice_address));
            txPrice.setTextColor((ColorStateList) txPrice.getTag(R.id.tx_invoice_park_price));
        }
    }

    /**
     * Expects epoch milliseconds as text and formats them as "yyyy.MM.dd 周X HH:mm" in the default
     * time zone; Locale.CHINA makes EEEE a 星期 weekday, shortened to 周. A null or non-numeric value
     * falls back to epoch 0 instead of failing.
     */
    public String getTime(String time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd EEEE HH:mm", Locale.CHINA);
        try {
            return formatter.format(new Date(Long.parseLong(time))).replace("星期", "周");//EEEE: 星期 -> 周
        } catch (Exception e) {
            e.printStackTrace();
            return formatter.format(new Date(0)).replace("星期", "周");//EEEE: 星期 -> 周
        }
    }
}
