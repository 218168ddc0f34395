/*
 * Models a port type as its operations keyed by local name; each added operation gets this port
 * type as parent, and the map's values are its children when written.
 */
package oracle.wsdl;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import oracle.wsdl.common.NamableDocumentableElement;
import oracle.wsdl.internal.Operation;
import oracle.wsdl.internal.PortType;

/**
 * Implementation of WSDL PortType: its operations keyed by local name.
 */
class PortTypeImpl extends NamableDocumentableElement
    implements PortType
{
    public PortTypeImpl(String name)
    {
        super(name);
        m_operations = new HashMap();
    }

    public Map getOperations()
    {
        return m_operations;
    }

    public void addOperation(Operation operation)
    {
        ((OperationImpl) operation).setParent(this);
        // A second operation with the same local name replaces the first, so overloaded operations
        // keep only the last one read; an unnamed operation throws NullPointerException here.
        m_operations.put(operation.getName().getLocalName(), operation);
    }

    public void serialize(PrintWriter writer, boolean indent, int indentLevel)
    {
        serialize(writer, indent, indentLevel, "portType", "", getChildWSDLElements());
    }

    protected Iterator getChildWSDLElements()
    {
        // HashMap order, so operations may be written in another order than read.
        return m_operations.values().iterator();
    }

    private Map m_operations = null;
}
