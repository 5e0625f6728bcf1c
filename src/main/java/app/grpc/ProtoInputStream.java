/*
 * Exposes a protobuf message as an InputStream that gRPC can either drain straight into an output
 * stream or read from. The stream starts out holding the message. The first read that cannot
 * serialize the whole message into the caller's buffer turns it into a byte array in partial, and
 * later reads continue from there. Once the message is drained or converted it is set to null, so
 * getMessage works only before any bytes have been consumed.
 */
package app.grpc;

import com.google.common.io.ByteStreams;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Parser;
import com.google.protobuf.MessageLite;

import io.grpc.KnownLength;
import io.grpc.Drainable;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * {@link InputStream} backed by either a {@link MessageLite} or a
 * {@code byte[]}.
 *
 */
final class ProtoInputStream extends InputStream
        implements Drainable, KnownLength {

    /**
     * Stays non-null until the stream is drained or switched to partial, so at most one of message
     * and partial holds data at any time.
     */
    private MessageLite message;
    private final Parser<?> parser;
    private ByteArrayInputStream partial;

    ProtoInputStream(MessageLite message, Parser<?> parser) {
        this.message = message;
        this.parser = parser;
    }

    /**
     * Returns the number of bytes written; a call after the stream is exhausted writes nothing and
     * returns 0.
     */
    @Override
    public int drainTo(OutputStream target)
            throws IOException {
        int written;
        if (message != null) {
            written = message.getSerializedSize();
            message.writeTo(target);
            message = null;
        } else if (partial != null) {
            written = (int) ByteStreams.copy(partial, target);
            partial = null;
        } else {
            written = 0;
        }
        return written;
    }

    @Override
    public int available() {
        if (message != null) {
            return message.getSerializedSize();
        } else if (partial != null) {
            return partial.available();
        } else {
            return 0;
        }
    }

    /**
     * Throws once reading or draining has started, because the message has been released by then.
     */
    MessageLite getMessage() {
        MessageLite message = this.message;
        if (message == null) {
            throw new IllegalStateException("message not available");
        }

        return message;
    }

    Parser<?> getParser() {
        return this.parser;
    }

    @Override
    public int read() {
        if (message != null) {
            partial = new ByteArrayInputStream(message.toByteArray());
            message = null;
        }
        if (partial != null) {
            return partial.read();
        }
        return -1;
    }

    @Override
    public int read(byte[] b, int off, int len)
            throws IOException {
        if (message != null) {
            int size = message.getSerializedSize();
            // An empty message ends the stream at once, without touching the buffer.
            if (size == 0) {
                message = null;
                partial = null;
                return -1;
            }
            // Example: a 40-byte message with len 64 is written at off and 40 is returned; with
            // len 16 the message is copied into partial and its first 16 bytes are returned.
            if (len >= size) {
                // This is the only case that is zero-copy.
                CodedOutputStream stream = CodedOutputStream.newInstance(b, off, size);
                message.writeTo(stream);
                stream.flush();
                // Throws if the message wrote fewer bytes than getSerializedSize reported.
                stream.checkNoSpaceLeft();

                message =
                        null;
                partial = null;
                return size;
            }

            partial =
                    new ByteArrayInputStream(message.toByteArray());
            message = null;
        }
        if (partial != null) {
            return partial.read(b, off, len);
        }
        return -1;
    }
}
