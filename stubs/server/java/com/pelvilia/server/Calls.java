// Replacement for the app's backend (the real one is not served here), part of stubs/server: see BackendServer.
package com.pelvilia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the backend replacement: one handler per kind of call. A route of the paths table names
 * its "kind" and "collection", and, as the kind needs them:
 * <ul>
 * <li>"key": the flow id, both the request key and the record field (detail, save, delete, page);</li>
 * <li>"field": where the list or record goes in the answer (a list defaults to "datas"; a record
 * without it is spread over the answer);</li>
 * <li>"match": conditions of a list, record field to value (see Records.select);</li>
 * <li>"order": the field a list is sorted by, "-" first for descending;</li>
 * <li>"copy", "counts", "lists": answer fields (a dotted name goes into a nested object) taken from
 * a value, counted as the records of {"collection", "match"}, or listed from them;</li>
 * <li>"url": where uploads are served back (upload).</li>
 * <li>"set": fields (to value specs) written into the found record (detail, save), or into every
 * record that "match" selects (kind "update", which answers their number in dataCount); a value
 * spec {"collection", "match", "field"} looks that field up in the first matching record, and
 * sets nothing while one of its match values is empty;</li>
 * <li>"message": the resultType of a successful answer (default 成功);</li>
 * <li>"pairs": answer fields listing {"inputId": name, "value": value spec} for each name of an
 * object of names to value specs, in its order (a form's values);</li>
 * <li>"optional": true: a detail that finds no record answers without one (its "#name" values
 * are then empty) instead of refusing. A detail route with "match" and no "key" finds the first
 * record that matches;</li>
 * <li>"nested": lists put into each record of a list, each spec's "#name" being that record's
 * field (a list of records with their own sub-lists); a spec with "count": true puts their number
 * instead;</li>
 * <li>"decode": true: the request's values are URL-decoded once more (for clients that encode
 * them twice).</li>
 * </ul>
 * Values in these specs may refer to the request: "$name" is the request's value of that key or
 * else that field of the calling user (the user whose userFlow the request sends, or who logs
 * in); "#name" is that field of the record the call found.
 */
final class Calls {
    private static final String USERS = "users";
    private static final String SESSIONS = "sessions";

    private Calls() {
    }

    static final class Call {
        final Map<String, String> params = new HashMap<>();
        final Map<String, Upload> files = new LinkedHashMap<>();
        final Records records;
        final String baseUrl;
        /**
         * The last path segment, for routes matched by their prefix.
         */
        String rest;
        JsonObject user;

        Call(Records records, String baseUrl) {
            this.records = records;
            this.baseUrl = baseUrl;
        }

        String param(String key) {
            String value = params.get(key);
            return value == null ? "" : value;
        }
    }

    static final class Upload {
        final String fileName;
        final String contentType;
        final byte[] bytes;

        Upload(String fileName, String contentType, byte[] bytes) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    /**
     * A failed check: answered with resultId 300 and the message as resultType.
     */
    private static final class Refusal extends RuntimeException {
        Refusal(String message) {
            super(message);
        }
    }

