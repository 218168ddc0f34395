package oracle.wsdl.extension.soap;

import java.io.PrintWriter;

/**
 * soap:fault: how the named fault's message goes into the SOAP fault details.
 */
public class SOAPFault extends SOAPElement {
    public SOAPFault(String name, int use) {
        m_name = name;
        setUse(use);
    }

    /**
     * The name comes before the use attributes; a null name leaves the name attribute out.
     */
    public void serialize(PrintWriter writer, boolean indent, int indentLevel) {
        serialize(writer, indent, indentLevel, "fault",
                  getAttribute("name", m_name) + getUseAttributes());
    }

    private String m_name = null;
}
