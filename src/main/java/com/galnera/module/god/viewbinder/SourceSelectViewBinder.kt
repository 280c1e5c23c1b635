/*
 * Scans the entries of the app's own installed package archive and logs each entry name. When it
 * reaches the entry named by CHANNEL_FILE_NAME, it logs the lines of the file with the same name
 * in the app's files directory and returns.
 */
package com.galnera.module.god.viewbinder

import android.view.View
import androidx.appcompat.widget.AppCompatSpinner
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.LogUtils
import com.galnera.component.viewbinder.base.BaseViewBinder
import java.io.File
import java.io.FileInputStream
import java.util.zip.ZipInputStream

class SourceSelectViewBinder : BaseViewBinder<Unit>() {
    lateinit var mSourceSpinner: AppCompatSpinner

    override fun onViewCreated(view: View) {
        mSourceSpinner = view as? AppCompatSpinner ?: return
    }

    override fun onDataBinding(view: View, data: Unit) {
        ZipInputStream(FileInputStream(context.packageCodePath)).use { zis ->
        // Walk the APK entries until the channel entry is found
        while (zis.nextEntry?.let {
                // The let block yields true for every other entry, so the empty loop body runs
                // again; a null nextEntry ends the scan when no such entry exists.
                if (it.name == CHANNEL_FILE_NAME) {
                    LogUtils.i("jthou", "list : " + FileIOUtils.readFile2List(File(context.filesDir, CHANNEL_FILE_NAME)))
                    return
                }
                LogUtils.i("jthou", "name : " + it.name)
                true
            } == true) {
        }
        }
    }

    companion object {
        const val CHANNEL_FILE_NAME = "channel"
    }
}
