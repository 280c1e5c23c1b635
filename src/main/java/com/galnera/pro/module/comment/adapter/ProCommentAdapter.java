/*
 * Holds comment rows in one flat list and also serves as an EntityDao over them, so callers
 * insert, update, delete and query comments through the adapter itself. Main comments are rows,
 * but replies are not: they live in a main comment's reply.dataList, so reply changes edit that
 * list and refresh the parent row. After insert or delete, refreshEmptyState adds or drops the
 * empty placeholder and may drop the title, and insert then has CommentDividerHelper ensure the
 * footer. The title row keeps the comment count, which setCommentNumber and the increment and
 * decrement methods change.
 */
package com.galnera.pro.module.comment.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedMultiItemAdapter;
import com.galnera.pro.base.BaseProComment;
import com.galnera.pro.module.comment.holder.ProCommentEmptyViewHolder;
import com.galnera.pro.module.comment.holder.ProCommentTitleViewHolder;
import com.galnera.pro.module.comment.holder.ProCommentViewHolder;
import com.galnera.pro.module.comment.info.ProComment;
import com.galnera.pro.module.comment.info.ProCommentTitle;
import com.galnera.pro.module.comment.ui.viewbinder.ProCommentListBuilder;
import com.galnera.pro.util.CommentDividerHelper;
import com.galnera.utils.NumberParser;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.dao.EntityDao;

/**
 * Multi-type comment list. The item types built in onCreateDefViewHolder are 0 main comment, 1 title, 2 empty
 * placeholder, 3 divider footer and 4 load-more row. Positions sent to notify calls add getHeaderLayoutCount() to
 * the list index.
 */
public class ProCommentAdapter extends BaseAdvancedMultiItemAdapter<ProComment, BaseViewHolder> implements EntityDao<ProComment>, LoadMoreModule {

    /**
     * Null until setViewBinder is called; onCreateDefViewHolder reads it to pick the empty-row
     * layout, and the load-more row reads it at click time.
     */
    private ProCommentListBuilder viewBinder;

    /* 无主评论时是否移除标题 */
    public boolean autoRemoveEmpty = true;

    /* 无主评论时是否追加空占位 */
    public boolean showEmptyView = true;

    public ProCommentAdapter() {
        // Starts with an empty ArrayList as the backing data.
        super(new ArrayList<>());
    }

