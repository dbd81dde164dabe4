/*
 * Part of the stand-in for the app's backend (see LocalServer): the app's configuration.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * getLiveConfig: the seed's configs as the app's LiveConfig, data = [{id, name, data}]. Splash
 * asks for it again at once whenever it fails, so it has to answer from the start.
 */
final class ConfigHandlers {

    private ConfigHandlers() {
    }

    static void register(LocalServer server) {
        server.route("/api/liveConfig", ConfigHandlers::liveConfig);
    }

    static JsonElement liveConfig(Req req, Store store) {
        JsonArray data = new JsonArray();
        for (JsonObject item : store.configs) {
            data.add(item.deepCopy());
        }
        return Envelope.ok(data);
    }
}
