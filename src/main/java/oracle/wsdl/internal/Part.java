/*
 * Exposes a message part's name and its element and type qualified names.
 */
package oracle.wsdl.internal;

public interface Part extends WSDLElement {
    public QName getName();

    public QName getElement();

    public QName getType();
}
