/*
 * Reads a WSDL 1.1 document from a URL with a namespace-aware DOM parser and turns it into the
 * WSDL model, reading each import's document the same way and attaching its definitions. Reading
 * walks the root's children in document order and builds messages, port types, bindings and
 * services; every element's documentation and foreign-namespace children go through readChildren.
 * While reading it records the first binding type found, here or in imports, and getDefinitions
 * uses that type to check the SOAP extensions once the model is built. The root's namespace
 * declarations form the namespace definition that resolves prefixed names.
 */
package oracle.wsdl;

import java.net.URL;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.wsdl.common.ExtensionConstraints;
import oracle.wsdl.common.NamableDocumentableElement;
import oracle.wsdl.common.NamableExtensibleElement;
import oracle.wsdl.internal.Definitions;
import oracle.wsdl.internal.ExtensibilityElement;
import oracle.wsdl.internal.NamespaceDefinition;
import oracle.wsdl.internal.QName;
import oracle.wsdl.internal.WSDLException;
import oracle.wsdl.util.XMLUtil;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * A WSDL 1.1 document read from a URL into the WSDL model, with the documents it imports.
 */
public class WSDLDocument
{
    /**
     * Children in this namespace are WSDL elements; children in any other namespace go to the
     * extension handler.
     */
    public static final String WSDL_NAMESPACE_URI = "http://schemas.xmlsoap.org/wsdl/";
    public static final String SOAP_NAMESPACE_URI = "http://schemas.xmlsoap.org/wsdl/soap/";

    public WSDLDocument(URL url)
    {
        m_url = url;
        m_extensionHandler = new ExtensionHandler(this);
    }

    /**
     * Reads the document on the first call, then checks that every name it refers to resolves
     * and that its SOAP extensions follow the rules of their binding type.
     */
    public Definitions getDefinitions() throws WSDLException
    {
        // A failed read or validation leaves the cache empty, so the next call reads the document
        // again.
        if (m_definitions == null)
        {
            DefinitionsImpl definitions = read();
            // Validation runs before caching, so a cached model has passed both checks;
            // m_bindingType is only known once read has finished.
            definitions.validateQNames();
            definitions.validateExtensionsRecursively(new ExtensionConstraints(),
                m_bindingType);
            m_definitions = definitions;
        }
        return m_definitions;
    }

    public String getSOAPNamespaceURI()
    {
        // m_nsDef is set only when read meets a WSDL root, so this needs getDefinitions first and
        // a WSDL, not XSD, document.
        return m_nsDef.getSOAPNamespaceURI();
    }

    /**
     * Resolves a prefixed name against the namespace declarations of the document.
     */
    public QName getQName(String qname) throws WSDLException
    {
        // Used while reading parts, operation messages, bindings and ports, after read has built
        // m_nsDef.
        return m_nsDef.getQName(qname);
    }

    /**
     * Builds the model of the document and of its imports, unchecked. An XSD becomes a nameless
     * definitions whose types element holds that schema alone.
     */
    private DefinitionsImpl read() throws WSDLException
    {
        Element root = null;
        try
        {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Namespace awareness is needed for getNamespaceURI and getLocalName, which the
            // dispatch below relies on.
            factory.setNamespaceAware(true);
            root = factory.newDocumentBuilder().parse(m_url.toString()).getDocumentElement();
        }
        catch (Exception e)
        {
            // Parser and I/O failures of any kind are wrapped with their class name and message;
            // the cause itself is not kept.
            throw new WSDLException(e.getClass().getName() + ": " + e.getMessage());
        }

        // A schema root gets no name and no namespace definition, only its targetNamespace.
        if (XMLUtil.isXSD(root.getNamespaceURI()))
        {
            DefinitionsImpl definitions = new DefinitionsImpl();
            definitions.setTargetNamespaceURI(root.getAttribute("targetNamespace"));
            Element typesElem =
                root.getOwnerDocument().createElementNS(WSDL_NAMESPACE_URI, "types");
            // appendChild moves the schema root out of its document and under the new types
            // element.
            typesElem.appendChild(root);
            definitions.setTypes(new TypesImpl(typesElem));
            return definitions;
        }

        m_nsDef = new NamespaceDefinition();
        m_nsDef.setWSDLNamespaceURI(WSDL_NAMESPACE_URI);
        m_nsDef.setSOAPNamespaceURI(SOAP_NAMESPACE_URI);
        NamedNodeMap attrs = root.getAttributes();
        // Only the root's declarations are read: xmlns="urn:a" sets the default namespace and
        // xmlns:tns="urn:b" binds prefix tns. Declarations on nested elements are not seen.
        for (int i = 0; i < attrs.getLength(); i++)
        {
            Attr attr = (Attr)attrs.item(i);
            if (attr.getName().equals("xmlns"))
                m_nsDef.declareDefaultNamespace(attr.getValue());
            else if ("xmlns".equals(attr.getPrefix()))
                m_nsDef.declareNamespace(attr.getLocalName(), attr.getValue());
        }

        // getAttribute yields null when name is absent, so the definitions stay unnamed.
        DefinitionsImpl definitions = new DefinitionsImpl(getAttribute(root, "name"));
        definitions.setNamespaceDefinition(m_nsDef);
        if (root.hasAttribute("targetNamespace"))
            definitions.setTargetNamespaceURI(root.getAttribute("targetNamespace"));

        List children = readChildren(root, definitions);
        // Children are handled in document order; WSDL elements with any other local name are
        // ignored. An import is read in full when met, so its binding type counts before that of
        // later bindings.
        for (int i = 0; i < children.size(); i++)
        {
            Element elem = (Element)children.get(i);
            String name = elem.getLocalName();
            if (name.equals("import"))
                definitions.addImport(readImport(elem));
            else if (name.equals("types"))
                definitions.setTypes(new TypesImpl(elem));
            else if (name.equals("message"))
                definitions.addMessage(readMessage(elem));
            else if (name.equals("portType"))
                definitions.addPortType(readPortType(elem));
            else if (name.equals("binding"))
                definitions.addBinding(readBinding(elem));
            else if (name.equals("service"))
                definitions.addService(readService(elem));
        }
        return definitions;
    }

