/*
 * Shows an action sheet of three reasons for disliking a feed and sends the user's pick to the
 * server. showActionSheet builds the rows with generateActionDataList, marking the previous
 * choice, and routes a tapped row to choiceDislike along with that previous choice. Tapping the
 * row that is already chosen calls fetchCommonEntity and reports POSITION_0 to the listener;
 * tapping any other row calls submitCommentAction with the row plus one and reports that value.
 * The listener is notified in onStart, before any response, and mActivity must be an
 * RxAppCompatActivity so that requests end at its DESTROY event.
 */
package com.galnera.module.articledetail.dialog;

import android.app.Activity;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.NetworkUtils;
import com.galnera.R;
import com.galnera.common.Toasts;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.CommonEntity;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.dialog.HxActionSheet;
import com.galnera.dialog.model.HxActionData;
import com.galnera.module.article.model.ArticleRepository;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.ArrayList;

/**
 * Description:选择不喜欢文章的原因
 */
public class ArticleDislikeReasonManager {

    /**
     * Row indexes in the sheet, in display order; the listener receives POSITION_0 only after an
     * undo, while a new pick is reported one higher (row 1 reports 2).
     */
    public static final int POSITION_0 = 0;
    public static final int POSITION_1 = 1;
    public static final int POSITION_2 = 2;


    private ArticleDislikeListener mArticleDislikeListener;
    private Activity mActivity;

    /**
     * The activity must also be an RxAppCompatActivity, because choiceDislike casts it in order to
     * bind requests to its lifecycle.
     */
    public ArticleDislikeReasonManager(Activity activity) {
        mActivity = activity;
    }

    /**
     * Optional; while it is null, requests are still sent, but nothing is notified and no dislike
     * toast appears.
     */
    public void setArticleDislikeListener(ArticleDislikeListener listener) {
        mArticleDislikeListener = listener;
    }

    /**
     * choicePosition is the current selection: 0 to 2 marks that row as chosen, a negative value
     * gives the first row a red color, and larger values mark no row.
     */
    public void showActionSheet(String feedId, int choicePosition) {

        ArrayList<HxActionData> actionDataList = generateActionDataList(choicePosition);

        // The tapped row index becomes the new choice; the sheet is dismissed only after
        // choiceDislike has subscribed to its request.
        HxActionSheet.newInstanceWithClose(actionDataList)
                .setItemClickListener((position, data, dialog) -> {
                    choiceDislike(feedId, position, choicePosition);
                    dialog.dismiss();
                })
                .setCloseListener(() -> {
                    BaseUMTracker.track("article_detail",
                            "\u70b9\u51fb\u5173\u95ed\u201c\u4e0d\u559c\u6b22\u201d\u5f39\u5c42\u7684\u6b21\u6570");
                }).showInActivity(mActivity);

        // Recorded every time the sheet is shown, whether or not a row is later tapped.
        BaseUMTracker.track("article_detail",
                "\u70b9\u51fb\u201c\u4e0d\u559c\u6b22\u201d\u7684\u6b21\u6570\uff08\u5373\u6587\u672b\u201c\u4e0d\u611f\u5174\u8da3\u201d\uff0c\u91cd\u590d\u70b9\u51fb\u4e5f\u8ba1\u6570\uff09");
    }

