package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The stand-in server's data: everything it holds in memory, seeded at start from seed.json beside it
 * (resources stubs/server/), and what it is sent afterwards. Answers are derived from here: item flags and
 * counts, learner totals, title progress and the completion report's version. Callers hold the store's lock.
 */
final class Store {
    static final String RES = "/stubs/server/";
    static final long DAY = 86_400_000L;

    // Identity
    final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    final Map<String, String[]> tokens = new HashMap<>(); // token -> {kind ("ala"|"nx"), learnerID}
    final Map<String, Integer> ssoCodes = new HashMap<>(); // one-time SSO codes -> learnerID
    // Taxonomy, straight from the seed
    JsonArray franchises, categories, subCategories, languages, captionLanguages;
    // Catalogue: titles (courses and podcasts, by learningIdentifier), library resources, packages
    final Map<String, JsonObject> titles = new LinkedHashMap<>();
    final Map<String, String> resourceTitle = new HashMap<>(); // NX resourceId -> titleId
    final Map<Integer, JsonObject> resources = new LinkedHashMap<>();
    JsonObject packages;
    final Map<String, byte[]> binaries = new HashMap<>(); // zipped packages, by package name
    // Collections and their curriculum nodes
    final Map<Integer, JsonObject> collections = new LinkedHashMap<>();
    final Map<Integer, JsonObject> curricula = new HashMap<>();
    final Set<String> learnerCollections = new LinkedHashSet<>(); // "learner|assignment"
    // Events
    final Map<Integer, JsonObject> events = new LinkedHashMap<>();
    final Map<Integer, Map<Integer, Long>> registrations = new HashMap<>(); // event -> learner -> date
    final Set<String> webinarClicks = new LinkedHashSet<>(); // "learner|event|link"
    final Map<String, JsonObject> assessmentAttempts = new HashMap<>(); // "learner|identifier"
    // Engagement
    final Set<String> favourites = new LinkedHashSet<>(); // "learner|kind|id", kind course|resource|podcast
    final Map<String, Integer> ratings = new HashMap<>(); // "learner|kind|id" -> +1 | -1
    final List<JsonObject> launches = new ArrayList<>();
    final List<JsonObject> resourceEvents = new ArrayList<>();
    final List<JsonObject> contactRequests = new ArrayList<>();
    // Progress: "learner|titleId" -> progress; learner -> completion report version
    final Map<String, Progress> progress = new LinkedHashMap<>();
    final Map<Integer, Integer> reportVersion = new HashMap<>();
    // Groups
    final Map<Integer, JsonObject> rootGroups = new LinkedHashMap<>(), groupItems = new LinkedHashMap<>();
    final Map<String, JsonObject> memberships = new LinkedHashMap<>(); // "learner|groupItem" -> {statusID, date}
    final Map<Integer, JsonObject> topics = new LinkedHashMap<>(), topicOptions = new LinkedHashMap<>();
    final Map<String, Integer> topicFollows = new HashMap<>(); // "learner|topic" -> frequencyID
    final Set<String> topicLikes = new java.util.HashSet<>(), threadLikes = new java.util.HashSet<>(),
            commentLikes = new java.util.HashSet<>(); // "learner|topic", "learner|thread", "learner|comment"
    final Map<Integer, JsonObject> threads = new LinkedHashMap<>(), pollOptions = new LinkedHashMap<>();
    final Map<String, Integer> pollVotes = new HashMap<>(); // "learner|thread" -> optionID
    final Map<Integer, JsonObject> comments = new LinkedHashMap<>(), messages = new LinkedHashMap<>();
    final List<JsonObject> commentFlags = new ArrayList<>(), shares = new ArrayList<>();
    // xAPI: statements by id, documents (state/profile) by key, deletions, SCORM maps per "learner|titleIdXapi"
    final Map<String, JsonObject> statements = new LinkedHashMap<>();
    final Map<String, JsonObject> documents = new LinkedHashMap<>();
    final Map<String, JsonObject> deletedDocuments = new LinkedHashMap<>();
    final Map<String, List<JsonObject>> scormMaps = new LinkedHashMap<>();

