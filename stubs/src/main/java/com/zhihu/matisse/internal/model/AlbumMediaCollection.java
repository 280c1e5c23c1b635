// Replacement for the unserved Matisse library: loads an album's media from the MediaStore
// (images, or images and videos, per the SelectionSpec) through a CursorLoader.
package com.zhihu.matisse.internal.model;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.util.ArrayList;
import java.util.List;

public class AlbumMediaCollection implements LoaderManager.LoaderCallbacks<Cursor> {
    private static final int LOADER_ID = 2;
    private FragmentActivity activity;
    private LoaderManager loaderManager;
    private Callback callback;

    public void onCreate(FragmentActivity activity, Callback callback) {
        this.activity = activity;
        this.loaderManager = LoaderManager.getInstance(activity);
        this.callback = callback;
    }

    /**
     * Takes no capture flag, so results never start with a camera entry, which the library's
     * load(album, enableCapture) can add.
     */
    public void load(Album album) {
        Bundle args = new Bundle();
        args.putParcelable("args_album", album);
        loaderManager.initLoader(LOADER_ID, args, this);
    }

    public void onDestroy() {
        if (loaderManager != null) loaderManager.destroyLoader(LOADER_ID);
        callback = null;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Album album = args.getParcelable("args_album");
        List<String> selArgs = new ArrayList<>();
        StringBuilder sel = new StringBuilder(MediaStore.MediaColumns.SIZE + ">0 AND " + MediaStore.Files.FileColumns.MEDIA_TYPE + " IN (?");
        selArgs.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE));
        if (!MimeType.ofImage().containsAll(SelectionSpec.getInstance().mimeTypeSet)
                || !SelectionSpec.getInstance().showSingleMediaType) {
            sel.append(",?");
            selArgs.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO));
        }
        sel.append(')');
        if (album != null && !album.isAll()) {
            sel.append(" AND bucket_id=?");
            selArgs.add(album.id);
        }
        // Newest modified first; the library orders by DATE_TAKEN instead.
        return new CursorLoader(activity, MediaStore.Files.getContentUri("external"),
                new String[]{MediaStore.Files.FileColumns._ID, MediaStore.MediaColumns.MIME_TYPE,
                        MediaStore.MediaColumns.SIZE, MediaStore.Video.VideoColumns.DURATION},
                sel.toString(), selArgs.toArray(new String[0]), MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (callback != null) callback.onMediaLoaded(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        if (callback != null) callback.onMediaReset();
    }

    public interface Callback {
        void onMediaLoaded(Cursor cursor);

        void onMediaReset();
    }
}
