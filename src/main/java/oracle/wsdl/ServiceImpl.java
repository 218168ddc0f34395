package oracle.wsdl;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

import oracle.wsdl.common.NamableDocumentableElement;
import oracle.wsdl.internal.Port;
import oracle.wsdl.internal.Service;

/**
 * Implementation of WSDL Service: its ports keyed by local name. The ports are not listed among
 * its children: DefinitionsImpl validates each port with its own binding's type.
 */
class ServiceImpl extends NamableDocumentableElement
    implements Service
{
    public ServiceImpl(String name)
    {
        super(name);
        m_ports = new HashMap();
    }

    public Map getPorts()
    {
        return m_ports;
    }

    public void addPort(Port port)
    {
        ((PortImpl) port).setParent(this);
        // Keys are local names; a later port with the same name replaces an earlier one.
        m_ports.put(port.getName().getLocalName(), port);
    }

    public void serialize(PrintWriter writer, boolean indent, int indentLevel)
    {
        // The ports are passed in directly rather than through getChildWSDLElements. This way they
        // are written, but they are not validated as children of the service.
        serialize(writer, indent, indentLevel, "service", "", m_ports.values().iterator());
    }

    private Map m_ports = null;
}
