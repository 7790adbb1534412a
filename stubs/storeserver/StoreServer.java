/*
 * Stand-in for the store's server, reached through the JVM's HTTP proxy setting
 * (http.proxyHost=127.0.0.1, http.proxyPort=PORT), so the host names of the URLs do not matter.
 * From a folder laid out like the URL paths (admin/apps/PACKAGE/TOKEN/FOLDER/NAME):
 * - POST /AppDataAccessService.asmx, the SOAP 1.1 GetAppsData call: the file names of
 *   admin/apps/PackageId/TokenId/FolderName (none for an unknown folder); UserId and Password are not checked.
 * - GET of any other path: that file, or 404.
 * Run: java storeserver.StoreServer PORT FOLDER
 */
package storeserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import javax.xml.parsers.DocumentBuilderFactory;

public class StoreServer {
	static final String SERVICE_PATH = "/AppDataAccessService.asmx";
	static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	private static HttpServer server;
	private static File root;

	public static void main(String[] args) throws IOException {
		int port = start(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("store server on 127.0.0.1:" + port + ", files of " + root);
	}

	/** Starts serving the folder on the port (0: any free port); returns the port. */
	public static int start(int port, File folder) throws IOException {
		root = folder.getCanonicalFile();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				if (exchange.getRequestURI().getPath().equals(SERVICE_PATH)) {
					listFiles(exchange);
				} else {
					sendFile(exchange);
				}
			}
		});
		server.start();
		return server.getAddress().getPort();
	}

	public static void stop() {
		server.stop(0);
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
