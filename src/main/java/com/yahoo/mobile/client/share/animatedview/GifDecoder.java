/*
 * Holds a whole GIF in memory and turns it into frames for playback. read copies the stream into a
 * byte array, and parse walks its blocks, storing each image's placement, flags and
 * still-compressed LZW data with the graphic control values met before it; the bytes are then
 * dropped. finish keeps one ARGB canvas of the screen size across calls: it applies the previous
 * frame's disposal, decodes and draws the next frame over what is left, and wraps the result in a
 * new Bitmap. read must come first, and finish does nothing while no frame was parsed.
 */
package com.yahoo.mobile.client.share.animatedview;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Decodes an animated GIF for {@link AnimatedView}: {@link #read(InputStream)} parses the stream, and each
 * {@link #finish()} moves on to the next frame (the first call gives frame 0), which {@link #getCurrentFrame()}
 * then returns. With {@link DecodeOption#LUMINANCE} a frame is drawn in the color set by {@link #setColor(int)},
 * its alpha taken from each pixel's brightness.
 */
final class GifDecoder {

    enum DecodeOption {
        LUMINANCE
    }

    /** Delay used for frames that give none, in milliseconds. */
    private static final int DEFAULT_DELAY = 100;
    /**
     * Largest number of LZW codes (12-bit codes); it sizes the prefix, suffix and output stack
     * tables in decodeLzw.
     */
    private static final int MAX_STACK_SIZE = 4096;

    /** Logical screen size; both stay 0 when the stream is missing or not a GIF. */
    public int width;
    public int height;

    private DecodeOption option;
    private int color = -1;

    private final List<Frame> frames = new ArrayList<Frame>();
    private int[] globalColorTable;
    /**
     * -1 before the first finish, so that call's currentIndex + 1 lands on frame 0.
     */
    private int currentIndex = -1;
    private int[] canvas;
    /**
     * Copy of the canvas taken just before a frame with disposal 3 is drawn, put back before the
     * frame after it.
     */
    private int[] restoreCanvas;
    private Bitmap currentFrame;

    private byte[] data;
    private int pos;

    /** One image of the GIF with the graphic control values that came before it. */
    private static final class Frame {
        int x, y, w, h;
        boolean interlace;
        int[] colorTable;
        boolean transparent;
        int transIndex;
        /**
         * Disposal method from the graphic control block: 2 clears this frame's rectangle before
         * the next frame, 3 restores the canvas as it was before this frame, and other values
         * leave the pixels.
         */
        int dispose;
        /**
         * Display time in milliseconds, already converted from the GIF's hundredths of a second.
         */
        int delay;
        int lzwMinCodeSize;
        byte[] lzwData;
    }

    void setOption(final DecodeOption option) {
        this.option = option;
    }

    void setColor(final int color) {
        this.color = color;
    }

    int getFrameCount() {
        return frames.size();
    }

    int getCurrentFrameIndex() {
        return currentIndex;
    }

    Bitmap getCurrentFrame() {
        return currentFrame;
    }

    /** The display time of the frame at index, in milliseconds; 0 for an index with no frame. */
    int getFrameDelay(final int index) {
        if (index < 0 || index >= frames.size()) {
            return 0;
        }
        return frames.get(index).delay;
    }

    /** Reads and parses the whole stream, then closes it; a null or unreadable stream leaves no frames. */
    void read(final InputStream in) {
        // Reset first so a reused decoder never mixes frames or sizes from an earlier stream.
        frames.clear();
        currentIndex = -1;
        currentFrame = null;
        width = 0;
        height = 0;
        if (in == null) {
            return;
        }
        try {
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            final byte[] buffer = new byte[16384];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            data = out.toByteArray();
        } catch (IOException e) {
            data = null;
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                // nothing left to release
            }
        }
        if (data == null) {
            return;
        }
        pos = 0;
        try {
            // Reading past the end of data throws IndexOutOfBoundsException from the array access;
            // catching it keeps the frames that were fully added before the cut.
            parse();
        } catch (IndexOutOfBoundsException e) {
            // a truncated stream keeps the frames read so far
        }
        data = null;
        if (frames.isEmpty()) {
            width = 0;
            height = 0;
        } else {
            // The canvas is allocated only when there is a frame to draw, which is why finish
            // checks for frames before touching it.
            canvas = new int[width * height];
        }
    }

    /** Advances to the next frame, wrapping after the last, and draws it. */
    void finish() {
        if (frames.isEmpty()) {
            return;
        }
        final int next = (currentIndex + 1) % frames.size();
        // Going back to frame 0 starts from a fully transparent canvas, so a looping animation
        // does not carry the last frame's pixels into the first.
        if (next == 0) {
            java.util.Arrays.fill(canvas, 0);
        } else {
            final Frame previous = frames.get(currentIndex);
            if (previous.dispose == 2) {
                clearRect(previous);
            } else if (previous.dispose == 3 && restoreCanvas != null) {
                System.arraycopy(restoreCanvas, 0, canvas, 0, canvas.length);
            }
        }
        final Frame frame = frames.get(next);
        if (frame.dispose == 3) {
            // Saved before drawing, so the next call can undo exactly this frame's pixels.
            restoreCanvas = canvas.clone();
        }
        drawFrame(frame);
        currentIndex = next;
        // createBitmap copies the colors, so later drawing on the canvas does not change bitmaps
        // already returned.
        currentFrame = Bitmap.createBitmap(render(), width, height, Bitmap.Config.ARGB_8888);
    }

    private int[] render() {
        if (option != DecodeOption.LUMINANCE) {
            return canvas;
        }
        final int[] out = new int[canvas.length];
        final int rgb = color & 0x00FFFFFF;
        for (int i = 0; i < canvas.length; i++) {
            final int c = canvas[i];
            // Weighted brightness from 0 to 255 of the red, green and blue bytes; opaque pure red
            // 0xFFFF0000 gives 299 * 255 / 1000 = 76.
            final int luminance = (299 * ((c >> 16) & 0xFF) + 587 * ((c >> 8) & 0xFF) + 114 * (c & 0xFF)) / 1000;
            // The pixel's own alpha scaled by its brightness: transparent pixels stay transparent,
            // the red above ends with alpha 255 * 76 / 255 = 76, and opaque white stays at 255.
            final int alpha = ((c >>> 24) * luminance) / 255;
            out[i] = (alpha << 24) | rgb;
        }
        return out;
    }

    private void clearRect(final Frame frame) {
        // Both loops stop at the screen edge, since a frame's rectangle may reach past the logical
        // screen.
        for (int row = frame.y; row < frame.y + frame.h && row < height; row++) {
            for (int col = frame.x; col < frame.x + frame.w && col < width; col++) {
                canvas[row * width + col] = 0;
            }
        }
    }

    private void drawFrame(final Frame frame) {
        // A local color table wins over the global one; with neither, the frame draws nothing.
        final int[] table = frame.colorTable != null ? frame.colorTable : globalColorTable;
        if (table == null) {
            return;
        }
        final byte[] pixels = decodeLzw(frame);
        int pass = 1;
        int step = 8;
        int line = 0;
        // i counts rows in stream order and indexes pixels; row is the image row that stream row
        // lands on.
        for (int i = 0; i < frame.h; i++) {
            int row = i;
            if (frame.interlace) {
                // Interlaced frames come in four passes: rows 0, 8, 16 and on, then 4, 12 and on,
                // then 2, 6, 10 and on, then every odd row. With h = 10 the stream rows map to 0,
                // 8, 4, 2, 6, 1, 3, 5, 7, 9.
                if (line >= frame.h) {
                    pass++;
                    switch (pass) {
                        case 2:
                            line = 4;
                            break;
                        case 3:
                            line = 2;
                            step = 4;
                            break;
                        default:
                            line = 1;
                            step = 2;
                            break;
                    }
                }
                row = line;
                line += step;
            }
            final int y = frame.y + row;
            if (y >= height) {
                continue;
            }
            for (int col = 0; col < frame.w; col++) {
                final int x = frame.x + col;
                if (x >= width) {
                    break;
                }
                final int index = pixels[i * frame.w + col] & 0xFF;
                // Transparent indices and indices past the table leave the canvas pixel as earlier
                // frames or disposal left it.
                if ((frame.transparent && index == frame.transIndex) || index >= table.length) {
                    continue;
                }
                canvas[y * width + x] = table[index];
            }
        }
    }

    /** The color indices of a frame, row by row in stream order. */
    private static byte[] decodeLzw(final Frame frame) {
        // Entries past the point where the data runs out or decoding stops stay 0.
        final int npix = frame.w * frame.h;
        final byte[] pixels = new byte[npix];
        final short[] prefix = new short[MAX_STACK_SIZE];
        final byte[] suffix = new byte[MAX_STACK_SIZE];
        final byte[] pixelStack = new byte[MAX_STACK_SIZE + 1];
        final byte[] block = frame.lzwData;

        final int dataSize = frame.lzwMinCodeSize;
        // For a minimum code size of 2, clear is 4, end of information 5, the first free
        // dictionary code 6, and codes start 3 bits wide.
        final int clear = 1 << dataSize;
        final int endOfInformation = clear + 1;
        int available = clear + 2;
        int oldCode = -1;
        int codeSize = dataSize + 1;
        int codeMask = (1 << codeSize) - 1;
        for (int code = 0; code < clear; code++) {
            prefix[code] = 0;
            suffix[code] = (byte) code;
        }
        int datum = 0;
        int bits = 0;
        int first = 0;
        int top = 0;
        int pi = 0;
        int bi = 0;
        while (pi < npix) {
            if (top == 0) {
                if (bits < codeSize) {
                    if (bi >= block.length) {
                        break;
                    }
                    // Bytes enter the bit buffer least significant bit first, the order in which
                    // GIF packs its codes.
                    datum += (block[bi++] & 0xFF) << bits;
                    bits += 8;
                    continue;
                }
                int code = datum & codeMask;
                datum >>= codeSize;
                bits -= codeSize;
                // A code beyond the next free one has no string yet, so decoding stops there as it
                // does at end of information.
                if (code > available || code == endOfInformation) {
                    break;
                }
                if (code == clear) {
                    codeSize = dataSize + 1;
                    codeMask = (1 << codeSize) - 1;
                    available = clear + 2;
                    oldCode = -1;
                    continue;
                }
                // The first code after a clear is a single pixel and adds no dictionary entry.
                if (oldCode == -1) {
                    pixelStack[top++] = suffix[code];
                    oldCode = code;
                    first = code;
                    continue;
                }
                final int inCode = code;
                // The code this very step defines: its string is the previous string plus that
                // string's first pixel, which is pushed here before oldCode is unwound.
                if (code == available) {
                    pixelStack[top++] = (byte) first;
                    code = oldCode;
                }
                // Strings unwind from their last pixel back through the prefix links, so the stack
                // holds them reversed and popping emits them in order.
                while (code > clear) {
                    pixelStack[top++] = suffix[code];
                    code = prefix[code];
                }
                first = suffix[code] & 0xFF;
                if (available >= MAX_STACK_SIZE) {
                    break;
                }
                pixelStack[top++] = (byte) first;
                prefix[available] = (short) oldCode;
                suffix[available] = (byte) first;
                available++;
                // Codes widen once the next free code needs another bit: after entry 7 is added,
                // available is 8 and 8 & 7 is 0, so codes become 4 bits with mask 15; width stops
                // growing at 12 bits.
                if ((available & codeMask) == 0 && available < MAX_STACK_SIZE) {
                    codeSize++;
                    codeMask += available;
                }
                oldCode = inCode;
            }
            // Each turn of the loop hands out one pixel from the stack; a new code is read only
            // once the stack is empty.
            top--;
            pixels[pi++] = pixelStack[top];
        }
        return pixels;
    }

    private void parse() {
        // A stream that is too short or lacks the GIF signature yields no frames, and read then
        // reports a 0 by 0 size.
        if (data.length < 13 || data[0] != 'G' || data[1] != 'I' || data[2] != 'F') {
            return;
        }
        pos = 6;
        width = readShort();
        height = readShort();
        final int packed = data[pos++] & 0xFF;
        pos += 2; // background color index and pixel aspect ratio
        if ((packed & 0x80) != 0) {
            // The low three bits give the table size as 2 << n, so 0 gives 2 entries and 7 gives
            // 256; each entry is stored opaque.
            globalColorTable = readColorTable(2 << (packed & 7));
        }
        boolean transparent = false;
        int transIndex = 0;
        int dispose = 0;
        // Graphic control values apply only to the next image and go back to their defaults once
        // it is added.
        int delay = DEFAULT_DELAY;
        while (pos < data.length) {
            final int code = data[pos++] & 0xFF;
            if (code == 0x21) {
                final int label = data[pos++] & 0xFF;
                if (label == 0xF9) {
                    pos++; // block size
                    final int gce = data[pos++] & 0xFF;
                    dispose = (gce >> 2) & 7;
                    transparent = (gce & 1) != 0;
                    final int hundredths = readShort();
                    // A delay of 5 hundredths becomes 50 ms; 0 falls back to DEFAULT_DELAY.
                    delay = hundredths > 0 ? hundredths * 10 : DEFAULT_DELAY;
                    transIndex = data[pos++] & 0xFF;
                    pos++; // block terminator
                } else {
                    // Extensions other than graphic control carry nothing used here, so their
                    // sub-blocks are skipped.
                    skipBlocks();
                }
            } else if (code == 0x2C) {
                final Frame frame = new Frame();
                frame.x = readShort();
                frame.y = readShort();
                frame.w = readShort();
                frame.h = readShort();
                final int imagePacked = data[pos++] & 0xFF;
                frame.interlace = (imagePacked & 0x40) != 0;
                if ((imagePacked & 0x80) != 0) {
                    frame.colorTable = readColorTable(2 << (imagePacked & 7));
                }
                frame.transparent = transparent;
                frame.transIndex = transIndex;
                frame.dispose = dispose;
                frame.delay = delay;
                frame.lzwMinCodeSize = data[pos++] & 0xFF;
                frame.lzwData = readBlocks();
                frames.add(frame);
                transparent = false;
                transIndex = 0;
                dispose = 0;
                delay = DEFAULT_DELAY;
            } else {
                // 0x3B ends the stream; anything else is not GIF data
                return;
            }
        }
    }

    private int readShort() {
        // GIF numbers are little-endian, so the bytes 0x40 0x01 read as 320.
        final int value = (data[pos] & 0xFF) | ((data[pos + 1] & 0xFF) << 8);
        pos += 2;
        return value;
    }

    private int[] readColorTable(final int size) {
        final int[] table = new int[size];
        for (int i = 0; i < size; i++) {
            table[i] = 0xFF000000 | ((data[pos] & 0xFF) << 16) | ((data[pos + 1] & 0xFF) << 8) | (data[pos + 2] & 0xFF);
            pos += 3;
        }
        return table;
    }

    private void skipBlocks() {
        int size;
        while ((size = data[pos++] & 0xFF) != 0) {
            pos += size;
        }
    }

    private byte[] readBlocks() {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        int size;
        while ((size = data[pos++] & 0xFF) != 0) {
            // The copy is clipped to the bytes that remain, but pos still moves by the full size,
            // so a cut-off block makes the next read throw and read keeps the earlier frames.
            out.write(data, pos, Math.min(size, data.length - pos));
            pos += size;
        }
        return out.toByteArray();
    }
}
