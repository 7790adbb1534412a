/* Stand-in for the SOAP client library's HTTP transport: posts the envelope to the URL, reads the reply into it. */
package org.ksoap2.transport;

import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpTransportSE {
	private static final int TIMEOUT = 20000;

	private final String url;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	public void call(String soapAction, SoapSerializationEnvelope envelope) throws IOException, XmlPullParserException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			// Sent as text/xml with a SOAPAction header whatever the envelope's version; ksoap2
			// uses application/soap+xml and no SOAPAction for SOAP 1.2.
			connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
			Writer out = new OutputStreamWriter(connection.getOutputStream(), "UTF-8");
			envelope.write(out);
			out.close();
			// a fault comes with status 500, its envelope in the error stream
			InputStream in = connection.getResponseCode() == 500 ? connection.getErrorStream() : connection.getInputStream();
			try {
				envelope.parse(in);
			} finally {
				in.close();
			}
		} finally {
			connection.disconnect();
		}
	}
}
