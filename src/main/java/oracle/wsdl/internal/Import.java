package oracle.wsdl.internal;

/**
 * A WSDL import: the definitions read from its location, registered under its namespace.
 */
public interface Import extends WSDLElement {
    /**
     * The namespace URI under which the imported definitions are registered.
     */
    public String getNamespaceURI();

    public Definitions getDefinitions();
}