    static Reply answer(JsonObject route, Call call) {
        if (route.has("decode")) {
            call.params.replaceAll((key, value) -> java.net.URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        call.user = call.records.find(USERS, "userFlow", call.param("userFlow"));
        String kind = text(route, "kind");
        if ("download".equals(kind)) {
            return download(route, call);
        }
        if ("page".equals(kind)) {
            return page(route, call);
        }
        JsonObject out = fail(200, "成功");
        try {
            JsonObject found = null;
            switch (kind) {
                case "login":
                    found = login(route, call, out);
                    break;
                case "list":
                    list(route, call, out);
                    break;
                case "detail":
                    found = detail(route, call, out);
                    break;
                case "save":
                    found = save(route, call, out);
                    break;
                case "delete":
                    found = delete(route, call);
                    break;
                case "upload":
                    found = upload(route, call, out);
                    break;
                case "info":
                    break;
                case "update":
                    update(route, call, out);
                    break;
                default:
                    throw new IllegalStateException("unknown kind " + kind);
            }
            if (found != null) {
                set(route, call, found, found);
            }
            extras(route, call, found, out);
            if (route.has("message")) {
                out.addProperty("resultType", text(route, "message"));
            }
        } catch (Refusal refusal) {
            out = fail(300, refusal.getMessage());
        }
        return json(200, out);
    }

    static JsonObject fail(int resultId, String resultType) {
        JsonObject out = new JsonObject();
        out.addProperty("resultId", resultId);
        out.addProperty("resultType", resultType);
        return out;
    }

    static Reply json(int status, JsonObject out) {
        return new Reply(status, "application/json;charset=utf-8",
                BackendServer.GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Checks userCode/userPasswd and answers the user with all roles (the first one active),
     * whether the password is strong (8 or more characters with letters and digits), and records
     * the session.
     */
    private static JsonObject login(JsonObject route, Call call, JsonObject out) {
        String code = call.param("userCode");
        String password = call.param("userPasswd");
        if (code.isEmpty() || password.isEmpty()) {
            throw new Refusal("请输入用户名和密码");
        }
        JsonObject user = call.records.find(text(route, "collection"), "userCode", code);
        if (user == null) {
            throw new Refusal("用户名不存在");
        }
        if (!password.equals(text(user, "userPasswd"))) {
            throw new Refusal("用户名或密码错误");
        }
        call.user = user;
        JsonObject info = view(user);
        JsonObject role = user.getAsJsonArray("roles").get(0).getAsJsonObject();
        info.add("roleId", role.get("roleId"));
        info.add("roleName", role.get("roleName"));
        out.add("userInfo", info);
        out.add("roles", user.get("roles").deepCopy());
        out.addProperty("isStrongPasswd", password.length() >= 8 && password.matches(".*[A-Za-z].*")
                && password.matches(".*[0-9].*") ? "Y" : "N");

        List<JsonObject> sessions = call.records.get(SESSIONS);
        sessions.remove(call.records.find(SESSIONS, "userFlow", text(user, "userFlow")));
        JsonObject session = new JsonObject();
        session.add("userFlow", user.get("userFlow"));
        for (String key : new String[]{"uuid", "systemName", "versionNumber"}) {
            session.addProperty(key, call.param(key));
        }
        session.addProperty("loginTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        sessions.add(session);
        return user;
    }

    /**
     * The matching records, sorted, one page of them (pageIndex from 1, pageSize; none: all), and
     * their total in dataCount.
     */
    private static void list(JsonObject route, Call call, JsonObject out) {
        List<JsonObject> hits = select(route, call, null);
        int size = number(call.param("pageSize"), 0);
        int index = Math.max(1, number(call.param("pageIndex"), 1));
        List<JsonObject> page = hits;
        if (size > 0) {
            page = hits.subList(Math.min((index - 1) * size, hits.size()), Math.min(index * size, hits.size()));
            out.addProperty("pageIndex", index);
            out.addProperty("pageSize", size);
        }
        out.addProperty("dataCount", hits.size());
        JsonArray items = views(page);
        if (route.has("nested")) {
            for (int i = 0; i < page.size(); i++) {
                for (Map.Entry<String, JsonElement> nested : route.getAsJsonObject("nested").entrySet()) {
                    JsonObject spec = nested.getValue().getAsJsonObject();
                    List<JsonObject> sub = select(spec, call, page.get(i));
                    items.get(i).getAsJsonObject().add(nested.getKey(), spec.has("count")
                            ? new JsonPrimitive(String.valueOf(sub.size())) : views(sub));
                }
            }
        }
        out.add(route.has("field") ? text(route, "field") : "datas", items);
    }

    /**
     * The record with the requested flow id; a route without a key answers the collection's only
     * record.
     */
    private static JsonObject detail(JsonObject route, Call call, JsonObject out) {
        JsonObject found;
        if (!route.has("key") && route.has("match")) {
            List<JsonObject> hits = select(route, call, null);
            found = hits.isEmpty() ? null : hits.get(0);
        } else {
            found = route.has("optional") ? call.records.find(text(route, "collection"), text(route, "key"), call.param(text(route, "key"))) : byKey(route, call);
        }
        if (found == null) {
            if (!route.has("optional")) {
                throw new Refusal("记录不存在");
            }
            return null;
        }
        put(out, text(route, "field"), view(found));
        return found;
    }

    /**
     * Updates the record with the requested flow id, or inserts one (with a new id if none is
     * sent), from all the request's keys; answers the flow id.
     */
    private static JsonObject save(JsonObject route, Call call, JsonObject out) {
        String key = text(route, "key");
        String id = call.param(key);
        JsonObject record = id.isEmpty() ? null : call.records.find(text(route, "collection"), key, id);
        if (record == null) {
            record = new JsonObject();
            record.addProperty(key, id.isEmpty() ? newFlow() : id);
            call.records.get(text(route, "collection")).add(record);
        }
        for (Map.Entry<String, String> param : call.params.entrySet()) {
            if (!param.getKey().equals(key)) {
                record.addProperty(param.getKey(), param.getValue());
            }
        }
        out.add(key, record.get(key));
        return record;
    }

    /**
     * Writes the route's "set" fields into every record that its "match" selects.
     */
    private static void update(JsonObject route, Call call, JsonObject out) {
        List<JsonObject> hits = select(route, call, null);
        for (JsonObject hit : hits) {
            set(route, call, hit, hit);
        }
        out.addProperty("dataCount", hits.size());
    }

    private static void set(JsonObject route, Call call, JsonObject found, JsonObject target) {
        if (route.has("set")) {
            for (Map.Entry<String, JsonElement> field : route.getAsJsonObject("set").entrySet()) {
                JsonElement value;
                if (field.getValue().isJsonObject()) {
                    value = lookup(field.getValue().getAsJsonObject(), call, found);
                    if (value == null) {
                        continue;
                    }
                } else {
                    value = ref(field.getValue(), call, found);
                }
                target.add(field.getKey(), value == null ? null : value.deepCopy());
            }
        }
    }

    /**
     * The spec's "field" of the first record that its "match" selects; null when a match value is
     * empty or nothing matches.
     */
    private static JsonElement lookup(JsonObject spec, Call call, JsonObject found) {
        for (Map.Entry<String, JsonElement> match : spec.getAsJsonObject("match").entrySet()) {
            if (Records.isEmpty(ref(match.getValue(), call, found))) {
                return null;
            }
        }
        List<JsonObject> hits = select(spec, call, found);
        return hits.isEmpty() ? null : hits.get(0).get(text(spec, "field"));
    }

    private static JsonObject delete(JsonObject route, Call call) {
        JsonObject found = byKey(route, call);
        call.records.get(text(route, "collection")).remove(found);
        return found;
    }

    /**
     * Stores each uploaded file under a new fileFlow, with the request's other keys, and answers
     * the (last) stored record, whose filePath serves the file back.
     */
    private static JsonObject upload(JsonObject route, Call call, JsonObject out) {
        JsonObject record = null;
        for (Upload upload : call.files.values()) {
            record = new JsonObject();
            for (Map.Entry<String, String> param : call.params.entrySet()) {
                record.addProperty(param.getKey(), param.getValue());
            }
            String flow = newFlow();
            record.addProperty("fileFlow", flow);
            record.addProperty("fileName", upload.fileName);
            record.addProperty("contentType", upload.contentType);
            record.addProperty("filePath", text(route, "url") + flow);
            call.records.files.put(flow, upload.bytes);
            call.records.get(text(route, "collection")).add(record);
        }
        if (record == null) {
            throw new Refusal("没有上传文件");
        }
        put(out, text(route, "field"), view(record));
        return record;
    }

    /**
     * Serves a stored file named by the last path segment (its fileFlow or fileName).
     */
    private static Reply download(JsonObject route, Call call) {
        String collection = text(route, "collection");
        JsonObject file = call.records.find(collection, "fileFlow", call.rest);
        if (file == null) {
            file = call.records.find(collection, "fileName", call.rest);
        }
        byte[] bytes = file == null ? null : call.records.files.get(text(file, "fileFlow"));
        if (bytes == null) {
            return new Reply(404, "text/plain;charset=utf-8", ("no file " + call.rest).getBytes(StandardCharsets.UTF_8));
        }
        return new Reply(200, text(file, "contentType"), bytes);
    }

    /**
     * One field of the record with the requested flow id, as an HTML page (for the app's web
     * views).
     */
    private static Reply page(JsonObject route, Call call) {
        JsonObject found = call.records.find(text(route, "collection"), text(route, "key"), call.param(text(route, "key")));
        String body = found == null ? "" : text(found, text(route, "field"));
        return new Reply(found == null ? 404 : 200, "text/html;charset=utf-8",
                ("<html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    private static void extras(JsonObject route, Call call, JsonObject found, JsonObject out) {
        if (route.has("copy")) {
            for (Map.Entry<String, JsonElement> copy : route.getAsJsonObject("copy").entrySet()) {
                JsonElement value = ref(copy.getValue(), call, found);
                if (value != null) {
                    put(out, copy.getKey(), value.deepCopy());
                }
            }
        }
        if (route.has("counts")) {
            for (Map.Entry<String, JsonElement> count : route.getAsJsonObject("counts").entrySet()) {
                int n = select(count.getValue().getAsJsonObject(), call, found).size();
                put(out, count.getKey(), new JsonPrimitive(String.valueOf(n)));
            }
        }
        if (route.has("lists")) {
            for (Map.Entry<String, JsonElement> list : route.getAsJsonObject("lists").entrySet()) {
                put(out, list.getKey(), views(select(list.getValue().getAsJsonObject(), call, found)));
            }
        }
        if (route.has("pairs")) {
            for (Map.Entry<String, JsonElement> pairs : route.getAsJsonObject("pairs").entrySet()) {
                JsonArray array = new JsonArray();
                for (Map.Entry<String, JsonElement> pair : pairs.getValue().getAsJsonObject().entrySet()) {
                    JsonElement value = ref(pair.getValue(), call, found);
                    JsonObject item = new JsonObject();
                    item.addProperty("inputId", pair.getKey());
                    item.addProperty("value", Records.isEmpty(value) ? "" : value.getAsString());
                    array.add(item);
                }
                put(out, pairs.getKey(), array);
            }
        }
    }

    /**
     * The records of spec's collection that match its "match", sorted by its "order".
     */
    private static List<JsonObject> select(JsonObject spec, Call call, JsonObject found) {
        Map<String, JsonElement> conditions = new HashMap<>();
        if (spec.has("match")) {
            for (Map.Entry<String, JsonElement> match : spec.getAsJsonObject("match").entrySet()) {
                conditions.put(match.getKey(), ref(match.getValue(), call, found));
            }
        }
        List<JsonObject> hits = call.records.select(text(spec, "collection"), conditions);
        if (spec.has("order")) {
            String order = text(spec, "order");
            boolean descending = order.startsWith("-");
            String field = descending ? order.substring(1) : order;
            hits.sort((a, b) -> (descending ? -1 : 1) * String.valueOf(text(a, field)).compareTo(String.valueOf(text(b, field))));
        }
        return hits;
    }

    private static JsonObject byKey(JsonObject route, Call call) {
        String collection = text(route, "collection");
        JsonObject found;
        if (route.has("key")) {
            found = call.records.find(collection, text(route, "key"), call.param(text(route, "key")));
        } else {
            found = call.records.get(collection).isEmpty() ? null : call.records.get(collection).get(0);
        }
        if (found == null) {
            throw new Refusal("记录不存在");
        }
        return found;
    }

    private static JsonElement ref(JsonElement spec, Call call, JsonObject found) {
        if (!spec.isJsonPrimitive() || !spec.getAsJsonPrimitive().isString()) {
            return spec;
        }
        String text = spec.getAsString();
        String name = text.substring(Math.min(1, text.length()));
        if (text.startsWith("#")) {
            return found == null ? null : found.get(name);
        }
        if (text.startsWith("$")) {
            if (!call.param(name).isEmpty()) {
                return new JsonPrimitive(call.param(name));
            }
            return call.user == null ? null : call.user.get(name);
        }
        return spec;
    }

    /**
     * Puts value at the dotted name; a null name spreads an object value over out.
     */
    private static void put(JsonObject out, String name, JsonElement value) {
        if (name == null) {
            for (Map.Entry<String, JsonElement> entry : value.getAsJsonObject().entrySet()) {
                out.add(entry.getKey(), entry.getValue());
            }
            return;
        }
        String[] parts = name.split("\\.");
        JsonObject at = out;
        for (int i = 0; i < parts.length - 1; i++) {
            if (!at.has(parts[i])) {
                at.add(parts[i], new JsonObject());
            }
            at = at.getAsJsonObject(parts[i]);
        }
        at.add(parts[parts.length - 1], value);
    }

    /**
     * A copy of a record as answered: never with the password.
     */
    private static JsonObject view(JsonObject record) {
        JsonObject copy = record.deepCopy();
        copy.remove("userPasswd");
        return copy;
    }

    private static JsonArray views(List<JsonObject> records) {
        JsonArray array = new JsonArray();
        for (JsonObject record : records) {
            array.add(view(record));
        }
        return array;
    }

    private static String text(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static int number(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String newFlow() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
