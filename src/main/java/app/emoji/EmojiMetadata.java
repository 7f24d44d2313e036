/*
 * Pairs a loaded font's typeface with the buffer holding its emoji metadata bytes.
 */
package app.emoji;

import android.graphics.Typeface;

import java.nio.ByteBuffer;

public final class EmojiMetadata {
    public final Typeface typeface;
    public final ByteBuffer data;

    public EmojiMetadata(Typeface typeface, ByteBuffer data) {
        this.typeface = typeface;
        this.data = data;
    }
}
