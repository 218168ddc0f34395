package oracle.wsdl.internal;

import java.util.List;

/**
 * A WSDL message: its qualified name and its parts.
 */
public interface Message extends WSDLElement {
    public QName getName();

    /**
     * The parts in document order.
     */
    public List getParts();
}
