/*
 * Vertical layout stacking a CustomTextView above an inflated footer holding a label and an icon.
 * The constructor builds the views, applies the styled attributes, then wires the footer click.
 * setEnfoldment lifts the line limit and installs a line-count listener. On the next draw, that
 * listener compares the real count with maxLine: it shows the full text, or clamps it and switches
 * to a listener that only shows or hides the footer, or hides the footer when the text fits.
 * Footer visibility always goes through handler messages 1 and 2, which also notify
 * MoreShowGoneListner.
 */
package com.galnera.widget.foldtextview;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnera.R;

/**
 * 可折叠的文本控件，底部带有展开/收起的操作栏。
 */
public class FlourMoreTextView extends LinearLayout {

    protected CustomTextView contentView;
    protected float textSize;
    protected int textColor;
    protected String text;
    //文字最大行数
    protected int maxLine = 5;
    AttributeSet attrs;
    ImageView image;
    View view;

    LinearLayout llMoreroot;
    TextView tv_more;

    /**
     * Fallback colour used when the styled attribute is absent.
     */
    public int defaultTextColor = 0xFF606060;
    /**
     * In pixels: it is the fallback for getDimensionPixelSize and is applied with COMPLEX_UNIT_PX.
     */
    public int defaultTextSize = 30;
    public int defaultLine = 5;
    MovementMethod movementMethod;
    MoreShowGoneListner moreShowGoneListner;
    public void setDefaultLine(int defaultLine) {
        this.defaultLine = defaultLine;
    }

    public FlourMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attrs = attrs;
        initalize();
        initWithAttrs(context, attrs);
        bindListener();
    }

    protected void initWithAttrs(Context context, AttributeSet attrs) {
        // Indices are positions within the VMoreTextStyle styleable array: 0 line limit, 1 text, 2
        // colour, 3 size.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VMoreTextStyle);
        int color = ta.getColor(2, defaultTextColor);
        textSize = ta.getDimensionPixelSize(3, defaultTextSize);
        maxLine = ta.getInt(0, defaultLine);
        text = ta.getString(1);
        bindTextView(color, textSize, maxLine, text);
        // Recycled only after all four values are read.
        ta.recycle();
    }

    protected void initalize() {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.LEFT);
        // Inflated without a parent, so its layout params come from addView below: full width,
        // with height wrapping the text.
        contentView = (CustomTextView) View.inflate(getContext(), R.layout.custom_text_item, null);
        // Replaces the movement method set by CustomTextView's inflation constructor.
        movementMethod = LinkMovementMethod.getInstance();
        contentView.setMovementMethod(movementMethod);

        view = View.inflate(getContext(), R.layout.item_moretextview_foot, null);
        llMoreroot = (LinearLayout) view.findViewById(R.id.ll_moreroot);
        tv_more = (TextView) view.findViewById(R.id.tv_more);
        image = (ImageView) view.findViewById(R.id.image);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(contentView, lp);
        // Added second, so the footer sits below the text in this vertical layout.
        addView(view);
    }

    protected void bindTextView(int txt_textColor, float txt_textSize, int txt_maxLines, String text) {
        contentView.setTextColor(txt_textColor);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_textSize);
        contentView.setText(text);
        contentView.setMaxLines(defaultLine);
        contentView.setMaxLines(maxLine);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Re-binds the footer listener after setting the container's own listener.
        super.setOnClickListener(l);
        bindListener();
    }

    protected void bindListener() {
        llMoreroot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each footer click shows the footer. The label and reported state follow the
                // status last passed to setEnfoldment, which the click does not change: status
                // true gives the fold label and reports false.
                handler.sendEmptyMessage(1);
                if (status) {
                    tv_more.setText(R.string.fold);
                    callback(false);
                } else {
                    tv_more.setText(R.string.unfold);
                    callback(true);
                }
            }
        });
    }

    public void setText(CharSequence text) {
        contentView.setText(text);
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest integer for positive values: 3dp at density 1.5 gives
        // 4.5 + 0.5 = 5.
        return (int) (dpValue * scale + 0.5f);
    }

    private void callback(boolean status) {
        if (callback != null) {
            callback.isExpand(status);
        }
    }

    public IExpandStatusCallback getCallback() {
        return callback;
    }

    public void setCallback(IExpandStatusCallback callback) {
        this.callback = callback;
    }


    /**
     * Only the line limit is lifted immediately. The new state takes effect on the next draw of contentView,
     * once its line count is known.
     */
    public void setEnfoldment(boolean status) {
        handler(status);
    }

    private IExpandStatusCallback callback;

    public CustomTextView getContentView() {
        return contentView;
    }

    private boolean status;

    private void handler(boolean status) {
        // Kept for the footer click handler in bindListener.
        this.status = status;
        // Lifting the limit lets the next draw's line count reflect the full text rather than a
        // clamped one.
        contentView.setMaxLines(Integer.MAX_VALUE);
        contentView.setListener(new CustomTextView.ICountListener() {

            @Override
            public void linecount(int lines) {
                // With maxLine 5, an 8-line text either stays unlimited with the collapse label
                // and up icon (status true) or is clamped to 5 lines with the unfold label and
                // down icon; a 3-line text hides the footer.
                if (lines > maxLine) {
                    if (status) {
                        contentView.setMaxLines(Integer.MAX_VALUE);
                        tv_more.setText(R.string.collapse);
                        image.setBackgroundResource(R.drawable.collapse_up_icon);
                    } else {
                        contentView.setMaxLines(maxLine);
                        // Swapped in so later draws only toggle footer visibility from the count,
                        // instead of re-entering this clamping branch.
                        contentView.setListener(new CustomTextView.ICountListener() {
                            @Override
                            public void linecount(int lines) {
                                if (lines >= maxLine) {
                                    handler.sendEmptyMessage(1);
                                } else {
                                    handler.sendEmptyMessage(2);
                                }
                            }
                        });

                        tv_more.setText(R.string.unfold);
                        image.setBackgroundResource(R.drawable.collapse_down_icon);
                    }
                } else {
                    handler.sendEmptyMessage(2);
                }
            }
        });

        // Cleared now; an icon is set again only when the next draw finds more lines than maxLine.
        image.setBackgroundResource(0);
    }

    // 1: 显示底部操作栏，2: 隐藏底部操作栏
    private Handler handler = new Handler() {
        // Messages are queued, so visibility changes requested from draw-time listeners apply
        // after the current draw returns; what values other than 1 and 2 are ignored.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    view.setVisibility(VISIBLE);
                    if (moreShowGoneListner != null) {
                        moreShowGoneListner.isSHow(true);
                    }
                    break;
                case 2:
                    view.setVisibility(GONE);
                    if (moreShowGoneListner != null)
                        moreShowGoneListner.isSHow(false);
                    break;
            }

        }
    };



    public interface IExpandStatusCallback {

        void isExpand(boolean isExpand);
    }


    public void setMoreShowGosn(boolean showGosn) {
        // Uses the same messages, so the show/hide listener is notified too.
        if (showGosn)
            handler.sendEmptyMessage(1);
        else
            handler.sendEmptyMessage(2);
    }

    public void setMoreShowGoneListner(MoreShowGoneListner moreShowGoneListner) {
        this.moreShowGoneListner = moreShowGoneListner;
    }
    public interface  MoreShowGoneListner{
        void isSHow(boolean show);
    }

}
