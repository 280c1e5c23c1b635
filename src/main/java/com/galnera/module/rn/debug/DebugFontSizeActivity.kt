/*
 * Hosts a debug screen where a seek bar drives a font size shown three ways: as a number, as the
 * size of a native text view, and as a "syncFontSize" event sent to the React context of an
 * embedded fragment. The fragment is committed into rn_frame after the listener is attached, and
 * each progress change reaches React only once that fragment has a current React context.
 */
package com.galnera.module.rn.debug

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.widget.SeekBar
import com.galnera.R
import com.galnera.base.BaseVBActivity
import com.galnera.databinding.ProActivityDebugFontsizeBinding
import com.galnera.module.rn.base.RNEvent
import com.galnera.widget.titlebar.SimpleTitleBarClickListener

class DebugFontSizeActivity : BaseVBActivity<ProActivityDebugFontsizeBinding>() {

    companion object {

        fun start(context: Context) {
            val intent = Intent(context, DebugFontSizeActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * One lazily created fragment is used both by the transaction and by the seek bar listener, so
     * events reach the same React instance that is on screen.
     */
    private val debugRNFontSizeFragment by lazy { DebugRNFontSizeFragment() }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.titleBar.setOnClickMenuListener(object : SimpleTitleBarClickListener() {
            override fun onLeftClick() {
                onBackPressed()
            }

        })

        binding.sbFontSize.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.tvFontSize.setText(progress.toString())
                // Progress is used directly as a dip size, so progress 0 gives zero-size native
                // text.
                binding.tvNativeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, progress.toFloat())
                // The current React context is null until the fragment's React instance is
                // running; until then the change still shows natively but no event is sent. The
                // value is sent as a string, so progress 18 sends "18".
                val reactContext = debugRNFontSizeFragment.getReactInstanceManager().getCurrentReactContext()
                reactContext?.let {
                    RNEvent(it).sendEvent("syncFontSize", "$progress")
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        })



        supportFragmentManager.beginTransaction()
            .replace(R.id.rn_frame, debugRNFontSizeFragment)
            .commit()



    }
}
