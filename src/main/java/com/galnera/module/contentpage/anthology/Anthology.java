/*
 * Holds one anthology record from the network model: author rank info, identity, counts, time
 * strings and its article list. getUpdateTime turns the last-article time string into a number,
 * and equals matches two records by id, or by article list when both lack one.
 */
package com.galnera.module.contentpage.anthology;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.common.ObjectsEqualUtils;
import com.galnera.component.net.model.AuthorRankInfo;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.FeedItem;

import java.util.List;

public class Anthology extends BaseModel {

    public static final String SPONSOR_YES = "1"; // 赞助云享的文集

    /**
     * 作者云享等级信息
     */
    public AuthorRankInfo author_rank_info;

    public String compere_uid;
    public String id;
    public String is_sponsor;
    public String uid;
    public String name;
    public String icon;
    public String head_img;
    public String summary;
    public int focus_person_num;
    public String update_time;
    public String last_article_time;
    public int article_count;
    public String create_time;
    public String status;
    public String label;

    public String type_name;  //周刊类型（如：周刊）

    public List<FeedItem> article_list;

    public long getUpdateTime() {
        try {
            // Reads last_article_time, not update_time; a null, empty or non-numeric string throws
            // NumberFormatException and yields 0.
            return Long.parseLong(last_article_time);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if(!(obj instanceof Anthology)){
            return false;
        }

        if (!ObjectUtils.isEmpty(this.id) && this.id.equals(((Anthology)obj).id)) {
            return true;
        }

        // 无 id 时按文章列表比较
        if (ObjectUtils.isEmpty(this.id) && ObjectUtils.isEmpty(((Anthology)obj).id)) {
            // Both lists must be non-empty, so two id-less records where one has no articles are
            // unequal; a record with an id never equals one without, since neither branch matches.
            if (ObjectUtils.isNotEmpty(this.article_list) && ObjectUtils.isNotEmpty(((Anthology)obj).article_list)) {
                return ObjectsEqualUtils.equalsArticleList(this.article_list, ((Anthology)obj).article_list);
            }
        }

        return false;
    }
}
