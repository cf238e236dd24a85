package stubs.server;

import static stubs.server.Store.arr;
import static stubs.server.Store.b;
import static stubs.server.Store.i;
import static stubs.server.Store.iso;
import static stubs.server.Store.obj;
import static stubs.server.Store.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import stubs.server.StubServer.Call;
import stubs.server.StubServer.Fail;
import stubs.server.StubServer.Reply;

/**
 * The stand-in for the platform API (the app's NxApiService, Bearer nx token): user profile, completion report
 * (ETag, 304 on the diff call when nothing changed), title catalogue, SCORM-map and xAPI-state sync; the content
 * it mints links to (/content/resources|stream|binary/…, files served with Content-Length and Range); and the LRS
 * (/lrs/: statements, activities/state, activities/profile, agents/profile, about), one store for every LRS host.
 */
final class PlatformApi {
    static final String TITLE_PREFIX = "http://xapi.nornetor.com/context/titleid/";
    static final String ACTIVITY_PREFIX = "http://xapi.nornetor.com/activity/";

    private final StubServer server;
    private final Store st;
    private long lastClock;

    PlatformApi(StubServer server, Store store) {
        this.server = server;
        this.st = store;
    }

    /** A strictly increasing clock, so that "changed since" never misses a change of the same millisecond. */
    private long clock() {
        lastClock = Math.max(lastClock + 1, System.currentTimeMillis());
        return lastClock;
    }

    void register() {
        server.route("nx", "GET", "/user/profile", false, c -> nxUser(st.user(c.user)));
        server.route("", "POST", "/user/basic-authentication", false, c -> {
            JsonObject u = st.userByName(c.field("userName"));
            if (u == null || !s(u, "password").equals(c.field("password"))) throw new Fail(401, "Invalid user name or password");
            return Models.shape("SignIn", obj("access_token", s(st.signIn(u), "nxaccesstoken"), "user", nxUser(u)));
        });
        server.route("nx", "GET", "/report/completionstatus", false, c -> report(c.user, -1));
        server.route("nx", "GET", "/report/completionstatus/diff", false, c -> {
            String tag = String.valueOf(c.header("If-None-Match")).replace("W/", "").replace("\"", "").replace("v", "").trim();
            int since;
            try {
                since = Integer.parseInt(tag);
            } catch (NumberFormatException e) {
                since = -1;
            }
            return report(c.user, since);
        });
        server.route("nx", "GET", "/titlelisting/Catalogue/", true, c -> {
            JsonObject t = st.titles.get(c.path.substring(c.path.lastIndexOf('/') + 1));
            if (t == null) throw new Fail(404, "No such title");
            JsonArray resources = new JsonArray();
            resources.add(nxResource(t, c.base));
            return obj("title", obj("assignmentLevel", "", "content", obj("contentId", s(t, "id"), "resources", resources),
                    "dueDate", null, "id", s(t, "id"), "description", s(t, "description"), "imageSetId", null,
                    "title", s(t, "title"), "duration", s(t, "duration")));
        });
        // Streamed PDFs open links.resource directly and without a token; the app's Retrofit call always has one.
        server.route("", "GET", "/content/resources/", true, c -> {
            JsonObject t = resourceTitle(c, 3);
            if (c.header("Authorization") == null && s(t, "type").equals("PDF")) return StubServer.file(c, Store.bytes("content/" + s(t, "file")), "application/pdf");
            c.user = server.authenticate(c, "nx");
            return nxResource(t, c.base);
        });
        // Content files carry no token (the app fetches them through its unauthenticated client, players and WebViews).
        server.route("", "GET", "/content/stream/", true, c -> {
            JsonObject t = resourceTitle(c, 3);
            String pkg = s(t, "package");
            if (pkg.isEmpty()) return StubServer.file(c, Store.bytes("content/" + s(t, "file")), StubServer.contentType(s(t, "file")));
            String inner = c.path.split("/", 5).length > 4 ? c.path.split("/", 5)[4] : "";
            for (JsonElement f : arr(st.packages.getAsJsonObject(pkg), "files"))
                if (f.getAsString().equalsIgnoreCase(inner))
                    return StubServer.file(c, Store.bytes("content/" + pkg + "/" + f.getAsString()), StubServer.contentType(inner));
            throw new Fail(404, "No such file in the package");
        });
        server.route("", "GET", "/content/binary/", true, c -> {
            JsonObject t = resourceTitle(c, 3);
            String pkg = s(t, "package");
            if (pkg.isEmpty()) return StubServer.file(c, Store.bytes("content/" + s(t, "file")), StubServer.contentType(s(t, "file")));
            return StubServer.file(c, st.binaries.get(pkg), StubServer.contentType(binaryName(t)));
        });
        server.route("nx", "GET", "/statesync/xapi/scorm", false, c -> {
            String activity = c.q("activityId"), titleId = st.resourceTitle.getOrDefault(last(activity), "");
            List<JsonObject> maps = st.scormMaps.getOrDefault(c.user + "|" + TITLE_PREFIX + titleId, List.of());
            return scormGroup(TITLE_PREFIX + titleId, activity, maps.isEmpty() ? List.of() : List.of(maps.get(maps.size() - 1)));
        });
        server.route("nx", "POST", "/statesync/xapi/scorm", false, this::syncScorm);
        server.route("nx", "POST", "/statesync/xapi/states", false, this::syncStates);
        server.route("nx", "*", "/lrs/", true, this::lrs);
    }

