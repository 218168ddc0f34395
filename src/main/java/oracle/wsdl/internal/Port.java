/*
 * Exposes a service port's name, its binding's qualified name and its extensibility elements.
 */
package oracle.wsdl.internal;

public interface Port extends WSDLElement {
    public QName getName();

    public QName getBinding();

    public ExtensibilityElement getFirstExtensibilityElement(String name);
}
