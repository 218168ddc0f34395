/*
 * Defines the root of the WSDL model: its target namespace, its namespace declarations and its
 * services by name, plus find methods that return a binding, port type, message, schema element or
 * schema type for a qualified name.
 */
package oracle.wsdl.internal;

import java.util.Map;

import org.w3c.dom.Element;

/**
 * The definitions element of a WSDL document: its name lookups resolve across imports.
 */
public interface Definitions extends WSDLElement {
    public String getTargetNamespaceURI();

    public NamespaceDefinition getNamespaceDefinition();

    public Service getService(String name);

    public Map getServices();

    /**
     * Each find method declares WSDLException; ProxyGenerator calls these methods on the owner
     * definitions of the element holding the reference.
     */
    public Binding findBinding(QName bindingQName) throws WSDLException;

    public PortType findPortType(QName portTypeQName) throws WSDLException;

    public Message findMessage(QName messageQName) throws WSDLException;

    public Element findSchemaElement(QName elementQName) throws WSDLException;

    public Element findSchemaType(QName typeQName) throws WSDLException;
}
