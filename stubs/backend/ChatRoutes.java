/*
 * Part of the backend stand-in (see BackendServer): the IM service and the chat's paths. It keeps
 * each conversation's messages, relays them to the recipients' inboxes (a single chat's peer, or a
 * group's other members), tells senders of read acks, leaves out of each user's conversations the
 * messages that user removed, and answers the group and chat requests from its data. Requests
 * that only change the backend's records are kept under "records"; a chat's info is worked out
 * from the conversation and those records.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import static backend.BackendServer.answer;

final class ChatRoutes {

    /** Paths answered with success once their parameters are kept in records[path]. */
    private static final String[][] RECORDED = {{"im/presence", ""}, {"app/chatGroup/updateTenPeopleGroup", ""},
            {"app/chat/freeChatEvaluate", "感谢您的评价"},
            {"app/chat/urge", "已提醒对方尽快回复"}, {"app/gift/give", "赠送成功"}, {"app/chat/makeDate", "预约成功"},
            {"app/chat/cancelDate", "已取消预约"}};

    private ChatRoutes() {
    }

    static void register(BackendServer backend) {
        JsonObject data = backend.data;
        for (String[] recorded : RECORDED) {
            backend.routes.put(recorded[0], params -> {
                record(data, recorded[0], params);
                return answer(0, recorded[1], null);
            });
        }
        // The last makeDate or cancelDate for a uid tells whether a time is booked with that user.
        for (String path : new String[]{"app/chat/makeDate", "app/chat/cancelDate"}) {
            BackendServer.Route recorded = backend.routes.get(path);
            backend.routes.put(path, params -> {
                data.getAsJsonObject("dateBooked").addProperty(params.get("uid"), path.endsWith("makeDate") ? "1" : "0");
                return recorded.answer(params);
            });
        }
        backend.routes.put("im/send", params -> {
            JsonObject message = JsonParser.parseString(params.get("message")).getAsJsonObject();
            String to = message.get("to").getAsString();
            boolean group = message.get("chatType").getAsInt() == 41;
            if (group ? group(data, to) == null : !data.getAsJsonObject("users").has(to)) {
                return answer(1, "用户不存在", null);
            }
            if (!"cmd".equals(message.get("type").getAsString())) {
                conversation(data, message.get("from").getAsString(), to, group).add(message);
            }
            if (group) {
                for (JsonElement member : group(data, to).getAsJsonArray("members")) {
                    String uid = member.getAsJsonObject().get("uid").getAsString();
                    if (!uid.equals(message.get("from").getAsString())) {
                        inbox(data, uid).add(message);
                    }
                }
            } else {
                inbox(data, to).add(message);
            }
            return answer(0, "", null);
        });
        backend.routes.put("im/messages", params -> {
            String conversation = params.get("conversation");
            boolean group = "41".equals(params.get("chatType"));
            if (group ? group(data, conversation) == null : !data.getAsJsonObject("users").has(conversation)) {
                return answer(1, "会话不存在", null);
            }
            long before = Long.parseLong(params.get("before"));
            JsonArray all = conversation(data, params.get("user"), conversation, group).deepCopy();
            JsonArray removed = list(data.getAsJsonObject("removed"), params.get("user"));
            all.asList().removeIf(message -> removed.contains(message.getAsJsonObject().get("msgId")));
            JsonArray page = new JsonArray();
            int end = all.size();
            while (before > 0 && end > 0 && all.get(end - 1).getAsJsonObject().get("time").getAsLong() >= before) {
                end--;
            }
            for (int i = Math.max(0, end - Integer.parseInt(params.get("limit"))); i < end; i++) {
                page.add(all.get(i));
            }
            return answer(0, "", page);
        });
        backend.routes.put("im/receive", params -> {
            JsonArray inbox = inbox(data, params.get("uid"));
            JsonArray received = inbox.deepCopy();
            while (inbox.size() > 0) {
                inbox.remove(0);
            }
            return answer(0, "", received);
        });
        backend.routes.put("im/ack", params -> {
            JsonObject message = find(data, params.get("msgId"));
            if (message != null) {
                message.addProperty("read", true);
                JsonObject prompt = new JsonObject();
                prompt.addProperty("action", "msg_read_ack");
                prompt.addProperty("uid", params.get("uid"));
                prompt.addProperty("content", params.get("msgId"));
                inbox(data, message.get("from").getAsString()).add(prompt);
            }
            return answer(0, "", null);
        });
        backend.routes.put("im/remove", params -> {
            list(data.getAsJsonObject("removed"), params.get("uid")).add(params.get("msgId"));
            return answer(0, "", null);
        });
        backend.routes.put("im/save", params -> {
            JsonObject saved = JsonParser.parseString(params.get("message")).getAsJsonObject();
            JsonObject message = find(data, saved.get("msgId").getAsString());
            if (message != null) {
                message.add("attributes", saved.get("attributes"));
            }
            return answer(message == null ? 1 : 0, message == null ? "消息不存在" : "", null);
        });
        backend.routes.put("app/gift/list", params -> answer(0, "", data.get("gifts")));
        backend.routes.put("app/card/list", params -> answer(0, "", data.get("cards")));
        backend.routes.put("app/chat/usefulExpressions", params -> answer(0, "", data.get("usefulExpressions")));
        backend.routes.put("app/collect/add", params -> {
            data.getAsJsonArray("collections").add(params.get("msgId"));
            return answer(0, "", null);
        });
        backend.routes.put("app/collect/delete", params -> {
            data.getAsJsonArray("collections").remove(new JsonPrimitive(params.get("msgId")));
            return answer(0, "", null);
        });
        backend.routes.put("app/collect/exists", params -> answer(0, "", new JsonPrimitive(
                data.getAsJsonArray("collections").contains(new JsonPrimitive(params.get("msgId"))))));
        backend.routes.put("app/chat/chatInfo", params -> {
            String uid = params.get("uid");
            JsonObject user = data.getAsJsonObject("users").getAsJsonObject(uid);
            Set<String> writers = new HashSet<>();
            String newest = "";
            for (JsonElement message : conversation(data, params.get("user"), uid, false)) {
                newest = message.getAsJsonObject().get("from").getAsString();
                writers.add(newest);
            }
            JsonObject info = new JsonObject();
            info.addProperty("dateService", user != null && user.has("dateService")
                    ? user.get("dateService").getAsString() : "0");
            JsonObject booked = data.getAsJsonObject("dateBooked");
            info.addProperty("dateBooked", booked.has(uid) ? booked.get(uid).getAsString() : "0");
            info.addProperty("urge", newest.equals(params.get("user")) ? "1" : "0");
            info.addProperty("evaluate",
                    writers.size() == 2 && count(data, "app/chat/freeChatEvaluate", uid) == 0 ? "1" : "0");
            return answer(0, "", info);
        });
        backend.routes.put("app/chatGroup/groupInfo", params -> group(data, params.get("groupNo")) == null
                ? answer(1000, "群组不存在", null) : answer(0, "", group(data, params.get("groupNo"))));
        backend.routes.put("app/chatGroup/groupMembers", params -> {
            JsonObject list = new JsonObject();
            list.add("list", group(data, params.get("groupNo")).get("members"));
            return answer(0, "", list);
        });
        backend.routes.put("app/chatGroup/tenPeopleGroup", backend.routes.get("app/chatGroup/groupInfo"));
        backend.routes.put("app/chatGroup/quit", params -> {
            group(data, params.get("groupNo")).getAsJsonArray("members").asList()
                    .removeIf(member -> member.getAsJsonObject().get("uid").getAsString().equals(params.get("uid")));
            return answer(0, "已退出群组", null);
        });
        backend.routes.put("app/chatGroup/rename", params -> {
            group(data, params.get("groupNo")).addProperty("groupName", params.get("groupName"));
            return answer(0, "", null);
        });
        backend.routes.put("app/chatGroup/ban", params -> {
            for (JsonElement member : group(data, params.get("groupNo")).getAsJsonArray("members")) {
                if (member.getAsJsonObject().get("uid").getAsString().equals(params.get("uid"))) {
                    member.getAsJsonObject().addProperty("speakBan", params.get("banStatus"));
                }
            }
            return answer(0, "", null);
        });
        backend.routes.put("app/chatGroup/checkApply", backend.routes.get("app/chatGroup/groupInfo"));
    }

    private static JsonObject group(JsonObject data, String groupNo) {
        return data.getAsJsonObject("groups").getAsJsonObject(groupNo);
    }

    private static JsonArray list(JsonObject parent, String key) {
        if (!parent.has(key)) {
            parent.add(key, new JsonArray());
        }
        return parent.getAsJsonArray(key);
    }

    private static JsonArray inbox(JsonObject data, String uid) {
        return list(data.getAsJsonObject("inboxes"), uid);
    }

    private static JsonArray conversation(JsonObject data, String user, String peer, boolean group) {
        String key = group ? "group:" + peer : user.compareTo(peer) < 0 ? user + "|" + peer : peer + "|" + user;
        return list(data.getAsJsonObject("conversations"), key);
    }

    /** How many of path's records are for uid. */
    private static int count(JsonObject data, String path, String uid) {
        int count = 0;
        for (JsonElement record : list(data.getAsJsonObject("records"), path)) {
            count += uid.equals(record.getAsJsonObject().get("uid").getAsString()) ? 1 : 0;
        }
        return count;
    }

    private static JsonObject find(JsonObject data, String msgId) {
        for (Map.Entry<String, JsonElement> conversation : data.getAsJsonObject("conversations").entrySet()) {
            for (JsonElement message : conversation.getValue().getAsJsonArray()) {
                if (message.getAsJsonObject().get("msgId").getAsString().equals(msgId)) {
                    return message.getAsJsonObject();
                }
            }
        }
        return null;
    }

    static void record(JsonObject data, String path, Map<String, String> params) {
        list(data.getAsJsonObject("records"), path).add(new Gson().toJsonTree(params));
    }
}
