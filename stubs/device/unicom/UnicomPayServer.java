// Stand-in for the Unicom Wo web session server (a billing service): servicedata.do on 127.0.0.1:9098.
// service=price answers {"price": fen} for a consume code that the payment platform's channel table (the billing
// stand-in's) holds, and {} for any other; service=result answers {"paid": false} unless a test has called markPaid().
package unicom;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UnicomPayServer {
	public static final String HOST = "127.0.0.1";
	private static HttpServer server;
	private static volatile boolean paid;
	private static volatile standin.DkBillingServer billing;

	/** Serves the prices of the codes in this billing stand-in's channel table. */
	public static synchronized void start(standin.DkBillingServer table) throws IOException {
		paid = false;
		billing = table;
		if (server != null) {
			return;
		}
		server = HttpServer.create(new InetSocketAddress(HOST, 9098), 0);
		server.createContext("/servicedata.do", exchange -> {
			String query = String.valueOf(exchange.getRequestURI().getRawQuery());
			Matcher code = Pattern.compile("consumeCode=([^&]*)").matcher(query);
			String price = code.find() ? billing.price(URLDecoder.decode(code.group(1), "UTF-8")) : null;
			byte[] body = (!query.contains("service=price") ? "{\"paid\":" + paid + "}"
					: price == null ? "{}" : "{\"price\":\"" + price + "\"}").getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}

	/** Orders asked about from now on are paid. */
	public static void markPaid() {
		paid = true;
	}
}
