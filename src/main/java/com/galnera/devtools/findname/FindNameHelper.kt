/*
 * Builds a styled text summary of what an activity currently shows and opens a dialog to display
 * it. The summary lists the activity class, the first visible top-level fragment with one
 * on-screen child of it, and the adapters of on-screen RecyclerViews. showDialog builds the page
 * section first and the adapter section after it, stores the result in dataStr, and hands the
 * helper itself to the dialog, which can read the text through getDisplayText. Each section
 * records its start offset before appending, so colour and size spans cover only its heading or
 * names.
 */
package com.galnera.devtools.findname

import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.galnera.devtools.R
import java.util.ArrayList
import com.blankj.utilcode.util.CollectionUtils

class FindNameHelper {
    /**
     * Null until showDialog succeeds once; each later call replaces it.
     */
    var dataStr: SpannableStringBuilder? = null

    @JvmOverloads
    fun showDialog(topActivity: FragmentActivity?, duration: Int = 10) {
        // With no activity, no dialog opens and dataStr keeps its previous text.
        if (topActivity == null) {
            return
        }

        val ssb = buildPageInfo(topActivity)
        appendRecyclerAdapters(topActivity, ssb)
        // Set before the dialog is created, so getDisplayText already returns the new summary when
        // the dialog is shown.
        dataStr=ssb
        FindNameDialog.newInstance(FindNameArgs().apply { setDuration(duration) })
            .show(topActivity,this)
    }

    fun getDisplayText(): SpannableStringBuilder? {
        return dataStr
    }

