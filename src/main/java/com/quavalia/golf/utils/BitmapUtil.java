/*
 * Makes a square QR code bitmap with zxing and can draw a logo in its centre.
 */
package com.quavalia.golf.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 生成二维码图片
 */
public class BitmapUtil {

	/** 二维码边长 */
	private static final int SIZE = 400;

	/**
	 * 把content编成二维码，中间放上logo（最高容错，logo占边长的1/5）
	 */
	public static Bitmap createCode(String content, Bitmap logo) throws WriterException {
		Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
		hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
		// Level H is the highest error correction, which lets the code still be read with its
		// centre covered by the logo.
		hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
		// A quiet zone of one module keeps the code large within the fixed size.
		hints.put(EncodeHintType.MARGIN, 1);
		BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, SIZE, SIZE, hints);
		// The size is read back from the matrix rather than taken from SIZE.
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// Set modules are opaque black and the rest opaque white.
				pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		if (logo != null) {
			// With a width of 400 the logo is 80 pixels square, drawn at (400 - 80) / 2 = 160 on
			// both axes.
			int logoSize = width / 5;
			Bitmap scaled = Bitmap.createScaledBitmap(logo, logoSize, logoSize, true);
			new Canvas(bitmap).drawBitmap(scaled, (width - logoSize) / 2f, (height - logoSize) / 2f, null);
		}
		return bitmap;
	}
}
