package oracle.wsdl.common;

import java.io.PrintWriter;
import java.util.Iterator;

import oracle.wsdl.internal.Definitions;
import oracle.wsdl.internal.QName;
import oracle.wsdl.internal.WSDLElement;
import oracle.wsdl.util.SerializeUtil;
import oracle.wsdl.util.WSDLUtil;

/**
 * A WSDL element with an optional name, qualified by the owner definitions' target namespace, and
 * an optional documentation element.
 */
public abstract class NamableDocumentableElement extends WSDLElementImpl {
    public NamableDocumentableElement(String name) {
        m_name = name;
    }

    /**
     * Returns null when the element has no name.
     */
    public QName getName() {
        // Unnamed elements have no QName at all, not one with an empty local name.
        if (m_name == null)
            return null;
        Definitions defs = getOwnerDefinitions();
        // Before a parent is set, or outside any definitions, the namespace is null. This is why
        // adders set the parent before reading the name.
        return new QName(defs == null ? null : defs.getTargetNamespaceURI(), m_name);
    }

    public WSDLElement getDocumentation() {
        return m_documentation;
    }

    public void setDocumentation(WSDLElementImpl documentation) {
        // The documentation is parented, so that when it is written it can find the namespace
        // declarations.
        if (documentation != null)
            documentation.setParent(this);
        m_documentation = documentation;
    }

    /**
     * Writes the element with the given WSDL local name: its name and the given attributes, then
     * its content and the given children, each one level deeper.
     */
    protected void serialize(PrintWriter writer, boolean indent, int indentLevel,
                             String localName, String attributes, Iterator children) {
        String elemName = SerializeUtil.getWSDLElementName(
            WSDLUtil.getNamespaceDefinition(this), localName);
        String indentSpaces = SerializeUtil.getIndentSpaces(indent, indentLevel);
        // The name attribute is left out for unnamed elements.
        String nameStr = (m_name == null) ? "" : " name=\"" + m_name + "\"";

        // The start and end tags are always written, even when there is no content, so the element
        // always takes at least two lines.
        writer.print(indentSpaces + "<" + elemName + nameStr + attributes + ">\n");
        // Documentation is written before the children, since WSDL puts it first.
        serializeContent(writer, indent, indentLevel + 1);
        while (children.hasNext()) {
            SerializeUtil.serialize((WSDLElement)children.next(), writer, indent,
                                    indentLevel + 1);
        }
        writer.print(indentSpaces + "</" + elemName + ">\n");
    }

    /**
     * Writes what precedes the child WSDL elements: the documentation.
     */
    protected void serializeContent(PrintWriter writer, boolean indent, int indentLevel) {
        SerializeUtil.serialize(m_documentation, writer, indent, indentLevel);
    }

    /**
     * Returns ' attrName="prefix:localName"' with the prefix the owner definitions declare for the
     * name's namespace, or an empty string when the name is null.
     */
    protected String getQNameAttribute(String attrName, QName qname) {
        if (qname == null)
            return "";
        // For example, {urn:x}Foo with tns declared for urn:x gives ' type="tns:Foo"'. The leading
        // space lets attributes be concatenated straight after the name.
        return " " + attrName + "=\"" +
            SerializeUtil.getQNameString(WSDLUtil.getNamespaceDefinition(this), qname) + "\"";
    }

    private String m_name = null;
    private WSDLElement m_documentation = null;
}
