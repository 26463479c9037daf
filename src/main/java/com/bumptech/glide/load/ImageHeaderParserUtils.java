/*
 * Asks each ImageHeaderParser in list order for an image's orientation or type, from an
 * InputStream or a ByteBuffer, and returns the first answer that is not the "unknown" value.
 * Between parsers the input is brought back to its starting position, so each parser reads from
 * the same start. A null input or an empty parser list gives -1 or ImageType.UNKNOWN.
 */
package com.bumptech.glide.load;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import pool.ArrayPool;

import stream.MarkableInputStream;

public final class ImageHeaderParserUtils {
    public static int getOrientation(ArrayPool arrayPool, InputStream is, List<ImageHeaderParser> parsers) throws IOException {
        if (is == null) {
            return -1;
        } else {
            // A stream without mark support is wrapped in MarkableInputStream, backed by the array
            // pool, before mark is called on it.
            if (!is.markSupported()) {
                is = new MarkableInputStream(is, arrayPool);
            }

            // Under the InputStream contract, reset may fail if a parser reads more bytes past
            // this mark than the read limit.
            is.mark(5242880);
            int result = -1;

            for (int i = 0; i < parsers.size(); ++i) {
                ImageHeaderParser parser = (ImageHeaderParser) parsers.get(i);
                int tempResult = -1;

                // The reset sits in finally, so the stream returns to the mark even when a parser
                // throws; the exception still propagates to the caller.
                try {
                    tempResult = parser.getOrientation(is, arrayPool);
                } finally {
                    is.reset();
                }

                // A value of -1 means this parser found nothing, so the next parser is tried. The
                // first other value ends the loop, and later parsers are never asked.
                if (tempResult != -1) {
                    result = tempResult;
                    break;
                }
            }
            return result;
        }
    }

    public static ImageHeaderParser.ImageType getTypeFromStream(ArrayPool byteArrayPool, InputStream is, List<ImageHeaderParser> parsers) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        } else {
            if (!is.markSupported()) {
                is = new MarkableInputStream(is, byteArrayPool);
            }

            is.mark(5242880);
            ImageHeaderParser.ImageType result = ImageHeaderParser.ImageType.UNKNOWN;

            for (int i = 0; i < parsers.size(); ++i) {
                ImageHeaderParser parser = (ImageHeaderParser) parsers.get(i);
                ImageHeaderParser.ImageType type = ImageHeaderParser.ImageType.UNKNOWN;

                try {
                    type = parser.getType(is);
                } finally {
                    is.reset();
                }

                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    result = type;
                    break;
                }
            }

            return result;
        }
    }

    public static ImageHeaderParser.ImageType getTypeFromBuffer(List<ImageHeaderParser> parsers, ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        } else {
            ImageHeaderParser.ImageType result = ImageHeaderParser.ImageType.UNKNOWN;

            for (int i = 0; i < parsers.size(); ++i) {
                ImageHeaderParser parser = (ImageHeaderParser) parsers.get(i);
                ImageHeaderParser.ImageType type = ImageHeaderParser.ImageType.UNKNOWN;

                // The ByteBufferUtil.rewind call in finally runs after every parser, including one
                // that throws, before the next parser gets the buffer.
                try {
                    type = parser.getType(byteBuffer);
                } finally {
                    util.ByteBufferUtil.rewind(byteBuffer);
                }

                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    result = type;
                    break;
                }
            }
            return result;
        }
    }
}
