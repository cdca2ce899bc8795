package gamecentre;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the game centre's HTTP server (BASE_URL + "api/*.jsp", form POSTs, JSON answers),
 * on this machine. It keeps what it is sent: uploaded scores (datas.jsp) make a board per topid and
 * are ranked per user for today / the last 7 days / all time (top.jsp flag 1/2/3); phone numbers are
 * kept. Game lists and details come from the catalogue it holds (addGame), config from putConfig.
 * The activation code check (money.jsp) is a licence-style check: this stand-in always refuses it.
 */
public class GameCentreServer {
	private static final long DAY = 24L * 3600 * 1000;

	private final HttpServer server;
	private final List<JSONObject> games = new ArrayList<JSONObject>();
	private final Map<String, String> config = new LinkedHashMap<String, String>();
	/** Boards by gameid + "/" + topid, in the order they were first sent a score. */
	private final Map<String, Board> boards = new LinkedHashMap<String, Board>();
	public final Map<String, String> phones = new HashMap<String, String>();
	/** The game list's "type": "1" shows a list, "2" the first game's big picture. */
	public volatile String listType = "1";

	static class Score {
		String username, data;
		long time;
	}

	static class Board {
		String gameid, topid, toptype;
		List<Score> scores = new ArrayList<Score>();
	}

	public static GameCentreServer start() throws Exception {
		return new GameCentreServer();
	}

