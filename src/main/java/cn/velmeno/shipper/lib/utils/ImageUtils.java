package cn.velmeno.shipper.lib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具
 */
public class ImageUtils {

    /**
     * 生成缩略图（长边不超过maxSize），以JPEG写入destPath
     */
    public static void createImageThumbnail(Context context, String srcPath, String destPath, int maxSize, int quality) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (longSide / (options.inSampleSize * 2) >= maxSize) options.inSampleSize *= 2;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) throw new IOException("无法读取图片：" + srcPath);
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        if (Math.max(width, height) > maxSize) {
            float scale = (float) maxSize / Math.max(width, height);
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(width * scale), Math.round(height * scale), true);
        }
        FileOutputStream out = new FileOutputStream(destPath);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } finally {
            out.close();
        }
    }
}
