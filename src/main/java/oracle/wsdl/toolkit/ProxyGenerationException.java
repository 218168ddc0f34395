package oracle.wsdl.toolkit;

/**
 * Thrown when a client proxy cannot be generated for a WSDL document.
 */
public class ProxyGenerationException extends Exception {
    /**
     * Reports a missing service, a missing SOAP port, or a missing port type operation.
     */
    public ProxyGenerationException(String message) {
        super(message);
    }
}
