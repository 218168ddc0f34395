package oracle.wsdl.common;

import java.util.Map;

import oracle.wsdl.internal.WSDLException;

/**
 * A WSDL element that may hold extensibility elements, checked against ExtensionConstraints.
 */
public interface ExtensibleElement {
    /**
     * The extensibility elements keyed by name, each value a List of the elements with that name.
     */
    public Map getExtensibilityElements();

    /**
     * bindingType chooses which constraints apply. It can be null, as when a binding has no
     * soap:binding.
     */
    public void validateExtensions(ExtensionConstraints extensionConstraints,
                                   String bindingType)
        throws WSDLException;
}
