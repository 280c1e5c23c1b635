/*
 * Feeds Message items to MessageInteractiveViewHolder rows and supports load-more paging. Two
 * string-keyed tables map a message type to the binder class that lays out its row and to the
 * string resource used as its title. Every row gets the same binder maps and this adapter as
 * listener before its data is set. getTitleText turns a type into text through the adapter's
 * context.
 */
package com.galnera.module.message;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedAdapter;
import com.galnera.module.messagebox.bean.Message;

import java.util.HashMap;
import java.util.Map;

public class MessageInteractiveAdapter extends BaseAdvancedAdapter<Message, MessageInteractiveViewHolder>
        implements LoadMoreModule {

    /**
     * Starts empty and is handed, as one shared instance, to every view holder in convert; nothing
     * in this class fills it.
     */
    private final Map<String, AbstractMessageInteractiveViewBinder> binderMap = new HashMap<>(16);
    // message type -> binder class
    private final Map<String, Class<? extends AbstractMessageInteractiveViewBinder>> binderClassMap = new HashMap<>(16);
    // message type -> title string resource
    private final Map<String, Integer> titleResIds = new HashMap<>(16);

    public MessageInteractiveAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
        // Several types share one binder: 45, 46 and 81 use MessagePraiseBinder, and 47, 50, 65,
        // 69 and 82 use MessageReplyBinder.
        binderClassMap.put("1", ReplyOnlyViewBinder.class);
        binderClassMap.put("2", TopOptionsReplyViewBinder.class);
        binderClassMap.put("3", MessageCommentBinder.class);
        binderClassMap.put("45", MessagePraiseBinder.class);
        binderClassMap.put("46", MessagePraiseBinder.class);

        binderClassMap.put("47", MessageReplyBinder.class);


        binderClassMap.put("28", ContentReplyViewBinder.class);
        binderClassMap.put("48", ReplyWithQuoteViewBinder.class);
        binderClassMap.put("49", SimpleNoticeViewBinder.class);
        binderClassMap.put("50", MessageReplyBinder.class);
        binderClassMap.put("69", MessageReplyBinder.class);

        binderClassMap.put("51", ReplyWithQuoteViewBinder.class);
        binderClassMap.put("74", ReplyWithQuoteViewBinder.class);
        binderClassMap.put("52", ReplyWithQuoteViewBinder.class);
        binderClassMap.put("55", ReplyWithQuoteViewBinder.class);
        binderClassMap.put("56", ReplyWithQuoteViewBinder.class);
        binderClassMap.put("57", ReplyWithQuoteViewBinder.class);

        binderClassMap.put("59", CommentQuoteViewBinder.class);
        binderClassMap.put("60", CommentQuoteViewBinder.class);
        binderClassMap.put("65", MessageReplyBinder.class);

        binderClassMap.put("61", PlainReplyViewBinder.class);
        binderClassMap.put("81", MessagePraiseBinder.class);
        binderClassMap.put("82", MessageReplyBinder.class);


        // Types 3, 28 and 61 have a binder but no title entry here, so getTitleText returns null
        // for them.
        titleResIds.put("1", R.string.guide_hours_message3);
        titleResIds.put("2", R.string.message_reply_u);
        titleResIds.put("45", R.string.message_praise_u);
        titleResIds.put("46", R.string.message_praise_u);
        titleResIds.put("47", R.string.guide_hours_message3);
        titleResIds.put("48", R.string.message_reply_u);
        titleResIds.put("49", R.string.message_follow_u);
        titleResIds.put("50", R.string.guide_hours_message3);
        titleResIds.put("69", R.string.guide_hours_message3);

        titleResIds.put("51", R.string.guide_hours_message4);
        titleResIds.put("74", R.string.guide_hours_message4);
        titleResIds.put("52", R.string.guide_hours_message4);
        titleResIds.put("55", R.string.guide_hours_message4);
        titleResIds.put("56", R.string.guide_hours_message4);
        titleResIds.put("57", R.string.guide_hours_message4);

        titleResIds.put("59", R.string.guide_hours_message6);
        titleResIds.put("65", R.string.message_reply_u);

        titleResIds.put("60", R.string.guide_hours_message7);
        titleResIds.put("81", R.string.guide_hours_message8);
        titleResIds.put("82", R.string.guide_hours_message9);
    }

    @Override
    protected void convert(@NonNull MessageInteractiveViewHolder helper, Message item) {
        // The maps and listener are set before setData, so anything setData does with them sees
        // this adapter's values.
        super.convert(helper, item);
        helper.setBinderMaps(binderMap, binderClassMap);
        helper.setListener(this);
        helper.setData(item);
    }

    /**
     * Looks the type up twice and resolves the resource through the context. For example, "82"
     * yields the text of guide_hours_message9, while "3" or an unknown type yields null. Keys are
     * strings, so the type must be passed as text.
     */
    String getTitleText(String type) {
        return titleResIds.get(type) == null ? null : getContext().getString(titleResIds.get(type));
    }

    /**
     * Java classes do not inherit the bodies of Kotlin interface defaults, so this forwards to
     * LoadMoreModule's DefaultImpls.
     */
    @Override
    public com.chad.library.adapter.base.module.BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter baseQuickAdapter) {
        return com.chad.library.adapter.base.module.LoadMoreModule.DefaultImpls.addLoadMoreModule(this, baseQuickAdapter);
    }
}
