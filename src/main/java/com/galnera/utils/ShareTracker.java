/*
 * Static helpers that tag shared links with an f= source parameter, turn a Bitmap into PNG bytes,
 * and report share and screenshot counts. Every counting method sends an integer type code, and
 * sometimes a boolean target, through a switch to at most one UMEvent.eventMap call. That call
 * carries App.getInstance(), an event id and a Chinese label, and the method does nothing for
 * codes it lacks. The tagging methods pick one parameter string from the same kind of type codes
 * and join it onto the link, with '?' or '&', through appendQueryParam. The class has no fields,
 * so no state is shared between calls and the methods can be called in any order.
 */
package com.galnera.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.galnera.base.App;

import java.io.ByteArrayOutputStream;

/**
 * Holds only static methods and no fields, so each result depends only on the arguments and, for
 * the counters, on the App instance fetched inside each call.
 */
public class ShareTracker {

    /**
     * 统计分享到支付宝（isAlipay 为 true）或生活圈（isAlipay 为 false）的数量
     */
    public static void logShareResult(boolean isAlipay, int type) {
        // The boolean chooses one of two parallel switches that accept the same codes. For every
        // code both switches use the same event id, so only the label tells the two targets apart.
        // Example: logShareResult(false, 4) skips this switch and reaches the second one, which
        // reports event id "zhifubao" with the innovation-case life-circle label.
        if (isAlipay) {
            // Codes 1 to 15 name content pages and all go to event id "zhifubao" except code 2.
            // Codes 16 to 20 and 6001, 6002 and 6004 go to page-specific ids. These are the same
            // numbers the link taggers and the other logShare*Count methods read, so one type
            // value can drive both the tag and the count.
            switch (type) {
                case 1:
                    // The context comes from App.getInstance() on every call instead of from a
                    // parameter, so callers need no Context of their own to record a share.
                    UMEvent.eventMap(App.getInstance(), "zhifubao", "资讯文章-支付宝分享");
                    break;
                case 2:
                    // Code 2 is the one value in 1–15 reported under "app_tuijian_home" rather
                    // than "zhifubao", so totals read from "zhifubao" alone leave it out.
                    UMEvent.eventMap(App.getInstance(), "app_tuijian_home", "推荐-支付宝");
                    break;
                case 3:
                    UMEvent.eventMap(App.getInstance(), "zhifubao", "活动-支付宝分享");
                    break;
                case 4:
                    UMEvent.eventMap(App.getInstance(), "zhifubao", "创新案例-支付宝分享");
                    break;
                case 5:
                    UMEvent.eventMap(App.getInstance(), "zhifubao", "非会员周报详情-支付宝分享");
                    break;
                case 6:
                    UMEvent.eventMap(App.getInstance(), "zhifubao", "私房话实录-支付宝分享");
                    break;
                case 7:
                    UMEvent.eventMap(App.getInstance(), "zhifubao", "视频详情-支付宝分享");
                    break;
                case 8:
                    UMEvent.eventMap(App.getInstance(), "zhifubao", "热议-支付宝分享");
                    break;
                case 9:
                    UMEvent.eventMap(App.getInstance(), "zhifubao", "热议评论-支付宝分享");
                    break;
                case 10:
                    UMEvent.eventMap(App.getInstance(), "zhifubao", "大咖私房话详情-支付宝分享");
                    break;
                case 11:
                    UMEvent.eventMap(App.getInstance(), "zhifubao", "会员周报列表-支付宝分享");
                    break;
                case 12:
                    UMEvent.eventMap(App.getInstance(), "zhifubao", "大咖私房话列表-支付宝分享");
                    break;
                case 13:
                    UMEvent.eventMap(App.getInstance(), "zhifubao", "创新案例列表-支付宝分享");
                    break;
                case 14:
                    UMEvent.eventMap(App.getInstance(), "zhifubao", "活动列表-支付宝分享");
                    break;
                case 15:
                    UMEvent.eventMap(App.getInstance(), "zhifubao", "会员专题页-支付宝分享");
                    break;
                case 16:
                    // From 16 upward the event id follows the page, with "app_author" for 16,
                    // while the label records the target.
                    UMEvent.eventMap(App.getInstance(), "app_author","作者详情页-作者点击分享到支付宝的数量");
                    break;
                case 17:
                    // Codes 17 to 20 each use their own event id with the same label text, so the
                    // event id is what separates them in the reports.
                    UMEvent.eventMap(App.getInstance(), "app_article_content","赞赏后的分享弹层，分享到支付宝的数量");
                    break;
                case 18:
                    UMEvent.eventMap(App.getInstance(), "v48_case_detail","赞赏后的分享弹层，分享到支付宝的数量");
                    break;
                case 19:
                    UMEvent.eventMap(App.getInstance(), "v48_litong_live_detail","赞赏后的分享弹层，分享到支付宝的数量");
                    break;
                case 20:
                    UMEvent.eventMap(App.getInstance(), "guanfangbiji_page","赞赏后的分享弹层，分享到支付宝的数量");
                    break;
                // 6001 and 6002 send the same id and label, so once reported they cannot be told
                // apart.
                case 6001:
                    UMEvent.eventMap(App.getInstance(), "app_24hours","赞赏后的分享弹层，分享到支付宝的数量");
                    break;
                case 6002:
                    UMEvent.eventMap(App.getInstance(), "app_24hours","赞赏后的分享弹层，分享到支付宝的数量");
                    break;
                case 6004:
                    UMEvent.eventMap(App.getInstance(), "app_author","赞赏后的分享弹层，分享到微信好友的数量");
                    break;
                // Any code not listed, including 0, negatives and values between 21 and 6000, ends
                // here and reports nothing. No exception is raised, so an unknown type fails
                // silently.
                default:

                    break;
            }

        } else {
            // 生活圈
            switch (type) {
                // Reached when isAlipay is false. Example: type 7 reports "zhifubao" with the
                // video-detail life-circle label, while type 2 again goes to "app_tuijian_home".
                case 1:
                    UMEvent.eventMap(App.getInstance(), "zhifubao", "资讯文章-生活圈分享");
                    break;
                case 2:
                    UMEvent.eventMap(App.getInstance(), "app_tuijian_home", "推荐-支付宝生活圈");
                    break;
                case 3:
                    UMEvent.eventMap(App.getInstance(), "zhifubao", "活动-生活圈分享");
                    break;
                case 4:
                    UMEvent.eventMap(App.getInstance(), "zhifubao", "创新案例-生活圈分享");
                    break;
                case 5:
                    UMEvent.eventMap(App.getInstance(), "zhifubao", "周报详情-生活圈分享");
                    break;
                case 6:
                    UMEvent.eventMap(App.getInstance(), "zhifubao", "私房话实录-生活圈分享");
                    break;
                case 7:
                    UMEvent.eventMap(App.getInstance(), "zhifubao", "视频详情-生活圈分享");
                    break;
                case 8:
                    UMEvent.eventMap(App.getInstance(), "zhifubao", "热议-生活圈分享");
                    break;
                case 9:
                    UMEvent.eventMap(App.getInstance(), "zhifubao", "热议评论-生活圈分享");
                    break;
                case 10:
                    UMEvent.eventMap(App.getInstance(), "zhifubao", "大咖私房话详情-生活圈分享");
                    break;
                case 11:
                    UMEvent.eventMap(App.getInstance(), "zhifubao", "会员周报列表-生活圈分享");
                    break;
                case 12:
                    UMEvent.eventMap(App.getInstance(), "zhifubao", "大咖私房话列表-生活圈分享");
                    break;
                case 13:
                    UMEvent.eventMap(App.getInstance(), "zhifubao", "创新案例列表-生活圈分享");
                    break;
                case 14:
                    UMEvent.eventMap(App.getInstance(), "zhifubao", "活动列表-生活圈分享");
                    break;
                case 15:
                    UMEvent.eventMap(App.getInstance(), "zhifubao", "会员专题页-生活圈分享");
                    break;
                case 16:
                    // Same "app_author" id as code 16 in the first switch. Only the label names
                    // the life circle.
                    UMEvent.eventMap(App.getInstance(), "app_author","作者详情页-作者点击分享到生活圈的数量");
                    break;
                case 17:
                    UMEvent.eventMap(App.getInstance(), "app_article_content","赞赏后的分享弹层，分享到支付宝的数量");
                    break;
                case 18:
                    UMEvent.eventMap(App.getInstance(), "v48_case_detail","赞赏后的分享弹层，分享到支付宝的数量");
                    break;
                case 19:
                    UMEvent.eventMap(App.getInstance(), "v48_litong_live_detail","赞赏后的分享弹层，分享到支付宝的数量");
                    break;
                case 20:
                    UMEvent.eventMap(App.getInstance(), "guanfangbiji_page","赞赏后的分享弹层，分享到支付宝的数量");
                    break;
                case 6001:
                    UMEvent.eventMap(App.getInstance(), "app_24hours","赞赏后的分享弹层，分享到支付宝的数量");
                    break;
                case 6002:
                    UMEvent.eventMap(App.getInstance(), "app_24hours","赞赏后的分享弹层，分享到支付宝的数量");
                    break;
                case 6004:
                    UMEvent.eventMap(App.getInstance(), "app_author","赞赏后的分享弹层，分享到微信好友的数量");
                    break;
                // As in the first switch, codes outside the listed set produce no event.
                default:
                    break;
            }
        }
    }

