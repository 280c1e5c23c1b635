package cn.zenvabex.bc.listeners;

/**
 * 应用分享监听器, 由BCManager交给详情页
 */
public interface OnAppShareListener {
}