    /**
     * 判断当前主评论的 title 没删除
     */
    private boolean hasTitleItem() {
        List<ProComment> proComments = getData();
        // An empty or null list gives false; otherwise the first type-1 row found anywhere returns
        // true, with null rows skipped.
        if (ObjectUtils.isEmpty(proComments)) {
            return false;
        }
        ProComment comment;
        for (ProComment proComment : proComments) {
            comment = proComment;
            if (comment == null) {
                continue;
            }
            if (comment.getItemType() == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * 删除 title
     */
    private void removeTitleItems() {
        // An exception is printed and ends the scan; titles already removed stay removed.
        try {
            if (ObjectUtils.isEmpty(getData())) {
                return;
            }
            // Type-1 items are removed from the list and each removal is reported at getHeaderLayoutCount() + i.
            for (int i = 0; i < getData().size(); i++) {
                ProComment comment = getData().get(i);
                if (comment == null) {
                    continue;
                }

                if (comment.getItemType() == 1) {
                    getData().remove(i);
                    notifyItemRemoved(getHeaderLayoutCount() + i);
                    // Step back because remove shifts the next row into slot i: with titles at 3
                    // and 4, removing 3 moves the second one to 3, which the next pass rechecks.
                    i--;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setNewData(@androidx.annotation.Nullable List<ProComment> data) {
        // Passes straight to the base class, so no placeholder, title or footer rule is applied to
        // the new list.
        super.setNewData(data);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0: {
                return new ProCommentViewHolder(LayoutInflater.from(parent.getContext()).inflate(ProCommentViewHolder.LAYOUT_RES, parent, false));
            }
            case 1: {
                return new ProCommentTitleViewHolder(LayoutInflater.from
                        (parent.getContext()).inflate(R.layout.pro_item_comment_title, parent, false));
            }
            case 2: {
                // A binder with load more enabled gets the audio-player empty layout; no binder,
                // or one without load more, gets pro_comment_empty.
                return new ProCommentEmptyViewHolder(LayoutInflater.from
                        (parent.getContext()).inflate(viewBinder != null && viewBinder.isLoadMoreEnabled() ? R.layout.pro_audio_player_comment_empty : R.layout.pro_comment_empty,
                        parent, false));
            }
            case 4: {
                // The load-more row is built in code as centered text in a full-width, 50dp-high
                // frame with 18dp side margins; convert never binds it, so its text stays fixed.
                TextView textView = new TextView(parent.getContext());
                textView.setId(R.id.pro_comment_load_more);
                textView.setText(R.string.pro_load_more_comment);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.pro_color_1F9CE4));

                FrameLayout layout = new FrameLayout(parent.getContext());
                layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(50.0F)));

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.CENTER;
                params.leftMargin = params.rightMargin = ConvertUtils.dp2px(18.0F);
                layout.addView(textView, params);

                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // viewBinder is read at click time, so a binder set after the row was
                        // built still gets the click; with no binder or no listener the click does
                        // nothing.
                        if (viewBinder != null && viewBinder.clickListener != null) {
                            viewBinder.clickListener.onClick(v);
                        }
                    }
                });

                return new BaseViewHolder(layout);
            }
            case 3: {
                // A bare spacer of height ConvertUtils.dp2px(60.0F) with id pro_comment_divider_footer. convert
                // never binds it.
                TextView textView = new TextView(parent.getContext());
                textView.setId(R.id.pro_comment_divider_footer);
                textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(60.0F)));
                return new BaseViewHolder(textView);
            }
            default:
                // Any other type, including a value outside 0 to 4, falls back to
                // item_home_default with a plain holder.
                return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_default, parent, false));
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ProComment item) {
        super.convert(helper, item);
        // Only types 0 and 1 are bound. The casts rely on onCreateDefViewHolder building ProCommentViewHolder for 0
        // and ProCommentTitleViewHolder for 1.
        switch (item.getItemType()) {
            case 0: {
                ((ProCommentViewHolder) helper).bind(item);
                break;
            }
            case 1: {
                ((ProCommentTitleViewHolder) helper).setData(item);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void delete(ProComment comment) {
        if (comment == null) {
            return;
        }
        try {
            // A main comment is a row: the first row whose commentId string equals the argument's
            // is removed, and rows with an empty id are skipped.
            if (comment.isMainComment()) {
                for (int i = 0; i < getData().size(); i++) {
                    BaseProComment item = getData().get(i);
                    if (ObjectUtils.isEmpty(item) || ObjectUtils.isEmpty(item.commentId)) {
                        continue;
                    }
                    if (item.commentId.equals(comment.commentId)) {
                        notifyItemRemoved(getHeaderLayoutCount() + i);
                        getData().remove(item);
                        break;
                    }
                }
            } else {
                // A reply is searched for under every row that has replies and whose parsed id
                // equals parentCommentId, e.g. parentCommentId 42 with row id "42"; within
                // reply.dataList the match is by commentId string, and the parent row is then
                // refreshed.
                for (int i = 0; i < getData().size(); i++) {
                    ProComment item = getData().get(i);
                    if (ObjectUtils.isEmpty(item)) {
                        continue;
                    }
                    if (!item.isExitsReplyComment()) {
                        continue;
                    }
                    if (ObjectUtils.isEmpty(item.commentId)) {
                        continue;
                    }
                    if (comment.parentCommentId == NumberParser.parseInt(item.commentId)) {
                        List<ProComment> replyList = item.reply.dataList;
                        for (int j = 0; j < replyList.size(); j++) {
                            BaseProComment replay = replyList.get(j);
                            if (ObjectUtils.isEmpty(replay) || ObjectUtils.isEmpty(replay.commentId)) {
                                continue;
                            }
                            if (replay.commentId.equals(comment.commentId)) {
                                replyList.remove(comment);
                                notifyItemChanged(getHeaderLayoutCount() + i);
                                break;
                            }
                        }
                    }
                }
            }
            // Runs on both paths, so deleting the last main comment adds a placeholder when
            // showEmptyView is set.
            refreshEmptyState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void insert(ProComment comment) {
        if (comment == null) {
            return;
        }
        try {
            if (comment.isMainComment()) {
                // New main comments go to the top: index 1, just below a title at index 0, when a
                // title row exists, and index 0 otherwise.
                if (hasTitleItem()) {
                    addData(1, comment);
                } else {
                    addData(0, comment);
                }
            } else {
                // A reply goes to the first row whose parsed commentId equals parentCommentId, and
                // the reply holder is created on first use; with no matching row the reply is not
                // added anywhere.
                for (int i = 0; i < getData().size(); i++) {
                    ProComment item = getData().get(i);
                    if (ObjectUtils.isEmpty(item)) {
                        continue;
                    }
                    if (comment.parentCommentId == NumberParser.parseInt(item.commentId)) {
                        if (!item.isExitsReplyComment()) {
                            item.initReplyComment();
                        }
                        item.addReply(comment);
                        notifyItemChanged(getHeaderLayoutCount() + i);
                        break;
                    }
                }
            }
            refreshEmptyState();
            // The footer check runs after the empty-state pass, once the placeholder and title
            // have been settled.
            CommentDividerHelper.create().ensureDividerFooter(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void update(ProComment comment) {
        if (comment == null) {
            return;
        }
        try {
            if (comment.isMainComment()) {
                // With no row matching exactly, arg_index is absent, index stays -1 and nothing is
                // replaced.
                Map<String, Object> map = this.queryMap(comment.commentId);
                int index = -1;
                if (ObjectUtils.isNotEmpty(map.get("com.galnera.arg_index"))) {
                    index = ((int) map.get("com.galnera.arg_index"));
                }
                // Any found index, including list index 0, is replaced in place.
                if (index >= 0) {
                    setData(index, comment);
                }
            } else {
                // The parent is found by the decimal string of parentCommentId, so 42 matches only
                // a row whose commentId is exactly "42".
                Map<String, Object> map = this.queryMap(String.valueOf(comment.parentCommentId));
                ProComment entity = null;
                if (map.get("com.galnera.arg_data") instanceof ProComment) {
                    entity = (ProComment) map.get("com.galnera.arg_data");
                }
                int index = -1;
                if (map.get("com.galnera.arg_index") != null) {
                    index = ((int) map.get("com.galnera.arg_index"));
                }

                // No parent row, or a parent with no replies, ends the update without a change.
                if (ObjectUtils.isEmpty(entity) || !entity.isExitsReplyComment()) {
                    return;
                }

                List<ProComment> comments = entity.reply.dataList;
                for (int i = 0; i < comments.size(); i++) {
                    BaseProComment item = comments.get(i);
                    if (ObjectUtils.isEmpty(item) || ObjectUtils.isEmpty(item.commentId)) {
                        continue;
                    }
                    if (item.commentId.equals(comment.commentId)) {
                        comments.set(i, comment);
                        // queryMap stores arg_data and arg_index together, so once entity is
                        // found, index is set as well.
                        if (index >= 0) {
                            notifyItemChanged(getHeaderLayoutCount() + index);
                        }
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public ProComment mapField(Field field) {
        // Always returns null, whatever field is passed.
        ObjectUtils.isEmpty(field);
        return null;
    }

    @Override
    public List<ProComment> queryAll() {
        List<ProComment> commentList = new ArrayList<>();
        // Walks from the end, so main comments come out in reverse list order: rows [title, A, B]
        // give [B, A]. Other types and null rows are left out.
        for (int i = getData().size() - 1; i >= 0; i--) {
            ProComment comment = getData().get(i);
            if (comment == null) {
                continue;
            }
            if (comment.getItemType() == 0) {
                commentList.add(comment);
            }
        }
        return commentList;
    }

    @Override
    public Map<String, Object> queryMap(String commentId) {
        // The first item whose commentId equals the argument exactly wins. arg_index holds its
        // list index without the getHeaderLayoutCount() offset. When ObjectUtils.isEmpty(commentId) holds, the map is empty.
        Map<String, Object> map = new ConcurrentHashMap<>();
        if (ObjectUtils.isEmpty(commentId)) {
            return map;
        }
        for (int i = 0; i < getData().size(); i++) {
            BaseProComment proComment = getData().get(i);
            if (ObjectUtils.isEmpty(proComment) || ObjectUtils.isEmpty(proComment.commentId)) {
                continue;
            }
            if (proComment.commentId.equals(commentId)) {
                map.put("com.galnera.arg_data", proComment);
                map.put("com.galnera.arg_index", i);
                return map;
            }
        }
        return map;
    }

    /**
     * 有主评论时移除空占位，否则追加空占位
     */
    public void refreshEmptyState() {
        // With any main comment present, placeholders are removed. Otherwise any old placeholder
        // is replaced by a new type-2 item.
        if (countMainComments() > 0) {
            // With main comments present, the title is left in place, because the return comes
            // before the autoRemoveEmpty step.
            removeEmptyPlaceholder();
            return;
        }
        // With showEmptyView false, no placeholder is added and any old one stays.
        if (showEmptyView) {
            removeEmptyPlaceholder();
            ProComment proComment = new ProComment();
            proComment.setItemType(2);
            // addData with no index appends, so the placeholder lands after every existing row,
            // e.g. [title, footer] becomes [title, footer, placeholder] before the title is
            // dropped.
            addData(proComment);
        }
        // 直接移除 title
        if (autoRemoveEmpty) {
            // Titles go even when showEmptyView is false, as long as no main comment remains.
            removeTitleItems();
        }
    }

    /**
     * 主评论数量
     */
    public int countMainComments() {
        // Counts non-null type-0 rows with a full scan on each call; refreshEmptyState and
        // ensureTitleItem decide from it.
        int total = 0;
        for (int i = 0; i < getData().size(); i++) {
            ProComment proComment = getData().get(i);
            if (proComment == null) {
                continue;
            }
            if (proComment.getItemType() == 0) {
                total++;
            }
        }
        return total;
    }

    /**
     * 最后一条主评论的 ID
     */
    public String lastMainCommentId() {
        if (ObjectUtils.isEmpty(getData())) {
            return null;
        }
        // Scanning from the end yields the id of the bottom-most main comment; the result is null
        // when no row is type 0.
        for (int i = getData().size() - 1; i >= 0; i--) {
            ProComment proComment = getData().get(i);
            if (proComment.getItemType() == 0) {
                return proComment.commentId;
            }
        }
        return null;
    }

    /**
     * 找到评论在列表中的索引，未找到返回 -1
     */
    public int indexOfComment(ProComment comment) {
        // A null argument gives -1, as does a list with no match.
        if (comment == null) {
            return -1;
        }
        for (int i = 0; i < getData().size(); i++) {
            BaseProComment item = getData().get(i);
            if (item == null) {
                continue;
            }
            // Ids are compared as parsed ints, not strings. The result is a list index without the
            // getHeaderLayoutCount() offset.
            if (NumberParser.parseInt(item.commentId) == NumberParser.parseInt(comment.commentId)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter adapter) {
        // Attaches the library's default load-more module to this adapter.
        return LoadMoreModule.DefaultImpls.addLoadMoreModule(this, adapter);
    }

    public void setViewBinder(ProCommentListBuilder viewBinder) {
        // Affects empty rows built after this call; the load-more row reads the field when it is
        // clicked.
        this.viewBinder = viewBinder;
    }

    public void attachScrollListener(@NonNull RecyclerView recyclerView) {
        // The listener only calls through to the base onScrollStateChanged, and each call adds one
        // more listener.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

        });
    }

    /* 更新标题计数 */
    public void setCommentNumber(int number) {
        // Only the first title row that has a commentTitle is set and refreshed; title rows
        // without one are skipped.
        if (ObjectUtils.isEmpty(getData())) {
            return;
        }

        List<ProComment> comments = getData();
        for (int i = 0; i < comments.size(); i++) {
            ProComment comment = comments.get(i);
            if (comment == null) {
                continue;
            }
            if (comment.getItemType() == 1) {
                if (comment.commentTitle != null) {
                    comment.commentTitle.commentNumber = number;
                    notifyItemChanged(getHeaderLayoutCount() + i);
                    break;
                }
            }
        }
    }

    /* 更新标题计数（+1） */
    public void incrementCommentCount() {
        if (ObjectUtils.isEmpty(getData())) {
            return;
        }

        List<ProComment> comments = getData();
        for (int i = 0; i < comments.size(); i++) {
            ProComment comment = comments.get(i);
            if (comment == null) {
                continue;
            }
            if (comment.getItemType() == 1) {
                if (comment.commentTitle != null) {
                    // Uses the same search as setCommentNumber; the count rises by one with no
                    // bound.
                    comment.commentTitle.commentNumber++;
                    notifyItemChanged(getHeaderLayoutCount() + i);
                    break;
                }
            }
        }
    }

    /* 更新标题计数（-1） */
    public void decrementCommentCount() {
        if (ObjectUtils.isEmpty(getData())) {
            return;
        }

        List<ProComment> comments = getData();
        for (int i = 0; i < comments.size(); i++) {
            ProComment comment = comments.get(i);
            if (comment == null) {
                continue;
            }
            if (comment.getItemType() == 1) {
                if (comment.commentTitle != null) {
                    // There is no floor, so a count of 0 becomes -1.
                    comment.commentTitle.commentNumber--;
                    notifyItemChanged(getHeaderLayoutCount() + i);
                    break;
                }
            }
        }
    }

    /* 删除空view */
    public void removeEmptyPlaceholder() {
        try {
            if (ObjectUtils.isEmpty(getData())) {
                return;
            }
            // Type-2 placeholders are removed and each removal is reported at getHeaderLayoutCount() + i.
            for (int i = 0; i < getData().size(); i++) {
                ProComment comment = getData().get(i);
                if (comment == null) {
                    continue;
                }

                if (comment.getItemType() == 2) {
                    getData().remove(i);
                    notifyItemRemoved(getHeaderLayoutCount() + i);
                    // Step back so that the row the removal shifted into slot i is checked too.
                    i--;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeDividerFooter() {
        List<ProComment> comments = getData();
        if (ObjectUtils.isEmpty(comments)) {
            return;
        }
        // Only the first type-3 item is removed, the one onCreateDefViewHolder builds as the divider footer.
        for (int i = 0; i < comments.size(); i++) {
            ProComment comment = comments.get(i);
            if (comment.getItemType() == 3) {
                comments.remove(comment);
                notifyItemRemoved(getHeaderLayoutCount() + i);
                break;
            }
        }
    }

    /**
     * 确保标题栏存在
     */
    public void ensureTitleItem() {
        // A title is added only when there is exactly one main comment, e.g. right after the first
        // one is inserted into an empty list; with 0, or with 2 or more, nothing happens.
        if (countMainComments() == 1) {
            if (ObjectUtils.isEmpty(getData())) {
                return;
            }

            boolean hasTitle = false;
            for (int i = 0; i < getData().size(); i++) {
                ProComment comment = getData().get(i);
                if (comment == null) {
                    continue;
                }
                if (comment.getItemType() == 1) {
                    hasTitle = true;
                    break;
                }
            }
            if (!hasTitle) {
                ProComment comment = new ProComment();
                comment.setItemType(1);
                comment.commentTitle = new ProCommentTitle();
                comment.commentTitle.showAllComment = false;
                comment.commentTitle.commentNumber = 0;
                // The new title starts with count 0 and showAllComment false, and is placed at
                // index 0 above every row.
                addData(0, comment);
            }
        }
    }
}
