// Stand-in for the game service of the companion game-box app (package com.huawei.gamebox, bound by
// intent action com.huawei.gamebox.GAME_SERVICE), which is not available here. It answers each request
// through IGameServiceCallback.onDataReceived(method, {"rtnCode": <int>, ...}) from what it is sent.
package com.huawei.gamebox.service;

import android.os.Parcel;
import android.os.RemoteException;
import android.util.Base64;

import com.huawei.gamebox.plugin.gameservice.service.GameServiceStub;
import com.huawei.gamebox.plugin.gameservice.service.IGameServiceCallback;
import com.huawei.gamebox.plugin.gameservice.service.RequestInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * The game box's IGameService. A request is served only after its sign passed checkSign; each
 * method has one case in answer(...). Values a method stores for later ones go into {@link #stored}.
 */
public class GameBoxServiceStandIn extends GameServiceStub {
    /** rtnCode for a sign that is missing or that was never checked. */
    private static final int SIGN_ERROR = 1;

    /** rtnCode for a method the game box does not serve. */
    private static final int UNKNOWN_METHOD = 2;

    /** rtnCode for a query about something that was never stored (no role added yet). */
    public static final int NO_DATA = 3;

    /** rtnCode for a login without forceLogin while no player of the game is signed in. */
    public static final int NOT_SIGNED_IN = 5;

    /**
     * Games (appId|packageName) whose sign passed checkSign: the game box checks a game's sign when
     * it binds, and a game that starts again on a live binding stays checked.
     */
    private final Set<String> checkedSigns = new HashSet<String>();

    /** Values stored by one request for later ones (per appId / player as each method needs). */
    private final Map<String, String> stored = new HashMap<String, String>();

    /** The fields of one RequestInfo it uses, read back from its parcel in writeToParcel's order. */
    private static final class Request {
        final String method, appId, packageName, gameSign, gameTs, versionCode;
        /** The request's params; empty when it sent none. */
        final JSONObject params;

        Request(RequestInfo info) {
            Parcel parcel = Parcel.obtain();
            info.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            method = parcel.readString();
            appId = parcel.readString();
            parcel.readString(); // cpId
            parcel.readString(); // sdkVersionCode
            parcel.readString(); // sdkVersionName
            packageName = parcel.readString();
            gameSign = parcel.readString();
            gameTs = parcel.readString();
            versionCode = parcel.readString();
            String json = parcel.readString();
            parcel.recycle();
            JSONObject parsed;
            try {
                parsed = json == null || json.isEmpty() ? new JSONObject() : new JSONObject(json);
            } catch (JSONException e) {
                parsed = new JSONObject();
            }
            params = parsed;
        }

        String signKey() {
            return appId + "|" + packageName;
        }
    }

    @Override
    public void sendRequest(RequestInfo info, IGameServiceCallback callback) throws RemoteException {
        Request request = new Request(info);
        JSONObject reply = new JSONObject();
        try {
            int rtnCode;
            if ("checkSign".equals(request.method)) {
                rtnCode = checkSign(request, reply);
            } else if (!checkedSigns.contains(request.signKey())) {
                rtnCode = SIGN_ERROR;
            } else {
                rtnCode = answer(request, reply);
            }
            reply.put("rtnCode", rtnCode);
        } catch (JSONException e) {
            throw new RemoteException(e.toString());
        }
        callback.onDataReceived(request.method, reply.toString());
    }

    @Override
    public void cancelRequest(RequestInfo info, IGameServiceCallback callback) {
        // Requests are answered as they arrive, so there is nothing left to cancel.
    }

    /**
     * A sign passes when the app, the sign and a timestamp no later than now are given; the reply
     * carries how it was checked ("type" 0: here, on the device) and how long ago it was made ("time").
     */
    private int checkSign(Request request, JSONObject reply) throws JSONException {
        long ts;
        try {
            ts = Long.parseLong(request.gameTs);
        } catch (NumberFormatException e) {
            return SIGN_ERROR;
        }
        long now = System.currentTimeMillis();
        if (request.appId == null || request.appId.isEmpty() || request.gameSign == null
                || request.gameSign.isEmpty() || ts > now) {
            return SIGN_ERROR;
        }
        checkedSigns.add(request.signKey());
        reply.put("type", 0);
        reply.put("time", now - ts);
        return 0;
    }

    /**
     * The answer to one method (after its sign was checked): fills the reply's fields and returns its
     * rtnCode.
     */
    private int answer(Request request, JSONObject reply) throws JSONException {
        switch (request.method) {
            case "login": {
                // The game's player on this device is derived from the game it is asked for; a forced
                // login signs it in (the game box's sign-in page), a silent one needs it signed in.
                String playerId = sha256((request.appId + "|" + request.packageName).getBytes(StandardCharsets.UTF_8))
                        .substring(0, 16);
                String last = stored.get("player|" + request.appId);
                if (last == null && request.params.optInt("forceLogin") != 1) {
                    return NOT_SIGNED_IN;
                }
                stored.put("player|" + request.appId, playerId);
                String ts = String.valueOf(System.currentTimeMillis());
                reply.put("playerId", playerId);
                reply.put("displayName", "Player " + playerId.substring(0, 6));
                reply.put("ts", ts);
                reply.put("gameAuthSign", sha256((request.appId + playerId + ts + request.gameSign)
                        .getBytes(StandardCharsets.UTF_8)));
                // 1: the reply carries the gameAuthSign above.
                reply.put("isAuth", 1);
                reply.put("isChange", last != null && !last.equals(playerId) ? 1 : 0);
                String role = stored.get("role|" + request.appId);
                if (role != null && new JSONObject(role).has("roleLevel")) {
                    reply.put("playerLevel", new JSONObject(role).optInt("roleLevel"));
                }
                return 0;
            }
            case "prePay":
                // The checked sign is all the game box asks before a payment.
                return 0;
            case "openView":
                reply.put("uri", request.params.optString("uri"));
                return 0;
            case "addPlayerInfo":
                // The game's role (PlayerInfo's keys: zone, roleName, roleLevel...), kept per game.
                request.params.put("loginTime", String.valueOf(System.currentTimeMillis()));
                stored.put("role|" + request.appId, request.params.toString());
                return 0;
            case "queryRoleInfo":
            case "getPlayerLevel": {
                String role = stored.get("role|" + request.appId);
                if (role == null) {
                    return NO_DATA;
                }
                JSONObject player = new JSONObject(role);
                if ("queryRoleInfo".equals(request.method)) {
                    copyFields(player, reply);
                    return 0;
                }
                try {
                    reply.put("playerLevel", Integer.parseInt(player.optString("roleLevel")));
                } catch (NumberFormatException e) {
                    return NO_DATA;
                }
                return 0;
            }
            case "queryBuoyInfo":
                reply.put("tabInfo", new JSONArray(stored.containsKey("tabs") ? stored.get("tabs") : "[]"));
                return 0;
            case "queryNotice":
                reply.put("noticeMap", new JSONObject(stored.containsKey("notices") ? stored.get("notices") : "{}"));
                if (stored.containsKey("loginImage")) {
                    reply.put("loginImageInfo", new JSONObject(stored.get("loginImage")));
                }
                return 0;
            case "getUserMsg":
                // Red points stay until read; a message is handed out once.
                reply.put("red", new JSONArray(stored.containsKey("reds") ? stored.get("reds") : "[]"));
                if (stored.containsKey("message")) {
                    reply.put("msgInfo", new JSONObject(stored.remove("message")));
                }
                return 0;
            case "loadAccount": {
                // The account page of the player signed in to this game.
                String player = stored.get("player|" + request.appId);
                if (player == null) {
                    return NO_DATA;
                }
                reply.put("accountId", player);
                return 0;
            }
            case "readRedPoint": {
                // params {"redName": <the tab's statKey>}
                JSONArray reds = new JSONArray(stored.containsKey("reds") ? stored.get("reds") : "[]");
                JSONArray left = new JSONArray();
                for (int i = 0; i < reds.length(); i++) {
                    if (!reds.getJSONObject(i).optString("redName").equals(request.params.optString("redName"))) {
                        left.put(reds.getJSONObject(i));
                    }
                }
                stored.put("reds", left.toString());
                return 0;
            }
            case "checkUpdate": {
                // The version published for the game's package is an update when it is newer than the
                // version the request carries; without one the reply has no download address.
                String update = stored.get("update|" + request.packageName);
                long current;
                try {
                    current = Long.parseLong(request.versionCode);
                } catch (NumberFormatException e) {
                    current = 0;
                }
                if (update != null && new JSONObject(update).getLong("versionCode") > current) {
                    copyFields(new JSONObject(update), reply);
                }
                return 0;
            }
            default:
                return UNKNOWN_METHOD;
        }
    }

    private static String sha256(byte[] data) {
        StringBuilder hex = new StringBuilder();
        try {
            for (byte b : MessageDigest.getInstance("SHA-256").digest(data)) {
                hex.append(String.format("%02x", b & 0xff));
            }
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return hex.toString();
    }

    private static void copyFields(JSONObject from, JSONObject to) throws JSONException {
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            to.put(key, from.get(key));
        }
    }

    private void append(String key, JSONObject item) throws JSONException {
        JSONArray items = new JSONArray(stored.containsKey(key) ? stored.get(key) : "[]");
        items.put(item);
        stored.put(key, items.toString());
    }

    // What the game box's own server publishes (a test sets it): tabs, notices, login image, messages.

    /** A tab of the buoy; its statKey is the name its red points carry. */
    public void publishTab(String statKey, String tabName) throws JSONException {
        append("tabs", new JSONObject().put("tabId", statKey).put("statKey", statKey).put("tabName", tabName));
    }

    /** A notice page, handed to the SDK as a data: address of the page. */
    public void publishNotice(String noticeId, String html) throws JSONException {
        JSONObject notices = new JSONObject(stored.containsKey("notices") ? stored.get("notices") : "{}");
        notices.put(noticeId, "data:text/html;charset=utf-8;base64,"
                + Base64.encodeToString(html.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        stored.put("notices", notices.toString());
    }

    /** The login image at url, sent with the notices; its size and SHA-256 are those of image. */
    public void publishLoginImage(String url, byte[] image, long stopSec, String linkUrl) throws JSONException {
        stored.put("loginImage", new JSONObject().put("url", url).put("size", image.length)
                .put("hash", sha256(image)).put("stopSec", stopSec).put("linkUrl", linkUrl).toString());
    }

    /** A new version of the game packageName, served at downUrl (model.UpdateInfo's fields). */
    public void publishGameUpdate(String packageName, long versionCode, String downUrl, String newFeatures,
            int isForceUpdate) throws JSONException {
        stored.put("update|" + packageName, new JSONObject().put("versionCode", versionCode).put("downUrl", downUrl)
                .put("newFeatures", newFeatures).put("isForceUpdate", isForceUpdate).toString());
    }

    /** A message for the player: a red point on the tab named redName and a message of msgType. */
    public void publishMessage(String redName, String msg, int msgType) throws JSONException {
        append("reds", new JSONObject().put("redName", redName));
        stored.put("message", new JSONObject().put("msg", msg).put("msgType", msgType)
                .put("msgTime", String.valueOf(System.currentTimeMillis())).toString());
    }
}