	private GameCentreServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/api/", this::handle);
		server.start();
	}

	/** The base address to give DHotelRestClient.BASE_URL. */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	/** A catalogue entry: gameid, name, descrption, iconurl, picurl, down1..down4. */
	public synchronized void addGame(String gameid, String name, String descrption, String down) throws Exception {
		JSONObject g = new JSONObject();
		g.put("gameid", gameid).put("name", name).put("descrption", descrption).put("iconurl", "")
				.put("picurl", "");
		for (int i = 1; i <= 4; i++)
			g.put("down" + i, down);
		games.add(g);
	}

	public synchronized void putConfig(String key, String value) {
		config.put(key, value);
	}

	/** A score sent at the given time (as datas.jsp keeps it, but dated). */
	public synchronized void addScore(String gameid, String topid, String username, String data, long time) {
		Board b = boards.get(gameid + "/" + topid);
		if (b == null) {
			b = new Board();
			b.gameid = gameid;
			b.topid = topid;
			// "w*f" scores are win/loss records (toptype 1); plain numbers are points (toptype 0).
			b.toptype = data.contains("*") ? "1" : "0";
			boards.put(gameid + "/" + topid, b);
		}
		Score s = new Score();
		s.username = username;
		s.data = data;
		s.time = time;
		b.scores.add(s);
	}

	private void handle(HttpExchange ex) {
		try {
			Map<String, String> p = form(ex.getRequestBody());
			String path = ex.getRequestURI().getPath();
			String name = path.substring(path.lastIndexOf('/') + 1);
			JSONObject out = answer(name, p);
			byte[] body = out.toString().getBytes("UTF-8");
			ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			ex.sendResponseHeaders(200, body.length);
			OutputStream os = ex.getResponseBody();
			os.write(body);
			os.close();
		} catch (Exception e) {
			e.printStackTrace();
			ex.close();
		}
	}

	private synchronized JSONObject answer(String name, Map<String, String> p) throws Exception {
		JSONObject out = new JSONObject();
		String gameid = get(p, "gameid");
		if (name.equals("game.jsp")) {
			int page = Integer.parseInt(get(p, "pageno", "0"));
			int size = Integer.parseInt(get(p, "pagesize", "10"));
			JSONArray list = new JSONArray();
			for (int i = page * size; i < Math.min(games.size(), (page + 1) * size); i++)
				list.put(games.get(i));
			out.put("total", "" + games.size()).put("type", listType).put("status", "0").put("list", list);
		} else if (name.equals("gameDetail.jsp")) {
			JSONObject g = game(gameid);
			if (g != null)
				out = new JSONObject(g.toString());
		} else if (name.equals("getKey.jsp")) {
			JSONArray list = new JSONArray();
			for (Map.Entry<String, String> e : config.entrySet())
				list.put(new JSONObject().put("key", e.getKey()).put("value", e.getValue()));
			out.put("list", list);
		} else if (name.equals("getNow.jsp")) {
			out.put("currtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		} else if (name.equals("datas.jsp")) {
			addScore(gameid, get(p, "topid"), user(p), get(p, "data"), System.currentTimeMillis());
			out.put("result", "1");
		} else if (name.equals("phone.jsp")) {
			phones.put(get(p, "imei"), get(p, "phone"));
			out.put("result", "1");
		} else if (name.equals("money.jsp")) {
			out.put("result", "0").put("content", "0").put("uuid", get(p, "uuid"));
		} else if (name.equals("top.jsp")) {
			top(out, gameid, get(p, "topid", "0"), get(p, "flag", "3"), user(p),
					Integer.parseInt(get(p, "pageno", "0")), Integer.parseInt(get(p, "pagesize", "30")));
		}
		return out;
	}

	private void top(JSONObject out, String gameid, String topid, String flag, String username, int page,
			int size) throws Exception {
		JSONArray toplist = new JSONArray();
		// The asked board, else the game's first one (topid "0" asks for the default).
		Board board = boards.get(gameid + "/" + topid);
		for (Board b : boards.values()) {
			if (!b.gameid.equals(gameid))
				continue;
			toplist.put(new JSONObject().put("topid", b.topid).put("title", title(b.topid)));
			if (board == null)
				board = b;
		}
		JSONObject g = game(gameid);
		out.put("gamename", g != null ? g.optString("name") : gameid).put("toplist", toplist);
		if (board == null) {
			out.put("title", "").put("topid", topid).put("total", "0").put("toptype", "0")
					.put("mytop", new JSONObject().put("ordernum", "0").put("username", username))
					.put("list", new JSONArray());
			return;
		}
		long since = flag.equals("1") ? startOfToday() : flag.equals("2") ? System.currentTimeMillis() - 7 * DAY : 0;
		// One row per user: best points (toptype 0) or the latest win/loss record (toptype 1).
		Map<String, Score> best = new LinkedHashMap<String, Score>();
		for (Score s : board.scores) {
			if (s.time < since)
				continue;
			Score old = best.get(s.username);
			if (old == null || board.toptype.equals("1") || num(s.data) > num(old.data))
				best.put(s.username, s);
		}
		List<Score> rows = new ArrayList<Score>(best.values());
		final boolean scale = board.toptype.equals("1");
		Collections.sort(rows, (a, b) -> Double.compare(scale ? ratio(b.data) : num(b.data), scale ? ratio(a.data) : num(a.data)));
		JSONObject mytop = new JSONObject().put("ordernum", "0").put("username", username);
		JSONArray list = new JSONArray();
		for (int i = 0; i < rows.size(); i++) {
			JSONObject row = row(rows.get(i), i + 1, scale);
			if (rows.get(i).username.equals(username))
				mytop = row;
			if (i >= page * size && i < (page + 1) * size)
				list.put(row);
		}
		out.put("title", title(board.topid)).put("topid", board.topid).put("total", "" + rows.size())
				.put("toptype", board.toptype).put("mytop", mytop).put("list", list);
	}

	private static JSONObject row(Score s, int order, boolean scale) throws Exception {
		JSONObject row = new JSONObject().put("ordernum", "" + order).put("username", s.username)
				.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(s.time))).put("type", "");
		if (scale) {
			String[] wf = s.data.split("\\*");
			row.put("w", wf[0]).put("f", wf.length > 1 ? wf[1] : "0")
					.put("scale", String.format("%.0f%%", ratio(s.data) * 100));
		} else {
			row.put("num", s.data);
		}
		return row;
	}

	private static String title(String topid) {
		return "排行榜 " + topid;
	}

	private static double num(String data) {
		try {
			return Double.parseDouble(data.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	private static double ratio(String data) {
		String[] wf = data.split("\\*");
		double w = num(wf[0]), f = wf.length > 1 ? num(wf[1]) : 0;
		return w + f == 0 ? 0 : w / (w + f);
	}

	private static long startOfToday() {
		java.util.Calendar c = java.util.Calendar.getInstance();
		c.set(java.util.Calendar.HOUR_OF_DAY, 0);
		c.set(java.util.Calendar.MINUTE, 0);
		c.set(java.util.Calendar.SECOND, 0);
		c.set(java.util.Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}

	private JSONObject game(String gameid) {
		for (JSONObject g : games)
			if (g.optString("gameid").equals(gameid))
				return g;
		return null;
	}

	/** The client sends the user name already %-encoded (MyUtils.Utf8URLencode) inside the form. */
	private static String user(Map<String, String> p) {
		try {
			return URLDecoder.decode(get(p, "username"), "UTF-8");
		} catch (Exception e) {
			return get(p, "username");
		}
	}

	private static String get(Map<String, String> p, String key) {
		return get(p, key, "");
	}

	private static String get(Map<String, String> p, String key, String def) {
		String v = p.get(key);
		return v == null || v.length() == 0 ? def : v;
	}

	private static Map<String, String> form(InputStream in) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;)
			bytes.write(buf, 0, n);
		Map<String, String> p = new HashMap<String, String>();
		for (String pair : bytes.toString("UTF-8").split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		return p;
	}
}
