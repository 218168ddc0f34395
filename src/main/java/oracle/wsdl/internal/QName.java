/*
 * Pairs a namespace URI with a local name, and has no setters; it defines no equals or hashCode,
 * so two instances are equal only when they are the same object.
 */
package oracle.wsdl.internal;

/**
 * A name qualified by a namespace URI.
 */
public class QName {
    public QName(String namespaceURI, String localName) {
        m_namespaceURI = namespaceURI;
        m_localName = localName;
    }

    public String getNamespaceURI() {
        return m_namespaceURI;
    }

    public String getLocalName() {
        return m_localName;
    }

    private String m_namespaceURI = null;
    private String m_localName = null;
}
