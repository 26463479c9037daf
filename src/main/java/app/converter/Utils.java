package app.converter;

import java.lang.annotation.Annotation;

/**
 * Annotation lookup for the built-in converters.
 */
public final class Utils {
    public static boolean isAnnotationPresent(Annotation[] annotations, Class<? extends Annotation> cls) {
        for (Annotation annotation : annotations) {
            if (cls.isInstance(annotation)) {
                return true;
            }
        }
        return false;
    }
}
