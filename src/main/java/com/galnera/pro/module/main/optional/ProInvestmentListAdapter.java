/*
 * Binds each InvestResearchSimple row to its holder through setData. It also holds a name, a level
 * and a code that callers set and read back. Nothing in this adapter reads those three values.
 */
package com.galnera.pro.module.main.optional;

import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedAdapter;

import com.galnera.module.choicev2.bean.InvestResearchSimple;

public class ProInvestmentListAdapter extends BaseAdvancedAdapter<InvestResearchSimple, ProInvestmentListHolder> {

    /**
     * These three fields are only stored and returned here. They do not affect binding.
     */
    private String name;
    private int level;
    private String code;

    public ProInvestmentListAdapter() {
        super( R.layout.pro_investment_list_holder );
    }

    @Override
    protected void convert( ProInvestmentListHolder helper, InvestResearchSimple investmentItem ) {
        super.convert( helper, investmentItem );
        // The holder fills its views from the item after the base adapter's own convert step.
        helper.setData( investmentItem );
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }

    public String getCode() {
        return code;
    }

    public void setName( String itemName ) {
        this.name = itemName;
    }

    public void setLevel( int itemLevel ) {
        this.level = itemLevel;
    }

    public void setCode( String itemCode ) {
        this.code = itemCode;
    }
}
