package cn.velmeno.shipper.lib.utils;

import java.io.File;
import java.io.IOException;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 创建目录和文件（已存在则直接返回）
     */
    public static File createFile(String dir, String name) throws IOException {
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) throw new IOException("无法创建目录：" + dir);
        File file = new File(folder, name);
        if (!file.exists()) file.createNewFile();
        return file;
    }
}