    /**
     * Joins one ready-made key=value pair onto a link. It uses '&' when the link already holds a
     * '?' and '?' otherwise. Example: "/news/12" with "f=app_android_qq" gives
     * "/news/12?f=app_android_qq", and "/news/12?id=3" gives "/news/12?id=3&f=app_android_qq". The
     * pair is neither encoded nor checked, and an existing f= is not replaced, so tagging a link
     * twice leaves two f= entries.
     */
    public static String appendQueryParam(String url, String param) {
        // TextUtils.isEmpty is true for both null and "", so either is returned as it came. Null
        // stays null, rather than turning into a bare "?f=..." string or failing on the contains
        // call below.
        if (TextUtils.isEmpty(url)) {
            return url;
        } else if (url.contains("?")) {
            return url + "&" + param;
        } else {
            // With no '?' yet, this pair starts the query string.
            return url + "?" + param;
        }
    }


    /**
     * Picks the QQ f= value from the share type code. Only codes 2 to 6 and 10 to 13 have their
     * own tag. Every other code, including 1, 7 to 9, 14 to 20 and 6001 and above, gets
     * "f=app_android_qq". Example: addQqShareTag(11, "/w") returns
     * "/w?f=weeklylist_android_qqfriends". A null or empty url comes back unchanged through
     * appendQueryParam.
     */
    public static String addQqShareTag(int type, String url) {
        if (type == 2) {
            // Each branch reassigns the parameter and appends exactly one pair, so the single
            // return at the end always gives the tagged value.
            url = appendQueryParam(url, "f=app_rec_android_qq");
        } else if (type == 3) {
            url = appendQueryParam(url, "f=app_act_android_qq");
        } else if (type == 4) {
            url = appendQueryParam(url, "f=casedetail_android_qqfriends");
        } else if (type == 5) {
            url = appendQueryParam(url, "f=weeklydetail_android_qqfriends");
        } else if (type == 6) {
            url = appendQueryParam(url, "f=notedetail_android_qqfriends");
        } else if (type == 10) {
            url = appendQueryParam(url, "f=rounddetail_android_qqfriends");
        } else if (type == 11) {
            url = appendQueryParam(url, "f=weeklylist_android_qqfriends");
        } else if (type == 12) {
            url = appendQueryParam(url, "f=roundlist_android_qqfriends");
        }  else if (type == 13) {
            url = appendQueryParam(url, "f=caselist_android_qqfriends");
        } else {
            url = appendQueryParam(url, "f=app_android_qq");
        }
        return url;
    }


    /**
     * Same code set and branch order as addQqShareTag, but with the tags for the friends share.
     * Codes 2, 3 and the fallback end in "weixin", while codes 4 to 13 end in "friends". Example:
     * type 3 with "/a?id=1" gives "/a?id=1&f=app_act_android_weixin".
     */
    public static String addWeixinFriendsTag(int type, String url) {
        if (type == 2) {
            url = appendQueryParam(url, "f=app_rec_android_weixin");
        } else if (type == 3) {
            url = appendQueryParam(url, "f=app_act_android_weixin");
        } else if (type == 4) {
            url = appendQueryParam(url, "f=casedetail_android_friends");
        } else if (type == 5) {
            url = appendQueryParam(url, "f=weeklydetail_android_friends");
        } else if (type == 6) {
            url = appendQueryParam(url, "f=notedetail_android_friends");
        } else if (type == 10) {
            url = appendQueryParam(url, "f=rounddetail_android_friends");
        } else if (type == 11) {
            url = appendQueryParam(url, "f=weeklylist_android_friends");
        } else if (type == 12) {
            url = appendQueryParam(url, "f=roundlist_android_friends");
        }  else if (type == 13) {
            url = appendQueryParam(url, "f=caselist_android_friends");
        } else {
            // Every unmatched code, including 1, gets this generic tag.
            url = appendQueryParam(url, "f=app_android_weixin");
        }
        return url;
    }

    /**
     * Same branching as the other taggers, but it joins through CommonUtils.appendQueryParam
     * rather than this class's appendQueryParam. How '?', null and empty links are handled here is
     * therefore set by that method. Codes 2 and the fallback end in "friends", code 3 uses
     * "huodong", and codes 4 to 13 end in "weixin".
     */
    public static String addWeixinTag(int type, String url) {
        if (type == 2) {
            url = CommonUtils.appendQueryParam(url, "f=app_rec_android_friends");
        } else if (type == 3) {
            url = CommonUtils.appendQueryParam(url, "f=app_huodong_android_friends");
        } else if (type == 4) {
            url = CommonUtils.appendQueryParam(url, "f=casedetail_android_weixin");
        } else if (type == 5) {
            url = CommonUtils.appendQueryParam(url, "f=weeklydetail_android_weixin");
        } else if (type == 6) {
            url = CommonUtils.appendQueryParam(url, "f=notedetail_android_weixin");
        } else if (type == 10) {
            url = CommonUtils.appendQueryParam(url, "f=rounddetail_android_weixin");
        } else if (type == 11) {
            url = CommonUtils.appendQueryParam(url, "f=weeklylist_android_weixin");
        } else if (type == 12) {
            url = CommonUtils.appendQueryParam(url, "f=roundlist_android_weixin");
        } else if (type == 13) {
            url = CommonUtils.appendQueryParam(url, "f=caselist_android_weixin");
        } else {
            // Unmatched codes, 1 among them, fall back to this tag.
            url = CommonUtils.appendQueryParam(url, "f=app_android_friends");
        }
        return url;
    }

