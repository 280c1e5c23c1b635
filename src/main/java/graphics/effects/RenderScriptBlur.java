package graphics.effects;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

@Deprecated
public class RenderScriptBlur {
    /**
     * Blurs sentBitmap in place and returns that same object; RenderScript exceptions propagate
     * after cleanup runs.
     */
    @TargetApi(value = 18)
    public static Bitmap blurBitmap(Context context, Bitmap sentBitmap, int radius) throws RSRuntimeException {
        Allocation destinationAllocation = null;
        ScriptIntrinsicBlur blurScript = null;
        RenderScript rs = null;
        Allocation tempAllocation = null;

        try {
            // create the RenderScript context
            rs = RenderScript.create(context);
            rs.setMessageHandler(new RenderScript.RSMessageHandler());

            // create an input allocation from the given bitmap
            tempAllocation = Allocation.createFromBitmap(rs, sentBitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);

            // create a destination allocation as output allocation
            destinationAllocation = Allocation.createTyped(rs, tempAllocation.getType());

            //Use the intrinsic blur script
            blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            // The U8_4 element above expects four-byte pixels, such as an ARGB_8888 bitmap.
            blurScript.setInput(tempAllocation);
            // The intrinsic accepts radii above 0 and up to 25; other values throw.
            blurScript.setRadius(radius);
            blurScript.forEach(destinationAllocation);

            // copy the destination allocation to a bitmap
            destinationAllocation.copyTo(sentBitmap);
        } finally {
            // Cleanup also runs after a failure, so each step checks for null left by an earlier
            // throw.
            if (rs != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // from API 23 on, all contexts are released instead of destroying this one
                    RenderScript.releaseAllContexts();
                } else {
                    rs.destroy();
                }
            }
            if (tempAllocation != null) {
                tempAllocation.destroy();
            }
            if (destinationAllocation != null) {
                destinationAllocation.destroy();
            }
            if (blurScript != null) {
                blurScript.destroy();
            }
        }

        return sentBitmap;
    }
}
