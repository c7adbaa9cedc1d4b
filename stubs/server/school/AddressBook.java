/* Part of the school server stand-in (see SchoolServer): the address book (teachers, grades and
   classes, the students and parents of a class), from the "addressBook" data of school.json. */
package school;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class AddressBook {
    private AddressBook() {
    }

    static void register(SchoolServer server) {
        server.on("adress/teacher", request -> {
            request.user();
            JsonObject answer = new JsonObject();
            answer.add("adress", book(server).getAsJsonArray("teachers").deepCopy());
            return answer;
        });
        server.on("class/grade", request -> {
            request.user();
            return book(server).getAsJsonArray("grades").deepCopy();
        });
        server.on("adress/student", request -> ofClass(server, request, "students"));
        server.on("adress/parent", request -> ofClass(server, request, "parents"));
    }

    private static JsonObject book(SchoolServer server) {
        return server.data.getAsJsonObject("addressBook");
    }

    /** The people of the class that the "grade" and "class" parameters name; "[]" when it has none. */
    private static Object ofClass(SchoolServer server, SchoolServer.Request request, String list) throws SchoolServer.Fail {
        request.user();
        String grade = request.param("grade");
        String name = request.param("class");
        if (grade == null || name == null) {
            throw new SchoolServer.Fail(400, -1, "请选择年级和班级");
        }
        JsonArray people = new JsonArray();
        for (JsonElement element : book(server).getAsJsonArray(list)) {
            JsonObject person = element.getAsJsonObject();
            if (grade.equals(person.get("grade").getAsString()) && name.equals(person.get("class").getAsString())) {
                JsonObject shown = person.deepCopy();
                shown.remove("grade");
                shown.remove("class");
                people.add(shown);
            }
        }
        if (people.size() == 0) {
            return "[]";
        }
        JsonObject answer = new JsonObject();
        answer.add("adress", people);
        return answer;
    }
}
