/*
 * SpannableStringBuilder subtype marked Serializable so it can go where a Serializable is
 * expected; both constructors just forward to the superclass.
 */
package com.galnera.pro.widget.serializablespan;

import android.text.SpannableStringBuilder;

import java.io.Serializable;

/**
 * @description 可序列化 SpannableStringBuilder
 */
public class SerializableSpannableStringBuilder extends SpannableStringBuilder implements Serializable {

    public SerializableSpannableStringBuilder() {
        super();
    }

    public SerializableSpannableStringBuilder(CharSequence text) {
        super(text);
    }
}
