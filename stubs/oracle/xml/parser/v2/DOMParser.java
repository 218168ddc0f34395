// Stand-in for the vendor XML parser's DOM parser: the parsing is done by the JDK's JAXP
// in XMLParser; this class only hands back the resulting DOM document.
package oracle.xml.parser.v2;

import org.w3c.dom.Document;

public class DOMParser extends XMLParser {
    public DOMParser() {
    }

    /** The document read by the last parse, or null before any parse. */
    public Document getDocument() {
        return m_document;
    }
}
