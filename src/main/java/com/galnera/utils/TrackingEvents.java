/*
 * Turns a numeric screen code plus an action into analytics calls. Each static method is a switch
 * that passes App.getInstance(), a page id and a fixed label to UMEvent.eventMap. Most actions
 * have one method per action, and a like and its undo are separate methods. The exceptions are
 * trackPraise and trackCollect, which take a boolean that picks between the two labels. The
 * methods accept different ranges of codes: those two send any code other than 1 to 3 to the
 * article page, while the rest have no default branch, so an unlisted code records nothing. No
 * state is kept and the methods can be called in any order.
 */
package com.galnera.utils;

import com.galnera.base.App;

/**
 * Static helpers that turn a numeric type into the page id and label passed to
 * UMEvent.eventMap. Across all methods the same code means the same page id: 0
 * app_article_content, 1 chuangxinanli_page, 2 zhoubaoxiangqing_page, 3 guanfangbiji_page, 4
 * detail_table, 5 app_activity, 6 app_usercenter, 7 app_author. Each label string is passed as is,
 * so editing its text changes the event that gets recorded.
 */
public class TrackingEvents {
    /**
     * Records a like or an unlike. A true isPraised picks the like label and false picks the
     * cancel label, both under the same page id. Example: trackPraise(2, false) records
     * zhoubaoxiangqing_page with the weekly-report cancel label, while trackPraise(5, true) falls
     * to the default branch and records app_article_content with 文章点赞.
     */
    public static void trackPraise(int type, boolean isPraised) {
        switch (type) {
            case 1:
                if (isPraised) {
                    //你目前看的是案例详情页面 然后点击了这个赞代表在这个页面里面
                    UMEvent.eventMap(App.getInstance(), "chuangxinanli_page", "案例详情-点赞");
                } else {
                    UMEvent.eventMap(App.getInstance(), "chuangxinanli_page", "案例详情-取消赞");
                }
                // Each break matters: without it case 1 would fall through into case 2 and record
                // a second event under another page.
                break;
            case 2:
                if (isPraised) {
                    UMEvent.eventMap(App.getInstance(), "zhoubaoxiangqing_page", "周报详情-点赞");
                } else {
                    UMEvent.eventMap(App.getInstance(), "zhoubaoxiangqing_page", "周报详情-取消赞");
                }
                break;
            case 3:
                if (isPraised) {
                    UMEvent.eventMap(App.getInstance(), "guanfangbiji_page", "笔记详情-点赞");
                } else {
                    UMEvent.eventMap(App.getInstance(), "guanfangbiji_page", "笔记详情-取消赞");
                }
                break;
            // Codes 4 to 7 and negative values also land here, so their likes are counted under
            // app_article_content rather than under their own page ids.
            default:
                //type为0或其他类型时，表明是点击文章的赞
                if (isPraised) {
                    UMEvent.eventMap(App.getInstance(), "app_article_content", "文章点赞");
                } else {
                    UMEvent.eventMap(App.getInstance(), "app_article_content", "文章取消点赞");
                }
                break;
        }
    }

    /**
     * 取消点赞评论
     */
    public static void trackCancelCommentLike(int type) {
        // Handles all eight codes, 0 to 7. Codes 0 to 5 share one 评论区 label and differ only in
        // page id, while codes 6 and 7 each have their own label text. Any other code records
        // nothing.
        switch (type) {
            case 0:
                UMEvent.eventMap(App.getInstance(), "app_article_content", "评论区-对评论内容取消点赞");
                break;
            case 1:
                UMEvent.eventMap(App.getInstance(), "chuangxinanli_page", "评论区-对评论内容取消点赞");
                break;
            case 2:
                UMEvent.eventMap(App.getInstance(), "zhoubaoxiangqing_page", "评论区-对评论内容取消点赞");
                break;
            case 3:
                UMEvent.eventMap(App.getInstance(), "guanfangbiji_page", "评论区-对评论内容取消点赞");
                break;
            case 4:
                UMEvent.eventMap(App.getInstance(), "detail_table", "评论区-对评论内容取消点赞");
                break;
            case 5:
                UMEvent.eventMap(App.getInstance(), "app_activity", "评论区-对评论内容取消点赞");
                break;
            case 6:
                UMEvent.eventMap(App.getInstance(), "app_usercenter", "我的评论-取消点赞");
                break;
            case 7:
                UMEvent.eventMap(App.getInstance(), "app_author", "评论-取消点赞的数量");
                break;
        }
    }

