/*
 * Shrinks images to fit a bounding box and encodes bitmaps as JPEG. The file and byte-array
 * overloads first decode only the bounds and choose a power-of-two sample size. They then decode
 * at that reduced size and pass the result to the Bitmap overload for exact final scaling.
 */
package com.lanvotec.util.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {
	/**
	 * Decodes the image file scaled down to fit maxWidth x maxHeight; null if it can't be read.
	 */
	public static Bitmap optimizeBitmap(String path, int maxWidth, int maxHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		// For an unreadable source the bounds decode leaves outWidth and outHeight at -1, so with
		// positive maxima sampleSize returns 1 and the second decode returns null.
		options.inSampleSize = sampleSize(options, maxWidth, maxHeight);
		options.inJustDecodeBounds = false;
		return optimizeBitmap(BitmapFactory.decodeFile(path, options), maxWidth, maxHeight);
	}

	public static Bitmap optimizeBitmap(byte[] data, int maxWidth, int maxHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, options);
		options.inSampleSize = sampleSize(options, maxWidth, maxHeight);
		options.inJustDecodeBounds = false;
		return optimizeBitmap(BitmapFactory.decodeByteArray(data, 0, data.length, options),
				maxWidth, maxHeight);
	}

	/**
	 * Returns the bitmap scaled down, keeping its aspect ratio, to fit maxWidth x maxHeight; one
	 * that already fits is returned as it is.
	 */
	public static Bitmap optimizeBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
		if (bitmap == null || (bitmap.getWidth() <= maxWidth && bitmap.getHeight() <= maxHeight)) {
			return bitmap;
		}
		// Example: 4000x3000 into 1024x1024 gives scale min(0.256, 0.341) = 0.256, so the result
		// is 1024x768.
		float scale = Math.min((float) maxWidth / bitmap.getWidth(),
				(float) maxHeight / bitmap.getHeight());
		return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
				Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
	}

	/**
	 * JPEG bytes of the bitmap at full quality; an empty array for no bitmap.
	 */
	public static byte[] bitmapToJpeg(Bitmap bitmap) {
		if (bitmap == null) {
			return new byte[0];
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		return out.toByteArray();
	}

	private static int sampleSize(BitmapFactory.Options options, int maxWidth, int maxHeight) {
		int sampleSize = 1;
		// Doubles only while the halved size still covers both maxima. For 4000x3000 with a
		// 1024x1024 box the result is 2, decoding at 2000x1500, because halving again gives
		// 1000x750.
		while (options.outWidth / (sampleSize * 2) >= maxWidth
				&& options.outHeight / (sampleSize * 2) >= maxHeight) {
			sampleSize *= 2;
		}
		return sampleSize;
	}
}
