// Host stand-in helper (tests and the start command only): reads what a device's media framework would
// report for an MP4 file — duration from the movie header, width and height from the first video track header —
// and writes such headers to make test videos.
package standin;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class Mp4Info {
    public long durationMs;
    public int width;
    public int height;

    /** Returns null when the file is not an MP4 with a movie header. */
    public static Mp4Info read(File file) {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            Mp4Info info = new Mp4Info();
            // Only MP4 boxes are understood: a Matroska, WebM, AVI or MP3 file gives null here, so
            // no duration or size, while a device's media framework reads those formats too.
            if (!walk(in, 0, in.length(), info)) return null;
            return info;
        } catch (IOException e) {
            return null;
        }
    }

    private static boolean walk(RandomAccessFile in, long start, long end, Mp4Info info) throws IOException {
        boolean found = false;
        long pos = start;
        while (pos + 8 <= end) {
            in.seek(pos);
            long size = in.readInt() & 0xffffffffL;
            String type = fourCc(in.readInt());
            int header = 8;
            if (size == 1) { size = in.readLong(); header = 16; }
            if (size == 0) size = end - pos;
            if (size < header) return found;
            long body = pos + header;
            switch (type) {
                case "moov": case "trak":
                    found |= walk(in, body, pos + size, info);
                    break;
                case "mvhd": {
                    in.seek(body);
                    int version = in.readUnsignedByte();
                    in.skipBytes(3);
                    long timescale, duration;
                    if (version == 1) { in.skipBytes(16); timescale = in.readInt() & 0xffffffffL; duration = in.readLong(); }
                    else { in.skipBytes(8); timescale = in.readInt() & 0xffffffffL; duration = in.readInt() & 0xffffffffL; }
                    info.durationMs = timescale == 0 ? 0 : duration * 1000 / timescale;
                    found = true;
                    break;
                }
                case "tkhd": {
                    // width and height are the last two 16.16 fixed-point fields of the box
                    in.seek(pos + size - 8);
                    int w = in.readInt() >>> 16, h = in.readInt() >>> 16;
                    if (info.width == 0 && w > 0 && h > 0) { info.width = w; info.height = h; }
                    break;
                }
                default:
            }
            pos += size;
        }
        return found;
    }

    /** Writes the headers of an MP4 file (no media data) with the given length and picture size: test input. */
    public static void write(File file, long durationMs, int width, int height) throws IOException {
        file.getParentFile().mkdirs();
        java.io.ByteArrayOutputStream mvhd = new java.io.ByteArrayOutputStream();
        java.io.DataOutputStream m = new java.io.DataOutputStream(mvhd);
        m.writeInt(0); m.writeInt(0); m.writeInt(0); m.writeInt(1000); m.writeInt((int) durationMs);
        m.writeInt(0x00010000); m.writeShort(0x0100); m.write(new byte[10]); m.write(matrix()); m.write(new byte[24]); m.writeInt(2);
        java.io.ByteArrayOutputStream tkhd = new java.io.ByteArrayOutputStream();
        java.io.DataOutputStream t = new java.io.DataOutputStream(tkhd);
        t.writeInt(3); t.writeInt(0); t.writeInt(0); t.writeInt(1); t.writeInt(0); t.writeInt((int) durationMs);
        t.write(new byte[8]); t.writeShort(0); t.writeShort(0); t.writeShort(0); t.writeShort(0); t.write(matrix());
        t.writeInt(width << 16); t.writeInt(height << 16);
        byte[] trak = box("trak", box("tkhd", tkhd.toByteArray()));
        byte[] moov = box("moov", concat(box("mvhd", mvhd.toByteArray()), trak));
        byte[] ftyp = box("ftyp", "isom\0\0\2\0isomiso2mp41".getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
        java.nio.file.Files.write(file.toPath(), concat(ftyp, moov));
    }

    private static byte[] matrix() {
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(36);
        b.putInt(0, 0x00010000); b.putInt(16, 0x00010000); b.putInt(32, 0x40000000);
        return b.array();
    }

    private static byte[] box(String type, byte[] body) {
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(8 + body.length);
        b.putInt(8 + body.length); b.put(type.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1)); b.put(body);
        return b.array();
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] out = java.util.Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    private static String fourCc(int v) {
        return new String(new char[] {(char) (v >>> 24 & 0xff), (char) (v >>> 16 & 0xff), (char) (v >>> 8 & 0xff), (char) (v & 0xff)});
    }
}
