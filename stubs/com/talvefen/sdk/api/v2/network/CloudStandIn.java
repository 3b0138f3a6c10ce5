/*
 * Stands in for the maker's cloud service, which can't be had (and, in authorizeWeibo, for the
 * Weibo sign-in service): a server inside this process. It keeps what it is sent (accounts,
 * tokens, SMS codes, profiles, avatars, devices, histories, suggestions, uploads, the app's study,
 * eye-test and family reports) for the life of the process and answers from that; shops come from
 * shops.json beside this class. NetworkApi hands it every request; nothing opens a socket.
 *
 * Answers are the envelope {"code":0,"msg":"ok","result_data":...}; errors always are (a code
 * other than 0). Where the app's callers parse a bare answer, it is bare: the user info is the
 * user object, the device and shop lists are arrays, and the SMS code answer carries "ticket"
 * beside code and msg. The SMS code itself goes to the log (tag "SMS"), as a phone shows an SMS.
 *
 * Tests seed it with addAccount, addDevice, addHistory, setLatestApp and push, read it with
 * received and resetMails, and empty it with reset (the JVM of a test run outlives one app run).
 */
package com.talvefen.sdk.api.v2.network;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talvefen.sdk.service.PushListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;

public final class CloudStandIn {

    /** One answer: ok is false for an error envelope. */
    public static final class Answer {
        public final boolean ok;
        public final String body;

        Answer(boolean ok, String body) {
            this.ok = ok;
            this.body = body;
        }
    }

    private static final class Acc {
        String id;
        String userName;
        String areaCode;
        String password;
        boolean active;
        String nickname;
        String avatar;
        String gender;
        String birthday;

        JSONObject profile() {
            JSONObject json = new JSONObject(true);
            json.put("id", id);
            json.put("user_name", userName);
            json.put("user_nickname", nickname);
            json.put("avatar", avatar);
            json.put("gender", gender);
            json.put("birthday", birthday);
            return json;
        }
    }

    private static final Random RANDOM = new SecureRandom();
    private static final int PAGE_SIZE = 10;
    private static final int WEIBO = 3;

    private static final Map<String, Acc> accounts = new LinkedHashMap<String, Acc>();
    private static final Map<String, String> tokens = new HashMap<String, String>();
    private static final Map<String, Map<String, String>> tickets = new HashMap<String, Map<String, String>>();
    private static final Map<String, String> bound3p = new HashMap<String, String>();
    private static final Map<String, String> weiboTokens = new HashMap<String, String>();
    private static final Map<String, JSONArray> devices = new HashMap<String, JSONArray>();
    private static final Map<String, List<JSONObject>> histories = new HashMap<String, List<JSONObject>>();
    private static final Map<String, List<Map<String, String>>> received = new HashMap<String, List<Map<String, String>>>();
    private static final List<String> resetMails = new ArrayList<String>();
    private static final List<PushListener> pushReceivers = new ArrayList<PushListener>();
    private static String weiboOpenId;
    private static JSONObject latestApp;
    private static JSONArray shops;
    private static File avatarDir;
    private static int nextId = 10001;

    private CloudStandIn() {
    }

    /** Handles one request: url's path picks the service, token names the sender's session. */
    public static synchronized Answer answer(String url, Map<String, String> params, String token, File file) {
        String path = url == null ? "" : String.valueOf(Uri.parse(url).getPath());
        switch (path) {
            case "/v2.0/sms/code/send":
                return sendCode(params);
            case "/v2.0/user/register/mobile":
                return registerMobile(params);
            case "/v2.0/user/register/email":
                return registerEmail(params);
            case "/v2.0/user/password/reset/mobile":
                return resetByMobile(params);
            case "/v2.0/user/password/reset/email":
                return resetByEmail(params.get("email"));
            case "/v2.0/user/login":
                return login(params);
            case "/v2.0/user/login/3p":
                return login3p(params);
            case "/v2.0/user/bind/3p":
                return bind3p(params);
            case "/v2.0/mmel/shop/list":
                return shopList(params);
            case "/v2.0/app/update":
                return ok(latestApp);
            default:
                break;
        }
        Acc user = token == null ? null : accounts.get(tokens.get(token));
        if (path.equals("/v2.0/tool/suggestion/add")) {
            return keep(path, params, user);
        }
        if (user == null) {
            return error(10001, "未登录或登录已过期");
        }
        switch (path) {
            case "/v2.0/user/info":
                return new Answer(true, user.profile().toJSONString());
            case "/v2.0/user/info/update":
                if (params.containsKey("gender")) {
                    user.gender = params.get("gender");
                }
                if (params.containsKey("birthday")) {
                    user.birthday = params.get("birthday");
                }
                if (params.containsKey("nickname")) {
                    user.nickname = params.get("nickname");
                }
                return ok(user.profile());
            case "/v2.0/user/avatar":
                return avatar(user, params, file);
            case "/v2.0/user/password/change":
                if (!user.password.equals(params.get("old_password"))) {
                    return error(20015, "密码错误");
                }
                if (isEmpty(params.get("new_password"))) {
                    return error(10002, "参数错误");
                }
                user.password = params.get("new_password");
                return ok(null);
            case "/v2.0/device/list":
                return new Answer(true, devicesOf(user).toJSONString());
            case "/v2.0/data/history":
                return history(user, params);
            case "/v2.0/data/upload":
            case "/v2.0/mmel/study/add":
            case "/v2.0/mmel/eys/data/add":
            case "/v2.0/mmel/family/add":
                return keep(path, params, user);
            default:
                return error(404, "接口不存在");
        }
    }

