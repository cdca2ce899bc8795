package mm.sms.purchasesdk.verify;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the billing server that authorises SMS orders (it can't be had), on a free local
 * port: point SdkConfig.authUrl at url(). It refuses every pay code (ReturnCode 1203) unless a
 * test's own call to authorise(...) named it.
 */
public final class AuthServerStandIn {
	private final HttpServer server;
	private final Map<String, String> products = new ConcurrentHashMap<String, String>();

	public AuthServerStandIn() throws IOException {
		server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/iap/auth", this::answer);
		server.start();
	}

	public String url() {
		return "http://localhost:" + server.getAddress().getPort() + "/iap/auth";
	}

	/** For tests only. */
	public void authorise(String payCode, String name, String price) {
		products.put(payCode, "<ReturnCode>0</ReturnCode><ProductName>" + name + "</ProductName><Price>" + price
				+ "</Price><MultiSubs>0</MultiSubs>");
	}

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException {
		String payCode = "";
		for (String pair : URI.create(exchange.getRequestURI().toString()).getQuery().split("&"))
			if (pair.startsWith("paycode="))
				payCode = pair.substring(8);
		byte[] body = ("<AuthResp>" + products.getOrDefault(payCode, "<ReturnCode>1203</ReturnCode>")
				+ "</AuthResp>").getBytes("utf-8");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
