/*
 * Reads a whole WAV file, checks the RIFF and WAVE tags and PCM format 1, and takes channels, rate
 * and bit depth from the fixed 44-byte header layout. It then picks one frame per 8 kHz output
 * sample without filtering, keeps only the first channel, and writes 8-bit samples behind a new
 * mono header. Any failure, including a zero rate dividing by zero, returns null.
 */
package com.base.pinealagland.util.audio.record;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

/**
 * Turns a PCM WAV recording (8 or 16 bits, any rate and channels) into the 8 kHz, 8-bit mono WAV
 * that speech recognition takes.
 */
public class AudioFileConverter {

    private static final int RATE = 8000;

    /**
     * @return the converted file beside the original, or null when the file is not a readable PCM WAV
     */
    public static File convert(String path) {
        try {
            byte[] data = Files.readAllBytes(new File(path).toPath());
            ByteBuffer in = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
            if (data.length < 44 || !new String(data, 0, 4, "US-ASCII").equals("RIFF")
                    || !new String(data, 8, 4, "US-ASCII").equals("WAVE") || in.getShort(20) != 1) {
                return null;
            }
            int channels = in.getShort(22);
            int rate = in.getInt(24);
            int bits = in.getShort(34);
            if (bits != 8 && bits != 16 || channels < 1) {
                return null;
            }
            // Example: 16 kHz, 16-bit stereo gives frame 4. One second is 64000 data bytes, which
            // is 16000 frames and 8000 output samples.
            int frame = channels * bits / 8;
            int frames = (data.length - 44) / frame;
            int count = (int) ((long) frames * RATE / rate);
            byte[] out = new byte[44 + count];
            for (int i = 0; i < count; i++) {
                // Output sample i comes from input frame i * rate / 8000, so in the example above
                // it reads frame 2i. Bytes before position 44 are treated as header.
                int at = 44 + (int) ((long) i * rate / RATE) * frame;
                // A 16-bit signed sample keeps its high byte, shifted to unsigned 8-bit: 0x1234
                // becomes 18 + 128 = 146, and -32768 becomes 0. 8-bit input is copied as it is.
                out[44 + i] = bits == 8 ? data[at] : (byte) ((in.getShort(at) >> 8) + 128);
            }
            writeHeader(ByteBuffer.wrap(out).order(ByteOrder.LITTLE_ENDIAN), count, RATE, 8);
            File converted = new File(path + ".8k8bit.wav");
            try (FileOutputStream file = new FileOutputStream(converted)) {
                file.write(out);
            }
            return converted;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /**
     * Writes a mono PCM WAV header for dataLength bytes of samples.
     */
    public static void writeHeader(ByteBuffer out, int dataLength, int rate, int bits) {
        // The RIFF size is 36 plus the data bytes. The header always says 1 channel, with a byte
        // rate of rate times bytes per sample; 8000 at 8 bits gives 8000.
        out.put(0, (byte) 'R').put(1, (byte) 'I').put(2, (byte) 'F').put(3, (byte) 'F').putInt(4, 36 + dataLength)
                .put(8, (byte) 'W').put(9, (byte) 'A').put(10, (byte) 'V').put(11, (byte) 'E')
                .put(12, (byte) 'f').put(13, (byte) 'm').put(14, (byte) 't').put(15, (byte) ' ')
                .putInt(16, 16).putShort(20, (short) 1).putShort(22, (short) 1).putInt(24, rate)
                .putInt(28, rate * bits / 8).putShort(32, (short) (bits / 8)).putShort(34, (short) bits)
                .put(36, (byte) 'd').put(37, (byte) 'a').put(38, (byte) 't').put(39, (byte) 'a').putInt(40, dataLength);
    }
}
