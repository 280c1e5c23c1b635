/*
 * Shows a fixed list of chapters passed in through the fragment arguments, and turns each
 * chapter's start time into a clock string before handing the list to ChapterAdapter. newInstance
 * stores the list under one argument key, and onViewCreated reads it back under the same key. It
 * then pads the earlier entries so every time string is as long as the last one, and shows the
 * content state directly because nothing is loaded here.
 */
package com.galnera.module.live.liveroom.chapter

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import cn.refactor.multistatelayout.MultiStateLayout
import com.blankj.utilcode.util.ConvertUtils
import com.galnera.R
import com.galnera.base.BaseVBFragment
import com.galnera.common.Chapter
import com.galnera.databinding.FragmentCommonNoRefreshBinding
import com.galnera.utils.TimeFormatUtils
import java.io.Serializable

class ChapterFragment : BaseVBFragment<FragmentCommonNoRefreshBinding>() {

    companion object {
        fun newInstance(chapterList: List<Chapter>) = ChapterFragment().apply {
            arguments = Bundle().apply {
                // The key must match the one read back in onViewCreated, or the fragment finds no
                // list and shows nothing.
                putSerializable("com.galnera.arg_data", chapterList as Serializable)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns without binding anything if the argument is missing or is not a MutableList.
        val chapterList =
            arguments?.getSerializable("com.galnera.arg_data") as? MutableList<Chapter> ?: return
        // The list must be non-empty here, because the length of the last chapter's formatted time
        // is the width every other entry is padded to.
        val last = chapterList.last()
        last.format_time = TimeFormatUtils.formatMillisClock(last.start_time * 1000)
        val digit = last.format_time?.length ?: 0
        // Prefix earlier chapters with "00:" until their time is as long as the last chapter's
        chapterList.filterIndexed { index, _ -> index < chapterList.size - 1 }.forEach {
            it.format_time = TimeFormatUtils.formatMillisClock(it.start_time * 1000)
            // For example, if the last time formats as "01:02:03" (8 characters) and this one as
            // "05:00" (5), one pass gives "00:05:00" and the loop stops.
            while (digit > it.format_time?.length ?: 0) {
                it.format_time = "00:${it.format_time}"
            }
        }

        binding.recyclerView.adapter = ChapterAdapter().apply {
            setNewData(chapterList)
        }
        (binding.recyclerView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin =
            ConvertUtils.dp2px(52f)
        binding.multiStateLayout.setEmptyView(R.layout.pro_layout_common_state_empty_dark)
        binding.multiStateLayout.setLoadingView(R.layout.pro_layout_common_state_loading_dark)
        binding.multiStateLayout.setErrorView(R.layout.pro_layout_common_state_network_error_dark)
        // There is no loading step, so the layout goes straight to the content state.
        binding.multiStateLayout.setState(MultiStateLayout.State.CONTENT)
    }
}
