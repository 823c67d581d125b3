package com.huawei.gameservice.sdk.util;

import java.io.ByteArrayOutputStream;

/**
 * Collects bytes read in chunks from a stream.
 */
public final class ByteUtil {
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    /**
     * Appends the first len bytes of data.
     */
    public void writeBytes(byte[] data, int len) {
        // len may be less than data.length, as after a partial read; only that many bytes are
        // kept.
        buffer.write(data, 0, len);
    }

    public byte[] getBytes() {
        return buffer.toByteArray();
    }
}