    /**
     * Reads the import's document from its location, relative to this one.
     */
    private ImportImpl readImport(Element elem) throws WSDLException
    {
        String location = elem.getAttribute("location");
        WSDLDocument imported = null;
        try
        {
            // The location resolves against this document's URL: file:/wsdl/main.wsdl with
            // location types.xsd gives file:/wsdl/types.xsd.
            imported = new WSDLDocument(new URL(m_url, location));
        }
        catch (java.net.MalformedURLException e)
        {
            throw new WSDLException(e.getClass().getName() + ": " + e.getMessage());
        }
        // read, not getDefinitions: the imported model is validated as a child of the importing
        // one instead.
        DefinitionsImpl definitions = imported.read();
        // The first non-null binding type wins, here and in readBinding.
        if (m_bindingType == null)
            m_bindingType = imported.m_bindingType;
        return new ImportImpl(elem.getAttribute("namespace"), location, definitions);
    }

    private MessageImpl readMessage(Element elem) throws WSDLException
    {
        MessageImpl message = new MessageImpl(elem.getAttribute("name"));
        // Every remaining WSDL child of the message is read as a part.
        List children = readChildren(elem, message);
        for (int i = 0; i < children.size(); i++)
        {
            Element partElem = (Element)children.get(i);
            PartImpl part = new PartImpl(partElem.getAttribute("name"),
                getQName(partElem.getAttribute("element")),
                getQName(partElem.getAttribute("type")));
            // Only the part's documentation is kept; its other children are dropped.
            readChildren(partElem, part);
            message.addPart(part);
        }
        return message;
    }

    private PortTypeImpl readPortType(Element elem) throws WSDLException
    {
        PortTypeImpl portType = new PortTypeImpl(elem.getAttribute("name"));
        List children = readChildren(elem, portType);
        for (int i = 0; i < children.size(); i++)
        {
            Element opElem = (Element)children.get(i);
            OperationImpl operation = new OperationImpl(opElem.getAttribute("name"));
            // The parameter order is set only when the attribute is present.
            if (opElem.hasAttribute("parameterOrder"))
            {
                // StringTokenizer splits on whitespace, so parameterOrder="symbol  count" gives
                // {"symbol", "count"}.
                StringTokenizer tokenizer =
                    new StringTokenizer(opElem.getAttribute("parameterOrder"));
                String[] params = new String[tokenizer.countTokens()];
                for (int j = 0; j < params.length; j++)
                    params[j] = tokenizer.nextToken();
                operation.setParameterOrder(params);
            }
            List opChildren = readChildren(opElem, operation);
            for (int j = 0; j < opChildren.size(); j++)
            {
                Element msgElem = (Element)opChildren.get(j);
                // An input, output or fault with no name attribute keeps a null name.
                String name = getAttribute(msgElem, "name");
                QName messageQName = getQName(msgElem.getAttribute("message"));
                // Other local names inside an operation are skipped.
                if (msgElem.getLocalName().equals("input"))
                {
                    InputImpl input = new InputImpl(name, messageQName);
                    readChildren(msgElem, input);
                    operation.setInput(input);
                }
                else if (msgElem.getLocalName().equals("output"))
                {
                    OutputImpl output = new OutputImpl(name, messageQName);
                    readChildren(msgElem, output);
                    operation.setOutput(output);
                }
                else if (msgElem.getLocalName().equals("fault"))
                {
                    FaultImpl fault = new FaultImpl(name, messageQName);
                    readChildren(msgElem, fault);
                    operation.addFault(fault);
                }
            }
            portType.addOperation(operation);
        }
        return portType;
    }

