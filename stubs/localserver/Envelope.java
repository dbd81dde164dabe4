/*
 * Part of the stand-in for the app's backend (see LocalServer): the answer shapes the app's entity
 * classes parse.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Every answer is {"code": int, "msg": text, "data": ...}; code 200 is success, anything else is a
 * refusal the app shows msg for (or, for some codes, acts on: e.g. 335/336/349/350 for VIP). Paged
 * lists (the app's BasePager) are data = {"page": {"result": [...], "hasNext": bool}} with pages
 * counted from 1.
 */
public final class Envelope {

    public static final int OK = 200;

    private Envelope() {
    }

    public static JsonObject ok() {
        return answer(OK, "success", null);
    }

    public static JsonObject ok(JsonElement data) {
        return answer(OK, "success", data);
    }

    public static JsonObject fail(int code, String msg) {
        return answer(code, msg, null);
    }

    public static JsonObject answer(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    /**
     * One page of items as the BasePager object: pageNum counts from 1 (values below 1 count as
     * 1), pageSize below 1 means 20.
     */
    public static JsonObject page(List<? extends JsonElement> items, int pageNum, int pageSize) {
        JsonArray result = slice(items, pageNum, pageSize);
        int size = pageSize < 1 ? 20 : pageSize;
        int from = (Math.max(pageNum, 1) - 1) * size;
        JsonObject page = new JsonObject();
        page.add("result", result);
        page.addProperty("hasNext", from + size < items.size());
        JsonObject data = new JsonObject();
        data.add("page", page);
        return data;
    }

    /**
     * The items of one page as a plain array, for answers whose list is not wrapped in a pager.
     */
    public static JsonArray slice(List<? extends JsonElement> items, int pageNum, int pageSize) {
        int size = pageSize < 1 ? 20 : pageSize;
        int from = (Math.max(pageNum, 1) - 1) * size;
        JsonArray result = new JsonArray();
        for (int i = from; i < items.size() && i < from + size; i++) {
            result.add(items.get(i).deepCopy());
        }
        return result;
    }
}
