package standin;

import com.bridetra.platform.single.config.AppConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the payment platform's billing server (the DK game-SDK backend, `/standalone/*`), which
 * can't be had here. It listens on this machine's loopback and points AppConfig.serverUrl at itself. It
 * speaks the JSON the platform's RequestBuilder builds and ResponseParser reads, logs every request,
 * keeps the orders it is told of and the play time it is sent, and answers every order as unpaid
 * (orderstatus 0) unless a test calls markPaid for it.
 */
public class DkBillingServer implements HttpHandler {
    private HttpServer server;
    /** every request body received, in order */
    public final List<JSONObject> requests = Collections.synchronizedList(new ArrayList<JSONObject>());
    /** orders told of (tags 3 and 5), by order id */
    public final Map<String, JSONObject> orders = new ConcurrentHashMap<String, JSONObject>();
    private final Set<String> paid = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
    /** channel table sent for tag 8 */
    public JSONArray payChannels = new JSONArray();
    /** recommended games sent for tag 44 */
    public JSONArray games = new JSONArray();
    /** the SIM/device limits sent for tag 43 (paychannel is set from the operator asked about) */
    public JSONObject simInfo;
    /** a tag answered with errorcode 1001, or 0 for none */
    public int failTag = 0;
    /** China Unicom's SMS channel: cuhj, or cu_wo (Unicom Wo) with -Dcu.channel=cu_wo */
    String cuChannel = System.getProperty("cu.channel", "cuhj");
    /** China Mobile's SMS channel: mm, or hfb (Huafubao) with -Dcm.channel=hfb */
    String cmChannel = System.getProperty("cm.channel", "mm");

    public static DkBillingServer start() throws IOException {
        DkBillingServer s = new DkBillingServer();
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        s.server.createContext("/", s);
        s.server.start();
        AppConfig.serverUrl = "http://localhost:" + s.server.getAddress().getPort();
        try {
            s.simInfo = new JSONObject("{paymoney:0,paymax:30,paid_udid:0,paidm_udid:0}");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        s.channel("cm", s.cmChannel);
        s.channel("cu", s.cuChannel);
        s.channel("ct", "ct_sfdx");
        s.channel("other", "yeepay"); // card recharge, whatever the operator
        return s;
    }

    private void channel(String operator, String name) {
        try {
            JSONArray amounts = new JSONArray();
            for (int yuan : new int[] { 1, 2, 4, 6, 8, 10 }) {
                amounts.put(new JSONObject().put("amount", String.valueOf(yuan)).put("code", "DK" + yuan)
                        .put("dest", "10660000").put("limit", 5).put("subject", yuan + "元道具"));
            }
            payChannels.put(new JSONObject().put("channel_name", name).put("operator", operator).put("isvalid", "1")
                    .put("amounts", amounts.toString()).put("valid_start", "").put("valid_end", ""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The price in fen that a code of the channel table stands for, or null for a code it doesn't hold. */
    public String price(String code) {
        try {
            for (int i = 0; i < payChannels.length(); i++) {
                JSONArray amounts = new JSONArray(payChannels.getJSONObject(i).getString("amounts"));
                for (int j = 0; j < amounts.length(); j++) {
                    if (amounts.getJSONObject(j).getString("code").equals(code)) {
                        return amounts.getJSONObject(j).getInt("amount") * 100 + "";
                    }
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return null;
    }

    public void markPaid(String orderId) {
        paid.add(orderId);
    }

    /** number of requests received with this tag */
    public int count(int tag) {
        int n = 0;
        synchronized (requests) {
            for (JSONObject r : requests) {
                n += r.optInt("tag") == tag ? 1 : 0;
            }
        }
        return n;
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        byte[] out;
        try {
            InputStream in = ex.getRequestBody();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int len; (len = in.read(b)) > 0;) {
                buf.write(b, 0, len);
            }
            JSONObject req = new JSONObject(buf.toString("UTF-8"));
            requests.add(req);
            System.out.println("[billing stand-in] " + ex.getRequestURI().getPath() + " tag " + req.optInt("tag"));
            out = answer(req).toString().getBytes("UTF-8");
        } catch (Exception e) {
            out = ("{\"errorcode\":1001,\"errormsg\":\"" + e + "\"}").getBytes("UTF-8");
        }
        ex.sendResponseHeaders(200, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    private JSONObject answer(JSONObject req) throws Exception {
        JSONObject res = new JSONObject().put("errorcode", 0).put("errormsg", "ok")
                .put("accept_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        String orderId = req.optString("orderid");
        if (req.optInt("tag") == failTag) {
            return res.put("errorcode", 1001).put("errormsg", "inner error");
        }
        switch (req.optInt("tag")) {
        case 1:
            JSONArray items = new JSONArray();
            for (String id : paid) {
                JSONObject order = orders.get(id);
                if (order != null) {
                    items.put(new JSONObject().put("orderid", id).put("itemid", order.optString("itemid"))
                            .put("ordertime", res.getString("accept_time")));
                }
            }
            return res.put("itemcount", String.valueOf(items.length())).put("items", items);
        case 3:
        case 5:
            orders.put(orderId, req);
            return res.put("orderid", orderId).put("orderstatus", paid.contains(orderId) ? 3 : 0);
        case 4:
            return res.put("orderid", orderId).put("orderstatus", paid.contains(orderId) ? 3 : 0);
        case 8:
            return res.put("paychannels", payChannels).put("cu_hj_limits", 10).put("cu_sfdx_limits", 10);
        case 43:
            String option = "cu".equals(req.optString("operator")) ? cuChannel : "ct".equals(req.optString("operator")) ? "ct_sfdx" : cmChannel;
            JSONObject info = new JSONObject(simInfo.toString()).put("paychannel", option);
            for (java.util.Iterator<String> k = res.keys(); k.hasNext();) {
                String key = k.next();
                info.put(key, res.get(key));
            }
            return info;
        case 44:
            return res.put("main_page_data", games).put("flag_show_exit_data", games.length() > 0 ? 1 : 0)
                    .put("exit_page_data", new JSONObject().put("flag_point_recommend", 0).put("more_game_url", "http://localhost/"));
        default:
            return res;
        }
    }
}
