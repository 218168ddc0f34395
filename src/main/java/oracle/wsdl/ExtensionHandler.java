/*
 * Turns DOM elements of the WSDL SOAP binding extensions into typed extension objects.
 * getExtensibilityElement compares an element's namespace with the owning document's SOAP
 * namespace, picks a branch by local name and copies attributes onto a new SOAP object. Along the
 * way getStyle and getUse turn keyword strings into integer codes, getEncodingStyle splits a
 * space-separated list of URIs, and getSOAPHeaderFault builds each nested headerfault. The
 * WSDLDocument given to the constructor is the only shared state; it supplies the SOAP namespace
 * URI and resolves prefixed message names into QNames.
 */
package oracle.wsdl;

import java.util.StringTokenizer;

import oracle.wsdl.extension.soap.SOAPAddress;
import oracle.wsdl.extension.soap.SOAPBinding;
import oracle.wsdl.extension.soap.SOAPBody;
import oracle.wsdl.extension.soap.SOAPEncodingStyle;
import oracle.wsdl.extension.soap.SOAPFault;
import oracle.wsdl.extension.soap.SOAPHeader;
import oracle.wsdl.extension.soap.SOAPHeaderFault;
import oracle.wsdl.extension.soap.SOAPOperation;
import oracle.wsdl.internal.ExtensibilityElement;
import oracle.wsdl.internal.QName;
import oracle.wsdl.internal.WSDLException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Internal class to handle SOAP extensions of WSDL.
 */
class ExtensionHandler
{
    /**
     * Constructor.
     */
    public ExtensionHandler(WSDLDocument wsdlDoc)
    {
        // The stored document is read on every later call, for the SOAP namespace URI and for
        // getQName, so it has to be set before any element is handled.
        m_wsdlDoc = wsdlDoc;
    }
    
