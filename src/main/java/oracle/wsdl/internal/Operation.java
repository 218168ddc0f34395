/*
 * Exposes a port-type operation's name, input, output and map of faults.
 */
package oracle.wsdl.internal;

import java.util.Map;

public interface Operation extends WSDLElement {
    public QName getName();

    public Input getInput();

    public Output getOutput();

    public Map getFaults();
}
