/*
 * Models a fault of a port type operation, holding the qualified name of the message it carries.
 */
package oracle.wsdl;

import java.io.PrintWriter;

import oracle.wsdl.common.NamableDocumentableElement;
import oracle.wsdl.internal.Fault;
import oracle.wsdl.internal.QName;

/**
 * Implementation of WSDL Fault of an operation: the message it refers to.
 */
class FaultImpl extends NamableDocumentableElement
    implements Fault
{
    public FaultImpl(String name, QName message)
    {
        super(name);
        m_message = message;
    }

    public QName getMessage()
    {
        return m_message;
    }

    public void serialize(PrintWriter writer, boolean indent, int indentLevel)
    {
        // With a message local name BadSymbol in the namespace bound to prefix tns, the attributes
        // become message="tns:BadSymbol"; a null message writes no attribute.
        serialize(writer, indent, indentLevel, "fault", getQNameAttribute("message", m_message),
            getChildWSDLElements());
    }

    private QName m_message = null;
}
