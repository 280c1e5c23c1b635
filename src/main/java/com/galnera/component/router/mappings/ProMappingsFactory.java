/*
 * Builds the list of path patterns that route app links, pairing each regex with its own new
 * handler instance. Every pattern ends in the same suffix, so a path may carry an optional htm or
 * html extension and a query string. Some entries pass an extra 1000 to the ProRegexUriMappings
 * constructor. Several patterns overlap; for example, focus.* also accepts focus_news paths.
 */
package com.galnera.component.router.mappings;

import cn.refactor.columbus.mappings.AbstractUriMappings;

import com.galnera.component.router.handler.AnswerRegexUriHandler;
import com.galnera.component.router.handler.AnswerRegexUriHandler250;
import com.galnera.component.router.handler.ArticleRegexUriHandler;
import com.galnera.component.router.handler.CircleDetailRegexUriHandler;
import com.galnera.component.router.handler.CircleListRegexUriHandler;
import com.galnera.component.router.handler.CircleTrendRegexUriHandler;
import com.galnera.component.router.handler.CompanyRegexUriHandler;
import com.galnera.component.router.handler.ConfirmPayRegexUriHandler;
import com.galnera.component.router.handler.DynamicRegexUriHandler;
import com.galnera.component.router.handler.FeedbackRegexUriHandler;
import com.galnera.component.router.handler.FinanceReportDataRegexUriHandler;
import com.galnera.component.router.handler.GiveMonthCardRegexUriHandler;
import com.galnera.component.router.handler.HomeRegexUriHandler;
import com.galnera.component.router.handler.IndustryRegexUriHandler;
import com.galnera.component.router.handler.InvestResearchRegexUriHandler;
import com.galnera.component.router.handler.LoginRegexUriHandler;
import com.galnera.component.router.handler.MemberRegexUriHandler;
import com.galnera.component.router.handler.MessageBoxRegexUriHandler;
import com.galnera.component.router.handler.PrivacyPolicyRegexUriHandler;
import com.galnera.component.router.handler.Pro1RegexUriHandler;
import com.galnera.component.router.handler.Pro3RegexUriHandler;
import com.galnera.component.router.handler.ProChoiceNewsRegexUriHandler;
import com.galnera.component.router.handler.ProChoiceNewsRegexUriHandler250;
import com.galnera.component.router.handler.ProDeepRegexUriHandler;
import com.galnera.component.router.handler.ProHotSpotListRegexUriHandler;
import com.galnera.component.router.handler.ProHotSpotRegexUriHandler;
import com.galnera.component.router.handler.ProLiveDetailRegexUriHandler;
import com.galnera.component.router.handler.ProLiveListRegexUriHandler;
import com.galnera.component.router.handler.ProLiveUnderTagListRegexUriHandler;
import com.galnera.component.router.handler.ProOptionalRegexUriHandler;
import com.galnera.component.router.handler.ProSearchRegexUriHandler;
import com.galnera.component.router.handler.RegistrationProtocolRegexUriHandler;
import com.galnera.component.router.handler.RetailRegexUriHandler;
import com.galnera.component.router.handler.StockbrokerRegexUriHandler;
import com.galnera.component.router.handler.TechRegexUriHandler;
import com.galnera.pro.component.router.ProRegexUriMappings;

import java.util.ArrayList;
import java.util.List;

public class ProMappingsFactory {

