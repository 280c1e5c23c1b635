package com.galnera.component.viewholder;

/**
 * Something that shows one item of type T.
 */
public interface Bindable<T> {

    void bind(T item);
}
