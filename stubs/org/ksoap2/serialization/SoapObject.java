/*
 * Stand-in for the SOAP client library's object: an element with its namespace and name, whose
 * properties are its child elements (a String for a text element, a SoapObject for one with children).
 */
package org.ksoap2.serialization;

import java.util.ArrayList;

/**
 * Carries no attributes, unlike ksoap2's SoapObject, which is an AttributeContainer.
 */
public class SoapObject {
	private final String namespace;
	private final String name;
	private final ArrayList<PropertyInfo> properties = new ArrayList<PropertyInfo>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public String getNamespace() {
		return namespace;
	}

	public String getName() {
		return name;
	}

	public void addProperty(PropertyInfo property) {
		properties.add(property);
	}

	public int getPropertyCount() {
		return properties.size();
	}

	public PropertyInfo getPropertyInfo(int index) {
		return properties.get(index);
	}

	public Object getProperty(int index) {
		return properties.get(index).getValue();
	}
}
