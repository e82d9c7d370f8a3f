package com.talvevex.waqudao.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Compresses photos for upload and saves bitmaps to the gallery. */
public class ImageFactory {

    /**
     * Writes the image at imgPath to outFile as a JPEG of at most maxSize KB, lowering the quality
     * in steps of 10 (not below 10); deletes the original if needsDelete.
     */
    public void compressAndGenImage(String imgPath, File outFile, int maxSize, boolean needsDelete) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
        while (os.size() / 1024 > maxSize && quality > 10) {
            os.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
        }
        FileOutputStream fos = new FileOutputStream(outFile);
        try {
            fos.write(os.toByteArray());
        } finally {
            fos.close();
        }
        if (needsDelete) {
            new File(imgPath).delete();
        }
    }

    /** Saves the bitmap as a JPEG in the device's pictures folder and tells the media scanner. */
    public static void saveImageToGallery(Context context, Bitmap bitmap) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
