// Replacement for the app's backend (the real one is not served here), part of stubs/server: see BackendServer.
package com.pelvilia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
 * <li>"url": where uploads are served back (upload);</li>
 * <li>"base64": a request key whose value is a file in base64 (named by the key fileName), stored
 * as an uploaded file (upload);</li>
 * <li>"param": the request key that carries the "key" value, where it is named otherwise than the
 * record field (detail, save, delete);</li>
 * <li>"set": record fields set to value specs: on each record a save or upload writes, on the
 * record another kind found, or, for the kind "update", on every record that "match" selects
 * (answering their number in dataCount); a value spec {"collection", "match", "field"} looks that
 * field up in the first matching record, and sets nothing while one of its match values is empty
 * (an object without "collection" is set as it is);</li>
 * <li>"message": the resultType of a successful answer (default 成功);</li>
 * <li>"valuePairs": answer fields listing {"inputId": name, "value": value spec} for each name of an
 * object of names to value specs, in its order (a form's values);</li>
 * <li>"optional": true: a detail that finds no record answers without one (its "#name" values
 * are then empty) instead of refusing. A detail route with "match" and no "key" finds the first
 * record that matches;</li>
 * <li>"setBy": record fields a save sets from a table, {"param": request keys joined by ":",
 * "values": {their values so joined: the field's value}};</li>
 * <li>"listPairs": an answer field listing each plain field of the found record as {"inputId":
 * name, "value": value} (forms whose values the app reads as such a list);</li>
 * <li>"matchIf": conditions added to "match" where the request has a value, keyed
 * "name=value" (e.g. {"isOwner=Y": {"speakerFlow": "$userFlow"}});</li>
 * <li>"form": {"field", "collection", "match"}: the input templates of a form, each with its
 * "value" taken from the found record's field of its inputId, or else, where the template names
 * one in "from", from that request key or user field;</li>
 * <li>"fill": an answer field holding a list of objects with "inputId" (a form's inputs): each
 * gets as "value" the found record's field of that name; or {"list", "into", "suffixes"}: the
 * list, the element field to set, and the suffixes tried after the inputId (default [""]);</li>
 * <li>"decode": true when the app URL-encodes its values once more than the transport does: each
 * request value is decoded once more before use (kept as sent where it cannot be);</li>
 * <li>"each": fields added to every listed record (list, and in a spec of "lists"), each counted as the records of
 * {"collection", "match"}, where "#name" is that field of the listed record, or, where the spec
 * has "list": true, listed from them, or, where it has "percentOf": {"collection", "match", "sum"},
 * as the whole percent (at most 100) that their number makes of the sum of the field "sum" over
 * the records of percentOf (e.g. records done of those required), left as the listed record has
 * it where that sum is 0;</li>
 * <li>"check": a list of {"collection", "match", "exists", "message"}, checked before any kind:
 * unless some record matches (or, with "exists": false, none does), the call is refused with
 * the message;</li>
 * <li>"fields": the request keys a save writes into the record (default: all of them);</li>
 * <li>"codes", "stamps": record fields a save sets to a new six-digit code or to the current time
 * (yyyy-MM-dd HH:mm:ss);</li>
 * <li>"mustExist": a save that only updates: without a record of the requested flow id it is
 * refused with this message;</li>
 * <li>"json": request keys whose values a save stores parsed as JSON (arrays or objects sent as
 * text);</li>
 * <li>"entries": answer fields listing the plain fields of the first record of {"collection",
 * "match"} as objects {"inputId": field, "value": value} (for forms that show stored values);</li>
 * <li>"optional": true for a detail whose record may be missing: then it answers success without
 * the record;</li>
 * <li>"with": {"collection", "match"}: the first matching record stands as the found record
 * ("#name") of a call that finds none itself (list, info);</li>
 * <li>"init": fields a save sets on a record it inserts, name to value (e.g. a first status);</li>
 * <li>"also": a list of {"collection", "match", "set"}: after a save, each record of another
 * collection that "match" selects ("#name": that field of the saved record) gets the fields of
 * "set" (e.g. a request's flag on the record it is about);</li>
 * <li>"put": fields every save sets after the request's keys, name to value (e.g. a new status);
 * a value {"switch": value, "cases": {...}} picks the case named by the value (e.g. a sent flag);</li>
 * <li>"days": answer fields counting the days from one date to another, both counted, name to
 * [from, to] (yyyy-MM-dd);</li>
 * <li>"asText": {"header", "lacks", "fields"}: where the request's header of that name does not
 * contain the text "lacks" (e.g. an older client, whose HTTP library sends another User-Agent),
 * each answer field of "fields" that holds an object is answered as the text of its member named
 * there (for a client that reads that field as text);</li>
 * <li>info: with "collection" and "key", the record with the requested flow id (if any), or
 * without "key" the first record of "match", is the found record of "copy".</li>
 * </ul>
 * Values in these specs may refer to the request: "$name" is the request's value of that key or
 * else that field of the calling user (the user whose userFlow the request sends, or who logs
 * in); "#name" is that field of the record the call found. A request value "null" (a client
 * formatting a missing id into its URL) counts as not sent. "$today" (unless the request sends
 * "today") is the current date, yyyy-MM-dd; "$now" likewise the current time, to the millisecond.
 */
final class Calls {
    private static final String USERS = "users";
    private static final String SESSIONS = "sessions";
    private static final java.util.Random RANDOM = new java.util.Random();

    private Calls() {
    }

    static final class Call {
        final Map<String, String> params = new HashMap<>();
        /**
         * The request's headers, by their lower-case names (first value).
         */
        final Map<String, String> headers = new HashMap<>();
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
        call.user = call.records.find(USERS, "userFlow", call.param("userFlow"));
        if (route.has("decode") && route.get("decode").getAsBoolean()) {
            for (Map.Entry<String, String> param : call.params.entrySet()) {
                try {
                    param.setValue(java.net.URLDecoder.decode(param.getValue(), "UTF-8"));
                } catch (java.io.UnsupportedEncodingException | IllegalArgumentException e) {
                    // not encoded twice: kept as sent
                }
            }
        }
        String kind = text(route, "kind");
        if ("download".equals(kind)) {
            return download(route, call);
        }
        if ("page".equals(kind)) {
            return page(route, call);
        }
        JsonObject out = fail(200, "成功");
        try {
            checks(route, call);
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
                case "update":
                    List<JsonObject> hits = select(route, call, null);
                    for (JsonObject hit : hits) {
                        set(route, call, hit);
                    }
                    out.addProperty("dataCount", hits.size());
                    break;
                case "info":
                    if (route.has("key")) {
                        found = call.records.find(text(route, "collection"), text(route, "key"), call.param(text(route, "key")));
                    } else if (route.has("collection")) {
                        List<JsonObject> first = select(route, call, null);
                        found = first.isEmpty() ? null : first.get(0);
                    }
                    break;
                default:
                    throw new IllegalStateException("unknown kind " + kind);
            }
            if (found == null && route.has("with")) {
                List<JsonObject> with = select(route.getAsJsonObject("with"), call, null);
                found = with.isEmpty() ? null : with.get(0);
            }
            if (found != null && !"update".equals(kind) && !"save".equals(kind) && !"upload".equals(kind)) {
                set(route, call, found);
            }
            extras(route, call, found, out);
            asText(route, call, out);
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
        out.add(route.has("field") ? text(route, "field") : "datas", each(route, call, page));
    }

    /**
     * Views of the records, each with the fields of the spec's "each".
     */
    private static JsonArray each(JsonObject spec, Call call, List<JsonObject> records) {
        JsonArray views = views(records);
        if (spec.has("each")) {
            for (int i = 0; i < records.size(); i++) {
                for (Map.Entry<String, JsonElement> each : spec.getAsJsonObject("each").entrySet()) {
                    JsonObject of = each.getValue().getAsJsonObject();
                    List<JsonObject> found = select(of, call, records.get(i));
                    if (of.has("list") && of.get("list").getAsBoolean()) {
                        views.get(i).getAsJsonObject().add(each.getKey(), views(found));
                    } else if (of.has("percentOf")) {
                        JsonObject whole = of.getAsJsonObject("percentOf");
                        int sum = 0;
                        for (JsonObject part : select(whole, call, records.get(i))) {
                            sum += number(String.valueOf(text(part, text(whole, "sum"))), 0);
                        }
                        if (sum > 0) {
                            views.get(i).getAsJsonObject().addProperty(each.getKey(), String.valueOf(Math.min(100, found.size() * 100 / sum)));
                        }
                    } else {
                        views.get(i).getAsJsonObject().addProperty(each.getKey(), String.valueOf(found.size()));
                    }
                }
            }
        }
        return views;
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
            try {
                found = byKey(route, call);
            } catch (Refusal missing) {
                found = null;
            }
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
        String id = call.param(route.has("param") ? text(route, "param") : key);
        JsonObject record = id.isEmpty() ? null : call.records.find(text(route, "collection"), key, id);
        if (record == null && route.has("mustExist")) {
            throw new Refusal(text(route, "mustExist"));
        }
        if (record == null) {
            record = new JsonObject();
            record.addProperty(key, id.isEmpty() ? newFlow() : id);
            call.records.get(text(route, "collection")).add(record);
            if (route.has("init")) {
                for (Map.Entry<String, JsonElement> init : route.getAsJsonObject("init").entrySet()) {
                    JsonElement value = ref(init.getValue(), call, null);
                    record.add(init.getKey(), value == null ? null : value.deepCopy());
                }
            }
        }
        JsonArray fields = route.has("fields") ? route.getAsJsonArray("fields") : null;
        for (Map.Entry<String, String> param : call.params.entrySet()) {
            if (!param.getKey().equals(key) && !param.getKey().equals(text(route, "param"))
                    && (fields == null || fields.contains(new JsonPrimitive(param.getKey())))) {
                record.addProperty(param.getKey(), param.getValue());
            }
        }
        if (route.has("json")) {
            for (JsonElement name : route.getAsJsonArray("json")) {
                if (!call.param(name.getAsString()).isEmpty()) {
                    record.add(name.getAsString(), new JsonParser().parse(call.param(name.getAsString())));
                }
            }
        }
        set(route, call, record);
        if (route.has("put")) {
            for (Map.Entry<String, JsonElement> put : route.getAsJsonObject("put").entrySet()) {
                JsonElement spec = put.getValue();
                if (spec.isJsonObject() && spec.getAsJsonObject().has("switch")) {
                    JsonElement on = ref(spec.getAsJsonObject().get("switch"), call, record);
                    spec = on == null ? null : spec.getAsJsonObject().getAsJsonObject("cases").get(on.getAsString());
                    if (spec == null) {
                        continue;
                    }
                }
                JsonElement value = ref(spec, call, record);
                record.add(put.getKey(), value == null ? null : value.deepCopy());
            }
        }
        if (route.has("codes")) {
            for (JsonElement field : route.getAsJsonArray("codes")) {
                record.addProperty(field.getAsString(), String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000)));
            }
        }
        if (route.has("stamps")) {
            for (JsonElement field : route.getAsJsonArray("stamps")) {
                record.addProperty(field.getAsString(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            }
        }
        if (route.has("also")) {
            for (JsonElement each : route.getAsJsonArray("also")) {
                for (JsonObject hit : select(each.getAsJsonObject(), call, record)) {
                    set(each.getAsJsonObject(), call, hit);
                }
            }
        }
        out.add(key, record.get(key));
        return record;
    }

    private static void set(JsonObject route, Call call, JsonObject record) {
        if (route.has("setBy")) {
            for (Map.Entry<String, JsonElement> set : route.getAsJsonObject("setBy").entrySet()) {
                JsonObject by = set.getValue().getAsJsonObject();
                StringBuilder key = new StringBuilder();
                for (String name : text(by, "param").split(":")) {
                    key.append(key.length() > 0 ? ":" : "").append(call.param(name));
                }
                JsonElement value = by.getAsJsonObject("values").get(key.toString());
                if (value != null) {
                    record.add(set.getKey(), value.deepCopy());
                }
            }
        }
        if (route.has("set")) {
            for (Map.Entry<String, JsonElement> set : route.getAsJsonObject("set").entrySet()) {
                JsonElement value = set.getValue().isJsonObject() && set.getValue().getAsJsonObject().has("collection")
                        ? lookup(set.getValue().getAsJsonObject(), call, record)
                        : ref(set.getValue(), call, record);
                if (value != null) {
                    record.add(set.getKey(), value.deepCopy());
                }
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

    private static void checks(JsonObject route, Call call) {
        if (!route.has("check")) {
            return;
        }
        for (JsonElement each : route.getAsJsonArray("check")) {
            JsonObject check = each.getAsJsonObject();
            boolean exists = !check.has("exists") || check.get("exists").getAsBoolean();
            if (select(check, call, null).isEmpty() == exists) {
                throw new Refusal(text(check, "message"));
            }
        }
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
        if (route.has("base64") && !call.param(text(route, "base64")).isEmpty()) {
            byte[] bytes = java.util.Base64.getMimeDecoder().decode(call.params.remove(text(route, "base64")));
            call.files.put("file", new Upload(call.param("fileName").isEmpty() ? "upload.jpg" : call.param("fileName"), "image/jpeg", bytes));
        }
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
            set(route, call, record);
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
        if (route.has("form")) {
            JsonObject spec = route.getAsJsonObject("form");
            JsonArray inputs = new JsonArray();
            for (JsonObject template : select(spec, call, found)) {
                JsonObject input = template.deepCopy();
                String id = text(template, "inputId");
                JsonElement value = found != null && found.has(id) ? found.get(id)
                        : template.has("from") ? ref(new JsonPrimitive("$" + text(template, "from")), call, found) : null;
                if (value != null) {
                    input.add("value", value.deepCopy());
                }
                inputs.add(input);
            }
            put(out, text(spec, "field"), inputs);
        }
        if (route.has("entries")) {
            for (Map.Entry<String, JsonElement> entries : route.getAsJsonObject("entries").entrySet()) {
                JsonArray array = new JsonArray();
                for (JsonObject record : select(entries.getValue().getAsJsonObject(), call, found).stream().limit(1).toArray(JsonObject[]::new)) {
                    for (Map.Entry<String, JsonElement> field : view(record).entrySet()) {
                        if (field.getValue().isJsonPrimitive()) {
                            JsonObject entry = new JsonObject();
                            entry.addProperty("inputId", field.getKey());
                            entry.add("value", field.getValue());
                            array.add(entry);
                        }
                    }
                }
                put(out, entries.getKey(), array);
            }
        }
        if (route.has("listPairs") && found != null) {
            JsonArray pairs = new JsonArray();
            for (Map.Entry<String, JsonElement> field : found.entrySet()) {
                if (field.getValue().isJsonPrimitive()) {
                    JsonObject pair = new JsonObject();
                    pair.addProperty("inputId", field.getKey());
                    pair.add("value", field.getValue().deepCopy());
                    pairs.add(pair);
                }
            }
            put(out, text(route, "listPairs"), pairs);
        }
        if (route.has("days")) {
            for (Map.Entry<String, JsonElement> days : route.getAsJsonObject("days").entrySet()) {
                JsonArray span = days.getValue().getAsJsonArray();
                JsonElement from = ref(span.get(0), call, found);
                JsonElement to = ref(span.get(1), call, found);
                try {
                    long n = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(from.getAsString()),
                            java.time.LocalDate.parse(to.getAsString())) + 1;
                    put(out, days.getKey(), new JsonPrimitive(String.valueOf(n)));
                } catch (RuntimeException e) {
                    throw new Refusal("日期格式不正确");
                }
            }
        }
        if (route.has("valuePairs")) {
            for (Map.Entry<String, JsonElement> pairs : route.getAsJsonObject("valuePairs").entrySet()) {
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
        if (route.has("lists")) {
            for (Map.Entry<String, JsonElement> list : route.getAsJsonObject("lists").entrySet()) {
                JsonObject spec = list.getValue().getAsJsonObject();
                put(out, list.getKey(), each(spec, call, select(spec, call, found)));
            }
        }
        if (route.has("fill") && found != null) {
            JsonElement fill = route.get("fill");
            JsonObject spec = fill.isJsonObject() ? fill.getAsJsonObject() : new JsonObject();
            String list = fill.isJsonObject() ? text(spec, "list") : fill.getAsString();
            String into = spec.has("into") ? text(spec, "into") : "value";
            JsonArray suffixes = spec.has("suffixes") ? spec.getAsJsonArray("suffixes") : new JsonArray();
            if (suffixes.size() == 0) {
                suffixes.add("");
            }
            if (out.get(list) instanceof JsonArray) {
                for (JsonElement input : out.getAsJsonArray(list)) {
                    JsonElement id = input.getAsJsonObject().get("inputId");
                    for (JsonElement suffix : suffixes) {
                        JsonElement value = id == null ? null : found.get(id.getAsString() + suffix.getAsString());
                        if (value != null && value.isJsonPrimitive()) {
                            input.getAsJsonObject().add(into, value.deepCopy());
                        }
                    }
                }
            }
        }
    }

    private static void asText(JsonObject route, Call call, JsonObject out) {
        if (!route.has("asText")) {
            return;
        }
        JsonObject spec = route.getAsJsonObject("asText");
        String header = call.headers.get(text(spec, "header").toLowerCase(Locale.ROOT));
        if (header != null && header.contains(text(spec, "lacks"))) {
            return;
        }
        for (Map.Entry<String, JsonElement> field : spec.getAsJsonObject("fields").entrySet()) {
            if (out.get(field.getKey()) instanceof JsonObject) {
                out.add(field.getKey(), out.getAsJsonObject(field.getKey()).get(field.getValue().getAsString()));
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
        if (spec.has("matchIf")) {
            for (Map.Entry<String, JsonElement> when : spec.getAsJsonObject("matchIf").entrySet()) {
                String[] test = when.getKey().split("=", 2);
                if (call.param(test[0]).equals(test[1])) {
                    for (Map.Entry<String, JsonElement> match : when.getValue().getAsJsonObject().entrySet()) {
                        conditions.put(match.getKey(), ref(match.getValue(), call, found));
                    }
                }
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
            found = call.records.find(collection, text(route, "key"),
                    call.param(text(route, route.has("param") ? "param" : "key")));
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
            if (!call.param(name).isEmpty() && !"null".equals(call.param(name))) {
                return new JsonPrimitive(call.param(name));
            }
            if ("today".equals(name)) {
                return new JsonPrimitive(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
            }
            if ("now".equals(name)) {
                return new JsonPrimitive(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA).format(new Date()));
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
