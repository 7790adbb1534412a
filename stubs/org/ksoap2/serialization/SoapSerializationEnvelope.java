/*
 * Stand-in for the SOAP client library's envelope: writes the request object as a SOAP 1.1 body
 * (its properties as child elements) and reads the reply's body back into a SoapObject or a fault.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;

public class SoapSerializationEnvelope extends SoapEnvelope {
	/** true: the properties take the request's namespace; false: they are written without one. */
	public boolean dotNet;

	private SoapObject bodyOut;
	private Object bodyIn;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(SoapObject request) {
		bodyOut = request;
	}

	/** The first property of the reply's body element; throws the fault of a fault reply. */
	public Object getResponse() throws SoapFault {
		if (bodyIn instanceof SoapFault) {
			throw (SoapFault) bodyIn;
		}
		// Always property 0, even when there are several or none; ksoap2 returns null for none and
		// a Vector of all properties for several.
		return ((SoapObject) bodyIn).getProperty(0);
	}

	public void write(Writer out) throws IOException {
		out.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		out.write("<v:Envelope xmlns:v=\"" + ENV + "\"><v:Body>");
		out.write("<" + bodyOut.getName() + " xmlns=\"" + escape(bodyOut.getNamespace()) + "\">");
		for (int i = 0; i < bodyOut.getPropertyCount(); i++) {
			PropertyInfo property = bodyOut.getPropertyInfo(i);
			out.write("<" + property.getName() + (dotNet ? "" : " xmlns=\"\"") + ">");
			out.write(escape(String.valueOf(property.getValue())));
			out.write("</" + property.getName() + ">");
		}
		out.write("</" + bodyOut.getName() + "></v:Body></v:Envelope>");
	}

	public void parse(InputStream in) throws IOException, XmlPullParserException {
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(true);
		XmlPullParser parser = factory.newPullParser();
		parser.setInput(in, null);
		while (parser.next() != XmlPullParser.END_DOCUMENT) {
			if (parser.getEventType() == XmlPullParser.START_TAG && "Body".equals(parser.getName())
					&& ENV.equals(parser.getNamespace())) {
				parser.nextTag();
				boolean fault = "Fault".equals(parser.getName()) && ENV.equals(parser.getNamespace());
				bodyIn = readValue(parser);
				if (fault) {
					SoapObject body = (SoapObject) bodyIn;
					String faultstring = null;
					for (int i = 0; i < body.getPropertyCount(); i++) {
						if ("faultstring".equals(body.getPropertyInfo(i).getName())) {
							faultstring = String.valueOf(body.getProperty(i));
						}
					}
					// Only faultstring is kept here; ksoap2 also fills the fault's faultcode,
					// faultactor and detail.
					bodyIn = new SoapFault(faultstring);
				}
				return;
			}
		}
		throw new XmlPullParserException("no SOAP body in the reply");
	}

	/** An element: its text when it has no child elements and some text, else a SoapObject. */
	private static Object readValue(XmlPullParser parser) throws IOException, XmlPullParserException {
		SoapObject object = new SoapObject(parser.getNamespace(), parser.getName());
		StringBuilder text = new StringBuilder();
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() == XmlPullParser.TEXT) {
				text.append(parser.getText());
			} else if (parser.getEventType() == XmlPullParser.START_TAG) {
				PropertyInfo property = new PropertyInfo();
				property.setName(parser.getName());
				property.setValue(readValue(parser));
				object.addProperty(property);
			}
		}
		if (object.getPropertyCount() == 0 && text.toString().trim().length() > 0) {
			// A text element comes back as a plain String here, where ksoap2 gives a SoapPrimitive
			// holding the text.
			return text.toString();
		}
		return object;
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
