package com.galnera.pro.util.shareprice;

import com.galnera.module.choicev2.main.bean.Company;

/**
 * 选股实时更新股价数据接口回调
 *
 */
public interface ISharePriceRealTimeResponse {

    /**
     * 获取公司
     * @return 公司
     */
    Company getCompany();

    /**
     * 刷新股价
     * @param company 股价数据
     */
    void refreshSharePrice(Company company);
}
