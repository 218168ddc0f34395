/*
 * Holds a binding's transport URI and default style code, and writes them as one empty
 * soap:binding element.
 */
package oracle.wsdl.extension.soap;

import java.io.PrintWriter;

/**
 * soap:binding: the transport URI and the default style of the binding's operations.
 */
public class SOAPBinding extends SOAPElement {
    public SOAPBinding() {
    }

    public void setTransport(String transport) {
        m_transport = transport;
    }

    public void setStyle(int style) {
        m_style = style;
    }

    public void serialize(PrintWriter writer, boolean indent, int indentLevel) {
        serialize(writer, indent, indentLevel, "binding",
                  getAttribute("transport", m_transport) + getStyleAttribute(m_style));
    }

    private String m_transport = null;
    /**
     * -1 means no style was given, so getStyleAttribute writes no style attribute; 1 writes rpc
     * and 2 writes document.
     */
    private int m_style = -1;
}