    /**
     * Returns an ExtensibilityElement based on the element given, or null
     * if the element is not in the SOAP namespace.
     */    
    public ExtensibilityElement getExtensibilityElement(Element extElem) 
        throws WSDLException
    {
        String localName = extElem.getLocalName();
        String namespaceURI = extElem.getNamespaceURI();
        String soapNamespaceURI = m_wsdlDoc.getSOAPNamespaceURI();
        // The namespace test ignores case, but the local-name tests below are case-sensitive.
        // Elements in any other namespace skip every branch and yield null.
        if (namespaceURI.equalsIgnoreCase(soapNamespaceURI)) {
            if (localName.equals("binding")) {
                // <soap:binding transport="..." style="..."/>
                String transport = extElem.getAttribute("transport");
                SOAPBinding soapBinding = new SOAPBinding();
                // DOM getAttribute returns an empty string for an absent attribute, so the length
                // test is what leaves the transport unset when none is written.
                if (transport != null && transport.length() > 0) {
                    soapBinding.setTransport(transport);
                }
                String style = extElem.getAttribute("style");
                if (style != null && style.length() > 0) {
                    // Only the exact strings "rpc" and "document" are accepted; "RPC", for
                    // example, makes getStyle throw, and the whole binding element fails.
                    int styleValue = getStyle(style);
                    soapBinding.setStyle(styleValue);
                }
                return soapBinding;
            } else if (localName.equals("operation")) {
                // <soap:operation soapAction="..." style="..."/>
                SOAPOperation soapOp = new SOAPOperation();
                String soapAction = extElem.getAttribute("soapAction");
                if (soapAction != null && soapAction.length() > 0) {
                    soapOp.setSoapAction(soapAction);
                }
                String style = extElem.getAttribute("style");
                if (style != null && style.length() > 0) {
                    int styleValue = getStyle(style);
                    soapOp.setStyle(styleValue);
                }
                return soapOp;
            } else if (localName.equals("body")) {
                // <soap:body parts="..." use="literal|encoded"
                //     encodingStyle="..." namespace="..."/>
                String use = extElem.getAttribute("use");
                // A missing use attribute reaches getUse as an empty string, so the body is built
                // with the code -1 rather than failing.
                SOAPBody soapBody = new SOAPBody(getUse(use));
                String parts = extElem.getAttribute("parts");
                if (parts != null) {
                    // The default StringTokenizer delimiters are whitespace, so parts="a b" adds
                    // "a" and then "b". An empty attribute gives no tokens, and no parts are
                    // added.
                    StringTokenizer tokenizer = new StringTokenizer(parts);
                    while (tokenizer.hasMoreTokens()) {
                        String part = tokenizer.nextToken();
                        soapBody.addPart(part);
                    }
                }
                String encodingStyle = extElem.getAttribute("encodingStyle");
                if (encodingStyle != null && encodingStyle.length() > 0) {
                    SOAPEncodingStyle encStyle = 
                        getEncodingStyle(encodingStyle);
                    soapBody.setEncodingStyle(encStyle);
                }
                String nsURI = extElem.getAttribute("namespace");
                if (nsURI != null && nsURI.length() > 0) {
                    soapBody.setNamespaceURI(nsURI);
                }
                return soapBody;
            } else if (localName.equals("fault")) {
                // <soap:fault name="..." use="literal|encoded"
                //     encodingStyle="..." namespace="..."/>
                String name = extElem.getAttribute("name");
                String use = extElem.getAttribute("use");
                // The fault name is passed on unchanged, so an absent name attribute gives an
                // empty string.
                SOAPFault soapFault = new SOAPFault(name, getUse(use));
                String encodingStyle = extElem.getAttribute("encodingStyle");
                if (encodingStyle != null && encodingStyle.length() > 0) {
                    SOAPEncodingStyle encStyle =
                        getEncodingStyle(encodingStyle);
                    soapFault.setEncodingStyle(encStyle);
                }
                String nsURI = extElem.getAttribute("namespace");
                if (nsURI != null && nsURI.length() > 0) {
                    soapFault.setNamespaceURI(nsURI);
                }
                return soapFault;
            } else if (localName.equals("header")) {
                // <soap:header message="..." part="..." use="literal|encoded"
                //     encodingStyle="..." namespace="...">
                //     <soap:headerfault message="..." part="..." use="..."
                //         encodingStyle="..." namespace="..."/>
                // </soap:header>
                String message = extElem.getAttribute("message");
                // The message attribute holds a prefixed name, which the document resolves against
                // its namespace declarations.
                QName messageQName = m_wsdlDoc.getQName(message);
                String part = extElem.getAttribute("part");
                String use = extElem.getAttribute("use");
                SOAPHeader soapHeader = 
                    new SOAPHeader(messageQName, part, getUse(use));
                String encodingStyle = extElem.getAttribute("encodingStyle");
                if (encodingStyle != null && encodingStyle.length() > 0) {
                    SOAPEncodingStyle encStyle =
                        getEncodingStyle(encodingStyle);
                    soapHeader.setEncodingStyle(encStyle);
                }
                String nsURI = extElem.getAttribute("namespace");
                if (nsURI != null && nsURI.length() > 0) {
                    soapHeader.setNamespaceURI(nsURI);
                }
                // The search matches headerfault elements at any depth and in any namespace, in
                // document order. getSOAPHeaderFault checks the namespace again and throws on a
                // mismatch, which aborts the whole header.
                NodeList children =
                    extElem.getElementsByTagNameNS("*", "headerfault");
                for (int i = 0; i < children.getLength(); i++) {
                    Element child = (Element) children.item(i);
                    SOAPHeaderFault soapHeaderFault = getSOAPHeaderFault(child);
                    soapHeader.addSOAPHeaderFault(soapHeaderFault);
                }
                return soapHeader;
            } else if (localName.equals("address")) {
                // <soap:address location="..."/>
                String location = extElem.getAttribute("location");
                // The location is not checked, so an absent attribute yields an address with an
                // empty string.
                return new SOAPAddress(location);
            } else {
                // Any other element in the SOAP namespace is an error, reported with the prefix as
                // written, for example "soap:foo".
                throw new WSDLException(
                    "Unknown SOAP binding: " + extElem.getPrefix() + ":" + 
                        localName);
            } 
        }
        
        return null;
    }

