/*
 * Stand-in for the app's news API server. The app reaches it through the JVM proxy
 * settings; it routes on the request path only, keeps an in-memory store loaded from the seed JSON
 * (system property "stub.seed") and serves the audio files the news point at.
 */
package newsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs an in-memory HTTP fake of the news API on a free loopback port, with the store built once
 * in the constructor before the server starts: the seed JSON named by the "stub.seed" property
 * becomes named lists of objects, four of them sorted newest id first, news post_date values are
 * reset to times spread over the last 259200 seconds (three days), and each topic and slide is
 * rebuilt as its news item's fields overlaid with its own. Audio paths that end a news post_mp get
 * 4096 pseudo-random bytes seeded from the path's hash rather than real audio. API paths have
 * their form body parsed and dispatched by endpoint name, with the caller found by decrypting
 * accessToken under each of the keys. Replies are a paged {"results":...} object or a status
 * object; an unknown route gives 404 and a thrown exception gives 500.
 */
public final class NewsApiServer
{
    private static final String API = "/index.php/api/interface/";
    private static final String AUDIO = "/data/upload/audio/";
    private static final String[] KEYS = { "YOUR_KEY", "CHANGEME" };
    private static final String[] USER_FIELDS = { "user_login", "user_nicename", "avatar", "sex", "signature" };
    private static final Set<String> NEEDS_USER = new HashSet<String>(Arrays.asList("addComment", "delComment", "delAct",
            "addPraise", "newList", "attentionList", "fanList", "addAttention", "cancelAttention", "shareLogListNew",
            "myShareLogListNew", "myCommentList", "friendCommentList", "acanNew", "zanList"));

    private final HttpServer server;
    private final Map<String, List<JSONObject>> db = new HashMap<String, List<JSONObject>>();
    private long nextId = 1;

