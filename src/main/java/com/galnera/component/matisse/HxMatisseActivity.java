/*
 * Shows a picker screen built in code and returns the chosen media. start sets the maximum itself,
 * while launchActivityForResult leaves it to the shared SelectionSpec and stores a type to echo
 * back. onCreate lays out a bar and a three-column grid, then asks AlbumMediaCollection to load
 * the whole library; its callbacks refill items, which the grid shows. Taps go through toggle,
 * which keeps selected within the maximum and the spec's filters, and updateDone mirrors the count
 * on the done button, whose click runs returnSelection.
 */
package com.galnera.component.matisse;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnera.R;
import com.galnera.databinding.HxMediaGridContentBinding;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.internal.model.AlbumMediaCollection;
import com.zhihu.matisse.internal.utils.PathUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 选图界面：按 Matisse 的 SelectionSpec 列出相册中的图片（和视频），点选后返回所选内容的
 * Uri（Matisse.EXTRA_RESULT_SELECTION）与文件路径（Matisse.EXTRA_RESULT_SELECTION_PATH）。
 */
public class HxMatisseActivity extends AppCompatActivity implements AlbumMediaCollection.Callback {
    private static final String EXTRA_MAX_SELECTABLE = "extra_max_selectable";
    private static final String EXTRA_TYPE = "extra_type";

    private final AlbumMediaCollection mediaCollection = new AlbumMediaCollection();
    /**
     * Holds the media rows of the last load in cursor order; adapter positions index into this
     * list.
     */
    private final List<Item> items = new ArrayList<>();
    /**
     * Holds picks in the order they were made, and that order carries into the result lists.
     */
    private final ArrayList<Item> selected = new ArrayList<>();
    private SelectionSpec spec;
    private int maxSelectable;
    private TextView doneView;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    /**
     * @param maxSelectable 最多可选张数
     */
    public static void start(Activity activity, int requestCode, int maxSelectable) {
        activity.startActivityForResult(new Intent(activity, HxMatisseActivity.class)
                .putExtra(EXTRA_MAX_SELECTABLE, maxSelectable), requestCode);
    }

    /**
     * 按 Matisse.from(...) 设好的 SelectionSpec 选择，type 随结果原样带回
     */
    public static void launchActivityForResult(Activity activity, int requestCode, int type) {
        activity.startActivityForResult(new Intent(activity, HxMatisseActivity.class)
                .putExtra(EXTRA_TYPE, type), requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        spec = SelectionSpec.getInstance();
        // The theme is set before super.onCreate so the window and views are created with it; a
        // themeId of 0 keeps the activity's declared theme.
        if (spec.themeId != 0) setTheme(spec.themeId);
        super.onCreate(savedInstanceState);
        if (spec.needOrientationRestriction()) setRequestedOrientation(spec.orientation);
        // When the extra is missing, as with launchActivityForResult, spec.maxSelectable is used.
        maxSelectable = getIntent().getIntExtra(EXTRA_MAX_SELECTABLE, spec.maxSelectable);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        // This is 12 dp in pixels; on a density of 3.0 it is 36 px.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        TextView back = barText(getString(R.string.matisse_cancel), pad);
        back.setOnClickListener(v -> finish());
        TextView title = barText(getString(R.string.matisse_title), pad);
        title.setGravity(Gravity.CENTER);
        doneView = barText("", pad);
        doneView.setOnClickListener(v -> returnSelection());
        bar.addView(back);
        // Zero width with weight 1 gives the title all the width left between cancel and done.
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(doneView);
        root.addView(bar);

        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new GridAdapter();
        grid.setAdapter(adapter);
        // Zero height with weight 1 gives the grid all the height under the bar.
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        // This runs before any media arrives, so the button starts grey and disabled, showing 0 of
        // the maximum.
        updateDone();

        // The collection is set up with this activity as callback before load, and results come
        // back through onMediaLoaded and onMediaReset.
        mediaCollection.onCreate(this, this);
        // Album.ALBUM_ID_ALL asks for all media rather than one album.
        mediaCollection.load(new Album(Album.ALBUM_ID_ALL, "", 0));
    }

    private TextView barText(String text, int pad) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextSize(16);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mediaCollection.onDestroy();
    }

    @Override
    public void onMediaLoaded(Cursor cursor) {
        // items is rebuilt from scratch on each load, and a null or empty cursor leaves the grid
        // empty. selected is left alone, so picks from an earlier load stay in it.
        items.clear();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                items.add(Item.valueOf(cursor));
            } while (cursor.moveToNext());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMediaReset() {
        items.clear();
        adapter.notifyDataSetChanged();
    }

