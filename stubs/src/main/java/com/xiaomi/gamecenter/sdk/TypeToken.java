// Replacement for the Xiaomi SDK's TypeToken: a subclass captures its generic type argument.
package com.xiaomi.gamecenter.sdk;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class TypeToken<T> {
    private final Type type;

    protected TypeToken() {
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public Type getType() { return type; }
}
