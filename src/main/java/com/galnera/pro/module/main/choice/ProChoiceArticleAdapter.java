/*
 * Shows a list of FeedItem entries as article rows in one of two layouts, one for items whose
 * isAudio() is true and one for the rest. getDefItemViewType maps each position to a view type,
 * onCreateDefViewHolder inflates the layout for that type, and convert passes the item to the
 * holder's setData.
 */
package com.galnera.pro.module.main.choice;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.viewholder.BaseAdvancedAdapter;

import java.util.List;

public class ProChoiceArticleAdapter extends BaseAdvancedAdapter<FeedItem, ProChoiceListArticleViewHolder> {

    /**
     * The two values only need to differ from each other; TYPE_AUDIO also serves as the fallback
     * type.
     */
    private static final int TYPE_AUDIO = 1;
    private static final int TYPE_NO_AUDIO = 2;

    public ProChoiceArticleAdapter() {
        // No fixed layout is passed here, because onCreateDefViewHolder inflates one of two layouts based on the view
        // type.
        super(0);
    }

    @Override
    protected void convert(@NonNull ProChoiceListArticleViewHolder helper, FeedItem survey) {
        super.convert(helper, survey);
        helper.setData(survey);
    }

    @Override
    protected ProChoiceListArticleViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new ProChoiceListArticleViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(viewType == TYPE_AUDIO ? R.layout.pro_list_item_common_article_has_audio_4 : R.layout.pro_list_item_common_article_no_audio_4, parent, false));
    }

    @Override
    protected int getDefItemViewType(int position) {
        List<FeedItem> data = getData();
        // A null or empty list gives TYPE_AUDIO, and so does any exception while reading the item,
        // for example a position past the end of the list.
        if (ObjectUtils.isEmpty(data)) {
            return TYPE_AUDIO;
        }
        try {
            FeedItem item = data.get(position);
            return item.isAudio() ? TYPE_AUDIO : TYPE_NO_AUDIO;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return TYPE_AUDIO;
    }
}
