package com.galnera.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Inflates the ViewBinding that a screen names as the type argument of its base class, through
 * the binding's static inflate(LayoutInflater, ViewGroup, boolean).
 */
final class ViewBindingInflater {

    private ViewBindingInflater() {
    }

    /**
     * The first ViewBinding type argument found walking up from the object's class, or null.
     */
    @SuppressWarnings("unchecked")
    static Class<? extends ViewBinding> findBindingClass(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (argument instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) argument)) {
                        return (Class<? extends ViewBinding>) argument;
                    }
                }
            }
        }
        return null;
    }

    /**
     * The inflated binding, or null when the class names none.
     */
    @SuppressWarnings("unchecked")
    static <B extends ViewBinding> B inflate(Object owner, LayoutInflater inflater, ViewGroup parent) {
        Class<? extends ViewBinding> bindingClass = findBindingClass(owner.getClass());
        if (bindingClass == null) {
            return null;
        }
        try {
            return (B) bindingClass.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, parent, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot inflate " + bindingClass.getName(), e);
        }
    }
}
