/*
 * Callback interface whose onCheck receives a checked state as one boolean.
 */
package app.callback;

/**
 * 单选的回调
 */
public interface CheckChangeListener {

    void onCheck(boolean isCheck);

}