    static JsonObject nxUser(JsonObject u) {
        JsonArray roles = arr(u, "roles");
        return Models.shape("User", obj("id", i(u, "nxId"), "externalId", s(u, "learnerID"), "userName", s(u, "username"),
                "firstName", s(u, "firstname"), "lastName", s(u, "lastName"), "mailbox", s(u, "email"),
                "organisationCode", "ACADEMY", "authenticationValidityTimespan", "30.00:00:00", "disclaimerAccepted", true,
                "firstLoginPasswordReseted", true, "passwordExpiryDaysLeft", 90, "roles", roles));
    }

    // ---- completion report ----

    /** The learner's title progress newer than {@code since} (all when -1), with ETag "v<version>"; 304 when none. */
    private Reply report(int learner, int since) {
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, Store.Progress> e : st.progress.entrySet()) {
            Store.Progress p = e.getValue();
            if (!e.getKey().startsWith(learner + "|") || p.version <= since) continue;
            rows.add(Models.shape("TitleStatus", obj("titleId", p.titleId, "firstLaunchDate", p.first == 0 ? "" : iso(p.first),
                    "lastLaunchDate", p.last == 0 ? "" : iso(p.last), "status", Store.isCompleted(p.status) ? "completed" : p.status,
                    "score", p.score, "timeSpent", p.timeSpent, "roundedTimeSpent", Math.round(p.timeSpent / 60.0) * 60)));
        }
        String etag = "\"v" + st.reportVersion.getOrDefault(learner, 0) + "\"";
        if (since >= 0 && rows.isEmpty()) return new Reply(304, null, new byte[0]).header("ETag", etag);
        return Reply.json(200, rows).header("ETag", etag);
    }

    // ---- catalogue and content ----

    private String binaryName(JsonObject t) {
        String pkg = s(t, "package");
        return pkg.isEmpty() ? s(t, "file") : pkg + (s(t, "type").equals("EPUB") ? ".epub" : ".zip");
    }

    /** A title's one content resource, its links minted on this server (a stream-only title, "binary": false, has no binary link). */
    private JsonObject nxResource(JsonObject t, String base) {
        String rid = Store.resourceId(t), pkg = s(t, "package");
        String start = pkg.isEmpty() ? s(t, "file") : s(st.packages.get(pkg), "start");
        String at = base + "/content/";
        return obj("canDownload", !t.has("download") || b(t, "download"), "canStream", true, "contentType", s(t, "type"),
                "deviceType", "android", "initialScormMap", "",
                "links", obj("resource", at + "resources/" + rid, "stream", at + "stream/" + rid + "/" + start,
                        "binary", t.has("binary") && !b(t, "binary") ? "" : at + "binary/" + rid + "/" + binaryName(t)),
                "maxDimensions", obj("width", 0, "height", 0), "resourceId", rid, "titleId", s(t, "id"), "titleName", s(t, "title"));
    }

    /** The title of the resource id at path segment {@code index} (/content/kind/{id}/…). */
    private JsonObject resourceTitle(Call c, int index) {
        String[] parts = c.path.split("/");
        String title = parts.length > index ? st.resourceTitle.get(parts[index]) : null;
        if (title == null) throw new Fail(404, "No such resource");
        return st.titles.get(title);
    }

    static String last(String uri) { return uri.substring(uri.lastIndexOf('/') + 1); }

    // ---- SCORM maps ----

    private JsonObject scormGroup(String titleId, String activityId, List<JsonObject> maps) {
        JsonArray out = new JsonArray();
        for (JsonObject m : maps) {
            JsonObject copy = m.deepCopy();
            copy.addProperty("syncedFlag", 1);
            copy.addProperty("scormMapJsonString", m.get("mapJsonString").toString());
            copy.remove("updated");
            out.add(copy);
        }
        return obj("titleId", titleId, "activityId", activityId, "maps", out);
    }

    /** Appends the sent maps per title; answers each sent title, and each changed since the cursor, with its latest map. */
    private JsonObject syncScorm(Call c) {
        JsonObject req = c.json();
        long since = Store.parseIso(s(req, "lastSynchronized"));
        Set<String> sent = new HashSet<>();
        for (JsonElement g : arr(req, "scormMaps")) {
            String title = s(g, "titleId"), activity = s(g, "activityId");
            List<JsonObject> stored = st.scormMaps.computeIfAbsent(c.user + "|" + title, k -> new ArrayList<>());
            for (JsonElement m : arr(g.getAsJsonObject(), "maps")) {
                JsonElement map = m.getAsJsonObject().get("mapJsonString");
                if (map == null || !map.isJsonObject()) map = parseObject(s(m, map == null ? "scormMapJsonString" : "mapJsonString"));
                String session = s(m, "sessionId").isEmpty() ? s(m, "attemptId") : s(m, "sessionId");
                stored.add(obj("sessionId", session, "attemptId", session, "activityId", activity, "titleId", title,
                        "creationDate", System.currentTimeMillis(), "mapJsonString", map,
                        "startSessionTimeStamp", s(m, "startSessionTimeStamp"), "endSessionTimeStamp", s(m, "endSessionTimeStamp"),
                        "updated", clock()));
            }
            sent.add(title);
            applyScormMaps(c.user, title);
        }
        JsonArray groups = new JsonArray();
        String prefix = c.user + "|";
        for (Map.Entry<String, List<JsonObject>> e : st.scormMaps.entrySet()) {
            if (!e.getKey().startsWith(prefix) || e.getValue().isEmpty()) continue;
            JsonObject latest = e.getValue().get(e.getValue().size() - 1);
            String title = e.getKey().substring(prefix.length());
            if (sent.contains(title) || Store.l(latest, "updated") > since)
                groups.add(scormGroup(title, s(latest, "activityId"), List.of(latest)));
        }
        return obj("lastSynchronized", iso(clock()), "agent", req.get("agent"), "lrsUrl", s(req, "lrsUrl"), "scormMaps", groups);
    }

    private static JsonObject parseObject(String s) {
        try {
            JsonElement e = JsonParser.parseString(s);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException ex) {
            return new JsonObject();
        }
    }

    /** Title progress from a title's stored SCORM maps: the latest lesson status and score, the summed session time. */
    void applyScormMaps(int learner, String titleId) {
        String id = last(titleId);
        List<JsonObject> maps = st.scormMaps.get(learner + "|" + TITLE_PREFIX + id);
        if (maps == null || maps.isEmpty() || !st.titles.containsKey(id)) return;
        JsonObject cmi = maps.get(maps.size() - 1).getAsJsonObject("mapJsonString");
        String lesson = s(cmi, "cmi.core.lesson_status").toLowerCase(Locale.ROOT);
        String status = lesson.startsWith("pass") ? "passed" : lesson.startsWith("complete") ? "completed"
                : lesson.startsWith("fail") ? "failed" : lesson.equals("incomplete") || lesson.equals("browsed") ? "inprogress" : "";
        long spent = 0;
        for (JsonObject m : maps) spent += seconds(s(m.getAsJsonObject("mapJsonString"), "cmi.core.session_time"));
        double score = parseDouble(s(cmi, "cmi.core.score.raw"));
        long first = Store.l(maps.get(0), "creationDate"), last = Store.l(maps.get(maps.size() - 1), "creationDate");
        Store.Progress p = st.progress(learner, id);
        if (p != null && p.timeSpent == spent && p.score == score && p.last >= last && (status.isEmpty() || p.status.equals(status))) return;
        long total = spent;
        st.touch(learner, id, pr -> {
            if (pr.first == 0) pr.first = first;
            pr.last = Math.max(pr.last, last);
            if (!status.isEmpty()) Store.status(pr, status, last);
            if (score > 0) pr.score = score;
            pr.timeSpent = Math.max(pr.timeSpent, total);
        });
    }

    private static double parseDouble(String s) {
        try {
            return s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Seconds of a SCORM 1.2 time (HHHH:MM:SS.SS) or an ISO-8601 duration (PT1M30S). */
    static long seconds(String time) {
        try {
            if (time.startsWith("P")) return java.time.Duration.parse(time).getSeconds();
            String[] p = time.split(":");
            return p.length == 3 ? Long.parseLong(p[0]) * 3600 + Long.parseLong(p[1]) * 60 + (long) Double.parseDouble(p[2]) : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    // ---- xAPI states: the state sync and the LRS share one document store ----

    static String agentKey(JsonElement agent) {
        if (agent == null || !agent.isJsonObject()) return "";
        JsonObject a = agent.getAsJsonObject();
        if (a.has("account")) return "account:" + s(a.get("account"), "homePage") + "|" + s(a.get("account"), "name");
        if (a.has("mbox")) return "mbox:" + s(a, "mbox");
        return a.toString();
    }

    private static String docKey(String kind, String agent, String activity, String registration, String id) {
        return kind + "\n" + agent + "\n" + activity + "\n" + registration + "\n" + id;
    }

    private static String etag(byte[] content) {
        try {
            StringBuilder hex = new StringBuilder("\"");
            for (byte x : MessageDigest.getInstance("SHA-1").digest(content)) hex.append(String.format("%02x", x));
            return hex.append('"').toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject putDocument(String kind, String agent, String activity, String registration, String id, byte[] content, String type) {
        String key = docKey(kind, agent, activity, registration, id);
        JsonObject doc = obj("kind", kind, "agent", agent, "activityId", activity, "registration", registration, "id", id,
                "content", Base64.getEncoder().encodeToString(content), "contentType", type.isEmpty() ? "application/octet-stream" : type,
                "etag", etag(content), "updated", clock());
        st.documents.put(key, doc);
        st.deletedDocuments.remove(key);
        return doc;
    }

    private void deleteDocument(String key) {
        JsonObject doc = st.documents.remove(key);
        if (doc != null) {
            doc.addProperty("updated", clock());
            st.deletedDocuments.put(key, doc);
        }
    }

    private static JsonObject stateRef(JsonObject doc) {
        return obj("activityId", s(doc, "activityId"), "stateId", s(doc, "id"),
                "registration", s(doc, "registration").isEmpty() ? null : s(doc, "registration"),
                "lastUpdated", iso(Store.l(doc, "updated")), "etag", s(doc, "etag"));
    }

    /**
     * Applies the client's changed and deleted states, then answers: an ack (new etag, no content) for each one
     * received, the states changed or deleted here since the client's lastSynchronized (with content), no errors,
     * and a new lastSynchronized.
     */
    private JsonObject syncStates(Call c) {
        JsonObject req = c.json();
        String agent = agentKey(req.get("agent"));
        long since = Store.parseIso(s(req, "lastSynchronized"));
        Set<String> received = new HashSet<>();
        JsonArray changed = new JsonArray(), deleted = new JsonArray();
        for (JsonElement e : arr(req, "statesChanged")) {
            String content = s(e, "contentBase64String").isEmpty() ? s(e, "content") : s(e, "contentBase64String");
            byte[] bytes;
            try {
                bytes = Base64.getMimeDecoder().decode(content);
            } catch (IllegalArgumentException ex) {
                bytes = content.getBytes(StandardCharsets.UTF_8);
            }
            JsonObject doc = putDocument("state", agent, s(e, "activityId"), s(e, "registration"), s(e, "stateId"), bytes, s(e, "contentType"));
            received.add(docKey("state", agent, s(e, "activityId"), s(e, "registration"), s(e, "stateId")));
            changed.add(stateRef(doc));
        }
        for (JsonElement e : arr(req, "statesDeleted")) {
            String key = docKey("state", agent, s(e, "activityId"), s(e, "registration"), s(e, "stateId"));
            deleteDocument(key);
            received.add(key);
        }
        for (Map.Entry<String, JsonObject> d : st.documents.entrySet()) {
            JsonObject doc = d.getValue();
            if (!s(doc, "kind").equals("state") || !s(doc, "agent").equals(agent) || received.contains(d.getKey())
                    || Store.l(doc, "updated") <= since) continue;
            JsonObject ref = stateRef(doc);
            ref.addProperty("contentType", s(doc, "contentType"));
            ref.addProperty("contentEncoding", "UTF-8");
            ref.addProperty("contentBase64String", s(doc, "content"));
            ref.addProperty("content", s(doc, "content"));
            changed.add(ref);
        }
        for (Map.Entry<String, JsonObject> d : st.deletedDocuments.entrySet()) {
            JsonObject doc = d.getValue();
            if (s(doc, "kind").equals("state") && s(doc, "agent").equals(agent) && !received.contains(d.getKey())
                    && Store.l(doc, "updated") > since) deleted.add(stateRef(doc));
        }
        return obj("agent", req.get("agent"), "lrsUrl", s(req, "lrsUrl"), "lastSynchronized", iso(clock()),
                "statesChanged", changed, "statesDeleted", deleted, "error", new JsonArray());
    }

    // ---- the LRS ----

    private Object lrs(Call c) {
        String resource = c.path.substring(5).toLowerCase(Locale.ROOT);
        Reply reply;
        if (c.method.equals("OPTIONS")) reply = new Reply(200, "text/plain", new byte[0]).header("Allow", "GET, PUT, POST, DELETE, OPTIONS");
        else if (resource.equals("about")) reply = Reply.json(200, obj("version", JsonParser.parseString("[\"1.0.3\",\"1.0.0\"]")));
        else if (resource.equals("statements")) reply = statements(c);
        else if (resource.equals("activities/state")) reply = document(c, "state", agentKey(parseAgent(c)), c.q("activityId"), c.q("registration"), c.q("stateId"));
        else if (resource.equals("activities/profile")) reply = document(c, "activity-profile", "", c.q("activityId"), "", c.q("profileId"));
        else if (resource.equals("agents/profile")) reply = document(c, "agent-profile", agentKey(parseAgent(c)), "", "", c.q("profileId"));
        else throw new Fail(404, "No such LRS resource: " + resource);
        return reply.header("X-Experience-API-Version", "1.0.3");
    }

    private static JsonElement parseAgent(Call c) {
        try {
            return JsonParser.parseString(c.q("agent"));
        } catch (RuntimeException e) {
            throw new Fail(400, "agent must be JSON");
        }
    }

    /** A state or profile document: GET one (or the ids), PUT replaces, POST merges JSON objects, DELETE. */
    private Reply document(Call c, String kind, String agent, String activity, String registration, String id) {
        if ((kind.equals("state") || kind.equals("agent-profile")) && agent.isEmpty()) throw new Fail(400, "agent is required");
        String key = docKey(kind, agent, activity, registration, id);
        JsonObject doc = st.documents.get(key);
        String type = String.valueOf(c.header("Content-Type")).split(";")[0].trim();
        switch (c.method) {
            case "GET":
                if (id.isEmpty()) {
                    long since = Store.parseIso(c.q("since"));
                    JsonArray ids = new JsonArray();
                    for (JsonObject d : st.documents.values())
                        if (s(d, "kind").equals(kind) && s(d, "agent").equals(agent) && s(d, "activityId").equals(activity)
                                && (registration.isEmpty() || s(d, "registration").equals(registration)) && Store.l(d, "updated") > since)
                            ids.add(s(d, "id"));
                    return Reply.json(200, ids);
                }
                if (doc == null) throw new Fail(404, "No such document");
                return new Reply(200, s(doc, "contentType"), Base64.getDecoder().decode(s(doc, "content"))).header("ETag", s(doc, "etag"))
                        .header("Last-Modified", iso(Store.l(doc, "updated")));
            case "PUT":
            case "POST":
                if (id.isEmpty()) throw new Fail(400, "The document id is required");
                String ifMatch = c.header("If-Match");
                if (ifMatch != null && (doc == null || !ifMatch.equals(s(doc, "etag")))) throw new Fail(412, "The document changed");
                if ("*".equals(c.header("If-None-Match")) && doc != null) throw new Fail(412, "The document exists");
                byte[] content = c.body;
                if (c.method.equals("POST") && doc != null) {
                    JsonObject merged = parseObject(new String(Base64.getDecoder().decode(s(doc, "content")), StandardCharsets.UTF_8));
                    JsonObject sent = parseObject(new String(c.body, StandardCharsets.UTF_8));
                    if (!s(doc, "contentType").startsWith("application/json") || !type.startsWith("application/json"))
                        throw new Fail(400, "POST merges JSON documents only");
                    sent.entrySet().forEach(e -> merged.add(e.getKey(), e.getValue()));
                    content = merged.toString().getBytes(StandardCharsets.UTF_8);
                }
                putDocument(kind, agent, activity, registration, id, content, type);
                return new Reply(204, null, new byte[0]);
            case "DELETE":
                if (!id.isEmpty()) deleteDocument(key);
                else if (kind.equals("state"))
                    for (String k : new ArrayList<>(st.documents.keySet())) {
                        JsonObject d = st.documents.get(k);
                        if (s(d, "kind").equals(kind) && s(d, "agent").equals(agent) && s(d, "activityId").equals(activity)
                                && (registration.isEmpty() || s(d, "registration").equals(registration))) deleteDocument(k);
                    }
                return new Reply(204, null, new byte[0]);
            default:
                throw new Fail(405, "Method not allowed");
        }
    }

    private Reply statements(Call c) {
        switch (c.method) {
            case "PUT": {
                JsonElement body = c.jsonBody();
                if (!body.isJsonObject() || c.q("statementId").isEmpty()) throw new Fail(400, "PUT takes one statement and statementId");
                store(c.user, body.getAsJsonObject(), c.q("statementId"));
                return new Reply(204, null, new byte[0]);
            }
            case "POST": {
                JsonElement body = c.jsonBody();
                JsonArray all = body.isJsonArray() ? body.getAsJsonArray() : new JsonArray();
                if (body.isJsonObject()) all.add(body);
                JsonArray ids = new JsonArray();
                for (JsonElement e : all) ids.add(store(c.user, e.getAsJsonObject(), s(e, "id")));
                return Reply.json(200, ids);
            }
            case "GET":
                return Reply.json(200, query(c));
            default:
                throw new Fail(405, "Method not allowed");
        }
    }

    /** Stores a statement (409 when its id holds a different one) and moves the sender's title progress on. */
    private String store(int learner, JsonObject statement, String id) {
        for (String part : new String[] {"actor", "verb", "object"})
            if (!statement.has(part) || !statement.get(part).isJsonObject()) throw new Fail(400, "A statement needs its " + part);
        if (id.isEmpty()) id = UUID.randomUUID().toString();
        if (statement.has("id") && !s(statement, "id").equals(id)) throw new Fail(400, "The statement id differs from statementId");
        JsonObject sent = statement.deepCopy();
        sent.addProperty("id", id);
        JsonObject old = st.statements.get(id);
        if (old != null) {
            if (!old.get("sent").equals(sent)) throw new Fail(409, "Statement " + id + " exists and differs");
            return id;
        }
        JsonObject stored = sent.deepCopy();
        String now = iso(clock());
        stored.addProperty("stored", now);
        if (!stored.has("timestamp")) stored.addProperty("timestamp", now);
        if (!stored.has("version")) stored.addProperty("version", "1.0.0");
        st.statements.put(id, obj("sent", sent, "statement", stored, "agent", agentKey(stored.get("actor")), "learner", learner));
        String verb = s(stored.getAsJsonObject("verb"), "id");
        if (verb.endsWith("/voided")) {
            JsonObject target = st.statements.get(s(stored.getAsJsonObject("object"), "id"));
            if (target != null) target.addProperty("voided", true);
        } else progressFrom(learner, stored, last(verb).toLowerCase(Locale.ROOT));
        return id;
    }

    private void progressFrom(int learner, JsonObject statement, String verb) {
        JsonObject context = statement.has("context") ? statement.getAsJsonObject("context") : new JsonObject();
        JsonObject ext = context.has("extensions") ? context.getAsJsonObject("extensions") : new JsonObject();
        String title = last(s(ext, TITLE_PREFIX.substring(0, TITLE_PREFIX.length() - 1)));
        if (title.isEmpty())
            title = st.resourceTitle.getOrDefault(last(s(statement.getAsJsonObject("object"), "id")), "");
        if (!st.titles.containsKey(title)) return;
        long at = Store.parseIso(s(statement, "timestamp"));
        long when = at == 0 ? System.currentTimeMillis() : at;
        JsonObject result = statement.has("result") ? statement.getAsJsonObject("result") : new JsonObject();
        st.touch(learner, title, p -> {
            if (p.first == 0) p.first = when;
            p.last = Math.max(p.last, when);
            Store.status(p, "inprogress", when);
            if (verb.equals("completed") || b(result, "completion")) Store.status(p, "completed", when);
            if (verb.equals("passed") || result.has("success") && b(result, "success")) Store.status(p, "passed", when);
            if (verb.equals("failed") || result.has("success") && !b(result, "success")) Store.status(p, "failed", when);
            JsonObject score = result.has("score") ? result.getAsJsonObject("score") : null;
            if (score != null) p.score = score.has("scaled") ? score.get("scaled").getAsDouble() * 100 : parseDouble(s(score, "raw"));
            p.timeSpent += seconds(s(result, "duration"));
        });
    }

    /** GET statements: one by statementId/voidedStatementId, or a filtered page {statements, more}. */
    private JsonElement query(Call c) {
        String one = c.q("statementId").isEmpty() ? c.q("voidedStatementId") : c.q("statementId");
        if (!one.isEmpty()) {
            JsonObject entry = st.statements.get(one);
            if (entry == null || b(entry, "voided") != !c.q("voidedStatementId").isEmpty()) throw new Fail(404, "No such statement");
            return entry.get("statement");
        }
        // The agent filter compares only the key taken from each statement's actor. An xAPI LRS
        // also returns statements whose object is that agent, so this stub returns fewer. The
        // query parameters related_agents, related_activities, format and attachments are never
        // read here, so they change nothing.
        String agent = c.q("agent").isEmpty() ? "" : agentKey(parseAgent(c));
        long since = Store.parseIso(c.q("since")), until = c.q("until").isEmpty() ? Long.MAX_VALUE : Store.parseIso(c.q("until"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject entry : st.statements.values()) {
            JsonObject s = entry.getAsJsonObject("statement");
            long stored = Store.parseIso(s(s, "stored"));
            if (b(entry, "voided") || !agent.isEmpty() && !s(entry, "agent").equals(agent)) continue;
            if (!c.q("verb").isEmpty() && !s(s.getAsJsonObject("verb"), "id").equals(c.q("verb"))) continue;
            if (!c.q("activity").isEmpty() && !s(s.getAsJsonObject("object"), "id").equals(c.q("activity"))) continue;
            if (!c.q("registration").isEmpty() && !(s.has("context") && s(s.getAsJsonObject("context"), "registration").equals(c.q("registration")))) continue;
            if (stored <= since || stored > until) continue;
            found.add(s);
        }
        if (!Boolean.parseBoolean(c.q("ascending"))) java.util.Collections.reverse(found);
        int from = Math.max(0, c.qi("cursor")), limit = c.qi("limit") > 0 ? c.qi("limit") : 100;
        int to = Math.min(found.size(), from + limit);
        JsonArray page = new JsonArray();
        for (JsonObject s : found.subList(Math.min(from, to), to)) page.add(s);
        String more = "";
        if (to < found.size()) {
            StringBuilder q = new StringBuilder("/lrs/statements?cursor=" + to);
            for (Map.Entry<String, String> e : c.query.entrySet())
                if (!e.getKey().equals("cursor"))
                    q.append('&').append(e.getKey()).append('=').append(java.net.URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
            more = q.toString();
        }
        return obj("statements", page, "more", more);
    }
}