    /**
     * Every tag here ends in "weibo", with the same code set as the QQ tagger. Example: type 6
     * with "/n" gives "/n?f=notedetail_android_weibo". Type 1 gives "/n?f=app_android_weibo".
     */
    public static String addWeiboTag(int type, String url) {
        if (type == 2) {
            url = appendQueryParam(url, "f=app_rec_android_weibo");
        } else if (type == 3) {
            url = appendQueryParam(url, "f=app_act_android_weibo");
        } else if (type == 4) {
            url = appendQueryParam(url, "f=casedetail_android_weibo");
        } else if (type == 5) {
            url = appendQueryParam(url, "f=weeklydetail_android_weibo");
        } else if (type == 6) {
            url = appendQueryParam(url, "f=notedetail_android_weibo");
        } else if (type == 10) {
            url = appendQueryParam(url, "f=rounddetail_android_weibo");
        } else if (type == 11) {
            url = appendQueryParam(url, "f=weeklylist_android_weibo");
        } else if (type == 12) {
            url = appendQueryParam(url, "f=roundlist_android_weibo");
        } else if (type == 13) {
            url = appendQueryParam(url, "f=caselist_android_weibo");
        } else {
            // Generic tag for every code not matched above.
            url = appendQueryParam(url, "f=app_android_weibo");
        }
        return url;
    }

    /**
     * isAlipayFriends picks between the "alifriends" and "alilife" tag families. Codes 2 and 3
     * have no branch of their own, so they get the generic tag, unlike in the other taggers.
     * Example: (false, 12, "/p") gives "/p?f=roundlist_android_alilife", and (true, 3, "/p") gives
     * "/p?f=app_android_alifriends".
     */
    public static String addAlipayTag(boolean isAlipayFriends, int type, String url) {
        if (isAlipayFriends) {
            if (type == 4) {
                url = appendQueryParam(url, "f=casedetail_android_alifriends");
            } else if (type == 5) {
                url = appendQueryParam(url, "f=weeklydetail_android_alifriends");
            } else if (type == 6) {
                url = appendQueryParam(url, "f=notedetail_android_alifriends");
            } else if (type == 10) {
                url = appendQueryParam(url, "f=rounddetail_android_alifriends");
            } else if (type == 11) {
                url = appendQueryParam(url, "f=weeklylist_android_alifriends");
            } else if (type == 12) {
                url = appendQueryParam(url, "f=roundlist_android_alifriends");
            } else if (type == 13) {
                url = appendQueryParam(url, "f=caselist_android_alifriends");
            } else if (type != 6001) {
                url = appendQueryParam(url, "f=app_android_alifriends");
            }
        } else {
            // Same code layout as the friends branch, with "alilife" suffixes.
            if (type == 4) {
                url = appendQueryParam(url, "f=casedetail_android_alilife");
            } else if (type == 5) {
                url = appendQueryParam(url, "f=weeklydetail_android_alilife");
            } else if (type == 6) {
                url = appendQueryParam(url, "f=notedetail_android_alilife");
            } else if (type == 10) {
                url = appendQueryParam(url, "f=rounddetail_android_alilife");
            } else if (type == 11) {
                url = appendQueryParam(url, "f=weeklylist_android_alilife");
            } else if (type == 12) {
                url = appendQueryParam(url, "f=roundlist_android_alilife");
            } else if (type == 13) {
                url = appendQueryParam(url, "f=caselist_android_alilife");
            } else if (type != 6001) {
                url = appendQueryParam(url, "f=app_android_alilife");
            }
        }
        // Only the first matching branch appends, so the result carries at most one new f= pair.
        return url;
    }

    /**
     * Bitmap To bytes
     *
     * @param bm       源位图
     * @param isRecyle 是否回收位图 true,回收 false,不回收
     * @return 转换后的PNG字节数组
     */
    public static byte[] bitmapToPngBytes(Bitmap bm, boolean isRecyle) {
        // The image is written whole into memory, so the returned array is a complete PNG file
        // whose size grows with the bitmap's pixel count. A null bm throws NullPointerException on
        // the compress call.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 does not change the output. The boolean that
        // compress returns is not checked, so a failed compress still returns whatever bytes
        // reached the stream, possibly none.
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        // Recycling comes only after compress has written the pixels to the stream, so the bytes
        // are already captured. With isRecyle true the caller must not draw or reuse bm
        // afterwards, because a recycled Bitmap cannot be used.
        if (isRecyle) {
            bm.recycle();
        }
        // toByteArray returns a newly allocated copy of the buffer, so the array stays valid once
        // the stream is closed.
        byte[] bytes = baos.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect in the Java library, so the catch is
            // not expected to run. The result is already held in bytes either way.
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }


    /**
     * 统计各详情页截屏的数量
     */
    public static void logArticleScreenshotCount(int type) {
        // Screenshot codes are 0-based, unlike the 1-based share codes above. In the labels, 0 is
        // the article page, 1 the innovation case, 2 the member weekly, 3 and 4 the two 私房话 detail
        // pages, and 5 the activity page. All of them go to event id "share_screenshot". There is
        // no default, so any other code reports nothing.
        switch (type) {
            case 0:
                UMEvent.eventMap(App.getInstance(), "share_screenshot", "在文章内容页截屏的数量");
                break;
            case 1:
                UMEvent.eventMap(App.getInstance(), "share_screenshot", "在创新案例详情页截屏的数量");
                break;
            case 2:
                UMEvent.eventMap(App.getInstance(), "share_screenshot", "在会员周报详情页截屏的数量");
                break;
            case 3:
                UMEvent.eventMap(App.getInstance(), "share_screenshot", "在私房话实录详情页截屏的数量");
                break;
            case 4:
                UMEvent.eventMap(App.getInstance(), "share_screenshot", "在大咖私房话详情页截屏的数量");
                break;
            case 5:
                UMEvent.eventMap(App.getInstance(), "share_screenshot", "在活动详情页截屏的数量");
                break;
        }
    }

    /**
     * 分享QQ-文章/专题/活动详情截图
     */
    public static void logScreenshotQqCount(int type) {
        // Same 0–5 codes and event id as the screenshot counter above, with QQ named in each
        // label. Example: type 2 reports "share_screenshot" with the member-weekly QQ label.
        switch (type){
            case 0:
                UMEvent.eventMap(App.getInstance(), "share_screenshot", "资讯文章详情页截图-分享QQ数量");
                break;
            case 1:
                UMEvent.eventMap(App.getInstance(), "share_screenshot", "创新案例详情页截图-分享QQ数量");
                break;
            case 2:
                UMEvent.eventMap(App.getInstance(), "share_screenshot", "会员周报详情页截图-分享QQ数量");
                break;
            case 3:
                UMEvent.eventMap(App.getInstance(), "share_screenshot", "私房话实录详情页截图-分享QQ数量");
                break;
            case 4:
                UMEvent.eventMap(App.getInstance(), "share_screenshot", "大咖私房话详情页截图-分享QQ数量");
                break;
            case 5:
                UMEvent.eventMap(App.getInstance(), "share_screenshot", "活动详情页截图-分享QQ数量");
                break;
        }
    }

