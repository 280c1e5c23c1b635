package com.galnera.devtools.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 调试面板中显示计时文字的视图（布局 dialog_find_name_layout / dialog_panel_tools_layout 中引用）
 */
class TimeCountView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr)
