// Stand-in for emoji2's metadata list reader: finds the emoji metadata ("Emji" data map of the
// OpenType "meta" table) in a font file and returns it as a buffer of its own.
package core;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class MetadataReader {

    private static final int META_TAG = 0x6D657461; // "meta"
    private static final int EMJI_TAG = 0x456D6A69; // "Emji"

    private MetadataReader() {
    }

    public static ByteBuffer read(ByteBuffer font) throws IOException {
        ByteBuffer buffer = font.duplicate();
        buffer.order(ByteOrder.BIG_ENDIAN);
        try {
            int start = buffer.position();
            // sfnt header: version, numTables, searchRange, entrySelector, rangeShift.
            buffer.position(start + 4);
            int numTables = buffer.getShort() & 0xFFFF;
            buffer.position(buffer.position() + 6);
            long metaOffset = -1;
            for (int i = 0; i < numTables; i++) {
                int tag = buffer.getInt();
                buffer.getInt(); // checksum
                long offset = buffer.getInt() & 0xFFFFFFFFL;
                buffer.getInt(); // length
                if (tag == META_TAG) {
                    metaOffset = offset;
                    break;
                }
            }
            if (metaOffset < 0) {
                throw new IOException("Cannot read metadata.");
            }
            // meta header: version, flags, reserved, then the number of data maps.
            buffer.position(start + (int) metaOffset + 12);
            long mapCount = buffer.getInt() & 0xFFFFFFFFL;
            for (long i = 0; i < mapCount; i++) {
                int tag = buffer.getInt();
                long dataOffset = buffer.getInt() & 0xFFFFFFFFL;
                long dataLength = buffer.getInt() & 0xFFFFFFFFL;
                if (tag == EMJI_TAG) {
                    ByteBuffer data = font.duplicate();
                    int dataStart = start + (int) (metaOffset + dataOffset);
                    data.limit(dataStart + (int) dataLength);
                    data.position(dataStart);
                    return data.slice().order(ByteOrder.LITTLE_ENDIAN);
                }
            }
            throw new IOException("Cannot read metadata.");
        } catch (RuntimeException e) {
            throw new IOException("Cannot read metadata.", e);
        }
    }
}
