package oracle.wsdl.extension.soap;

import java.io.PrintWriter;

import oracle.wsdl.common.WSDLElementImpl;
import oracle.wsdl.internal.ExtensibilityElement;
import oracle.wsdl.util.SerializeUtil;
import oracle.wsdl.util.WSDLUtil;

import org.apache.soap.Utils;

/**
 * Base of the SOAP extensibility elements: the use, encodingStyle and namespace attributes that
 * soap:body, soap:fault, soap:header and soap:headerfault share, and the writing of the element.
 * Use codes: 4 literal, 8 encoded, -1 not given. Style codes: 1 rpc, 2 document, -1 not given.
 */
public abstract class SOAPElement extends WSDLElementImpl
    implements ExtensibilityElement {

    public int getUse() {
        return m_use;
    }

    protected void setUse(int use) {
        m_use = use;
    }

    public SOAPEncodingStyle getEncodingStyle() {
        return m_encodingStyle;
    }

    public void setEncodingStyle(SOAPEncodingStyle encodingStyle) {
        m_encodingStyle = encodingStyle;
    }

    public String getNamespaceURI() {
        return m_namespaceURI;
    }

    public void setNamespaceURI(String namespaceURI) {
        m_namespaceURI = namespaceURI;
    }

    /**
     * The use, encodingStyle and namespace attributes that are set, each with a leading space.
     */
    protected String getUseAttributes() {
        // Attributes come in the order use, encodingStyle, namespace. A use code other than 4 or
        // 8, including -1, writes no use attribute.
        String attrs = new String();
        if (m_use == 4)
            attrs = attrs + " use=\"literal\"";
        else if (m_use == 8)
            attrs = attrs + " use=\"encoded\"";
        attrs = attrs + getAttribute("encodingStyle", m_encodingStyle);
        attrs = attrs + getAttribute("namespace", m_namespaceURI);
        return attrs;
    }

    /**
     * Returns ' name="value"' with the value escaped, or an empty string when the value is null.
     */
    protected static String getAttribute(String name, Object value) {
        if (value == null)
            return "";
        // The value goes through toString, so an encoding style is written as its space-separated
        // URIs. Only null is skipped, so an empty string still gives name="".
        return " " + name + "=\"" + Utils.cleanString(value.toString()) + "\"";
    }

    /**
     * Any code other than 1 or 2, including the default -1, gives no style attribute.
     */
    protected static String getStyleAttribute(int style) {
        if (style == 1)
            return " style=\"rpc\"";
        else if (style == 2)
            return " style=\"document\"";
        return "";
    }

    /**
     * Writes the element with the given SOAP local name and attributes, empty.
     */
    protected void serialize(PrintWriter writer, boolean indent, int indentLevel,
                             String localName, String attributes) {
        // The element prefix comes from the owner definitions' namespace declarations, so this
        // element needs owner definitions. It is always written as an empty element.
        writer.println(SerializeUtil.getIndentSpaces(indent, indentLevel) + "<" +
                       SerializeUtil.getSOAPElementName(WSDLUtil.getNamespaceDefinition(this),
                                                        localName) +
                       attributes + "/>");
    }

    private int m_use = -1;
    private SOAPEncodingStyle m_encodingStyle = null;
    private String m_namespaceURI = null;
}
