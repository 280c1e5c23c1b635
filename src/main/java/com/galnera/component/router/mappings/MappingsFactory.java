/*
 * Builds, on every call to its one static method, a new ordered list of regex-to-handler mappings
 * that a router can scan to turn an incoming URL into a handler object. Each entry pairs a regular
 * expression with a newly constructed handler, and a few entries also pass an extra int to
 * RegexUriMappings. Nearly every pattern has the same shape: a scheme choice, any text around a
 * fixed host word, a path fragment, then an optional suffix group and an optional query group. The
 * first entry uses a different scheme alternative and host word than all the others. Nothing is
 * cached or shared between calls.
 */
package com.galnera.component.router.mappings;

import cn.refactor.columbus.mappings.AbstractUriMappings;
import cn.refactor.columbus.mappings.RegexUriMappings;

import com.galnera.component.router.handler.Anthology1RegexUriHandler;
import com.galnera.component.router.handler.Anthology2RegexUriHandler;
import com.galnera.component.router.handler.ArticleRegexUriHandler;
import com.galnera.component.router.handler.ArticleStarRegexUriHandler;
import com.galnera.component.router.handler.ChannelRegexUriHandler;
import com.galnera.component.router.handler.CommentRankRegexUriHandler;
import com.galnera.component.router.handler.CompanyListRegexUriHandler;
import com.galnera.component.router.handler.CompanyRegexUriHandler;
import com.galnera.component.router.handler.ContributeRegexUriHandler;
import com.galnera.component.router.handler.CorporateValueRegexUriHandler;
import com.galnera.component.router.handler.CustomizeRegexUriHandler;
import com.galnera.component.router.handler.DynamicRegexUriHandler;
import com.galnera.component.router.handler.EnterpriseVisitRegexUriHandler;
import com.galnera.component.router.handler.EventRegexUriHandler;
import com.galnera.component.router.handler.Extra1RegexUriHandler;
import com.galnera.component.router.handler.Extra2RegexUriHandler;
import com.galnera.component.router.handler.FeedbackRegexUriHandler;
import com.galnera.component.router.handler.FinanceReportDataRegexUriHandler;
import com.galnera.component.router.handler.HodorRegexUriHandler;
import com.galnera.component.router.handler.HomeRegexUriHandler;
import com.galnera.component.router.handler.IReaderRegexUriHandler;
import com.galnera.component.router.handler.LoginRegexUriHandler;
import com.galnera.component.router.handler.MemberRegexUriHandler;
import com.galnera.component.router.handler.MemberTalkListRegexUriHandler;
import com.galnera.component.router.handler.MessageBoxRegexUriHandler;
import com.galnera.component.router.handler.MomentLiveRegexUriHandler;
import com.galnera.component.router.handler.MomentRegexUriHandler;
import com.galnera.component.router.handler.MomentTopicRegexUriHandler;
import com.galnera.component.router.handler.MySubscribeRegexUriHandler;
import com.galnera.component.router.handler.Pro1RegexUriHandler;
import com.galnera.component.router.handler.Pro2RegexUriHandler;
import com.galnera.component.router.handler.ProFissionRegexUriHandler;
import com.galnera.component.router.handler.ProSearchRegexUriHandler;
import com.galnera.component.router.handler.RecentArticleListRegexUriHandler;
import com.galnera.component.router.handler.RetailRegexUriHandler;
import com.galnera.component.router.handler.SalonListRegexUriHandler;
import com.galnera.component.router.handler.SpecialRegexUriHandler;
import com.galnera.component.router.handler.TableRegexUriHandler;
import com.galnera.component.router.handler.TechRegexUriHandler;
import com.galnera.component.router.handler.Timeline1RegexUriHandler;
import com.galnera.component.router.handler.Timeline2RegexUriHandler;
import com.galnera.component.router.handler.VideoLiveRegexUriHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the table that maps incoming URLs to router handlers. Every pattern accepts the http,
 * https and galnera schemes, and any text containing "galnera" before the path.
 */
public class MappingsFactory {

