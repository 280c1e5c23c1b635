/*
 * Downloads or reuses a PDF for one URL in the app's private files folder and publishes the
 * resulting File, or null on failure, through LiveData. Creating the ViewModel starts loadPdf on a
 * background thread. A readable local copy is reused only when its MD5 matches the remote content.
 * Otherwise OkHttp fetches the file asynchronously and writes it to disk before posting it.
 */
package com.galnera.component.pdf

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.FileUtils
import com.galnera.base.App
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread
import kotlin.io.copyTo
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okio.ByteString.Companion.toByteString
import org.apache.commons.codec.digest.DigestUtils

class PdfViewModel(private val url: String) : ViewModel() {

    /**
     * Written only with postValue, because every writer runs off the main thread. Observers
     * receive the cached or freshly written file, or null when the request fails or the response
     * is unsuccessful.
     */
    private val pdfPath = MutableLiveData<File?>()

    init {
        // Loading begins at construction, so observers of getPdfPath can receive a value without
        // ever calling loadPdf.
        loadPdf()
    }

    fun getPdfPath(): LiveData<File?> {
        return pdfPath
    }

    fun loadPdf() {
        thread {
            val pdfFileName = FileUtils.getFileName(url)
            // The cache file name comes from FileUtils.getFileName on the URL, so URLs with the
            // same file name share one local file.
            val pdfFile = File(App.getInstance().filesDir, pdfFileName)
            //check for a valid pdf file in app's private files folder
            var alreadyExists = pdfFile.exists() && pdfFile.canRead()
            if (alreadyExists) {
                //compare the signature of the local pdf with the remote one
                var connection: HttpURLConnection? = null
                try {
                    connection = URL(url).openConnection() as HttpURLConnection
                    connection.connectTimeout = 3000
                    // This reads the entire remote body just to hash it, and those bytes are not
                    // kept.
                    val streamMd5 = DigestUtils.md5(connection.inputStream)
                    // Both sides are digested and hex-encoded in the same way, so equal strings
                    // mean the local file and the remote body have equal MD5s.
                    val urlFileSign = streamMd5.toByteString().md5().hex()
                    connection.inputStream.close()
                    connection.disconnect()

                    val fileMd5 = FileUtils.getFileMD5(pdfFile)
                    val currentSign = fileMd5.toByteString().md5().hex()
                    if (urlFileSign == currentSign) {
                        pdfPath.postValue(pdfFile)
                        return@thread
                    } else {
                        // A stale copy is deleted and execution falls through to the download
                        // below.
                        FileUtils.delete(pdfFile)
                    }
                } catch (e: Exception) {
                    // Any network or IO error during the check leaves the local file in place and
                    // falls through to the download, which overwrites it.
                    e.printStackTrace()
                } finally {
                    connection?.disconnect()
                }
            }

            val request = Request.Builder()
                .url(url)
                .build()
            // enqueue runs the request and its callbacks on OkHttp threads, so results are posted
            // rather than set.
            OkHttpClient.Builder()
                .build()
                .newCall(request)
                .enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        pdfPath.postValue(null)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        if (response.isSuccessful && response.body != null) {
                            try {
                                // The body overwrites pdfFile, and use closes both streams even if
                                // the copy throws.
                                response.body?.byteStream()?.buffered()?.use { inputStream ->
                                    pdfFile.outputStream().use { outputStream ->
                                        inputStream.copyTo(outputStream)
                                        outputStream.flush()
                                    }
                                }
                            } catch (e: IOException) {
                                // The partially written file is removed before failure is
                                // reported, so no truncated copy stays behind.
                                FileUtils.delete(pdfFile)
                                onFailure(call, e)
                                return
                            }
                            pdfPath.postValue(pdfFile)
                        } else {
                            // The body is never read on this path, so the response is closed here.
                            response.close()
                            pdfPath.postValue(null)
                        }
                    }
                })
        }
    }
}
