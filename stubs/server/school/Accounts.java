/* Part of the school server stand-in (see SchoolServer): accounts, sessions and the user's chat groups. */
package school;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Accounts {
    private Accounts() {
    }

    static void register(SchoolServer server) {
        server.on("login", request -> {
            JsonObject user = server.users().getAsJsonObject(String.valueOf(request.param("name")));
            if (user == null || !user.get("loginPassword").getAsString().equals(request.param("password"))) {
                throw new SchoolServer.Fail(401, -1, "用户名或密码错误");
            }
            server.openSession(request, user.get("account").getAsString());
            return "{}";
        });
        server.on("logout", request -> {
            request.user();
            server.sessions.remove(request.sessionId());
            return "{}";
        });
        server.on("user", request -> {
            JsonObject user = request.user();
            if (request.method.equals("POST")) {
                for (String key : new String[] {"name", "phone", "headimgurl"}) {
                    if (request.param(key) != null) {
                        user.addProperty(key, request.param(key));
                    }
                }
                return "{}";
            }
            JsonObject shown = user.deepCopy();
            shown.remove("loginPassword");
            return shown;
        });
        server.on("user/jpush", request -> {
            request.user().addProperty("registrationId", request.param("registrationId"));
            return "{}";
        });
        // The chat account of the logged-in user: made with the chat credentials the user record holds.
        server.on("user/im", request -> {
            JsonObject user = request.user();
            chatAccounts(server).addProperty(user.get("username").getAsString(), user.get("password").getAsString());
            return "{}";
        });
        // The user's groups, each with its members' pictures.
        server.on("im/users", request -> {
            JsonObject user = request.user();
            JsonArray answer = new JsonArray();
            for (JsonElement id : user.getAsJsonArray("groups")) {
                JsonObject group = server.data.getAsJsonObject("groups").getAsJsonObject(id.getAsString());
                JsonArray heads = new JsonArray();
                for (JsonElement member : group.getAsJsonArray("members")) {
                    JsonObject account = findByChatName(server, member.getAsString());
                    heads.add(account == null || !account.has("headimgurl") ? "" : account.get("headimgurl").getAsString());
                }
                JsonObject item = new JsonObject();
                item.addProperty("group", id.getAsString());
                item.add("headimgurls", heads);
                answer.add(item);
            }
            return answer;
        });
    }

    /** Chat accounts, name to password: what the chat SDK's login checks. */
    static JsonObject chatAccounts(SchoolServer server) {
        if (!server.data.has("chatAccounts")) {
            server.data.add("chatAccounts", new JsonObject());
        }
        return server.data.getAsJsonObject("chatAccounts");
    }

    static JsonObject findByChatName(SchoolServer server, String chatName) {
        for (String key : server.users().keySet()) {
            JsonObject user = server.users().getAsJsonObject(key);
            if (chatName.equals(user.get("username").getAsString())) {
                return user;
            }
        }
        return null;
    }
}
