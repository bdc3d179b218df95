/*
 * Renders text as a QR code into an ImageView. Each public method encodes the text with ZXing
 * using a UTF-8 character-set hint, copies the BitMatrix into an ARGB pixel array as opaque black
 * or white, builds a bitmap from it and sets it on the view. The Context variant also decodes a
 * drawable resource and paints it centered over the code. Only WriterException is caught.
 */
package cn.velmeno.shipper.lib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QRCodeUtils {

	private QRCodeUtils() {
	}

	/**
	 * Sizes are in pixels, and the bitmap is exactly qr_width x qr_height. If encoding fails, the
	 * ImageView is left unchanged.
	 */
	public static void createQRImage(Context context, String code, ImageView img_qrcode,
			int drawableId,int qr_width,int qr_height) {
		try {
			QRCodeWriter writer = new QRCodeWriter();
			writer.encode(code, BarcodeFormat.QR_CODE,qr_width,qr_height);
			Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			BitMatrix bitMatrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, qr_width,
					qr_height, hints);
			// Row-major buffer: the module at (x, y) lands at index y * qr_width + x, which
			// matches the stride passed to setPixels.
			int[] pixels = new int[qr_width * qr_height];
			for (int y = 0; y < qr_height; y++) {
				for (int x = 0; x < qr_width; x++) {
					if (bitMatrix.get(x, y)) {
						pixels[y * qr_width + x] = 0xff000000;
					} else {
						pixels[y * qr_width + x] = 0xffffffff;
					}

				}
			}
			// drawableId must name an image that BitmapFactory can decode, because the icon's
			// width and height are read below.
			Bitmap icon = BitmapFactory.decodeResource(context.getResources(), drawableId);
			Bitmap bitmap = Bitmap.createBitmap(qr_width, qr_height, Bitmap.Config.ARGB_8888);

			bitmap.setPixels(pixels, 0, qr_width, 0, 0, qr_width, qr_height);

			// 在二维码中央绘制图标
			Canvas canvas = new Canvas(bitmap);

			canvas.drawBitmap(bitmap, 0, 0, null);

			// Centers the icon. For example, on a 400x400 bitmap an 80x80 icon is drawn at left
			// 160, top 160.
			canvas.drawBitmap(icon, bitmap.getWidth() / 2 - icon.getWidth() / 2,
					bitmap.getHeight() / 2 - icon.getHeight() / 2, null);

			img_qrcode.setImageBitmap(bitmap);
		} catch (WriterException e) {
			e.printStackTrace();
		}

	}
	/**
	 * Uses the same encoding and pixel fill as above, without an overlaid icon.
	 */
	public static void createQRImage(String code, ImageView img_qrcode,
			int qr_width,int qr_height) {
		try {
			QRCodeWriter writer = new QRCodeWriter();
			writer.encode(code, BarcodeFormat.QR_CODE,qr_width,qr_height);
			Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			BitMatrix bitMatrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, qr_width,
					qr_height, hints);
			int[] pixels = new int[qr_width * qr_height];
			for (int y = 0; y < qr_height; y++) {
				for (int x = 0; x < qr_width; x++) {
					if (bitMatrix.get(x, y)) {
						pixels[y * qr_width + x] = 0xff000000;
					} else {
						pixels[y * qr_width + x] = 0xffffffff;
					}

				}
			}
			Bitmap bitmap = Bitmap.createBitmap(qr_width, qr_height, Bitmap.Config.ARGB_8888);

			bitmap.setPixels(pixels, 0, qr_width, 0, 0, qr_width, qr_height);

			img_qrcode.setImageBitmap(bitmap);
		} catch (WriterException e) {
			e.printStackTrace();
		}

	}

}
