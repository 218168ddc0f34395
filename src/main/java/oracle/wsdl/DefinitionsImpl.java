/*
 * Holds an in-memory WSDL definitions document. Messages, port types, bindings and services sit in
 * maps keyed by local name, and imports sit in lists grouped by namespace. Each add method sets
 * this object as the parent of what it adds. The find methods resolve QNames first against this
 * definitions and then through imported definitions, recursively. validateQNames uses them to
 * check every reference. serialize writes the tree back out as WSDL XML, or as a bare schema when
 * the types section holds only one schema element.
 */
package oracle.wsdl;

import java.io.PrintWriter;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import oracle.wsdl.common.ExtensionConstraints;
import oracle.wsdl.common.NamableExtensibleElement;
import oracle.wsdl.extension.soap.SOAPBinding;
import oracle.wsdl.internal.Binding;
import oracle.wsdl.internal.Definitions;
import oracle.wsdl.internal.Fault;
import oracle.wsdl.internal.Import;
import oracle.wsdl.internal.Input;
import oracle.wsdl.internal.Message;
import oracle.wsdl.internal.NamespaceDefinition;
import oracle.wsdl.internal.Operation;
import oracle.wsdl.internal.Output;
import oracle.wsdl.internal.Part;
import oracle.wsdl.internal.Port;
import oracle.wsdl.internal.PortType;
import oracle.wsdl.internal.QName;
import oracle.wsdl.internal.Service;
import oracle.wsdl.internal.Types;
import oracle.wsdl.internal.WSDLException;
import oracle.wsdl.util.SerializeUtil;
import oracle.wsdl.util.WSDLUtil;
import oracle.wsdl.util.XMLUtil;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class DefinitionsImpl extends NamableExtensibleElement
        implements Definitions
{

    /**
     * The unnamed form still creates every map, so the later isEmpty and values calls never meet a
     * null map.
     */
    public DefinitionsImpl()
    {
        super(null);
        m_imports = new java.util.HashMap();
        m_messages = new java.util.HashMap();
        m_portTypes = new java.util.HashMap();
        m_bindings = new java.util.HashMap();
        m_services = new java.util.HashMap();
    }


    public DefinitionsImpl(String name)
    {
        super(name);
        m_imports = new java.util.HashMap();
        m_messages = new java.util.HashMap();
        m_portTypes = new java.util.HashMap();
        m_bindings = new java.util.HashMap();
        m_services = new java.util.HashMap();
    }

    public void setTargetNamespaceURI(String targetNamespaceURI)
    {
        m_targetNamespaceURI = targetNamespaceURI;
    }

    public String getTargetNamespaceURI()
    {
        return m_targetNamespaceURI;
    }
    
    public NamespaceDefinition getNamespaceDefinition()
    {
        return m_nsDef;
    }
    
    public void setNamespaceDefinition(NamespaceDefinition nsDef)
    {
        m_nsDef = nsDef;
    }
    

    public java.util.Map getImports()
    {
        return m_imports;
    }

    public java.util.List getImports(String namespace)
    {
        return (java.util.List)m_imports.get(namespace);
    }

    /**
     * The cast needs an ImportImpl; any other Import implementation fails with ClassCastException
     * before anything is stored. Imports sharing a namespace URI pile into one LinkedList in the
     * order added. For example, two imports for "urn:a" give one map entry with a two-element
     * list, and findBinding tries them in that order.
     */
    public void addImport(Import impt)
    {
        ((ImportImpl) impt).setParent(this);
        String namespace = impt.getNamespaceURI();
        java.util.List impts = (java.util.List)m_imports.get(namespace);
        if (impts == null)
        {
            impts = new java.util.LinkedList();
            m_imports.put(namespace, impts);
        }
       impts.add(impt);
    }

    /**
     * Drops every import registered under that namespace at once, not just one of them.
     */
    public void removeImport(String namespace)
    {
        m_imports.remove(namespace);
    }
    
    public Types getTypes()
    {
        return m_types;
    }
    
    /**
     * The parent is set before the field is replaced, so a failing cast leaves the current types
     * in place.
     */
    public void setTypes(Types types)
    {
        ((TypesImpl)types).setParent(this);
        m_types = types;
    }

    public Message getMessage(String name)
    {
        return (Message)m_messages.get(name);
    }
    
    /**
     * Returns the backing map itself, so callers that change it change this definitions directly.
     */
    public java.util.Map getMessages()
    {
        return m_messages;
    }
    
    /**
     * Keyed only by the local part of the message name; its namespace is ignored, and a second
     * message with the same local name replaces the first.
     */
    public void addMessage(Message message)
    {
        ((MessageImpl)message).setParent(this);
        m_messages.put(message.getName().getLocalName(), message);
    }

    public void removeMessage(String name)
    {
        m_messages.remove(name);
    }

    public PortType getPortType(String name)
    {
        return (PortType)m_portTypes.get(name);
    }
    
    public java.util.Map getPortTypes()
    {
        return m_portTypes;
    }
    
    /**
     * Keyed by local name like messages; a duplicate local name silently replaces the earlier port
     * type.
     */
    public void addPortType(PortType portType)
    {
        ((PortTypeImpl) portType).setParent(this);
        m_portTypes.put(portType.getName().getLocalName(), portType);
    }

    public void removePortType(String name)
    {
        m_portTypes.remove(name);
    }

    public Binding getBinding(String name)
    {
        return (Binding)m_bindings.get(name);
    }
    
    public java.util.Map getBindings()
    {
        return m_bindings;
    }
        
    /**
     * Bindings are keyed by local name, which is what findBinding later looks up for QNames in the
     * target namespace.
     */
    public void addBinding(Binding binding)
    {
        ((BindingImpl) binding).setParent(this);
        m_bindings.put(binding.getName().getLocalName(), binding);
    }

    public void removeBinding(String name)
    {
        m_bindings.remove(name);
    }

    public Service getService(String name)
    {
        return (Service)m_services.get(name);
    }
    
    public java.util.Map getServices()
    {
        return m_services;
    }
        
    /**
     * Services are keyed by local name; the validate methods walk every stored service's ports.
     */
    public void addService(Service service)
    {
        ((ServiceImpl) service).setParent(this);
        m_services.put(service.getName().getLocalName(), service);
    }

    public void removeService(String name)
    {
        m_services.remove(name);
    }

    public void setComment(String comment)
    {
        m_comment = comment;
    }

    public String getComment()
    {
        return m_comment;
    }    

    public void serialize(PrintWriter writer, boolean indent,
        int indentLevel)
    {
        //Write out header
        writer.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        
        // Special case: If the WSDL file contains only one schema element
        // then do not treat it like a WSDL file, treat it like an XSD file.
        Element schemaElem = getLoneSchema();
        // Returning here skips the definitions wrapper and every other section; getLoneSchema only
        // allows this when nothing else would have been written.
        if (schemaElem != null)
        {
            SerializeUtil.serialize(schemaElem, writer, indent, indentLevel);
            return;
        }

        // The element name takes whatever prefix the namespace definition gives the WSDL
        // namespace, for example "wsdl:definitions" rather than a bare "definitions".
        String elemName = 
            SerializeUtil.getWSDLElementName(WSDLUtil.getNamespaceDefinition(this), 
                "definitions");
            
            
        String indentSpaces = SerializeUtil.getIndentSpaces(indent, indentLevel);        

        // The optional name is written only when there is one. getNamespaceDefinition() is
        // dereferenced without a null check, so a definitions with no namespace definition cannot
        // be written as WSDL.
        String nameStr = (getName() == null) ? "" :
            " name=\"" + getName().getLocalName() + "\"\n       ";
        // The namespace definition's toString supplies the xmlns declarations inside the opening
        // tag.
        writer.println(indentSpaces + "<" + elemName + nameStr +
            " targetNamespace=\"" + m_targetNamespaceURI +
            "\"" + getNamespaceDefinition().toString() + " >\n");


        // Sections follow a fixed order: imports, documentation, types, messages, port types,
        // bindings, services, then extensibility elements. Each written section is followed by a
        // blank line.
        if (!m_imports.isEmpty())
        {
            SerializeUtil.serialize(m_imports, writer, indent, 
                    indentLevel + 1);
            writer.println();
        }
                
        if (getDocumentation() != null)
        {
            SerializeUtil.serialize(getDocumentation(), writer, indent, 
                indentLevel + 1);
            writer.println();
        }
        
        if (m_types != null)
        {
            SerializeUtil.serialize(m_types, writer, indent, indentLevel+1);
            writer.println();
        }

        if (!m_messages.isEmpty())
        {
            SerializeUtil.serialize(m_messages, writer, indent, indentLevel+1);
            writer.println();
        }
        
        if (!m_portTypes.isEmpty())
        {
            SerializeUtil.serialize(m_portTypes, writer, indent, indentLevel+1);
            writer.println();
        }

        if (!m_bindings.isEmpty())
        {
            SerializeUtil.serialize(m_bindings, writer, indent, indentLevel+1);
            writer.println();
        }
        
        if (!m_services.isEmpty())
        {
            SerializeUtil.serialize(m_services, writer, indent, indentLevel+1);
            writer.println();
        }
          

        // Unlike the other sections, extensibility elements are written with no emptiness check,
        // followed by the trailing blank line.
        SerializeUtil.serialize(getExtensibilityElements(), writer,
            indent, indentLevel+1);
        writer.println();

        writer.println(indentSpaces + "</" + elemName + ">");
    }
    
    /**
     * Returns the schema element only when the types element is the sole content. That means no
     * name, no non-empty namespace definition, and no imports, documentation, messages, port
     * types, bindings, services or extensibility elements. Any one of these yields null, and so
     * does a missing types section.
     */
    private Element getLoneSchema()
    {
        if (getName() != null || 
            (m_nsDef != null && !m_nsDef.isEmpty()) ||
            !m_imports.isEmpty() ||
            getDocumentation() != null ||
            !m_messages.isEmpty() ||
            !m_portTypes.isEmpty() ||
            !m_bindings.isEmpty() ||
            !m_services.isEmpty() ||
            !getExtensibilityElements().isEmpty() ||
            m_types == null)
            return null;

        Element typesElem = m_types.getTypesElement();
        
        if (typesElem == null)
            return null;
        
        NodeList children = typesElem.getChildNodes();
        
        // Counts every child node, text included. A types element written as a schema surrounded
        // by whitespace has three children and so is not treated as a lone schema; only a schema
        // with no surrounding text passes.
        if (children.getLength() != 1)
            return null;
        
        Node child = children.item(0);

        // Matches on local name alone, so both a prefixed and an unprefixed schema element
        // qualify.
        if (child instanceof Element &&
            ((Element)child).getLocalName().equals("schema"))
            return (Element )child;
        
        return null;
    }

    /**
     * A QName in this target namespace is looked up only in the local binding map; if that misses,
     * imports are not consulted and the exception below is thrown. Other namespaces are searched
     * only through imports registered for that exact namespace URI.
     */
    public Binding findBinding(QName bindingQName) throws WSDLException
    {
        Binding binding = null;
        
        String namespaceURI = bindingQName.getNamespaceURI();
        if (namespaceURI.equals(getTargetNamespaceURI()))
            binding = getBinding(bindingQName.getLocalName());
        else
        {
            java.util.List imports = getImports(namespaceURI);
            
            if (imports != null)
            {
                for (int i = 0; i < imports.size(); i++)
                {
                    Import impt = (Import)imports.get(i);
                    Definitions defs = impt.getDefinitions();
                    if (defs != null)
                    {
                        try
                        {
                            // Each imported definitions applies the same rule recursively against
                            // its own target namespace. The first import that resolves wins, and
                            // one that throws is skipped in favour of the next.
                            binding = defs.findBinding(bindingQName);
                            return binding;
                        }
                        catch (WSDLException we) {;} // ignore
                    }
                }
            }
        }

        // Reached with null when the local map lacks the name, when no import exists for the
        // namespace, or when every import failed or had no loaded definitions.
        if (binding == null)
        {
            throw new WSDLException("Binding not found: QName("
                + bindingQName.getNamespaceURI() + ", " + bindingQName.getLocalName() + ")");
        }
        
        return binding;
    }
    
    /**
     * Resolves port types with the same rule as findBinding: local map for the target namespace,
     * otherwise imports for the QName's namespace in list order, else a WSDLException.
     */
    public PortType findPortType(QName portTypeQName) throws WSDLException
    {
        PortType portType = null;
        
        String namespaceURI = portTypeQName.getNamespaceURI();
        if (namespaceURI.equals(getTargetNamespaceURI()))
            portType = getPortType(portTypeQName.getLocalName());
        else
        {
            java.util.List imports = getImports(namespaceURI);
            
            if (imports != null)
            {
                for (int i = 0; i < imports.size(); i++)
                {
                    Import impt = (Import)imports.get(i);
                    Definitions defs = impt.getDefinitions();
                    if (defs != null)
                    {
                        try
                        {
                            portType = defs.findPortType(portTypeQName);
                            return portType;
                        }
                        catch (WSDLException we) {;} // ignore
                    }
                }
            }
        }

        if (portType == null)
        {
            throw new WSDLException("PortType not found: QName("
                + portTypeQName.getNamespaceURI() + ", " + 
                portTypeQName.getLocalName() + ")");
        }
        
        return portType;
    }

    /**
     * Resolves messages with the same local-or-imports rule. validateMessageQName relies on the
     * exception to reject an operation input, output or fault that names an unknown message.
     */
    public Message findMessage(QName messageQName) throws WSDLException
    {
        Message message = null;
        
        String namespaceURI = messageQName.getNamespaceURI();
        if (namespaceURI.equals(getTargetNamespaceURI()))
            message = getMessage(messageQName.getLocalName());
        else
        {
            java.util.List imports = getImports(namespaceURI);
            
            if (imports != null)
            {
                for (int i = 0; i < imports.size(); i++)
                {
                    Import impt = (Import)imports.get(i);
                    Definitions defs = impt.getDefinitions();
                    if (defs != null)
                    {
                        try
                        {
                            message = defs.findMessage(messageQName);
                            return message;
                        }
                        catch (WSDLException we) {;} // ignore
                    }
                }
            }
        }

        if (message == null)
        {
            throw new WSDLException("Message not found: QName("
                + messageQName.getNamespaceURI() + ", " + messageQName.getLocalName() + ")");
        }
        
        return message;
    }

    /**
     * Unlike findBinding, this always searches the local schema for the QName's namespace first,
     * and then falls back to imports of that namespace, even when it equals the target namespace.
     */
    public Element findSchemaElement(QName elementQName) throws WSDLException
    {
        // First, try to find in local <definitions> tag.
        String namespaceURI = elementQName.getNamespaceURI();
        Element schemaElem = getSchemaElemFromThisDefinitions(namespaceURI);
        
        if (schemaElem != null)
        {
            // Only direct children of the schema are examined, so nested local element
            // declarations are never matched. The child's own namespace is not checked, only its
            // local name "element".
            NodeList children = schemaElem.getChildNodes();
            
            for (int i = 0; i < children.getLength(); i++)
            {
                Node child = children.item(i);
                if (child instanceof Element)
                {
                    Element element = (Element)child;
                    if (element.getLocalName().equals("element"))
                    {
                        String name = element.getAttribute("name");
                        // getAttribute returns an empty string when the name attribute is absent,
                        // so an unnamed declaration never matches a non-empty local name.
                        if (name.equals(elementQName.getLocalName()))
                            return element;
                    }
                }
            }
        }

        // Not found. Now, try it in imported <definitions> tags recursively.
        java.util.List imports = getImports(namespaceURI);
        
        if (imports != null)
        {
            for (int i = 0; i < imports.size(); i++)
            {
                Import impt = (Import)imports.get(i);
                Definitions defs = impt.getDefinitions();
                if (defs != null)
                {
                    try
                    {
                        // The first imported definitions that finds the element returns it; an
                        // import that throws is skipped.
                        Element element = defs.findSchemaElement(elementQName);
                        return element;
                    }
                    catch (WSDLException we) {;} // ignore
                }
            }
        }

        // Thrown when neither the local schema nor any import for the namespace declares the
        // element.
        throw new WSDLException("Schema element not found: QName("
            + elementQName.getNamespaceURI() + ", " + 
            elementQName.getLocalName() + ")");
    }
    
    /**
     * Get the <schema> element that is in this <definitions> and has the 
     * specified targetNamespace.
     * @param targetNamespaceURI
     * @return the matching schema element, or null if there is none
     */
    private Element getSchemaElemFromThisDefinitions(String targetNamespaceURI)
    {
        // Returns the first matching schema in document order, so when two schemas share a target
        // namespace only the earlier one is ever searched.
        Types types = getTypes();
        
        if (types == null)
            return null;
        
        Element typesElem = types.getTypesElement();
        
        if (typesElem == null)
            return null;
        
        // Looks up by local name, so "schema" and a prefixed "xsd:schema" are both found. A schema
        // without a targetNamespace attribute yields "" and matches only an empty namespace URI.
        NodeList schemas = typesElem.getElementsByTagNameNS("*", "schema");
        
        for (int i = 0; i < schemas.getLength() ; i++)
        {
            Element schema = (Element)schemas.item(i);
            String targetNS = schema.getAttribute("targetNamespace");
            
            if (targetNS.equals(targetNamespaceURI))
                return schema;
        }
        
        return null;
    }
    
    /**
     * Local lookup works as in findSchemaElement, but accepts only complexType or simpleType
     * children that are in the XML Schema namespace. For example, a QName with local part
     * "Address" matches a top-level complexType whose name is "Address".
     */
    public Element findSchemaType(QName typeQName) throws WSDLException
    {
        // First, try to find in local <definitions> tag.
        String namespaceURI = typeQName.getNamespaceURI();
        Element schemaElem = getSchemaElemFromThisDefinitions(namespaceURI);
        
        if (schemaElem != null)
        {
            NodeList children = schemaElem.getChildNodes();
            
            for (int i = 0; i < children.getLength(); i++)
            {
                Node child = children.item(i);
                if (child instanceof Element)
                {
                    Element element = (Element)child;
                    if ((element.getLocalName().equals("complexType") ||
                        element.getLocalName().equals("simpleType")) &&
                        XMLUtil.isXSD(element.getNamespaceURI()))
                    {
                        String name = element.getAttribute("name");
                        if (name.equals(typeQName.getLocalName()))
                            return element;
                    }
                }
            }
        }

        // Not found. Now, try it in imported <definitions> tags recursively.
        Map imports = getImports();
        java.util.Iterator imptListItr = imports.values().iterator();
        
        while (imptListItr.hasNext())
        {
            java.util.List imptList = (java.util.List)imptListItr.next();
            java.util.Iterator imptItr = imptList.iterator();
            while (imptItr.hasNext())
            {
                Import impt = (Import)imptItr.next();
                Definitions defs = impt.getDefinitions();
                if (defs != null)
                {
                    Element element = null;
                    try
                    {
                        element = defs.findSchemaType(typeQName);
                    }
                    catch (WSDLException we) 
                    {
                        element = null;
                    }
                    
                    // A failed or empty import lookup is turned into null so the loop moves on to
                    // the next import rather than stopping.
                    if (element != null)
                        return element;
                }
            }
        }

        throw new WSDLException("Schema type not found: QName("
            + typeQName.getNamespaceURI() + ", " + typeQName.getLocalName() + 
            ")");
    }

    /**
     * Checks run in a fixed order: service ports to bindings, bindings to port types, operations
     * to messages, then message parts to schema declarations. The first unresolved reference ends
     * validation with that find method's WSDLException.
     */
    void validateQNames()
        throws WSDLException
    {
        validateBindingQName();
        validatePortTypeQName();
        validateMessageQName();
        validateElementTypeQName();
        // Next, drill down to my imports and validate them, too.
        Map imports = getImports();
        java.util.Iterator imptListItr = imports.values().iterator();
        
        while (imptListItr.hasNext())
        {
            java.util.List imptList = (java.util.List)imptListItr.next();
            java.util.Iterator imptItr = imptList.iterator();
            while (imptItr.hasNext())
            {
                Import impt = (Import)imptItr.next();
                Definitions defs = impt.getDefinitions();
                if (defs != null)
                {
                    ((DefinitionsImpl)defs).validateQNames();
                }
            }
        }        
        
    }
    
    /**
     * Every port of every service must name a resolvable binding; the found binding itself is
     * discarded.
     */
    private void validateBindingQName() throws WSDLException
    {
        Map services = getServices();
        java.util.Iterator svcItr = services.values().iterator();
        
        while (svcItr.hasNext())
        {
            Service svc = (Service)svcItr.next();
            Map ports = svc.getPorts();
            java.util.Iterator portItr = ports.values().iterator();
            while (portItr.hasNext())
            {
                Port port = (Port)portItr.next();
                
                QName bindingQName = port.getBinding();
                findBinding(bindingQName);
            }
        }
    }
    
    private void validatePortTypeQName() throws WSDLException
    {
        Map bindings = getBindings();
        java.util.Iterator bindingItr = bindings.values().iterator();
        
        while (bindingItr.hasNext())
        {
            Binding binding = (Binding)bindingItr.next();

            SOAPBinding soapBinding =
                (SOAPBinding)binding.getFirstExtensibilityElement(
                    "soap:binding");
                
            // A binding whose first extensibility element is not a soap:binding is skipped, so its
            // port type reference is never checked.
            if (soapBinding == null)
                // only SOAP bindings are checked
                continue;
                
            QName portTypeQName = binding.getPortType();
            findPortType(portTypeQName);
        }
    }

    private void validateMessageQName() throws WSDLException
    {
        Map portTypes = getPortTypes();
        java.util.Iterator portTypeItr = portTypes.values().iterator();
                
        while (portTypeItr.hasNext())
        {
            PortType portType = (PortType)portTypeItr.next();
            Map operations = portType.getOperations();
            java.util.Iterator operationItr = operations.values().iterator();
            
            while (operationItr.hasNext())
            {
                Operation operation = (Operation)operationItr.next();

                // Input and output are optional per operation and are checked only when present.
                // Faults come from a map that is iterated without a null check.
                Input input = operation.getInput();
                if (input != null)
                {
                    QName messageQName = input.getMessage();
                    findMessage(messageQName);
                }
                
                Output output = operation.getOutput();
                if (output != null)
                {
                    QName messageQName = output.getMessage();
                    findMessage(messageQName);
                }

                Map faults = operation.getFaults();
                java.util.Iterator faultItr = faults.values().iterator();

                while (faultItr.hasNext())
                {
                    Fault fault = (Fault)faultItr.next();

                    QName messageQName = fault.getMessage();
                    findMessage(messageQName);
                }
            }
        }        
    }

    private void validateElementTypeQName() throws WSDLException
    {
        Map messages = getMessages();
        java.util.Iterator messageItr = messages.values().iterator();

        while (messageItr.hasNext())
        {
            Message message = (Message)messageItr.next();

            java.util.List parts = message.getParts();
            java.util.Iterator partItr = parts.iterator();

            while (partItr.hasNext())
            {
                Part part = (Part)partItr.next();

                QName elementQName = part.getElement();
                // References into the XML Schema namespace, such as a built-in string type, are
                // skipped because no schema in the document declares them. Only user-defined
                // element and type names are resolved.
                if (elementQName != null &&
                    !XMLUtil.isXSD(elementQName.getNamespaceURI()))
                    findSchemaElement(elementQName);

                QName typeQName = part.getType();
                if (typeQName != null &&
                    !XMLUtil.isXSD(typeQName.getNamespaceURI()))
                    findSchemaType(typeQName);
            }
        }
    }


    /**
     * A null binding type means no binding has been chosen yet, so nothing is validated, not even
     * this element's own extensions.
     */
    public void validateExtensionsRecursively(ExtensionConstraints extensionConstraints, String bindingType)
        throws WSDLException
    {
        // If bindingType not set yet, do nothing.
        if (bindingType == null)
            return;
        
        // First, validate my own extensions
        super.validateExtensionsRecursively(extensionConstraints, bindingType);
       
        // Secondly, validate extensions of my Port elements. Get them via Services.
        Iterator serviceItr = m_services.values().iterator();
        while (serviceItr.hasNext())
        {
            Service service = (Service)serviceItr.next();
            
            Iterator portItr = service.getPorts().values().iterator();
            while (portItr.hasNext())
            {
                Port port = (Port)portItr.next();
                
                QName bindingQName = port.getBinding();
                // The binding is resolved from the port's owner definitions, which for a port from
                // an imported document can differ from this one. If it is not found, findBinding
                // throws and stops validation.
                Binding binding = 
                    port.getOwnerDefinitions().findBinding(bindingQName);
                
                // Each port is validated against the type of the binding it actually refers to,
                // not the bindingType passed in, so one document can mix ports of different
                // binding kinds.
                String portBindingType = 
                    ((BindingImpl)binding).getBindingType();
                
                ((PortImpl)port).validateExtensions(extensionConstraints, portBindingType);
            }
        }
    }
        
    /**
     * Collects children in the order imports, types, messages, port types, bindings, services.
     * Within each map the order is the HashMap's, not insertion order. Documentation and
     * extensibility elements are not included.
     */
    protected java.util.Iterator getChildWSDLElements()
    {
        Vector wsdlElements = new Vector();

        java.util.Iterator itr = m_imports.values().iterator();
        while (itr.hasNext())
        {
            java.util.List impts = (java.util.List)itr.next();
            java.util.Iterator itr2 = impts.iterator();
            while (itr2.hasNext())
            {
                wsdlElements.add(itr2.next());
            }
        }
        
        if (m_types != null)
            wsdlElements.add(m_types);
        
        itr = m_messages.values().iterator();
        while (itr.hasNext())
        {
            wsdlElements.add(itr.next());
        }
        
        itr = m_portTypes.values().iterator();
        while (itr.hasNext())
        {
            wsdlElements.add(itr.next());
        }
            
        itr = m_bindings.values().iterator();
        while (itr.hasNext())
        {
            wsdlElements.add(itr.next());
        }
        
        itr = m_services.values().iterator();
        while (itr.hasNext())
        {
            wsdlElements.add(itr.next());
        }
        
        return wsdlElements.iterator();
    }

    /**
     * Keyed by namespace URI; each value is a List of Import, never a single Import, as addImport
     * and every reader of this map expect.
     */
    private java.util.Map    m_imports = null;
    private Types            m_types = null;
    /**
     * The message, port type, binding and service maps are keyed by the local part of each
     * component's name.
     */
    private java.util.Map    m_messages = null;
    private java.util.Map    m_portTypes = null;
    private java.util.Map    m_bindings = null;
    private java.util.Map    m_services = null;
    private String           m_comment = null;
    /**
     * Starts with a fixed non-null default. A definitions never given a target namespace still
     * writes a targetNamespace attribute, and the find methods compare QNames against that
     * default.
     */
    private String           m_targetNamespaceURI = "http://temp-uri.org/";
    /**
     * Stays null until set. getLoneSchema treats null like an empty definition, but serialize
     * needs it to be non-null for full WSDL output.
     */
    private NamespaceDefinition m_nsDef = null;
}
