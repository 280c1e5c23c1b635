/*
 * Base for dialogs built from one layout resource. onCreateDialog inflates the layout and wraps it
 * in either a plain themed Dialog or a BottomSheetDialog, depending on isBottomSheetDialog. It
 * then applies the overridable settings and hands the view to initCustomView. Subclasses tune the
 * dialog by overriding the open properties and hooks. A registered listener is told when the
 * fragment is destroyed.
 */
package com.galnera.devtools.base

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.galnera.devtools.R

abstract class BaseDialogFragment : DialogFragment() {

    /**
     * Set in onCreateDialog; reading it before then, as applyPeekHeight would, throws because it
     * is lateinit.
     */
    private lateinit var customView: View

    private var window: Window? = null

    private var onDismissListener: OnDismissListener? = null

    protected abstract val layoutId: Int

    protected open fun shouldBeCancelable(): Boolean {
        return true
    }

    protected open fun shouldCancelOnTouchOutside(): Boolean {
        return false
    }

    protected open val animations: Int
        get() {
            return R.style.CustomDialogAnimation
        }

    protected open val gravity: Int
        get() {
            return Gravity.BOTTOM
        }

    protected open val themeResId: Int
        get() {
            return R.style.CustomDialogTheme
        }

    protected open val isBottomSheetDialog: Boolean
        get() {
            return false
        }

    protected abstract fun initCustomView(customView: View)

    open fun setOnDismissListener(listener: OnDismissListener?) {
        onDismissListener = listener
    }

    /**
     * Acts only for bottom sheets and for positive heights, so 0 or -1 is ignored. It finds the
     * sheet container through customView's parent, so the view must already be set as the dialog
     * content.
     */
    protected open fun applyPeekHeight(peekHeight: Int) {
        if (!isBottomSheetDialog) {
            return
        }
        if (peekHeight > 0) {
            val parent = customView.parent as View
            val bottomSheetBehavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(parent)
            bottomSheetBehavior.setPeekHeight(peekHeight)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        customView = LayoutInflater.from(context).inflate(layoutId, null)
        val dialog: Dialog
        if (!isBottomSheetDialog) {
            dialog = Dialog(requireContext(), themeResId)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(customView)
            dialog.setCanceledOnTouchOutside(shouldCancelOnTouchOutside())
            isCancelable = shouldBeCancelable()
            window = dialog.window
            if (window != null) {
                // With the defaults, the dialog spans the full width, sits at the bottom and uses
                // CustomDialogAnimation.
                val lp = window!!.attributes
                lp.gravity = gravity
                lp.width = WindowManager.LayoutParams.MATCH_PARENT
                window!!.attributes = lp
                window!!.setWindowAnimations(animations)
            }
            // Runs last, so subclasses receive the view already placed in a configured dialog.
            initCustomView(customView)
        } else {
            dialog = BottomSheetDialog(requireContext(), themeResId)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            (dialog as BottomSheetDialog).setContentView(customView)
            dialog.setCanceledOnTouchOutside(shouldCancelOnTouchOutside())
            window = dialog.window
            if (window != null) {
                window!!.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) // 透明状态栏
                window!!.setWindowAnimations(animations)
            }
            initCustomView(customView)
        }
        return dialog
    }

    /**
     * The listener is called when the fragment is destroyed, not from the dialog's own dismiss
     * callback.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (onDismissListener != null) {
            onDismissListener!!.onDismiss()
        }
    }

    interface OnDismissListener {
        fun onDismiss()
    }
}