    /**
     * Mirrors trackCancelCommentLike case for case, with the same 0 to 7 range and the same
     * special labels for codes 6 and 7. A code added to one method needs adding to the other, or
     * the like and cancel counts for that page stop lining up.
     */
    public static void trackCommentLikeCount(int type) {
        switch (type) {
            case 0:
                UMEvent.eventMap(App.getInstance(), "app_article_content", "评论区-对评论内容点赞的数量");
                break;
            case 1:
                UMEvent.eventMap(App.getInstance(), "chuangxinanli_page", "评论区-对评论内容点赞的数量");
                break;
            case 2:
                UMEvent.eventMap(App.getInstance(),"zhoubaoxiangqing_page",  "评论区-对评论内容点赞的数量");
                break;
            case 3:
                UMEvent.eventMap(App.getInstance(), "guanfangbiji_page", "评论区-对评论内容点赞的数量");
                break;
            case 4:
                UMEvent.eventMap(App.getInstance(), "detail_table", "评论区-对评论内容点赞的数量");
                break;
            case 5:
                UMEvent.eventMap(App.getInstance(), "app_activity", "评论区-对评论内容点赞的数量");
                break;
            case 6:
                UMEvent.eventMap(App.getInstance(), "app_usercenter", "我的评论-点赞的数量");
                break;
            case 7:
                UMEvent.eventMap(App.getInstance(), "app_author", "评论-点赞的数量");
                break;
        }
    }

    /**
     * 取消点赞回复
     */
    public static void trackCancelReplyLike(int type) {
        // Handles only codes 0 to 5. A reply unlike from code 6, from code 7 or from any other
        // value records nothing, because the switch has no default.
        switch (type) {
            case 0:
                UMEvent.eventMap(App.getInstance(), "app_article_content", "评论区-对回复内容取消点赞");
                break;
            case 1:
                UMEvent.eventMap(App.getInstance(), "chuangxinanli_page", "评论区-对回复内容取消点赞");
                break;
            case 2:
                UMEvent.eventMap(App.getInstance(), "zhoubaoxiangqing_page", "评论区-对回复内容取消点赞");
                break;
            case 3:
                UMEvent.eventMap(App.getInstance(), "guanfangbiji_page", "评论区-对回复内容取消点赞");
                break;
            case 4:
                UMEvent.eventMap(App.getInstance(), "detail_table", "评论区-对回复内容取消点赞");
                break;
            case 5:
                UMEvent.eventMap(App.getInstance(), "app_activity", "评论区-对回复内容取消点赞");
                break;
        }
    }

    /**
     * Like-side counterpart of trackCancelReplyLike, with the same 0 to 5 range, so both sides of
     * a reply like are counted for the same set of pages. Codes 6 and 7 are ignored here as well.
     */
    public static void trackReplyLike(int type) {
        switch (type) {
            case 0:
                UMEvent.eventMap(App.getInstance(), "app_article_content", "评论区-对回复内容点赞");
                break;
            case 1:
                UMEvent.eventMap(App.getInstance(), "chuangxinanli_page", "评论区-对回复内容点赞");
                break;
            case 2:
                UMEvent.eventMap(App.getInstance(), "zhoubaoxiangqing_page", "评论区-对回复内容点赞");
                break;
            case 3:
                UMEvent.eventMap(App.getInstance(), "guanfangbiji_page", "评论区-对回复内容点赞");
                break;
            case 4:
                UMEvent.eventMap(App.getInstance(),"detail_table",  "评论区-对回复内容点赞");
                break;
            case 5:
                UMEvent.eventMap(App.getInstance(), "app_activity", "评论区-对回复内容点赞");
                break;
        }
    }

