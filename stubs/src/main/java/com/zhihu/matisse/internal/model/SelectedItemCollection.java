// Replacement for the unserved Matisse library: the items picked so far, in picking order, checked against the
// SelectionSpec's limit and filters; saved to and restored from a Bundle.
package com.zhihu.matisse.internal.model;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.internal.utils.PathUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectedItemCollection {
    public static final String STATE_SELECTION = "state_selection";
    private static final int UNCHECKED = Integer.MIN_VALUE;
    private final Context context;
    private ArrayList<Item> items = new ArrayList<>();

    public SelectedItemCollection(Context context) {
        this.context = context;
    }

    public void restoreState(Bundle bundle) {
        if (bundle == null) return;
        ArrayList<Item> saved = bundle.getParcelableArrayList(STATE_SELECTION);
        if (saved != null) items = saved;
    }

    public void saveStateTo(Bundle outState) {
        outState.putParcelableArrayList(STATE_SELECTION, items);
    }

    public Bundle getStateBundle() {
        Bundle bundle = new Bundle();
        saveStateTo(bundle);
        return bundle;
    }

    public boolean add(Item item) {
        return !items.contains(item) && items.add(item);
    }

    public boolean remove(Item item) {
        return items.remove(item);
    }

    public List<Item> asItemList() {
        return new ArrayList<>(items);
    }

    public List<Uri> asUriList() {
        List<Uri> uris = new ArrayList<>();
        for (Item item : items) uris.add(item.getContentUri());
        return uris;
    }

    public List<String> asPathList() {
        List<String> paths = new ArrayList<>();
        for (Item item : items) {
            String path = PathUtils.getPath(context, item.getContentUri());
            // Null paths are skipped, so this list can be shorter than asUriList and out of step
            // with it; the library adds each result, null included.
            if (path != null) paths.add(path);
        }
        return paths;
    }

    public boolean isSelected(Item item) {
        return items.contains(item);
    }

    public int count() {
        return items.size();
    }

    public boolean isMaxSelectionReached() {
        return items.size() >= SelectionSpec.getInstance().maxSelectable;
    }

    /** Why the item cannot be added now (limit reached or refused by a filter), or null. */
    public IncapableCause checkAcceptance(Item item) {
        if (isMaxSelectionReached()) {
            // Fixed English text; the library uses a localized plural resource.
            return new IncapableCause(IncapableCause.TOAST, "You can only select up to "
                    + SelectionSpec.getInstance().maxSelectable + " items");
        }
        // Asks the filters only; the library first refuses items whose type is outside
        // SelectionSpec.mimeTypeSet.
        for (Filter filter : SelectionSpec.getInstance().filters) {
            IncapableCause cause = filter.filter(context, item);
            if (cause != null) return cause;
        }
        return null;
    }

    /** 1-based position of the item in picking order, or Integer.MIN_VALUE when not picked. */
    public int checkedNumOf(Item item) {
        int index = items.indexOf(item);
        return index == -1 ? UNCHECKED : index + 1;
    }

    public int getCheckedNumber(Item item) {
        return checkedNumOf(item);
    }
}
