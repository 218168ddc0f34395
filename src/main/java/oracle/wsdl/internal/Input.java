package oracle.wsdl.internal;

public interface Input extends WSDLElement {
    public QName getName();

    public QName getMessage();
}
