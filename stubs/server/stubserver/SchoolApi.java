/*
 * Part of the server stand-in (see StubServer): schools and teachers (list with search and sort, details,
 * their courses, teachers and comments) and follows. A follow is a row of "follows":
 * {id, userId, schoolId or teacherId, ctime}; the focus lists read them.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class SchoolApi {
    static final int LIMIT = 10;

    static void register(StubServer s) {
        s.route("home/organizationList", r -> {
            String key = r.get("searchKey");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.list("schools")) {
                JsonObject school = school(s, e.getAsJsonObject(), r.user());
                if (key == null || school.get("name").getAsString().contains(key.trim())) {
                    found.add(school);
                }
            }
            // 0 智能排序 keeps the seed order; 1 人气最高, 2 课程数排序, 3 评分排序 go from the most down
            String by = new String[]{null, "hits", "courseCount", "score"}[r.getInt("sequence", 0)];
            if (by != null) {
                found.sort(Comparator.comparingDouble((JsonObject o) -> o.get(by).getAsDouble()).reversed());
            }
            return StubServer.page(s.gson.toJsonTree(found).getAsJsonArray(), r.getInt("page", 1), LIMIT);
        });
        s.route("course/category", r -> {
            JsonArray out = new JsonArray();
            List<String> names = new ArrayList<>();
            for (JsonElement e : s.list("courses")) {
                String name = e.getAsJsonObject().get("category").getAsString();
                if (!names.contains(name)) {
                    names.add(name);
                    JsonObject c = new JsonObject();
                    c.addProperty("id", String.valueOf(names.size()));
                    c.addProperty("name", name);
                    out.add(c);
                }
            }
            return out;
        });
        s.route("school/detail", r -> school(s, need(s, "schools", r.get("id"), "机构不存在"), r.user()));
        s.route("school/courseList", r -> StubServer.page(courses(s, "schoolId", r.need("school_id", "缺少机构")), r.getInt("page", 1), LIMIT));
        s.route("school/teacherList", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("teachers")) {
                if (e.getAsJsonObject().get("schoolId").getAsString().equals(r.need("school_id", "缺少机构"))) {
                    out.add(teacher(s, e.getAsJsonObject(), r.user()));
                }
            }
            return StubServer.page(out, r.getInt("page", 1), LIMIT);
        });
        s.route("school/commentList", r -> StubServer.page(comments(s, "schoolId", r.need("school_id", "缺少机构")), r.getInt("page", 1), LIMIT));
        s.route("teacher/detail", r -> {
            String id = r.need("teacher_id", "缺少老师");
            JsonObject teacher = teacher(s, need(s, "teachers", id, "老师不存在"), r.user());
            teacher.add("courseList", StubServer.page(courses(s, "teacherId", id), 1, 4));
            teacher.add("commentList", StubServer.page(comments(s, "teacherId", id), 1, 3));
            return teacher;
        });
        s.route("teacher/courseList", r -> StubServer.page(courses(s, "teacherId", r.need("teacher_id", "缺少老师")), r.getInt("page", 1), LIMIT));
        s.route("teacher/commentList", r -> StubServer.page(comments(s, "teacherId", r.need("teacher_id", "缺少老师")), r.getInt("page", 1), LIMIT));
        follow(s, "school", "schools", "机构不存在");
        follow(s, "teacher", "teachers", "老师不存在");
    }

    /** user/addXCollection and user/delXCollection (x_id) for type "school" or "teacher". */
    private static void follow(StubServer s, String type, String list, String missing) {
        String name = Character.toUpperCase(type.charAt(0)) + type.substring(1);
        s.route("user/add" + name + "Collection", r -> {
            JsonObject user = r.needUser();
            String id = need(s, list, r.get(type + "_id"), missing).get("id").getAsString();
            if (followOf(s, user, type, id) != null) {
                throw new StubServer.Reply("已关注");
            }
            JsonObject f = new JsonObject();
            f.addProperty("id", s.newId());
            f.addProperty("userId", user.get("id").getAsString());
            f.addProperty(type + "Id", id);
            f.addProperty("ctime", String.valueOf(System.currentTimeMillis() / 1000));
            s.list("follows").add(f);
            return null;
        });
        s.route("user/del" + name + "Collection", r -> {
            JsonObject f = followOf(s, r.needUser(), type, r.need(type + "_id", missing));
            if (f == null) {
                throw new StubServer.Reply("未关注");
            }
            s.list("follows").remove(f);
            return null;
        });
    }

    private static JsonObject need(StubServer s, String list, String id, String msg) throws StubServer.Reply {
        JsonObject o = id == null ? null : s.find(list, "id", id);
        if (o == null) {
            throw new StubServer.Reply(msg);
        }
        return o;
    }

    private static JsonObject followOf(StubServer s, JsonObject user, String type, String id) {
        for (JsonElement e : s.list("follows")) {
            JsonObject f = e.getAsJsonObject();
            if (user != null && f.get("userId").getAsString().equals(user.get("id").getAsString())
                    && f.has(type + "Id") && f.get(type + "Id").getAsString().equals(id)) {
                return f;
            }
        }
        return null;
    }

    private static int count(StubServer s, String list, String field, String value) {
        int n = 0;
        for (JsonElement e : s.list(list)) {
            JsonElement f = e.getAsJsonObject().get(field);
            n += f != null && f.getAsString().equals(value) ? 1 : 0;
        }
        return n;
    }

    /** Adds the follow figures for the user (null: nobody logged in) to a copy of the school or teacher. */
    private static JsonObject followed(StubServer s, JsonObject o, String type, JsonObject user) {
        JsonObject out = o.deepCopy();
        String id = o.get("id").getAsString();
        out.addProperty("avatar", s.abs(o.get("avatar").getAsString()));
        out.addProperty("collectCount", String.valueOf(count(s, "follows", type + "Id", id)));
        out.addProperty("isCollect", followOf(s, user, type, id) != null ? "1" : "0");
        return out;
    }

    static JsonObject school(StubServer s, JsonObject school, JsonObject user) {
        JsonObject out = followed(s, school, "school", user);
        out.addProperty("courseCount", count(s, "courses", "schoolId", school.get("id").getAsString()));
        out.addProperty("teacherCount", count(s, "teachers", "schoolId", school.get("id").getAsString()));
        return out;
    }

    static JsonObject teacher(StubServer s, JsonObject teacher, JsonObject user) {
        JsonObject out = followed(s, teacher, "teacher", user);
        out.addProperty("courseCount", count(s, "courses", "teacherId", teacher.get("id").getAsString()));
        out.addProperty("schoolName", s.find("schools", "id", teacher.get("schoolId").getAsString()).get("name").getAsString());
        return out;
    }

    /** The courses whose field (schoolId, teacherId) is id, newest first, with full cover urls. */
    static JsonArray courses(StubServer s, String field, String id) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.list("courses")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get(field).getAsString().equals(id)) {
                JsonObject out = c.deepCopy();
                out.addProperty("cover", s.abs(c.get("cover").getAsString()));
                out.addProperty("teacherName", s.find("teachers", "id", c.get("teacherId").getAsString()).get("name").getAsString());
                found.add(out);
            }
        }
        found.sort(Comparator.comparingLong((JsonObject o) -> o.get("ctime").getAsLong()).reversed());
        return s.gson.toJsonTree(found).getAsJsonArray();
    }

    /** The comments on the courses whose field (schoolId, teacherId) is id, newest first. */
    static JsonArray comments(StubServer s, String field, String id) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.list("courseComments")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject course = s.find("courses", "id", c.get("courseId").getAsString());
            if (course != null && course.get(field).getAsString().equals(id)) {
                JsonObject out = c.deepCopy();
                JsonObject user = c.has("userId") ? s.find("users", "id", c.get("userId").getAsString()) : null;
                if (!c.has("nick") && user != null) {
                    out.addProperty("nick", user.get("nick").getAsString());
                    out.addProperty("avatar", user.get("avatar").getAsString());
                }
                out.addProperty("avatar", s.abs(out.has("avatar") ? out.get("avatar").getAsString() : ""));
                out.addProperty("courseTitle", course.get("title").getAsString());
                found.add(out);
            }
        }
        found.sort(Comparator.comparingLong((JsonObject o) -> o.get("ctime").getAsLong()).reversed());
        return s.gson.toJsonTree(found).getAsJsonArray();
    }
}
