/*
 * Part of the school server stand-in (see SchoolServer): notices and homework.
 * Lists are scoped by the logged-in teacher's classes (from the courses he teaches) and paged
 * with page (1-based) and size; uploads store the picture and serve it back at the URL answered.
 */
package school;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

final class Notices {
    private Notices() {
    }

    static void register(SchoolServer server) {
        JsonObject data = server.data.getAsJsonObject("notices");
        server.on("notice/school", request -> {
            request.user();
            return page(request, notices(data, n -> n.get("type").getAsInt() == 1));
        });
        server.on("notice/grade", request -> {
            Set<String> grades = grades(data, classIds(data, request.user()));
            return page(request, notices(data, n -> n.get("type").getAsInt() == 2 && grades.contains(n.get("grade").getAsString())));
        });
        server.on("notice/class", request -> {
            Set<Integer> classes = classIds(data, request.user());
            return page(request, notices(data, n -> n.get("type").getAsInt() == 3 && classes.contains(n.get("classId").getAsInt())));
        });
        server.on("notice/homework", request -> {
            Set<Integer> classes = classIds(data, request.user());
            List<JsonObject> shown = new ArrayList<>();
            synchronized (data) {
                for (JsonElement e : data.getAsJsonArray("homework")) {
                    JsonObject h = e.getAsJsonObject();
                    JsonArray names = new JsonArray();
                    boolean mine = false;
                    for (JsonElement id : h.getAsJsonArray("classIds")) {
                        mine |= classes.contains(id.getAsInt());
                        names.add(findClass(data, id.getAsInt()).get("name"));
                    }
                    if (mine) {
                        JsonObject item = h.deepCopy();
                        item.remove("classIds");
                        item.add("classes", names);
                        shown.add(item);
                    }
                }
            }
            return page(request, shown);
        });
        // The grades and classes the teacher may send a notice to.
        server.on("notice/classes", request -> {
            Set<Integer> classes = classIds(data, request.user());
            JsonArray tree = new JsonArray();
            for (JsonElement g : data.getAsJsonArray("grades")) {
                JsonArray mine = new JsonArray();
                for (JsonElement c : g.getAsJsonObject().getAsJsonArray("classes")) {
                    if (classes.contains(c.getAsJsonObject().get("id").getAsInt())) {
                        mine.add(c);
                    }
                }
                if (mine.size() > 0) {
                    JsonObject grade = new JsonObject();
                    grade.add("grade", g.getAsJsonObject().get("grade"));
                    grade.add("classes", mine);
                    tree.add(grade);
                }
            }
            return tree;
        });
        // The teacher's courses, each with its classes.
        server.on("homework/courses", request -> {
            JsonArray courses = new JsonArray();
            for (JsonElement e : courses(data, request.user())) {
                JsonObject course = new JsonObject();
                course.add("name", e.getAsJsonObject().get("name"));
                JsonArray classes = new JsonArray();
                for (JsonElement id : e.getAsJsonObject().getAsJsonArray("classes")) {
                    classes.add(findClass(data, id.getAsInt()));
                }
                course.add("classes", classes);
                courses.add(course);
            }
            return courses;
        });
        server.on("notice/image", request -> {
            request.user();
            byte[] file = request.files.get("file");
            if (file == null || file.length == 0) {
                throw new SchoolServer.Fail(400, -1, "没有收到图片");
            }
            String path = "notice/images/" + System.nanoTime() + ".jpg";
            server.on(path, get -> get.bytes(file, "image/jpeg"));
            JsonObject answer = new JsonObject();
            answer.addProperty("imageURL", "http://" + request.headers.getOrDefault("host", "school.example") + "/" + path);
            return answer;
        });
        server.on("notice/publish", request -> {
            JsonObject user = request.user();
            String title = request.param("title");
            String content = request.param("content");
            int type = Integer.parseInt(String.valueOf(request.param("type")));
            if (title == null || title.trim().isEmpty() || content == null || content.trim().isEmpty()) {
                throw new SchoolServer.Fail(400, -1, "标题和内容不能为空");
            }
            JsonObject notice = record(user, content, request.param("images"));
            notice.addProperty("type", type);
            notice.addProperty("title", title);
            if (type == 2 || type == 3) {
                notice.addProperty("grade", request.param("grade"));
            }
            if (type == 3) {
                notice.addProperty("classId", Integer.parseInt(String.valueOf(request.param("classId"))));
            }
            synchronized (data) {
                data.getAsJsonArray("list").add(notice);
            }
            return "{}";
        });
        server.on("homework/publish", request -> {
            JsonObject user = request.user();
            String content = request.param("content");
            if (content == null || content.trim().isEmpty()) {
                throw new SchoolServer.Fail(400, -1, "作业内容不能为空");
            }
            JsonObject course = null;
            for (JsonElement e : courses(data, user)) {
                if (e.getAsJsonObject().get("name").getAsString().equals(request.param("course"))) {
                    course = e.getAsJsonObject();
                }
            }
            if (course == null || request.param("classIds") == null || request.param("classIds").isEmpty()) {
                throw new SchoolServer.Fail(400, -1, "请选择课程和班级");
            }
            JsonArray ids = new JsonArray();
            for (String id : request.param("classIds").split(",")) {
                ids.add(Integer.parseInt(id));
            }
            JsonObject homework = record(user, content, request.param("images"));
            homework.add("subject", course.get("name"));
            homework.add("classIds", ids);
            synchronized (data) {
                data.getAsJsonArray("homework").add(homework);
            }
            return "{}";
        });
    }

