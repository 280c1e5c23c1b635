/*
 * Shows one article in an anthology list and handles its clicks. The constructor registers the row
 * click, which opens the article detail and sends analytics, and the rank-tag click, which routes
 * to its url. Both handlers read mItem, so they do nothing until bind has stored an item. bind
 * fills the image, title, author or label, view count, favorite state and group header. The
 * favorite toggle in onClick sends a request; on success it updates the item in place and redraws
 * only if the holder still shows that item.
 */
package com.galnera.module.article.corpus;

import org.json.JSONObject;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.common.CDNImageArguments;
import com.galnera.common.ContextCompactUtils;
import com.galnera.common.ObjectType;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.navigator.Router;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.CommunalEntity;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.module.article.info.CorpusArticleInfo;
import com.galnera.module.article.model.ArticleRepository;
import com.galnera.ui.activity.ArticleDetailActivity;
import com.galnera.utils.LogUtil;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;
import com.lzy.okgo.model.Response;

import rx.functions.Action1;

public class CorpusArticleViewHolder extends BaseViewHolder implements IViewHolder<CorpusArticleInfo> {
    ImageView mPic;

    ImageView mIvCollectio;

    TextView mCollectionNum;

    TextView mTitle;

    TextView mAuthor;

    TextView mLookNum;

    TextView mTvAd;

    ImageView mSye;

    TextView mTvGroupTitle;

    LinearLayout mXiuStartTagLayout;

    public static final int RES_ID = R.layout.item_corpus_article;


    private Context mContext;
    private CorpusArticleInfo mItem;
    /**
     * Set by setId. While it is 0, row clicks skip the refer-id event, and the click log reports
     * referId 0.
     */
    private int mAnthologyId;
    /**
     * Set by setPosition. The value -1 means unknown and never counts as one of the first four
     * articles.
     */
    private int mPosition = -1;

    public CorpusArticleViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The activity behind the view is preferred because it is used for startActivity and for
        // page-name lookups. If that lookup throws, the view's own context is used instead.
        try {
            mContext = ContextCompactUtils.getActivity(itemView.getContext());
        }catch (Exception e){
            e.printStackTrace();
            mContext = itemView.getContext();
        }

