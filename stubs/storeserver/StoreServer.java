/*
 * Stand-in for the store's server, reached through the JVM's proxy settings
 * (http.proxyHost / https.proxyHost = 127.0.0.1, http.proxyPort / https.proxyPort = PORT), so the host
 * names of the URLs do not matter. An https:// request comes as CONNECT and is answered over TLS with a
 * self-signed certificate for the store's hosts; the client trusts it through the JVM's trust store
 * setting (javax.net.ssl.trustStore = the file trustStore() names, javax.net.ssl.trustStorePassword =
 * PASSWORD). From a folder laid out like the URL paths (admin/apps/PACKAGE/TOKEN/FOLDER/NAME):
 * - POST /AppDataAccessService.asmx, the SOAP 1.1 GetAppsData call: the file names of
 *   admin/apps/PackageId/TokenId/FolderName (none for an unknown folder); UserId and Password are not checked.
 * - GET of any other path: that file, or 404.
 * Run: java storeserver.StoreServer PORT FOLDER
 */
package storeserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;

public class StoreServer {
	static final String SERVICE_PATH = "/AppDataAccessService.asmx";
	static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	static final String PASSWORD = "storeserver";
	static final File KEYS = new File(System.getProperty("java.io.tmpdir"), "storeserver-key.p12");
	static final File TRUST = new File(System.getProperty("java.io.tmpdir"), "storeserver-trust.p12");

	private static HttpServer server;
	private static HttpsServer secureServer;
	private static ServerSocket front;
	private static File root;

