/* Stand-in for the SOAP client library's envelope: the SOAP version. */
package org.ksoap2;

public class SoapEnvelope {
	public static final int VER11 = 110;
	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	/**
	 * The version is ignored here; the library's envelope keeps it and picks its namespaces to
	 * match.
	 */
	public SoapEnvelope(int version) {
	}
}
