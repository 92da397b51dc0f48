// Host stand-in helper (tests and the start command only): reads what a device's media framework would
// report for an MP4 file — duration from the movie header, width and height from the first video track header.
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

    private static String fourCc(int v) {
        return new String(new char[] {(char) (v >>> 24 & 0xff), (char) (v >>> 16 & 0xff), (char) (v >>> 8 & 0xff), (char) (v & 0xff)});
    }
}