    /**
     * Tracks only codes 0 to 3. A toggle reported with code 4 or higher is dropped without any
     * event, unlike most comment methods, which also cover 4 and 5.
     */
    public static void trackCommentIconToggle(int type) {
        switch (type) {
            case 0:
                UMEvent.eventMap(App.getInstance(), "app_article_content", "点击页面底部评论icon切换的数量");
                break;
            case 1:
                UMEvent.eventMap(App.getInstance(), "chuangxinanli_page", "点击页面底部评论icon切换的数量");
                break;
            case 2:
                UMEvent.eventMap(App.getInstance(), "zhoubaoxiangqing_page", "点击页面底部评论icon切换的数量");
                break;
            case 3:
                UMEvent.eventMap(App.getInstance(), "guanfangbiji_page", "点击页面底部评论icon切换的数量");
                break;
        }
    }

    /**
     * 评论区-点空页面图片进行评论的数量，type为4、5时同时记录点击说点什么吧的数量
     */
    public static void trackEmptyPageImageComment(int type) {
        // Codes 0 to 3 send a single event, and unlisted codes send none.
        switch (type) {
            case 0:
                UMEvent.eventMap(App.getInstance(), "app_article_content", "评论区-点空页面图片进行评论的数量");
                break;
            case 1:
                UMEvent.eventMap(App.getInstance(), "chuangxinanli_page", "评论区-点空页面图片进行评论的数量");
                break;
            case 2:
                UMEvent.eventMap(App.getInstance(),"zhoubaoxiangqing_page",  "评论区-点空页面图片进行评论的数量");
                break;
            case 3:
                UMEvent.eventMap(App.getInstance(), "guanfangbiji_page", "评论区-点空页面图片进行评论的数量");
                break;
            case 4:
                UMEvent.eventMap(App.getInstance(), "detail_table", "评论区-点空页面图片进行评论的数量");
                // These are two separate calls, so one tap with code 4 adds one to each label
                // under detail_table. Removing either line changes only the count for that label.
                UMEvent.eventMap(App.getInstance(), "detail_table", "点击说点什么吧的数量");
                break;
            case 5:
                UMEvent.eventMap(App.getInstance(), "app_activity", "评论区-点空页面图片进行评论的数量");
                UMEvent.eventMap(App.getInstance(), "app_activity", "点击说点什么吧的数量");
                break;
        }
    }

    /**
     * Uses the same routing as trackPraise. Codes 1 to 3 get their own page ids, and every other
     * code, including 0, goes to the article page. Example: trackCollect(3, true) records
     * guanfangbiji_page with 笔记详情-收藏.
     */
    public static void trackCollect(int type, boolean isCollect) {
        switch (type) {
            case 1:
                if (isCollect) {
                    UMEvent.eventMap(App.getInstance(), "chuangxinanli_page", "案例详情-收藏");
                } else {
                    UMEvent.eventMap(App.getInstance(), "chuangxinanli_page", "案例详情-取消收藏");
                }
                break;
            case 2:
                if (isCollect) {
                    UMEvent.eventMap(App.getInstance(), "zhoubaoxiangqing_page", "周报详情-收藏");
                } else {
                    UMEvent.eventMap(App.getInstance(), "zhoubaoxiangqing_page", "周报详情-取消收藏");
                }
                break;
            case 3:
                if (isCollect) {
                    UMEvent.eventMap(App.getInstance(), "guanfangbiji_page", "笔记详情-收藏");
                } else {
                    UMEvent.eventMap(App.getInstance(), "guanfangbiji_page", "笔记详情-取消收藏");
                }
                break;
            default:
                if (isCollect) {
                    // In the default branch the collect label is the bare 收藏 while the cancel
                    // label carries the 文章 prefix. Anything that pairs these two events has to
                    // match both exact strings.
                    UMEvent.eventMap(App.getInstance(), "app_article_content", "收藏");
                } else {
                    UMEvent.eventMap(App.getInstance(), "app_article_content", "文章取消收藏");
                }
                break;
        }
    }

