/*
 * Callback the read-extensions panel calls on a collect tap, passing its icon and label so the
 * caller restyles them.
 */
package com.galnera.widget.bottomsheet.readextensions;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public interface CollectionListener {
    /**
     * 更新ReadExtensionsBottomDialog的收藏状态
     */
    void onCollectionUpdate(@NonNull ImageView iv, @NonNull TextView tv);
}
