/*
 * Builds the source model of a client proxy class for one service, using the sjom JavaClass,
 * JavaMethod and JavaComment types. generate finds the service, takes a port that has a
 * soap:address, and resolves that port's binding and port type through their owner definitions. It
 * then adds a constructor that stores the address, a setEndpoint method, and one method per
 * binding operation. generateMethod has DocumentEnvelope add the statements that build the header
 * and body entries, appends fixed statements that send the envelope to m_endpoint, and then has
 * DocumentEnvelope add the statements that return the response.
 */
package oracle.wsdl.toolkit;

import java.util.Iterator;

import oracle.wsdl.extension.soap.SOAPAddress;
import oracle.wsdl.extension.soap.SOAPOperation;
import oracle.wsdl.internal.Binding;
import oracle.wsdl.internal.BindingOperation;
import oracle.wsdl.internal.Definitions;
import oracle.wsdl.internal.Message;
import oracle.wsdl.internal.Operation;
import oracle.wsdl.internal.Port;
import oracle.wsdl.internal.PortType;
import oracle.wsdl.internal.Service;
import oracle.wsdl.internal.WSDLException;
import oracle.wsdl.toolkit.sjom.JavaClass;
import oracle.wsdl.toolkit.sjom.JavaComment;
import oracle.wsdl.toolkit.sjom.JavaMethod;

/**
 * Generates the Java source of a client proxy for a service's SOAP port: one method per binding
 * operation, which sends the request envelope to the endpoint through Apache SOAP's messaging API
 * and returns the response body entries.
 */
public class ProxyGenerator {
    public ProxyGenerator(Definitions definitions) {
        m_definitions = definitions;
    }

    /**
     * The endpoint of the generated class is the port's soap:address location; its setEndpoint
     * method lets the caller change it.
     */
    public JavaClass generate(String serviceName, String packageName, String className)
        throws WSDLException, ProxyGenerationException {

        Service service = m_definitions.getService(serviceName);
        if (service == null) {
            throw new ProxyGenerationException("Service not found: " + serviceName);
        }

        Port port = null;
        SOAPAddress soapAddress = null;
        Iterator portItr = service.getPorts().values().iterator();
        // The loop stops at the first port, in the ports map's iteration order, that has a
        // soap:address, and port keeps that port for the lookups below; with no ports the loop
        // never runs and soapAddress stays null.
        while (soapAddress == null && portItr.hasNext()) {
            port = (Port)portItr.next();
            soapAddress = (SOAPAddress)port.getFirstExtensibilityElement("soap:address");
        }
        if (soapAddress == null) {
            throw new ProxyGenerationException("No SOAP port in service " + serviceName);
        }

        // These lookups start from the definitions that own the port and the binding, not from
        // m_definitions.
        Binding binding = port.getOwnerDefinitions().findBinding(port.getBinding());
        PortType portType = binding.getOwnerDefinitions().findPortType(binding.getPortType());

        JavaClass javaClass = new JavaClass(packageName, "public class", className, null, null);
        // Element and List are the two possible return types; URL, Vector and the org.apache.soap
        // types appear in the statements that generateMethod adds.
        javaClass.addImport("java.net.URL");
        javaClass.addImport("java.util.List");
        javaClass.addImport("java.util.Vector");
        javaClass.addImport("org.w3c.dom.Element");
        javaClass.addImport("org.w3c.dom.NodeList");
        javaClass.addImport("org.apache.soap.Body");
        javaClass.addImport("org.apache.soap.Envelope");
        javaClass.addImport("org.apache.soap.Header");
        javaClass.addImport("org.apache.soap.messaging.Message");
        javaClass.setComment(new JavaComment("Client proxy of the service " + serviceName +
                                             ", port " + port.getName().getLocalName() + "."));

        JavaMethod constructor = javaClass.newConstructor(null);
        // The location goes into the generated source exactly as given, between double quotes,
        // with no escaping.
        constructor.addStatement("m_endpoint = \"" + soapAddress.getLocation() + "\";");
        javaClass.addConstructor(constructor);

        JavaMethod setEndpoint = new JavaMethod("public", "void", "setEndpoint", null);
        setEndpoint.addParameter("String", "endpoint");
        setEndpoint.addStatement("m_endpoint = endpoint;");
        javaClass.addMethod(setEndpoint);

        // Methods are added in the iteration order of the binding operations map, and each one is
        // built from the port-type operation that has the same local name.
        Iterator bindingOpItr = binding.getBindingOperations().values().iterator();
        while (bindingOpItr.hasNext()) {
            BindingOperation bindingOp = (BindingOperation)bindingOpItr.next();
            String opName = bindingOp.getName().getLocalName();
            Operation operation = (Operation)portType.getOperations().get(opName);
            if (operation == null) {
                // A binding operation with no matching port-type operation stops generation here,
                // before the m_endpoint field is added.
                throw new ProxyGenerationException("Operation " + opName +
                                                   " not found in its port type");
            }
            javaClass.addMethod(generateMethod(operation, bindingOp));
        }

        // The constructor, setEndpoint and every generated send statement all refer to this field
        // by this name.
        javaClass.addVariable("private String m_endpoint = null;");
        return javaClass;
    }

