/*
 * Copies a base64 image from the web layer onto the Android clipboard by decoding it to a bitmap,
 * saving it as a PNG in the app cache, and placing a FileProvider content URI to that file on the
 * clipboard.
 */
package fr.almetra.findmeme;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import androidx.core.content.FileProvider;

import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@CapacitorPlugin(name = "SetImageClipboardPlugin")
public class SetImageClipboardPlugin extends Plugin {
    @PluginMethod
    public void setImageClipboard(PluginCall call) throws IOException {
        String base64String = call.getString("base64");

        // Accepts bare base64 or a data URL, e.g. "data:image/png;base64,iVBO" becomes "iVBO";
        // only the first matching prefix is removed.
        String[] contentTypes = {"jpeg", "png", "gif", "bmp"};
        for (String contentType : contentTypes) {
            String base64Prefix = "data:image/" + contentType + ";base64,";
            if (base64String.startsWith(base64Prefix)) {
                base64String = base64String.substring(base64Prefix.length());
                break;  // String found
            }
        }

        byte[] decodedBytes = Base64.decode(base64String, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);

        // BitmapFactory returns null for bytes it cannot decode as an image, so the call is
        // rejected.
        if (bitmap == null) {
            call.reject("Failed to decode image from base64 string");
            return;
        }

        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        Uri imageUri = getImageUri(getContext(), bitmap);
        // The clip holds a URI, not pixels, so readers load the cached file through the content
        // resolver.
        ClipData clip = ClipData.newUri(getContext().getContentResolver(), "Image", imageUri);
        clipboard.setPrimaryClip(clip);

        call.resolve();
    }

    private Uri getImageUri(Context context, Bitmap bitmap) throws IOException {
        File cachePath = new File(context.getCacheDir(), "my_cache_images");
        cachePath.mkdirs();
        // Each call overwrites this same file, so an older clipboard URI now points to the newest
        // image.
        File file = new File(cachePath, "image.png");
        FileOutputStream stream = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        stream.close();

        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
