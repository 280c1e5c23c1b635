package cn.zenvabex.bc.listeners;

/**
 * 广告事件监听器, 由广告视图交给详情页
 */
public interface OnEventListener {
}
