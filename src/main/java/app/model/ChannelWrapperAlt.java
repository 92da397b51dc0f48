/*
 * Wraps another readable channel, forwarding close and isOpen unchanged and passing positive read
 * counts straight through.
 */
package app.model;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;

public class ChannelWrapperAlt implements ReadableByteChannel {

    public ReadableByteChannel delegate;

    public ChannelWrapperAlt(ReadableByteChannel delegate) {
        this.delegate = delegate;

    }

    @Override
    public void close() throws IOException {
        this.delegate.close();
    }

    @Override
    public boolean isOpen() {
        return this.delegate.isOpen();
    }

    // End of stream is reported as 0 bytes read instead of -1
    @Override
    public int read(ByteBuffer data) throws IOException {
        int rem = delegate.read(data);
        // A zero-byte read and end of stream (-1) from the delegate both come back as 0, so a
        // caller cannot tell them apart.
        if (rem > 0) {
            return rem;
        }
        return 0;
    }
}
