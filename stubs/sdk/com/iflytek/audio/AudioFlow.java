// Stand-in for the iFlytek speech SDK (its jar is not available here): the PCM buffer its player plays from.
package com.iflytek.audio;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Synthesised PCM data, gathered as it arrives.
 */
public class AudioFlow {
    private final ByteArrayOutputStream data = new ByteArrayOutputStream();

    public void write(ArrayList<byte[]> buf, int percent, int beginPos, int endPos) throws IOException {
        for (byte[] b : buf)
            data.write(b);
    }

    /**
     * @param threshold bytes wanted before playing
     */
    public boolean isReady(int threshold) {
        return data.size() >= threshold;
    }
}