    /**
     * 分享系统-文章/专题/活动详情截图
     */
    public static void logScreenshotSystemCount(int type) {
        // Also limited to 0–5 under "share_screenshot". A screenshot shared through the system
        // sheet with a code of 6001 or above leaves no event.
        switch (type){
            case 0:
                UMEvent.eventMap(App.getInstance(), "share_screenshot", "资讯文章详情页截图-系统分享数量");
                break;
            case 1:
                UMEvent.eventMap(App.getInstance(), "share_screenshot", "创新案例详情页截图-系统分享数量");
                break;
            case 2:
                UMEvent.eventMap(App.getInstance(), "share_screenshot", "会员周报详情页截图-系统分享数量");
                break;
            case 3:
                UMEvent.eventMap(App.getInstance(), "share_screenshot", "私房话实录详情页截图-系统分享数量");
                break;
            case 4:
                UMEvent.eventMap(App.getInstance(), "share_screenshot", "大咖私房话详情页截图-系统分享数量");
                break;
            case 5:
                UMEvent.eventMap(App.getInstance(), "share_screenshot", "活动详情页截图-系统分享数量");
                break;
        }
    }


    /**
     * 分享朋友圈-文章/专题/活动详情截图
     */
    public static void logScreenshotMomentsCount(int type) {
        // Besides 0–5 under "share_screenshot", this counter accepts 6001 and 6002, reported under
        // "app_24hours", and 6004, reported under "app_author". The larger codes send labels that
        // name the activity page even though their event ids differ.
        switch (type){
            case 0:
                UMEvent.eventMap(App.getInstance(), "share_screenshot", "资讯文章详情页截图-分享朋友圈数量");
                break;
            case 1:
                UMEvent.eventMap(App.getInstance(), "share_screenshot", "创新案例详情页截图-分享朋友圈数量");
                break;
            case 2:
                UMEvent.eventMap(App.getInstance(), "share_screenshot", "会员周报详情页截图-分享朋友圈数量");
                break;
            case 3:
                UMEvent.eventMap(App.getInstance(), "share_screenshot", "私房话实录详情页截图-分享朋友圈数量");
                break;
            case 4:
                UMEvent.eventMap(App.getInstance(), "share_screenshot", "大咖私房话详情页截图-分享朋友圈数量");
                break;
            case 5:
                UMEvent.eventMap(App.getInstance(), "share_screenshot", "活动详情页截图-分享朋友圈数量");
                break;
            // 6001 and 6002 send an identical id and label, so they add to one count.
            case 6001:
                UMEvent.eventMap(App.getInstance(), "app_24hours", "活动详情页截图-分享朋友圈数量");
                break;

            // Same event as 6001, so swapping the two codes leaves the reports unchanged.
            case 6002:
                UMEvent.eventMap(App.getInstance(), "app_24hours", "活动详情页截图-分享朋友圈数量");
                break;
            case 6004:
                UMEvent.eventMap(App.getInstance(), "app_author", "活动详情页截图-分享微信数量");
                break;
        }
    }

    /**
     * 分享微信-文章/专题/活动详情截图
     */
    public static void logScreenshotWeixinCount(int type) {
        // Accepts the same nine codes as the moments screenshot counter: 0–5 under
        // "share_screenshot", 6001 and 6002 under "app_24hours", and 6004 under "app_author".
        switch (type){
            case 0:
                UMEvent.eventMap(App.getInstance(), "share_screenshot", "资讯文章详情页截图-分享微信数量");
                break;
            case 1:
                UMEvent.eventMap(App.getInstance(), "share_screenshot", "创新案例详情页截图-分享微信数量");
                break;
            case 2:
                UMEvent.eventMap(App.getInstance(), "share_screenshot", "会员周报详情页截图-分享微信数量");
                break;
            case 3:
                UMEvent.eventMap(App.getInstance(), "share_screenshot", "私房话实录详情页截图-分享微信数量");
                break;
            case 4:
                UMEvent.eventMap(App.getInstance(), "share_screenshot", "大咖私房话详情页截图-分享微信数量");
                break;
            case 5:
                UMEvent.eventMap(App.getInstance(), "share_screenshot", "活动详情页截图-分享微信数量");
                break;
            case 6001:
                UMEvent.eventMap(App.getInstance(), "app_24hours", "活动详情页截图-分享微信数量");
                break;
            case 6002:
                UMEvent.eventMap(App.getInstance(), "app_24hours", "活动详情页截图-分享微信数量");
                break;
            // 6004 reports under "app_author" with the label text shown.
            case 6004:
                UMEvent.eventMap(App.getInstance(), "app_author", "赞赏后的分享弹层，分享到支付宝的数量");
                break;
        }
    }

    /**
     * 分享微博-文章/专题/活动详情截图
     */
    public static void logScreenshotWeiboCount(int type) {
        // Only 0–5 are handled here. Unlike the moments and WeChat screenshot counters, codes
        // 6001, 6002 and 6004 report nothing.
        switch (type){
            case 0:
                UMEvent.eventMap(App.getInstance(), "share_screenshot", "资讯文章详情页截图-分享微博数量");
                break;
            case 1:
                UMEvent.eventMap(App.getInstance(), "share_screenshot", "创新案例详情页截图-分享微博数量");
                break;
            case 2:
                UMEvent.eventMap(App.getInstance(), "share_screenshot", "会员周报详情页截图-分享微博数量");
                break;
            case 3:
                UMEvent.eventMap(App.getInstance(), "share_screenshot", "私房话实录详情页截图-分享微博数量");
                break;
            case 4:
                UMEvent.eventMap(App.getInstance(), "share_screenshot", "大咖私房话详情页截图-分享微博数量");
                break;
            case 5:
                UMEvent.eventMap(App.getInstance(), "share_screenshot", "活动详情页截图-分享微博数量");
                break;
        }
    }

    /**
     * 分享支付宝（isAlipay 为 true）或生活圈（isAlipay 为 false）-文章/专题/活动详情截图
     */
    public static void logScreenshotShareCount(boolean isAlipay, int type) {
        // Both branches accept the same nine codes, 0–5, 6001, 6002 and 6004, and send the same
        // event id for each code. The boolean changes only the label. Example: (true, 6001)
        // reports "app_24hours" with the activity Alipay label, and (false, 6001) the same id with
        // the life-circle label.
        if (isAlipay) {
            switch (type){
                case 0:
                    UMEvent.eventMap(App.getInstance(), "share_screenshot", "资讯文章详情页截图-分享支付宝数量");
                    break;
                case 1:
                    UMEvent.eventMap(App.getInstance(), "share_screenshot", "创新案例详情页截图-分享支付宝数量");
                    break;
                case 2:
                    UMEvent.eventMap(App.getInstance(), "share_screenshot", "会员周报详情页截图-分享支付宝数量");
                    break;
                case 3:
                    UMEvent.eventMap(App.getInstance(), "share_screenshot", "私房话实录详情页截图-分享支付宝数量");
                    break;
                case 4:
                    UMEvent.eventMap(App.getInstance(), "share_screenshot", "大咖私房话详情页截图-分享支付宝数量");
                    break;
                case 5:
                    UMEvent.eventMap(App.getInstance(), "share_screenshot", "活动详情页截图-分享支付宝数量");
                    break;
                case 6001:
                    UMEvent.eventMap(App.getInstance(), "app_24hours", "活动详情页截图-分享支付宝数量");
                    break;
                case 6002:
                    UMEvent.eventMap(App.getInstance(), "app_24hours", "活动详情页截图-分享支付宝数量");
                    break;
                // 6004 goes to "app_author", not "share_screenshot", so it is counted apart from
                // the page codes.
                case 6004:
                    UMEvent.eventMap(App.getInstance(), "app_author", "活动详情页截图-分享支付宝数量");
                    break;
            }
        } else {
            // Life-circle branch, taken when isAlipay is false, with the same code set and event
            // ids as the Alipay branch.
            switch (type){
                case 0:
                    UMEvent.eventMap(App.getInstance(), "share_screenshot", "资讯文章详情页截图-分享生活圈数量");
                    break;
                case 1:
                    UMEvent.eventMap(App.getInstance(), "share_screenshot", "创新案例详情页截图-分享生活圈数量");
                    break;
                case 2:
                    UMEvent.eventMap(App.getInstance(), "share_screenshot", "会员周报详情页截图-分享生活圈数量");
                    break;
                case 3:
                    UMEvent.eventMap(App.getInstance(), "share_screenshot", "私房话实录详情页截图-分享生活圈数量");
                    break;
                case 4:
                    UMEvent.eventMap(App.getInstance(), "share_screenshot", "大咖私房话详情页截图-分享生活圈数量");
                    break;
                case 5:
                    UMEvent.eventMap(App.getInstance(), "share_screenshot", "活动详情页截图-分享生活圈数量");
                    break;
                case 6001:
                    UMEvent.eventMap(App.getInstance(), "app_24hours", "活动详情页截图-分享生活圈数量");
                    break;
                case 6002:
                    UMEvent.eventMap(App.getInstance(), "app_24hours", "活动详情页截图-分享生活圈数量");
                    break;
                case 6004:
                    UMEvent.eventMap(App.getInstance(), "app_author", "活动详情页截图-分享朋友圈数量");
                    break;
            }
        }
    }


