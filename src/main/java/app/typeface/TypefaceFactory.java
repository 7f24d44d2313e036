package app.typeface;

import app.task.FontResult;

import android.content.Context;
import android.graphics.Typeface;
import android.os.ParcelFileDescriptor;

public class TypefaceFactory {
    public static final TypefaceFactory impl = new TypefaceFactory();

    // A typeface in the given style from the first font's file; null on failure.
    public Typeface create(Context context, FontResult[] fonts, int style) {
        try (ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor(fonts[0].uri, "r")) {
            return Typeface.create(new Typeface.Builder(fd.getFileDescriptor()).build(), style);
        } catch (Exception e) {
            return null;
        }
    }
}
