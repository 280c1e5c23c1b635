/*
 * Drives the channel menu grid: position 0 is the my-channel title, then the my channels, then the
 * more-channel title, then the other channels, with list indices recovered from positions by
 * subtracting 1, or the my size plus 2. Outside edit mode a tap jumps to the channel. In edit mode
 * a tap moves a channel to the other list while a bitmap mirror flies to the computed destination,
 * and a held press on an editable my channel starts an ItemTouchHelper drag that reorders through
 * onItemMove. Leaving edit mode saves both lists and uploads the my-channel ids. The adapter and
 * all its holders share the two lists and the edit flags.
 */
package com.galnera.module.menu.channel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.component.event.Event;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.ChannelTab;
import com.galnera.component.net.model.ChannelWrapper;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.umtrack.newspage.NewsTracker;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.db.sp.PersistenceUtils;
import com.galnera.listener.SimpleAnimationListener;
import com.galnera.module.channel.ChannelActivity;
import com.galnera.module.menu.viewbinder.MenuChannelViewBinder;
import com.galnera.module.menu.viewbinder.OnDragVHListener;
import com.galnera.widget.DragRecyclerView.OnItemMoveListener;
import com.galnera.module.news.NewsTabDataRepo;
import com.galnera.utils.Check;
import com.galnera.utils.ViewHelper;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

public class MenuChannelListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements OnItemMoveListener {

    /**
     * Duration in ms of the translate animation, and the delay before notifyItemMoved when a move
     * causes no layout shift that could hide it.
     */
    private static final long ANIM_TIME = 360L;

    /**
     * Pause in ms before a landed mirror image is removed, and the minimum press length before a
     * move event in edit mode starts a drag.
     */
    private static final long SPACE_TIME = 100L;

    /**
     * Column count assumed by the row arithmetic here; only the more-to-my click path reads the
     * real span count from the GridLayoutManager.
     */
    private static final int SPAN_COUNT = 3;

    /**
     * Adapter positions before the first my-channel item: just the my-channel title at position 0.
     */
    private static final int COUNT_PRE_MY_HEADER = 1;

    /**
     * Adapter positions before the first other item: both titles, so other index i sits at
     * position my size + 2 + i.
     */
    private static final int COUNT_PRE_OTHER_HEADER = 2;

    /**
     * Longest prefix of a channel name that is ever shown, in characters.
     */
    private final static int MAX_COUNT = 6;

    /**
     * If fewer characters than this fit at MAX_SIZE, the title is measured again at MIN_SIZE.
     */
    private final static int MIN_COUNT = 5;

    /**
     * Title text sizes in dp that showTextWithMeasure tries, the larger one first.
     */
    private final static int MAX_SIZE = 14;

    private final static int MIN_SIZE = 12;

    /**
     * View types returned by getItemViewType; display order is my title, my items, more title,
     * other items.
     */
    private static final int TYPE_MY_CHANNEL_TITLE = 0;

    private static final int TYPE_MY_CHANNEL = 1;

    private static final int TYPE_MORE_CHANNEL_TITLE = 2;

    private static final int TYPE_MORE_CHANNEL = 3;

    /**
     * Used for delayed list notifications and mirror removal; a no-argument Handler is tied to the
     * looper of the thread that constructs the adapter.
     */
    private Handler mDelayHandler = new Handler();

    /**
     * Pixel width a title may take, computed once in the constructor from the screen width.
     */
    private int mMaxWidth;

    /**
     * Becomes true the first time edit mode is exited and is never cleared here; after that, taps
     * outside edit mode route through the view binder or ChannelActivity instead of the home tab
     * lookup.
     */
    private boolean isEdited;

    /**
     * Set only by the my-channel title's edit button; item clicks and title hints read this flag,
     * while item styling reads the view binder's own isEditMode.
     */
    private boolean isEditMode;

    /**
     * True while a my-channel item is selected for dragging, so an ACTION_CANCEL during the drag
     * keeps the pressed style.
     */
    private boolean mItemSelected;

    /**
     * Time of the last edit-mode ACTION_DOWN on a my-channel item, set back to 0 on release; one
     * value shared by all holders.
     */
    private long startTime;

    /**
     * Receives the startDrag calls made from my-channel holders.
     */
    private ItemTouchHelper mItemTouchHelper;

    /**
     * Supplies the RecyclerView, edit-mode state, target channel and closed state;
     * attachViewBinder must run before any item is bound or clicked, because holders call it
     * without a null check.
     */
    private MenuChannelViewBinder mMenuChannelViewBinder;

    /**
     * Held by reference from the constructor and reordered, shrunk and grown in place, so the
     * caller's list follows every edit; its order is the display order.
     */
    private List<ChannelTab> mMyChannelItems;

    /**
     * Also the caller's list, edited in place; channels moved out of the my list are appended to
     * its end.
     */
    private List<ChannelTab> mOtherChannelItems;

