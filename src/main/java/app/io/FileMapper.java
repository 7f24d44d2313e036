/*
 * Memory-maps the whole file behind a content URI for reading.
 */
package app.io;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public final class FileMapper {
    // Maps the file read-only; null when it can't be opened.
    public static MappedByteBuffer map(Context context, Uri uri) {
        // The descriptor closes when the try block ends, but a mapping once made stays readable
        // after its channel is closed.
        try (ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor(uri, "r")) {
            FileChannel channel = new FileInputStream(fd.getFileDescriptor()).getChannel();
            return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
        } catch (Exception e) {
            // Any failure, including a missing file or a null descriptor, gives null.
            return null;
        }
    }
}
