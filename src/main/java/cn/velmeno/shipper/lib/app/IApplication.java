/*
 * Application base with a string cache on disk. Each key maps to a file in the disk_cache folder
 * under the app cache directory, named by MD5Util.getMD5Str(key) and holding the value as UTF-8.
 * Reading a key that was never written fails with an IOException when the file is opened.
 */
package cn.velmeno.shipper.lib.app;

import android.app.Application;

import cn.velmeno.shipper.lib.utils.FileUtils;
import cn.velmeno.shipper.lib.utils.MD5Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Application基类，提供磁盘缓存
 */
public abstract class IApplication extends Application {

    /**
     * 读取磁盘缓存，没有缓存时抛出异常（调用方在异常分支中请求网络）
     */
    public String getDiskCache(String key) throws IOException {
        File file = new File(new File(getCacheDir(), "disk_cache"), MD5Util.getMD5Str(key));
        FileInputStream in = new FileInputStream(file);
        try {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            // Loops since one read may return fewer bytes; a 10-byte file read as 6 then 4 ends
            // with read = 10.
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
            return new String(bytes, 0, read, "UTF-8");
        } finally {
            in.close();
        }
    }

    /**
     * 写入磁盘缓存
     */
    public void setDiskCache(String key, String value) throws IOException {
        // Uses the same folder and name as getDiskCache; writing again truncates and replaces the
        // earlier value.
        File file = FileUtils.createFile(new File(getCacheDir(), "disk_cache").getPath(), MD5Util.getMD5Str(key));
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(value.getBytes("UTF-8"));
        } finally {
            out.close();
        }
    }
}
