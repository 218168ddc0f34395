package oracle.wsdl.extension.soap;

import java.io.PrintWriter;

import oracle.wsdl.internal.QName;
import oracle.wsdl.util.SerializeUtil;
import oracle.wsdl.util.WSDLUtil;

/**
 * soap:headerfault: the message part that carries a header's fault.
 */
public class SOAPHeaderFault extends SOAPElement {
    /**
     * The use code is 4 for literal, 8 for encoded, or -1 when not given.
     */
    public SOAPHeaderFault(QName message, String part, int use) {
        m_message = message;
        m_part = part;
        setUse(use);
    }

    public QName getMessage() {
        return m_message;
    }

    public String getPart() {
        return m_part;
    }

    public void serialize(PrintWriter writer, boolean indent, int indentLevel) {
        serialize(writer, indent, indentLevel, "headerfault",
                  getMessageAttributes() + getUseAttributes());
    }

    /**
     * The message attribute, with the prefix the owner definitions declare, and the part.
     */
    protected String getMessageAttributes() {
        // The message QName is written with the prefix the owner definitions declare, for example
        // message="flt:AuthFault". A null part leaves the part attribute out.
        return getAttribute("message", SerializeUtil.getQNameString(
                                WSDLUtil.getNamespaceDefinition(this), m_message)) +
            getAttribute("part", m_part);
    }

    private QName m_message = null;
    private String m_part = null;
}
