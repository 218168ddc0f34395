package oracle.wsdl.internal;

import java.util.Map;

/**
 * The input of a binding operation, holding elements such as soap:body.
 */
public interface BindingInput extends WSDLElement {
    public QName getName();

    /**
     * The extensibility elements keyed by "soap:" + local name, each a List in document order.
     */
    public Map getExtensibilityElements();

    public ExtensibilityElement getFirstExtensibilityElement(String name);
}
