/*
 * Holds the DOM types element, schemas and all, and writes it back through SerializeUtil; for a
 * schema file read directly, WSDLDocument builds this element around the schema root.
 */
package oracle.wsdl;

import java.io.PrintWriter;

import oracle.wsdl.common.WSDLElementImpl;
import oracle.wsdl.internal.Types;
import oracle.wsdl.util.SerializeUtil;

import org.w3c.dom.Element;

/**
 * Implementation of WSDL Types: the types element of the document, schemas included.
 */
class TypesImpl extends WSDLElementImpl
    implements Types
{
    public TypesImpl(Element typesElement)
    {
        m_typesElement = typesElement;
    }

    public Element getTypesElement()
    {
        return m_typesElement;
    }

    public void serialize(PrintWriter writer, boolean indent, int indentLevel)
    {
        SerializeUtil.serialize(m_typesElement, writer, indent, indentLevel);
    }

    private Element m_typesElement = null;
}
