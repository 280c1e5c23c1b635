/*
 * Gson target for the cached "params" file; JSON keys match field names.
 */
package cn.zenvabex.bc.model;

/**
 * 缓存的应用用户信息 (缓存文件 "params")
 */
public class BCAppInfo {
    public String area;
    public String userId;
    public String userName;
    public String channel;
    public String mobile;
}
