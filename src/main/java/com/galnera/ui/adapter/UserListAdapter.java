/*
 * Binds User rows to the subscribed-user list layout, passing each holder an origin value fixed at
 * construction, and lets callers drop users by uid.
 */
package com.galnera.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.component.net.model.User;
import com.galnera.ui.holder.UserViewHolder;

public class UserListAdapter extends BaseQuickAdapter<User, UserViewHolder> {

    private int mOrigin;

    public UserListAdapter() {
        super(R.layout.item_mysubscribe_user_list);
    }

    public UserListAdapter(int origin) {
        this();
        mOrigin = origin;
    }

    @Override
    protected void convert(UserViewHolder holder, User user) {
        if (user == null) {
            return;
        }
        holder.setOrigin(mOrigin);
        holder.bind(user);
    }

    public void removeItemByUid(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        for (int i = 0; i < getData().size(); i++) {
            final User user = getData().get(i);
            if (user == null) {
                continue;
            }
            if (TextUtils.isEmpty(user.uid)) {
                continue;
            }
            if (user.uid.equals(uid)) {
                remove(i);
                // Stepping i back after remove keeps the loop from skipping the element that
                // shifts into slot i, so every entry with this uid is removed; users with a null
                // or empty uid are skipped.
                i--;
            }
        }
    }
}
