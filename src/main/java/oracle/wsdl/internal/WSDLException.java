package oracle.wsdl.internal;

/**
 * Thrown when a WSDL document cannot be read, resolved or validated.
 */
public class WSDLException extends Exception {
    /**
     * The message states the reason; the tests check it for expected text.
     */
    public WSDLException(String message) {
        super(message);
    }
}
