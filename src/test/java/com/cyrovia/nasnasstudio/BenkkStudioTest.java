/*
 * Robolectric tests of BenkkStudio's storage helpers: the save directory chosen by SDK level,
 * saving bitmaps to it as separate PNGs with a media scan queued for each, tolerating a null
 * bitmap, overwriting a single share image in the cache, and queuing gallery scans. Files are
 * identified by saving small solid-colour bitmaps and reading one pixel back.
 */
package com.cyrovia.nasnasstudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class BenkkStudioTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Every pixel has the same colour, so reading any one pixel tells which bitmap a file holds.
     */
    private static Bitmap filled(int color) {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * A file that fails to decode gives a null bitmap here, so the test fails with an exception.
     */
    private static int colorOf(File file) {
        return BitmapFactory.decodeFile(file.getAbsolutePath()).getPixel(1, 1);
    }

    @Test
    public void dirPathIsDownloadsFolderFromQAndStorageRootBelowIt() {
        // Runs at the runner's default SDK level, which this assertion expects to take the
        // Downloads branch.
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .getAbsolutePath() + "/PictureSaver", BenkkStudio.getDirPath(context));

        // Lowers SDK_INT for the rest of this test, so the next call takes the pre-Q branch.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath() + "/PictureSaver",
                BenkkStudio.getDirPath(context));
    }

    @Test
    public void eachSaveKeepsItsOwnPngAndQueuesAScan() {
        BenkkStudio.saveImageToExternalStorage(context, filled(Color.RED));
        BenkkStudio.saveImageToExternalStorage(context, filled(Color.BLUE));

        File[] files = new File(BenkkStudio.getDirPath(context)).listFiles();
        // Two saves must leave two files, so each call needs its own file name.
        assertEquals(2, files.length);
        Set<Integer> colors = new HashSet<>();
        for (File file : files) {
            // Thirty-six hex digits and hyphens, the shape of a textual UUID.
            assertTrue(file.getName().matches("[0-9a-f-]{36}\\.png"));
            colors.add(colorOf(file));
            assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.getAbsolutePath()));
        }
        assertEquals(new HashSet<>(Arrays.asList(Color.RED, Color.BLUE)), colors);
    }

    @Test
    public void saveOfNullBitmapIsCaught() {
        // Has no assertion, so the test passes only if the call does not throw.
        BenkkStudio.saveImageToExternalStorage(context, null);
    }

    @Test
    public void shareImageReplacesThePreviousOne() {
        BenkkStudio.saveShareImage(context, filled(Color.RED));
        BenkkStudio.saveShareImage(context, filled(Color.GREEN));

        File share = BenkkStudio.getImageShareDir(context);
        // Both saves write this one fixed cache file, so reading back green shows the last write
        // replaced the first.
        assertEquals(new File(context.getCacheDir(), "share_image.png"), share);
        assertEquals(Color.GREEN, colorOf(share));
    }

    @Test
    public void addToGalleryQueuesAScanOfThePath() {
        // The path need not exist, since only the queued scan request is checked.
        BenkkStudio.addToGallery(context, "/sdcard/picture.png");
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains("/sdcard/picture.png"));
    }
}
