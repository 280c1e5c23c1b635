/*
 * Model for one investment-research search result. getItemType picks the row type: a null or empty
 * moment_img_urls gives TYPE_NO_PICTURE, and any other value gives TYPE_HAS_PICTURE.
 */
package com.galnera.pro.module.main.search;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galnera.component.net.model.BaseModel;

public class ProSearchInvestmentResearch extends BaseModel implements MultiItemEntity {
    public static final int TYPE_HAS_PICTURE = 1;
    public static final int TYPE_NO_PICTURE = 2;

    @Override
    public int getItemType() {
        return TextUtils.isEmpty(moment_img_urls) ? TYPE_NO_PICTURE : TYPE_HAS_PICTURE;
    }

    public String company_name;	//	 公司名称
    public String company_id;	//	 公司ID
    public String company_market_type;
    public String moment_id;
    public String moment_content;
    /**
     * getItemType checks this single string only for emptiness.
     */
    public String moment_img_urls;
    public long moment_publish_time;
    public String issues_content;
}
