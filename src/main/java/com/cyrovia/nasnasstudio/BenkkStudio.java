/*
 * Saves bitmaps as full-quality PNG files in one of two places: a per-app public folder named
 * after the app's name string, for the gallery, or a single cache file, for sharing. The gallery
 * path builds its folder from getDirPath, writes a file with a random UUID name, then asks the
 * media scanner to index it through addToGallery. Both save methods catch any exception and return
 * false, so callers only ever see a success flag.
 */
package com.cyrovia.nasnasstudio;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

public class BenkkStudio {

    public static String getDirPath(Context context) {
        // On Android 10 (Q) and above the folder sits under the public Downloads directory; on
        // older versions it sits at the root of external storage. Both branches add the app name
        // as a subfolder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + context.getString(R.string.app_name);
        } else {
            return Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + context.getString(R.string.app_name);
        }
    }

    /**
     * Returns false when the picture could not be written; the error is logged.
     */
    public static boolean saveImageToExternalStorage(Context context, Bitmap finalBitmap) {
        try {
            File dir = new File(getDirPath(context));
            // mkdirs also creates any missing parent folders. Its result is not checked, so a
            // failure shows up later as an exception from createNewFile or the stream.
            if (!dir.exists()) dir.mkdirs();
            // A random UUID name gives each save its own new file, such as "<uuid>.png", rather
            // than overwriting an earlier picture.
            String randomFileName = UUID.randomUUID().toString();
            File file = new File(getDirPath(context), randomFileName + ".png");
            Log.i("adslog", "saveImageToExternalStorage: file " + file);
            if (file.exists()) file.delete();
            file.createNewFile();
            FileOutputStream outputStream = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 has no effect. The boolean from
            // compress becomes the method's result.
            boolean saved = finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            addToGallery(context, file.getAbsolutePath());
            outputStream.flush();
            outputStream.close();
            return saved;
        } catch (Exception e) {
            Log.i("adslog", "saveImageToExternalStorage: exc " + e.getMessage());
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Writes to one fixed cache path, so each call replaces the previous share image.
     * Returns false when the image could not be written.
     */
    public static boolean saveShareImage(Context context, Bitmap finalBitmap) {
        try {
            File file = getImageShareDir(context);
            // Removing any leftover file and then creating a fresh one replaces the previous share
            // image.
            if (file.exists()) file.delete();
            file.createNewFile();
            FileOutputStream outputStream = new FileOutputStream(file);
            boolean saved = finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            return saved;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static File getImageShareDir(Context context) {
        // The path is always cacheDir/share_image.png, so at most one share image exists at a
        // time, inside the app's private cache.
        return new File(context.getCacheDir(), "share_image.png");
    }

    public static void addToGallery(Context context, String filePath) {
        try {
            // Passing null for the MIME types lets the scanner infer the type from the file
            // extension. The completion callback does nothing.
            MediaScannerConnection.scanFile(context, new String[]{filePath},
                    null, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });
        } catch (Exception e) {
            // Fall back to the legacy media scanner broadcast
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File f = new File(filePath);
            Uri contentUri = Uri.fromFile(f);
            mediaScanIntent.setData(contentUri);
            context.sendBroadcast(mediaScanIntent);
        }
    }

}
