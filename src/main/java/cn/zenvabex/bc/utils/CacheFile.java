/*
 * Holds a cache file's name and text as FileUtils.getStringCache returns them.
 */
package cn.zenvabex.bc.utils;

/**
 * 读出的缓存文件
 */
public class CacheFile {
    public String fileName;
    public String fileContent;
}