    /**
     * 评论分享-生活圈
     */
    public static void logCommentShareLifeCircleCount(int type) {
        // Comment-share codes extend the 0–5 page order with 6 for the user's own comments
        // ("我的评论") and 7 to 10 for the 24-hour pages. Codes 0 to 6 go to event id "app_share" and
        // 7 to 10 to "app_24hours". Any other code, including 6001 and above, reports nothing.
        switch (type){
            case 0:
                UMEvent.eventMap(App.getInstance(), "app_share", "资讯文章详情页评论-分享生活圈数量");
                break;
            case 1:
                UMEvent.eventMap(App.getInstance(), "app_share", "创新案例详情页评论-分享生活圈数量");
                break;
            case 2:
                UMEvent.eventMap(App.getInstance(), "app_share", "会员周报详情页评论-分享生活圈数量");
                break;
            case 3:
                UMEvent.eventMap(App.getInstance(), "app_share", "私房话实录详情页评论-分享生活圈数量");
                break;
            case 4:
                UMEvent.eventMap(App.getInstance(), "app_share", "大咖私房话详情页评论-分享生活圈数量");
                break;
            case 5:
                UMEvent.eventMap(App.getInstance(), "app_share", "活动详情页评论-分享生活圈数量");
                break;
            case 6:
                UMEvent.eventMap(App.getInstance(), "app_share", "我的评论-分享生活圈数量");
                break;
            // From 7 upward the event id changes to "app_24hours", so counts read from "app_share"
            // alone leave out these four pages.
            case 7:
                UMEvent.eventMap(App.getInstance(), "app_24hours", "我的24小时_分享到生活圈的数量");
                break;
            case 8:
                UMEvent.eventMap(App.getInstance(), "app_24hours", "TA的24小时_分享到生活圈的数量");
                break;
            case 9:
                UMEvent.eventMap(App.getInstance(), "app_24hours", "24列表_分享到生活圈的数量");
                break;
            case 10:
                UMEvent.eventMap(App.getInstance(), "app_24hours", "24详情_分享到生活圈的数量");
                break;
        }
    }

    /**
     * 评论分享-QQ
     */
    public static void logCommentShareQqCount(int type) {
        // Same eleven codes and event-id split as the life-circle comment counter, with QQ named
        // in the labels. Example: type 9 reports "app_24hours" with the 24-list QQ label.
        switch (type){
            case 0:
                UMEvent.eventMap(App.getInstance(), "app_share", "资讯文章详情页评论-分享QQ数量");
                break;
            case 1:
                UMEvent.eventMap(App.getInstance(), "app_share", "创新案例详情页评论-分享QQ数量");
                break;
            case 2:
                UMEvent.eventMap(App.getInstance(), "app_share", "会员周报详情页评论-分享QQ数量");
                break;
            case 3:
                UMEvent.eventMap(App.getInstance(), "app_share", "私房话实录详情页评论-分享QQ数量");
                break;
            case 4:
                UMEvent.eventMap(App.getInstance(), "app_share", "大咖私房话详情页评论-分享QQ数量");
                break;
            case 5:
                UMEvent.eventMap(App.getInstance(), "app_share", "活动详情页评论-分享QQ数量");
                break;
            case 6:
                UMEvent.eventMap(App.getInstance(), "app_share", "我的评论-分享QQ数量");
                break;
            case 7:
                UMEvent.eventMap(App.getInstance(), "app_24hours", "我的24小时_分享到QQ的数量");
                break;
            case 8:
                UMEvent.eventMap(App.getInstance(), "app_24hours", "TA的24小时_分享到QQ的数量");
                break;
            case 9:
                UMEvent.eventMap(App.getInstance(), "app_24hours", "24列表_分享到QQ的数量");
                break;
            case 10:
                UMEvent.eventMap(App.getInstance(), "app_24hours", "24详情_分享到QQ的数量");
                break;
        }
    }

    /**
     * 评论分享-系统分享
     */
    public static void logCommentShareSystemCount(int type) {
        // System-share counterpart with the same code layout. Type 6 reports "app_share" with the
        // my-comments system-share label.
        switch (type){
            case 0:
                UMEvent.eventMap(App.getInstance(), "app_share", "资讯文章详情页评论-系统分享数量");
                break;
            case 1:
                UMEvent.eventMap(App.getInstance(), "app_share", "创新案例详情页评论-系统分享数量");
                break;
            case 2:
                UMEvent.eventMap(App.getInstance(), "app_share", "会员周报详情页评论-系统分享数量");
                break;
            case 3:
                UMEvent.eventMap(App.getInstance(), "app_share", "私房话实录详情页评论-系统分享数量");
                break;
            case 4:
                UMEvent.eventMap(App.getInstance(), "app_share", "大咖私房话详情页评论-系统分享数量");
                break;
            case 5:
                UMEvent.eventMap(App.getInstance(), "app_share", "活动详情页评论-系统分享数量");
                break;
            case 6:
                UMEvent.eventMap(App.getInstance(), "app_share", "我的评论-系统分享数量");
                break;
            case 7:
                UMEvent.eventMap(App.getInstance(), "app_24hours", "我的24小时_分享到系统功能的数量");
                break;
            case 8:
                UMEvent.eventMap(App.getInstance(), "app_24hours", "TA的24小时_分享到系统功能的数量");
                break;
            case 9:
                UMEvent.eventMap(App.getInstance(), "app_24hours", "24列表_分享到系统功能的数量");
                break;
            case 10:
                UMEvent.eventMap(App.getInstance(), "app_24hours", "24详情_分享到系统功能的数量");
                break;
        }
    }