    /**
     * choicePosition is the row just tapped and historyChoicePosition the earlier selection; their
     * comparison picks between the two requests.
     */
    private void choiceDislike(String feedId, int choicePosition, int historyChoicePosition) {
        ArticleRepository model = new ArticleRepository();

        // Tapping the row that is already chosen acts as an undo and goes through
        // fetchCommonEntity rather than submitting a new reason.
        if (choicePosition == historyChoicePosition) {
            model.fetchCommonEntity(feedId)
                    .compose(((RxAppCompatActivity) mActivity).bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new ResponseSubscriber<Response<HttpResponse<CommonEntity>>>() {
                        @Override
                        public void onStart() {
                            super.onStart();
                            // onStart runs at subscription, before the server answers, so the
                            // listener is updated optimistically; when offline, only the check
                            // toast is shown and the listener is left untouched.
                            if (NetworkUtils.isConnected()) {
                                if (mArticleDislikeListener != null) {
                                    mArticleDislikeListener.onChangedDislike(POSITION_0);
                                }
                            } else {
                                Toasts.showShort(R.string.generic_check);
                            }
                        }

                        @Override
                        public void onNext(Response<HttpResponse<CommonEntity>> response) {
                            // Undo analytics are recorded per row, and only once a response
                            // arrives.
                            switch (choicePosition) {
                                case POSITION_0:
                                    BaseUMTracker.track("article_detail",
                                            "\u53cd\u9009\u201c\u4e0d\u611f\u5174\u8da3\u201d\u7684\u6b21\u6570");
                                    break;
                                case POSITION_1:
                                    BaseUMTracker.track("article_detail",
                                            "\u53cd\u9009\u201c\u4e0d\u559c\u6b22\u5185\u5bb9\u201d\u7684\u6b21\u6570");
                                    break;
                                case POSITION_2:
                                    BaseUMTracker.track("article_detail",
                                            "\u53cd\u9009\u201c\u4e0d\u559c\u6b22\u4f5c\u8005\u201d\u7684\u6b21\u6570");
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
        } else {
            // The server and the listener take one-based values: row 0 sends 1 and row 2 sends 3.
            int choice = choicePosition + 1;
            model.submitCommentAction(feedId, choice, 2)
                    .compose(((RxAppCompatActivity) mActivity).bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new ResponseSubscriber<Response<HttpResponse<CommonEntity>>>() {
                        @Override
                        public void onStart() {
                            super.onStart();
                            if (NetworkUtils.isConnected()) {
                                if (mArticleDislikeListener != null) {
                                    mArticleDislikeListener.onChangedDislike(choice);
                                    // The dislike toast is shown only when a listener is set.
                                    Toasts.showShort(mActivity.getString(R.string.dislike_text));
                                }
                            } else {
                                Toasts.showShort(R.string.generic_check);
                            }
                        }

                        @Override
                        public void onNext(Response<HttpResponse<CommonEntity>> response) {
                            // The new-pick event for the tapped row is recorded only after a
                            // response arrives.
                            switch (choicePosition) {
                                case POSITION_0:
                                    BaseUMTracker.track("article_detail",
                                            "\u70b9\u51fb\u201c\u4e0d\u611f\u5174\u8da3\u201d\u7684\u6b21\u6570");
                                    break;
                                case POSITION_1:
                                    BaseUMTracker.track("article_detail",
                                            "\u70b9\u51fb\u201c\u4e0d\u559c\u6b22\u5185\u5bb9\u201d\u7684\u6b21\u6570");
                                    break;
                                case POSITION_2:
                                    BaseUMTracker.track("article_detail",
                                            "\u70b9\u51fb\u201c\u4e0d\u559c\u6b22\u4f5c\u8005\u201d\u7684\u6b21\u6570");
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
        }
    }

    /**
     * Always returns three rows in the order 0, 1, 2, with the selected flag set on at most the
     * row that equals choicePosition.
     */
    private ArrayList<HxActionData> generateActionDataList(int choicePosition) {
        ArrayList<HxActionData> actionDataList = new ArrayList<>();
        HxActionData reason0;
        // The first row has three forms: flagged as selected, red when there is no prior choice (a
        // negative value), or plain otherwise.
        if (choicePosition == ArticleDislikeReasonManager.POSITION_0) {
            reason0 = new HxActionData(mActivity.getString(R.string.dislike_title_reason_0), mActivity.getString(R.string.dislike_sub_title_reason_0), true);
        } else if (choicePosition < 0) {
            int color = ContextCompat.getColor(mActivity, R.color.red_ff6060);
            reason0 = new HxActionData(mActivity.getString(R.string.dislike_title_reason_0), mActivity.getString(R.string.dislike_sub_title_reason_0), color);
        } else {
            reason0 = new HxActionData(mActivity.getString(R.string.dislike_title_reason_0), mActivity.getString(R.string.dislike_sub_title_reason_0));
        }
        actionDataList.add(reason0);

        // Rows 1 and 2 are flagged only on an exact match, so a negative or out-of-range choice
        // leaves both unflagged.
        HxActionData reason1 = new HxActionData(mActivity.getString(R.string.dislike_title_reason_1), mActivity.getString(R.string.dislike_sub_title_reason_1), choicePosition == ArticleDislikeReasonManager.POSITION_1);
        actionDataList.add(reason1);

        HxActionData reason2 = new HxActionData(mActivity.getString(R.string.dislike_title_reason_2), mActivity.getString(R.string.dislike_sub_title_reason_2), choicePosition == ArticleDislikeReasonManager.POSITION_2);
        actionDataList.add(reason2);
        return actionDataList;
    }

    /**
     * Receives 0 after an undo, or 1 to 3 after a new pick, before the server responds.
     */
    public interface ArticleDislikeListener {
        void onChangedDislike(int position);
    }

}
