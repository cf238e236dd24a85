/*
 * Serves the app's learning calls from in-memory data: register() binds each sign-in route and
 * each "/api/v1/" route through ala(), and then has the nested EventsApi and GroupsApi add their
 * own routes. Every handler reads or changes the shared Store (favourites, ratings, collection
 * opt-ins, registrations, likes, follows and votes, mostly kept under "learner|…" string keys).
 * Each reply is passed through Models.shape, and a bad id or bad input ends the call with a Fail
 * that carries an HTTP status.
 */
package stubs.server;

import static stubs.server.Store.arr;
import static stubs.server.Store.b;
import static stubs.server.Store.i;
import static stubs.server.Store.obj;
import static stubs.server.Store.s;
import static stubs.server.Store.split;
import static stubs.server.Store.ts;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import stubs.server.StubServer.Call;
import stubs.server.StubServer.Fail;
import stubs.server.StubServer.Handler;

/**
 * The stand-in for the learning API (the app's AlconApiService): sign-in (api/api/Authentication/…, no token)
 * and api/v1/… (Bearer ala token): profile, library, collections, events, podcasts, contact, groups ("VComm").
 * Every answer is built from the {@link Store} and shaped by {@link Models}.
 */
final class LearningApi {
    private final StubServer server;
    private final Store st;

    LearningApi(StubServer server, Store store) {
        this.server = server;
        this.st = store;
    }

    private void ala(String method, String path, Handler h) { server.route("ala", method, "/api/v1/" + path, false, h); }

    private static JsonObject ok(String message) { return Models.shape("Post", obj("message", message, "successful", true)); }

    private static JsonArray list(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    /** The learner named by the call's learnerID (any letter case), else the token's learner. */
    private int learner(Call c) {
        int id = c.qi("learnerID");
        if (id == 0) id = c.fieldInt("learnerId");
        if (id == 0) id = c.fieldInt("userId");
        return st.users.containsKey(id) ? id : c.user;
    }

    private JsonObject need(Map<Integer, JsonObject> map, int id, String what) {
        JsonObject o = map.get(id);
        if (o == null || b(o, "deleted")) throw new Fail(404, what + " " + id + " not found");
        return o;
    }

    private JsonObject title(String id) {
        JsonObject t = st.titles.get(id);
        if (t == null) throw new Fail(404, "Learning " + id + " not found");
        return t;
    }

    void register() {
        // ---- sign-in ----
        server.route("", "POST", "/api/api/Authentication/UserRequest", false, c -> {
            JsonObject u = st.userByName(c.field("username"));
            if (u == null || !s(u, "password").equals(c.field("password"))) throw new Fail(401, "Invalid user name or password");
            return st.signIn(u);
        });
        server.route("", "POST", "/api/api/Authentication/OktaRequest", false, c -> {
            Integer id = st.ssoCodes.remove(c.field("token"));
            if (id == null) throw new Fail(401, "Invalid or used SSO token");
            return st.signIn(st.user(id));
        });

        // ---- profile ----
        ala("GET", "Profile/GetLearner", c -> {
            JsonObject u = st.user(c.qi("learnerID"));
            if (u == null) throw new Fail(404, "Learner not found");
            return learnerProfile(u);
        });
        ala("GET", "Learners/GetByEmailAddress", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject u : st.users.values()) if (s(u, "email").equalsIgnoreCase(c.q("email"))) out.add(PlatformApi.nxUser(u));
            return out;
        });
        ala("GET", "Library/GetLearnerFlags", c -> {
            JsonArray out = new JsonArray();
            JsonArray flags = arr(st.user(learner(c)), "flags");
            for (int n = 0; n < flags.size(); n++)
                out.add(Models.shape("LearnerFlag", obj("learnerFlagID", n + 1, "learnerFlagName", flags.get(n).getAsString())));
            return out;
        });

        // ---- taxonomy ----
        ala("GET", "Library/GetFranchiseList", c -> map(st.franchises, f -> Models.shape("Franchise",
                obj("franchiseID", s(f, "id"), "franchiseName", s(f, "name")))));
        ala("GET", "Library/GetCategoryList", c -> map(st.categories, f -> Models.shape("Category",
                obj("categoryID", s(f, "id"), "categoryName", s(f, "name"), "activeFlag", true, "displayName", s(f, "name")))));
        ala("GET", "Library/GetSubCategoryList", c -> {
            List<String> wanted = split(c.q("Categories"));
            JsonArray out = new JsonArray();
            for (JsonElement sc : st.subCategories)
                if (wanted.isEmpty() || wanted.contains(s(sc, "category")))
                    out.add(Models.shape("Category", obj("categoryID", s(sc, "category"),
                            "categoryName", st.names(st.categories, s(sc, "category")), "activeFlag", true,
                            "subCategoryID", s(sc, "id"), "subCategoryName", s(sc, "name"), "displayName", s(sc, "name"))));
            return out;
        });
        ala("GET", "Library/GetContentLanguageList", c -> languages("content"));
        ala("GET", "Library/GetLanguageList", c -> languages("ui"));
        ala("GET", "Library/GetCaptionLanguageList", c -> map(st.captionLanguages, l -> Models.shape("CaptionLanguage",
                obj("captionLanguageID", i(l, "id"), "captionLanguageName", s(l, "name")))));