    public MenuChannelListAdapter(Context context, ItemTouchHelper itemTouchHelper, List<ChannelTab> myChannelTabs, List<ChannelTab> moreChannelTabs) {
        mItemTouchHelper = itemTouchHelper;
        mMyChannelItems = myChannelTabs;
        mOtherChannelItems = moreChannelTabs;
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_channel_add);
        // A missing drawable counts as zero width instead of failing.
        int width = drawable == null ? 0 : drawable.getIntrinsicWidth();
        // A third of the screen width less 32dp, then less 31dp and the add icon's width. For
        // example, a 1080px screen at density 3 gives (1080 - 96) / 3 = 328, and taking away 93
        // and a 36px icon leaves 199px.
        mMaxWidth = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(32)) / 3 - ConvertUtils.dp2px(31) - width;
    }

    @Override
    public int getItemViewType(int position) {
        // With 4 my channels, position 0 is the my title, 1 to 4 are my items, 5 is the more title
        // and 6 onward are other items.
        if (position == 0) {
            return TYPE_MY_CHANNEL_TITLE;
        } else if (position == mMyChannelItems.size() + COUNT_PRE_MY_HEADER) {
            return TYPE_MORE_CHANNEL_TITLE;
        } else if (position > 0 && position < mMyChannelItems.size() + COUNT_PRE_MY_HEADER) {
            return TYPE_MY_CHANNEL;
        } else {
            return TYPE_MORE_CHANNEL;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            // My items and other items share one layout but get different holder classes, which
            // decide their click and touch behaviour.
            case TYPE_MY_CHANNEL:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_menu_channel, parent, false);
                return new MyChannelViewHolder(view);
            case TYPE_MY_CHANNEL_TITLE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_channel_title, parent, false);
                return new MyChannelTitleViewHolder(view);
            case TYPE_MORE_CHANNEL:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_menu_channel, parent, false);
                return new MoreChannelViewHolder(view);
            case TYPE_MORE_CHANNEL_TITLE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_more_channel_title, parent, false);
                return new MoreChannelTitleViewHolder(view);
            // Not reached with the four types getItemViewType returns; it yields a plain holder on
            // a default layout.
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_default, parent, false);
                return new BaseViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Maps positions back to list indices, minus 1 for my items and minus the my size and 2
        // for others; with 4 my items, position 6 binds other index 0. Title holders get a null
        // item and read adapter state instead.
        if (holder instanceof MyChannelViewHolder) {
            ((MyChannelViewHolder) holder).bind(mMyChannelItems.get(position - 1));
        } else if (holder instanceof MoreChannelViewHolder) {
            ((MoreChannelViewHolder) holder).bind(mOtherChannelItems.get(position - mMyChannelItems.size() - 2));
        } else if (holder instanceof MyChannelTitleViewHolder) {
            ((MyChannelTitleViewHolder) holder).bind(null);
        } else if (holder instanceof MoreChannelTitleViewHolder) {
            ((MoreChannelTitleViewHolder) holder).bind(null);
        }
    }

    @Override
    public int getItemCount() {
        // Both titles are always counted, even when a list is empty; the more title then keeps its
        // slot but is made invisible.
        return mMyChannelItems.size() + mOtherChannelItems.size() + 2;
    }

    public void attachViewBinder(MenuChannelViewBinder menuChannelViewBinder) {
        mMenuChannelViewBinder = menuChannelViewBinder;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // 位置需减去“我的频道”标题占位
        int index = toPosition - 1;
        // toPosition must lie in the my section, and a drop onto a slot holding a non-editable
        // channel is refused, so fixed channels keep their place.
        if (!mMyChannelItems.get(index).isEditable()) { // 过滤推荐
            return;
        }
        // 移动view
        ChannelTab channel = mMyChannelItems.get(fromPosition - 1);
        // Removing and then reinserting at the target index keeps the list in display order;
        // moving position 2 to 4 takes index 1 out and puts it back at index 3, and
        // notifyItemMoved then shows the same move.
        mMyChannelItems.remove(fromPosition - 1);
        mMyChannelItems.add(index, channel);
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Flies a bitmap snapshot of targetView while the real view is hidden; toXDelta and toYDelta
     * are destination coordinates in the RecyclerView, turned into offsets by subtracting the
     * view's current left and top.
     */
    private void startAnimation(RecyclerView recyclerView, View targetView, float toXDelta, float toYDelta, boolean withDelay) {
        // The parent has to honour FrameLayout.LayoutParams margins, since addMirrorView places
        // the mirror with them.
        ViewGroup viewGroupContainer = (ViewGroup) recyclerView.getParent();
        ImageView animImg = addMirrorView(viewGroupContainer, recyclerView, targetView);
        TranslateAnimation animation = getTranslateAnimator(toXDelta - targetView.getLeft(), toYDelta - targetView.getTop());
        // Hides the real item so only the mirror is seen moving; showAndMoveView makes it visible
        // again.
        targetView.setVisibility(View.INVISIBLE);
        animImg.startAnimation(animation);
        animation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // withDelay is the inverse of hasAnim: when notifyItemMoved is itself delayed by
                // ANIM_TIME, the mirror stays SPACE_TIME longer so it covers the slot until the
                // list has updated.
                if (withDelay) {
                    mDelayHandler.postDelayed(() -> showAndMoveView(viewGroupContainer, animImg, targetView), SPACE_TIME);
                } else {
                    showAndMoveView(viewGroupContainer, animImg, targetView);
                }
            }
        });
    }

    private void showAndMoveView(ViewGroup viewGroupContainer, View emptyView, View realView) {
        if (Check.isNull(viewGroupContainer, emptyView, realView)) {
            return;
        }
        // emptyView is the mirror. It is removed, and the real view is shown again only if it is
        // still INVISIBLE, so a view hidden some other way keeps its state.
        viewGroupContainer.removeView(emptyView);
        if (realView.getVisibility() == View.INVISIBLE) {
            realView.setVisibility(View.VISIBLE);
        }
    }

    private void moveMyToMore(MyChannelViewHolder viewHolder) {
        int from = viewHolder.getAdapterPosition();
        int realFrom = from - 1;
        // The adapter position less the title gives the list index; a position past the end of the
        // my list aborts the move.
        if (realFrom > mMyChannelItems.size() - 1) {
            return;
        }

        // Decided before removal because moveMyToMoreHasAnimate reads the my-list size as it was
        // before the move.
        boolean hasAnim = moveMyToMoreHasAnimate(from);
        ChannelTab target = mMyChannelItems.remove(realFrom);
        // Appended, so the channel becomes the last adapter position.
        mOtherChannelItems.add(target);
        // 更多频道由空变为非空时，手动更新更多频道的标题
        if (mOtherChannelItems.size() == 1) {
            RecyclerView recyclerView = mMenuChannelViewBinder.getRecyclerView();
            // Runs before notifyItemMoved, so positions still match the old layout, in which the
            // last position is the more title; rebinding it makes the title visible now that the
            // list holds one item.
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(getItemCount() - 1);
            if (holder instanceof MoreChannelTitleViewHolder) {
                ((MoreChannelTitleViewHolder) holder).bind(null);
            }
        }
        if (hasAnim) {
            // The target is the last position, my size + other size + 2 - 1; for example 4 my and
            // 0 others become 3 and 1, giving 3 + 1 + 2 - 1 = 5 in a 6-item list.
            notifyItemMoved(from, mMyChannelItems.size() + mOtherChannelItems.size() + COUNT_PRE_OTHER_HEADER - 1);
        } else {
            // When the move shifts nothing on screen, the notification waits for the mirror to
            // land.
            mDelayHandler.postDelayed(
                    () -> notifyItemMoved(from, mMyChannelItems.size() + mOtherChannelItems.size() + COUNT_PRE_OTHER_HEADER - 1),
                    ANIM_TIME
            );
        }
    }

    private void moveOtherToMy(MoreChannelViewHolder moreChannelViewHolder) {
        // Decided before processItemRemoveAdd changes the lists, since it reads the my size and
        // item count as they were.
        boolean hasAnim = moveMoreToMyHasAnimate(moreChannelViewHolder.getAdapterPosition());
        int from = processItemRemoveAdd(moreChannelViewHolder);
        if (from == -1) {
            return;
        }
        // The last my-channel position after the add; with 5 my items it is 5.
        int to = mMyChannelItems.size() - 1 + COUNT_PRE_MY_HEADER;

        Runnable notifyMove = () -> {
            notifyItemMoved(from, to);
            // 所有频道都添加完成，更新更多频道标题逻辑
            if (mOtherChannelItems.size() == 0) {
                // With the others now empty, the last position is the more title, and rebinding it
                // hides the title.
                notifyItemChanged(getItemCount() - 1);
            }
        };
        if (hasAnim) {
            notifyMove.run();
        } else {
            mDelayHandler.postDelayed(notifyMove, ANIM_TIME);
        }
    }

    private int processItemRemoveAdd(MoreChannelViewHolder moreChannelViewHolder) {
        int from = moreChannelViewHolder.getAdapterPosition();
        // The other-list index is the position less the my size and both titles; a result outside
        // the list, as when the holder has no position, returns -1 and nothing changes.
        int realFrom = from - mMyChannelItems.size() - COUNT_PRE_OTHER_HEADER;
        if (realFrom > mOtherChannelItems.size() - 1 || realFrom < 0) {
            return -1;
        }
        // Moves the channel to the end of the my list and returns the adapter position it came
        // from.
        mMyChannelItems.add(mOtherChannelItems.remove(realFrom));
        return from;
    }

    private ImageView addMirrorView(ViewGroup parent, RecyclerView recyclerView, View view) {
        // The drawing cache is rebuilt from scratch, and the bitmap is made from it while caching
        // is on, before caching is switched off again.
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);
        ImageView mirrorView = new ImageView(recyclerView.getContext());
        Bitmap bmp = Bitmap.createBitmap(view.getDrawingCache());
        mirrorView.setImageBitmap(bmp);
        view.setDrawingCacheEnabled(false);
        // The left margin is the view's raw screen x and the top margin is its screen y less the
        // RecyclerView's, so the mirror sits over the view when the container's left edge is at
        // screen x 0 and its top matches the RecyclerView's.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int[] rvLoc = new int[2];
        recyclerView.getLocationOnScreen(rvLoc);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(bmp.getWidth(), bmp.getHeight());
        layoutParams.setMargins(location[0], location[1] - rvLoc[1], 0, 0);
        parent.addView(mirrorView, layoutParams);
        return mirrorView;
    }

    private TranslateAnimation getTranslateAnimator(float toXDelta, float toYDelta) {
        TranslateAnimation translateAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.ABSOLUTE, toXDelta,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.ABSOLUTE, toYDelta);
        // The offsets are absolute pixels from the view's own start; fillAfter keeps the mirror at
        // the destination until showAndMoveView removes it.
        translateAnimation.setDuration(ANIM_TIME);
        translateAnimation.setFillAfter(true);
        return translateAnimation;
    }

    private boolean moveMyToMoreHasAnimate(int from) {
        // Uses the my size before removal. A size leaving remainder 1 mod 3, such as 7, means the
        // last row empties and the grid shifts, so the move animates at once. Otherwise only
        // removing the last my item, for example position 6 of 6, returns false and defers the
        // move.
        boolean needAnim = (mMyChannelItems.size() % SPAN_COUNT) == 1;
        if (needAnim) {
            return true;
        }
        // 处理删除后如果不是最后一个，需要移动
        return (from - 1) != (mMyChannelItems.size() - 1);
    }

    private boolean moveMoreToMyHasAnimate(int from) {
        // Uses the my size before the add. A multiple of 3, such as 6, means the added item opens
        // a new row and pushes the more section down. Otherwise the result is false only when the
        // tapped item is the last position in the list.
        boolean needAnim = mMyChannelItems.size() % SPAN_COUNT == 0;
        if (needAnim) {
            return true;
        }
        // 处理删除后如果不是最后一个，需要移动
        return from != getItemCount() - 1;
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    /**
     * Becomes true on the first exit from edit mode and stays true.
     */
    public boolean isEdited() {
        return isEdited;
    }


    /**
     * Shared base for both channel item holders: the view binder fills mIconIv and mTitleTv, a tap
     * in edit mode goes to the subclass's onClickItem, and any other tap jumps to the channel.
     */
    abstract class ChannelViewHolder extends AbstractViewHolder<ChannelTab> {
        ImageView mIconIv;
        TextView mTitleTv;

        ChannelViewHolder(View itemView) {
            super(itemView);
            ViewClick.clicks(itemView)
                    .subscribe(aVoid -> {
                        // A tap before any item is bound is ignored.
                        if (mItem == null) {
                            return;
                        }
                        if (isEditMode()) {
                            onClickItem();
                        } else {
                            dispatchJumpToChannelWithEdited(mItem);
                        }
                    });
        }

        @Override
        public void bind(ChannelTab item) {
            super.bind(item);
            showTextWithMeasure();
        }

        abstract void onClickItem();

        private void showTextWithMeasure() {
            try {
                // An empty name leaves the TextView's text as it was.
                if (ObjectUtils.isNotEmpty(mItem.name)) {
                    mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, MAX_SIZE);
                    int length = mItem.name.length();
                    int maxLength = Math.min(length, MAX_COUNT);
                    // 保证在最大数量的时候能够适配最大长度，最小使用5个，同时适当调减字体大小
                    float width;
                    // Measures prefixes from min(length, 6) characters downward until one fits
                    // mMaxWidth. The loop decrements once past the fitting length, hence the +1
                    // later; if 4 of 8 characters fit, maxLength ends at 3.
                    do {
                        width = mTitleTv.getPaint().measureText(mItem.name.substring(0, maxLength));
                        maxLength = maxLength - 1;
                    } while (width > mMaxWidth);
                    // If fewer than 5 characters fit on a name longer than 5, the search restarts
                    // at 12dp, again from up to 6 characters; in the example above, 3 + 1 = 4 < 5
                    // and 8 > 5, so it retries.
                    if (maxLength + 1 < MIN_COUNT && length > MIN_COUNT) {
                        mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, MIN_SIZE);
                        maxLength = Math.min(length, MAX_COUNT);
                        do {
                            width = mTitleTv.getPaint().measureText(mItem.name.substring(0, maxLength));
                            maxLength = maxLength - 1;
                        } while (width > mMaxWidth);
                    }
                    // Only this prefix is shown, with nothing appended to mark the cut.
                    int fitLength = maxLength + 1;
                    mTitleTv.setText(mItem.name.substring(0, fitLength));
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure falls back to 12dp and the first MIN_COUNT characters.
                mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                mTitleTv.setText(mItem.name.substring(0, MIN_COUNT));
            }
        }

        private void dispatchJumpToChannelWithEdited(ChannelTab tab) {
            // Until edit mode has been exited once, the jump goes through the home tab lookup;
            // after that, a my channel is handed to the view binder as its target and any other
            // channel opens ChannelActivity.
            if (!isEdited()) {
                dispatchJumpToChannel(mItem);
            } else {
                boolean myChannel = mMyChannelItems.contains(tab);
                if (myChannel) {
                    mMenuChannelViewBinder.setTargetChannel(tab);
                } else {
                    gotoChannelActivity();
                }
            }

            // Whichever route was taken, the menu dismiss event and both tracking calls follow.
            EventBus.getDefault().post(new Event("com.galnera.actions_dismiss_menu_dialog"));
            NewsTracker.getInstance().clickSlideChannelId(mItem.channel_id);
            NewsTracker.getInstance().clickSlideChannelNumber(mItem.channel_id);
        }

        private void dispatchJumpToChannel(ChannelTab tab) {
            try {
                String channelId = tab.channel_id;
                // An empty id returns without jumping; a non-numeric id throws inside the try and
                // is only printed.
                if (TextUtils.isEmpty(channelId)) {
                    return;
                }
                int id = Integer.parseInt(channelId);
                int index = NewsTabDataRepo.getInstance().indexOfTabData(id);
                if (index >= 0) { // 首页已有该频道，切换过去
                    Bundle bundle = new Bundle();
                    // The numeric id travels in the Bundle so the receiver can switch to that tab.
                    bundle.putInt("com.galnera.arg_id", id);
                    EventBus.getDefault().post(new Event("com.galnera.action.switch_channel_tab", bundle));
                } else { // 频道页面
                    gotoChannelActivity();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void gotoChannelActivity() {
            // Opens the activity for the bound item, not for the tab argument of the caller.
            ChannelActivity.launchActivity(mContext, mItem);
        }
    }


    /**
     * Holder for a channel outside the my list; in edit mode it shows an add icon, and a tap moves
     * the channel into the my list.
     */
    public class MoreChannelViewHolder extends ChannelViewHolder {

        MoreChannelViewHolder(View itemView) {
            super(itemView);
            // 按下和抬起时手动切换条目样式
            itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Reads edit state from the view binder, not from the adapter flag.
                    boolean editMode = mMenuChannelViewBinder.isEditMode();
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            if (editMode) { // 可编辑状态
                                ViewHelper.setVisibility(View.VISIBLE, mIconIv);
                            } else {
                                ViewHelper.setVisibility(View.GONE, mIconIv);
                                // -1 is the ARGB int for opaque white, used as the pressed text
                                // colour.
                                ViewHelper.setTextColor(-1, mTitleTv);
                                ViewHelper.setBackgroundResource(ViewUtils.getResource(mContext, R.drawable.shadow_menu_press), itemView);
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            if (editMode) { // 可编辑状态
                                ViewHelper.setVisibility(View.VISIBLE, mIconIv);
                            } else {
                                ViewHelper.setVisibility(View.GONE, mIconIv);
                                ViewHelper.setTextColor(ViewUtils.getColor(mContext, R.color.dn_content_8), mTitleTv);
                                ViewHelper.setBackgroundResource(ViewUtils.getResource(mContext, R.drawable.shadow_menu_channel), itemView);
                            }
                            break;
                    }
                    // Returning false leaves the event unconsumed, so the view's own click
                    // handling still runs.
                    return false;
                }
            });
        }

        @Override
        public void bind(ChannelTab item) {
            super.bind(item);
            if (mMenuChannelViewBinder.isEditMode()) {
                ViewHelper.setVisibility(View.VISIBLE, mIconIv);
                ViewHelper.setImageResource(ViewUtils.getResource(mContext, R.drawable.ic_channel_add), mIconIv);
            } else {
                ViewHelper.setVisibility(View.GONE, mIconIv);
            }
        }

        @Override
        public void onClickItem() {
            RecyclerView recyclerView = mMenuChannelViewBinder.getRecyclerView();
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            int from = getAdapterPosition();

            if (manager == null) {
                return;
            }
            // Position of the last my item, the slot the new channel will follow.
            int to = mMyChannelItems.size() - 1 + COUNT_PRE_MY_HEADER;
            View nowView = manager.findViewByPosition(from);
            View nextView = manager.findViewByPosition(to);
            // If that slot is not laid out, for example because it is scrolled off, the tap does
            // nothing at all.
            if (nextView == null) {
                return;
            }
            if (recyclerView.indexOfChild(nextView) >= 0) { // 正常，不是异常情况，包含隐藏的view
                int toX = nextView.getLeft();
                int toY = nextView.getTop();
                // Equals my size + 1, the position the added channel will take; 6 my items give 7.
                int index = 1 + mMyChannelItems.size() - 1 + 1;
                GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
                int spanCount = gridLayoutManager.getSpanCount();
                // A my size divisible by the span means the new item opens a row, so the target is
                // below the first item of the current last my row; with 6 items that is position 7
                // - 3 = 4.
                if ((index - 1) % spanCount == 0) { // 边界问题，第一个[只显示一行]
                    View virtualView = manager.findViewByPosition(index - spanCount);
                    if (virtualView == null) {
                        return;
                    }
                    toX = virtualView.getLeft();
                    toY = virtualView.getTop() + virtualView.getHeight();
                } else { // 正常，不用修改
                    // Otherwise the target is directly to the right of the last my item.
                    toX = toX + nextView.getWidth();

                    // 添加异常情况，列表滑动时最后（未添加的最后一个）一行有2频道，点击第一个频道时计算的位置处理
                    int lastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition();
                    // When the list is scrolled to its end and the more section's last row holds
                    // one item (1, 4, 7 others...), the move removes a row at the bottom. toY then
                    // grows by one row height when the top is scrolled away, or loses the first
                    // child's top plus the top padding when position 0 is only partly visible.
                    if (lastVisibleItemPosition == getItemCount() - 1 && (getItemCount() - 1 - mMyChannelItems.size() - COUNT_PRE_OTHER_HEADER) % spanCount == 0) {
                        int firstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition();
                        if (firstVisibleItemPosition != 0) {
                            toY += nextView.getHeight();
                        } else {
                            int firstCompletelyVisibleItemPosition = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
                            if (firstCompletelyVisibleItemPosition != 0) { // 导航栏不完全显示
                                View firstView = recyclerView.getChildAt(0);
                                toY -= (firstView.getTop() + recyclerView.getPaddingTop());
                            }
                        }
                    }

                }
                // Taken before moveOtherToMy changes the lists; nowView still has its old left and
                // top because no layout pass has run yet.
                boolean hasAnim = moveMoreToMyHasAnimate(from);
                moveOtherToMy(this);
                // 执行动画动画
                startAnimation(recyclerView, nowView, toX, toY, !hasAnim);
            } else { // 目标view不在列表中，直接移动，不执行动画
                // A found view that is not a current child skips the animation but still moves the
                // channel.
                moveOtherToMy(this);
            }
            // 打点
            BaseUMTracker.track("app_index", "\u7f16\u8f91\u9891\u9053-\u6dfb\u52a0\u9891\u9053\u7684\u6b21\u6570");
        }
    }

    /**
     * Holder for a my-list channel: in edit mode editable channels show a close icon, can be
     * tapped out to the more list and can be dragged after a short press.
     */
    public class MyChannelViewHolder extends ChannelViewHolder implements OnDragVHListener {

        MyChannelViewHolder(View itemView) {
            super(itemView);
            // 按下、拖动和抬起时手动处理条目样式与拖拽
            itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    boolean editMode = mMenuChannelViewBinder.isEditMode();
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // Fixed channels get no press styling and cannot start a drag from
                            // this listener.
                            if (!mItem.isEditable()) { // 推荐
                                return false;
                            }
                            if (editMode) { // 可编辑状态
                                // 记录点击时间
                                startTime = System.currentTimeMillis();
                                ViewHelper.setVisibility(View.VISIBLE, mIconIv);
                            } else { // 非编辑状态的按下样式
                                ViewHelper.setVisibility(View.GONE, mIconIv);
                                ViewHelper.setTextColor(-1, mTitleTv);
                                ViewHelper.setBackgroundResource(ViewUtils.getResource(mContext, R.drawable.shadow_menu_press), itemView);
                            }
                            break;
                        case MotionEvent.ACTION_MOVE:
                            if (editMode) {
                                long time = System.currentTimeMillis() - startTime;
                                // A drag starts only once the press has lasted more than
                                // SPACE_TIME (100 ms) since ACTION_DOWN; each later move event
                                // also reaches this branch.
                                if (time > SPACE_TIME && mItem.isEditable()) { // 不可编辑的频道不处理
                                    mItemTouchHelper.startDrag(MyChannelViewHolder.this); // 拖动
                                    //统计我的频道拖拽调整的次数
                                    BaseUMTracker.track("app_index",
                                            "\u7f16\u8f91\u9891\u9053-\u62d6\u52a8\u8c03\u6574\u6392\u5e8f\u7684\u6b21\u6570");

                                }
                            }
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            // 拖拽中的取消事件不恢复样式
                            if (mItemSelected) {
                                return false;
                            }
                            // fall through
                        case MotionEvent.ACTION_UP:
                            if (!mItem.isEditable()) { // 推荐
                                return false;
                            }
                            if (editMode) { // 可编辑状态
                                startTime = 0L;
                                ViewHelper.setVisibility(View.VISIBLE, mIconIv);
                            } else {
                                ViewHelper.setVisibility(View.GONE, mIconIv);
                                ViewHelper.setTextColor(ViewUtils.getColor(mContext, R.color.dn_content_8), mTitleTv);
                                ViewHelper.setBackgroundResource(ViewUtils.getResource(mContext, R.drawable.shadow_menu_channel), itemView);
                            }
                            break;
                    }
                    return false;
                }
            });
        }

        @Override
        public void bind(ChannelTab item) {
            super.bind(item);
            boolean editMode = mMenuChannelViewBinder.isEditMode();
            boolean editable = item.isEditable();
            // The close icon appears only for editable channels in edit mode, and in edit mode
            // fixed channels get the unavailable background instead.
            if (editMode && editable) {
                ViewHelper.setVisibility(View.VISIBLE, mIconIv);
                ViewHelper.setImageResource(ViewUtils.getResource(mContext, R.drawable.ic_channel_close), mIconIv);
            } else {
                ViewHelper.setVisibility(View.GONE, mIconIv);
            }
            if (editMode) {
                if (editable) {
                    ViewHelper.setBackgroundResource(ViewUtils.getResource(mContext, R.drawable.shadow_menu_channel), itemView);
                } else {
                    ViewHelper.setBackgroundResource(ViewUtils.getResource(mContext, R.drawable.shadow_menu_unavailable), itemView);
                }
            } else {
                ViewHelper.setBackgroundResource(ViewUtils.getResource(mContext, R.drawable.shadow_menu_channel), itemView);
            }
            // The text colour is reset on every bind because press and drag styling turn it white
            // and holders are reused.
            ViewHelper.setTextColor(ViewUtils.getColor(mContext, R.color.dn_content_8), mTitleTv);
        }

        @Override
        public void onClickItem() {
            // Fixed channels cannot be removed by tapping.
            if (!mItem.isEditable()) {
                return;
            }
            int from = getAdapterPosition();

            RecyclerView recyclerView = mMenuChannelViewBinder.getRecyclerView();
            RecyclerView.LayoutManager currentManager = recyclerView.getLayoutManager();
            if (currentManager == null) {
                return;
            }
            View nowView = currentManager.findViewByPosition(from);
            int toX, toY;
            View nextView;
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            // With no other channels, the target is just below the more title, in the first
            // column, taking its x from position 1.
            if (mOtherChannelItems.size() == 0) {
                // 最后一个是“更多频道”标题的位置
                int to = getItemCount() - 1;
                nextView = manager.findViewByPosition(to);
                View firstItemView = manager.findViewByPosition(1);
                if (nextView == null || firstItemView == null) {
                    return;
                }
                toX = firstItemView.getLeft();
                toY = nextView.getTop() + nextView.getHeight();
            } else {
                // 更多频道最后一行已满时，目标位置为新一行的第一个
                int to = mMyChannelItems.size() + mOtherChannelItems.size() + COUNT_PRE_OTHER_HEADER;
                boolean resetMoreChannelFirstItem = mOtherChannelItems.size() % SPAN_COUNT == 0;
                if (resetMoreChannelFirstItem) {
                    to = to - SPAN_COUNT;
                } else {
                    to = to - 1;
                }
                nextView = manager.findViewByPosition(to);
                if (nextView == null) {
                    return;
                }
                toX = nextView.getLeft();
                if (!resetMoreChannelFirstItem) {
                    toX = toX + nextView.getWidth();
                }
                if (!resetMoreChannelFirstItem) {
                    toY = nextView.getTop();
                } else {
                    toY = nextView.getTop() + nextView.getHeight();
                }
            }


            // 删除后我的频道少一行时，目标位置上移一行
            if ((mMyChannelItems.size() - 1) % SPAN_COUNT == 0) {
                toY = toY - nextView.getHeight();
            }
            // Taken before moveMyToMore changes the lists; nowView keeps its old left and top
            // because no layout pass has run yet.
            boolean hasAnim = moveMyToMoreHasAnimate(from);
            moveMyToMore(this);
            startAnimation(recyclerView, nowView, toX, toY, !hasAnim);
            BaseUMTracker.track("app_index", "\u7f16\u8f91\u9891\u9053-\u70b9\u51fb\u5220\u9664\u7684\u6b21\u6570");
        }

        @Override
        public void onItemSelected() {
            // Marks the drag so ACTION_CANCEL skips the style reset, and applies the pressed look
            // with the pressed close icon.
            mItemSelected = true;
            ViewHelper.setTextColor(-1, mTitleTv);
            ViewHelper.setImageResource(R.drawable.ic_channel_close_press, mIconIv);
            ViewHelper.setBackgroundResource(ViewUtils.getResource(mContext, R.drawable.shadow_menu_press), itemView);
        }

        @Override
        public void onItemFinish() {
            // Clears the drag mark and restores the edit-mode look.
            mItemSelected = false;
            ViewHelper.setImageResource(ViewUtils.getResource(mContext, R.drawable.ic_channel_close), mIconIv);
            ViewHelper.setTextColor(ViewUtils.getColor(mContext, R.color.dn_content_8), mTitleTv);
            ViewHelper.setBackgroundResource(ViewUtils.getResource(mContext, R.drawable.shadow_menu_channel), itemView);
        }
    }

    public class MoreChannelTitleViewHolder extends AbstractViewHolder<ChannelTab> {
        View mHintTv;

        MoreChannelTitleViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(ChannelTab item) {
            super.bind(item);
            // The hint shows only in edit mode; with no other channels the title is INVISIBLE, so
            // it keeps its grid slot.
            ViewHelper.setVisibility(isEditMode() ? View.VISIBLE : View.GONE, mHintTv);
            ViewHelper.setVisibility(mOtherChannelItems.size() > 0 ? View.VISIBLE : View.INVISIBLE, itemView);
        }
    }

    public class MyChannelTitleViewHolder extends AbstractViewHolder<ChannelTab> {

        View mHintTv;
        TextView mEditTv;

        MyChannelTitleViewHolder(View itemView) {
            super(itemView);
            // mEditTv must already be set by the view binder when the superclass constructor
            // returns, because clicks are subscribed here.
            ViewClick.clicks(mEditTv).subscribe(aVoid -> onClickEdit());
        }

        @Override
        public void bind(ChannelTab item) {
            super.bind(item);
            ViewHelper.setVisibility(isEditMode() ? View.VISIBLE : View.GONE, mHintTv);
        }

        private void onClickEdit() {
            // Reads the adapter field directly; the same button enters and leaves edit mode.
            if (isEditMode) {
                exitEditMode();
            } else {
                enterEditMode();
            }
        }

        private void enterEditMode() {
            EventBus.getDefault().post(new Event("com.galnera.action_enter_edit_mode"));
            // The flag is set before notifyDataSetChanged so every rebound holder sees edit mode.
            isEditMode = true;
            mEditTv.setText(R.string.complete);
            mMenuChannelViewBinder.notifyDataSetChanged();
            BaseUMTracker.track("app_index",
                    "\u5728\u9996\u9875\u680f\u76ee\u83dc\u5355\u70b9\u51fb\u7f16\u8f91\u7684\u6b21\u6570");
        }

        private void exitEditMode() {
            EventBus.getDefault().post(new Event("com.galnera.action_exit_edit_mode"));
            // isEdited changes later tap routing in dispatchJumpToChannelWithEdited.
            isEdited = true;
            isEditMode = false;
            mEditTv.setText(R.string.edit);
            mMenuChannelViewBinder.notifyDataSetChanged();
            // A snapshot, so later edits to the live list do not change what is uploaded and
            // saved.
            List<ChannelTab> myChannels = getMyChannelList();
            JSONArray jsonArray = new JSONArray();
            for (ChannelTab channel : myChannels) {
                // The recommend channel is left out of the uploaded id list; the reply handler
                // puts it back at index 0.
                if (!ChannelTab.getRecommendChannel().equals(channel)) {
                    jsonArray.put(channel.getChannelId());
                }
            }
            NewsTabDataRepo.getInstance()
                    .setChannelList(jsonArray.toString())
                    .subscribe(new ResponseSubscriber<Response<HttpResponse<ChannelWrapper>>>() {
                        @Override
                        public void onNext(Response<HttpResponse<ChannelWrapper>> response) {
                            // A missing response, body or data leaves the local save in place.
                            if (response == null || response.body() == null || response.body().data == null) {
                                return;
                            }
                            ChannelWrapper wrapper = response.body().data;
                            List<ChannelTab> myChannelList = new ArrayList<>(wrapper.my_channel_list);
                            myChannelList.add(0, ChannelTab.getRecommendChannel());
                            PersistenceUtils.setMyChannelList(myChannelList);
                            PersistenceUtils.setMoreChannelList(wrapper.more_channel_list);
                            // The channel update event is posted only when the menu is closed.
                            if (mMenuChannelViewBinder.isClosed()) {
                                EventBus.getDefault().post(new Event("com.galnera.actions_update_tab_channel"));
                            }
                        }
                    });
            // Saves the edited lists locally without waiting for the request; onNext writes both
            // lists again from the reply.
            PersistenceUtils.setMyChannelList(myChannels);
            PersistenceUtils.setMoreChannelList(getMoreChannelList());
            //统计完成的次数
            BaseUMTracker.track("app_index",
                    "\u5728\u9996\u9875\u680f\u76ee\u83dc\u5355\u70b9\u51fb\u5b8c\u6210\u7684\u6b21\u6570");
        }
    }

    private List<ChannelTab> getMyChannelList() {
        // Returns a copy, so callers hold a list that later moves do not change.
        return new ArrayList<>(mMyChannelItems);
    }

    private List<ChannelTab> getMoreChannelList() {
        return new ArrayList<>(mOtherChannelItems);
    }
}