    /**
     * Converts the style string to its code: 1 for "rpc", 2 for
     * "document", -1 if no style is given.
     */
    private int getStyle(String styleStr)
        throws WSDLException
    {
        // The shown callers pass only non-empty strings, so from them the code is always 1 or 2
        // and never -1.
        if (styleStr == null || styleStr.length() == 0) {
            return -1;
        }
        
        int style;
        // The comparison is exact; any other value, including one with surrounding spaces, throws.
        if (styleStr.equals("rpc")) {
            style = 1;
        } else if (styleStr.equals("document")) {
            style = 2;
        } else {
            throw new WSDLException("Invalid style value: " + styleStr);
        }
        
        return style;
    }

    /** 
     * Converts the use string to its code: 4 for "literal", 8 for
     * "encoded", -1 if no use is given.
     */
    private int getUse(String useStr)
        throws WSDLException
    {
        // Unlike style, use is passed here even when empty, so -1 stands for "no use given" in
        // bodies, faults, headers and headerfaults.
        if (useStr == null || useStr.length() == 0) {
            return -1;
        }
        
        int use;
        // The codes are 4 and 8; for example, use="encoded" gives 8, and any other non-empty value
        // throws.
        if (useStr.equals("literal")) {
            use = 4;
        } else if (useStr.equals("encoded")) {
            use = 8;
        } else {
            throw new WSDLException("Invalid use value: " + useStr);
        }
        
        return use;
    }

    /**
     * Returns a SOAPEncodingStyle object for the String given.
     */
    private SOAPEncodingStyle getEncodingStyle(String encodingStyle)
    {
        if (encodingStyle == null) {
            return null;
        }

        SOAPEncodingStyle encStyle = new SOAPEncodingStyle();
        StringTokenizer tokenizer = new StringTokenizer(encodingStyle);
        while (tokenizer.hasMoreTokens()) {
            String uri = tokenizer.nextToken();
            encStyle.addURI(uri);
        }
        return encStyle;
    }

    /**
     * Returns a SOAPHeaderFault object for the Element given.
     */
    private SOAPHeaderFault getSOAPHeaderFault(Element extElem)
        throws WSDLException
    {
        String localName = extElem.getLocalName();
        String namespaceURI = extElem.getNamespaceURI();
        String soapNamespaceURI = m_wsdlDoc.getSOAPNamespaceURI();
        // Checked again because the search by local name can return elements outside the SOAP
        // namespace.
        if (namespaceURI.equalsIgnoreCase(soapNamespaceURI)
            && localName.equals("headerfault")) {
            // <soap:headerfault message="..." part="..." use="..."
            //     encodingStyle="..." namespace="..."/>
            String message = extElem.getAttribute("message");
            // The headerfault resolves its message through the same document as its enclosing
            // header, so both use the same prefix mappings.
            QName messageQName = m_wsdlDoc.getQName(message);
            String part = extElem.getAttribute("part");
            String use = extElem.getAttribute("use");
            SOAPHeaderFault soapHeaderFault =
                new SOAPHeaderFault(messageQName, part, getUse(use));
            String encodingStyle = extElem.getAttribute("encodingStyle");
            if (encodingStyle != null && encodingStyle.length() > 0) {
                SOAPEncodingStyle encStyle =
                    getEncodingStyle(encodingStyle);
                soapHeaderFault.setEncodingStyle(encStyle);
            }
            String nsURI = extElem.getAttribute("namespace");
            if (nsURI != null && nsURI.length() > 0) {
                soapHeaderFault.setNamespaceURI(nsURI);
            }
            return soapHeaderFault;
        } else {
            // Because the caller found this element by the local name headerfault, in practice
            // this is reached only when its namespace differs from the SOAP one.
            throw new WSDLException(
                "Unsupported binding: " + extElem.getPrefix() + ":" + 
                    localName);
        }
    }
    
    /**
     * Set once in the constructor and shared by every conversion this handler makes.
     */
    private WSDLDocument m_wsdlDoc = null;
}
