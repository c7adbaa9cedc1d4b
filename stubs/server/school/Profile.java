/* Part of the school server stand-in (see SchoolServer): password change and the avatar image store. */
package school;

import com.google.gson.JsonObject;

import java.util.UUID;

final class Profile {
    private Profile() {
    }

    static void register(SchoolServer server) {
        // The new login password of the logged-in user.
        server.on("user/password", request -> {
            JsonObject user = request.user();
            String password = request.param("password");
            if (password == null || password.isEmpty()) {
                throw new SchoolServer.Fail(400, -1, "密码不能为空");
            }
            user.addProperty("loginPassword", password);
            return "{}";
        });
        // The image store the avatar goes to: keeps the "file" part and answers the URL it is served at.
        server.on("qiniu/bucket/avator", request -> {
            byte[] file = request.files.get("file");
            if (file == null || file.length == 0) {
                throw new SchoolServer.Fail(400, -1, "没有文件");
            }
            String path = "qiniu/files/" + UUID.randomUUID() + ".jpg";
            server.on(path, get -> get.bytes(file, "image/jpeg"));
            JsonObject answer = new JsonObject();
            answer.addProperty("url", "http://" + request.headers.getOrDefault("host", "127.0.0.1:" + server.port()) + "/" + path);
            return answer;
        });
    }
}
