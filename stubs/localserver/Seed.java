/*
 * Part of the stand-in for the app's backend (see LocalServer): loads its seed data set.
 */
package localserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The seed data set, seed.json, read from the class path (localserver/seed.json) or, when the
 * build has not copied it there, from stubs/localserver/seed.json under the working directory
 * (the project directory). Its top-level keys:
 * <ul>
 * <li>settings: smsCode (the code every "SMS" carries), socketHost/socketPort (the room socket
 * stand-in, handed out at login)</li>
 * <li>newUser: the fields a newly created account starts with</li>
 * <li>users: accounts, in the login answer's userInfo field names (id, nickName, smallImage,
 * bigImage, sex, goldCoin, anchor, vip, ...) plus the stand-in's own: account and password for the
 * id/password login, mobilePrefix and mobile for the phone login</li>
 * <li>gifts: gift tabs, each {name, gifts: [{id, name, icon, price, ...}]}</li>
 * <li>dynamics: moments, in the app's DynamicBean field names; type 0 text, 1 pictures, 2 video,
 * 3 voice</li>
 * <li>comments: comments on moments {id, momentId, userId, nickName, smallImage, gender, content,
 * submitTime, likes}</li>
 * <li>follows: [{userId, follow: [ids that user follows]}]; likes: [{momentId, userIds: [...]}]</li>
 * <li>topics: moment topics {id, title, content, url, role, vip}</li>
 * <li>configs: the LiveConfig items {id, name, data}, ids as in LiveConfigStatus</li>
 * </ul>
 * Every "{base}" in the text becomes the server's own base URL, so media links point at it.
 */
public final class Seed {

    public static final String RESOURCE = "localserver/seed.json";
    static final String FILE = "stubs/localserver/seed.json";

    private Seed() {
    }

    public static JsonObject load(String baseUrl) throws IOException {
        return new JsonParser().parse(readText().replace("{base}", baseUrl)).getAsJsonObject();
    }

    static String readText() throws IOException {
        InputStream in = Seed.class.getClassLoader().getResourceAsStream(RESOURCE);
        File file = new File(System.getProperty("user.dir"), FILE);
        if (in == null && file.isFile()) {
            in = new FileInputStream(file);
        }
        if (in == null) {
            throw new IOException("seed.json is neither on the class path (" + RESOURCE + ") nor at " + file);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }
}