    private static Answer sendCode(Map<String, String> params) {
        String mobile = params.get("mobile");
        String areaCode = areaCode(params.get("area_code"));
        String type = params.get("type");
        if (isEmpty(mobile) || !("1".equals(type) || "2".equals(type))) {
            return error(10002, "参数错误");
        }
        boolean exists = find(mobile, areaCode) != null;
        if ("1".equals(type) && exists) {
            return error(20013, "用户已存在");
        }
        if ("2".equals(type) && !exists) {
            return error(20014, "用户不存在");
        }
        Map<String, String> ticket = new HashMap<String, String>();
        ticket.put("mobile", mobile);
        ticket.put("area_code", areaCode);
        ticket.put("type", type);
        ticket.put("code", String.format(Locale.US, "%06d", RANDOM.nextInt(1000000)));
        String id = newKey();
        tickets.put(id, ticket);
        Log.i("SMS", "SMS to +" + areaCode + " " + mobile + ": verify code " + ticket.get("code"));
        JSONObject answer = envelope(0, "ok");
        answer.put("ticket", id);
        return new Answer(true, answer.toJSONString());
    }

    /** The ticket of params if its type matches and params' code is the one sent, else null. */
    private static Map<String, String> ticket(Map<String, String> params, String type) {
        Map<String, String> ticket = tickets.get(params.get("ticket"));
        boolean valid = ticket != null && type.equals(ticket.get("type")) && ticket.get("code").equals(params.get("code"));
        return valid ? ticket : null;
    }

    private static Answer registerMobile(Map<String, String> params) {
        Map<String, String> ticket = ticket(params, "1");
        if (ticket == null) {
            return error(20021, "验证码错误");
        }
        if (find(ticket.get("mobile"), ticket.get("area_code")) != null) {
            return error(20013, "用户已存在");
        }
        if (isEmpty(params.get("password"))) {
            return error(10002, "参数错误");
        }
        tickets.remove(params.get("ticket"));
        return ok(create(ticket.get("mobile"), ticket.get("area_code"), params.get("password"), true).profile());
    }

    /** An email account can log in at once: this cloud sends no activation mail. */
    private static Answer registerEmail(Map<String, String> params) {
        if (isEmpty(params.get("email")) || isEmpty(params.get("password"))) {
            return error(10002, "参数错误");
        }
        if (find(params.get("email"), null) != null) {
            return error(20013, "用户已存在");
        }
        return ok(create(params.get("email"), null, params.get("password"), true).profile());
    }

    private static Answer resetByMobile(Map<String, String> params) {
        Map<String, String> ticket = ticket(params, "2");
        if (ticket == null) {
            return error(20021, "验证码错误");
        }
        Acc acc = find(ticket.get("mobile"), ticket.get("area_code"));
        if (acc == null) {
            return error(20014, "用户不存在");
        }
        if (isEmpty(params.get("password"))) {
            return error(10002, "参数错误");
        }
        tickets.remove(params.get("ticket"));
        acc.password = params.get("password");
        return ok(null);
    }

    private static Answer resetByEmail(String email) {
        if (find(email, null) == null) {
            return error(20014, "用户不存在");
        }
        resetMails.add(email);
        return ok(null);
    }

    private static Answer login(Map<String, String> params) {
        Acc acc = find(params.get("user_name"), areaCode(params.get("area_code")));
        if (acc == null) {
            return error(20014, "用户不存在");
        }
        if (!acc.password.equals(params.get("password"))) {
            return error(20015, "密码错误");
        }
        if (!acc.active) {
            return error(30111, "邮箱未激活");
        }
        return ok(session(acc));
    }

    private static Answer login3p(Map<String, String> params) {
        Acc acc = accounts.get(bound3p.get(params.get("type") + ":" + params.get("open_id")));
        if (acc == null) {
            return error(20032, "第三方账号未绑定");
        }
        String password = params.get("password");
        if (!isEmpty(password) && !password.equals(acc.password)) {
            return error(20015, "密码错误");
        }
        return ok(session(acc));
    }

