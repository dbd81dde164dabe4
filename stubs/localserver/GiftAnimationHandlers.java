/*
 * Part of the stand-in for the app's backend (see LocalServer): the big-gift animation packs.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * bigGiftConfig: the version of the packs and the addresses of the two index files. The files
 * themselves are served from Store.files: /cocos/AnimationConfig.json, /cocos/list.json (the
 * DownloadCocosZipBean list of {name, zipUrl}) and one /cocos/NAME.zip per pack, holding the
 * pack's files in a folder NAME/, built from the seed's bigGifts.
 */
final class GiftAnimationHandlers {

    private GiftAnimationHandlers() {
    }

    static void register(LocalServer server) {
        server.route("/api/gift/config", GiftAnimationHandlers::config);
    }

    static JsonElement config(Req req, Store store) throws IOException {
        JsonArray list = new JsonArray();
        JsonArray animations = new JsonArray();
        for (JsonElement element : store.bigGifts.getAsJsonArray("packs")) {
            JsonObject pack = element.getAsJsonObject();
            String name = pack.get("name").getAsString();
            store.files.put("/cocos/" + name + ".zip", zip(name, pack.getAsJsonObject("files")));
            JsonObject item = new JsonObject();
            item.addProperty("name", name);
            item.addProperty("zipUrl", store.baseUrl + "/cocos/" + name + ".zip");
            list.add(item);
            animations.add(name);
        }
        JsonObject index = new JsonObject();
        index.add("list", list);
        JsonObject animationConfig = new JsonObject();
        animationConfig.add("animations", animations);
        store.files.put("/cocos/list.json", index.toString().getBytes(StandardCharsets.UTF_8));
        store.files.put("/cocos/AnimationConfig.json", animationConfig.toString().getBytes(StandardCharsets.UTF_8));

        JsonObject data = new JsonObject();
        data.addProperty("version", store.bigGifts.get("version").getAsInt());
        data.addProperty("cocosZipConfig", store.baseUrl + "/cocos/list.json");
        data.addProperty("animationConfig", store.baseUrl + "/cocos/AnimationConfig.json");
        return Envelope.ok(data);
    }

    private static byte[] zip(String folder, JsonObject files) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            out.putNextEntry(new ZipEntry(folder + "/"));
            out.closeEntry();
            for (Map.Entry<String, JsonElement> file : files.entrySet()) {
                out.putNextEntry(new ZipEntry(folder + "/" + file.getKey()));
                out.write(file.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
        return bytes.toByteArray();
    }
}
