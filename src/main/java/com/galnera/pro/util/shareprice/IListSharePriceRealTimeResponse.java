package com.galnera.pro.util.shareprice;

import com.galnera.module.choicev2.main.bean.Company;

import java.util.List;

/**
 * 选股实时更新股价数据接口回调
 *
 */
public interface IListSharePriceRealTimeResponse {

    /**
     * 获取公司
     * @return 公司列表
     */
    List<Company> getCompanies();

    /**
     * 刷新股价
     * @param companies 股价数据
     */
    void refreshSharePrice(List<Company> companies);
}
