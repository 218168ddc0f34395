package oracle.wsdl.internal;

/**
 * An element of an extension namespace, such as soap:binding, held by a WSDL element.
 */
public interface ExtensibilityElement extends WSDLElement {
}