        // 点击作品上榜标识
        ViewClick.clicks(mXiuStartTagLayout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItem != null && mItem.author_rank_info != null) {
                    // 在文集详情页，点击作品上榜标识的次数
                    BaseUMTracker.track("article_award", "在文集详情页，点击作品上榜标识的次数");
                    Router.start(mContext, mItem.author_rank_info.url);
                }
            }
        });

        ViewClick.clicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Any exception from starting the activity or building the logs is printed here
                // instead of escaping the click subscription.
                try {
                    if (mItem != null && !TextUtils.isEmpty(mItem.aid)) {
                        Intent detailIntent = new Intent(mContext, ArticleDetailActivity.class);
                        detailIntent.putExtra("article_id", mItem.aid);
                        mContext.startActivity(detailIntent);
                        if (mAnthologyId > 0) {
                            GalreNia galreNia = GalreNiaFactory.createLogWithReferIds(1,
                                    Utils.stringToInt(mItem.aid).intValue(), ObjectType.ARTICLE, 4, mAnthologyId, 0);
                            HaAgent.onEvent(galreNia);
                        }

                        // Positions 0 to 3 count as the first four.
                        if (mPosition >= 0 && mPosition < 4) {
                            BaseUMTracker.track("collection_detail", "点击文集内前四篇文章的次数");
                        }

                        trackOnClickArticle(mItem.aid);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void bind(CorpusArticleInfo item) {
        // A null item leaves the previous item and views as they were.
        if (item == null) {
            return;
        }
        mItem = item;

        // The placeholder is also set as the background, so the area is filled while the image
        // loads or after it fails.
        mPic.setBackgroundResource(ViewUtils.getPlaceholderRes());

        String url = CDNImageArguments.getFormatWebpUrl(item.pic_path);
        Options options = new Options().placeholder(ViewUtils.getPlaceholderRes())
                .error(ViewUtils.getPlaceholderRes()).diskCacheStrategy(0);
        ImageLoader.displayImage(mContext, mPic, url, options);

        // updateFavoriteStatus reads mItem, so it has to run after the assignment above.
        updateFavoriteStatus();

        mTitle.setText(TextUtils.isEmpty(item.title) ? "" : item.title);

        String label = item.label;


        // An empty label shows the author and, when rank info exists, the rank tag. A non-empty
        // label replaces both of them with the label text.
        if (TextUtils.isEmpty(label)) {
            mAuthor.setText(TextUtils.isEmpty(item.author) ? "" : item.author);
            mTvAd.setVisibility(View.GONE);
            mAuthor.setVisibility(View.VISIBLE);
            boolean showXiuStartTag = item.author_rank_info != null;
            mXiuStartTagLayout.setVisibility(showXiuStartTag ? View.VISIBLE : View.GONE);
        } else {
            mTvAd.setText(label);
            mTvAd.setVisibility(View.VISIBLE);
            mAuthor.setVisibility(View.GONE);
            mXiuStartTagLayout.setVisibility(View.GONE);
        }
        if (item.count_info != null) {
            int viewNum = 0;
            // viewnum is parsed only to choose visibility. A null or non-numeric value leaves
            // viewNum at 0 and hides the count. A value such as "120" shows the eye icon and the
            // original string "120".
            try {
                viewNum = Integer.valueOf(item.count_info.viewnum);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (viewNum <= 0) {
                mSye.setVisibility(View.GONE);
                mLookNum.setVisibility(View.GONE);
            } else {
                mSye.setVisibility(View.VISIBLE);
                mLookNum.setVisibility(View.VISIBLE);
                mLookNum.setText(!TextUtils.isEmpty(item.count_info.viewnum) ? item.count_info.viewnum : "");
            }
        } else {
            mSye.setVisibility(View.GONE);
            mLookNum.setVisibility(View.GONE);
        }
        String newTitle = item.newTitle ? mContext.getString(R.string.latest_employ) : mContext.getString(R.string.history_employ);
        LogUtil.i("aiudfgauidfguiasdf", "title=" + item.title + ",item.showTitle=" + item.showTitle + "，item.newTitle=" + item.newTitle);

        // If showTitle is set, the header shows the latest or history text. If only newTitle is
        // set, the header stays visible with no text. If neither is set, the header is hidden.
        if (item.showTitle) {
            mTvGroupTitle.setText(newTitle);
            mTvGroupTitle.setVisibility(View.VISIBLE);
        } else if (item.newTitle) {
            mTvGroupTitle.setVisibility(View.VISIBLE);
            mTvGroupTitle.setText(null);
        } else {
            mTvGroupTitle.setVisibility(View.GONE);
        }
    }

    public void onClick(View v) {

        if (v.getId() == R.id.ll_collenction) {
            if (!LoginUtils.checkLogin(mContext)) {
                return;
            }

            // The item is captured so the response updates the item that was clicked, even if the
            // holder is rebound before the response arrives.
            final CorpusArticleInfo item = mItem;
            final boolean target = !item.is_favorite;
            new ArticleRepository().updateFavorite(item.aid, ObjectType.ARTICLE, target)
                    .subscribe(new ResponseSubscriber<Response<HttpResponse<CommunalEntity>>>() {
                        @Override
                        public void onNext(Response<HttpResponse<CommunalEntity>> response) {
                            // The item changes only on a successful body and only while it still
                            // differs from the target. A second response for the same toggle
                            // therefore does not move fav_num twice; for example, 5 becomes 6
                            // once.
                            if (response != null && response.body() != null && response.body().success
                                    && item.is_favorite != target) {
                                item.is_favorite = target;
                                if (item.is_favorite) {
                                    item.fav_num++;
                                } else {
                                    item.fav_num--;
                                }
                                // Views are redrawn only if this holder still shows the same item
                                // object. Otherwise the changed item is drawn the next time bind
                                // receives it.
                                if (item == mItem) {
                                    updateFavoriteStatus();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            t.printStackTrace();
                        }
                    });
        }

    }

    /**
     * Called from bind after mItem is assigned, and from the favorite response. The icon and the
     * count color follow is_favorite. The count is hidden at 0 or below, so an item with 0
     * favorites shows only the icon.
     */
    private void updateFavoriteStatus() {
        if (mItem.is_favorite) {
            mIvCollectio.setImageResource(ViewUtils.getResource(mContext, R.drawable.collenction_icon));
            mCollectionNum.setTextColor(ViewUtils.getColor(mContext, R.color.dn_number_2));
        } else {
            mIvCollectio.setImageResource(ViewUtils.getResource(mContext, R.drawable.ic_collenction_nor));
            mCollectionNum.setTextColor(ViewUtils.getColor(mContext, R.color.dn_number_1));
        }

        mCollectionNum.setText(Utils.affectNumConvert(mItem.fav_num));

        if (mItem.fav_num <= 0) {
            mCollectionNum.setVisibility(View.GONE);
        } else {
            mCollectionNum.setVisibility(View.VISIBLE);
        }
    }

    public void setId(int id) {
        mAnthologyId = id;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    /**
     * Builds a click log from mContext's current and previous page names, sets the article as its
     * object with refer 4 and the anthology as referId, and sends it. A failure is printed and
     * does not interrupt the click.
     */
    private void trackOnClickArticle(String articleId) {
        try {
            JSONObject param = Param.createClickParams("点击文章");
            GalreNia log = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(mContext), HaUtils.getActivityPrePage(mContext), param);
            log.objectId = HaUtils.parseInt(articleId);
            log.objectType = ObjectType.ARTICLE;
            log.refer = 4;
            log.referId = mAnthologyId;
            HaAgent.onEvent(log);
        } catch (Exception e) {
          e.printStackTrace();
        }
    }
}
