/*
 * Treats its input as a String key and returns the map's value cast to String. A missing key gives
 * null, and a non-String key or value throws ClassCastException.
 */
package app.adapters;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public final class MapLookupFunction implements Function {
    public final Map map;

    public MapLookupFunction(HashMap hashMap) {
        this.map = hashMap;
    }

    public final Object apply(Object obj) {
        String str = (String) obj;
        return (String) this.map.get(str);
    }
}
