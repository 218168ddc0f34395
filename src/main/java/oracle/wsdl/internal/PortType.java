package oracle.wsdl.internal;

import java.util.Map;

/**
 * An abstract interface whose operations binding operations match by local name.
 */
public interface PortType extends WSDLElement {
    public QName getName();

    /**
     * The operations keyed by local name.
     */
    public Map getOperations();
}
