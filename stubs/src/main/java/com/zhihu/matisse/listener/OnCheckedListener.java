// Replacement for the unserved Matisse library: "original image" check callback.
package com.zhihu.matisse.listener;

public interface OnCheckedListener {
    void onCheck(boolean isChecked);
}
