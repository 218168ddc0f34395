/*
 * Keeps the namespace state needed to write or read qualified names in a WSDL model. It holds an
 * optional default namespace, a prefix-to-URI map, and separately stored WSDL and SOAP namespace
 * URIs. The stored WSDL and SOAP URIs are turned into prefixes only through the declared mappings.
 * Lookups run both ways: prefix to URI through the map, and URI to prefix by a scan in getPrefix.
 * getQName splits a "prefix:local" string and resolves the prefix. toString renders the
 * declarations as xmlns attributes.
 */
package oracle.wsdl.internal;

import java.util.HashMap;
import java.util.Iterator;

/**
 *  This class is used to hold a list of namespace definitions.  This is used
 *  as a repository of namespace definitions that can be used while serializing
 *  a WSDL model.
 *
 */
public class NamespaceDefinition {
    public NamespaceDefinition() {
        m_namespacesWithPrefix = new HashMap();
    }

    public void declareDefaultNamespace(String defaultNamespaceURI) {
        m_defaultNamespaceURI = defaultNamespaceURI;
    }
    
    public String getDefaultNamespaceURI() {
        return m_defaultNamespaceURI;
    }

    /**
     * A null URI undeclares the prefix by removing it, rather than storing a null value.
     */
    public void declareNamespace(String prefix, String namespaceURI) {
        if (namespaceURI == null) { 
            m_namespacesWithPrefix.remove(prefix);
        } else {
            m_namespacesWithPrefix.put(prefix, namespaceURI);
        }
    }

    public String getNamespaceURIForPrefix(String prefix) {
        return (String)m_namespacesWithPrefix.get(prefix);
    }

    public void setSOAPNamespaceURI(String namespaceURI) {
        m_soapNamespaceURI = namespaceURI;
    }

    public String getSOAPNamespaceURI() {
        return m_soapNamespaceURI;
    }

    public void setWSDLNamespaceURI(String namespaceURI) {
        m_wsdlNamespaceURI = namespaceURI;
    }

    public String getWSDLNamespaceURI() {
        return m_wsdlNamespaceURI;
    }

    public String getWSDLPrefix() {
        return getPrefix(m_wsdlNamespaceURI);
    }

    public String getSOAPPrefix() {
        return getPrefix(m_soapNamespaceURI);
    }

    /**
     * The default namespace takes precedence and yields "". Otherwise the prefix map is scanned
     * linearly, so when two prefixes map to one URI, which prefix is returned depends on HashMap
     * iteration order. Returns null when the URI is not declared.
     */
    public String getPrefix(String namespaceURI) {
        if (namespaceURI.equals(m_defaultNamespaceURI))
            return "";

        Iterator itr = m_namespacesWithPrefix.keySet().iterator();
        while (itr.hasNext()) {
            String prefix = (String)itr.next();
            String ns = (String)m_namespacesWithPrefix.get(prefix);
            if (ns.equals(namespaceURI))
                return prefix;
        }

        return null;
    }

    /**
     * The WSDL and SOAP URIs are not considered, so the object counts as empty even when they are
     * set.
     */
    public boolean isEmpty() {
        if (m_defaultNamespaceURI == null &&
            m_namespacesWithPrefix.isEmpty())
            return true;
        else
            return false;
    }

    /**
     * Each declaration starts on a new line indented by eight spaces, ready to be placed inside a
     * start tag. Prefixed declarations follow HashMap order.
     */
    public String toString() {
        String value = new String();
        if (m_defaultNamespaceURI != null) {
            value = value + "\n        xmlns=\"" + m_defaultNamespaceURI + "\"";
        }
        Iterator itr = m_namespacesWithPrefix.keySet().iterator();
        while (itr.hasNext()) {
            String prefix = (String)itr.next();
            String namespaceURI = (String)m_namespacesWithPrefix.get(prefix);
            value = value + "\n        xmlns:" + prefix + "=\"" +
                namespaceURI + "\"";
        }
        return value; 
    }

    /**
     * Splits at the first colon: "soap:body" resolves prefix "soap" and gives local name "body",
     * while "body" uses the default namespace. Returns null for null or empty input, and throws
     * when the prefix or default namespace is not declared.
     */
    public QName getQName(String qname) throws WSDLException {
        if (qname == null || qname.length() == 0) {
            return null;
        } else {
            String namespaceURI = null;
            String localName = null;
            int index = qname.indexOf(':');
            if (index < 0) {
                namespaceURI = getDefaultNamespaceURI();
                localName = qname;
            } else {
                    String prefix = qname.substring(0, index);
                    localName = qname.substring(index+1);
                    namespaceURI = getNamespaceURIForPrefix(prefix);
            }
            if (namespaceURI == null) {
                throw new WSDLException("Invalid namespace for qname: " + qname);
            } else {
                return new QName(namespaceURI, localName);
            }
        }
    }
                  
    private String m_defaultNamespaceURI = null;
    private String m_wsdlNamespaceURI = null;
    private String m_soapNamespaceURI = null;
    private HashMap m_namespacesWithPrefix = null;
}
