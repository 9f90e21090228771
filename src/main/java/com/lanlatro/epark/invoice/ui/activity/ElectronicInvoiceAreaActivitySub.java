/*
 * Extends the invoice area screen with one extra "月卡" (month card) tab after the parent's tabs.
 * The title and its InvoiceMonthCardFragment are appended in the same call, so both lists keep
 * matching indexes.
 */
package com.lanlatro.epark.invoice.ui.activity;

import com.lanlatro.epark.invoice.ui.fragment.InvoiceMonthCardFragment;
import com.lanlatro.epark.mine.ui.activity.ElectronicInvoiceAreaActivity;
import com.lanlatro.epark.publics.base.BasisFragment;

import java.util.ArrayList;
import java.util.List;

public class ElectronicInvoiceAreaActivitySub extends ElectronicInvoiceAreaActivity{

    @Override
    protected void addFragments(List<String> mTitle, ArrayList<BasisFragment> fragments) {
        super.addFragments(mTitle, fragments);
        mTitle.add("月卡");
        InvoiceMonthCardFragment invoiceFragment=new InvoiceMonthCardFragment();
        fragments.add(invoiceFragment);
    }
}
