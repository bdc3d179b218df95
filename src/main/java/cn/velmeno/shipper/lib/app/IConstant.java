package cn.velmeno.shipper.lib.app;

import android.os.Environment;

/**
 * 常量基类
 */
public class IConstant {

    //文件保存根路径（与下载目录 Download/hzdwc 一致）
    public static final String FILE_SAVEPATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/hzdwc";
}
