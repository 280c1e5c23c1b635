// Stand-in for the unserved OkGo 3 library: the response cache, one file per key under the app's cache dir.
package com.lzy.okgo.db;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheEntity;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    private File dir() {
        Context context = OkGo.getInstance().getContext();
        if (context == null) return null;
        File dir = new File(context.getCacheDir(), "okgo_cache");
        dir.mkdirs();
        return dir;
    }

    /**
     * This stub keeps one file per key, named by the key's MD5 in hex, unlike OkGo, which stores
     * cache entries in an SQLite table.
     */
    private File file(String key) {
        File dir = dir();
        if (dir == null || key == null) return null;
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            return new File(dir, String.format("%032x", new BigInteger(1, md5)));
        } catch (Exception e) {
            return null;
        }
    }

    private static CacheEntity read(File f) {
        try (DataInputStream in = new DataInputStream(new FileInputStream(f))) {
            String key = in.readUTF();
            long time = in.readLong();
            byte[] data = new byte[in.readInt()];
            in.readFully(data);
            return new CacheEntity(key, time, data);
        } catch (IOException e) {
            return null;
        }
    }

    public synchronized CacheEntity get(String key) {
        File f = file(key);
        return f != null && f.exists() ? read(f) : null;
    }

    public synchronized List<CacheEntity> getAll() {
        List<CacheEntity> list = new ArrayList<>();
        File dir = dir();
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File f : files) {
                CacheEntity entity = read(f);
                if (entity != null) list.add(entity);
            }
        }
        return list;
    }

    public synchronized CacheEntity replace(String key, byte[] data) {
        File f = file(key);
        if (f == null) return null;
        CacheEntity entity = new CacheEntity(key, System.currentTimeMillis(), data);
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(f))) {
            out.writeUTF(key);
            out.writeLong(entity.getLocalExpire());
            out.writeInt(data.length);
            out.write(data);
        } catch (IOException e) {
            f.delete();
            return null;
        }
        return entity;
    }

    public synchronized boolean remove(String key) {
        File f = file(key);
        return f != null && f.delete();
    }
}
