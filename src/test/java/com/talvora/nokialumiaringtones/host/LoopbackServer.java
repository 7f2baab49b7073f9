package com.talvora.nokialumiaringtones.host;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * Host part: an HTTP server on 127.0.0.1 only, serving the given bodies by path and 404 for any
 * other path; closed by the test.
 */
public class LoopbackServer implements AutoCloseable {

	private final HttpServer server;
	/** Each request waits until this is counted down. */
	public volatile CountDownLatch gate = new CountDownLatch(0);

	public LoopbackServer(Map<String, byte[]> bodies) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 4);
		server.createContext("/", exchange -> {
			try {
				gate.await();
			} catch (InterruptedException e) {
				throw new IOException(e);
			}
			byte[] body = bodies.get(exchange.getRequestURI().getPath());
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null) {
				exchange.getResponseBody().write(body);
			}
			exchange.close();
		});
		server.start();
	}

	public String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	@Override
	public void close() {
		server.stop(0);
	}
}
