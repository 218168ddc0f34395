/*
 * Models a message part, which refers to a schema element, a schema type, or both, as read.
 */
package oracle.wsdl;

import java.io.PrintWriter;

import oracle.wsdl.common.NamableDocumentableElement;
import oracle.wsdl.internal.Part;
import oracle.wsdl.internal.QName;

/**
 * Implementation of WSDL Part: a schema element or a schema type.
 */
class PartImpl extends NamableDocumentableElement
    implements Part
{
    public PartImpl(String name, QName element, QName type)
    {
        super(name);
        m_element = element;
        m_type = type;
    }

    public QName getElement()
    {
        return m_element;
    }

    public QName getType()
    {
        return m_type;
    }

    public void serialize(PrintWriter writer, boolean indent, int indentLevel)
    {
        // The element attribute comes first; a null name adds an empty string, so a part with only
        // type xsd:string writes just type="xsd:string".
        serialize(writer, indent, indentLevel, "part",
            getQNameAttribute("element", m_element) + getQNameAttribute("type", m_type),
            getChildWSDLElements());
    }

    private QName m_element = null;
    private QName m_type = null;
}
