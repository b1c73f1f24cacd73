// Stand-in for Minecraft's FriendlyByteBuf (the game is not served here): the bytes of one packet.
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

public class FriendlyByteBuf {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);
    private DataInputStream in;

    public FriendlyByteBuf() {}

    public FriendlyByteBuf(byte[] data) { in = new DataInputStream(new ByteArrayInputStream(data)); }

    public byte[] array() { return bytes.toByteArray(); }

    /**
     * Written bytes are never readable here; the game's buffer reads back what it wrote.
     */
    public int readableBytes() {
        try { return in == null ? 0 : in.available(); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    private interface Write { void run() throws IOException; }
    private interface Read<T> { T run() throws IOException; }

    private FriendlyByteBuf write(Write w) {
        try { w.run(); } catch (IOException e) { throw new UncheckedIOException(e); }
        return this;
    }

    private <T> T read(Read<T> r) {
        try { return r.run(); } catch (IOException e) { throw new IndexOutOfBoundsException("Packet read past its end"); }
    }

    public FriendlyByteBuf writeBoolean(boolean v) { return write(() -> out.writeBoolean(v)); }
    public FriendlyByteBuf writeInt(int v) { return write(() -> out.writeInt(v)); }
    public FriendlyByteBuf writeLong(long v) { return write(() -> out.writeLong(v)); }
    /**
     * Uses writeUTF's two-byte length, not the game's VarInt length prefix.
     */
    public FriendlyByteBuf m_130070_(String v) { return write(() -> out.writeUTF(v)); }

    public boolean readBoolean() { return read(in::readBoolean); }
    public int readInt() { return read(in::readInt); }
    public long readLong() { return read(in::readLong); }
    public String m_130277_() { return read(in::readUTF); }
}
