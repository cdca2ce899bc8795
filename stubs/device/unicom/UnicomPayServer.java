// Stand-in for the Unicom Wo web session server (a billing service): servicedata.do on 127.0.0.1:9098.
// service=price answers {"price": PRICE} (fen) for any consume code; service=result answers {"paid": false}
// unless a test has called markPaid().
package unicom;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

public final class UnicomPayServer {
	public static final String HOST = "127.0.0.1";
	public static final String PRICE = "200";
	private static HttpServer server;
	private static volatile boolean paid;

	public static synchronized void start() throws IOException {
		paid = false;
		if (server != null) {
			return;
		}
		server = HttpServer.create(new InetSocketAddress(HOST, 9098), 0);
		server.createContext("/servicedata.do", exchange -> {
			String query = String.valueOf(exchange.getRequestURI().getQuery());
			byte[] body = (query.contains("service=price") ? "{\"price\":\"" + PRICE + "\"}"
					: "{\"paid\":" + paid + "}").getBytes("UTF-8");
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