    /**
     * 评论长按后点取消的数量
     */
    public static void trackLongPressCancel(int type) {
        // Covers codes 0 to 7. Codes 0 to 5 share the 评论区-长按 label, and codes 6 and 7 use their
        // own label text under app_usercenter and app_author.
        switch (type) {
            case 0:
                UMEvent.eventMap(App.getInstance(), "app_article_content", "评论区-长按-点取消的数量");
                break;
            case 1:
                UMEvent.eventMap(App.getInstance(), "chuangxinanli_page", "评论区-长按-点取消的数量");
                break;
            case 2:
                UMEvent.eventMap(App.getInstance(), "zhoubaoxiangqing_page", "评论区-长按-点取消的数量");
                break;
            case 3:
                UMEvent.eventMap(App.getInstance(), "guanfangbiji_page", "评论区-长按-点取消的数量");
                break;
            case 4:
                UMEvent.eventMap(App.getInstance(), "detail_table", "评论区-长按-点取消的数量");
                break;
            case 5:
                UMEvent.eventMap(App.getInstance(), "app_activity", "评论区-长按-点取消的数量");
                break;
            case 6:
                UMEvent.eventMap(App.getInstance(), "app_usercenter", "我的评论-长按点取消的数量");
                break;
            case 7:
                UMEvent.eventMap(App.getInstance(), "app_author", "评论-长按-点取消的数量");
                break;
        }
    }

    /**
     * 评论长按后点击复制评论的数量
     */
    public static void trackLongPressCopy(int type) {
        // Uses the same 0 to 7 layout as trackLongPressCancel, and only the action part of each
        // label changes. Keeping the switches parallel means each long-press option is counted on
        // the same set of pages.
        switch (type) {
            case 0:
                UMEvent.eventMap(App.getInstance(), "app_article_content", "评论区-长按-点复制评论的数量");
                break;
            case 1:
                UMEvent.eventMap(App.getInstance(), "chuangxinanli_page", "评论区-长按-点复制评论的数量");
                break;
            case 2:
                UMEvent.eventMap(App.getInstance(), "zhoubaoxiangqing_page", "评论区-长按-点复制评论的数量");
                break;
            case 3:
                UMEvent.eventMap(App.getInstance(), "guanfangbiji_page", "评论区-长按-点复制评论的数量");
                break;
            case 4:
                UMEvent.eventMap(App.getInstance(), "detail_table", "评论区-长按-点复制评论的数量");
                break;
            case 5:
                UMEvent.eventMap(App.getInstance(), "app_activity", "评论区-长按-点复制评论的数量");
                break;
            case 6:
                UMEvent.eventMap(App.getInstance(), "app_usercenter", "我的评论-长按点复制评论的数量");
                break;
            case 7:
                UMEvent.eventMap(App.getInstance(), "app_author", "评论-长按-点复制评论的数量");
                break;
        }
    }

    /**
     * 长按点删除评论的数量
     */
    public static void trackLongPressDelete(int type) {
        // Uses the same 0 to 7 layout as the other long-press methods. Each label is recorded
        // exactly as written, so editing a string starts a new event rather than continuing the
        // old count.
        switch (type) {
            case 0:
                UMEvent.eventMap(App.getInstance(), "app_article_content", "评论区-长按-点删除评论的数量");
                break;
            case 1:
                UMEvent.eventMap(App.getInstance(), "chuangxinanli_page", "评论区-长按-点删除评论的数量");
                break;
            case 2:
                UMEvent.eventMap(App.getInstance(), "zhoubaoxiangqing_page", "评论区-长按-点删除评论的数量");
                break;
            case 3:
                UMEvent.eventMap(App.getInstance(), "guanfangbiji_page", "评论区-长按-点删除评论的数量");
                break;
            case 4:
                UMEvent.eventMap(App.getInstance(), "detail_table", "评论区-长按-点删除评论的数量");
                break;
            case 5:
                UMEvent.eventMap(App.getInstance(), "app_activity", "评论区-长按-点删除评论的数量");
                break;
            case 6:
                UMEvent.eventMap(App.getInstance(), "app_usercenter", "我的评论-长按点删除评论的数量");
                break;
            case 7:
                UMEvent.eventMap(App.getInstance(), "app_author", "评论-长按-长按-点删除评论的数量");
                break;
        }
    }