    private NewsApiServer() throws IOException, JSONException
    {
        String path = System.getProperty("stub.seed");
        JSONObject seed = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
        for (Iterator<String> it = seed.keys(); it.hasNext();)
        {
            String name = it.next();
            List<JSONObject> list = new ArrayList<JSONObject>();
            JSONArray array = seed.getJSONArray(name);
            for (int i = 0; i < array.length(); i++)
            {
                list.add(array.getJSONObject(i));
                nextId = Math.max(nextId, id(array.getJSONObject(i)) + 1);
            }
            db.put(name, list);
        }
        // newest first: these lists are kept by id, new entries go to the front
        for (String name : new String[] { "news", "comments", "shares", "notices" })
            db.get(name).sort((a, b) -> Long.compare(id(b), id(a)));
        List<JSONObject> news = db.get("news");
        long now = System.currentTimeMillis() / 1000;
        for (int i = 0; i < news.size(); i++)
            news.get(i).put("post_date", String.valueOf(now - i * 259200L / (news.size() + 1)));
        // topics and slides name a news item and add their own fields to it
        for (String name : new String[] { "topics", "slides" })
            for (int i = 0; i < db.get(name).size(); i++)
            {
                JSONObject item = db.get(name).get(i);
                db.get(name).set(i, copy(item, copy(first(news, "id", item.getString("id")), new JSONObject())));
            }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server with a fresh store on a free loopback port. */
    public static NewsApiServer start() throws IOException
    {
        try
        {
            return new NewsApiServer();
        } catch (JSONException e)
        {
            throw new IOException(e);
        }
    }

    public int port()
    {
        return server.getAddress().getPort();
    }

    public void stop()
    {
        server.stop(0);
    }

    /** Each news audio URL (post_mp) with its duration in milliseconds (post_time seconds). */
    public Map<String, Integer> audioDurations()
    {
        Map<String, Integer> durations = new HashMap<String, Integer>();
        for (JSONObject n : db.get("news"))
            durations.put(n.optString("post_mp"), n.optInt("post_time") * 1000);
        return durations;
    }

    private void handle(HttpExchange exchange) throws IOException
    {
        String path = exchange.getRequestURI().getPath();
        byte[] body = null;
        try
        {
            if (path.startsWith(AUDIO) && !filter(db.get("news"), n -> n.optString("post_mp").endsWith(path)).isEmpty())
            {
                body = new byte[4096];
                new Random(path.hashCode()).nextBytes(body);
            } else if (path.startsWith(API))
            {
                String reply = api(path.substring(API.length()), form(exchange));
                body = reply == null ? null : reply.getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
            return;
        }
        if (body == null)
        {
            exchange.sendResponseHeaders(404, -1);
        } else
        {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody())
            {
                out.write(body);
            }
        }
        exchange.close();
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException
    {
        Map<String, String> params = new HashMap<String, String>();
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : text.split("&"))
        {
            int eq = pair.indexOf('=');
            if (eq > 0)
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return params;
    }

    private String api(String name, Map<String, String> p) throws JSONException
    {
        JSONObject me = user(p.get("accessToken"));
        if (me == null && NEEDS_USER.contains(name))
            return status(false, "unknown accessToken");
        String myId = me == null ? null : me.getString("id");
        String keyword = p.get("keyword");
        List<JSONObject> news = db.get("news");
        List<JSONObject> comments = db.get("comments");
        switch (name)
        {
        case "postList":
            String term = p.containsKey("term_id") ? p.get("term_id") : "1";
            return list(keyword != null ? filter(news, n -> matches(n, keyword)) : filter(news, n -> term.equals(n.optString("term_id"))), p);
        case "touList":
            return list(filter(news, n -> "1".equals(n.optString("toutiao"))), p);
        case "oldItemList":
            List<JSONObject> old = new ArrayList<JSONObject>();
            for (JSONObject n : filter(news, n -> n.optString("term_id").equals(p.get("term_id"))))
                old.add(new JSONObject().put("id", n.get("id")).put("lai", n.opt("post_lai")).put("excerpt", n.opt("post_excerpt"))
                        .put("time", n.opt("post_time")).put("date", n.opt("post_date")).put("smeta", n.opt("smeta"))
                        .put("title", n.opt("post_title")).put("mp", n.opt("post_mp")));
            return list(old, p);
        case "postinfo":
            return list(filter(news, n -> n.optString("id").equals(p.get("post_id"))), p);
        case "addRate":
            return count(p.get("object_id"), "post_hits");
        case "addPraise":
            return count(p.get("post_id"), "praisenum");
        case "commentList":
            String table = p.containsKey("post_table") ? p.get("post_table") : "posts";
            return list(joined(filter(comments, c -> c.optString("post_id").equals(p.get("post_id"))
                    && c.optString("post_table").equals(table)), null), p);
        case "addComment":
            comments.add(0, new JSONObject().put("id", String.valueOf(nextId++)).put("post_id", p.get("post_id"))
                    .put("post_table", p.containsKey("post_table") ? p.get("post_table") : "posts").put("uid", myId)
                    .put("to_uid", p.get("to_uid")).put("parentid", p.get("parentid")).put("content", p.get("content"))
                    .put("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
            return status(true, null);
        case "delComment":
        case "delAct":
            String commentId = p.get(name.equals("delAct") ? "ac_id" : "id");
            String from = name.equals("delAct") ? "act" : "posts";
            return status(comments.removeIf(c -> c.optString("id").equals(commentId) && c.optString("post_table").equals(from)
                    && c.optString("uid").equals(myId)), "no such comment of yours");
        case "Act":
            String acId = p.get("ac_id");
            return list(filter(db.get("parts"), a -> acId != null ? acId.equals(a.optString("id")) || acId.equals(a.optString("friend_id"))
                    : keyword == null || a.optString("name").contains(keyword) || a.optString("description").contains(keyword)), p);
        case "Actinfo":
            return list(filter(news, n -> n.optString("post_news").equals(p.get("ac_id"))), p);
        case "ActtentionList":
            return list(users(followers(p.get("act_id"))), p);
        case "newList":
            Set<String> followed = followed(myId);
            return list(filter(db.get("parts"), a -> followed.contains(target(a))), p);
        case "attentionList":
            return list(users(followed(myId)), p);
        case "fanList":
            return list(users(followers(myId)), p);
        case "addAttention":
            if (followed(myId).contains(p.get("uid_2")))
                return status(false, "already followed");
            db.get("follows").add(new JSONObject().put("id", String.valueOf(nextId++)).put("uid", myId).put("target", p.get("uid_2")));
            return status(true, null);
        case "cancelAttention":
            return status(db.get("follows").removeIf(f -> f.optString("uid").equals(myId) && f.optString("target").equals(p.get("uid_2"))),
                    "not followed");
        case "shareLogListNew":
            Set<String> sharers = followed(myId);
            sharers.add(myId);
            return list(joined(filter(db.get("shares"), s -> sharers.contains(s.optString("uid"))), "object_id"), p);
        case "myShareLogListNew":
            return list(joined(filter(db.get("shares"), s -> s.optString("uid").equals(myId)), "object_id"), p);
        case "myCommentList":
            return list(joined(filter(comments, c -> c.optString("uid").equals(myId)), null), p);
        case "friendCommentList":
            Set<String> friends = followed(myId);
            return list(joined(filter(comments, c -> friends.contains(c.optString("uid"))), null), p);
        case "acanNew":
            String[] words = me.optString("keywords").split(",");
            return list(filter(news, n -> {
                for (String w : words)
                    if (!w.isEmpty() && matches(n, w))
                        return true;
                return false;
            }), p);
        case "ztList":
            return list(filter(db.get("topics"), t -> keyword != null ? matches(t, keyword) : t.optString("term_id").equals(p.get("term_id"))), p);
        case "slideList":
            return list(filter(db.get("slides"), s -> s.optString("cat_idname").equals(p.get("cat_idname"))), p);
        case "zanList":
            return list(joined(filter(db.get("notices"), z -> z.optString("uid").equals(myId)), null), p);
        default:
            return null;
        }
    }

    /** The user whose user_login the token decrypts to under either key; null when none. */
    private JSONObject user(String token)
    {
        if (token == null)
            return null;
        for (String key : KEYS)
        {
            try
            {
                Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 8), "DES"));
                String login = new String(cipher.doFinal(Base64.getDecoder().decode(token)), StandardCharsets.UTF_8);
                JSONObject user = first(db.get("users"), "user_login", login);
                if (user != null)
                    return user;
            } catch (Exception e)
            {
                // not this key
            }
        }
        return null;
    }

    private String count(String postId, String field) throws JSONException
    {
        JSONObject n = first(db.get("news"), "id", postId);
        if (n != null)
            n.put(field, String.valueOf(n.optInt(field) + 1));
        return status(n != null, "no such post");
    }

    private static String target(JSONObject part)
    {
        String friend = part.optString("friend_id");
        return friend.isEmpty() || friend.equals("0") ? part.optString("id") : friend;
    }

    private Set<String> followed(String uid)
    {
        Set<String> ids = new HashSet<String>();
        for (JSONObject f : db.get("follows"))
            if (f.optString("uid").equals(uid))
                ids.add(f.optString("target"));
        return ids;
    }

    private Set<String> followers(String target)
    {
        Set<String> ids = new HashSet<String>();
        for (JSONObject f : db.get("follows"))
            if (f.optString("target").equals(target))
                ids.add(f.optString("uid"));
        return ids;
    }

    private List<JSONObject> users(Set<String> ids)
    {
        return filter(db.get("users"), u -> ids.contains(u.optString("id")));
    }

    /** Items with the fields of the news named by postKey (if any), then their own, then their users' ("uid", "to_uid"). */
    private List<JSONObject> joined(List<JSONObject> items, String postKey) throws JSONException
    {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject item : items)
        {
            JSONObject o = new JSONObject();
            if (postKey != null)
                copy(first(db.get("news"), "id", item.optString(postKey)), o);
            copy(item, o);
            JSONObject u = first(db.get("users"), "id", item.optString("uid"));
            JSONObject to = first(db.get("users"), "id", item.optString("to_uid"));
            for (String f : USER_FIELDS)
            {
                if (u != null)
                    o.put(f, u.opt(f));
                if (to != null)
                    o.put("to_" + f, to.opt(f));
            }
            out.add(o);
        }
        return out;
    }

