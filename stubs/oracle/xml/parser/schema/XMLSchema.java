// Stand-in for the vendor XML parser's compiled schema: it only wraps a JDK JAXP
// javax.xml.validation.Schema.
package oracle.xml.parser.schema;

import javax.xml.validation.Schema;

public class XMLSchema {
    XMLSchema(Schema schema) {
        m_schema = schema;
    }

    /** The compiled JAXP schema. */
    public Schema getSchema() {
        return m_schema;
    }

    private Schema m_schema = null;
}
