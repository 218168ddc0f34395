/*
 * Loads the WSDL file named by the first argument into the WSDL model and prints four sections to
 * standard output: the whole document serialized back, the message named by the second argument, a
 * generated client proxy for the first service, and the bean introspection of the class named by
 * the third argument.
 */
import java.io.File;
import java.io.PrintWriter;

import oracle.wsdl.WSDLDocument;
import oracle.wsdl.internal.Definitions;
import oracle.wsdl.internal.Message;
import oracle.wsdl.internal.QName;
import oracle.wsdl.internal.Service;
import oracle.wsdl.toolkit.ProxyGenerator;
import oracle.wsdl.toolkit.util.ServiceUtil;

/**
 * Usage: Example <wsdl file> <message name> <bean class name>
 */
public class Example {
    public static void main(String[] args) throws Exception {
        PrintWriter out = new PrintWriter(System.out, true);
        // The path becomes a file URL, so imports with relative locations resolve against the
        // file's directory.
        Definitions defs = new WSDLDocument(new File(args[0]).toURI().toURL()).getDefinitions();

        out.println("== The document, written back");
        defs.serialize(out, true, 0);

        out.println("== The message " + args[1]);
        Message message = defs.findMessage(new QName(defs.getTargetNamespaceURI(), args[1]));
        message.serialize(out, true, 0);

        // Iterator.next throws NoSuchElementException when the document declares no service.
        Service service = (Service)defs.getServices().values().iterator().next();
        out.println("== The client proxy of " + service.getName().getLocalName());
        new ProxyGenerator(defs).generate(service.getName().getLocalName(), "example",
                                          "StockQuoteProxy").writeTo(out);

        out.println("== The bean classes of " + args[2]);
        Class beanClass = Class.forName(args[2]);
        out.println(new ServiceUtil(beanClass).beanIntrospect(beanClass));
        out.flush();
    }
}
