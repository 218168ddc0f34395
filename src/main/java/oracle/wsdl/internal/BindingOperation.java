/*
 * Exposes a binding operation's name, its input and its extensibility elements by name.
 */
package oracle.wsdl.internal;

public interface BindingOperation extends WSDLElement {
    public QName getName();

    public BindingInput getBindingInput();

    public ExtensibilityElement getFirstExtensibilityElement(String name);
}
