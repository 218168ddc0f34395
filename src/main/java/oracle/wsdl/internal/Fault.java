/*
 * Exposes a port-type fault's name and the qualified name of its message.
 */
package oracle.wsdl.internal;

public interface Fault extends WSDLElement {
    public QName getName();

    public QName getMessage();
}
