/*
 * Null checks, plus lookup of the emoji metadata block inside an OpenType font buffer.
 */
package app.util;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class Checks {
    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    // The 'Emji' data of the font's 'meta' table (OpenType table directory, then the meta data maps).
    public static ByteBuffer readMetadata(ByteBuffer font) throws IOException {
        // The duplicate shares content but has its own position and limit, so the caller's buffer
        // is left unchanged.
        ByteBuffer b = font.duplicate();
        // Every read uses an absolute offset: the table count is at byte 4, and 16-byte records
        // start at byte 12, each holding tag, checksum, offset and length.
        int tables = b.getShort(4) & 0xFFFF;
        for (int i = 0; i < tables; i++) {
            int record = 12 + 16 * i;
            if (b.getInt(record) != 0x6D657461) continue; // 'meta'
            int meta = b.getInt(record + 8);
            int maps = b.getInt(meta + 12);
            for (int j = 0; j < maps; j++) {
                int map = meta + 16 + 12 * j;
                if (b.getInt(map) == 0x456D6A69) { // 'Emji'
                    // Map offsets count from the meta table's start; with meta at 28 and a map
                    // offset of 28, the slice starts at byte 56.
                    b.position(meta + b.getInt(map + 4));
                    b.limit(b.position() + b.getInt(map + 8));
                    return b.slice();
                }
            }
        }
        throw new IOException("Cannot read metadata.");
    }
}