    /**
     * 评论分享-朋友圈
     */
    public static void logCommentShareMomentsCount(int type) {
        // Moments counterpart. Codes 0–6 go to "app_share", 7–10 to "app_24hours", and nothing
        // else is counted.
        switch (type){
            case 0:
                UMEvent.eventMap(App.getInstance(), "app_share", "资讯文章详情页评论-分享朋友圈数量");
                break;
            case 1:
                UMEvent.eventMap(App.getInstance(), "app_share", "创新案例详情页评论-分享朋友圈数量");
                break;
            case 2:
                UMEvent.eventMap(App.getInstance(), "app_share", "会员周报详情页评论-分享朋友圈数量");
                break;
            case 3:
                UMEvent.eventMap(App.getInstance(), "app_share", "私房话实录详情页评论-分享朋友圈数量");
                break;
            case 4:
                UMEvent.eventMap(App.getInstance(), "app_share", "大咖私房话详情页评论-分享朋友圈数量");
                break;
            case 5:
                UMEvent.eventMap(App.getInstance(), "app_share", "活动详情页评论-分享朋友圈数量");
                break;
            case 6:
                UMEvent.eventMap(App.getInstance(), "app_share", "我的评论-分享朋友圈数量");
                break;
            case 7:
                UMEvent.eventMap(App.getInstance(), "app_24hours", "我的24小时_分享到朋友圈的数量");
                break;
            case 8:
                UMEvent.eventMap(App.getInstance(), "app_24hours", "TA的24小时_分享到朋友圈的数量");
                break;
            case 9:
                UMEvent.eventMap(App.getInstance(), "app_24hours", "24列表_分享到朋友圈的数量");
                break;
            case 10:
                UMEvent.eventMap(App.getInstance(), "app_24hours", "24详情_分享到朋友圈的数量");
                break;
        }
    }

    /**
     * 评论分享-微信
     */
    public static void logCommentShareWeixinCount(int type) {
        // WeChat counterpart with the same code layout. Unlike the screenshot counters, no
        // 6001-range codes are accepted here.
        switch (type){
            case 0:
                UMEvent.eventMap(App.getInstance(), "app_share", "资讯文章详情页评论-分享微信数量");
                break;
            case 1:
                UMEvent.eventMap(App.getInstance(), "app_share", "创新案例详情页评论-分享微信数量");
                break;
            case 2:
                UMEvent.eventMap(App.getInstance(), "app_share", "会员周报详情页评论-分享微信数量");
                break;
            case 3:
                UMEvent.eventMap(App.getInstance(), "app_share", "私房话实录详情页评论-分享微信数量");
                break;
            case 4:
                UMEvent.eventMap(App.getInstance(), "app_share", "大咖私房话详情页评论-分享微信数量");
                break;
            case 5:
                UMEvent.eventMap(App.getInstance(), "app_share", "活动详情页评论-分享微信数量");
                break;
            case 6:
                UMEvent.eventMap(App.getInstance(), "app_share", "我的评论-分享微信数量");
                break;
            case 7:
                UMEvent.eventMap(App.getInstance(), "app_24hours", "我的24小时_分享到微信的数量");
                break;
            case 8:
                UMEvent.eventMap(App.getInstance(), "app_24hours", "TA的24小时_分享到微信的数量");
                break;
            case 9:
                UMEvent.eventMap(App.getInstance(), "app_24hours", "24列表_分享到微信的数量");
                break;
            case 10:
                UMEvent.eventMap(App.getInstance(), "app_24hours", "24详情_分享到微信的数量");
                break;
        }
    }

    /**
     * 评论分享-微博
     */
    public static void logCommentShareWeiboCount(int type) {
        // Weibo counterpart. Codes above 10 and below 0 produce no event.
        switch (type){
            case 0:
                UMEvent.eventMap(App.getInstance(), "app_share", "资讯文章详情页评论-分享微博数量");
                break;
            case 1:
                UMEvent.eventMap(App.getInstance(), "app_share", "创新案例详情页评论-分享微博数量");
                break;
            case 2:
                UMEvent.eventMap(App.getInstance(), "app_share", "会员周报详情页评论-分享微博数量");
                break;
            case 3:
                UMEvent.eventMap(App.getInstance(), "app_share", "私房话实录详情页评论-分享微博数量");
                break;
            case 4:
                UMEvent.eventMap(App.getInstance(), "app_share", "大咖私房话详情页评论-分享微博数量");
                break;
            case 5:
                UMEvent.eventMap(App.getInstance(), "app_share", "活动详情页评论-分享微博数量");
                break;
            case 6:
                UMEvent.eventMap(App.getInstance(), "app_share", "我的评论-分享微博数量");
                break;
            case 7:
                UMEvent.eventMap(App.getInstance(), "app_24hours", "我的24小时_分享到微博的数量");
                break;
            case 8:
                UMEvent.eventMap(App.getInstance(), "app_24hours", "TA的24小时_分享到微博的数量");
                break;
            case 9:
                UMEvent.eventMap(App.getInstance(), "app_24hours", "24列表_分享到微博的数量");
                break;
            case 10:
                UMEvent.eventMap(App.getInstance(), "app_24hours", "24详情_分享到微博的数量");
                break;
        }
    }

    /**
     * 评论分享-支付宝
     */
    public static void logCommentShareAlipayCount(int type) {
        // Alipay counterpart. Example: type 10 reports "app_24hours" with the 24-detail Alipay
        // label.
        switch (type){
            case 0:
                UMEvent.eventMap(App.getInstance(), "app_share", "资讯文章详情页评论-分享支付宝数量");
                break;
            case 1:
                UMEvent.eventMap(App.getInstance(), "app_share", "创新案例详情页评论-分享支付宝数量");
                break;
            case 2:
                UMEvent.eventMap(App.getInstance(), "app_share", "会员周报详情页评论-分享支付宝数量");
                break;
            case 3:
                UMEvent.eventMap(App.getInstance(), "app_share", "私房话实录详情页评论-分享支付宝数量");
                break;
            case 4:
                UMEvent.eventMap(App.getInstance(), "app_share", "大咖私房话详情页评论-分享支付宝数量");
                break;
            case 5:
                UMEvent.eventMap(App.getInstance(), "app_share", "活动详情页评论-分享支付宝数量");
                break;
            case 6:
                UMEvent.eventMap(App.getInstance(), "app_share", "我的评论-分享支付宝数量");
                break;
            case 7:
                UMEvent.eventMap(App.getInstance(), "app_24hours", "我的24小时_分享到支付宝的数量");
                break;
            case 8:
                UMEvent.eventMap(App.getInstance(), "app_24hours", "TA的24小时_分享到支付宝的数量");
                break;
            case 9:
                UMEvent.eventMap(App.getInstance(), "app_24hours", "24列表_分享到支付宝的数量");
                break;
            case 10:
                UMEvent.eventMap(App.getInstance(), "app_24hours", "24详情_分享到支付宝的数量");
                break;
        }
    }

