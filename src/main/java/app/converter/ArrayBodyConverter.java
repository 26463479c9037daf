package app.converter;

import java.lang.reflect.Array;

/**
 * Writes every element of an array through elementConverter, in index order.
 */
public final class ArrayBodyConverter<E> extends ParameterHandler<Object> {
    public final ParameterHandler<E> elementConverter;

    public ArrayBodyConverter(ParameterHandler<E> elementConverter) {
        this.elementConverter = elementConverter;
    }

    @Override
    public void convert(RequestBuilder writer, Object value) {
        if (value != null) {
            // java.lang.reflect.Array handles primitive and object arrays alike. A null value
            // writes nothing.
            for (int i = 0, size = Array.getLength(value); i < size; i++) {
                elementConverter.convert(writer, (E) Array.get(value, i));
            }
        }
    }
}
