package oracle.wsdl.extension.soap;

import java.io.PrintWriter;
import java.util.List;
import java.util.Vector;

import oracle.wsdl.internal.QName;
import oracle.wsdl.util.SerializeUtil;
import oracle.wsdl.util.WSDLUtil;

/**
 * soap:header: the message part that goes into a SOAP header entry, with its header faults.
 */
public class SOAPHeader extends SOAPHeaderFault {
    public SOAPHeader(QName message, String part, int use) {
        super(message, part, use);
        m_headerFaults = new Vector();
    }

    public void addSOAPHeaderFault(SOAPHeaderFault headerFault) {
        // The header fault gets this header as its parent before it is stored.
        headerFault.setParent(this);
        m_headerFaults.add(headerFault);
    }

    /**
     * Written empty when there are no header faults, else with them as children.
     */
    public void serialize(PrintWriter writer, boolean indent, int indentLevel) {
        // Header and headerfault share the same attributes: message, part, then use.
        String attributes = getMessageAttributes() + getUseAttributes();
        // With no header faults the header is written as an empty element, like the other SOAP
        // elements.
        if (m_headerFaults.isEmpty()) {
            serialize(writer, indent, indentLevel, "header", attributes);
            return;
        }
        String elemName = SerializeUtil.getSOAPElementName(
            WSDLUtil.getNamespaceDefinition(this), "header");
        String indentSpaces = SerializeUtil.getIndentSpaces(indent, indentLevel);
        writer.println(indentSpaces + "<" + elemName + attributes + ">");
        // Header faults go one level deeper; the start and end tags share the same indent.
        SerializeUtil.serialize(m_headerFaults, writer, indent, indentLevel + 1);
        writer.println(indentSpaces + "</" + elemName + ">");
    }

    private List m_headerFaults = null;
}