    /**
     * Returns a fresh list on each call, and the wildcard return type keeps callers from adding
     * entries to it.
     */
    public static List<? extends AbstractUriMappings> build() {
        List<AbstractUriMappings> mappings = new ArrayList<>();
        // Under whole-string matching, the empty pattern accepts only an empty path, which goes to
        // the home handler.
        mappings.add(new ProRegexUriMappings("", new HomeRegexUriHandler()));
        // As whole strings, home, home.html, home.htm?from=x and home?from=x all match this
        // pattern; the group after home is either empty or a character followed by htm or html.
        mappings.add(new ProRegexUriMappings("home(?:|(.(htm|html)))(?:|(\\?.*))", new HomeRegexUriHandler()));
        mappings.add(new ProRegexUriMappings("download(?:|(.(htm|html)))(?:|(\\?.*))", new HomeRegexUriHandler()));
        mappings.add(new ProRegexUriMappings("app(?:|(.(htm|html)))(?:|(\\?.*))", new HomeRegexUriHandler()));
        mappings.add(new ProRegexUriMappings("article/.*(?:|(.(htm|html)))(?:|(\\?.*))", new ArticleRegexUriHandler()));
        mappings.add(new ProRegexUriMappings("member/.*(?:|(.(htm|html)))(?:|(\\?.*))", new MemberRegexUriHandler()));
        // vipColumn/.* also matches the three vipColumn/company paths further down, and those
        // entries pass 1000.
        mappings.add(new ProRegexUriMappings("vipColumn/.*(?:|(.(htm|html)))(?:|(\\?.*))", new Pro1RegexUriHandler()));
        // vip and vip/index/1 share a handler, and vip/search does not match this pattern as a
        // whole string, so it needs its own pattern later.
        mappings.add(new ProRegexUriMappings("vip(?:|(.(htm|html)))(?:|(\\?.*))", new Pro3RegexUriHandler()));
        mappings.add(new ProRegexUriMappings("vip/index/1(?:|(.(htm|html)))(?:|(\\?.*))", new Pro3RegexUriHandler()));
        mappings.add(new ProRegexUriMappings("company/moment.*(?:|(.(htm|html)))(?:|(\\?.*))", 1000, new DynamicRegexUriHandler()));
        mappings.add(new ProRegexUriMappings("company/main.*(?:|(.(htm|html)))(?:|(\\?.*))", new CompanyRegexUriHandler()));
        // The search handler reads only the searchKeywords query value, so anything after
        // vip/search in the path is accepted but not used.
        mappings.add(new ProRegexUriMappings("vip/search.*(?:|(.(htm|html)))(?:|(\\?.*))", new ProSearchRegexUriHandler()));
        mappings.add(new ProRegexUriMappings("myMessage.*(?:|(.(htm|html)))(?:|(\\?.*))", new MessageBoxRegexUriHandler()));
        mappings.add(new ProRegexUriMappings("huRun/tech/app(?:|(.(htm|html)))(?:|(\\?.*))", new TechRegexUriHandler()));
        mappings.add(new ProRegexUriMappings("huRun/retail/app(?:|(.(htm|html)))(?:|(\\?.*))", new RetailRegexUriHandler()));
        mappings.add(new ProRegexUriMappings("feedback.*(?:|(.(htm|html)))(?:|(\\?.*))", new FeedbackRegexUriHandler()));
        mappings.add(new ProRegexUriMappings("finance/reportData.*(?:|(.(htm|html)))(?:|(\\?.*))", new FinanceReportDataRegexUriHandler()));
        // These three vipColumn company paths share the finance report handler with
        // finance/reportData, each with its own handler instance.
        mappings.add(new ProRegexUriMappings("vipColumn/companyIntroduction/.*(?:|(.(htm|html)))(?:|(\\?.*))", 1000, new FinanceReportDataRegexUriHandler()));
        mappings.add(new ProRegexUriMappings("vipColumn/companyManager/.*(?:|(.(htm|html)))(?:|(\\?.*))", 1000, new FinanceReportDataRegexUriHandler()));
        mappings.add(new ProRegexUriMappings("vipColumn/companyAction/.*(?:|(.(htm|html)))(?:|(\\?.*))", 1000, new FinanceReportDataRegexUriHandler()));
        mappings.add(new ProRegexUriMappings("user/login.*(?:|(.(htm|html)))(?:|(\\?.*))", new LoginRegexUriHandler()));
        // focus.* on the next line also matches focus_news paths, so both entries accept them.
        mappings.add(new ProRegexUriMappings("focus_news.*(?:|(.(htm|html)))(?:|(\\?.*))", new ProChoiceNewsRegexUriHandler()));
        mappings.add(new ProRegexUriMappings("focus.*(?:|(.(htm|html)))(?:|(\\?.*))", new ProChoiceNewsRegexUriHandler250()));
        mappings.add(new ProRegexUriMappings("optional.*(?:|(.(htm|html)))(?:|(\\?.*))", new ProOptionalRegexUriHandler()));
        mappings.add(new ProRegexUriMappings("deep.*(?:|(.(htm|html)))(?:|(\\?.*))", new ProDeepRegexUriHandler()));
        // live/.* also matches live/list and live/tag/list, whose own entries further down pass
        // 1000. Each live pattern gets its own ProLiveDetailRegexUriHandler, so live and live_room
        // links do not share the offlineMessage field.
        mappings.add(new ProRegexUriMappings("live/.*(?:|(.(htm|html)))(?:|(\\?.*))", new ProLiveDetailRegexUriHandler()));
        mappings.add(new ProRegexUriMappings("live_room/.*(?:|(.(htm|html)))(?:|(\\?.*))", new ProLiveDetailRegexUriHandler()));
        // HotSpot, hotSpot and hotspot are written with different capitalisation in separate
        // patterns.
        mappings.add(new ProRegexUriMappings("HotSpot/details/.*(?:|(.(htm|html)))(?:|(\\?.*))", new ProHotSpotRegexUriHandler()));
        // hotspot/.+ needs at least one character after the slash, so hotspot and hotspot/ fall
        // only to the list pattern below. hotspot/list matches both this pattern and the list
        // entry that passes 1000.
        mappings.add(new ProRegexUriMappings("hotspot/.+(?:|(.(htm|html)))(?:|(\\?.*))", new ProHotSpotRegexUriHandler()));
        mappings.add(new ProRegexUriMappings("hotspot/list.*(?:|(.(htm|html)))(?:|(\\?.*))", 1000, new ProHotSpotListRegexUriHandler()));
        // The /? makes the slash optional, so hotspot, hotspot/ and hotspot.html?x=1 all match.
        mappings.add(new ProRegexUriMappings("hotspot/?(?:|(.(htm|html)))(?:|(\\?.*))", new ProHotSpotListRegexUriHandler()));
        mappings.add(new ProRegexUriMappings("hotSpot/viewpoint_detail/.*(?:|(.(htm|html)))(?:|(\\?.*))", new AnswerRegexUriHandler()));
        // viewpoint links use the 250 variant of the answer handler, while
        // hotSpot/viewpoint_detail links use the other one.
        mappings.add(new ProRegexUriMappings("viewpoint/.*(?:|(.(htm|html)))(?:|(\\?.*))", new AnswerRegexUriHandler250()));
        mappings.add(new ProRegexUriMappings("live/list.*(?:|(.(htm|html)))(?:|(\\?.*))", 1000, new ProLiveListRegexUriHandler()));
        mappings.add(new ProRegexUriMappings("moment.*(?:|(.(htm|html)))(?:|(\\?.*))", new InvestResearchRegexUriHandler()));
        mappings.add(new ProRegexUriMappings("payment.*(?:|(.(htm|html)))(?:|(\\?.*))", new ConfirmPayRegexUriHandler()));
        mappings.add(new ProRegexUriMappings("live/tag/list.*(?:|(.(htm|html)))(?:|(\\?.*))", 1000, new ProLiveUnderTagListRegexUriHandler()));
        mappings.add(new ProRegexUriMappings("stockbroker.*(?:|(.(htm|html)))(?:|(\\?.*))", new StockbrokerRegexUriHandler()));
        mappings.add(new ProRegexUriMappings("gift_card.*(?:|(.(htm|html)))(?:|(\\?.*))", new GiveMonthCardRegexUriHandler()));
        mappings.add(new ProRegexUriMappings("circlelist/.*(?:|(.(htm|html)))(?:|(\\?.*))", new CircleListRegexUriHandler()));
        // circle/.* and circlelist/.* differ before the slash, so circlelist/ paths do not match
        // circle/.*.
        mappings.add(new ProRegexUriMappings("circle/.*(?:|(.(htm|html)))(?:|(\\?.*))", new CircleDetailRegexUriHandler()));
        mappings.add(new ProRegexUriMappings("trend/.*(?:|(.(htm|html)))(?:|(\\?.*))", new CircleTrendRegexUriHandler()));
        mappings.add(new ProRegexUriMappings("registration_protocol.*(?:|(.(htm|html)))(?:|(\\?.*))", new RegistrationProtocolRegexUriHandler()));
        mappings.add(new ProRegexUriMappings("privacy_policy.*(?:|(.(htm|html)))(?:|(\\?.*))", new PrivacyPolicyRegexUriHandler()));
        // industry/?.* accepts industry with or without a slash and anything after it, including
        // paths that merely start with industry, such as industryNews.
        mappings.add(new ProRegexUriMappings("industry/?.*(?:|(.(htm|html)))(?:|(\\?.*))", new IndustryRegexUriHandler()));

        // Entries stay in the order they were added; nothing here sorts or deduplicates them.
        return mappings;
    }
}
