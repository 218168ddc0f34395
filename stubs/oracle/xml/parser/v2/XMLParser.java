// Stand-in for the vendor XML parser: it hands the parsing, and the validation against
// a schema, to the JDK's JAXP (javax.xml.parsers.DocumentBuilderFactory).
package oracle.xml.parser.v2;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.xml.parser.schema.XMLSchema;

import org.w3c.dom.Document;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public abstract class XMLParser {
    public void setXMLSchema(XMLSchema schema) {
        m_schema = schema;
    }

    /** Mode 3 validates against the schema set by setXMLSchema; other modes do not validate. */
    public void setValidationMode(int mode) {
        m_validationMode = mode;
    }

    /**
     * Parses namespace-aware. In mode 3 the document is validated against the schema while it
     * is read, and the first validation error is thrown as a SAXParseException.
     */
    public void parse(InputStream in) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        if (m_validationMode == SCHEMA_VALIDATION)
            factory.setSchema(m_schema.getSchema());
        DocumentBuilder builder = factory.newDocumentBuilder();
        builder.setErrorHandler(new ThrowingErrorHandler());
        m_document = builder.parse(in);
    }

    private static class ThrowingErrorHandler implements ErrorHandler {
        public void warning(SAXParseException e) {
        }

        public void error(SAXParseException e) throws SAXException {
            throw e;
        }

        public void fatalError(SAXParseException e) throws SAXException {
            throw e;
        }
    }

    private static final int SCHEMA_VALIDATION = 3;

    protected Document m_document = null;
    private XMLSchema m_schema = null;
    private int m_validationMode = 0;
}
