/*
 * Shrinks in two stages: a power-of-two sample size cuts the cost of decoding, then one matrix
 * scales the decoded bitmap down exactly and rotates it by the angle exifDegrees reads. A single
 * createBitmap applies both steps before the JPEG is written, and each bitmap that is replaced is
 * recycled.
 */
package com.zennolio.usee.module_work.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Shrinks a photo file for upload.
 */
public class BitMapUtil {

    /**
     * Decodes the picture at srcPath, scales it so that its long edge is at most maxSize pixels,
     * turns it upright by its EXIF orientation and writes it as a JPEG (quality 90) named fileName
     * beside the source. Throws when the source is missing or cannot be decoded or written.
     */
    public static File bitMap2NewFile(String srcPath, String fileName, int maxSize) throws IOException {
        if (srcPath == null || !new File(srcPath).isFile()) {
            throw new FileNotFoundException("no picture at " + srcPath);
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // Only the size is read into outWidth and outHeight, with no pixels allocated; a file that
        // is not a picture leaves both not positive, which the check below catches.
        BitmapFactory.decodeFile(srcPath, bounds);
        int longSide = Math.max(bounds.outWidth, bounds.outHeight);
        if (longSide <= 0) {
            throw new IOException("not a picture: " + srcPath);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Stops while the decoded long side is still at least maxSize, so the matrix below only
        // shrinks. Example: long side 3000 and maxSize 1000 give sample size 2, since 3000/4 = 750
        // is under 1000.
        while (longSide / (options.inSampleSize * 2) >= maxSize) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + srcPath);
        }

        Matrix matrix = new Matrix();
        // Continuing the example, a 1500-pixel long side gives scale 0.667, which makes it 1000.
        float scale = (float) maxSize / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale < 1f) {
            matrix.postScale(scale, scale);
        }
        int degrees = exifDegrees(srcPath);
        if (degrees != 0) {
            matrix.postRotate(degrees);
        }
        // An identity matrix means no scaling and no rotation, so the decoded bitmap is written as
        // it is.
        if (!matrix.isIdentity()) {
            Bitmap turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // createBitmap can return the same object, and recycling it then would free the bitmap
            // about to be written.
            if (turned != bitmap) {
                bitmap.recycle();
                bitmap = turned;
            }
        }

        File out = new File(new File(srcPath).getParentFile(), fileName);
        OutputStream os = new FileOutputStream(out);
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os)) {
                throw new IOException("cannot write " + out);
            }
        } finally {
            os.close();
            bitmap.recycle();
        }
        return out;
    }

    /**
     * Mirrored orientations and unreadable EXIF give 0, which leaves the picture unturned.
     */
    private static int exifDegrees(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
