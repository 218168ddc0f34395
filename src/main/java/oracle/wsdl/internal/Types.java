package oracle.wsdl.internal;

import org.w3c.dom.Element;

/**
 * The types section, kept as the DOM element read from the document.
 */
public interface Types extends WSDLElement {
    /**
     * The types element as read; its schemas stay in DOM form.
     */
    public Element getTypesElement();
}