    String base = ""; // the server's base URL, for "{base}" in seeded links
    private int nextId = 10_000;
    final long today = System.currentTimeMillis() / DAY * DAY;

    static final class Progress {
        String titleId, status = "notattempted";
        double score;
        long first, last, completed, timeSpent;
        int version;
    }

    Store() throws IOException {
        JsonObject seed;
        try (InputStream in = resource("seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (JsonElement u : seed.getAsJsonArray("users")) users.put(i(u, "learnerID"), u.getAsJsonObject());
        franchises = seed.getAsJsonArray("franchises");
        categories = seed.getAsJsonArray("categories");
        subCategories = seed.getAsJsonArray("subCategories");
        languages = seed.getAsJsonArray("languages");
        captionLanguages = seed.getAsJsonArray("captionLanguages");
        packages = seed.getAsJsonObject("packages");
        for (String name : packages.keySet()) binaries.put(name, zip(name));
        for (JsonElement t : seed.getAsJsonArray("titles")) {
            titles.put(s(t, "id"), t.getAsJsonObject());
            resourceTitle.put(resourceId(t.getAsJsonObject()), s(t, "id"));
        }
        for (JsonElement r : seed.getAsJsonArray("resources")) resources.put(i(r, "id"), r.getAsJsonObject());
        for (JsonElement a : seed.getAsJsonArray("collections")) {
            collections.put(i(a, "id"), a.getAsJsonObject());
            indexCurricula(a.getAsJsonObject().getAsJsonArray("curricula"), null, 1);
        }
        for (JsonElement p : seed.getAsJsonArray("learnerCollections")) learnerCollections.add(key(p.getAsJsonArray()));
        for (JsonElement e : seed.getAsJsonArray("events")) {
            JsonObject ev = e.getAsJsonObject();
            events.put(i(ev, "id"), ev);
            Map<Integer, Long> regs = new LinkedHashMap<>();
            for (JsonElement l : arr(ev, "registered")) regs.put(l.getAsInt(), day(i(ev, "day") - 14, "09:00"));
            registrations.put(i(ev, "id"), regs);
        }
        for (JsonElement a : seed.getAsJsonArray("assessmentAttempts")) {
            JsonObject at = a.getAsJsonObject();
            at.addProperty("date", day(i(at, "day"), "12:00"));
            assessmentAttempts.put(i(at, "learner") + "|" + s(at, "identifier"), at);
        }
        for (JsonElement c : seed.getAsJsonArray("webinarClicks")) webinarClicks.add(key(c.getAsJsonArray()));
        for (JsonElement f : seed.getAsJsonArray("favourites")) favourites.add(key(f.getAsJsonArray()));
        for (JsonElement r : seed.getAsJsonArray("ratings")) {
            JsonArray a = r.getAsJsonArray();
            ratings.put(a.get(0).getAsString() + "|" + a.get(1).getAsString() + "|" + a.get(2).getAsString(), a.get(3).getAsInt());
        }
        for (JsonElement l : seed.getAsJsonArray("launches")) {
            JsonObject launch = l.getAsJsonObject();
            launch.addProperty("at", day(i(launch, "day"), "10:00"));
            launches.add(launch);
            launched(i(launch, "learner"), s(launch, "id"), l(launch, "at"));
        }
        for (JsonElement p : seed.getAsJsonArray("progress")) {
            JsonObject po = p.getAsJsonObject();
            long at = day(i(po, "day"), "11:00");
            touch(i(po, "learner"), s(po, "title"), pr -> {
                pr.first = pr.first == 0 ? at - DAY : pr.first;
                pr.last = at;
                pr.status = s(po, "status");
                pr.score = po.has("score") ? po.get("score").getAsDouble() : 0;
                pr.timeSpent += i(po, "minutes") * 60L;
                if (isCompleted(pr.status)) pr.completed = at;
            });
        }
        JsonObject groups = seed.getAsJsonObject("groups");
        for (JsonElement g : groups.getAsJsonArray("roots")) rootGroups.put(i(g, "id"), g.getAsJsonObject());
        for (JsonElement g : groups.getAsJsonArray("items")) groupItems.put(i(g, "id"), g.getAsJsonObject());
        for (JsonElement m : groups.getAsJsonArray("memberships")) {
            JsonArray a = m.getAsJsonArray();
            membership(a.get(0).getAsInt(), a.get(1).getAsInt(), a.get(2).getAsInt(), day(-20, "08:00"));
        }
        for (JsonElement t : groups.getAsJsonArray("topics")) {
            JsonObject topic = t.getAsJsonObject();
            topic.addProperty("created", day(i(topic, "day"), "09:30"));
            topics.put(i(topic, "id"), topic);
            for (JsonElement o : arr(topic, "options")) addTopicOption(i(topic, "id"), o.getAsString());
        }
        for (JsonElement f : groups.getAsJsonArray("follows")) {
            JsonArray a = f.getAsJsonArray();
            topicFollows.put(a.get(0).getAsInt() + "|" + a.get(1).getAsInt(), a.get(2).getAsInt());
        }
        for (JsonElement x : groups.getAsJsonArray("topicLikes")) topicLikes.add(key(x.getAsJsonArray()));
        for (JsonElement t : groups.getAsJsonArray("threads")) {
            JsonObject thread = t.getAsJsonObject();
            thread.addProperty("created", day(i(thread, "day"), "10:15"));
            threads.put(i(thread, "id"), thread);
            List<Integer> optionIds = new ArrayList<>();
            for (JsonElement o : arr(thread, "options")) optionIds.add(addPollOption(i(thread, "id"), o.getAsString()));
            for (JsonElement v : arr(thread, "votes")) {
                JsonArray a = v.getAsJsonArray();
                pollVotes.put(a.get(0).getAsInt() + "|" + i(thread, "id"), optionIds.get(a.get(1).getAsInt()));
            }
        }
        for (JsonElement x : groups.getAsJsonArray("threadLikes")) threadLikes.add(key(x.getAsJsonArray()));
        for (JsonElement c : groups.getAsJsonArray("comments")) {
            JsonObject comment = c.getAsJsonObject();
            comment.addProperty("created", day(i(comment, "day"), "11:45"));
            comments.put(i(comment, "id"), comment);
        }
        for (JsonElement x : groups.getAsJsonArray("commentLikes")) commentLikes.add(key(x.getAsJsonArray()));
    }

    // ---- ids, time, formats ----

    int newId() { return nextId++; }

    static String token(String kind) { return kind + "-" + UUID.randomUUID(); }

    /** Today (UTC) plus {@code days}, at {@code hhmm}. */
    long day(int days, String hhmm) {
        String[] p = hhmm.split(":");
        return today + days * DAY + (Integer.parseInt(p[0]) * 60L + Integer.parseInt(p[1])) * 60_000L;
    }

    static String fmt(String pattern, long ms) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(ms);
    }

    /** yyyy-MM-dd'T'HH:mm:ss, no zone: event, group and tracking dates. */
    static String ts(long ms) { return fmt("yyyy-MM-dd'T'HH:mm:ss", ms); }

    /** yyyy-MM-dd'T'HH:mm:ss.SSS, no zone: topic and thread dateCreated. */
    static String tsMs(long ms) { return fmt("yyyy-MM-dd'T'HH:mm:ss.SSS", ms); }

    /** ISO-8601 in UTC: title status dates, xAPI and sync times. */
    static String iso(long ms) { return fmt("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", ms); }

    static long parseIso(String s) {
        if (s == null || s.isEmpty()) return 0;
        try {
            return java.time.OffsetDateTime.parse(s).toInstant().toEpochMilli();
        } catch (RuntimeException e) {
            try {
                return java.time.LocalDateTime.parse(s).toInstant(java.time.ZoneOffset.UTC).toEpochMilli();
            } catch (RuntimeException e2) {
                return 0;
            }
        }
    }

    // ---- JSON access ----

    static String s(JsonElement o, String k) {
        JsonElement v = o.getAsJsonObject().get(k);
        return v == null || v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    static int i(JsonElement o, String k) {
        JsonElement v = o.getAsJsonObject().get(k);
        try {
            return v == null || v.isJsonNull() ? 0 : v.getAsInt();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static long l(JsonElement o, String k) {
        JsonElement v = o.getAsJsonObject().get(k);
        return v == null || v.isJsonNull() ? 0 : v.getAsLong();
    }

    static boolean b(JsonElement o, String k) {
        JsonElement v = o.getAsJsonObject().get(k);
        return v != null && !v.isJsonNull() && v.getAsBoolean();
    }

    static JsonArray arr(JsonObject o, String k) {
        JsonElement v = o.get(k);
        return v != null && v.isJsonArray() ? v.getAsJsonArray() : new JsonArray();
    }

    /** An object from alternating keys and values (String, Number, Boolean, JsonElement or null). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int n = 0; n < kv.length; n += 2) put(o, (String) kv[n], kv[n + 1]);
        return o;
    }

    static void put(JsonObject o, String k, Object v) {
        if (v instanceof JsonElement) o.add(k, (JsonElement) v);
        else if (v instanceof Number) o.addProperty(k, (Number) v);
        else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
        else if (v != null) o.addProperty(k, v.toString());
        else o.add(k, com.google.gson.JsonNull.INSTANCE);
    }

    static String key(JsonArray a) {
        StringBuilder b = new StringBuilder();
        for (JsonElement e : a) b.append(b.length() > 0 ? "|" : "").append(e.getAsString());
        return b.toString();
    }

    static List<String> split(String list) {
        List<String> out = new ArrayList<>();
        for (String p : list.split(",")) if (!p.trim().isEmpty()) out.add(p.trim());
        return out;
    }

    // ---- people ----

    JsonObject user(int learnerID) { return users.get(learnerID); }

    JsonObject userByName(String name) {
        for (JsonObject u : users.values()) if (s(u, "username").equalsIgnoreCase(name)) return u;
        return null;
    }

    /** Issues the ala (learning API) and nx (platform, LRS, downloads) tokens of a sign-in. */
    JsonObject signIn(JsonObject u) {
        String ala = token("ala"), nx = token("nx");
        tokens.put(ala, new String[] {"ala", s(u, "learnerID")});
        tokens.put(nx, new String[] {"nx", s(u, "learnerID")});
        return Models.shape("Ala", obj("bearertoken", ala, "nxaccesstoken", nx, "username", s(u, "username")));
    }

    boolean hasFlag(int learner, String flag) {
        JsonObject u = user(learner);
        if (u != null) for (JsonElement f : arr(u, "flags")) if (f.getAsString().equalsIgnoreCase(flag)) return true;
        return false;
    }

    /** ownerID, ownerFirstname, ownerLastname, ownerEmail, ownerFileName, ownerFilePath of a learner. */
    void owner(JsonObject out, int learner) {
        JsonObject u = user(learner);
        out.addProperty("ownerID", learner);
        if (u == null) return;
        out.addProperty("ownerFirstname", s(u, "firstname"));
        out.addProperty("ownerLastname", s(u, "lastName"));
        out.addProperty("ownerEmail", s(u, "email"));
        out.addProperty("ownerFileName", s(u, "fileName"));
        out.addProperty("ownerFilePath", s(u, "filePath"));
    }

    // ---- catalogue ----

    static String resourceId(JsonObject title) { return s(title, "id") + "-1"; }

    boolean isPodcast(JsonObject t) { return t.has("podcast"); }

    String names(JsonArray list, String ids) {
        List<String> out = new ArrayList<>();
        for (String id : split(ids)) for (JsonElement e : list) if (s(e, "id").equals(id)) out.add(s(e, "name"));
        return String.join(", ", out);
    }

    boolean favourite(int learner, String kind, String id) { return favourites.contains(learner + "|" + kind + "|" + id); }

    int rating(int learner, String kind, String id) { return ratings.getOrDefault(learner + "|" + kind + "|" + id, 0); }

    int total(String kind, String id, int value) {
        int n = 0;
        for (Map.Entry<String, Integer> r : ratings.entrySet())
            if (r.getValue() == value && r.getKey().endsWith("|" + kind + "|" + id)) n++;
        return n;
    }

    /** favouriteFlag, thumbsUp, thumbsDown, totalThumbsUp, totalThumbsDown of an item for a learner. */
    void engagement(JsonObject out, int learner, String kind, String id) {
        int r = rating(learner, kind, id);
        out.addProperty("favouriteFlag", favourite(learner, kind, id));
        out.addProperty("thumbsUp", r > 0);
        out.addProperty("thumbsDown", r < 0);
        out.addProperty("totalThumbsUp", total(kind, id, 1));
        out.addProperty("totalThumbsDown", total(kind, id, -1));
    }

    JsonObject course(JsonObject t, int learner) {
        String id = s(t, "id");
        JsonObject c = obj("learningIdentifier", id, "title", s(t, "title"), "courseDescription", s(t, "description"),
                "courseDuration", i(t, "duration"), "courseThumbnail", "files/thumbs/" + id + ".png",
                "categoryID", s(t, "categories"), "categories", names(categories, s(t, "categories")),
                "subCategoryID", s(t, "subCategories"), "subcategories", names(subCategories, s(t, "subCategories")),
                "franchiseID", s(t, "franchises"), "franchises", names(franchises, s(t, "franchises")),
                "languageCode", s(t, "language"), "closedCaptions", s(t, "captions"),
                "approvalDate", s(t, "approvalDate"), "assessmentIdentifier", s(t, "assessment"),
                "completeOnceFlag", b(t, "completeOnce"), "itemTypeID", 2);
        engagement(c, learner, "course", id);
        return c;
    }

    JsonObject podcast(JsonObject t, int learner) {
        String id = s(t, "id");
        Progress p = progress.get(learner + "|" + id);
        JsonObject c = obj("podcastID", s(t, "podcast"), "learningIdentifier", id, "title", s(t, "title"),
                "description", s(t, "description"), "duration", i(t, "duration"),
                "categoryID", s(t, "categories"), "categories", names(categories, s(t, "categories")),
                "subCategoryID", s(t, "subCategories"), "subcategories", names(subCategories, s(t, "subCategories")),
                "franchiseID", s(t, "franchises"), "franchises", names(franchises, s(t, "franchises")),
                "languageCode", s(t, "language"), "learningFileID", i(t, "fileId"),
                "learningFilePath", "files/thumbs/", "learningFileName", id + ".png",
                "dateCreated", ts(day(-60, "09:00")), "dateLastModified", ts(day(-30, "09:00")),
                "status", p == null ? null : p.status,
                "completionDate", p == null || p.completed == 0 ? null : ts(p.completed));
        engagement(c, learner, "podcast", id);
        return c;
    }

    JsonObject libResource(JsonObject r, int learner) {
        String id = s(r, "id");
        JsonObject c = obj("resourceID", id, "resourceTypeID", i(r, "type"), "title", s(r, "title"),
                "description", s(r, "description"), "url", s(r, "url").replace("{base}", base),
                "video", s(r, "video").replace("{base}", base),
                "resourceFilePath", s(r, "file").isEmpty() ? "" : "files/resources/", "resourceFileName", s(r, "file"),
                "resourceThumbPath", "files/thumbs/", "resourceThumbName", "resource-" + id + ".png",
                "assetCategoryID", s(r, "categories"), "assetCategories", names(categories, s(r, "categories")),
                "assetSubCategoryID", s(r, "subCategories"),
                "assetSubCategories", names(subCategories, s(r, "subCategories")),
                "categoryID", split(s(r, "categories")).stream().findFirst().orElse(""),
                "categoryName", names(categories, split(s(r, "categories")).stream().findFirst().orElse("")),
                "franchiseID", s(r, "franchises"), "franchises", names(franchises, s(r, "franchises")),
                "assetLanguageCode", s(r, "language"), "closedCaptions", s(r, "captions"));
        engagement(c, learner, "resource", id);
        return c;
    }

    // ---- collections ----

    private void indexCurricula(JsonArray nodes, JsonObject parent, int depth) {
        for (JsonElement n : nodes) {
            JsonObject node = n.getAsJsonObject();
            node.addProperty("depth", depth);
            node.addProperty("parent", parent == null ? 0 : i(parent, "id"));
            curricula.put(i(node, "id"), node);
            indexCurricula(arr(node, "children"), node, depth + 1);
        }
    }

    /** Learning identifiers of a curriculum subtree (or of a collection's forest), in tree order, once each. */
    static void learnings(JsonArray nodes, Set<String> out) {
        for (JsonElement n : nodes) {
            for (JsonElement id : arr(n.getAsJsonObject(), "items")) out.add(id.getAsString());
            learnings(arr(n.getAsJsonObject(), "children"), out);
        }
    }

    Set<String> learnings(JsonObject collection) {
        Set<String> ids = new LinkedHashSet<>();
        learnings(arr(collection, "curricula"), ids);
        return ids;
    }

    JsonObject collection(JsonObject a) {
        Set<String> ids = learnings(a);
        int minutes = 0;
        for (String id : ids) if (titles.containsKey(id)) minutes += i(titles.get(id), "duration");
        String franchise = s(a, "franchise");
        JsonObject lang = null;
        for (JsonElement l : languages) if (s(l, "code").equals(s(a, "language"))) lang = l.getAsJsonObject();
        return Models.shape("Collection", obj("assignmentID", i(a, "id"), "title", s(a, "title"),
                "baseTitle", s(a, "title"), "description", s(a, "description"), "baseDescription", s(a, "description"),
                "activeFlag", true, "featuredFlag", b(a, "featured"), "privateFlag", b(a, "private"), "displayMode", true,
                "assignmentFileID", i(a, "id"), "assignmentFilePath", "files/collections/",
                "assignmentFileName", "collection-" + i(a, "id") + ".png",
                "assignmentLearnings", String.join(",", ids), "randomLearningIdentifier", ids.isEmpty() ? "" : ids.iterator().next(),
                "franchiseID", franchise.isEmpty() ? 0 : Integer.parseInt(franchise), "franchiseName", names(franchises, franchise),
                "languageCode", s(a, "language"), "languageName", lang == null ? "" : s(lang, "name"),
                "dateCreated", ts(day(i(a, "day"), "08:00")), "dateLastModified", ts(day(i(a, "day"), "08:00")),
                "recentlyAddedFlag", i(a, "day") > -30, "totalCourses", ids.size(),
                "totalDuration", minutes, "totalDurationInSecs", minutes * 60));
    }

    // ---- progress ----

    static boolean isCompleted(String status) { return status.equals("completed") || status.equals("passed"); }

    Progress progress(int learner, String titleId) { return progress.get(learner + "|" + titleId); }

    /** Changes a learner's progress on a title; each change raises the learner's completion report version. */
    void touch(int learner, String titleId, java.util.function.Consumer<Progress> change) {
        Progress p = progress.computeIfAbsent(learner + "|" + titleId, k -> new Progress());
        p.titleId = titleId;
        change.accept(p);
        p.version = reportVersion.merge(learner, 1, Integer::sum);
    }

    /** A status from content: completion is never undone by a later "in progress". */
    static void status(Progress p, String status, long at) {
        if (status.equals("inprogress") && (isCompleted(p.status) || p.status.equals("failed"))) return;
        if (status.equals("failed") && isCompleted(p.status)) return;
        p.status = status;
        if (isCompleted(status) && p.completed == 0) p.completed = at;
    }

    void launched(int learner, String titleId, long at) {
        if (!titles.containsKey(titleId)) return;
        touch(learner, titleId, p -> {
            if (p.first == 0) p.first = at;
            p.last = Math.max(p.last, at);
            status(p, "inprogress", at);
        });
    }

    // ---- events ----

    long eventStart(JsonObject e) { return day(i(e, "day"), s(e, "start")); }

    long eventEnd(JsonObject e) { return day(i(e, "day") + Math.max(1, i(e, "days")) - 1, s(e, "end")); }

    boolean registered(int event, int learner) { return registrations.getOrDefault(event, Map.of()).containsKey(learner); }

    static final String[] ILT_TYPES = {"", "ILT", "CAS", "Virtual", "Live Streaming", "VILT", "CAS-SF"};

    JsonObject event(JsonObject e, int learner) {
        int id = i(e, "id"), count = registrations.getOrDefault(id, Map.of()).size();
        long start = eventStart(e);
        boolean future = start > System.currentTimeMillis(), mine = registered(id, learner);
        JsonObject o = obj("scheduleID", id, "iltid", i(e, "iltid"), "title", s(e, "title"),
                "description", s(e, "description"), "scheduleTitle", s(e, "title"),
                "scheduleDescription", s(e, "scheduleDescription"), "iltTypeID", i(e, "type"), "iltType", ILT_TYPES[i(e, "type")],
                "iltDateStart", ts(start), "iltDateEnd", ts(eventEnd(e)),
                "eventDateDay", Integer.parseInt(fmt("d", start)), "eventDateMonth", Integer.parseInt(fmt("M", start)),
                "eventDateYear", Integer.parseInt(fmt("yyyy", start)), "eventDateMonthName", fmt("MMMM", start),
                "eventDateMonthNameLocalised", fmt("MMMM", start), "eventDateMonthNameLocalisedShort", fmt("MMM", start),
                "eventDateDayNameLocalised", fmt("EEEE", start),
                "timeZoneName", "(UTC)", "timeZoneID", "UTC", "tzid", "UTC",
                "capacity", i(e, "capacity"), "hasCapacityFlag", b(e, "hasCapacity"), "registered", count,
                "attendees", future ? 0 : count, "allLearners", count,
                "onlineAvailability", Math.max(0, i(e, "capacity") - count),
                "isRegistered", mine, "attendeeStatus", mine ? (future ? "Registered" : "Attended") : null,
                "isFuture", future, "activeFlag", true, "featuredFlag", b(e, "featured"), "privateFlag", b(e, "private"),
                "closedFlag", b(e, "closed"), "archiveFlag", false, "salesForceSchedule", false, "marketID", i(e, "market"),
                "iltScheduleBannerPath", "files/events/", "iltScheduleBannerName", "banner-" + id + ".png",
                "eventFilePath", "files/events/", "eventFileName", "event-" + id + ".png",
                "iltCoordinatorName", "Events Team", "iltCoordinatorEmail", "events@example.com",
                "components", String.valueOf(arr(e, "components").size()), "totalSchedules", 1, "totalMarkets", 1,
                "recentlyAddedFlag", false, "locationID", i(e, "id"));
        JsonObject location = e.getAsJsonObject("location");
        if (location != null) for (String k : location.keySet()) o.add(k, location.get(k));
        return Models.shape("Event", o);
    }

    // ---- groups ----

    void membership(int learner, int item, int status, long at) {
        JsonObject m = memberships.computeIfAbsent(learner + "|" + item, k -> obj("date", at));
        m.addProperty("statusID", status);
        if (status == 2) m.addProperty("date", at);
    }

    int members(int item) {
        int n = 0;
        for (Map.Entry<String, JsonObject> m : memberships.entrySet())
            if (m.getKey().endsWith("|" + item) && i(m.getValue(), "statusID") == 2) n++;
        return n;
    }

    int addTopicOption(int topic, String name) {
        int id = newId();
        topicOptions.put(id, obj("id", id, "topic", topic, "name", name, "created", System.currentTimeMillis()));
        return id;
    }

    int addPollOption(int thread, String name) {
        int id = newId();
        pollOptions.put(id, obj("id", id, "thread", thread, "name", name, "created", System.currentTimeMillis()));
        return id;
    }

    // ---- content files ----

    static InputStream resource(String path) throws IOException {
        InputStream in = Store.class.getResourceAsStream(RES + path);
        if (in == null) throw new IOException("missing resource " + RES + path);
        return in;
    }

    static byte[] bytes(String path) throws IOException {
        try (InputStream in = resource(path)) {
            return in.readAllBytes();
        }
    }

    /** A package folder (content/<name>/, its files listed in the seed) as a zip; an EPUB's mimetype first, stored. */
    private byte[] zip(String name) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (JsonElement f : arr(packages.getAsJsonObject(name), "files")) {
                byte[] data = bytes("content/" + name + "/" + f.getAsString());
                ZipEntry entry = new ZipEntry(f.getAsString());
                if (f.getAsString().equals("mimetype")) {
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    entry.setMethod(ZipEntry.STORED);
                    entry.setSize(data.length);
                    entry.setCrc(crc.getValue());
                }
                zip.putNextEntry(entry);
                zip.write(data);
                zip.closeEntry();
            }
        }
        return out.toByteArray();
    }
}