        // ---- library ----
        ala("GET", "Library/GetLearningsByFilter", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : st.titles.values())
                if (!st.isPodcast(t) && matches(c, t, "franchises", "language")) out.add(Models.shape("Course", st.course(t, learner(c))));
            return list(out);
        });
        ala("GET", "Library/GetResourcesByFilter", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : st.resources.values())
                if (matches(c, r, "franchises", "language")) out.add(Models.shape("LibResource", st.libResource(r, learner(c))));
            return list(out);
        });
        ala("GET", "Podcast/GetPodcastsByFilter", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : st.titles.values())
                if (st.isPodcast(t) && matches(c, t, "franchises", "language")) out.add(Models.shape("Podcast", st.podcast(t, learner(c))));
            return list(out);
        });
        ala("GET", "Library/GetTrendingCoursesForLearner", c -> trending(learner(c)));
        ala("GET", "Library/GetLearnerCourseFavourites", c -> favourites(learner(c), "course"));
        ala("GET", "Library/GetLearnerResourceFavourites", c -> favourites(learner(c), "resource"));
        ala("GET", "Podcast/GetLearnerPodcastFavourites", c -> favourites(learner(c), "podcast"));
        ala("POST", "Library/SaveLearnerCourseAsFavourite", c -> favourite(c, "course", c.q("LearningIdentifier")));
        ala("POST", "Library/SaveLearnerResourceAsFavourite", c -> favourite(c, "resource", c.q("ResourceID")));
        ala("POST", "Podcast/SaveLearnerPodcastAsFavourite", c -> favourite(c, "podcast", c.q("LearningIdentifier")));
        ala("POST", "Library/LogLearningThumbsUp", c -> rate(c, "course", c.q("LearningIdentifier"), 1));
        ala("POST", "Library/LogLearningThumbsDown", c -> rate(c, "course", c.q("LearningIdentifier"), -1));
        ala("POST", "Library/LogResourceThumbsUp", c -> rate(c, "resource", c.q("ResourceID"), 1));
        ala("POST", "Library/LogResourceThumbsDown", c -> rate(c, "resource", c.q("ResourceID"), -1));
        ala("POST", "Podcast/LogPodcastThumbsUp", c -> rate(c, "podcast", c.q("LearningIdentifier"), 1));
        ala("POST", "Podcast/LogPodcastThumbsDown", c -> rate(c, "podcast", c.q("LearningIdentifier"), -1));
        // The bodies of the next three are built by the app's content data source; they are read leniently:
        // the learner from learnerId/userId, the ids from any LearningIdentifier/titleId/assignmentID/id key or list.
        ala("POST", "Library/UpdateLearnerCourseStatus", c -> {
            int learner = learner(c);
            for (String id : ids(c.jsonBody())) server.platform().applyScormMaps(learner, id);
            return ok("Statuses updated");
        });
        ala("POST", "Library/UpdateLearnerResourceStatus", c -> {
            int learner = learner(c);
            collectEvents(c.jsonBody(), learner);
            return ok("Resource events stored");
        });
        ala("POST", "Library/LogLearnerAssignmentLaunch", c -> {
            int learner = learner(c);
            long now = System.currentTimeMillis();
            for (String id : ids(c.jsonBody())) {
                st.launches.add(obj("learner", learner, "id", id, "at", now));
                st.launched(learner, id, now);
            }
            return ok("Launch logged");
        });
        ala("POST", "Podcast/UpdateLearnerPodcastStatus", c -> {
            for (JsonElement item : arr(c.json(), "items")) {
                JsonObject o = item.getAsJsonObject();
                int learner = st.users.containsKey(i(o, "learnerId")) ? i(o, "learnerId") : c.user;
                long at = Store.parseIso(s(o, "timeStamp"));
                st.launched(learner, s(o, "LearningIdentifier"), at == 0 ? System.currentTimeMillis() : at);
            }
            return ok("Podcast statuses updated");
        });
        ala("POST", "Contact/SubmitContactRequest", c -> {
            JsonObject request = c.json().deepCopy();
            request.addProperty("learner", learner(c));
            request.addProperty("at", System.currentTimeMillis());
            st.contactRequests.add(request);
            return ok("Thank you, your message was sent");
        });

        // ---- collections ----
        ala("GET", "Collections/GetLearnerCollections", c -> {
            List<JsonObject> out = new ArrayList<>();
            int learner = learner(c);
            for (JsonObject a : st.collections.values())
                if (st.learnerCollections.contains(learner + "|" + i(a, "id"))) out.add(st.collection(a));
            return list(out);
        });
        ala("GET", "Collections/GetCollectionData", c -> st.collection(need(st.collections, c.qi("AssignmentId"), "Collection")));
        ala("GET", "Collections/CheckLearnerCollectionAccess", c -> Models.shape("CollectionAccess",
                obj("assignmentID", c.qi("AssignmentId"), "optedIn", st.learnerCollections.contains(learner(c) + "|" + c.qi("AssignmentId")))));
        ala("GET", "Collections/GetCollectionCurricula", c -> {
            JsonObject a = need(st.collections, c.qi("AssignmentId"), "Collection");
            JsonArray out = new JsonArray();
            curriculumRows(a, arr(a, "curricula"), learner(c), out, "");
            return out;
        });
        ala("POST", "Collections/AddCollection", c -> {
            need(st.collections, c.qi("AssignmentID"), "Collection");
            st.learnerCollections.add(learner(c) + "|" + c.qi("AssignmentID"));
            return ok("Collection added");
        });
        ala("POST", "Collections/RemoveCollection", c -> {
            st.learnerCollections.remove(learner(c) + "|" + c.qi("AssignmentID"));
            return ok("Collection removed");
        });
        ala("GET", "Library/GetPhacoCourseListForLearner", c -> {
            List<JsonObject> out = new ArrayList<>();
            if (st.hasFlag(learner(c), "PD Program"))
                for (JsonObject a : st.collections.values()) if (b(a, "phaco")) out.add(st.collection(a));
            return list(out);
        });

        new EventsApi().register();
        new GroupsApi().register();
    }

    private JsonObject learnerProfile(JsonObject u) {
        int learner = i(u, "learnerID");
        Set<String> courses = new LinkedHashSet<>();
        int assignments = 0;
        for (JsonObject a : st.collections.values())
            if (st.learnerCollections.contains(learner + "|" + i(a, "id"))) {
                assignments++;
                courses.addAll(st.learnings(a));
            }
        int completed = 0, minutes = 0, events = 0;
        for (String id : courses) {
            Store.Progress p = st.progress(learner, id);
            if (p != null && Store.isCompleted(p.status)) completed++;
            if (st.titles.containsKey(id)) minutes += i(st.titles.get(id), "duration");
        }
        for (Map<Integer, Long> regs : st.registrations.values()) if (regs.containsKey(learner)) events++;
        JsonObject o = u.deepCopy();
        for (String k : new String[] {"password", "flags", "nxId", "roles"}) o.remove(k);
        String created = ts(st.day(-400, "09:00"));
        Store.put(o, "activeFlag", true);
        Store.put(o, "registeredFlag", true);
        Store.put(o, "approvalFlag", true);
        for (String k : new String[] {"dateCreated", "dateRegistered", "dateApproved", "dateLastModified"}) Store.put(o, k, created);
        Store.put(o, "totalAssignments", assignments);
        Store.put(o, "totalCourses", courses.size());
        Store.put(o, "totalCoursesCompleted", completed);
        Store.put(o, "totalCourseDuration", minutes);
        Store.put(o, "totalEvents", events);
        return Models.shape("Learner", o);
    }

    private interface Mapper {
        JsonObject map(JsonElement e);
    }

    private static JsonArray map(JsonArray in, Mapper m) {
        JsonArray out = new JsonArray();
        for (JsonElement e : in) out.add(m.map(e));
        return out;
    }

    private JsonArray languages(String kind) {
        JsonArray out = new JsonArray();
        for (JsonElement l : st.languages)
            if (b(l, kind)) out.add(Models.shape("Language", obj("languageCode", s(l, "code"), "languageName", s(l, "name"),
                    "languageNameISO", s(l, "iso"), "publishFlag", true)));
        return out;
    }

    /** The library filter (query map F): franchises (", "-list), categories, sub-categories, languages, search. */
    private boolean matches(Call c, JsonObject item, String franchiseKey, String languageKey) {
        List<String> franchises = split(c.q("franchiseId")), cats = split(c.q("Categories")), subs = split(c.q("SubCategories"));
        if (!franchises.isEmpty() && split(s(item, franchiseKey)).stream().noneMatch(franchises::contains)) return false;
        if (!cats.isEmpty() && split(s(item, "categories")).stream().noneMatch(cats::contains)) return false;
        if (!subs.isEmpty() && split(s(item, "subCategories")).stream().noneMatch(subs::contains)) return false;
        if (!c.q("ContentLanguage").isEmpty() && !c.q("ContentLanguage").equalsIgnoreCase(s(item, languageKey))) return false;
        if (!c.q("CaptionLanguage").isEmpty() && !split(s(item, "captions")).contains(c.q("CaptionLanguage"))) return false;
        String text = (s(item, "title") + " " + s(item, "description")).toLowerCase(Locale.ROOT);
        return text.contains(c.q("SearchString").toLowerCase(Locale.ROOT));
    }

    /** Courses ranked by launches in the last 30 days plus thumbs up; ties by title; the top ten. */
    private JsonArray trending(int learner) {
        long since = System.currentTimeMillis() - 30 * Store.DAY;
        List<JsonObject> ranked = new ArrayList<>();
        for (JsonObject t : st.titles.values()) {
            if (st.isPodcast(t)) continue;
            int score = st.total("course", s(t, "id"), 1);
            for (JsonObject l : st.launches) if (s(l, "id").equals(s(t, "id")) && Store.l(l, "at") >= since) score++;
            if (score > 0) ranked.add(obj("score", score, "title", t));
        }
        ranked.sort(Comparator.comparingInt((JsonObject o) -> -i(o, "score")).thenComparing(o -> s(o.get("title"), "title")));
        JsonArray out = new JsonArray();
        for (JsonObject r : ranked.subList(0, Math.min(10, ranked.size())))
            out.add(Models.shape("Course", st.course(r.getAsJsonObject("title"), learner)));
        return out;
    }

    private JsonArray favourites(int learner, String kind) {
        JsonArray out = new JsonArray();
        String prefix = learner + "|" + kind + "|";
        for (String f : st.favourites) {
            if (!f.startsWith(prefix)) continue;
            String id = f.substring(prefix.length());
            if (kind.equals("resource")) out.add(Models.shape("LibResource", st.libResource(st.resources.get(Integer.parseInt(id)), learner)));
            else if (kind.equals("podcast")) out.add(Models.shape("Podcast", st.podcast(st.titles.get(id), learner)));
            else out.add(Models.shape("Course", st.course(st.titles.get(id), learner)));
        }
        return out;
    }

    private void checkItem(String kind, String id) {
        boolean known = kind.equals("resource") ? id.matches("\\d+") && st.resources.containsKey(Integer.parseInt(id))
                : st.titles.containsKey(id) && st.isPodcast(st.titles.get(id)) == kind.equals("podcast");
        if (!known) throw new Fail(404, "No " + kind + " " + id);
    }

    private JsonObject favourite(Call c, String kind, String id) {
        checkItem(kind, id);
        String key = learner(c) + "|" + kind + "|" + id;
        if (Boolean.parseBoolean(c.q("Add"))) st.favourites.add(key);
        else st.favourites.remove(key);
        return ok(Boolean.parseBoolean(c.q("Add")) ? "Added to favourites" : "Removed from favourites");
    }

    private JsonObject rate(Call c, String kind, String id, int value) {
        checkItem(kind, id);
        st.ratings.put(learner(c) + "|" + kind + "|" + id, value);
        return ok(value > 0 ? "Thumbs up logged" : "Thumbs down logged");
    }

    private static final Set<String> ID_KEYS = Set.of("learningidentifier", "titleid", "assignmentid", "resourceid", "id", "ids", "items");

    /** Ids in a lenient body: values under the id keys, and bare lists of ids, at any depth. */
    static Set<String> ids(JsonElement e) {
        Set<String> out = new LinkedHashSet<>();
        collectIds(e, false, out);
        return out;
    }

    private static void collectIds(JsonElement e, boolean take, Set<String> out) {
        if (e == null || e.isJsonNull()) return;
        if (e.isJsonPrimitive()) {
            if (take && !e.getAsString().isEmpty()) out.add(e.getAsString());
        } else if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) collectIds(x, take || x.isJsonPrimitive(), out);
        } else {
            for (Map.Entry<String, JsonElement> kv : e.getAsJsonObject().entrySet())
                collectIds(kv.getValue(), ID_KEYS.contains(kv.getKey().toLowerCase(Locale.ROOT)), out);
        }
    }

    /** Resource analytics events (objects with a resourceId) anywhere in the body. */
    private void collectEvents(JsonElement e, int learner) {
        if (e == null || e.isJsonPrimitive() || e.isJsonNull()) return;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) collectEvents(x, learner);
            return;
        }
        JsonObject o = e.getAsJsonObject();
        for (String k : o.keySet())
            if (k.equalsIgnoreCase("resourceId")) {
                JsonObject event = o.deepCopy();
                event.addProperty("learner", learner);
                st.resourceEvents.add(event);
                return;
            }
        for (String k : o.keySet()) collectEvents(o.get(k), learner);
    }

    /** A collection's curriculum tree as the app's flat pre-order rows: curricula (itemTypeID 1), courses (2). */
    private void curriculumRows(JsonObject a, JsonArray nodes, int learner, JsonArray out, String hierarchy) {
        int order = 0;
        for (JsonElement n : nodes) {
            JsonObject node = n.getAsJsonObject();
            boolean nested = i(node, "parent") != 0;
            String h = hierarchy.isEmpty() ? String.valueOf(++order) : hierarchy + "." + ++order;
            out.add(Models.shape("Course", obj("itemTypeID", 1, "title", s(node, "title"), "learningIdentifier", "",
                    "assignmentID", i(a, "id"), "assignmentTitle", s(a, "title"), "curriculumActiveFlag", true,
                    "curriculumID", nested ? i(node, "parent") : i(node, "id"), "childCurriculumID", nested ? i(node, "id") : 0,
                    "childCurriculumActiveFlag", nested, "depth", i(node, "depth"), "displayOrder", order,
                    "hierarchy", h, "parentHierarchy", hierarchy, "sequentialCurriculumFlag", b(node, "sequential"))));
            int item = 0;
            for (JsonElement id : arr(node, "items")) {
                JsonObject row = st.course(title(id.getAsString()), learner);
                for (Map.Entry<String, JsonElement> kv : obj("assignmentID", i(a, "id"), "assignmentTitle", s(a, "title"),
                        "curriculumActiveFlag", true, "curriculumID", i(node, "id"), "depth", i(node, "depth") + 1,
                        "displayOrder", ++item, "hierarchy", h + "." + item, "parentHierarchy", h,
                        "sequentialFlag", b(node, "sequential"), "optIn", st.learnerCollections.contains(learner + "|" + i(a, "id"))).entrySet())
                    row.add(kv.getKey(), kv.getValue());
                out.add(Models.shape("Course", row));
            }
            curriculumRows(a, arr(node, "children"), learner, out, h);
        }
    }

    // =====================================================================================================
    /** Events (ILT schedules): lists, details, registration, contents, files, webinars, assessments, tracking. */
    private final class EventsApi {
        void register() {
            ala("GET", "Events/GetLearnerEventsList", c -> {
                int learner = learner(c), type = c.qi("EventType"), only = c.qi("ScheduleID");
                long now = System.currentTimeMillis();
                String search = c.q("SearchTerm").toLowerCase(Locale.ROOT);
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject e : st.events.values()) {
                    int id = i(e, "id");
                    boolean future = st.eventStart(e) > now;
                    if (only != 0 && id != only) continue;
                    if (type == 1 && !future || type == 2 && future || type == 4 && !st.registered(id, learner)) continue;
                    if (Boolean.parseBoolean(c.q("HidePrivateFlag")) && b(e, "private")) continue;
                    if (Boolean.parseBoolean(c.q("FeaturedFlag")) && !b(e, "featured")) continue;
                    if (!(s(e, "title") + " " + s(e, "description")).toLowerCase(Locale.ROOT).contains(search)) continue;
                    out.add(st.event(e, learner));
                }
                return list(out);
            });
            ala("GET", "Events/GetEventDetails", c -> st.event(event(c), learner(c)));
            ala("POST", "Events/RegisterLearnerEvent", c -> {
                JsonObject e = event(c);
                int learner = learner(c);
                Map<Integer, Long> regs = st.registrations.get(i(e, "id"));
                if (regs.containsKey(learner)) return ok("Already registered");
                if (b(e, "closed")) throw new Fail(400, "Registration is closed");
                if (st.eventStart(e) <= System.currentTimeMillis()) throw new Fail(400, "The event has started");
                if (b(e, "hasCapacity") && regs.size() >= i(e, "capacity")) throw new Fail(400, "The event is full");
                regs.put(learner, System.currentTimeMillis());
                return ok("Registered");
            });
            ala("POST", "Events/UnRegisterLearnerEvent", c -> {
                st.registrations.get(i(event(c), "id")).remove(learner(c));
                return ok("Registration cancelled");
            });
            ala("GET", "Events/GetEventDates", c -> {
                JsonObject e = event(c);
                JsonArray out = new JsonArray();
                for (int d = 0; d < Math.max(1, i(e, "days")); d++)
                    out.add(Models.shape("EventDates", obj("eventDate", ts(st.day(i(e, "day") + d, "00:00")),
                            "eventStartTime", s(e, "start"), "eventEndTime", s(e, "end"))));
                return out;
            });
            ala("GET", "Events/GetEventFiles", c -> {
                JsonObject e = event(c);
                JsonArray out = new JsonArray();
                for (JsonElement f : arr(e, "files"))
                    out.add(Models.shape("EventFile", obj("fileID", i(f, "id"), "fileTitle", s(f, "title"),
                            "fileName", s(f, "name"), "filePath", "files/events/", "fileTypeID", 1, "scheduleID", i(e, "id"),
                            "dateUploaded", ts(st.day(-7, "09:00")), "totalBytes", server.portalBytes("files/events/" + s(f, "name")).length)));
                return out;
            });
            ala("GET", "Events/GetEventResources", c -> {
                JsonObject e = event(c);
                int learner = learner(c), order = 0;
                JsonArray out = new JsonArray();
                for (JsonElement r : arr(e, "resources")) out.add(eventResource(st.resources.get(r.getAsInt()), learner, ++order));
                return out;
            });
            ala("GET", "Events/GetEventWebinars", c -> {
                JsonObject e = event(c);
                JsonArray out = new JsonArray();
                for (JsonElement w : arr(e, "webinars")) {
                    long day = st.day(i(w, "day"), "00:00");
                    out.add(Models.shape("EventWebinar", obj("externalLinkID", i(w, "id"), "externalLinkLabel", s(w, "label"),
                            "externalLinkURL", s(w, "url").replace("{base}", c.base), "scheduleID", i(e, "id"),
                            "externalLinkStartDate", ts(day), "externalLinkEndDate", ts(day),
                            "externalLinkStartTime", s(w, "start"), "externalLinkEndTime", s(w, "end"))));
                }
                return out;
            });
            ala("POST", "Events/logWebinarCLick", c -> {
                JsonObject e = event(c);
                boolean known = false;
                for (JsonElement w : arr(e, "webinars")) known |= i(w, "id") == c.qi("ExternalLinkID");
                if (!known) throw new Fail(404, "No such webinar link");
                st.webinarClicks.add(learner(c) + "|" + i(e, "id") + "|" + c.qi("ExternalLinkID"));
                return ok("Click logged");
            });
            ala("GET", "Events/GetEventAssessments", c -> {
                JsonObject e = event(c);
                int learner = learner(c);
                JsonArray out = new JsonArray();
                for (JsonElement a : arr(e, "assessments")) {
                    JsonObject attempt = st.assessmentAttempts.get(learner + "|" + s(a, "identifier"));
                    out.add(Models.shape("EventAssessment", obj("assessmentIdentifier", s(a, "identifier"),
                            "title", s(a, "title"), "description", s(a, "description"), "ilTScheduleAssessmentID", i(a, "id"),
                            "assessmentStartDate", ts(st.day(i(a, "startDay"), "00:00")), "assessmentStartTime", "00:00",
                            "assessmentEndDate", ts(st.day(i(a, "endDay"), "00:00")), "assessmentEndTime", "23:59",
                            "timeZoneName", "(UTC)", "tzid", "UTC", "maxRetakes", i(a, "maxRetakes"),
                            "enableRetakesFlag", i(a, "maxRetakes") > 0, "trackingID", attempt == null ? 0 : i(a, "id"),
                            "assessmentStatus", attempt == null ? null : s(attempt, "status"),
                            "score", attempt == null ? 0 : i(attempt, "score"),
                            "completionDate", attempt == null ? "" : ts(Store.l(attempt, "date")))));
                }
                return out;
            });
            ala("GET", "Events/GetEventContents", c -> {
                JsonArray out = new JsonArray();
                contentRows(event(c), learner(c), (row, phase, course) -> out.add(Models.shape("EventContent", row)));
                return out;
            });
            ala("GET", "Events/GetEventComponents", c -> {
                JsonObject e = event(c);
                JsonArray out = new JsonArray();
                for (JsonElement comp : arr(e, "components"))
                    out.add(Models.shape("EventComponents", obj("componentID", i(comp, "id"), "iltScheduleComponentID", i(comp, "id"),
                            "title", s(comp, "title"), "dateCreated", ts(st.day(-60, "09:00")), "dateLastModified", ts(st.day(-30, "09:00")))));
                return out;
            });
            ala("GET", "Events/GetEventComponentPhases", c -> {
                JsonObject e = event(c);
                JsonArray out = new JsonArray();
                for (JsonElement comp : arr(e, "components"))
                    for (JsonElement ph : arr(comp.getAsJsonObject(), "phases")) out.add(Models.shape("EventPhase", phase(comp, ph)));
                return out;
            });
            ala("GET", "Events/GetSpotlightEventsListForLearner", c -> flagged(learner(c), "spotlight"));
            ala("GET", "Events/GetPhacoEventsListForLearner", c ->
                    st.hasFlag(learner(c), "PD Program") ? flagged(learner(c), "phaco") : new JsonArray());
            ala("GET", "Profile/GetLearnerEventTracking", c -> eventTracking(learner(c), false));
            ala("GET", "Profile/GetLearnerSalesforceEventTracking", c -> eventTracking(learner(c), true));
            ala("GET", "Profile/GetLearnerCourseTracking", c -> courseTracking(learner(c)));
        }

        private JsonObject event(Call c) { return need(st.events, c.qi("ScheduleId"), "Event"); }

        private JsonArray flagged(int learner, String flag) {
            JsonArray out = new JsonArray();
            for (JsonObject e : st.events.values())
                if (b(e, flag) && st.eventStart(e) > System.currentTimeMillis() && (!b(e, "private") || st.registered(i(e, "id"), learner)))
                    out.add(st.event(e, learner));
            return out;
        }

        private JsonObject eventResource(JsonObject r, int learner, int order) {
            String id = s(r, "id");
            int events = 0;
            for (JsonObject e : st.events.values()) for (JsonElement x : arr(e, "resources")) if (x.getAsString().equals(id)) events++;
            Set<String> learners = new LinkedHashSet<>();
            for (JsonObject ev : st.resourceEvents)
                for (String k : ev.keySet()) if (k.equalsIgnoreCase("resourceId") && s(ev, k).equals(id)) learners.add(s(ev, "learner"));
            JsonObject o = st.libResource(r, learner);
            String[] types = {"", "File", "URL", "Video", "None"};
            for (Map.Entry<String, JsonElement> kv : obj("resourceID", i(r, "id"), "resourceIdentifier", id,
                    "resourceType", types[i(r, "type")], "categoryID", Integer.parseInt(split(s(r, "categories")).stream().findFirst().orElse("0")),
                    "activeFlag", true, "baseTitle", s(r, "title"), "baseDescription", s(r, "description"),
                    "languageName", st.names(st.languages, s(r, "language")), "displayOrder", order,
                    "resourceFileId", i(r, "id"), "resourceThumbId", i(r, "id"), "dateCreated", ts(st.day(-90, "09:00")),
                    "totalILTs", events, "totalLearners", learners.size()).entrySet())
                o.add(kv.getKey(), kv.getValue());
            return Models.shape("EventResource", o);
        }

        private JsonObject phase(JsonElement comp, JsonElement ph) {
            return obj("componentID", i(comp, "id"), "iltScheduleComponentID", i(comp, "id"), "phaseID", i(ph, "id"),
                    "phaseOrder", i(ph, "order"), "title", s(ph, "title"), "phaseType", s(ph, "type"), "phaseTypeID", i(ph, "typeID"),
                    "passingScore", i(ph, "passingScore"), "trainerEmail", s(ph, "trainerEmail"), "instructorFlag", b(ph, "instructor"));
        }

        private interface RowSink {
            void row(JsonObject row, JsonObject phase, JsonObject course);
        }

        /**
         * An event's components, phases and their items flattened in order: a course (curriculumActiveFlag false),
         * or a curriculum head (itemTypeID 1) followed by its courses (itemTypeID 2); progress from the learner's.
         */
        private void contentRows(JsonObject e, int learner, RowSink sink) {
            for (JsonElement comp : arr(e, "components")) {
                for (JsonElement phEl : arr(comp.getAsJsonObject(), "phases")) {
                    JsonObject ph = phEl.getAsJsonObject();
                    int order = 0;
                    for (JsonElement item : arr(ph, "items")) {
                        JsonObject base = obj("scheduleID", i(e, "id"), "iltid", i(e, "iltid"), "componentID", i(comp, "id"),
                                "componentTitle", s(comp, "title"), "phaseID", i(ph, "id"), "phaseTitle", s(ph, "title"),
                                "phaseType", s(ph, "type"), "phaseCurriculumItemID", i(ph, "id") * 100 + ++order,
                                "displayOrder", order, "depth", 2);
                        if (item.isJsonPrimitive() && item.getAsJsonPrimitive().isString()) {
                            sink.row(courseRow(base, title(item.getAsString()), learner, false, 0), ph, st.titles.get(item.getAsString()));
                            continue;
                        }
                        JsonObject node = need(st.curricula, item.getAsInt(), "Curriculum");
                        JsonObject head = base.deepCopy();
                        Store.put(head, "itemTypeID", 1);
                        Store.put(head, "curriculumActiveFlag", true);
                        Store.put(head, "curriculumID", i(node, "id"));
                        Store.put(head, "curriculumTitle", s(node, "title"));
                        sink.row(head, ph, null);
                        Set<String> ids = new LinkedHashSet<>();
                        Store.learnings(wrap(node), ids);
                        for (String id : ids) sink.row(courseRow(base, title(id), learner, true, i(node, "id")), ph, st.titles.get(id));
                    }
                }
            }
        }

        private JsonArray wrap(JsonObject o) {
            JsonArray a = new JsonArray();
            a.add(o);
            return a;
        }

        private JsonObject courseRow(JsonObject base, JsonObject t, int learner, boolean inCurriculum, int curriculum) {
            JsonObject row = base.deepCopy(), course = st.course(t, learner);
            Store.Progress p = st.progress(learner, s(t, "id"));
            for (String k : new String[] {"learningIdentifier", "courseDescription", "courseDuration", "courseThumbnail",
                    "categories", "subcategories", "franchises", "favouriteFlag", "thumbsUp", "thumbsDown", "totalThumbsUp", "totalThumbsDown"})
                row.add(k, course.get(k));
            Store.put(row, "courseTitle", s(t, "title"));
            Store.put(row, "itemTypeID", 2);
            Store.put(row, "competeOnceFlag", b(t, "completeOnce"));
            Store.put(row, "curriculumActiveFlag", inCurriculum);
            Store.put(row, "curriculumID", curriculum);
            Store.put(row, "depth", inCurriculum ? 3 : 2);
            Store.put(row, "status", p == null ? "notattempted" : p.status);
            Store.put(row, "score", p == null ? 0 : (int) Math.round(p.score));
            Store.put(row, "completionDate", p == null || p.completed == 0 ? null : ts(p.completed));
            return row;
        }

        /** One row per registered schedule's phase (depth 1) and item (depth 2/3), each with the schedule's totals. */
        private JsonArray eventTracking(int learner, boolean salesforce) {
            JsonArray out = new JsonArray();
            for (JsonObject e : st.events.values()) {
                if (!st.registered(i(e, "id"), learner) || b(e, "salesforce") != salesforce) continue;
                JsonObject ev = st.event(e, learner);
                List<JsonObject> rows = new ArrayList<>();
                int[] t = new int[8]; // courses, completed, in progress, phases, phases complete, assessments, completed, failed
                JsonObject[] head = {null};
                boolean[] done = {true};
                Runnable closePhase = () -> {
                    if (head[0] == null) return;
                    t[3]++;
                    if (done[0]) t[4]++;
                    Store.put(head[0], "phaseCompletedFlag", done[0]);
                    Store.put(head[0], "status", done[0] ? "completed" : "inprogress");
                };
                contentRows(e, learner, (row, ph, course) -> {
                    if (head[0] == null || i(head[0], "phaseID") != i(ph, "id")) {
                        closePhase.run();
                        head[0] = row.deepCopy();
                        for (String k : new String[] {"learningIdentifier", "courseTitle", "completionDate", "curriculumTitle"}) head[0].remove(k);
                        Store.put(head[0], "depth", 1);
                        done[0] = true;
                        rows.add(head[0]);
                    }
                    if (course == null) return;
                    String status = s(row, "status");
                    boolean completed = Store.isCompleted(status);
                    t[0]++;
                    if (completed) t[1]++;
                    else if (status.equals("inprogress")) t[2]++;
                    done[0] &= completed;
                    JsonObject r = row.deepCopy();
                    Store.put(r, "courseID", s(course, "id"));
                    Store.put(r, "completedFlag", completed);
                    Store.put(r, "dateCompleted", completed ? s(row, "completionDate") : null);
                    Store.put(r, "score", String.valueOf(i(row, "score")));
                    rows.add(r);
                });
                closePhase.run();
                for (JsonElement a : arr(e, "assessments")) {
                    t[5]++;
                    JsonObject at = st.assessmentAttempts.get(learner + "|" + s(a, "identifier"));
                    if (at != null && s(at, "status").equals("passed")) t[6]++;
                    if (at != null && s(at, "status").equals("failed")) t[7]++;
                }
                int attended = 0;
                for (JsonElement w : arr(e, "webinars")) if (st.webinarClicks.contains(learner + "|" + i(e, "id") + "|" + i(w, "id"))) attended++;
                for (JsonObject r : rows) {
                    JsonObject comp = null;
                    for (JsonElement x : arr(e, "components")) if (i(x, "id") == i(r, "componentID")) comp = x.getAsJsonObject();
                    JsonObject ph = null;
                    for (JsonElement x : arr(comp, "phases")) if (i(x, "id") == i(r, "phaseID")) ph = x.getAsJsonObject();
                    for (Map.Entry<String, JsonElement> kv : phase(comp, ph).entrySet()) if (!r.has(kv.getKey())) r.add(kv.getKey(), kv.getValue());
                    for (Map.Entry<String, JsonElement> kv : obj("title", s(e, "title"), "scheduleTitle", s(e, "title"),
                            "scheduleDescription", s(e, "description"), "description", s(e, "description"),
                            "iltType", Store.ILT_TYPES[i(e, "type")], "iltTypeID", i(e, "type"),
                            "iltDateStart", s(ev, "iltDateStart"), "iltDateEnd", s(ev, "iltDateEnd"),
                            "locationName", ev.get("locationName"), "city", s(ev, "city"), "countryName", s(ev, "countryName"),
                            "countryCode", s(ev, "countryCode"), "learnerID", learner, "learnerILTScheduleID", i(e, "id") * 10,
                            "iltScheduleComponentID", i(r, "componentID"), "iltScheduleComponentPhaseID", i(r, "phaseID"),
                            "phaseTitle", s(r, "phaseTitle"), "phaseType", s(r, "phaseType"), "passingScore", s(ph, "passingScore"),
                            "trainerEmail", s(ph, "trainerEmail"), "totalCourses", t[0], "totalCompleted", t[1], "totalInProgress", t[2],
                            "totalPhases", t[3], "totalPhasesComplete", t[4], "totalPhasesIncomplete", t[3] - t[4],
                            "totalAssessments", t[5], "totalAssessmentsCompleted", t[6], "totalAssessmentsFailed", t[7],
                            "totalWebinars", arr(e, "webinars").size(), "totalWebinarsAttended", attended,
                            "learningsCompleted", t[1], "dateLastModified", ts(System.currentTimeMillis())).entrySet())
                        r.add(kv.getKey(), kv.getValue());
                    out.add(Models.shape("EventTracking", r));
                }
            }
            return out;
        }

        /** Per learner collection: a header row (itemTypeID 0), then its curricula (1) and courses (2) with progress. */
        private JsonArray courseTracking(int learner) {
            JsonArray out = new JsonArray();
            for (JsonObject a : st.collections.values()) {
                if (!st.learnerCollections.contains(learner + "|" + i(a, "id"))) continue;
                out.add(Models.shape("CourseTracking", obj("itemTypeID", 0, "assignmentID", i(a, "id"), "title", s(a, "title"),
                        "assignmentTitle", s(a, "title"))));
                JsonArray rows = new JsonArray();
                curriculumRows(a, arr(a, "curricula"), learner, rows, "");
                int tracking = 0;
                for (JsonElement rowEl : rows) {
                    JsonObject row = rowEl.getAsJsonObject(), o = obj("assignmentID", i(a, "id"), "assignmentTitle", s(a, "title"),
                            "itemTypeID", i(row, "itemTypeID"), "title", s(row, "title"), "depth", i(row, "depth"),
                            "displayOrder", i(row, "displayOrder"), "hierarchy", s(row, "hierarchy"),
                            "parentHierarchy", s(row, "parentHierarchy"), "curriculumID", i(row, "curriculumID"),
                            "childCurriculumID", i(row, "childCurriculumID"), "curriculumActiveFlag", true,
                            "assignmentItemID", i(a, "id") * 1000 + ++tracking);
                    String id = s(row, "learningIdentifier");
                    if (i(row, "itemTypeID") == 2) {
                        Store.Progress p = st.progress(learner, id);
                        boolean done = p != null && Store.isCompleted(p.status);
                        for (Map.Entry<String, JsonElement> kv : obj("learningIdentifier", id, "courseID", id,
                                "courseDescription", s(row, "courseDescription"), "courseDuration", i(row, "courseDuration"),
                                "courseThumbnail", s(row, "courseThumbnail"), "status", p == null ? "notattempted" : p.status,
                                "completedFlag", done, "completionDate", done ? ts(p.completed) : "",
                                "score", p == null ? 0 : (int) Math.round(p.score), "trackingID", p == null ? 0 : tracking).entrySet())
                            o.add(kv.getKey(), kv.getValue());
                    }
                    out.add(Models.shape("CourseTracking", o));
                }
            }
            return out;
        }
    }

    // =====================================================================================================
    /** Groups ("VComm"): root groups, group items and membership, topics, threads and polls, comments, messages. */
    private final class GroupsApi {
        private final String[] displayModes = {"", "Members", "Group owner"};

        void register() {
            ala("GET", "Vcomm/GetLearnerGroups", c -> {
                int learner = learner(c);
                JsonArray out = new JsonArray();
                for (JsonObject g : st.rootGroups.values()) {
                    int items = 0;
                    Set<String> learners = new LinkedHashSet<>();
                    for (JsonObject gi : st.groupItems.values()) {
                        if (i(gi, "group") != i(g, "id")) continue;
                        items++;
                        st.memberships.forEach((k, m) -> {
                            if (k.endsWith("|" + i(gi, "id")) && i(m, "statusID") == 2) learners.add(k.split("\\|")[0]);
                        });
                    }
                    JsonObject o = obj("groupID", i(g, "id"), "groupName", s(g, "name"), "displayModeID", i(g, "displayModeID"),
                            "displayMode", displayModes[i(g, "displayModeID")], "isOwnerFlag", i(g, "owner") == learner,
                            "isEditorFlag", i(g, "administrator") == learner, "totalGroupItems", items,
                            "totalLearners", learners.size(), "totalMarkets", 1, "totalRoles", 1, "totalDepartments", 1,
                            "dateCreated", ts(st.day(-200, "09:00")), "dateLastModified", ts(st.day(-20, "09:00")));
                    st.owner(o, i(g, "owner"));
                    JsonObject admin = st.user(i(g, "administrator"));
                    Store.put(o, "administratorID", i(g, "administrator"));
                    Store.put(o, "administratorFirstname", s(admin, "firstname"));
                    Store.put(o, "administratorLastname", s(admin, "lastName"));
                    Store.put(o, "administratorEmail", s(admin, "email"));
                    out.add(Models.shape("GroupRoot", o));
                }
                return out;
            });
            ala("GET", "Vcomm/GetLearnerGroupItems", c -> {
                int learner = learner(c), group = c.qi("GroupId");
                String search = c.q("SearchTerm").toLowerCase(Locale.ROOT);
                JsonArray out = new JsonArray();
                for (JsonObject gi : st.groupItems.values())
                    if ((group == 0 || i(gi, "group") == group)
                            && (s(gi, "name") + " " + s(gi, "description")).toLowerCase(Locale.ROOT).contains(search))
                        out.add(groupItem(gi, learner));
                return out;
            });
            ala("POST", "Vcomm/AddGroupItemLearner", c -> {
                JsonObject gi = need(st.groupItems, c.qi("GroupItemID"), "Group");
                int status = c.qi("StatusID");
                if (status < 1 || status > 4) throw new Fail(400, "Unknown StatusID " + status);
                st.membership(learner(c), i(gi, "id"), status, System.currentTimeMillis());
                return ok(status == 2 ? "Joined" : "Membership updated");
            });
            ala("GET", "Vcomm/GetLearnerTopics", c -> {
                int learner = learner(c), item = c.qi("GroupItemID");
                String search = c.q("Search").toLowerCase(Locale.ROOT);
                JsonArray out = new JsonArray();
                for (JsonObject t : st.topics.values())
                    if (!b(t, "deleted") && (item == 0 || i(t, "item") == item)
                            && (s(t, "name") + " " + s(t, "description")).toLowerCase(Locale.ROOT).contains(search))
                        out.add(topic(t, learner));
                return out;
            });
            ala("GET", "VComm/GetTopicData", c -> topic(need(st.topics, c.qi("TopicID"), "Topic"), learner(c)));
            ala("POST", "Vcomm/AddTopic", c -> {
                need(st.groupItems, c.fieldInt("groupItemID"), "Group");
                if (c.field("topicName").isEmpty()) throw new Fail(400, "A topic needs a name");
                int id = st.newId();
                JsonObject t = obj("id", id, "item", c.fieldInt("groupItemID"), "owner", owner(c), "created", System.currentTimeMillis());
                st.topics.put(id, editTopic(c, t));
                return Models.shape("CreateTopic", obj("message", "Topic created", "successful", true, "topicID", id));
            });
            ala("POST", "Vcomm/UpdateTopic", c -> {
                editTopic(c, need(st.topics, c.fieldInt("topicID"), "Topic")).addProperty("modified", System.currentTimeMillis());
                return ok("Topic updated");
            });
            ala("POST", "Vcomm/DeleteTopic", c -> {
                JsonObject t = need(st.topics, c.qi("TopicID"), "Topic");
                t.addProperty("deleted", true);
                for (JsonObject th : st.threads.values()) if (i(th, "topic") == i(t, "id")) th.addProperty("deleted", true);
                return Models.shape("CreateTopic", obj("message", "Topic deleted", "successful", true, "topicID", i(t, "id")));
            });
            ala("POST", "VComm/AddTopicOptions", c -> {
                for (JsonElement o : arr(c.json(), "items")) st.addTopicOption(need(st.topics, i(o, "topicID"), "Topic").get("id").getAsInt(), s(o, "optionName"));
                return ok("Options added");
            });
            ala("POST", "VComm/DeleteTopicOptions", c -> {
                for (JsonElement o : arr(c.json(), "items")) st.topicOptions.remove(i(o, "optionID"));
                return ok("Options deleted");
            });
            ala("GET", "Vcomm/GetTopicOptions", c -> {
                JsonArray out = new JsonArray();
                for (JsonObject o : st.topicOptions.values())
                    if (i(o, "topic") == c.qi("TopicID"))
                        out.add(Models.shape("Option", obj("optionID", i(o, "id"), "optionName", s(o, "name"), "topicID", i(o, "topic"),
                                "dateCreated", ts(Store.l(o, "created")))));
                return out;
            });
            ala("POST", "VComm/AddTopicLike", c -> like(st.topicLikes, c, st.topics, "TopicID", true));
            ala("POST", "VComm/DeleteTopicLike", c -> like(st.topicLikes, c, st.topics, "TopicID", false));
            ala("POST", "VComm/AddTopicLearner", c -> follow(c, true));
            ala("POST", "VComm/UpdateTopicLearner", c -> follow(c, true));
            ala("POST", "VComm/DeleteTopicLearner", c -> follow(c, false));
            ala("GET", "VComm/GetTopicThreads", c -> {
                int learner = learner(c);
                JsonArray out = new JsonArray();
                for (JsonObject th : st.threads.values())
                    if (!b(th, "deleted") && i(th, "topic") == c.qi("TopicID")) out.add(thread(th, learner));
                return out;
            });
            ala("POST", "VComm/GetListThreadOptions", c -> {
                JsonArray threads = new JsonArray();
                for (JsonElement id : arr(c.json(), "threadIDs"))
                    threads.add(obj("threadID", id.getAsInt(), "options", results(id.getAsInt())));
                return obj("threads", threads);
            });
            ala("GET", "VComm/GetThreadResults", c -> results(need(st.threads, c.qi("ThreadID"), "Thread").get("id").getAsInt()));
            ala("POST", "VComm/AddThread", c -> {
                need(st.topics, c.fieldInt("topicID"), "Topic");
                if (c.field("threadName").isEmpty()) throw new Fail(400, "A thread needs a name");
                int id = st.newId();
                JsonObject th = obj("id", id, "topic", c.fieldInt("topicID"), "owner", owner(c), "created", System.currentTimeMillis());
                st.threads.put(id, editThread(c, th));
                return Models.shape("CreateThread", obj("message", "Thread created", "successful", true, "threadID", id));
            });
            ala("POST", "VComm/UpdateThread", c -> {
                editThread(c, need(st.threads, c.fieldInt("threadID"), "Thread")).addProperty("modified", System.currentTimeMillis());
                return ok("Thread updated");
            });
            ala("POST", "Vcomm/DeleteThread", c -> {
                JsonObject th = need(st.threads, c.qi("ThreadID"), "Thread");
                th.addProperty("deleted", true);
                return Models.shape("CreateTopic", obj("message", "Thread deleted", "successful", true, "topicID", i(th, "topic")));
            });
            ala("POST", "VComm/AddThreadOptions", c -> {
                for (JsonElement o : arr(c.json(), "items")) st.addPollOption(need(st.threads, i(o, "threadID"), "Thread").get("id").getAsInt(), s(o, "optionName"));
                return ok("Options added");
            });
            ala("POST", "VComm/DeleteThreadOptions", c -> {
                for (JsonElement o : arr(c.json(), "items")) {
                    st.pollOptions.remove(i(o, "optionID"));
                    st.pollVotes.values().removeIf(v -> v == i(o, "optionID"));
                }
                return ok("Options deleted");
            });
            ala("POST", "VComm/AddLearnerThreadOption", c -> {
                JsonObject option = need(st.pollOptions, c.qi("OptionID"), "Option"), th = need(st.threads, i(option, "thread"), "Thread");
                if (System.currentTimeMillis() > pollEnd(th)) throw new Fail(400, "The poll is closed");
                st.pollVotes.put(learner(c) + "|" + i(th, "id"), i(option, "id"));
                return ok("Vote saved");
            });
            ala("POST", "VComm/AddThreadLike", c -> like(st.threadLikes, c, st.threads, "ThreadID", true));
            ala("POST", "VComm/DeleteThreadLike", c -> like(st.threadLikes, c, st.threads, "ThreadID", false));
            ala("POST", "VComm/AddComment", c -> {
                if (c.field("comment").isEmpty()) throw new Fail(400, "An empty comment");
                int id = st.newId();
                st.comments.put(id, obj("id", id, "owner", owner(c), "text", c.field("comment"), "created", System.currentTimeMillis()));
                return Models.shape("AddComment", obj("message", "Comment added", "successful", true, "commentID", id));
            });
            ala("POST", "VComm/AddTopicComment", c -> attach(st.comments, "Comment", c.qi("CommentID"), "topic", need(st.topics, c.qi("TopicID"), "Topic")));
            ala("POST", "VComm/AddThreadComment", c -> attach(st.comments, "Comment", c.qi("CommentID"), "thread", need(st.threads, c.qi("ThreadID"), "Thread")));
            ala("GET", "VComm/GetTopicComments", c -> comments(c, "topic", "TopicID", "TopicComment"));
            ala("GET", "VComm/GetThreadComments", c -> comments(c, "thread", "ThreadID", "ThreadComment"));
            ala("POST", "VComm/AddCommentLike", c -> like(st.commentLikes, c, st.comments, "CommentID", true));
            ala("POST", "VComm/DeleteCommentLike", c -> like(st.commentLikes, c, st.comments, "CommentID", false));
            ala("POST", "VComm/AddCommentInappropriateFlag", c -> {
                need(st.comments, c.fieldInt("commentID"), "Comment");
                st.commentFlags.add(obj("comment", c.fieldInt("commentID"), "reporter", owner(c),
                        "moderationStatusID", c.fieldInt("moderationStatusID"), "details", c.field("details")));
                return ok("Comment reported");
            });
            ala("POST", "VComm/DeleteComment", c -> {
                need(st.comments, c.qi("CommentID"), "Comment").addProperty("deleted", true);
                return ok("Comment deleted");
            });
            ala("POST", "VComm/AddMessage", c -> {
                if (c.field("message").isEmpty()) throw new Fail(400, "An empty message");
                int id = st.newId();
                st.messages.put(id, obj("id", id, "owner", owner(c), "recipient", c.fieldInt("recipientID"), "text", c.field("message"),
                        "created", System.currentTimeMillis()));
                return Models.shape("AddMessage", obj("message", "Message sent", "successful", true, "messageID", id));
            });
            ala("POST", "VComm/AddTopicMessage", c -> attach(st.messages, "Message", c.qi("MessageID"), "topic", need(st.topics, c.qi("TopicID"), "Topic")));
            ala("POST", "VComm/AddThreadMessage", c -> attach(st.messages, "Message", c.qi("MessageID"), "thread", need(st.threads, c.qi("ThreadID"), "Thread")));
            ala("POST", "VComm/AddShare", c -> {
                if (c.field("recipientEmail").isEmpty()) throw new Fail(400, "A share needs a recipient");
                JsonObject share = c.json().deepCopy();
                share.addProperty("owner", owner(c));
                share.addProperty("at", System.currentTimeMillis());
                st.shares.add(share);
                return ok("Shared");
            });
        }

        /** The ownerID of a body when it names a learner, else the token's learner. */
        private int owner(Call c) {
            int id = c.fieldInt("ownerID");
            return st.users.containsKey(id) ? id : c.user;
        }

        private JsonObject groupItem(JsonObject gi, int learner) {
            JsonObject m = st.memberships.get(learner + "|" + i(gi, "id"));
            long now = System.currentTimeMillis(), start = st.day(i(gi, "publishStart"), "00:00"), end = st.day(i(gi, "publishEnd"), "23:59");
            JsonObject root = st.rootGroups.get(i(gi, "group"));
            JsonObject o = obj("groupItemID", i(gi, "id"), "groupID", i(gi, "group"), "groupName", s(root, "name"),
                    "groupItemName", s(gi, "name"), "description", s(gi, "description"), "typeID", i(gi, "typeID"),
                    "typeName", s(gi, "typeName"), "displayModeID", i(gi, "displayModeID"), "displayMode", displayModes[i(gi, "displayModeID")],
                    "fileID", s(gi, "id"), "filePath", "files/groups/", "fileName", "group-" + i(gi, "id") + ".png",
                    "publishStartDate", ts(start), "publishEndDate", ts(end),
                    "daysToStart", (int) Math.max(0, (start - now) / Store.DAY), "daysToEnd", (int) Math.max(0, (end - now) / Store.DAY),
                    "requirements", s(gi, "requirements"), "requirementsFlag", !s(gi, "requirements").isEmpty(),
                    "statusID", m == null ? 0 : i(m, "statusID"), "memberDateCreated", m == null ? null : ts(Store.l(m, "date")),
                    "totalMembers", st.members(i(gi, "id")), "isOwnerFlag", i(gi, "owner") == learner,
                    "dateCreated", ts(start), "dateLastModified", ts(start));
            st.owner(o, i(gi, "owner"));
            return Models.shape("Group", o);
        }

        private JsonObject editTopic(Call c, JsonObject t) {
            Store.put(t, "name", c.field("topicName"));
            Store.put(t, "description", c.field("description"));
            Store.put(t, "video", c.field("video"));
            Store.put(t, "displayModeID", Math.max(1, c.fieldInt("displayModeID")));
            for (String flag : new String[] {"allowCommentsFlag", "allowPrivateMessagesFlag", "allowEmojisFlag", "allowListOnlyFlag"})
                Store.put(t, flag, c.fieldBool(flag));
            return t;
        }

        private JsonObject topic(JsonObject t, int learner) {
            int id = i(t, "id"), threads = 0, comments = 0, likes = 0, followers = 0;
            for (JsonObject th : st.threads.values()) if (!b(th, "deleted") && i(th, "topic") == id) threads++;
            for (JsonObject cm : st.comments.values()) if (!b(cm, "deleted") && i(cm, "topic") == id) comments++;
            for (String k : st.topicLikes) if (k.endsWith("|" + id)) likes++;
            for (String k : st.topicFollows.keySet()) if (k.endsWith("|" + id)) followers++;
            JsonObject gi = st.groupItems.get(i(t, "item")), owner = st.user(i(gi, "owner"));
            Integer frequency = st.topicFollows.get(learner + "|" + id);
            long created = Store.l(t, "created");
            JsonObject o = obj("topicID", id, "topicName", s(t, "name"), "description", s(t, "description"), "video", s(t, "video"),
                    "groupItemID", i(gi, "id"), "groupItemName", s(gi, "name"), "groupName", s(st.rootGroups.get(i(gi, "group")), "name"),
                    "groupItemOwnerID", i(gi, "owner"), "groupItemOwnerFirstname", s(owner, "firstname"),
                    "groupItemOwnerLastname", s(owner, "lastName"), "isGroupItemOwner", i(gi, "owner") == learner,
                    "isOwner", i(t, "owner") == learner, "displayModeID", i(t, "displayModeID"), "displayMode", displayModes[i(t, "displayModeID")],
                    "dateCreated", Store.tsMs(created), "dateLastModified", t.has("modified") ? ts(Store.l(t, "modified")) : null,
                    "isFollowing", frequency != null, "frequencyID", frequency == null ? 0 : frequency,
                    "isLiked", st.topicLikes.contains(learner + "|" + id), "totalLikes", likes, "totalThreads", threads,
                    "totalComments", comments, "totalLearners", followers, "totalMembers", st.members(i(gi, "id")), "activeFlag", true,
                    "daysToStart", 0, "daysToEnd", (int) Math.max(0, (st.day(i(gi, "publishEnd"), "23:59") - System.currentTimeMillis()) / Store.DAY));
            for (String flag : new String[] {"allowCommentsFlag", "allowPrivateMessagesFlag", "allowEmojisFlag", "allowListOnlyFlag"})
                Store.put(o, flag, b(t, flag));
            st.owner(o, i(t, "owner"));
            return Models.shape("Topic", o);
        }

        private JsonObject follow(Call c, boolean follow) {
            JsonObject t = need(st.topics, c.qi("TopicID"), "Topic");
            String key = learner(c) + "|" + i(t, "id");
            if (!follow) st.topicFollows.remove(key);
            else {
                int frequency = c.qi("FrequencyID");
                if (frequency < 1 || frequency > 4) throw new Fail(400, "Unknown FrequencyID " + frequency);
                st.topicFollows.put(key, frequency);
            }
            return ok(follow ? "Following" : "Not following");
        }

        private JsonObject like(Set<String> likes, Call c, Map<Integer, JsonObject> items, String idName, boolean add) {
            String key = learner(c) + "|" + i(need(items, c.qi(idName), idName.replace("ID", "")), "id");
            if (add) likes.add(key);
            else likes.remove(key);
            return ok(add ? "Liked" : "Like removed");
        }

        private JsonObject attach(Map<Integer, JsonObject> items, String what, int id, String field, JsonObject target) {
            JsonObject item = need(items, id, what);
            item.addProperty(field, i(target, "id"));
            return ok(what + " attached");
        }

        private JsonObject editThread(Call c, JsonObject th) {
            Store.put(th, "name", c.field("threadName"));
            Store.put(th, "description", c.field("description"));
            Store.put(th, "typeID", Math.max(1, c.fieldInt("typeID")));
            Store.put(th, "pollDuration", c.fieldInt("pollDuration"));
            return th;
        }

        private long pollEnd(JsonObject th) { return Store.l(th, "created") + i(th, "pollDuration") * Store.DAY; }

        private JsonObject thread(JsonObject th, int learner) {
            int id = i(th, "id"), comments = 0, likes = 0, options = 0;
            for (JsonObject cm : st.comments.values()) if (!b(cm, "deleted") && i(cm, "thread") == id) comments++;
            for (String k : st.threadLikes) if (k.endsWith("|" + id)) likes++;
            for (JsonObject o : st.pollOptions.values()) if (i(o, "thread") == id) options++;
            JsonObject t = st.topics.get(i(th, "topic")), gi = st.groupItems.get(i(t, "item"));
            boolean poll = i(th, "typeID") == 2;
            long end = pollEnd(th), now = System.currentTimeMillis();
            JsonObject o = obj("threadID", id, "threadName", s(th, "name"), "description", s(th, "description"),
                    "topicID", i(t, "id"), "topicName", s(t, "name"), "groupItemID", i(gi, "id"), "groupItemOwnerID", i(gi, "owner"),
                    "isGroupItemOwner", i(gi, "owner") == learner, "isOwner", i(th, "owner") == learner,
                    "typeID", i(th, "typeID"), "typeName", poll ? "Poll" : "Comment", "pollDuration", i(th, "pollDuration"),
                    "pollEndDate", poll ? ts(end) : null, "isPollClosed", poll && now > end,
                    "pollDaysRemaining", poll ? (int) Math.max(0, (end - now + Store.DAY - 1) / Store.DAY) : 0,
                    "isPollVoteSubmitted", st.pollVotes.containsKey(learner + "|" + id), "totalPollOptions", options,
                    "dateCreated", Store.tsMs(Store.l(th, "created")), "dateLastModified", th.has("modified") ? ts(Store.l(th, "modified")) : null,
                    "isLiked", st.threadLikes.contains(learner + "|" + id), "totalLikes", likes, "totalComments", comments,
                    "options", null);
            st.owner(o, i(th, "owner"));
            return Models.shape("Thread", o);
        }

        /** Poll results: votes per option and the percentage of the thread's votes (0 when there are none). */
        private JsonArray results(int thread) {
            int total = 0;
            for (Map.Entry<String, Integer> v : st.pollVotes.entrySet()) if (v.getKey().endsWith("|" + thread)) total++;
            JsonArray out = new JsonArray();
            for (JsonObject o : st.pollOptions.values()) {
                if (i(o, "thread") != thread) continue;
                int votes = 0;
                for (Integer v : st.pollVotes.values()) if (v == i(o, "id")) votes++;
                out.add(Models.shape("ThreadResult", obj("optionID", i(o, "id"), "optionName", s(o, "name"), "threadID", thread,
                        "optionVoteTotal", votes, "threadVoteTotal", total, "optionPercentage", total == 0 ? 0 : Math.round(100f * votes / total),
                        "dateCreated", ts(Store.l(o, "created")))));
            }
            return out;
        }

        private JsonArray comments(Call c, String field, String idName, String shape) {
            int learner = learner(c), target = c.qi(idName);
            JsonObject topic = field.equals("topic") ? need(st.topics, target, "Topic") : st.topics.get(i(need(st.threads, target, "Thread"), "topic"));
            JsonObject gi = st.groupItems.get(i(topic, "item"));
            JsonArray out = new JsonArray();
            for (JsonObject cm : st.comments.values()) {
                if (b(cm, "deleted") || i(cm, field) != target) continue;
                int id = i(cm, "id"), likes = 0, flags = 0;
                for (String k : st.commentLikes) if (k.endsWith("|" + id)) likes++;
                for (JsonObject f : st.commentFlags) if (i(f, "comment") == id) flags++;
                JsonObject o = obj("commentID", id, "comment", s(cm, "text"), field + "ID", target,
                        "dateCreated", ts(Store.l(cm, "created")), "isOwner", i(cm, "owner") == learner,
                        "isTopicOwner", i(topic, "owner") == learner, "isGroupItemOwner", i(gi, "owner") == learner,
                        "isLiked", st.commentLikes.contains(learner + "|" + id), "totalLikes", likes, "totalFlags", flags);
                st.owner(o, i(cm, "owner"));
                out.add(Models.shape(shape, o));
            }
            return out;
        }
    }
}
