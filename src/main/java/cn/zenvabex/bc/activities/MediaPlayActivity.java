/*
 * Shows a single ad video full screen. The static forward method puts the ad data and a start
 * position into an Intent and stores the share listener in BCManager, and onCreate reads both
 * back, draws a cover image and calls startPlay. startPlay builds a fresh BCAdPlayerView inside
 * the player layout and assigns it to BCPlayerInstance, whose static methods the lifecycle
 * callbacks and the home-key receiver then call. Player callbacks switch between the spinner, the
 * start icon and the reload icon, and several of them end in close, which finishes the activity
 * and tears the shared player down.
 */
package cn.zenvabex.bc.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import cn.zenvabex.bc.api.BCApi;
import cn.zenvabex.bc.listeners.OnShareListener;
import cn.zenvabex.bc.manager.BCManager;
import cn.zenvabex.bc.model.BCData;
import cn.zenvabex.bc.player.utils.BCPlayerInstance;
import cn.zenvabex.bc.player.widget.BCAdPlayerView;
import cn.zenvabex.bc.player.widget.BCPlayerAbstractVideoView;
import cn.zenvabex.bc.utils.BCConfigUtils;
import cn.zenvabex.bc.utils.ImageUtils;
import cn.zenvabex.bc.utils.Utils;
import cn.zenvabex.bc.widget.CircleImageView;

public class MediaPlayActivity extends Activity {

    /**
     * Extra keys shared by forward and onCreate, so the writer and the reader of the Intent always
     * use the same strings.
     */
    private static final String INTENT_ADDATA = "INTENT_ADDATA";
    private static final String INTENT_POSITION = "INTENT_POSITION";
    private View mRootView = null;
    private BCData mData = null;
    private RelativeLayout mPlayLayout = null;
    private RelativeLayout mCoverLayout = null;
    private ImageView mStartIv = null;
    private ImageView mReloadIv = null;
    private CircleImageView mCircleImageView = null;
    private BCAdPlayerView mAdPlayerView = null;
    private RelativeLayout mBackLayout = null;
    /**
     * Start position read from the intent, defaulting to 0; onPrepared seeks only when it is above
     * zero.
     */
    private int mCurrentPosition = 0;
    private OnShareListener mOnShareListener = null;

