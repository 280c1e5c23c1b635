/*
 * Base Activity that builds its content view from a ViewBinding found by reflection. onCreate
 * reads the binding class from the concrete subclass's type argument, calls its static
 * inflate(LayoutInflater) and sets the result's root as content.
 */
package com.galnera.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.annotation.CallSuper
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Description：通过反射调用绑定类的 inflate 方法创建布局的 Activity 基类
 */

abstract class BaseVBActivity<B : ViewBinding> : BaseActivity() {

    private lateinit var _binding: B

    val binding: B
        get() = _binding

    /**
     * Returns 0 because the view comes from the binding root set in onCreate.
     */
    override fun getLayoutResId(): Int = 0

    override fun isContentViewDeferred(): Boolean = true

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val genericSuperclass = javaClass.genericSuperclass
        if (genericSuperclass is ParameterizedType) {
            // The first type argument of the runtime class's direct superclass, so the concrete
            // Activity must name its binding type itself; if no inflate method is found, binding
            // stays uninitialized and reading it throws.
            val classType = genericSuperclass.actualTypeArguments[0] as Class<B>
            try {
                classType.getMethod("inflate", LayoutInflater::class.java)
                    .invoke(null, layoutInflater)
                    .also { _binding = it as B }
                setContentView(binding.root)
            } catch (e: NoSuchMethodException) {
                // 绑定类没有 inflate 方法时不设置内容视图
            }
        }
    }

}