    /**
     * Uses the 1-based share codes that logShareResult and the link taggers also read. Codes 1 to
     * 15 go to "share_all", except 2, which goes to "app_tuijian_home". Code 16 goes to
     * "app_author", 17 to 20 to their page ids, 6001 and 6002 to "app_24hours", and 6004 to
     * "app_author". Example: type 11 reports "share_all" with the member-weekly-list QQ label.
     * There is no default, so unknown codes report nothing.
     */
    public static void logShareQqCount(int type) {
        switch (type) {
            case 1:
                UMEvent.eventMap(App.getInstance(), "share_all", "文章页分享-QQ");
                break;
            case 2:
                // Code 2 is the one value in 1–15 reported outside "share_all", matching the split
                // in logShareResult.
                UMEvent.eventMap(App.getInstance(), "app_tuijian_home", "推荐-QQ好友");
                break;
            case 3:
                UMEvent.eventMap(App.getInstance(), "share_all", "活动详情分享-QQ");
                break;
            case 4:
                UMEvent.eventMap(App.getInstance(), "share_all", "非会员创新案例详情分享-QQ");
                break;
            case 5:
                UMEvent.eventMap(App.getInstance(), "share_all", "非会员周报详情分享-QQ");
                break;
            case 6:
                UMEvent.eventMap(App.getInstance(), "share_all", "私房话实录详情分享-QQ");
                break;
            case 7:
                UMEvent.eventMap(App.getInstance(), "share_all", "视频详情分享-QQ");
                break;
            case 8:
                UMEvent.eventMap(App.getInstance(), "share_all", "热议详情分享-QQ");
                break;
            case 9:
                UMEvent.eventMap(App.getInstance(), "share_all", "热议评论分享-QQ");
                break;
            case 10:
                UMEvent.eventMap(App.getInstance(), "share_all", "圆桌详情分享-QQ");
                break;
            case 11:
                UMEvent.eventMap(App.getInstance(), "share_all", "会员周报列表分享-QQ");
                break;
            case 12:
                UMEvent.eventMap(App.getInstance(), "share_all", "圆桌列表分享-QQ");
                break;
            case 13:
                UMEvent.eventMap(App.getInstance(), "share_all", "创新案例列表分享-QQ");
                break;
            case 14:
                UMEvent.eventMap(App.getInstance(), "share_all", "活动列表分享-QQ");
                break;
            case 15:
                UMEvent.eventMap(App.getInstance(), "share_all", "会员专题分享-QQ");
                break;
            case 16:
                UMEvent.eventMap(App.getInstance(), "app_author","作者详情页-作者分享到QQ的数量");
                break;
            case 17:
                UMEvent.eventMap(App.getInstance(), "app_article_content","赞赏后的分享弹层，分享到QQ的数量");
                break;
            case 18:
                UMEvent.eventMap(App.getInstance(), "v48_case_detail","赞赏后的分享弹层，分享到QQ的数量");
                break;
            case 19:
                UMEvent.eventMap(App.getInstance(), "v48_litong_live_detail","赞赏后的分享弹层，分享到QQ的数量");
                break;
            case 20:
                UMEvent.eventMap(App.getInstance(), "guanfangbiji_page","赞赏后的分享弹层，分享到QQ的数量");
                break;
            // 6001 and 6002 send the same id and label, so they share one count.
            case 6001:
                UMEvent.eventMap(App.getInstance(), "app_24hours","赞赏后的分享弹层，分享到QQ的数量");
                break;
            case 6002:
                UMEvent.eventMap(App.getInstance(), "app_24hours","赞赏后的分享弹层，分享到QQ的数量");
                break;
            case 6004:
                UMEvent.eventMap(App.getInstance(), "app_author","赞赏后的分享弹层，分享到QQ的数量");
                break;
        }
    }

    /**
     * Only the eight codes 16 to 20, 6001, 6002 and 6004 are counted. Codes 1 to 15 report
     * nothing, so a system share from a content page leaves no event through this method.
     */
    public static void logShareSystemCount(int type) {
        switch (type) {
            case 16:
                UMEvent.eventMap(App.getInstance(), "app_author","作者详情页-作者点击分享到系统功能的数量");
                break;
            case 17:
                UMEvent.eventMap(App.getInstance(), "app_article_content","赞赏后的分享弹层，分享到系统的数量");
                break;
            case 18:
                UMEvent.eventMap(App.getInstance(), "v48_case_detail","赞赏后的分享弹层，分享到系统的数量");
                break;
            case 19:
                UMEvent.eventMap(App.getInstance(), "v48_litong_live_detail","赞赏后的分享弹层，分享到系统的数量");
                break;
            case 20:
                UMEvent.eventMap(App.getInstance(), "guanfangbiji_page","赞赏后的分享弹层，分享到系统的数量");
                break;
            // Both 24-hour codes report the same "app_24hours" event and label.
            case 6001:
                UMEvent.eventMap(App.getInstance(), "app_24hours","赞赏后的分享弹层，分享到系统的数量");
                break;
            case 6002:
                UMEvent.eventMap(App.getInstance(), "app_24hours","赞赏后的分享弹层，分享到系统的数量");
                break;
            case 6004:
                UMEvent.eventMap(App.getInstance(), "app_author","赞赏后的分享弹层，分享到支付宝的数量");
                break;

        }
    }

    /**
     * Moments counterpart of logShareQqCount with the same codes and event ids. Code 2 goes to
     * "app_tuijian_home", the other codes from 1 to 15 to "share_all", and the larger codes to
     * their page ids.
     */
    public static void logShareMomentsCount(int type) {
        switch (type) {
            case 1:
                UMEvent.eventMap(App.getInstance(), "share_all", "文章页分享-微信朋友圈");
                break;
            case 2:
                UMEvent.eventMap(App.getInstance(), "app_tuijian_home", "推荐-朋友圈");
                break;
            case 3:
                UMEvent.eventMap(App.getInstance(), "share_all", "活动详情分享-微信朋友圈");
                break;
            case 4:
                UMEvent.eventMap(App.getInstance(), "share_all", "非会员创新案例详情分享-微信朋友圈");
                break;
            case 5:
                UMEvent.eventMap(App.getInstance(), "share_all", "非会员周报详情分享-微信朋友圈");
                break;
            case 6:
                UMEvent.eventMap(App.getInstance(), "share_all", "私房话实录详情分享-微信朋友圈");
                break;
            case 7:
                UMEvent.eventMap(App.getInstance(), "share_all", "视频详情分享-微信朋友圈");
                break;
            case 8:
                UMEvent.eventMap(App.getInstance(), "share_all", "热议详情分享-微信朋友圈");
                break;
            case 9:
                UMEvent.eventMap(App.getInstance(), "share_all", "热议评论分享-微信朋友圈");
                break;
            case 10:
                UMEvent.eventMap(App.getInstance(), "share_all", "圆桌详情分享-微信朋友圈");
                break;
            case 11:
                UMEvent.eventMap(App.getInstance(), "share_all", "会员周报列表分享-微信朋友圈");
                break;
            case 12:
                UMEvent.eventMap(App.getInstance(), "share_all", "圆桌列表分享-微信朋友圈");
                break;
            case 13:
                UMEvent.eventMap(App.getInstance(), "share_all", "创新案例列表分享-微信朋友圈");
                break;
            case 14:
                UMEvent.eventMap(App.getInstance(), "share_all", "活动列表分享-微信朋友圈");
                break;
            case 15:
                UMEvent.eventMap(App.getInstance(), "share_all", "会员专题分享-微信朋友圈");
                break;
            // From 16 upward the event id names the page rather than "share_all".
            case 16:
                UMEvent.eventMap(App.getInstance(), "app_author","作者详情页-作者点击分享到朋友圈的数量");
                break;
            case 17:
                UMEvent.eventMap(App.getInstance(), "app_article_content","赞赏后的分享弹层，分享到朋友圈的数量");
                break;
            case 18:
                UMEvent.eventMap(App.getInstance(), "v48_case_detail","赞赏后的分享弹层，分享到朋友圈的数量");
                break;
            case 19:
                UMEvent.eventMap(App.getInstance(), "v48_litong_live_detail","赞赏后的分享弹层，分享到朋友圈的数量");
                break;
            case 20:
                UMEvent.eventMap(App.getInstance(), "guanfangbiji_page","赞赏后的分享弹层，分享到朋友圈的数量");
                break;
            // 6001 and 6002 are reported identically here.
            case 6001:
                UMEvent.eventMap(App.getInstance(), "app_24hours","赞赏后的分享弹层，分享到朋友圈的数量");
                break;
            case 6002:
                UMEvent.eventMap(App.getInstance(), "app_24hours","赞赏后的分享弹层，分享到朋友圈的数量");
                break;
            // 6004 reports under "app_author" with the label text shown.
            case 6004:
                UMEvent.eventMap(App.getInstance(), "app_author","赞赏后的分享弹层，分享到微信好友的数量");
                break;
        }
    }

