/*
 * Holds the Application process-wide; call init before reading application, or lateinit access
 * throws.
 */
package app.appholder

import android.app.Application

object AppHolder {
    lateinit var application: Application

    fun init(app: Application) {
        application = app
    }
}
