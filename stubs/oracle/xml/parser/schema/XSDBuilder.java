// Stand-in for the vendor XML parser's schema builder: it hands the compiling of the XSD
// to the JDK's JAXP (javax.xml.validation.SchemaFactory for W3C XML Schema).
package oracle.xml.parser.schema;

import java.net.URL;

import javax.xml.XMLConstants;
import javax.xml.validation.SchemaFactory;

public class XSDBuilder {
    public XSDBuilder() {
    }

    /** Compiles the W3C XML Schema at the given URL; any error in the schema is thrown. */
    public XMLSchema build(URL url) throws Exception {
        SchemaFactory factory =
            SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
        return new XMLSchema(factory.newSchema(url));
    }
}