    /**
     * WeChat-friends counterpart with the same code set. Example: type 1 reports "share_all" with
     * the article-page WeChat label, and type 17 reports "app_article_content" with the
     * post-reward WeChat-friends label.
     */
    public static void logShareWeixinCount(int type) {
        switch (type) {
            case 1:
                UMEvent.eventMap(App.getInstance(), "share_all", "文章页分享-微信");
                break;
            case 2:
                UMEvent.eventMap(App.getInstance(), "app_tuijian_home", "推荐-微信好友");
                break;
            case 3:
                UMEvent.eventMap(App.getInstance(), "share_all", "活动详情分享-微信");
                break;
            case 4:
                UMEvent.eventMap(App.getInstance(), "share_all", "非会员创新案例详情分享-微信");
                break;
            case 5:
                UMEvent.eventMap(App.getInstance(), "share_all", "非会员周报详情分享-微信");
                break;
            case 6:
                UMEvent.eventMap(App.getInstance(), "share_all", "私房话实录详情分享-微信");
                break;
            case 7:
                UMEvent.eventMap(App.getInstance(), "share_all", "视频详情分享-微信");
                break;
            case 8:
                UMEvent.eventMap(App.getInstance(), "share_all", "热议详情分享-微信");
                break;
            case 9:
                UMEvent.eventMap(App.getInstance(), "share_all", "热议评论分享-微信");
                break;
            case 10:
                UMEvent.eventMap(App.getInstance(), "share_all", "圆桌详情分享-微信");
                break;
            case 11:
                UMEvent.eventMap(App.getInstance(), "share_all", "会员周报列表分享-微信");
                break;
            case 12:
                UMEvent.eventMap(App.getInstance(), "share_all", "圆桌列表分享-微信");
                break;
            case 13:
                UMEvent.eventMap(App.getInstance(), "share_all", "创新案例列表分享-微信");
                break;
            case 14:
                UMEvent.eventMap(App.getInstance(), "share_all", "活动列表分享-微信");
                break;
            case 15:
                UMEvent.eventMap(App.getInstance(), "share_all", "会员专题分享-微信");
                break;
            case 16:
                UMEvent.eventMap(App.getInstance(), "app_author","作者详情页-作者点击分享到微信的数量");
                break;
            case 17:
                UMEvent.eventMap(App.getInstance(), "app_article_content","赞赏后的分享弹层，分享到微信好友的数量");
                break;
            case 18:
                UMEvent.eventMap(App.getInstance(), "v48_case_detail","赞赏后的分享弹层，分享到微信好友的数量");
                break;
            case 19:
                UMEvent.eventMap(App.getInstance(), "v48_litong_live_detail","赞赏后的分享弹层，分享到微信好友的数量");
                break;
            case 20:
                UMEvent.eventMap(App.getInstance(), "guanfangbiji_page","赞赏后的分享弹层，分享到微信好友的数量");
                break;
            // 6001 reports under "app_24hours" with the WeChat-friends label.
            case 6001:
                UMEvent.eventMap(App.getInstance(), "app_24hours","赞赏后的分享弹层，分享到微信好友的数量");
                break;
            // 6002 also reports under "app_24hours", with the label text shown.
            case 6002:
                UMEvent.eventMap(App.getInstance(), "app_24hours","赞赏后的分享弹层，分享到QQ的数量");
                break;
            case 6004:
                UMEvent.eventMap(App.getInstance(), "app_author","赞赏后的分享弹层，分享到微信好友的数量");
                break;

        }

    }

    /**
     * Weibo counterpart with the same codes and event ids as the other share counters. Codes
     * outside 1–20, 6001, 6002 and 6004 report nothing.
     */
    public static void logShareWeiboCount(int type) {
        switch (type) {
            case 1:
                UMEvent.eventMap(App.getInstance(), "share_all", "文章页分享-微博");
                break;
            case 2:
                UMEvent.eventMap(App.getInstance(), "app_tuijian_home", "推荐-微博");
                break;
            case 3:
                UMEvent.eventMap(App.getInstance(), "share_all", "活动详情分享-微博");
                break;
            case 4:
                UMEvent.eventMap(App.getInstance(), "share_all", "非会员创新案例详情分享-微博");
                break;
            case 5:
                UMEvent.eventMap(App.getInstance(), "share_all", "非会员周报详情分享-微博");
                break;
            case 6:
                UMEvent.eventMap(App.getInstance(), "share_all", "私房话实录详情分享-微博");
                break;
            case 7:
                UMEvent.eventMap(App.getInstance(), "share_all", "视频详情分享-微博");
                break;
            case 8:
                UMEvent.eventMap(App.getInstance(), "share_all", "热议详情分享-微博");
                break;
            case 9:
                UMEvent.eventMap(App.getInstance(), "share_all", "热议评论分享-微博");
                break;
            case 10:
                UMEvent.eventMap(App.getInstance(), "share_all", "圆桌详情分享-微博");
                break;
            case 11:
                UMEvent.eventMap(App.getInstance(), "share_all", "会员周报列表分享-微博");
                break;
            case 12:
                UMEvent.eventMap(App.getInstance(), "share_all", "圆桌列表分享-微博");
                break;
            case 13:
                UMEvent.eventMap(App.getInstance(), "share_all", "创新案例列表分享-微博");
                break;
            case 14:
                UMEvent.eventMap(App.getInstance(), "share_all", "活动列表分享-微博");
                break;
            case 15:
                UMEvent.eventMap(App.getInstance(), "share_all", "会员专题分享-微博");
                break;
            case 16:
                UMEvent.eventMap(App.getInstance(), "app_author","作者详情页-作者点击分享到微博的数量");
                break;
            case 17:
                UMEvent.eventMap(App.getInstance(), "app_article_content","赞赏后的分享弹层，分享到微博的数量");
                break;
            case 18:
                UMEvent.eventMap(App.getInstance(), "v48_case_detail","赞赏后的分享弹层，分享到微博的数量");
                break;
            case 19:
                UMEvent.eventMap(App.getInstance(), "v48_litong_live_detail","赞赏后的分享弹层，分享到微博的数量");
                break;
            case 20:
                UMEvent.eventMap(App.getInstance(), "guanfangbiji_page","赞赏后的分享弹层，分享到微博的数量");
                break;
            // Both 24-hour codes send the same "app_24hours" id and label, so they add to one
            // count.
            case 6001:
                UMEvent.eventMap(App.getInstance(), "app_24hours","赞赏后的分享弹层，分享到微博的数量");
                break;
            case 6002:
                UMEvent.eventMap(App.getInstance(), "app_24hours","赞赏后的分享弹层，分享到微博的数量");
                break;
            // 6004 reports under "app_author" with the post-reward Weibo label, the same id as
            // code 16.
            case 6004:
                UMEvent.eventMap(App.getInstance(), "app_author","赞赏后的分享弹层，分享到微博的数量");
                break;
        }

    }

}
