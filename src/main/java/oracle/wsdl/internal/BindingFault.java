/*
 * Exposes the qualified name of a fault within a binding operation.
 */
package oracle.wsdl.internal;

public interface BindingFault extends WSDLElement {
    public QName getName();
}
