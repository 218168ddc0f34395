package oracle.wsdl.extension.soap;

import java.io.PrintWriter;
import java.util.List;
import java.util.Vector;

/**
 * soap:body: which parts of the message go into the body, and how.
 */
public class SOAPBody extends SOAPElement {
    public SOAPBody(int use) {
        setUse(use);
    }

    /**
     * The part names listed, or null when the parts attribute lists none (every part).
     */
    public List getParts() {
        return m_parts;
    }

    /**
     * The list is created on the first part, so getParts returns null until a part is added.
     */
    public void addPart(String part) {
        if (m_parts == null)
            m_parts = new Vector();
        m_parts.add(part);
    }

    public void serialize(PrintWriter writer, boolean indent, int indentLevel) {
        String parts = null;
        // Part names are joined with single spaces; for example "a" and "b" give parts="a b". With
        // no parts the attribute is left out.
        for (int i = 0; m_parts != null && i < m_parts.size(); i++) {
            parts = (parts == null ? "" : parts + " ") + m_parts.get(i);
        }
        serialize(writer, indent, indentLevel, "body",
                  getAttribute("parts", parts) + getUseAttributes());
    }

    private List m_parts = null;
}
