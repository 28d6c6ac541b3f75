/*
 * Capacitor plugin method that removes the three EXIF date tags from the image at the given file
 * path, writes the file back, then resolves the call with no data.
 */
package fr.almetra.findmeme;

import android.media.ExifInterface;

import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

import java.io.IOException;

@CapacitorPlugin(name = "ExifPlugin")
public class ExifPlugin extends Plugin {
    @PluginMethod
    public void removeDateMetadata(PluginCall call) throws IOException {
        String filePath = call.getString("filePath");
        ExifInterface exifInterface = new ExifInterface(filePath);

        exifInterface.setAttribute(ExifInterface.TAG_DATETIME, null);
        exifInterface.setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, null);
        exifInterface.setAttribute(ExifInterface.TAG_DATETIME_DIGITIZED, null);

        // The tag removals above stay in memory until this call rewrites the file.
        exifInterface.saveAttributes();
        call.resolve();
    }
}
