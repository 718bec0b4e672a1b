package localsites;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the feed sites, the image hosts and the app's registration server: one local HTTP
 * server that the JVM reaches through its proxy setting, so the addresses the app names stay as
 * they are and no request leaves the machine. A GET is answered from stubs/site/<host>/<path>
 * (404 when there is no such file); a POST adds the posted regId to the registered ids, or
 * removes it when the form also carries "unregister".
 */
public final class LocalSites implements HttpHandler {

	public static final Set<String> registeredIds = ConcurrentHashMap.newKeySet();

	private static HttpServer server;
	private final File root;

	private LocalSites(File root) {
		this.root = root;
	}

	/** Starts the server once, on a free port of 127.0.0.1, and points the JVM's proxy at it. */
	public static synchronized void start(File root) throws IOException {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/", new LocalSites(root));
			server.start();
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		byte[] body = null;
		if ("POST".equals(exchange.getRequestMethod())) {
			String form = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
			String regId = null;
			boolean unregister = false;
			for (String pair : form.split("&")) {
				String[] nameValue = pair.split("=", 2);
				if (nameValue[0].equals("regId") && nameValue.length == 2) {
					regId = URLDecoder.decode(nameValue[1], "UTF-8");
				} else if (nameValue[0].equals("unregister")) {
					unregister = true;
				}
			}
			if (regId != null) {
				if (unregister) {
					registeredIds.remove(regId);
				} else {
					registeredIds.add(regId);
				}
				body = new byte[0];
			}
		} else {
			String host = uri.getHost() != null ? uri.getHost()
					: exchange.getRequestHeaders().getFirst("Host");
			File file = new File(new File(root, host), uri.getPath());
			if (file.isFile()) {
				body = Files.readAllBytes(file.toPath());
			}
		}
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		}
		exchange.close();
	}
}
