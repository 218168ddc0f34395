package oracle.wsdl.internal;

import java.util.Map;

/**
 * A WSDL binding: the port type it implements, plus its operations.
 */
public interface Binding extends WSDLElement {
    public QName getName();

    public QName getPortType();

    /**
     * The binding operations keyed by local name.
     */
    public Map getBindingOperations();

    public ExtensibilityElement getFirstExtensibilityElement(String name);
}
