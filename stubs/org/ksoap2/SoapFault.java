/* Stand-in for the SOAP client library's fault: a soap:Fault reply, with its faultstring. */
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {
	public SoapFault(String faultstring) {
		super(faultstring);
	}
}
