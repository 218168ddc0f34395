package oracle.wsdl.internal;

import java.io.PrintWriter;

/**
 * A node of the WSDL model.
 */
public interface WSDLElement {
    public WSDLElement getParent();

    public Definitions getOwnerDefinitions();

    /**
     * Writes this element's XML to the writer at the given indent level.
     */
    public void serialize(PrintWriter writer, boolean indent, int indentLevel);
}