    /** 点选或取消一项：超出张数或被过滤规则拒绝时提示原因 */
    private void toggle(Item item, int position) {
        // Tapping a picked item unselects it; remove matches through Item.equals.
        if (selected.remove(item)) {
            adapter.notifyItemChanged(position);
            updateDone();
            return;
        }
        // At the limit, a single-pick screen swaps: the earlier pick is dropped and its cell
        // redrawn, unless indexOf gives -1 because it is no longer in items. With any other limit
        // the tap is refused with a toast naming the maximum, and with a maximum of 0 every tap
        // ends here.
        if (selected.size() >= maxSelectable) {
            if (maxSelectable == 1) {
                int old = items.indexOf(selected.remove(0));
                if (old >= 0) adapter.notifyItemChanged(old);
            } else {
                Toast.makeText(this, getString(R.string.matisse_over_count, maxSelectable), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // The first filter that returns a cause wins: its message is shown and the item is not
        // added. On a single-pick screen the earlier pick was already dropped above, so a rejected
        // tap leaves nothing selected.
        for (Filter filter : spec.filters) {
            IncapableCause cause = filter.filter(this, item);
            if (cause != null) {
                IncapableCause.handleCause(this, cause);
                return;
            }
        }
        selected.add(item);
        adapter.notifyItemChanged(position);
        updateDone();
    }

    private void updateDone() {
        // For example, 2 picks of a maximum of 9 fill the done string with 2 and 9; an empty
        // selection greys the button and disables it.
        doneView.setText(getString(R.string.matisse_done, selected.size(), maxSelectable));
        doneView.setEnabled(!selected.isEmpty());
        doneView.setTextColor(selected.isEmpty() ? Color.GRAY : Color.parseColor("#EE2222"));
    }

    private void returnSelection() {
        ArrayList<Uri> uris = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        // Every pick adds a Uri, but a path is added only when PathUtils resolves one, so paths
        // can be shorter than uris and their indexes need not match.
        for (Item item : selected) {
            uris.add(item.getContentUri());
            String path = PathUtils.getPath(this, item.getContentUri());
            if (path != null) paths.add(path);
        }
        setResult(RESULT_OK, new Intent()
                .putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, uris)
                .putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths)
                .putExtra(EXTRA_TYPE, getIntent().getIntExtra(EXTRA_TYPE, 0)));
        finish();
    }

    private class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FrameLayout cell = new FrameLayout(parent.getContext());
            // Each cell is a third of the grid's width tall, so a 1080 px grid gives 360 px cells.
            // Before layout the width is 0, and 300 px is used instead.
            int size = parent.getWidth() / 3;
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size > 0 ? size : 300));
            cell.setPadding(2, 2, 2, 2);
            // The binding is inflated straight into the cell and kept as its tag, so
            // onBindViewHolder reaches the views without new lookups.
            HxMediaGridContentBinding binding = HxMediaGridContentBinding.inflate(getLayoutInflater(), cell);
            cell.setTag(binding);
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Item item = items.get(position);
            HxMediaGridContentBinding binding = (HxMediaGridContentBinding) holder.itemView.getTag();
            // The thumbnail size scales the cell height, for example 360 px × 0.5 = 180 px; with
            // no imageEngine, no thumbnail is loaded.
            int resize = (int) (holder.itemView.getLayoutParams().height * spec.thumbnailScale);
            if (spec.imageEngine != null) {
                if (item.isGif()) {
                    spec.imageEngine.loadGifThumbnail(HxMatisseActivity.this, resize, null, binding.mediaThumbnail, item.getContentUri());
                } else {
                    spec.imageEngine.loadThumbnail(HxMatisseActivity.this, resize, null, binding.mediaThumbnail, item.getContentUri());
                }
            }
            binding.gif.setVisibility(item.isGif() ? View.VISIBLE : View.GONE);
            binding.videoDuration.setVisibility(item.isVideo() ? View.VISIBLE : View.GONE);
            if (item.isVideo()) {
                // The duration is in milliseconds and shown as mm:ss: 125000 ms is 125 s and shows
                // as 02:05. Locale.US keeps the digits ASCII, and minutes are not capped at two
                // digits.
                long s = item.duration / 1000;
                binding.videoDuration.setText(String.format(Locale.US, "%02d:%02d", s / 60, s % 60));
            }
            // Only setChecked is used here, so the CheckView always draws a tick, never a number.
            binding.checkView.setChecked(selected.contains(item));
            // The position is read at click time rather than at bind, so a cell that has moved
            // reports where it is now; the item is the one that was bound.
            holder.itemView.setOnClickListener(v -> toggle(item, holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
