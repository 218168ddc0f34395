/*
 * Models a WSDL message as an ordered list of parts, written back and visited as children in the
 * order they were added.
 */
package oracle.wsdl;

import java.io.PrintWriter;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import oracle.wsdl.common.NamableDocumentableElement;
import oracle.wsdl.internal.Message;
import oracle.wsdl.internal.Part;

/**
 * Implementation of WSDL Message: its parts in document order.
 */
class MessageImpl extends NamableDocumentableElement
    implements Message
{
    public MessageImpl(String name)
    {
        super(name);
        m_parts = new Vector();
    }

    /**
     * Returns the list itself, not a copy; addPart is what sets each part's parent.
     */
    public List getParts()
    {
        return m_parts;
    }

    public void addPart(Part part)
    {
        ((PartImpl) part).setParent(this);
        // Parts with the same name are all kept, unlike the name-keyed maps of other elements.
        m_parts.add(part);
    }

    public void serialize(PrintWriter writer, boolean indent, int indentLevel)
    {
        serialize(writer, indent, indentLevel, "message", "", getChildWSDLElements());
    }

    protected Iterator getChildWSDLElements()
    {
        return m_parts.iterator();
    }

    private List m_parts = null;
}
