// Stand-in for Minecraft's FriendlyByteBuf: ints and length-prefixed UTF-8 strings as real bytes.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class FriendlyByteBuf {
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private final ByteBuffer readable;

    /** An empty buffer to write into. */
    public FriendlyByteBuf() {
        this(new byte[0]);
    }

    /** A buffer that reads the given bytes. */
    public FriendlyByteBuf(byte[] bytes) {
        readable = ByteBuffer.wrap(bytes);
    }

    public byte[] toByteArray() {
        return written.toByteArray();
    }

    public void writeInt(int value) {
        written.writeBytes(ByteBuffer.allocate(Integer.BYTES).putInt(value).array());
    }

    public int readInt() {
        return readable.getInt();
    }

    /**
     * Prefixed by a 4-byte int here; Minecraft writes a VarInt.
     */
    public void m_130070_(String text) {
        byte[] utf8 = text.getBytes(StandardCharsets.UTF_8);
        writeInt(utf8.length);
        written.writeBytes(utf8);
    }

    public String m_130277_() {
        byte[] utf8 = new byte[readInt()];
        readable.get(utf8);
        return new String(utf8, StandardCharsets.UTF_8);
    }
}
