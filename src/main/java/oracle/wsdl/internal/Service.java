package oracle.wsdl.internal;

import java.util.Map;

/**
 * A WSDL service; ProxyGenerator searches its ports for a soap:address.
 */
public interface Service extends WSDLElement {
    public QName getName();

    /**
     * The ports keyed by local name.
     */
    public Map getPorts();
}
