package app.converter;

import kotlin.Unit;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.http.Streaming;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Each converter method returns null for types this factory does not handle.
 */
public final class ConverterFactory extends Converter.Factory {

    public boolean kotlinSupported = true;

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Request bodies are passed through unchanged.
        if (RequestBody.class.isAssignableFrom(getRawType(type))) {
            return RequestIdentityConverter.INSTANCE;
        }
        return null;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Matching is by exact type, so subclasses of ResponseBody are not handled here.
        if (type == ResponseBody.class) {
            // Streaming bodies are returned as they are, all others are buffered first.
            return Utils.isAnnotationPresent(annotations, Streaming.class) ?
                    ResponseIdentityConverter.INSTANCE :
                    BufferedBodyConverter.INSTANCE;

        } else if (type == Void.class) {
            // The body is closed and discarded.
            return NullConverter.INSTANCE;
        } else if (kotlinSupported) {
            // Unit may be missing when Kotlin is not on the classpath.
            try {
                if (type == Unit.class) {
                    return UnitConverter.INSTANCE;
                }
            } catch (NoClassDefFoundError e) {
                // The flag is cleared once, so later calls skip the Unit check instead of failing
                // again.
                kotlinSupported = false;
            }
        }
        return null;
    }

    /**
     * A single shared instance serves every call.
     */
    public static final class BufferedBodyConverter implements Converter<ResponseBody, ResponseBody> {
        public static final BufferedBodyConverter INSTANCE = new BufferedBodyConverter();

        @Override
        public ResponseBody convert(ResponseBody value) throws IOException {
            // Reads the whole body into memory and closes the original.
            try {
                Buffer buffer = new Buffer();
                // Closing in finally releases the original body even when reading fails. The copy
                // keeps the original content type and declared length.
                value.source().readAll(buffer);
                MediaType contentType = value.contentType();
                long contentLength = value.contentLength();
                return ResponseBody.create(contentType, contentLength, buffer);
            } finally {
                value.close();
            }
        }
    }

    public static final class ResponseIdentityConverter implements Converter<ResponseBody, ResponseBody> {
        public static final ResponseIdentityConverter INSTANCE = new ResponseIdentityConverter();

        @Override
        public ResponseBody convert(ResponseBody value) {
            return value;
        }
    }

    public static final class RequestIdentityConverter implements Converter<RequestBody, RequestBody> {
        public static final RequestIdentityConverter INSTANCE = new RequestIdentityConverter();

        @Override
        public RequestBody convert(RequestBody value) {
            return value;
        }
    }

    public static final class UnitConverter implements Converter<ResponseBody, Unit> {
        public static final UnitConverter INSTANCE = new UnitConverter();

        @Override
        public Unit convert(ResponseBody value) {
            // Only completion matters, so the body is closed and Unit.INSTANCE returned.
            value.close();
            return Unit.INSTANCE;
        }
    }

    public static final class NullConverter implements Converter<ResponseBody, Void> {
        public static final NullConverter INSTANCE = new NullConverter();

        @Override
        public Void convert(ResponseBody value) {
            value.close();
            return null;
        }
    }

    public static final class StringConverter implements Converter<Object, String> {
        public static final StringConverter INSTANCE = new StringConverter();

        @Override
        public String convert(Object value) {
            // value must be non-null, since null throws NullPointerException.
            return value.toString();
        }
    }
}
