/*
 * Keeps a documentation element as the DOM element parsed from the document and writes it back
 * unchanged through SerializeUtil at the indent level it is given.
 */
package oracle.wsdl;

import java.io.PrintWriter;

import oracle.wsdl.common.WSDLElementImpl;
import oracle.wsdl.util.SerializeUtil;

import org.w3c.dom.Element;

/**
 * The documentation element of a WSDL element, kept as read.
 */
class DocumentationImpl extends WSDLElementImpl
{
    public DocumentationImpl(Element documentationElement)
    {
        m_documentationElement = documentationElement;
    }

    public void serialize(PrintWriter writer, boolean indent, int indentLevel)
    {
        SerializeUtil.serialize(m_documentationElement, writer, indent, indentLevel);
    }

    private Element m_documentationElement = null;
}
