package cn.zenvabex.bc.listeners;

import cn.zenvabex.bc.model.BCData;

/**
 * Callback that receives a single ad record.
 */
public interface OnGetDataListener {
    void onGetData(BCData data);
}
