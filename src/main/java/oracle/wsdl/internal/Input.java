/*
 * Exposes the qualified name of the message an operation's input carries.
 */
package oracle.wsdl.internal;

public interface Input extends WSDLElement {
    public QName getMessage();
}
