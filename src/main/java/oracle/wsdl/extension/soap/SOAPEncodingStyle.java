package oracle.wsdl.extension.soap;

import java.util.List;
import java.util.Vector;

/**
 * The URIs of a SOAP encodingStyle attribute, in order.
 */
public class SOAPEncodingStyle {
    public SOAPEncodingStyle() {
        m_uris = new Vector();
    }

    public void addURI(String uri) {
        m_uris.add(uri);
    }

    /**
     * The URIs separated by spaces, as the attribute is written.
     */
    public String toString() {
        // For example, URIs "u1" and "u2" give "u1 u2". With no URIs the result is empty, and
        // getAttribute still writes that as encodingStyle="".
        String value = new String();
        for (int i = 0; i < m_uris.size(); i++) {
            value = value + (i > 0 ? " " : "") + m_uris.get(i);
        }
        return value;
    }

    private List m_uris = null;
}
