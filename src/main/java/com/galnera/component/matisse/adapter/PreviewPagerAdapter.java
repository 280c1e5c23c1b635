/*
 * Keeps paths and selected as parallel lists of equal length, since only setPaths changes their
 * size. Each page's fragment is made from its path, and callers flip a page's flag with
 * setSelectedAt and read it with isSelectedAt. Out-of-range positions give null, false or no
 * change rather than an exception.
 */
package com.galnera.component.matisse.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.galnera.component.matisse.HxPreviewItemFragment2;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片预览的分页：按文件路径预览，并记录每页是否仍被选中
 */
public class PreviewPagerAdapter extends FragmentStatePagerAdapter {
    private final List<String> paths = new ArrayList<>();
    private final List<Boolean> selected = new ArrayList<>();

    public PreviewPagerAdapter(FragmentManager manager) {
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setPaths(List<String> paths) {
        this.paths.clear();
        this.paths.addAll(paths);
        selected.clear();
        // Every path starts selected, and a new call discards the earlier flags; the pager sees
        // the change once the caller calls notifyDataSetChanged.
        for (int i = 0; i < paths.size(); i++) selected.add(true);
    }

    @Override
    public Fragment getItem(int position) {
        return HxPreviewItemFragment2.newInstance(paths.get(position));
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    public String getPathAt(int position) {
        return position >= 0 && position < paths.size() ? paths.get(position) : null;
    }

    public boolean isSelectedAt(int position) {
        // Out-of-range positions read as not selected.
        return position >= 0 && position < selected.size() && selected.get(position);
    }

    public void setSelectedAt(int position, boolean isSelected) {
        if (position >= 0 && position < selected.size()) selected.set(position, isSelected);
    }
}