    private static boolean matches(JSONObject news, String keyword)
    {
        return news.optString("post_title").contains(keyword) || news.optString("post_keywords").contains(keyword);
    }

    private static List<JSONObject> filter(List<JSONObject> list, Predicate<JSONObject> test)
    {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject o : list)
            if (test.test(o))
                out.add(o);
        return out;
    }

    private static JSONObject first(List<JSONObject> list, String key, String value)
    {
        for (JSONObject o : list)
            if (o.optString(key).equals(value))
                return o;
        return null;
    }

    private static JSONObject copy(JSONObject from, JSONObject to) throws JSONException
    {
        if (from != null)
            for (Iterator<String> it = from.keys(); it.hasNext();)
            {
                String key = it.next();
                to.put(key, from.get(key));
            }
        return to;
    }

    private static long id(JSONObject o)
    {
        try
        {
            return Long.parseLong(o.optString("id"));
        } catch (NumberFormatException e)
        {
            return 0;
        }
    }

    /** One page: `limit` a page (20 without it), `page` from 1; {"results":""} when empty. */
    private static String list(List<JSONObject> items, Map<String, String> p) throws JSONException
    {
        long size = p.containsKey("limit") ? Long.parseLong(p.get("limit")) : 20;
        long from = (p.containsKey("page") ? Long.parseLong(p.get("page")) - 1 : 0) * size;
        JSONArray page = new JSONArray();
        for (long i = Math.max(from, 0); i < items.size() && i < from + size; i++)
            page.put(items.get((int) i));
        return new JSONObject().put("results", page.length() == 0 ? "" : page).toString();
    }

    private static String status(boolean ok, String message) throws JSONException
    {
        JSONObject reply = new JSONObject().put("status", ok ? 1 : 0);
        if (!ok)
            reply.put("msg", message);
        return reply.put("results", "").toString();
    }
}
