/*
 * Binds a SearchArticle into its row binding and, on a tap, opens ArticleDetailActivity with the
 * bound article's id. The click listener is set once in the constructor and reads the holder's
 * current data, so it follows each rebind as rows are recycled. setData writes the title, column
 * and short date, then loads a cover sized to the 110×74 dp image view.
 */
package com.galnera.pro.module.main.search;

import android.content.Intent;

import com.galnera.R;
import com.galnera.common.ImageUrlBuilder;
import com.galnera.common.SearchArticle;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.databinding.ProListItemSearchArticleChildBinding;
import com.galnera.lib.base.imageloader.GlideHelper;
import com.galnera.ui.activity.ArticleDetailActivity;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.ViewUtils2;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * A research article row in search and recommendation lists: cover, title, column and date. A tap
 * opens the article detail.
 */
public class ProSearchArticleChildViewHolder extends BaseAdvancedViewHolder<SearchArticle> {

    private final ProListItemSearchArticleChildBinding binding;

    public ProSearchArticleChildViewHolder(ProListItemSearchArticleChildBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        itemView.setOnClickListener(v -> openArticleDetail());
    }

    @Override
    public void setData(SearchArticle article) {
        super.setData(article);
        // A null article leaves the views showing whatever the previous bind set.
        if (article == null) {
            return;
        }
        ViewUtils2.setTextAll(article.title, binding.tvTitle);
        ViewUtils2.setTextAll(article.getColumnName(), binding.tvType);
        ViewUtils2.setTextAll(CommonUtils.formatDateShort(article.getTimestamp()), binding.tvTime);
        // The pixel size goes to ImageUrlBuilder so the requested image fits the cover. On a 3x
        // screen this is 330×222 px.
        int width = ConvertUtils.dp2px(110);
        int height = ConvertUtils.dp2px(74);
        GlideHelper.withContext(getContext())
                .load(ImageUrlBuilder.buildInterlacedUrl(article.getPicturePath(), width, height))
                .error(R.color.pro_standard_black_222429_40_dark)
                .placeholder(R.color.pro_standard_black_222429_40_dark)
                .into(binding.ivPicture);
    }

    private void openArticleDetail() {
        // A tap before any non-null article has been bound does nothing.
        if (data == null) {
            return;
        }
        Intent intent = new Intent(getContext(), ArticleDetailActivity.class);
        intent.putExtra("article_id", data.getArticleId());
        intent.putExtra("com.galnera.arg_from", 11);
        getContext().startActivity(intent);
    }
}