    /**
     * 长按点举报评论的数量
     */
    public static void trackLongPressReport(int type) {
        // Unlike the cancel, copy and delete long-press methods, this one stops at code 5. A
        // report action with code 6 or 7 records nothing.
        switch (type) {
            case 0:
                UMEvent.eventMap(App.getInstance(), "app_article_content", "评论区-长按-点举报评论的数量");
                break;
            case 1:
                UMEvent.eventMap(App.getInstance(), "chuangxinanli_page", "评论区-长按-点举报评论的数量");
                break;
            case 2:
                UMEvent.eventMap(App.getInstance(), "zhoubaoxiangqing_page", "评论区-长按-点举报评论的数量");
                break;
            case 3:
                UMEvent.eventMap(App.getInstance(), "guanfangbiji_page", "评论区-长按-点举报评论的数量");
                break;
            case 4:
                UMEvent.eventMap(App.getInstance(), "detail_table", "评论区-长按-点举报评论的数量");
                break;
            case 5:
                UMEvent.eventMap(App.getInstance(), "app_activity", "评论区-长按-点举报评论的数量");
                break;
        }
    }

    /**
     * 评论点“回复”的数量
     */
    public static void trackReplyCount(int type) {
        // Handles codes 0 to 5, which all share one label, so only the page id tells the screens
        // apart in the recorded events. Codes 6, 7 and any others are ignored.
        switch (type) {
            case 0:
                UMEvent.eventMap(App.getInstance(), "app_article_content", "评论区-点回复的数量");
                break;
            case 1:
                UMEvent.eventMap(App.getInstance(), "chuangxinanli_page", "评论区-点回复的数量");
                break;
            case 2:
                UMEvent.eventMap(App.getInstance(), "zhoubaoxiangqing_page", "评论区-点回复的数量");
                break;
            case 3:
                UMEvent.eventMap(App.getInstance(), "guanfangbiji_page", "评论区-点回复的数量");
                break;
            case 4:
                UMEvent.eventMap(App.getInstance(), "detail_table", "评论区-点回复的数量");
                break;
            case 5:
                UMEvent.eventMap(App.getInstance(), "app_activity", "评论区-点回复的数量");
                break;
        }
    }

    /**
     * 评论区点分享评论的数量
     */
    public static void trackCommentShare(int type) {
        // Handles codes 0 to 5 with one shared label. Unlike most comment labels, this one has no
        // 的数量 suffix, so it is recorded under a differently shaped string.
        switch (type) {
            case 0:
                UMEvent.eventMap(App.getInstance(), "app_article_content", "评论区-点分享评论");
                break;
            case 1:
                UMEvent.eventMap(App.getInstance(), "chuangxinanli_page", "评论区-点分享评论");
                break;
            case 2:
                UMEvent.eventMap(App.getInstance(), "zhoubaoxiangqing_page", "评论区-点分享评论");
                break;
            case 3:
                UMEvent.eventMap(App.getInstance(), "guanfangbiji_page", "评论区-点分享评论");
                break;
            case 4:
                UMEvent.eventMap(App.getInstance(), "detail_table", "评论区-点分享评论");
                break;
            case 5:
                UMEvent.eventMap(App.getInstance(), "app_activity", "评论区-点分享评论");
                break;
        }
    }

}
