// Stand-in for the KidSecure app's backend, for tests and the local start: the plan and feature catalogue.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Plans, features, FAQs, default apps and recommended apps, read from the classpath resource
 * catalogue.json (stubs/backend/resources, on the test classpath).
 */
final class Catalogue {

    private final JsonObject root;

    private Catalogue(JsonObject root) {
        this.root = root;
    }

    static Catalogue load() {
        InputStream in = Catalogue.class.getClassLoader().getResourceAsStream("catalogue.json");
        if (in == null) {
            throw new IllegalStateException("catalogue.json is not on the classpath");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Catalogue(JsonParser.parseReader(reader).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("cannot read catalogue.json", e);
        }
    }

    List<JsonObject> plans() {
        return objects("plans");
    }

    JsonObject plan(String planKey) {
        for (JsonObject p : plans()) {
            if (p.get("planKey").getAsString().equalsIgnoreCase(planKey)) {
                return p;
            }
        }
        return null;
    }

    List<JsonObject> features() {
        return objects("features");
    }

    List<JsonObject> faqs() {
        return objects("faqs");
    }

    JsonArray youTubeUrls() {
        return root.getAsJsonArray("youTubeUrls").deepCopy();
    }

    JsonArray recommendedApps() {
        return root.getAsJsonArray("recommendedApps").deepCopy();
    }

    List<String> defaultApps() {
        List<String> list = new ArrayList<>();
        for (JsonElement e : root.getAsJsonArray("defaultApps")) {
            list.add(e.getAsString());
        }
        return list;
    }

    private List<JsonObject> objects(String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : root.getAsJsonArray(key)) {
            list.add(e.getAsJsonObject().deepCopy());
        }
        return list;
    }
}
