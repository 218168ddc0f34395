/*
 * Models the input of a port type operation, holding the qualified name of its message; the
 * input's own name is optional.
 */
package oracle.wsdl;

import java.io.PrintWriter;

import oracle.wsdl.common.NamableDocumentableElement;
import oracle.wsdl.internal.Input;
import oracle.wsdl.internal.QName;

/**
 * Implementation of WSDL Input of an operation: the message it refers to.
 */
class InputImpl extends NamableDocumentableElement
    implements Input
{
    public InputImpl(String name, QName message)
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
        // A null message leaves the attribute out; otherwise it is written as prefix:localName
        // with the prefix declared for its namespace.
        serialize(writer, indent, indentLevel, "input", getQNameAttribute("message", m_message),
            getChildWSDLElements());
    }

    private QName m_message = null;
}
