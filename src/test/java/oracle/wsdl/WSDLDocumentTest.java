/*
 * Tests WSDLDocument end to end. One test reads a document with imports, resolves names across
 * those imports, writes the model back, rereads it and compares the output. The other test checks
 * that each broken variant of TEMPLATE fails with a WSDLException whose message names the problem.
 * read, serialize and copy are the shared helpers: copy places resources in the per-test folder,
 * read parses text written to a file, and serialize captures an element's output as a string.
 */
package oracle.wsdl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import oracle.wsdl.internal.Definitions;
import oracle.wsdl.internal.Import;
import oracle.wsdl.internal.QName;
import oracle.wsdl.internal.WSDLElement;
import oracle.wsdl.internal.WSDLException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WSDLDocumentTest {
    /**
     * A valid document-literal service; the error cases each break one piece of it.
     */
    public static final String TEMPLATE =
        "<definitions targetNamespace='urn:t' xmlns='http://schemas.xmlsoap.org/wsdl/'"
        + " xmlns:tns='urn:t' xmlns:xsd='http://www.w3.org/2001/XMLSchema'"
        + " xmlns:soap='http://schemas.xmlsoap.org/wsdl/soap/'>"
        + "<types><xsd:schema targetNamespace='urn:t'>"
        + "<xsd:element name='E' type='xsd:string'/></xsd:schema></types>"
        + "<message name='In'><part name='a' element='tns:E'/></message>"
        + "<portType name='PT'><operation name='op'>"
        + "<input message='tns:In'/><output message='tns:In'/></operation></portType>"
        + "<binding name='B' type='tns:PT'>"
        + "<soap:binding style='document' transport='http://schemas.xmlsoap.org/soap/http'/>"
        + "<operation name='op'><soap:operation soapAction='op'/>"
        + "<input><soap:body use='literal'/></input>"
        + "<output><soap:body use='literal'/></output></operation></binding>"
        + "<service name='S'><port name='P' binding='tns:B'>"
        + "<soap:address location='http://localhost/'/></port></service>"
        + "</definitions>";

    /**
     * JUnit creates a fresh folder for each test and deletes it afterwards, so files never carry
     * over from one test to another.
     */
    @Rule
    public TemporaryFolder m_folder = new TemporaryFolder();

    /**
     * Writes the text to a file in the folder and reads it as a WSDL document.
     */
    public static Definitions read(File folder, String text) throws Exception {
        // createTempFile gives each call a distinct name, so the many variants read into one
        // folder never overwrite each other.
        File file = File.createTempFile("doc", ".wsdl", folder);
        // The text is written as explicit UTF-8 bytes rather than in the platform's default
        // encoding.
        Files.write(file.toPath(), text.getBytes("UTF-8"));
        return new WSDLDocument(file.toURI().toURL()).getDefinitions();
    }

    public static String serialize(WSDLElement element) {
        StringWriter out = new StringWriter();
        PrintWriter writer = new PrintWriter(out);
        element.serialize(writer, true, 0);
        writer.flush();
        return out.toString();
    }

    private File copy(String name) throws Exception {
        File file = new File(m_folder.getRoot(), name);
        // A relative resource name resolves against this class's package, oracle/wsdl;
        // REPLACE_EXISTING allows a file that is already there to be overwritten.
        Files.copy(getClass().getResourceAsStream(name), file.toPath(),
                   StandardCopyOption.REPLACE_EXISTING);
        return file;
    }

    @Test
    public void readsResolvesAndWritesBackDocumentWithImports() throws Exception {
        // The two imported documents are copied beside quote.wsdl before it is read, and the
        // lookups of urn:quote-auth and urn:quote-faults names below rely on them.
        File main = copy("quote.wsdl");
        copy("quote-auth.xsd");
        copy("quote-faults.wsdl");
        Definitions defs = new WSDLDocument(main.toURI().toURL()).getDefinitions();

        // The first part of QuoteInput in document order must be named request.
        assertEquals("request", ((oracle.wsdl.internal.Part)defs.findMessage(
            new QName("urn:quote", "QuoteInput")).getParts().get(0)).getName().getLocalName());
        // AuthFault belongs to the urn:quote-faults namespace of the imported document, not to the
        // main document's namespace.
        assertNotNull(defs.findMessage(new QName("urn:quote-faults", "AuthFault")));
        assertNotNull(defs.findBinding(new QName("urn:quote", "QuoteBinding")));
        // Schema lookups return the DOM Element itself, so its name attribute can be checked
        // directly.
        assertEquals("Quote", defs.findSchemaElement(new QName("urn:quote", "Quote"))
                     .getAttribute("name"));
        // Auth is found as an element and Credentials as a type, both from the imported schema.
        assertNotNull(defs.findSchemaElement(new QName("urn:quote-auth", "Auth")));
        assertNotNull(defs.findSchemaType(new QName("urn:quote-auth", "Credentials")));

        String written = serialize(defs);
        // The headerfault's message is written with the prefix that the owner definitions declare
        // for its namespace, which here is flt.
        assertTrue(written, written.contains("<soap:headerfault message=\"flt:AuthFault\""));
        // The cast is needed to reach getImports, which DefinitionsImpl has but the Definitions
        // interface lacks; the first import registered for the namespace is used.
        Import xsdImport = (Import)((DefinitionsImpl)defs).getImports("urn:quote-auth").get(0);
        String xsd = serialize(xsdImport.getDefinitions());
        // The imported schema writes back as a bare xsd:schema, with no definitions wrapper.
        assertTrue(xsd, xsd.contains("<xsd:schema") && !xsd.contains("definitions"));

        // The written documents, read back, write the same model again.
        File back = new File(m_folder.getRoot(), "back.wsdl");
        // Each writer is closed by try-with-resources before the reread, so both files are
        // complete when they are read.
        try (FileWriter out = new FileWriter(back)) {
            out.write(written);
        }
        // quote-auth.xsd is replaced by its written form, so the reread reads the written schema
        // rather than the copied resource.
        try (FileWriter out = new FileWriter(new File(m_folder.getRoot(), "quote-auth.xsd"))) {
            out.write(xsd);
        }
        Definitions reread = new WSDLDocument(back.toURI().toURL()).getDefinitions();
        assertNotNull(reread.findSchemaType(new QName("urn:quote-auth", "Credentials")));
        // Runs of whitespace collapse to one space on both sides, so only differences in content,
        // not in indentation or line breaks, fail the comparison.
        assertEquals(written.replaceAll("\\s+", " "), serialize(reread).replaceAll("\\s+", " "));
    }

    @Test
    public void brokenDocumentsEndInWSDLException() throws Exception {
        // Each row holds the text to replace in TEMPLATE, its replacement, and a fragment the
        // exception message must contain; for example, the second row removes soap:address, so the
        // read must fail with a message containing "must contain soap:address".
        String[][] cases = {
            {"message='tns:In'/><output", "message='tns:Missing'/><output", "Message not found"},
            {"<soap:address location='http://localhost/'/>", "", "must contain soap:address"},
            {"<soap:operation soapAction='op'/>", "<soap:operation/><soap:operation/>",
             "contains 2 soap:operation"},
            {"<soap:operation soapAction='op'/>", "<soap:address location='http://localhost/'/>",
             "soap:address is not allowed inside BindingOperation"},
            {"style='document'", "style='doc'", "Invalid style value: doc"},
            {"use='literal'/></input>", "use='lit'/></input>", "Invalid use value: lit"},
            {"<soap:operation soapAction='op'/>", "<soap:action/>", "Unknown SOAP binding"},
            {"element='tns:E'", "element='zz:E'", "Invalid namespace for qname: zz:E"},
        };
        // Reading the untouched template first shows that any failure below comes from a row's
        // replacement, not from the template.
        read(m_folder.getRoot(), TEMPLATE);
        for (int i = 0; i < cases.length; i++) {
            try {
                // replace changes every occurrence, and each row's pattern occurs exactly once in
                // TEMPLATE, so each row breaks exactly one place.
                read(m_folder.getRoot(), TEMPLATE.replace(cases[i][0], cases[i][1]));
                // fail throws an AssertionError, which the WSDLException catch does not catch, so
                // a read that succeeds fails the test.
                fail("no exception for " + cases[i][1]);
            } catch (WSDLException e) {
                // The exception message doubles as the assertion text, so a failing row shows what
                // was actually thrown.
                assertTrue(e.getMessage(), e.getMessage().contains(cases[i][2]));
            }
        }
    }
}
