/*
 * Exposes the qualified name of the message an operation's output carries.
 */
package oracle.wsdl.internal;

public interface Output extends WSDLElement {
    public QName getMessage();
}
