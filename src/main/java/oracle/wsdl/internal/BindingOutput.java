/*
 * Types a binding operation's output, with no members beyond WSDLElement.
 */
package oracle.wsdl.internal;

public interface BindingOutput extends WSDLElement {
}
