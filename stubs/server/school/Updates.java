/* Part of the school server stand-in (see SchoolServer): the app's newest version and its apk download. */
package school;

import com.google.gson.JsonObject;

import java.net.URI;
import java.nio.charset.StandardCharsets;

final class Updates {
    private Updates() {
    }

    static void register(SchoolServer server) {
        SchoolServer.Endpoint version = request -> {
            JsonObject updates = server.data.getAsJsonObject("updates");
            JsonObject answer = new JsonObject();
            answer.addProperty("version", updates.get("version").getAsString());
            answer.addProperty("downloadUrl", updates.get("downloadUrl").getAsString());
            return answer;
        };
        server.on("version", version);
        server.on("api/version", version);
        // The apk itself can't be had: the download is a stand-in file of the seeded size.
        String apkPath = URI.create(server.data.getAsJsonObject("updates").get("downloadUrl").getAsString())
                .getPath().replaceFirst("^/+", "");
        server.on(apkPath, request -> {
            JsonObject updates = server.data.getAsJsonObject("updates");
            byte[] line = ("SCard " + updates.get("version").getAsString() + " apk stand-in\n").getBytes(StandardCharsets.UTF_8);
            byte[] apk = new byte[updates.get("apkSize").getAsInt()];
            for (int i = 0; i < apk.length; i++) {
                apk[i] = line[i % line.length];
            }
            return request.bytes(apk, "application/vnd.android.package-archive");
        });
    }
}
