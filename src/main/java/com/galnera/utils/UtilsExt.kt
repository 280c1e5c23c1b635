package com.galnera.utils

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.lzy.okgo.model.Response
import com.galnera.base.App
import com.galnera.component.net.HttpResponse
import com.galnera.utils.viewclicks.ViewClick
import rx.Observable
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

// Sizes: dp to px.
fun dpToPx(value: Number): Int = ConvertUtils.dp2px(value.toFloat())

// Counts capped for badges: 0 or less is "", above the cap "99+" / "999+".
fun getMax99(value: Int): String = value.max99
fun Int.getMax999(): String = max999
@JvmName("max999Of")
fun getMax999(value: Int): String = value.max999

// Resources of the current day/night mode (the "_dark" resource is passed).
fun getColor(colorRes: Int): Int = ColorUtils.getColor(colorRes)
fun String?.parseColor(): Int = ColorUtils.parseColor(this)

// Strings.
fun getString(resId: Int, vararg formatArgs: Any?): String = App.getInstance().getString(resId, *formatArgs)
fun getStringRes(context: Context, resId: Int): String = context.getString(resId)

// Times in seconds or ms (see CommonUtils).
fun Long.formatTimestamp(): String = CommonUtils.formatTimestamp(this)
fun Long.formatDateShort(): String = CommonUtils.formatDateShort(this)

fun logObject(value: Any?) = value.logObject()

fun Uri.removeQueryParam(key: String): Uri = UriUtils.removeQueryParam(this, key)

// Visibility.
fun View.show() { visibility = View.VISIBLE }
fun View.hide() { visibility = View.GONE }
@JvmName("showView")
fun show(view: View) = view.show()
@JvmName("hideView")
fun hide(view: View) = view.hide()

// Clicks that let one through per 500 ms.
private fun View.throttled(block: (View) -> Unit) {
    ViewClick.clicks(this, 500L) { block(it) }
}
fun View.click(block: (View) -> Unit) = throttled(block)
fun setDelayedClick(view: View, block: (View) -> Unit) = view.throttled(block)

// Rx.
fun <T> Observable<T>.subscribeOnNext(block: (T) -> Unit) = subscribe({ block(it) }, { it.printStackTrace() })

/**
 * The data of the first HTTP response, see [awaitResult] in RxExtKt.
 */
suspend fun <T : Any> awaitResult(observable: Observable<Response<HttpResponse<T>>>): T = observable.awaitResult()

// Views found on first use.
private class ViewById<R, V : View>(private val find: (R) -> View?) : ReadOnlyProperty<R, V> {
    private var view: V? = null

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: R, property: KProperty<*>): V =
        view ?: (find(thisRef) as V? ?: throw IllegalStateException("View ${property.name} not found")).also { view = it }
}

fun <V : View> RecyclerView.ViewHolder.bindView(id: Int): ReadOnlyProperty<RecyclerView.ViewHolder, V> =
    ViewById { it.itemView.findViewById(id) }

fun <V : View> Fragment.bindView(id: Int): ReadOnlyProperty<Fragment, V> = ViewById { it.view?.findViewById(id) }

fun <V : View> Activity.bindView(id: Int): ReadOnlyProperty<Activity, V> = ViewById { it.findViewById(id) }