	public static void main(String[] args) throws Exception {
		int port = start(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("store server on 127.0.0.1:" + port + ", files of " + root + ", trust store " + trustStore());
	}

	/** Starts serving the folder on the port (0: any free port); returns the port. */
	public static int start(int port, File folder) throws Exception {
		root = folder.getCanonicalFile();
		return start(port, new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				if (exchange.getRequestURI().getPath().equals(SERVICE_PATH)) {
					listFiles(exchange);
				} else {
					sendFile(exchange);
				}
			}
		});
	}

	/** Starts answering every request, plain or over TLS, with the handler; returns the port. */
	public static int start(int port, HttpHandler handler) throws Exception {
		InetAddress loopback = InetAddress.getLoopbackAddress();
		server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
		server.createContext("/", handler);
		server.start();
		secureServer = HttpsServer.create(new InetSocketAddress(loopback, 0), 0);
		secureServer.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
		secureServer.createContext("/", handler);
		secureServer.start();
		front = new ServerSocket(port, 50, loopback);
		Thread accept = new Thread() {
			public void run() {
				try {
					while (true) {
						relay(front.accept());
					}
				} catch (IOException closed) {
				}
			}
		};
		accept.setDaemon(true);
		accept.start();
		return front.getLocalPort();
	}

	public static void stop() {
		try {
			front.close();
		} catch (IOException e) {
		}
		server.stop(0);
		secureServer.stop(0);
	}

	/** Joins a proxy client to the plain server, or after CONNECT to the TLS one. */
	static void relay(Socket client) throws IOException {
		InputStream in = client.getInputStream();
		StringBuilder head = new StringBuilder();
		while (!head.toString().endsWith("\r\n\r\n")) {
			int c = in.read();
			if (c < 0) {
				client.close();
				return;
			}
			head.append((char) c);
		}
		boolean connect = head.toString().startsWith("CONNECT ");
		Socket backend = new Socket(InetAddress.getLoopbackAddress(),
				(connect ? secureServer : server).getAddress().getPort());
		if (connect) {
			client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes("ISO-8859-1"));
		} else {
			backend.getOutputStream().write(head.toString().getBytes("ISO-8859-1"));
		}
		pipe(in, backend);
		pipe(backend.getInputStream(), client);
	}

	static void pipe(final InputStream from, final Socket to) {
		Thread copy = new Thread() {
			public void run() {
				try {
					byte[] buffer = new byte[8192];
					for (int n; (n = from.read(buffer)) > 0;) {
						to.getOutputStream().write(buffer, 0, n);
					}
				} catch (IOException e) {
				}
				try {
					to.close();
				} catch (IOException e) {
				}
			}
		};
		copy.setDaemon(true);
		copy.start();
	}

	/** The clients' trust store: the certificate of the server's key, made on first use. */
	public static File trustStore() throws Exception {
		if (!TRUST.isFile() || !KEYS.isFile()) {
			KEYS.delete();
			Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
					"-genkeypair", "-alias", "store", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
					"-dname", "CN=apps.store.example", "-ext", "SAN=dns:apps.store.example,dns:downloads.example",
					"-storetype", "PKCS12", "-keystore", KEYS.getPath(), "-storepass", PASSWORD).inheritIO().start();
			if (keytool.waitFor() != 0) {
				throw new IOException("keytool failed");
			}
			KeyStore store = KeyStore.getInstance("PKCS12");
			store.load(null, null);
			store.setCertificateEntry("store", keyStore(KEYS).getCertificate("store"));
			FileOutputStream out = new FileOutputStream(TRUST);
			store.store(out, PASSWORD.toCharArray());
			out.close();
		}
		return TRUST;
	}

	static KeyStore keyStore(File file) throws Exception {
		KeyStore store = KeyStore.getInstance("PKCS12");
		FileInputStream in = new FileInputStream(file);
		store.load(in, PASSWORD.toCharArray());
		in.close();
		return store;
	}

	static SSLContext sslContext() throws Exception {
		trustStore();
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(keyStore(KEYS), PASSWORD.toCharArray());
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(keys.getKeyManagers(), null, null);
		return context;
	}

	static void listFiles(HttpExchange exchange) throws IOException {
		String body;
		int status = 200;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Document request = factory.newDocumentBuilder().parse(exchange.getRequestBody());
			File folder = file("admin/apps/" + param(request, "PackageId") + "/" + param(request, "TokenId")
					+ "/" + param(request, "FolderName"));
			ArrayList<String> names = new ArrayList<String>();
			File[] files = folder == null ? null : folder.listFiles();
			if (files != null) {
				for (File f : files) {
					if (f.isFile()) {
						names.add(f.getName());
					}
				}
			}
			Collections.sort(names);
			StringBuilder result = new StringBuilder();
			for (String name : names) {
				result.append("<string>").append(escape(name)).append("</string>");
			}
			body = "<GetAppsDataResponse xmlns=\"GetAppsData\"><GetAppsDataResult>" + result
					+ "</GetAppsDataResult></GetAppsDataResponse>";
		} catch (Exception e) {
			status = 500;
			body = "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>" + escape(String.valueOf(e.getMessage()))
					+ "</faultstring></soap:Fault>";
		}
		byte[] reply = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + ENV
				+ "\"><soap:Body>" + body + "</soap:Body></soap:Envelope>").getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(status, reply.length);
		OutputStream out = exchange.getResponseBody();
		out.write(reply);
		out.close();
	}

	static void sendFile(HttpExchange exchange) throws IOException {
		File file = file(exchange.getRequestURI().getPath());
		if (file == null || !file.isFile()) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		String type = URLConnection.guessContentTypeFromName(file.getName());
		exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
		exchange.sendResponseHeaders(200, file.length());
		OutputStream out = exchange.getResponseBody();
		Files.copy(file.toPath(), out);
		out.close();
	}

	/** The file at the path under the root folder; null for a path that leads out of it. */
	static File file(String path) throws IOException {
		File file = new File(root, path).getCanonicalFile();
		return file.getPath().startsWith(root.getPath() + File.separator) ? file : null;
	}

	static String param(Document request, String name) {
		Node node = request.getElementsByTagNameNS("*", name).item(0);
		if (node == null) {
			throw new IllegalArgumentException("GetAppsData needs " + name);
		}
		return node.getTextContent();
	}

	static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
