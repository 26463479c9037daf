/*
 * Describes a message field by its number, lite type and repetition, and can be ordered against
 * other descriptors.
 */
package app.analytics.events;

public interface FieldDescriptor<T extends FieldDescriptor<T>> extends Comparable<T> {
    int getNumber();

    FieldType getLiteType();

    boolean isRepeated();
}
