/*
 * Emits Java source statements into a JavaMethod for a document-style SOAP proxy call built from
 * one operation and its binding operation. The request methods pick message parts, from the
 * input's soap:body or from each soap:header, into four parallel lists of part, use, encoding
 * style and namespace. generateRequestEnvelopeEntries then turns each part into an Element
 * parameter of the method plus statements that add it to a Vector variable named by the caller.
 * generateResponseReturnCode emits the return statements, which read a variable named elementList
 * that these statements do not declare themselves.
 */
package oracle.wsdl.toolkit;

import java.util.List;
import java.util.Vector;

import oracle.wsdl.extension.soap.SOAPBody;
import oracle.wsdl.extension.soap.SOAPEncodingStyle;
import oracle.wsdl.extension.soap.SOAPHeader;
import oracle.wsdl.internal.BindingInput;
import oracle.wsdl.internal.BindingOperation;
import oracle.wsdl.internal.Input;
import oracle.wsdl.internal.Message;
import oracle.wsdl.internal.Operation;
import oracle.wsdl.internal.Part;
import oracle.wsdl.internal.QName;
import oracle.wsdl.internal.WSDLException;
import oracle.wsdl.toolkit.sjom.JavaMethod;

class DocumentEnvelope {
    public DocumentEnvelope(Operation operation,
                            BindingOperation bindingOp) {
        m_operation = operation;
        m_bindingOp = bindingOp;
    }

    /**
     * The body's use, encoding style and namespace are copied once per selected part, so the four
     * lists stay index-aligned for generateRequestEnvelopeEntries.
     */
    public void generateRequestEnvelopeBodyEntries(JavaMethod method, 
                               String bodyEntriesVarName)
        throws WSDLException, ProxyGenerationException {

        // Get the binding input and verify that it is not null.
        BindingInput bindingInput = m_bindingOp.getBindingInput();
        // With no binding input, the variable is still declared as null so that later generated
        // statements referring to it compile.
        if (bindingInput == null) {
            method.addStatement("Vector " + bodyEntriesVarName + " = null;");
            return;
        }

         // Get the list of SOAP body entries from the binding input.
        SOAPBody soapBody = (SOAPBody)bindingInput.
            getFirstExtensibilityElement("soap:body");
        // The soap:body parts list limits which message parts are sent. A null or empty list means
        // every part.
        List partNameList = soapBody.getParts();

        // Get the input and message
        Input input = m_operation.getInput();
        QName messageQName = input.getMessage();
        // The message QName is resolved through the Definitions that owns the input, so it must be
        // declared there.
        Message message = input.getOwnerDefinitions().findMessage(messageQName);

        List parts = message.getParts();

        // If a part list is specified, only the listed parts of the message
        // are collected.  If no part list is specified, every part of the
        // message is collected.

        Vector partList = new Vector();
        Vector uses = new Vector();
        Vector encodingStyles = new Vector();
        Vector namespaceURIs = new Vector();

        for (int i=0; i < parts.size(); i++) {
            Part part = (Part)parts.get(i);
            String partName = part.getName().getLocalName();

            // The result keeps message order, not parts-list order. For example, message parts a,
            // b, c with soap:body parts "c a" gives a then c.
            if ((partNameList == null) ||
                (partNameList.contains(partName)) ||
                (partNameList.size() == 0)) {
                partList.add(part);
                // Use is boxed as an Integer so it can sit in a List, and it is unboxed again by
                // index when entries are generated.
                uses.add( new Integer( soapBody.getUse()));
                encodingStyles.add(soapBody.getEncodingStyle());
                namespaceURIs.add(soapBody.getNamespaceURI());
            }
        }

        generateRequestEnvelopeEntries(method,
                                       partList,
                                       uses,
                                       encodingStyles,
                                       namespaceURIs,
                                       bodyEntriesVarName);
    }

    /**
     * One header entry for each soap:header of the binding input: the named part of its message,
     * with the header's own use, encoding style and namespace.
     */
    public void generateRequestEnvelopeHeaderEntries(JavaMethod method, 
                                                     String headerEntriesVarName)
        throws WSDLException, ProxyGenerationException {

        BindingInput bindingInput = m_bindingOp.getBindingInput();
        if (bindingInput == null) {
            method.addStatement("Vector " + headerEntriesVarName + " = null;");
            return;
        }

        // Headers are looked up by the literal key "soap:header". If there are none, the loop runs
        // zero times and only an empty Vector declaration is generated.
        List soapHeaders = (List)bindingInput.getExtensibilityElements().get("soap:header");

        Vector partList = new Vector();
        Vector uses = new Vector();
        Vector encodingStyles = new Vector();
        Vector namespaceURIs = new Vector();

        for (int i=0; soapHeaders != null && i < soapHeaders.size(); i++) {
            SOAPHeader soapHeader = (SOAPHeader)soapHeaders.get(i);
            Message message = bindingInput.getOwnerDefinitions().
                findMessage(soapHeader.getMessage());
            List parts = message.getParts();

            // Only the part whose local name equals the header's part attribute is taken from each
            // header's message. Several headers can each add one, in header order.
            for (int j=0; j < parts.size(); j++) {
                Part part = (Part)parts.get(j);
                if (part.getName().getLocalName().equals(soapHeader.getPart())) {
                    partList.add(part);
                    uses.add( new Integer( soapHeader.getUse()));
                    encodingStyles.add(soapHeader.getEncodingStyle());
                    namespaceURIs.add(soapHeader.getNamespaceURI());
                }
            }
        }

        generateRequestEnvelopeEntries(method,
                                       partList,
                                       uses,
                                       encodingStyles,
                                       namespaceURIs,
                                       headerEntriesVarName);
    }

