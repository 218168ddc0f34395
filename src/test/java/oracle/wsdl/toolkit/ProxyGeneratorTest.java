/*
 * Tests ProxyGenerator from end to end. The first test copies a WSDL and two companion files into
 * a temporary folder, generates a proxy class, and writes it out as source. It then compiles the
 * source with the system Java compiler and loads it through a URLClassLoader. Finally it calls the
 * proxy against a local HTTP server that records the request and answers with a fixed SOAP
 * envelope. The second test checks that parts that cannot go into an envelope are refused.
 * m_request carries the request body from the server's handler thread to the assertions.
 */
package oracle.wsdl.toolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;

import javax.tools.ToolProvider;
import javax.xml.parsers.DocumentBuilderFactory;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import oracle.wsdl.WSDLDocument;
import oracle.wsdl.WSDLDocumentTest;
import oracle.wsdl.internal.WSDLException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ProxyGeneratorTest {
    @Rule
    public TemporaryFolder m_folder = new TemporaryFolder();

    /**
     * Set by the handler when a request arrives and read only after the proxy call has returned,
     * so it stays null if the proxy never reaches the server.
     */
    private String m_request = null;

    @Test
    public void generatedProxyCompilesAndExchangesEnvelopes() throws Exception {
        // All three files are put in one folder because the WSDL is read from a file URL in that
        // folder rather than from the classpath.
        String[] names = {"quote.wsdl", "quote-auth.xsd", "quote-faults.wsdl"};
        for (int i = 0; i < names.length; i++) {
            Files.copy(WSDLDocument.class.getResourceAsStream(names[i]),
                       new File(m_folder.getRoot(), names[i]).toPath());
        }
        WSDLDocument wsdlDoc =
            new WSDLDocument(new File(m_folder.getRoot(), "quote.wsdl").toURI().toURL());
        oracle.wsdl.toolkit.sjom.JavaClass javaClass = new ProxyGenerator(
            wsdlDoc.getDefinitions()).generate("QuoteService", "gen", "QuoteProxy");

        File source = new File(m_folder.getRoot(), "QuoteProxy.java");
        try (PrintWriter writer = new PrintWriter(source)) {
            javaClass.writeTo(writer);
        }
        String text = new String(Files.readAllBytes(source.toPath()), "UTF-8");
        // The service address from the WSDL must appear as a Java string literal with its query,
        // including the plain & between the parameters.
        assertTrue(text, text.contains("m_endpoint = \"http://localhost:8080/quote?v=1&lang=en\";"));
        File classes = m_folder.newFolder("classes");
        // The compiler gets the test's own classpath so the generated source can refer to toolkit
        // classes; the null streams send its output to System in/out/err, run returns 0 on
        // success, and the source text becomes the failure message.
        assertEquals(text, 0, ToolProvider.getSystemJavaCompiler().run(null, null, null,
            "-classpath", System.getProperty("java.class.path"),
            "-d", classes.getPath(), source.getPath()));

        // Port 0 lets the system pick a free port, which is read back through getAddress when the
        // endpoint is set; a backlog of 0 means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws java.io.IOException {
                InputStream in = exchange.getRequestBody();
                m_request = new String(in.readAllBytes(), "UTF-8");
                byte[] response = ("<e:Envelope xmlns:e='http://schemas.xmlsoap.org/soap/envelope/'>"
                    + "<e:Body><q:Quote xmlns:q='urn:quote'>42.5</q:Quote></e:Body></e:Envelope>")
                    .getBytes("UTF-8");
                exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
                // The length is known in advance, so the response is sent with a fixed
                // Content-Length.
                exchange.sendResponseHeaders(200, response.length);
                OutputStream out = exchange.getResponseBody();
                out.write(response);
                out.close();
            }
        });
        server.start();
        // The test's class loader is the parent, so the proxy resolves org.w3c.dom.Element to the
        // same class the test passes in getMethod and invoke.
        try (URLClassLoader loader = new URLClassLoader(new URL[] {classes.toURI().toURL()},
                                                        getClass().getClassLoader())) {
            Class proxyClass = loader.loadClass("gen.QuoteProxy");
            Object proxy = proxyClass.getConstructor().newInstance();
            // The endpoint is changed to the local server; the context "/" matches the /quote path
            // as well.
            proxyClass.getMethod("setEndpoint", String.class).invoke(proxy,
                "http://127.0.0.1:" + server.getAddress().getPort() + "/quote");
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element auth = doc.createElementNS("urn:quote-auth", "a:Auth");
            auth.setTextContent("token-1");
            Element request = doc.createElementNS("urn:quote", "q:QuoteRequest");
            request.setTextContent("ORCL");
            // The first Element goes into the SOAP Header and the second into the Body, as the
            // assertion on the recorded request checks.
            Method getQuote = proxyClass.getMethod("GetQuote", Element.class, Element.class);
            Element quote = (Element)getQuote.invoke(proxy, auth, request);

            assertEquals("Quote", quote.getLocalName());
            assertEquals("42.5", quote.getTextContent());
            // (?s) lets .* span line breaks, and [^>]* allows namespace declarations on the two
            // elements.
            assertTrue(m_request, m_request.matches(
                "(?s).*Header>.*<a:Auth[^>]*>token-1</a:Auth>.*Header>.*Body>.*"
                + "<q:QuoteRequest[^>]*>ORCL</q:QuoteRequest>.*Body>.*"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void partsThatCannotGoIntoTheEnvelopeAreRefused() throws Exception {
        // The replacements assume the template has a part named a with element='tns:E'.
        String template = WSDLDocumentTest.TEMPLATE;
        try {
            // A part with both element and type is expected to fail as a WSDLException, not as a
            // ProxyGenerationException.
            generate(template.replace("element='tns:E'", "element='tns:E' type='xsd:string'"));
            fail("a part with element and type was accepted");
        } catch (WSDLException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("Only one of the element and type"));
        }
        try {
            // A type part next to an element part is expected to be refused by the generator.
            generate(template.replace("<part name='a' element='tns:E'/>",
                "<part name='a' type='xsd:string'/><part name='b' element='tns:E'/>"));
            fail("a type part beside another part was accepted");
        } catch (ProxyGenerationException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("If one part is defined using type"));
        }
    }

    /**
     * Reads the WSDL text through WSDLDocumentTest.read in the temporary folder and generates
     * service S as gen.P; the class is discarded, since only exceptions matter.
     */
    private void generate(String text) throws Exception {
        new ProxyGenerator(WSDLDocumentTest.read(m_folder.getRoot(), text)).generate("S", "gen", "P");
    }
}