    private BindingImpl readBinding(Element elem) throws WSDLException
    {
        BindingImpl binding = new BindingImpl(elem.getAttribute("name"),
            getQName(elem.getAttribute("type")));
        List children = readChildren(elem, binding);
        for (int i = 0; i < children.size(); i++)
        {
            Element opElem = (Element)children.get(i);
            BindingOperationImpl bindingOp =
                new BindingOperationImpl(opElem.getAttribute("name"));
            // Extension children of the operation are stored on it by readChildren, keyed as soap:
            // plus their local name.
            List opChildren = readChildren(opElem, bindingOp);
            for (int j = 0; j < opChildren.size(); j++)
            {
                Element msgElem = (Element)opChildren.get(j);
                String name = getAttribute(msgElem, "name");
                if (msgElem.getLocalName().equals("input"))
                {
                    BindingInputImpl bindingInput = new BindingInputImpl(name);
                    readChildren(msgElem, bindingInput);
                    bindingOp.setBindingInput(bindingInput);
                }
                else if (msgElem.getLocalName().equals("output"))
                {
                    BindingOutputImpl bindingOutput = new BindingOutputImpl(name);
                    readChildren(msgElem, bindingOutput);
                    bindingOp.setBindingOutput(bindingOutput);
                }
                else if (msgElem.getLocalName().equals("fault"))
                {
                    BindingFaultImpl bindingFault = new BindingFaultImpl(name);
                    readChildren(msgElem, bindingFault);
                    bindingOp.addBindingFault(bindingFault);
                }
            }
            binding.addBindingOperation(bindingOp);
        }
        // The type comes from the soap:binding extension that readChildren stored on the binding;
        // a binding without one yields null and leaves the field open for a later binding.
        if (m_bindingType == null)
            m_bindingType = binding.getBindingType();
        return binding;
    }

    private ServiceImpl readService(Element elem) throws WSDLException
    {
        ServiceImpl service = new ServiceImpl(elem.getAttribute("name"));
        // Every remaining WSDL child of the service is read as a port.
        List children = readChildren(elem, service);
        for (int i = 0; i < children.size(); i++)
        {
            Element portElem = (Element)children.get(i);
            PortImpl port = new PortImpl(portElem.getAttribute("name"),
                getQName(portElem.getAttribute("binding")));
            // The port's extension children go onto the port; its other WSDL children are dropped.
            readChildren(portElem, port);
            service.addPort(port);
        }
        return service;
    }

    /**
     * Sets the documentation and the SOAP extensibility elements of the element read, and
     * returns its other WSDL children in document order. Elements of other extension namespaces
     * are skipped.
     */
    private List readChildren(Element elem, NamableDocumentableElement wsdlElem)
        throws WSDLException
    {
        List children = new Vector();
        for (Node node = elem.getFirstChild(); node != null; node = node.getNextSibling())
        {
            // Text, comments and other non-element nodes are skipped.
            if (!(node instanceof Element))
                continue;
            Element child = (Element)node;
            // An element with no namespace also lands here, since null never equals the WSDL URI.
            if (!WSDL_NAMESPACE_URI.equals(child.getNamespaceURI()))
            {
                ExtensibilityElement extElem =
                    m_extensionHandler.getExtensibilityElement(child);
                // The key is soap: plus the local name whatever the element's own prefix; an
                // extension under an element that is not extensible, or one the handler returns
                // null for, is dropped.
                if (extElem != null && wsdlElem instanceof NamableExtensibleElement)
                    ((NamableExtensibleElement)wsdlElem).addExtensibilityElement(
                        "soap:" + child.getLocalName(), extElem);
            }
            else if (child.getLocalName().equals("documentation"))
                wsdlElem.setDocumentation(new DocumentationImpl(child));
            else
                children.add(child);
        }
        return children;
    }

    /**
     * The attribute's value, or null when the element does not have it.
     */
    private static String getAttribute(Element elem, String name)
    {
        // DOM getAttribute returns an empty string for a missing attribute, so hasAttribute is
        // checked to tell absent from empty.
        return elem.hasAttribute(name) ? elem.getAttribute(name) : null;
    }

    private URL m_url = null;
    private ExtensionHandler m_extensionHandler = null;
    /**
     * Set by read only for a WSDL root; each imported document has its own.
     */
    private NamespaceDefinition m_nsDef = null;
    /**
     * The first non-null binding type met while reading, in imports or bindings; null when none
     * was found.
     */
    private String m_bindingType = null;
    /**
     * Filled only after a successful read and validation.
     */
    private DefinitionsImpl m_definitions = null;
}