    /**
     * Declares the entries Vector, then adds one entry per part, each taken from a method
     * parameter Element named after the part. Each part must specify exactly one of element or
     * type, and a part given by type must be the only part.
     */
    private void generateRequestEnvelopeEntries(JavaMethod method, List partList,
                                                List uses, List encodingStyles,
                                                List namespaceURIs,
                                                String entriesVarName)
        throws WSDLException, ProxyGenerationException {

        // The Vector is declared before any add statement, and is declared even when partList is
        // empty.
        method.addStatement("Vector " + entriesVarName + 
                            " = new Vector();");

        for (int i=0; i < partList.size(); i++) {
            Part part = (Part)partList.get(i);
            String partName = part.getName().getLocalName();
            // Each part becomes an Element parameter named by the part's local name, so the
            // generated method's parameter names come straight from the WSDL.
            method.addParameter("Element", partName);

            QName element = part.getElement();
            QName type = part.getType();
            if ((element != null) & (type != null)) {
                throw new WSDLException("Only one of the element and type for part " + partName +  " should be specified");
            } else if (element != null) {
                addPartToBodyByElement(method, partName,
                                       ((Integer)uses.get(i)).intValue(),
                                       (SOAPEncodingStyle)encodingStyles.get(i),
                                       (String)namespaceURIs.get(i),
                                       entriesVarName);
            } else if (type == null) {
                throw new WSDLException("None of the element and type for part " + partName + " is specified");
            } else {
                // A type-defined part is accepted only when it is the sole part in this body or
                // header list.
                if (partList.size() > 1) {
                    throw new ProxyGenerationException("If one part is defined using type, no other part is allowed in the same body/header");
                }
                addPartToBodyByType(method, partName,
                                    ((Integer)uses.get(i)).intValue(),
                                    (SOAPEncodingStyle)encodingStyles.get(i),
                                    (String)namespaceURIs.get(i),
                                    entriesVarName);
            }
        }
    }


    /**
     * When use is 4, the parameter Element is added as it is. Otherwise the generated code first
     * sets an xmlns attribute on it to the body's or header's namespace. For example, part "req"
     * with namespace "urn:x" emits req.setAttribute("xmlns", "urn:x"); before the add.
     */
    private void addPartToBodyByElement(JavaMethod method, String partName,
                                        int use,
                                        SOAPEncodingStyle encodingStyle,
                                        String namespaceURI,
                                        String entriesVarName) {
        if (use == 4) {
            method.addStatement(entriesVarName + ".add(" + partName + ");");
        } else {
            method.addStatement(partName + ".setAttribute(\"xmlns\", \"" +
                                namespaceURI + "\");");
            method.addStatement(entriesVarName + ".add(" + partName + ");");
        }
    }

    /**
     * Instead of the element itself, every child node of the parameter Element is added as a
     * separate entry, and both use branches emit the same loop. The emitted code declares locals
     * named children and i.
     */
    private void addPartToBodyByType(JavaMethod method, String partName,
                                     int use,
                                     SOAPEncodingStyle encodingStyle,
                                     String namespaceURI,
                                     String entriesVarName) {
        if (use == 4) {
            method.addStatement("NodeList children = " + partName + ".getChildNodes();");
            method.addStatement("for (int i=0; i<children.getLength(); i++) {");
            method.addStatement("    " + entriesVarName + 
                                ".add(children.item(i));");
            method.addStatement("}");
        } else {
            method.addStatement("NodeList children = " + partName + ".getChildNodes();");
            method.addStatement("for (int i=0; i<children.getLength(); i++) {");
            method.addStatement("    " + entriesVarName + 
                                ".add(children.item(i));"); 
            method.addStatement("}");
        }
    }

    /**
     * A List return type returns the whole elementList, and an Element return type returns its
     * first element or null when it is null or empty. Any other return type gets no statements.
     */
    public void generateResponseReturnCode(JavaMethod method) {
        String returnType = method.getReturnType();
        if (returnType.equals("List")) {
            method.addStatement("return elementList;");
        } else if (returnType.equals("Element")) {
            method.addStatement("Element response = null;");
            method.addStatement("if (elementList != null && elementList.size() > 0) {");
            method.addStatement("    response = (Element)elementList.elementAt(0);");
            method.addStatement("}");
            method.addStatement("return response;");
        }
    }
    
    private Operation m_operation = null;
    private BindingOperation m_bindingOp = null;
}
