package oracle.wsdl.internal;

import java.util.Map;

public interface BindingOperation extends WSDLElement {
    public QName getName();

    public BindingInput getBindingInput();

    public BindingOutput getBindingOutput();

    public Map getBindingFaults();

    public ExtensibilityElement getFirstExtensibilityElement(String name);
}
