/*
 * Decrypts an input stream block by block. Each block of 4 to 8 bytes is XORed with bytes from a
 * state that two key-derived arrays of four longs advance once per block. Every block-level read
 * goes through read(), which reads one byte ahead so it can tell when the block it just filled is
 * the last one, and then trims that block by the padding length in its final byte. Marking is not
 * supported, and skip, bulk reads and available all work from the same single-byte path.
 */
package app.ui;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public final class DecryptingStream extends FilterInputStream {
    private final int bufferSize;
    private long[] seedA;
    private long[] seedB;
    /**
     * Holds the byte read ahead, or -1 once the source is exhausted.
     */
    private int nextByte;
    /**
     * Each entry is a decoded byte from 0 to 255, or -1 where the stream has ended.
     */
    private int[] buffer;
    private int position;
    /**
     * Cycles 0, 1, 2, 3 and picks which state slot feeds each block.
     */
    private short step;

    @Override
    public final boolean markSupported() {
        return false;
    }

    @Override
    public final int available() throws IOException {
        // Counts only the entries left in the current decoded block and never looks at the
        // underlying stream.
        return this.bufferSize - this.position;
    }

    @Override
    public final long skip(long n) throws IOException {
        // Skips by reading single bytes, so skipped bytes are still decrypted and the key state
        // advances exactly as if they were read.
        long skipped;
        int value;
        for (skipped = 0L; skipped < n; ++skipped) {
            value = this.read();
            if (value == -1) {
                break;
            }
        }

        return skipped;
    }

    @Override
    public final int read(byte[] b, int off, int len) throws IOException {
        int value;
        int count;
        // A zero length returns 0 before any byte is read. Otherwise -1 is returned only when no
        // byte at all is available, and a later end returns the short count.
        if (len == 0) {
            return 0;
        } else if ((value = this.read()) == -1) {
            return -1;
        } else {
            b[off] = (byte) value;

            for (count = 1; count < len; ++count) {
                if ((value = this.read()) == -1) {
                    return count;
                }

                b[off + count] = (byte) value;
            }

            return count;
        }
    }

    @Override
    public final int read() throws IOException {
        // A block is decoded only when the previous one is used up. The constructor sets position
        // to bufferSize so that the first call fills a block.
        if (this.position == this.bufferSize) {
            // Once the source is exhausted, the whole block becomes -1, so every later read keeps
            // returning end of stream.
            if (this.nextByte == -1) {
                Arrays.fill(this.buffer, -1);
            } else {
                // The first byte of the block is the one read ahead on the previous call.
                this.buffer[0] = this.nextByte;

                int i;
                for (i = 1; i < this.bufferSize; ++i) {
                    this.buffer[i] = this.in.read();
                }

                long[] stateA = this.seedA;
                long[] stateB = this.seedB;
                short current = this.step;
                // Each step mixes one entry of each array by multiplying, adding and then dividing
                // by a fixed modulus. The remainder replaces an entry of seedA and the quotient
                // replaces an entry of seedB, so both arrays must have at least four entries.
                long next = (stateA[current % 4] * 2147483085L + stateB[(current + 2) % 4]) % 2147483647L;
                stateB[(current + 3) % 4] = (stateA[(current + 3) % 4] * 2147483085L + stateB[(current + 2) % 4]) / 2147483647L;
                stateA[(current + 3) % 4] = next;

                for (i = 0; i < this.bufferSize; ++i) {
                    // Byte i of the block is XORed with byte i of seedA[step], lowest byte first,
                    // so shifts run from 0 up to 56 bits for an 8-byte block.
                    this.buffer[i] = (int) ((long) this.buffer[i] ^ (this.seedA[this.step] >> (i << 3) & 255L));
                }

                short lastStep = this.step;
                // The step advances before the look-ahead, so the next block uses the next slot.
                this.step = (short) ((lastStep + 1) % 4);
                // Reading ahead here is what lets the code recognise the final block before its
                // bytes are handed out.
                this.nextByte = this.in.read();
                if (this.nextByte == -1) {
                    // the last byte of the final block holds the padding length
                    i = this.bufferSize - this.buffer[this.bufferSize - 1];
                    // With an 8-byte block and a last byte of 3, entries 5 to 7 become -1, so the
                    // caller gets 5 bytes and then end of stream.
                    Arrays.fill(this.buffer, i, this.bufferSize, -1);
                }
            }

            this.position = 0;
        }

        return this.buffer[this.position++];
    }


    public DecryptingStream(InputStream in, int key1, int key2, short startIndex, int key3, int key4) throws IOException {
        super(in);
        // Clamps the block size to the range 4 to 8; for example 2 gives 4, 6 stays 6 and 12 gives
        // 8.
        this.bufferSize = Math.min(Math.max((short) startIndex, 4), 8);
        this.buffer = new int[this.bufferSize];
        this.seedA = new long[4];
        this.seedB = new long[4];
        this.position = this.bufferSize;
        // Both states are derived from the four keys, and the block size is mixed into seedA, so
        // the same keys with a different block size produce a different keystream.
        this.seedA = KeySchedule.expand(key1 ^ key4, key4 ^ this.bufferSize);
        this.seedB = KeySchedule.expand(key2 ^ key4, key3 ^ key4);
        // Reads the first byte ahead of time, so read() knows whether any block exists.
        this.nextByte = this.in.read();
    }
}