    /** Binds open_id to the account user_name, which is made when it doesn't exist. */
    private static Answer bind3p(Map<String, String> params) {
        String openId = params.get("open_id");
        if (openId == null || !openId.equals(weiboTokens.get(params.get("access_token")))) {
            return error(20031, "第三方授权无效");
        }
        String userName = params.get("user_name");
        String password = params.get("password");
        if (isEmpty(userName) || isEmpty(password)) {
            return error(10002, "参数错误");
        }
        Acc acc = find(userName, null);
        if (acc == null) {
            acc = create(userName, null, password, true);
        } else if (!acc.password.equals(password)) {
            return error(20015, "密码错误");
        }
        bound3p.put(params.get("type") + ":" + openId, acc.id);
        return ok(session(acc));
    }

    private static Answer avatar(Acc user, Map<String, String> params, File file) {
        if (file == null || !file.isFile()) {
            return error(40001, "文件不存在");
        }
        try {
            if (avatarDir == null) {
                avatarDir = File.createTempFile("cloud-standin", "");
                avatarDir.delete();
                avatarDir.mkdirs();
                avatarDir.deleteOnExit();
            }
            String name = file.getName();
            File copy = new File(avatarDir, user.id + "-" + newKey() + (name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.'))));
            copy.deleteOnExit();
            InputStream in = new FileInputStream(file);
            try {
                OutputStream out = new FileOutputStream(copy);
                try {
                    copy(in, out);
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
            user.avatar = Uri.fromFile(copy).toString();
        } catch (IOException e) {
            return error(500, "保存失败");
        }
        if (params.containsKey("nickname")) {
            user.nickname = params.get("nickname");
        }
        return ok(user.profile());
    }

    private static Answer history(Acc user, Map<String, String> params) {
        String deviceId = params.get("device_id");
        JSONArray owned = devicesOf(user);
        boolean found = false;
        for (int i = 0; i < owned.size(); i++) {
            found |= owned.getJSONObject(i).getString("id").equals(deviceId);
        }
        if (!found) {
            return error(40401, "设备不存在");
        }
        List<JSONObject> rows = histories.containsKey(deviceId) ? histories.get(deviceId) : new ArrayList<JSONObject>();
        return ok(page(rows, params));
    }

    private static Answer shopList(Map<String, String> params) {
        if (shops == null) {
            shops = JSON.parseArray(readShops());
        }
        List<Object> inCity = new ArrayList<Object>();
        for (int i = 0; i < shops.size(); i++) {
            if (shops.getJSONObject(i).getString("city_id").equals(params.get("city_id"))) {
                inCity.add(shops.get(i));
            }
        }
        return new Answer(true, page(inCity, params).toJSONString());
    }

    /** Page params "page" (from 1) of params "page_size" rows; past the end it is empty. */
    private static JSONArray page(List<?> rows, Map<String, String> params) {
        int page = Math.max(1, number(params.get("page"), 1));
        int size = Math.max(1, number(params.get("page_size"), PAGE_SIZE));
        int from = Math.min(rows.size(), (page - 1) * size);
        return new JSONArray(new ArrayList<Object>(rows.subList(from, Math.min(rows.size(), from + size))));
    }

    private static Answer keep(String path, Map<String, String> params, Acc user) {
        Map<String, String> record = new TreeMap<String, String>(params);
        if (user != null) {
            record.put("uid", user.id);
        }
        if (!received.containsKey(path)) {
            received.put(path, new ArrayList<Map<String, String>>());
        }
        received.get(path).add(record);
        return ok(null);
    }

    private static JSONObject session(Acc acc) {
        String token = newKey();
        tokens.put(token, acc.id);
        JSONObject data = acc.profile();
        data.put("token", token);
        data.put("secret", newKey());
        return data;
    }

    /** The account named userName; a phone account also needs the area code, when one is given. */
    private static Acc find(String userName, String areaCode) {
        for (Acc acc : accounts.values()) {
            if (acc.userName.equals(userName)
                    && (areaCode == null || acc.areaCode == null || acc.areaCode.equals(areaCode))) {
                return acc;
            }
        }
        return null;
    }

    private static Acc create(String userName, String areaCode, String password, boolean active) {
        Acc acc = new Acc();
        acc.id = String.valueOf(nextId++);
        acc.userName = userName;
        acc.areaCode = areaCode;
        acc.password = password;
        acc.active = active;
        accounts.put(acc.id, acc);
        return acc;
    }

    private static JSONArray devicesOf(Acc user) {
        if (!devices.containsKey(user.id)) {
            devices.put(user.id, new JSONArray());
        }
        return devices.get(user.id);
    }

    private static JSONObject envelope(int code, String msg) {
        JSONObject json = new JSONObject(true);
        json.put("code", code);
        json.put("msg", msg);
        return json;
    }

    private static Answer ok(Object data) {
        JSONObject json = envelope(0, "ok");
        json.put("result_data", data);
        return new Answer(true, json.toJSONString());
    }

    private static Answer error(int code, String msg) {
        return new Answer(false, envelope(code, msg).toJSONString());
    }

    /** "+86" and "86" are one area code. */
    private static String areaCode(String code) {
        return code != null && code.startsWith("+") ? code.substring(1) : code;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static int number(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String newKey() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
            out.write(buffer, 0, n);
        }
    }

    private static String readShops() {
        InputStream in = CloudStandIn.class.getResourceAsStream("shops.json");
        if (in == null) {
            throw new IllegalStateException("shops.json is not on the class path");
        }
        try {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                copy(in, out);
                return out.toString("UTF-8");
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Signs in the phone's Weibo user: extras openId, accessToken and registered (bound here). */
    public static synchronized Bundle authorizeWeibo() {
        if (weiboOpenId == null) {
            weiboOpenId = "wb" + newKey().substring(0, 12);
        }
        String accessToken = newKey();
        weiboTokens.put(accessToken, weiboOpenId);
        Bundle extras = new Bundle();
        extras.putString("openId", weiboOpenId);
        extras.putString("accessToken", accessToken);
        extras.putBoolean("registered", bound3p.containsKey(WEIBO + ":" + weiboOpenId));
        return extras;
    }

    public static synchronized void addPushReceiver(PushListener receiver) {
        if (!pushReceivers.contains(receiver)) {
            pushReceivers.add(receiver);
        }
    }

    public static synchronized void removePushReceiver(PushListener receiver) {
        pushReceivers.remove(receiver);
    }

    // ---- for tests: seeding ----

    /**
     * Makes an account; areaCode is null for an email account; an inactive one can't log in
     * (30111). Returns its id.
     */
    public static synchronized String addAccount(String userName, String areaCode, String password, boolean active) {
        return create(userName, areaCode(areaCode), password, active).id;
    }

    public static synchronized void addDevice(String userName, String deviceId, String name) {
        JSONObject device = new JSONObject(true);
        device.put("id", deviceId);
        device.put("name", name);
        Acc acc = find(userName, null);
        if (acc == null) {
            throw new IllegalArgumentException("no account " + userName);
        }
        devicesOf(acc).add(device);
    }

    /** A row the device reported; rows are answered newest first. */
    public static synchronized void addHistory(String deviceId, long createTime, String content) {
        JSONObject row = new JSONObject(true);
        row.put("create_time", String.valueOf(createTime));
        row.put("content", content);
        if (!histories.containsKey(deviceId)) {
            histories.put(deviceId, new ArrayList<JSONObject>());
        }
        List<JSONObject> rows = histories.get(deviceId);
        int i = 0;
        while (i < rows.size() && Long.parseLong(rows.get(i).getString("create_time")) >= createTime) {
            i++;
        }
        rows.add(i, row);
    }

    /** The newest app version the cloud offers. */
    public static synchronized void setLatestApp(int versionCode, String versionName) {
        latestApp = new JSONObject(true);
        latestApp.put("version_code", versionCode);
        latestApp.put("version_name", versionName);
    }

    /** Pushes message to every started push service, on the main thread. */
    public static void push(final String message) {
        final List<PushListener> receivers;
        synchronized (CloudStandIn.class) {
            receivers = new ArrayList<PushListener>(pushReceivers);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (PushListener receiver : receivers) {
                    receiver.onMessageReceived(message);
                }
            }
        });
    }

    // ---- for tests: inspection ----

    /**
     * What was sent to a path that only keeps it (with "uid" of a logged-in sender):
     * /v2.0/tool/suggestion/add, /v2.0/data/upload, /v2.0/mmel/study/add,
     * /v2.0/mmel/eys/data/add, /v2.0/mmel/family/add.
     */
    public static synchronized List<Map<String, String>> received(String path) {
        List<Map<String, String>> records = received.get(path);
        return records == null ? Collections.<Map<String, String>>emptyList() : new ArrayList<Map<String, String>>(records);
    }

    /** The addresses a password-reset mail was sent to, in order. */
    public static synchronized List<String> resetMails() {
        return new ArrayList<String>(resetMails);
    }

    /**
     * Forgets everything, as a new process would start; ids keep counting, so a new account never
     * takes the id of one rows on this device were saved under.
     */
    public static synchronized void reset() {
        accounts.clear();
        tokens.clear();
        tickets.clear();
        bound3p.clear();
        weiboTokens.clear();
        devices.clear();
        histories.clear();
        received.clear();
        resetMails.clear();
        pushReceivers.clear();
        weiboOpenId = null;
        latestApp = null;
    }
}