    private fun buildPageInfo(currentActivity: FragmentActivity): SpannableStringBuilder {
        var fragmentSimpleName = ""
        var fragmentName = ""
        var childFragmentSimpleName = ""
        var childFragmentName = ""

        val fragmentList = currentActivity.supportFragmentManager.fragments
        if (CollectionUtils.isNotEmpty(fragmentList)) {
            for (index in fragmentList.indices) {
                val fragment = fragmentList[index]
                // Only the first visible fragment is reported; the break below ends the search
                // even if later fragments are also visible.
                if (fragment != null && fragment.isVisible) {
                    fragmentSimpleName = fragment.javaClass.simpleName
                    fragmentName = fragment.javaClass.toString()

                    val childFragment = findVisibleChildFragment(fragment)
                    if (childFragment != null) {
                        childFragmentSimpleName = childFragment.javaClass.simpleName
                        childFragmentName = childFragment.javaClass.toString()
                    }
                    break
                }
            }
        }

        val builder = SpannableStringBuilder()

        val activityInfo = "页面名称：${currentActivity.javaClass.simpleName}"
        // trimIndent drops the blank first line, leaving a newline followed by the class's
        // toString, such as "class a.MainActivity", on its own line.
        val activityPackage = """
            
            ${currentActivity.javaClass}
            """.trimIndent()


        builder.append(activityInfo).append(activityPackage)
        // The span ends at activityInfo.length, so only the heading is styled, not the full-name
        // line after it.
        builder.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(currentActivity, R.color.white)),
            0,
            activityInfo.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        builder.setSpan(RelativeSizeSpan(1.1f), 0, activityInfo.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // Example: a 17-character heading plus a 21-character name line gives start 38, so the
        // fragment span runs from 38 to 38 plus fragmentInfo.length.
        var start = builder.length
        if (!TextUtils.isEmpty(fragmentSimpleName)) {
            // The leading blank line is counted in fragmentInfo, so the span starts before it.
            val fragmentInfo = "\n\nFragment 名称：$fragmentSimpleName"
            val fragmentPackage = """
                
                $fragmentName
                """.trimIndent()

            builder.append(fragmentInfo).append(fragmentPackage)
            builder.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(currentActivity, R.color.white)),
                start,
                start + fragmentInfo.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            builder.setSpan(
                RelativeSizeSpan(1.1f),
                start,
                start + fragmentInfo.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            // Moves start past the fragment section; without a fragment, the child section starts
            // right after the activity section.
            start = builder.length
        }

        // Non-empty only when a visible parent fragment was found, because the child lookup runs
        // inside that loop.
        if (!TextUtils.isEmpty(childFragmentSimpleName)) {
            val childFragmentInfo = "\n\n子 Fragment 名称：$childFragmentSimpleName"
            val childFragmentPackage = """
                
                $childFragmentName
                """.trimIndent()

            builder.append(childFragmentInfo).append(childFragmentPackage)
            builder.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(currentActivity, R.color.white)),
                start,
                start + childFragmentInfo.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            builder.setSpan(
                RelativeSizeSpan(1.1f),
                start,
                start + childFragmentInfo.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        return builder
    }

    /**
     * Returns the first child that is visible and actually on screen; any exception during the
     * lookup is printed and treated as no child.
     */
    private fun findVisibleChildFragment(fragment: Fragment): Fragment? {
        try {
            val childFragments = fragment.childFragmentManager.fragments
            if (CollectionUtils.isNotEmpty(childFragments)) {
                for (index in childFragments.indices) {
                    val childFragment = childFragments[index]
                    if (childFragment != null) {
                        // getGlobalVisibleRect is false when the view is fully clipped or off
                        // screen, and hasWindowFocus is false while another window holds focus.
                        val isFragmentDisplayedOnScreen = if (childFragment.view != null) {
                            val rect = Rect()
                            (childFragment.view!!.hasWindowFocus() &&
                                    childFragment.view!!.getGlobalVisibleRect(rect))
                        } else {
                            false
                        }

                        if (childFragment.isVisible && isFragmentDisplayedOnScreen) {
                            return childFragment
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    private fun appendRecyclerAdapters(currentActivity: FragmentActivity, builder: SpannableStringBuilder) {
        val decorView = currentActivity.window.decorView

        // Returns every view under the decor view, not only RecyclerViews; the loop filters them.
        val recyclerViews = collectChildViews(decorView)
        var hasDisplay = false
        var start = builder.length
        recyclerViews.indices.forEachIndexed { _, i ->
            val view = recyclerViews[i]

            if (view is RecyclerView) {
                val rect = Rect()
                // Adds isShown, which also requires every ancestor to be visible, to the on-screen
                // test used for child fragments.
                val displayedOnScreen = view.hasWindowFocus() && view.getGlobalVisibleRect(rect) && view.visibility == View.VISIBLE && view.isShown
                if (displayedOnScreen) {
                    val adapter = view.adapter
                    if (adapter != null) {
                        // The header is appended once, before the first adapter, and start moves
                        // past it so the header itself stays unstyled.
                        if (!hasDisplay) {
                            builder.append("\n\n当前页面包含以下适配器:")
                            start = builder.length
                            hasDisplay = true
                        }

                        // Each adapter gets its own line, so two RecyclerViews whose adapters
                        // share a class list that name twice.
                        val adapterInfo = """
                            
                            ${adapter.javaClass.simpleName}
                            """.trimIndent()

                        builder.append(adapterInfo)
                    }
                }
            }
        }

        // A single span runs from just after the header to the end, covering all adapter names at
        // the smaller 1.05 scale.
        if (hasDisplay) {
            builder.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(currentActivity, R.color.white)),
                start,
                builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            builder.setSpan(
                RelativeSizeSpan(1.05f),
                start,
                builder.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }

    // Recursively collects every descendant view of the given view.
    private fun collectChildViews(view: View): List<View> {
        // The order is depth-first: each child comes before its own descendants, and a view
        // without children yields an empty list.
        var views = ArrayList<View>()
        if (view is ViewGroup) {
            val childCount = view.childCount
            if (childCount > 0) {
                for (index in 0 until childCount) {
                    val child = view.getChildAt(index)
                    views.add(child)
                    views.addAll(collectChildViews(child))
                }
            }
        }
        return views
    }
}
