/*
 * Pages over its own copy of media items. getItem turns an item's content Uri into a file path
 * with PathUtils and the app context, then creates the page fragment from that path. getMediaItem
 * gives callers the item behind a page, or null outside the range.
 */
package com.galnera.component.matisse.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.blankj.utilcode.util.Utils;
import com.galnera.component.matisse.HxPreviewItemFragment2;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.utils.PathUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册大图预览的分页：每页预览一个媒体项
 */
public class PreviewAdapter extends FragmentStatePagerAdapter {
    private final List<Item> items = new ArrayList<>();

    public PreviewAdapter(FragmentManager manager, List<Item> items) {
        // Only the visible page reaches resumed; the others stop at started.
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // A null list gives an empty pager.
        if (items != null) this.items.addAll(items);
    }

    @Override
    public Fragment getItem(int position) {
        return HxPreviewItemFragment2.newInstance(PathUtils.getPath(Utils.getApp(), items.get(position).getContentUri()));
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public Item getMediaItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public void addAll(List<Item> items) {
        // This only appends; the pager sees the new pages after the caller calls
        // notifyDataSetChanged.
        this.items.addAll(items);
    }
}
