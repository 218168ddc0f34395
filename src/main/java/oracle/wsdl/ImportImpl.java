/*
 * Models a WSDL import: the namespace and location attributes as written, plus the definitions
 * read from that location. The definitions are its only child, so walks over children descend into
 * them, while serialize writes just a self-closing import element.
 */
package oracle.wsdl;

import java.io.PrintWriter;
import java.util.Iterator;
import java.util.Vector;

import oracle.wsdl.common.WSDLElementImpl;
import oracle.wsdl.internal.Definitions;
import oracle.wsdl.internal.Import;
import oracle.wsdl.util.SerializeUtil;
import oracle.wsdl.util.WSDLUtil;

import org.apache.soap.Utils;

/**
 * Implementation of WSDL Import: the namespace and location as written, and the definitions read
 * from that location.
 */
class ImportImpl extends WSDLElementImpl
    implements Import
{
    public ImportImpl(String namespaceURI, String location, Definitions definitions)
    {
        m_namespaceURI = namespaceURI;
        m_location = location;
        m_definitions = definitions;
    }

    public String getNamespaceURI()
    {
        return m_namespaceURI;
    }

    public Definitions getDefinitions()
    {
        return m_definitions;
    }

    public void serialize(PrintWriter writer, boolean indent, int indentLevel)
    {
        // The element name is built from the owner's namespace definition, as for the other WSDL
        // elements.
        String elemName = SerializeUtil.getWSDLElementName(
            WSDLUtil.getNamespaceDefinition(this), "import");
        // No documentation and no imported content are written; the location passes through
        // Utils.cleanString, while the namespace is written as given.
        writer.print(SerializeUtil.getIndentSpaces(indent, indentLevel) + "<" + elemName +
            " namespace=\"" + m_namespaceURI + "\" location=\"" +
            Utils.cleanString(m_location) + "\"/>\n");
    }

    /**
     * The imported definitions, so that they are validated with the importing ones.
     */
    protected Iterator getChildWSDLElements()
    {
        Vector wsdlElements = new Vector();
        // Null definitions yield an empty iterator.
        if (m_definitions != null)
            wsdlElements.add(m_definitions);
        return wsdlElements.iterator();
    }

    private String m_namespaceURI = null;
    private String m_location = null;
    private Definitions m_definitions = null;
}
