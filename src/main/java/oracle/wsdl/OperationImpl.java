package oracle.wsdl;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import oracle.wsdl.common.NamableDocumentableElement;
import oracle.wsdl.internal.Fault;
import oracle.wsdl.internal.Input;
import oracle.wsdl.internal.Operation;
import oracle.wsdl.internal.Output;
import oracle.wsdl.util.SerializeUtil;
import oracle.wsdl.util.WSDLUtil;

/**
 * Implementation of WSDL Operation.
 */
class OperationImpl extends NamableDocumentableElement
    implements Operation
{
    /**
     * Constructor
     * 
     * @param name The name of the operation 
     */    
    public OperationImpl(String name)
    {
        // The fault map is created here so getFaults, addFault and getChildWSDLElements never see
        // null.
        super(name);
        
        m_faults = new HashMap();
    }

    /**
     * Gets the parameter order of the operation.
     * 
     * @return The parameter order.
     */
    public String[] getParameterOrder()
    {
        return m_paramOrder;
    }

    /**
     * Sets the parameter order of the operation.
     * 
     * @param params The parameter order.
     */
    public void setParameterOrder(String[] params)
    {
        m_paramOrder = params;
    }

    /**
     * Gets the input of the operation. 
     *
     * @return The input message.
     */     
    public Input getInput()
    {
        return m_input;
    }

    /**
     * Sets the input of the operation.
     * 
     * @param input The input message.
     */     
    public void setInput(Input input)
    {
        ((InputImpl) input).setParent(this);
        m_input = input;
    }

    /**
     * Gets the output of the operation.
     * 
     * @return The output message.
     */    
    public Output getOutput()
    {
        return m_output;
    }

    /**
     * Sets the output of the operation.
     * 
     * @param output The output message.
     */  
    public void setOutput(Output output)
    {
        ((OutputImpl) output).setParent(this);
        m_output = output;
    }

    /**
     * Gets the faults of the operation.
     * 
     * @return The faults
     */  
    public Map getFaults()
    {
        // The live map is returned, so changes by the caller alter this operation directly.
        return m_faults;
    }

    /**
     * Gets the fault with the name specified.
     * 
     * @return the fault
     */  
    public Fault getFault(String name)
    {
        return (Fault) m_faults.get(name);
    }

    /**
     * Adds a fault to the operation.
     * @param fault The fault to add.
     */  
    public void addFault(Fault fault)
    {
        ((FaultImpl) fault).setParent(this);
        m_faults.put(fault.getName().getLocalName(), fault);
    }

    /**
     * Removes the fault with the name specified.
     * @param name The name of the fault to remove.
     */  
    public void removeFault(String name)
    {
        m_faults.remove(name);
    }

    /**
     * Serializes the operation.
     * @param writer The writer to serialize to.
     * @param indent Use indentation if True.
     * @param indentLevel The indentation level.
     */      
    public void serialize(PrintWriter writer, boolean indent, int indentLevel)
    {
        String elemName = SerializeUtil.getWSDLElementName(
            WSDLUtil.getNamespaceDefinition(this), "operation");
        String indentSpaces = SerializeUtil.getIndentSpaces(indent, indentLevel);
        
        String paramOrderStr = new String();
        // The attribute is written only when at least one parameter exists; order {"a","b"} gives
        // parameterOrder="a b".
        if (m_paramOrder != null && m_paramOrder.length > 0) {
            paramOrderStr = " parameterOrder=\"" + m_paramOrder[0];
            for (int i = 1; i < m_paramOrder.length; i++) {
                paramOrderStr = paramOrderStr + " " + m_paramOrder[i]; 
            }
            paramOrderStr = paramOrderStr + "\"";
        }
        
        writer.print(indentSpaces + "<" + elemName + " name=\"" + 
            getName().getLocalName() + "\"" + paramOrderStr + ">\n");
        SerializeUtil.serialize(getDocumentation(), writer, indent, indentLevel + 1);
        // Children are written in WSDL order: documentation, input, output, then faults.
        SerializeUtil.serialize(m_input, writer, indent, indentLevel + 1);
        SerializeUtil.serialize(m_output, writer, indent, indentLevel + 1);
        SerializeUtil.serialize(m_faults, writer, indent, indentLevel + 1);
        writer.print(indentSpaces + "</" + elemName + ">\n");        
    }

    /**
     * Returns the children for this WSDLElement
     */
    protected Iterator getChildWSDLElements() 
    {
        Vector wsdlElements = new Vector();
        
        if (m_input != null) {
            wsdlElements.add(m_input);
        }
        if (m_output != null) {
            wsdlElements.add(m_output);
        }
        // Fault order follows HashMap iteration and so is not the order faults were added.
        Iterator itr = m_faults.values().iterator();
        while (itr.hasNext()) {
            wsdlElements.add(itr.next());
        }
        
        return wsdlElements.iterator();
    }
    
    private String[] m_paramOrder = null;
    private Input m_input = null;
    private Output m_output = null;
    private Map m_faults = null;
}