    private static JsonObject record(JsonObject user, String content, String images) {
        JsonObject item = new JsonObject();
        item.addProperty("content", content);
        item.addProperty("createTime", System.currentTimeMillis());
        item.addProperty("teacher", user.get("account").getAsString());
        JsonArray urls = new JsonArray();
        if (images != null && !images.isEmpty()) {
            for (String url : images.split(",")) {
                urls.add(url);
            }
        }
        item.add("images", urls);
        return item;
    }

    private static List<JsonObject> notices(JsonObject data, Predicate<JsonObject> shown) {
        List<JsonObject> list = new ArrayList<>();
        synchronized (data) {
            for (JsonElement e : data.getAsJsonArray("list")) {
                if (shown.test(e.getAsJsonObject())) {
                    list.add(e.getAsJsonObject());
                }
            }
        }
        return list;
    }

    /** Newest first; page is 1-based; the answer echoes it as currentPage. */
    private static JsonObject page(SchoolServer.Request request, List<JsonObject> items) {
        int page = Math.max(1, Integer.parseInt(request.params.getOrDefault("page", "1")));
        int size = Math.max(1, Integer.parseInt(request.params.getOrDefault("size", "20")));
        items.sort(Comparator.comparingLong((JsonObject n) -> n.get("createTime").getAsLong()).reversed());
        JsonArray notices = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) {
            notices.add(withTeacher(request.server, items.get(i)));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("currentPage", page);
        answer.add("notices", notices);
        return answer;
    }

    /** The record as the app reads it: the teacher's account replaced by {"name": ...}. */
    private static JsonObject withTeacher(SchoolServer server, JsonObject item) {
        JsonObject shown = item.deepCopy();
        JsonObject teacher = new JsonObject();
        JsonObject user = server.users().getAsJsonObject(item.get("teacher").getAsString());
        teacher.addProperty("name", user == null ? item.get("teacher").getAsString() : user.get("name").getAsString());
        shown.add("teacher", teacher);
        return shown;
    }

    private static JsonArray courses(JsonObject data, JsonObject user) {
        JsonElement courses = data.getAsJsonObject("courses").get(user.get("account").getAsString());
        return courses == null ? new JsonArray() : courses.getAsJsonArray();
    }

    private static Set<Integer> classIds(JsonObject data, JsonObject user) {
        Set<Integer> ids = new HashSet<>();
        for (JsonElement course : courses(data, user)) {
            for (JsonElement id : course.getAsJsonObject().getAsJsonArray("classes")) {
                ids.add(id.getAsInt());
            }
        }
        return ids;
    }

    private static Set<String> grades(JsonObject data, Set<Integer> classIds) {
        Set<String> grades = new HashSet<>();
        for (JsonElement g : data.getAsJsonArray("grades")) {
            for (JsonElement c : g.getAsJsonObject().getAsJsonArray("classes")) {
                if (classIds.contains(c.getAsJsonObject().get("id").getAsInt())) {
                    grades.add(g.getAsJsonObject().get("grade").getAsString());
                }
            }
        }
        return grades;
    }

    private static JsonObject findClass(JsonObject data, int id) {
        for (JsonElement g : data.getAsJsonArray("grades")) {
            for (JsonElement c : g.getAsJsonObject().getAsJsonArray("classes")) {
                if (c.getAsJsonObject().get("id").getAsInt() == id) {
                    return c.getAsJsonObject();
                }
            }
        }
        throw new IllegalArgumentException("no class " + id);
    }
}
