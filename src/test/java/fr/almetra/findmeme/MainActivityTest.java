/*
 * Drives two native plugins of MainActivity under Robolectric by calling them through the bridge's
 * callPluginMethod. Each test writes a small generated image into the activity's cache and passes
 * its path or content as the only call option. It then checks both the resolved outcome, through
 * its effect on the file or the clipboard, and the rejection message for bad input.
 */
package fr.almetra.findmeme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.Base64;

import com.getcapacitor.PluginCall;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit builds a new instance for each test method, so every test gets a fresh activity and
     * reuses the same cache file name.
     */
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    private final File photo = new File(activity.getCacheDir(), "photo");
    private final String[] dates = {"DateTime", "DateTimeOriginal", "DateTimeDigitized"};

    /**
     * Puts the single option into the call's JSON data and returns the call, so the test can read
     * whether it resolved or which message rejected it.
     */
    private PluginCall call(String plugin, String method, String option, String value) throws Exception {
        PluginCall call = new PluginCall(new JSONObject().put(option, value));
        activity.callPluginMethod(plugin, method, call);
        return call;
    }

    private void writePhoto(Bitmap.CompressFormat format) throws Exception {
        try (FileOutputStream stream = new FileOutputStream(photo)) {
            // The later size check expects exactly these 3 by 2 dimensions; Android ignores the
            // quality argument for PNG.
            Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(format, 100, stream);
        }
    }

    @Test
    public void removeDateMetadataStripsTheDatesOnly() throws Exception {
        writePhoto(Bitmap.CompressFormat.JPEG);
        ExifInterface exif = new ExifInterface(photo.getPath());
        for (String tag : dates) exif.setAttribute(tag, "2024:05:06 07:08:09");
        // Make is a non-date control tag that must survive the removal.
        exif.setAttribute("Make", "Maker");
        exif.saveAttributes();

        assertTrue(call("ExifPlugin", "removeDateMetadata", "filePath", photo.getPath()).isResolved());
        // Reopened so the checks read what is now on disk, not the edited instance.
        exif = new ExifInterface(photo.getPath());
        for (String tag : dates) assertNull(exif.getAttribute(tag));
        assertEquals("Maker", exif.getAttribute("Make"));

        // For a missing file, the expected text is the message of the exception the plugin throws,
        // which the bridge stub passes on as the rejection.
        assertEquals("/gone (No such file or directory)",
                call("ExifPlugin", "removeDateMetadata", "filePath", "/gone").getErrorMessage());
    }

    @Test
    public void setImageClipboardCopiesAFileProviderUri() throws Exception {
        writePhoto(Bitmap.CompressFormat.PNG);
        byte[] png = Files.readAllBytes(photo.toPath());
        String dataUrl = "data:image/png;base64," + Base64.encodeToString(png, Base64.DEFAULT);
        assertTrue(call("SetImageClipboardPlugin", "setImageClipboard", "base64", dataUrl).isResolved());
        Uri uri = activity.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getUri();
        assertEquals("fr.almetra.findmeme.fileprovider", uri.getAuthority());
        Bitmap copy = BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(uri));
        assertEquals(3, copy.getWidth());
        assertEquals(2, copy.getHeight());

        // The value has no data URL prefix, and per the expected message its bytes do not decode
        // as an image.
        assertEquals("Failed to decode image from base64 string",
                call("SetImageClipboardPlugin", "setImageClipboard", "base64", "bm8gaW1hZ2U=").getErrorMessage());
    }
}