    /**
     * A new list and new handler instances are created on every call, and the list keeps insertion
     * order. Several entries overlap a broader one. A /moment_live or /moment_topic URL also fits
     * the /moment.* entry, and /member/mySubscribe also fits /member/.*. Because the leading
     * .*galnera.* can absorb extra path segments, /company/moment and /comment/rank/ URLs also fit
     * the /moment.* and /rank/.* entries. The overlapping entries are the ones that pass the extra
     * number to RegexUriMappings. /comment/rank/ gets 1100, above the 1000 on /rank/.*, so keep
     * both numbers when editing either entry.
     */
    public static List<? extends AbstractUriMappings> build() {
        // Entries are appended one at a time, so the list order is exactly the order of the add
        // calls below. A consumer scanning it sees the /moment_live and /moment_topic entries
        // before the broader /moment.* entry, and /comment/rank/ before /rank/.*. It sees the
        // /member/.* entry before the narrower /member/mySubscribe entry.
        List<AbstractUriMappings> mappings = new ArrayList<>();

        // 应用内首页
        mappings.add(new RegexUriMappings("(http|https|galnera)://.*galnera.*/" , new HomeRegexUriHandler()));
        // After the word home, only the optional suffix group and the optional query group may
        // follow, so /home, /home.html and /home?tab=1 fit. As a whole-string match, /homepage
        // does not fit. The suffix group's dot is unescaped, so it accepts any single character
        // before htm or html. The entry just above ends right at a slash, so it covers a URL whose
        // text after the host word ends in that slash.
        mappings.add(new RegexUriMappings("(http|https|huxiu)://.*huxiu.*/home(?:|(.(htm|html)))(?:|(\\?.*))",
                new HomeRegexUriHandler()));
        // 内容详情页
        mappings.add(new RegexUriMappings("(http|https|huxiu)://.*huxiu.*/article/.*(?:|(.(htm|html)))(?:|(\\?.*))",
                new ArticleRegexUriHandler()));
        // 24小时直播间
        mappings.add(new RegexUriMappings("(http|https|huxiu)://.*huxiu.*/moment_live.*(?:|(.(htm|html)))(?:|(\\?.*))", 1000,
                new MomentLiveRegexUriHandler()));
        // 24小时话题
        mappings.add(new RegexUriMappings("(http|https|huxiu)://.*huxiu.*/moment_topic.*(?:|(.(htm|html)))(?:|(\\?.*))", 1000,
                new MomentTopicRegexUriHandler()));
        // 24小时
        mappings.add(new RegexUriMappings("(http|https|huxiu)://.*huxiu.*/moment.*(?:|(.(htm|html)))(?:|(\\?.*))",
                new MomentRegexUriHandler()));
        // 活动列表页
        mappings.add(new RegexUriMappings("(http|https|huxiu)://.*huxiu.*/event(?:|(.(htm|html)))(?:|(\\?.*))",
                 new Extra1RegexUriHandler()));
        // 活动详情页
        mappings.add(new RegexUriMappings("(http|https|huxiu)://.*huxiu.*/event/.*(?:|(.(htm|html)))(?:|(\\?.*))",
                 new Extra2RegexUriHandler()));
        // 时间轴页
        mappings.add(new RegexUriMappings("(http|https|huxiu)://.*huxiu.*/timeline(?:|(.(htm|html)))(?:|(\\?.*))",
                 new Timeline1RegexUriHandler()));
        // 时间轴 - Uri变量
        mappings.add(new RegexUriMappings("(http|https|huxiu)://.*huxiu.*/timeline/.*(?:|(.(htm|html)))(?:|(\\?.*))",
                new Timeline2RegexUriHandler()));
        // 作者首页
        mappings.add(new RegexUriMappings("(http|https|huxiu)://.*huxiu.*/member/.*(?:|(.(htm|html)))(?:|(\\?.*))",
                new MemberRegexUriHandler()));
        //活动
        mappings.add(new RegexUriMappings("(http|https|huxiu)://.*huxiu.*/active.*(?:|(.(htm|html)))(?:|(\\?.*))",
                 new EventRegexUriHandler()));
        // ProFission页
        mappings.add(new RegexUriMappings("(http|https|huxiu)://.*huxiu.*/vipColumnGift/.*(?:|(.(htm|html)))(?:|(\\?.*))", 1000,
                new ProFissionRegexUriHandler()));
        // Pro专栏页
        mappings.add(new RegexUriMappings("(http|https|huxiu)://.*huxiu.*/vipColumn/.*(?:|(.(htm|html)))(?:|(\\?.*))",
                new Pro1RegexUriHandler()));
        // Pro页
        mappings.add(new RegexUriMappings("(http|https|huxiu)://.*huxiu.*/vip(?:|(.(htm|html)))(?:|(\\?.*))",
                new Pro2RegexUriHandler()));
        // 频道
        mappings.add(new RegexUriMappings("(http|https|huxiu)://.*huxiu.*/channel/.*(?:|(.(htm|html)))(?:|(\\?.*))",
                new ChannelRegexUriHandler()));
        // 个人文集
        mappings.add(new RegexUriMappings("(http|https|huxiu)://.*huxiu.*/collection(?:|(.(htm|html)))(?:|(\\?.*))",
                new Anthology1RegexUriHandler()));
        // A slash is required right after collection here. A bare /collection URL therefore fits
        // only the Anthology1 entry above, while /collection/12 fits this one. The next entry, for
        // /column/, also builds an Anthology2 handler, and each entry gets its own instance.
        mappings.add(new RegexUriMappings("(http|https|huxiu)://.*huxiu.*/collection/.*(?:|(.(htm|html)))(?:|(\\?.*))",
                new Anthology2RegexUriHandler()));
        // vip个人文集
        mappings.add(new RegexUriMappings("(http|https|huxiu)://.*huxiu.*/column/.*(?:|(.(htm|html)))(?:|(\\?.*))",
                new Anthology2RegexUriHandler()));
        // 文章目录
        mappings.add(new RegexUriMappings("(http|https|huxiu)://.*huxiu.*/table/content/.*(?:|(.(htm|html)))(?:|(\\?.*))",
                new TableRegexUriHandler()));
        // 专栏文章
        mappings.add(new RegexUriMappings("(http|https|huxiu)://.*huxiu.*/hodor/.*(?:|(.(htm|html)))(?:|(\\?.*))",
                new HodorRegexUriHandler()));
        // 全文阅读页
        mappings.add(new RegexUriMappings("(http|https|huxiu)://.*huxiu.*/IReaderActivity.*(?:|(.(htm|html)))(?:|(\\?.*))",
                new IReaderRegexUriHandler()));
        // 公司与PRO相关页面
        mappings.add(new RegexUriMappings("(http|https|huxiu)://.*huxiu.*/company/moment.*(?:|(.(htm|html)))(?:|(\\?.*))", 1000,
                new DynamicRegexUriHandler()));
        // The .* right after value lets any text follow, so /company/value/3 and /company/values
        // both fit. Among the /company/ entries, only /company/moment passes the extra number.
        mappings.add(new RegexUriMappings("(http|https|huxiu)://.*huxiu.*/company/value.*(?:|(.(htm|html)))(?:|(\\?.*))",
                new CorporateValueRegexUriHandler()));
        // The leading host part can absorb earlier path segments. A URL whose path holds both
        // /company/value and a later /company/main fragment would therefore fit this entry and the
        // one above.
        mappings.add(new RegexUriMappings("(http|https|huxiu)://.*huxiu.*/company/main.*(?:|(.(htm|html)))(?:|(\\?.*))",
                new CompanyRegexUriHandler()));
        // No slash follows company here. /companyList?page=2 fits this entry but none of the
        // /company/ entries above, which all need a slash right after company.
        mappings.add(new RegexUriMappings("(http|https|huxiu)://.*huxiu.*/companyList.*(?:|(.(htm|html)))(?:|(\\?.*))",
                new CompanyListRegexUriHandler()));
        // The bare /vip entry allows only the optional suffix and query after vip, so
        // /vip/recentArticleList does not fit it as a whole-string match. The /vip/ entries from
        // here on are told apart only by the word after the slash.
        mappings.add(new RegexUriMappings("(http|https|huxiu)://.*huxiu.*/vip/recentArticleList.*(?:|(.(htm|html)))(?:|(\\?.*))",
                new RecentArticleListRegexUriHandler()));
        // The trailing .* also swallows whatever the optional suffix and query groups would match.
        // /vip/enterpriseVisit/7.html?from=a fits whether or not those groups take part.
        mappings.add(new RegexUriMappings("(http|https|huxiu)://.*huxiu.*/vip/enterpriseVisit.*(?:|(.(htm|html)))(?:|(\\?.*))",
                new EnterpriseVisitRegexUriHandler()));
        // Any text may follow salonList, so /vip/salonList/2 and /vip/salonListAll both fit this
        // entry.
        mappings.add(new RegexUriMappings("(http|https|huxiu)://.*huxiu.*/vip/salonList.*(?:|(.(htm|html)))(?:|(\\?.*))",
                new SalonListRegexUriHandler()));
        mappings.add(new RegexUriMappings("(http|https|huxiu)://.*huxiu.*/vip/memberTalkList.*(?:|(.(htm|html)))(?:|(\\?.*))",
                new MemberTalkListRegexUriHandler()));
        // Any text may follow search, so /vip/searchResult fits this entry as well as
        // /vip/search?q=a.
        mappings.add(new RegexUriMappings("(http|https|huxiu)://.*huxiu.*/vip/search.*(?:|(.(htm|html)))(?:|(\\?.*))",
                new ProSearchRegexUriHandler()));

        // 个人中心我的订阅
        mappings.add(new RegexUriMappings("(http|https|huxiu)://.*huxiu.*/member/mySubscribe.*(?:|(.(htm|html)))(?:|(\\?.*))", 1000,
                new MySubscribeRegexUriHandler()));
        // 消息
        mappings.add(new RegexUriMappings("(http|https|huxiu)://.*huxiu.*/myMessage.*(?:|(.(htm|html)))(?:|(\\?.*))",
                new MessageBoxRegexUriHandler()));
        // 科技类直通车
        mappings.add(new RegexUriMappings("(http|https|huxiu)://.*huxiu.*/huRun/tech/app(?:|(.(htm|html)))(?:|(\\?.*))",
                new TechRegexUriHandler()));
        // 消费类直通车
        mappings.add(new RegexUriMappings("(http|https|huxiu)://.*huxiu.*/huRun/retail/app(?:|(.(htm|html)))(?:|(\\?.*))",
                new RetailRegexUriHandler()));
        // 投研定制
        mappings.add(new RegexUriMappings("(http|https|huxiu)://.*huxiu.*/vipColumnActivity/customize.*(?:|(.(htm|html)))(?:|(\\?.*))",
                new CustomizeRegexUriHandler()));
        //评论排行榜
        mappings.add(new RegexUriMappings("(http|https|huxiu)://.*huxiu.*/comment/rank/.*(?:|(.(htm|html)))(?:|(\\?.*))", 1100,
                new CommentRankRegexUriHandler()));
        // 视频直播间
        mappings.add(new RegexUriMappings("(http|https|huxiu)://.*huxiu.*/live_room/.*(?:|(.(htm|html)))(?:|(\\?.*))",
                 new VideoLiveRegexUriHandler()));

        // 文章排行榜
        mappings.add(new RegexUriMappings("(http|https|huxiu)://.*huxiu.*/rank/.*(?:|(.(htm|html)))(?:|(\\?.*))", 1000,
                new ArticleStarRegexUriHandler()));
        //投稿
        mappings.add(new RegexUriMappings("(http|https|huxiu)://.*huxiu.*/contribute/index.*(?:|(.(htm|html)))(?:|(\\?.*))",
                new ContributeRegexUriHandler()));
        //反馈
        mappings.add(new RegexUriMappings("(http|https|huxiu)://.*huxiu.*/feedback.*(?:|(.(htm|html)))(?:|(\\?.*))",
                new FeedbackRegexUriHandler()));
        //T-PRO专题页
        mappings.add(new RegexUriMappings("(http|https|huxiu)://.*huxiu.*/s/.*(?:|(.(htm|html)))(?:|(\\?.*))",
                new SpecialRegexUriHandler()));

        // 咨询报告
        mappings.add(new RegexUriMappings("(http|https|huxiu)://.*huxiu.*/finance/reportData.*(?:|(.(htm|html)))(?:|(\\?.*))",
                new FinanceReportDataRegexUriHandler()));

        // The login entry is last and takes no extra number. Because any text may follow
        // /user/login, both /user/login?redirect=x and /user/loginByCode fit it.
        mappings.add(new RegexUriMappings("(http|https|huxiu)://.*huxiu.*/user/login.*(?:|(.(htm|html)))(?:|(\\?.*))",
                new LoginRegexUriHandler()));

        // The list is returned typed with a wildcard. Callers can read its entries as
        // AbstractUriMappings but cannot add non-null entries through that reference. Each call
        // builds a new ArrayList, so removing entries from one result does not affect later calls.
        return mappings;
    }
}
