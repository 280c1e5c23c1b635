/*
 * Model of the excellent comment rank response: current and previous rank lists, a time limit, the
 * user's own rank and share info.
 */
package com.galnera.module.hole.bean;

import com.galnera.component.net.model.BaseModel;
import com.galnera.module.share.HxShareInfo;

import java.util.List;
import java.util.Objects;

/**
 * Description: 精彩评论榜单
 */
public class ExcellentCommentWrapper extends BaseModel {
    public List<ExcellentComment> latest_rank;
    public List<ExcellentComment> last_rank;
    public String time_limit;
    public UserRank user_rank;
    public HxShareInfo share_info;

    public static class UserRank extends BaseModel {
        public String rank_r_id;
        public String rank;
        public String rank_date;
        public String share_url;
        public String comment_id;
        public int rank_type;
        public boolean is_remind;

        /**
         * The same rank record, whatever its remind flag.
         */
        @Override
        public boolean equals(Object o) {
            // A null or non-UserRank argument is unequal. rank_date and share_url are left out
            // too, so records differing only in those compare equal.
            if (!(o instanceof UserRank)) {
                return false;
            }
            UserRank other = (UserRank) o;
            return rank_type == other.rank_type && Objects.equals(rank_r_id, other.rank_r_id)
                    && Objects.equals(rank, other.rank) && Objects.equals(comment_id, other.comment_id);
        }

        @Override
        public int hashCode() {
            // Hashes exactly the fields equals compares, so equal records share a hash code.
            return Objects.hash(rank_r_id, rank, comment_id, rank_type);
        }
    }
}