    /**
     * The method returns the Element answered when the output message has one part, else the
     * List of the response body entries.
     */
    private JavaMethod generateMethod(Operation operation, BindingOperation bindingOp)
        throws WSDLException, ProxyGenerationException {

        // List stays the return type when there is no output, or when the output message has zero
        // or several parts; for example, parts a and b give List, while a single part a gives
        // Element.
        String returnType = "List";
        if (operation.getOutput() != null) {
            Message output = operation.getOwnerDefinitions().
                findMessage(operation.getOutput().getMessage());
            if (output.getParts().size() == 1) {
                returnType = "Element";
            }
        }

        JavaMethod method = new JavaMethod("public", returnType,
                                           operation.getName().getLocalName(), "Exception");
        // The statements below read headerEntries and bodyEntries, so the statements that
        // DocumentEnvelope adds under these names must declare them.
        DocumentEnvelope envelope = new DocumentEnvelope(operation, bindingOp);
        envelope.generateRequestEnvelopeHeaderEntries(method, "headerEntries");
        envelope.generateRequestEnvelopeBodyEntries(method, "bodyEntries");

        SOAPOperation soapOp =
            (SOAPOperation)bindingOp.getFirstExtensibilityElement("soap:operation");
        // When soap:operation or its soapAction is missing, the action becomes an empty string, so
        // the send statement always receives a string literal.
        String soapAction = (soapOp == null || soapOp.getSoapAction() == null) ?
            "" : soapOp.getSoapAction();

        // The local names are kept apart from part names such as "body", which are parameters.
        method.addStatement("Envelope requestEnvelope = new Envelope();");
        // The Header is attached only when headerEntries is non-null when the generated method
        // runs.
        method.addStatement("if (headerEntries != null) {");
        method.addStatement("    Header requestHeader = new Header();");
        method.addStatement("    requestHeader.setHeaderEntries(headerEntries);");
        method.addStatement("    requestEnvelope.setHeader(requestHeader);");
        method.addStatement("}");
        method.addStatement("Body requestBody = new Body();");
        method.addStatement("requestBody.setBodyEntries(bodyEntries);");
        method.addStatement("requestEnvelope.setBody(requestBody);");
        method.addStatement("Message soapMessage = new Message();");
        // The action is pasted between quotes as is, just like the endpoint location in the
        // constructor.
        method.addStatement("soapMessage.send(new URL(m_endpoint), \"" + soapAction +
                            "\", requestEnvelope);");
        method.addStatement("Envelope responseEnvelope = soapMessage.receiveEnvelope();");
        // elementList holds the response body entries in the generated code, and the statements
        // appended next come after it, where they can read it.
        method.addStatement("Vector elementList = responseEnvelope.getBody().getBodyEntries();");
        envelope.generateResponseReturnCode(method);
        return method;
    }

    /**
     * Set once by the constructor; only the service lookup uses it, and every other lookup goes
     * through owner definitions.
     */
    private Definitions m_definitions = null;
}
