package oracle.wsdl.internal;

import java.util.Map;

public interface Operation extends WSDLElement {
    public QName getName();

    public String[] getParameterOrder();

    public Input getInput();

    public Output getOutput();

    public Map getFaults();

    public Fault getFault(String name);
}