    /**
     * Does nothing when either the context or the data is null. The listener does not travel in
     * the Intent; it is stored on the BCManager instance, and initData fetches it back from there.
     * BCData must be Serializable, because onCreate reads it with getSerializableExtra.
     */
    public static void forward(Context context, BCData bcData, OnShareListener onShareListener, int position) {
        if (null != context && null != bcData) {
            Intent intent = new Intent(context, MediaPlayActivity.class);
            intent.putExtra(INTENT_ADDATA, bcData);
            intent.putExtra(INTENT_POSITION, position);
            BCManager.getInstance(context).setCurretMediaShareListener(onShareListener);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // ACTION_CLOSE_SYSTEM_DIALOGS is broadcast when the home or recent-apps key is pressed.
        // The receiver is unregistered in onDestroy, so the register and unregister calls must
        // stay paired.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(mHomeKeyEventReceiver, filter);
        mData = (BCData) getIntent().getSerializableExtra(INTENT_ADDATA);
        mCurrentPosition = getIntent().getIntExtra(INTENT_POSITION, 0);
        // Views must be bound before initData runs, because initData uses mPlayLayout,
        // mCoverLayout and the play icons.
        initViews();
        initData();
    }

    private void initViews() {
        // Layout and view IDs are looked up by resource name at runtime through Utils, not through
        // the R class.
        mRootView = LayoutInflater.from(this).inflate(Utils.getLayoutId(this, "bc_activity_mediaplayer"), null);
        setContentView(mRootView);
        mBackLayout = (RelativeLayout) mRootView.findViewById(Utils.getId(this, "layout_back"));
        mPlayLayout = (RelativeLayout) mRootView.findViewById(Utils.getId(this, "layout_player"));
        mCoverLayout = (RelativeLayout) mRootView.findViewById(Utils.getId(this, "layout_cover"));
        mStartIv = (ImageView) mRootView.findViewById(Utils.getId(this, "iv_start"));
        mReloadIv = (ImageView) mRootView.findViewById(Utils.getId(this, "iv_refresh"));
        mCircleImageView = (CircleImageView) mRootView.findViewById(Utils.getId(this, "iv_progress"));
        mCircleImageView.setResource(Utils.getDrawableId(this, "player_new_loading"));

        mStartIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while the player layout is visible, which starts at onPrepared.
                // This keeps a stray tap from rebuilding a player that is already showing.
                if (mPlayLayout.getVisibility() == View.VISIBLE) {
                    return;
                }
                startPlay();
            }
        });
        mReloadIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlayLayout.getVisibility() == View.VISIBLE) {
                    return;
                }
                startPlay();
            }
        });

        mBackLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });

    }

    private void initData() {
        mOnShareListener = BCManager.getInstance(this).getCurrentMediaShareListener();
        // The player stays hidden until onPrepared makes it visible, so the cover image and the
        // spinner show in the meantime.
        mPlayLayout.setVisibility(View.INVISIBLE);
        int width = BCConfigUtils.getScreenWidth();

        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ScaleType.CENTER_CROP);
        // The cover's height equals the screen width, and its width is that value times 64/39. For
        // a width of 390, the view is 640 by 390, centered and center-cropped.
        LayoutParams params = new LayoutParams((int) (width * (64D / 39D)), width);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        mCoverLayout.removeAllViews();
        mCoverLayout.addView(imageView, params);

        String picUrl = BCApi.getInstance(this).getImageUrl(mData);
        ImageUtils.setImage(this, picUrl, imageView, 0, 0);

        startPlay();
    }

    private void startPlay() {
        BCPlayerInstance.setCurrentVolumn(MediaPlayActivity.this, false);

        mReloadIv.setVisibility(View.INVISIBLE);
        mStartIv.setVisibility(View.INVISIBLE);
        mCircleImageView.setVisibility(View.VISIBLE);
        mCircleImageView.start();

        // Any earlier player view is dropped and a new one is created on every call. A start or
        // reload tap therefore always plays from a fresh view.
        mPlayLayout.removeAllViews();
        // Assigning the shared static field replaces whatever player view it held before.
        BCPlayerInstance.mPlayerView = mAdPlayerView = new BCAdPlayerView(this);
        mAdPlayerView.create();
        mAdPlayerView.setData(mData);
        mAdPlayerView.setScreenMode(1);
        mAdPlayerView.setShareListener(mOnShareListener);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mPlayLayout.addView(mAdPlayerView, params);

        mAdPlayerView.setListener(new BCPlayerAbstractVideoView.BCPlayerAbstractVideoListener() {

            @Override
            public void onZoomOut() {
            }

            @Override
            public void onZoomIn() {
                close();
            }

            @Override
            public void onRemoveFromSuperView() {
            }

            @Override
            public void onReload() {
                // Releases the player, shows the reload icon, and hides and empties the player
                // layout. A reload tap then passes the visibility check and calls startPlay again.
                BCPlayerInstance.release();
                mStartIv.setVisibility(View.INVISIBLE);
                mCircleImageView.setVisibility(View.INVISIBLE);
                mCircleImageView.stop();
                mReloadIv.setVisibility(View.VISIBLE);
                mPlayLayout.setVisibility(View.INVISIBLE);
                mPlayLayout.removeAllViews();
            }

            @Override
            public void onPrepared() {
                mStartIv.setVisibility(View.INVISIBLE);
                mReloadIv.setVisibility(View.INVISIBLE);
                mCircleImageView.setVisibility(View.INVISIBLE);
                mCircleImageView.stop();
                mPlayLayout.setVisibility(View.VISIBLE);
                if (mCurrentPosition > 0) {
                    // The stored position is divided by 1000 before seeking. An intent position of
                    // 15000 becomes seekTo(15), and any position from 1 to 999 becomes seekTo(0).
                    BCPlayerInstance.seekTo(mCurrentPosition / 1000);
                }
            }

            @Override
            public void onNetChanged(String netType) {
            }

            // Going home, zooming in, the player's destroy callback and completion each end the
            // screen through close.
            @Override
            public void onEnterHome() {
                close();
            }

            @Override
            public void onDestroy() {
                close();
            }

            @Override
            public void onComplete() {
                close();
            }
        });
    }

    @Override
    public void onBackPressed() {
        close();
    }

    @Override
    protected void onResume() {
        super.onResume();
        BCPlayerInstance.onViewResume();
    }

    /**
     * close also runs here, so the shared player is torn down even when the activity is destroyed
     * without any player callback firing first.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        close();
        unregisterReceiver(mHomeKeyEventReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BCPlayerInstance.onViewPause();
    }

    /**
     * finish comes first, so the activity still closes when tearing down the shared player throws;
     * that exception is printed and swallowed. Because onDestroy also calls close, teardown can
     * run twice for one screen.
     */
    private void close() {
        finish();
        try {
            BCPlayerInstance.onViewDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Listens only for the close-system-dialogs broadcast. A reason of "homekey" is forwarded to
     * BCPlayerInstance.onEnterHome, while "recentapps" and any other reason are ignored.
     */
    private BroadcastReceiver mHomeKeyEventReceiver = new BroadcastReceiver() {
        String SYSTEM_REASON = "reason";
        String SYSTEM_HOME_KEY = "homekey";
        String SYSTEM_HOME_KEY_LONG = "recentapps";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_REASON);
                if (TextUtils.equals(reason, SYSTEM_HOME_KEY)) {
                    BCPlayerInstance.onEnterHome();
                } else if (TextUtils.equals(reason, SYSTEM_HOME_KEY_LONG)) {
                    // 最近任务键，不做处理
                }
            }
        }
    };
}
