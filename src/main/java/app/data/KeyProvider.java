package app.data;

import v5.l_2;

/**
 * Exposes the key as a direct read and as an observable l_2.
 */
public interface KeyProvider {
    String getKey();

    l_2<String> observeKey();

    void refresh();
}
