/*
 * Holds an operation's SOAPAction and style code, and writes them as an empty soap:operation
 * element; ProxyGenerator reads the action through getSoapAction.
 */
package oracle.wsdl.extension.soap;

import java.io.PrintWriter;

/**
 * soap:operation: the SOAPAction of the operation and its style.
 */
public class SOAPOperation extends SOAPElement {
    public SOAPOperation() {
    }

    public String getSoapAction() {
        return m_soapAction;
    }

    public void setSoapAction(String soapAction) {
        m_soapAction = soapAction;
    }

    public void setStyle(int style) {
        m_style = style;
    }

    public void serialize(PrintWriter writer, boolean indent, int indentLevel) {
        serialize(writer, indent, indentLevel, "operation",
                  getAttribute("soapAction", m_soapAction) + getStyleAttribute(m_style));
    }

    /**
     * When this is null, the soapAction attribute is left out and ProxyGenerator sends an empty
     * action string.
     */
    private String m_soapAction = null;
    /**
     * -1 writes no style attribute, 1 writes rpc and 2 writes document.
     */
    private int m_style = -1;
}
