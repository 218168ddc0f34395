/*
 * Holds a SOAP port's endpoint location and writes it as an empty soap:address element;
 * ProxyGenerator reads it through getLocation.
 */
package oracle.wsdl.extension.soap;

import java.io.PrintWriter;

/**
 * soap:address: the endpoint location of a port.
 */
public class SOAPAddress extends SOAPElement {
    public SOAPAddress(String location) {
        m_location = location;
    }

    public String getLocation() {
        return m_location;
    }

    public void serialize(PrintWriter writer, boolean indent, int indentLevel) {
        // A null location leaves the location attribute out, because getAttribute returns an empty
        // string for null.
        serialize(writer, indent, indentLevel, "address", getAttribute("location", m_location));
    }

    private String m_location = null;
}
