/*
 * Part of the school server stand-in (see SchoolServer): the chat SDK's server side, under chat/*. Chat accounts are
 * data "chatAccounts" (name to password, also made by user/im), groups data "groups" {id: {name, owner, members}},
 * blacklists data "chatBlacklists"; sessions, messages and uploaded files are kept in memory.
 */
package school;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Chat {
    private Chat() {
    }

    /** A stored message, the users who deleted it from their view and those who read it. */
    private static final class Stored {
        final long seq;
        final JsonObject message;
        final Set<String> hiddenFor = new HashSet<>();
        final Set<String> readBy = new HashSet<>();

        Stored(long seq, JsonObject message) {
            this.seq = seq;
            this.message = message;
        }
    }

    static void register(SchoolServer server) {
        Object lock = new Object();
        Map<String, String> tokens = new HashMap<>();
        Set<String> replaced = new HashSet<>();
        List<Stored> messages = new ArrayList<>();

        server.on("chat/register", request -> {
            String name = request.param("username");
            String password = request.param("password");
            if (name == null || name.isEmpty() || password == null || password.isEmpty()) {
                throw new SchoolServer.Fail(400, -1, "用户名或密码为空");
            }
            synchronized (lock) {
                if (Accounts.chatAccounts(server).has(name)) {
                    throw new SchoolServer.Fail(400, -1015, "用户已存在");
                }
                Accounts.chatAccounts(server).addProperty(name, password);
            }
            return "{}";
        });
        server.on("chat/login", request -> {
            String name = String.valueOf(request.param("username"));
            synchronized (lock) {
                JsonElement password = Accounts.chatAccounts(server).get(name);
                if (password == null || !password.getAsString().equals(request.param("password"))) {
                    throw new SchoolServer.Fail(401, -1005, "用户名或密码错误");
                }
                // one session per account: an older one is ended as a conflict
                tokens.entrySet().removeIf(entry -> {
                    boolean same = entry.getValue().equals(name);
                    if (same) {
                        replaced.add(entry.getKey());
                    }
                    return same;
                });
                String token = UUID.randomUUID().toString();
                tokens.put(token, name);
                JsonObject answer = new JsonObject();
                answer.addProperty("token", token);
                return answer;
            }
        });
        server.on("chat/logout", request -> {
            synchronized (lock) {
                user(request, tokens, replaced);
                tokens.remove(request.headers.get("authorization"));
            }
            return "{}";
        });
        server.on("chat/groups", request -> {
            synchronized (lock) {
                String user = user(request, tokens, replaced);
                JsonArray answer = new JsonArray();
                for (Map.Entry<String, JsonElement> entry : groups(server).entrySet()) {
                    JsonObject group = entry.getValue().getAsJsonObject();
                    if (has(group.getAsJsonArray("members"), user)) {
                        JsonObject item = new JsonObject();
                        item.addProperty("id", entry.getKey());
                        item.add("name", group.get("name"));
                        item.add("members", group.getAsJsonArray("members").deepCopy());
                        item.addProperty("blocked", has(group.getAsJsonArray("blocked"), user));
                        answer.add(item);
                    }
                }
                return answer;
            }
        });
        server.on("chat/contacts", request -> {
            synchronized (lock) {
                String user = user(request, tokens, replaced);
                Set<String> names = new java.util.TreeSet<>();
                for (Map.Entry<String, JsonElement> entry : groups(server).entrySet()) {
                    JsonArray members = entry.getValue().getAsJsonObject().getAsJsonArray("members");
                    if (has(members, user)) {
                        members.forEach(member -> names.add(member.getAsString()));
                    }
                }
                names.remove(user);
                return names;
            }
        });
        server.on("chat/send", request -> {
            synchronized (lock) {
                String user = user(request, tokens, replaced);
                JsonObject message = JsonParser.parseString(String.valueOf(request.param("message"))).getAsJsonObject();
                String to = message.has("to") && !message.get("to").isJsonNull() ? message.get("to").getAsString() : "";
                if ("GroupChat".equals(message.get("chatType").getAsString())) {
                    JsonObject group = groups(server).getAsJsonObject(to);
                    if (group == null || !has(group.getAsJsonArray("members"), user)) {
                        throw new SchoolServer.Fail(403, -1021, "不是群成员");
                    }
                } else if (!Accounts.chatAccounts(server).has(to)) {
                    throw new SchoolServer.Fail(404, -1, "用户不存在: " + to);
                }
                message.addProperty("from", user);
                message.addProperty("seq", messages.size() + 1);
                messages.add(new Stored(messages.size() + 1, message));
                JsonObject answer = new JsonObject();
                answer.add("msgId", message.get("msgId"));
                return answer;
            }
        });
        server.on("chat/messages", request -> {
            synchronized (lock) {
                String user = user(request, tokens, replaced);
                long since = request.param("since") == null ? 0 : Long.parseLong(request.param("since"));
                JsonArray list = new JsonArray();
                for (Stored stored : messages) {
                    if (stored.seq > since && visible(server, stored, user)) {
                        JsonObject message = stored.message.deepCopy();
                        // the sender sees whether the receiver has read it
                        message.addProperty("acked", message.get("from").getAsString().equals(user) && !stored.readBy.isEmpty());
                        list.add(message);
                    }
                }
                JsonObject answer = new JsonObject();
                answer.add("messages", list);
                answer.addProperty("seq", messages.size());
                return answer;
            }
        });
        server.on("chat/ack", request -> {
            synchronized (lock) {
                String user = user(request, tokens, replaced);
                for (Stored stored : messages) {
                    if (stored.message.get("msgId").getAsString().equals(request.param("msgId"))) {
                        stored.readBy.add(user);
                    }
                }
            }
            return "{}";
        });
        server.on("chat/delete", request -> {
            synchronized (lock) {
                String user = user(request, tokens, replaced);
                for (Stored stored : messages) {
                    if (stored.message.get("msgId").getAsString().equals(request.param("msgId"))) {
                        stored.hiddenFor.add(user);
                    }
                }
            }
            return "{}";
        });
        server.on("chat/clear", request -> {
            synchronized (lock) {
                String user = user(request, tokens, replaced);
                String conversation = String.valueOf(request.param("conversation"));
                for (Stored stored : messages) {
                    if (conversation.equals(conversationOf(stored.message, user))) {
                        stored.hiddenFor.add(user);
                    }
                }
            }
            return "{}";
        });
        server.on("chat/upload", request -> {
            byte[] file = request.files.get("file");
            if (file == null) {
                throw new SchoolServer.Fail(400, -1, "没有文件");
            }
            synchronized (lock) {
                user(request, tokens, replaced);
            }
            String filename = String.valueOf(request.param("filename"));
            String name = UUID.randomUUID().toString().replace("-", "")
                    + (filename.contains(".") ? filename.substring(filename.lastIndexOf('.')) : "");
            String secret = UUID.randomUUID().toString();
            // the file's own path: a download that sends a share-secret must send this one
            server.on("chat/files/" + name, download -> {
                String asked = download.headers.get("share-secret");
                if (asked != null && !asked.equals(secret)) {
                    throw new SchoolServer.Fail(403, -1021, "share-secret不对");
                }
                return download.bytes(file, "application/octet-stream");
            });
            JsonObject answer = new JsonObject();
            answer.addProperty("url", "http://" + request.headers.getOrDefault("host", "school.example") + "/chat/files/" + name);
            answer.addProperty("secret", secret);
            return answer;
        });
        server.on("chat/group/exit", request -> {
            synchronized (lock) {
                String user = user(request, tokens, replaced);
                String id = String.valueOf(request.param("groupId"));
                JsonObject group = groups(server).getAsJsonObject(id);
                if (group == null || !has(group.getAsJsonArray("members"), user)) {
                    throw new SchoolServer.Fail(404, -1, "不是群成员");
                }
                remove(group.getAsJsonArray("members"), user);
                JsonObject account = Accounts.findByChatName(server, user);
                if (account != null && account.has("groups")) {
                    remove(account.getAsJsonArray("groups"), id);
                }
            }
            return "{}";
        });
        server.on("chat/group/block", request -> {
            synchronized (lock) {
                String user = user(request, tokens, replaced);
                JsonObject group = groups(server).getAsJsonObject(String.valueOf(request.param("groupId")));
                if (group == null || !has(group.getAsJsonArray("members"), user)) {
                    throw new SchoolServer.Fail(404, -1, "不是群成员");
                }
                if (!group.has("blocked")) {
                    group.add("blocked", new JsonArray());
                }
                remove(group.getAsJsonArray("blocked"), user);
                if (Boolean.parseBoolean(request.param("blocked"))) {
                    group.getAsJsonArray("blocked").add(user);
                }
            }
            return "{}";
        });
        server.on("chat/blacklist", request -> {
            synchronized (lock) {
                return blacklist(server, user(request, tokens, replaced)).deepCopy();
            }
        });
        server.on("chat/blacklist/add", request -> {
            synchronized (lock) {
                JsonArray list = blacklist(server, user(request, tokens, replaced));
                String name = String.valueOf(request.param("username"));
                if (!has(list, name)) {
                    list.add(name);
                }
            }
            return "{}";
        });
    }

    /** The session's chat user: -1014 when a newer login of the account ended it, -1021 when unknown. */
    private static String user(SchoolServer.Request request, Map<String, String> tokens, Set<String> replaced) throws SchoolServer.Fail {
        String token = request.headers.get("authorization");
        String user = token == null ? null : tokens.get(token);
        if (user == null) {
            throw replaced.contains(token) ? new SchoolServer.Fail(401, -1014, "账号在其他设备登录")
                    : new SchoolServer.Fail(401, -1021, "请先登录聊天服务器");
        }
        if (!Accounts.chatAccounts(request.server).has(user)) {
            throw new SchoolServer.Fail(401, -1023, "聊天账号已被删除");
        }
        return user;
    }

    /** Whether the user gets this message: sent by them, or sent to them, or to a group of theirs that they haven't blocked, by someone not on their blacklist. */
    private static boolean visible(SchoolServer server, Stored stored, String user) {
        if (stored.hiddenFor.contains(user)) {
            return false;
        }
        String from = stored.message.get("from").getAsString();
        if (from.equals(user)) {
            return true;
        }
        if (has(blacklist(server, user), from)) {
            return false;
        }
        String to = stored.message.get("to").getAsString();
        if ("GroupChat".equals(stored.message.get("chatType").getAsString())) {
            JsonObject group = groups(server).getAsJsonObject(to);
            return group != null && has(group.getAsJsonArray("members"), user) && !has(group.getAsJsonArray("blocked"), user);
        }
        return to.equals(user);
    }

    /** The conversation a message belongs to for this user: the group, or the other party. */
    private static String conversationOf(JsonObject message, String user) {
        String from = message.get("from").getAsString();
        String to = message.get("to").getAsString();
        return !"Chat".equals(message.get("chatType").getAsString()) || from.equals(user) ? to : from;
    }

    private static JsonObject groups(SchoolServer server) {
        if (!server.data.has("groups")) {
            server.data.add("groups", new JsonObject());
        }
        return server.data.getAsJsonObject("groups");
    }

    private static JsonArray blacklist(SchoolServer server, String user) {
        if (!server.data.has("chatBlacklists")) {
            server.data.add("chatBlacklists", new JsonObject());
        }
        JsonObject lists = server.data.getAsJsonObject("chatBlacklists");
        if (!lists.has(user)) {
            lists.add(user, new JsonArray());
        }
        return lists.getAsJsonArray(user);
    }

    private static boolean has(JsonArray array, String value) {
        if (array != null) {
            for (JsonElement element : array) {
                if (element.getAsString().equals(value)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void remove(JsonArray array, String value) {
        for (int i = array.size() - 1; i >= 0; i--) {
            if (array.get(i).getAsString().equals(value)) {
                array.remove(i);
            }
        }
    }
}
