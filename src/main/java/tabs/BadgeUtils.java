/*
 * Sizes and fills MsgView badges whose layout parameters must be RelativeLayout.LayoutParams, or
 * the casts throw ClassCastException. setBadgeSize forces a square of the given pixels;
 * setBadgeCount picks a dot, circle or pill from the count, scaling dp values by screen density.
 */
package tabs;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.flyco.tablayout.widget.MsgView;

public class BadgeUtils {

    /**
     * 设置角标的高宽
     */
    public static void setBadgeSize(MsgView badge, int pixels) {

        // A null badge is ignored rather than throwing.
        if (badge == null)
            return;

        RelativeLayout.LayoutParams tvLayoutParams = (RelativeLayout.LayoutParams) badge.getLayoutParams(); //取控件布局参数

        tvLayoutParams.width = pixels;

        tvLayoutParams.height = pixels;

        badge.setLayoutParams(tvLayoutParams);

    }

    /*
     * 根据数量设置角标
     * */
    public static void setBadgeCount(MsgView msgView, int count) {

        if (msgView == null) {

            return;

        }

        // 取控件布局参数

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) msgView.getLayoutParams();

        DisplayMetrics dm = msgView.getResources().getDisplayMetrics();

        // Made visible in every case, so a count of zero shows a dot instead of hiding the badge.
        msgView.setVisibility(View.VISIBLE);


        // Zero or negative counts give an empty 5dp dot, for example 10 pixels at density 2.0.
        if (count <= 0) {

            msgView.setStrokeWidth(0);

            msgView.setText("");

            layoutParams.width = (int) (5 * dm.density);

            layoutParams.height = (int) (5 * dm.density);

            msgView.setLayoutParams(layoutParams);
        } else {

            // Every numeric badge is 18dp tall; for 1 to 9 the width is 18dp as well, so the badge
            // is a circle.
            layoutParams.height = (int) (18 * dm.density);

            if (count > 0 && count < 10) {//圆形

                layoutParams.width = (int) (18 * dm.density);

                msgView.setText(count + "");

            } else if (count > 9 && count < 100) {//圆角矩形

                // Two digits wrap the width with 6dp side padding, giving a rounded rectangle.
                layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;

                msgView.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);

                msgView.setText(count + "");

            } else {//数字超过两位,显示99+

                // Counts of 100 or more always show 99+ in the same wrapped shape.
                layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;

                msgView.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);

                msgView.setText("99+");

            }

            msgView.setLayoutParams(layoutParams);

        }

    }

}
