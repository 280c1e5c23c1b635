package com.galnera.pro.util.shareprice;

import java.util.List;
import java.util.Set;

/**
 * 获取实时股价请求
 *
 */
public interface ISharePriceRealTimeRequest {
    /**
     * 获取可以请求股价的股票列表
     * @param companyIds 监听器回传的数据
     * @return 上送服务器的股票ID
     */
    Set<String> getCompanyIds(List<Integer> companyIds);
}
