package oracle.wsdl.toolkit.util;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Vector;

import oracle.wsdl.internal.QName;

import org.apache.soap.encoding.SOAPMappingRegistry;

/**
 * Utility functions that aid in serialization
 * (registration of bean classes with a SOAPMappingRegistry).
 **/
public class ServiceUtil
{
  private String m_namespace = null;

  public ServiceUtil(Class serviceClass) {
    String className = serviceClass.getName();
    int lastDot = className.lastIndexOf('.');
    // A class in the default package has no dot and falls back to a tempuri.org namespace.
    if (lastDot > 0) {
      String packageName = className.substring(0, lastDot);
      String serviceName = className.substring(lastDot + 1);

      m_namespace = "http://" + packageName + "/" + serviceName + ".xsd";
    }
    else {
      m_namespace = "http://tempuri.org/" + className + ".xsd";
    }
  }

  public QName getQName(Class beanClass) {
    String namespaceURI = getQNameNamespaceURI();
    // Dots become underscores so the local name has no dots, e.g. "a.b.Bean" gives "a_b_Bean";
    // every bean shares the service namespace.
    return new QName(namespaceURI, beanClass.getName().replace('.', '_'));
  }

  public String getQNameNamespaceURI() {
    return m_namespace;
  }

  /**
   * Introspects the class rootClass to determine whether it meets the JavaBean
   * specification and builds a list of bean classes to be exported.
   * Returns an empty list if the SOAPMappingRegistry already handles rootClass.
   **/
  public List beanIntrospect(Class rootClass)  throws Exception {
    List beans = new Vector();
    if (checkSMR(rootClass)) {
      // already handled by the registry; nothing to export
      return beans;
    }

    return recurseBean(beans, rootClass);
  }

  /**
   * Adds to beanList the classes which are recursively Java Beans
   * compliant (i.e., they have a default constructor, at least one
   * readable/writable property, and their property types are Java Beans
   * compliant). Throws an exception if a class has no constructor taking
   * zero parameters or no read/write property.
   **/
  private List recurseBean(List beanList, Class rootClass) throws Exception {
    // Arrays carry no bean properties themselves; only their component type is checked and listed.
    if (rootClass.isArray()) {
      // recurse into the array's component type, unless it is already listed
      Class componentType = rootClass.getComponentType();
      return beanList.contains(componentType) ? beanList : recurseBean(beanList, componentType);
    }

    boolean noArgsConstrPresent = false;

    Constructor[] constructors = rootClass.getConstructors();

    for (int i = 0; i < constructors.length; i++) {
      int paramLength = constructors[i].getParameterTypes().length;

      if (paramLength == 0) {
        noArgsConstrPresent = true;
        break;
      }
    }

    if (!noArgsConstrPresent) {
      throw new Exception(rootClass.getName() + " is not a java bean: " +
                          "must have a default constructor");
    }

    BeanInfo bi = Introspector.getBeanInfo(rootClass);
    PropertyDescriptor[] pdArray = bi.getPropertyDescriptors();

    boolean hasReadWrite = false;
    // One property with both a getter and a setter is enough; the others may be read-only or
    // write-only.
    for (int pdIndex = 0; pdIndex < pdArray.length; pdIndex++) {
      PropertyDescriptor pd = pdArray[pdIndex];
      Method propRead = pd.getReadMethod();
      Method propWrite = pd.getWriteMethod();

      if (propRead != null && propWrite != null) {
        hasReadWrite = true;
        break;
      }
    }

    if (!hasReadWrite) {
      throw new Exception(rootClass.getName() + " is not a java bean: " +
                          "must have at least one read/write property");
    }

    // The class is listed before its properties are visited, so the contains check below stops
    // cycles between beans that refer to each other.
    beanList.add(rootClass); // add root class first

    for (int pdIndex = 0; pdIndex < pdArray.length; pdIndex++) {
      PropertyDescriptor pd = pdArray[pdIndex];
      Class  propType = pd.getPropertyType();

      // Types the registry already serializes, such as primitives, String or Date, are not beans
      // and are not checked further.
      if (checkSMR(propType)) {
        continue;
      }

      // ignore properties of type Class; avoids unnecessary recursion
      if (propType.equals(classForName("java.lang.Class"))) {
        continue;
      }
      
      // An array type is never listed itself; the array branch stops at a component already listed.
      if (beanList.contains(propType)) {
        // Already recursed this branch
        continue;
      }
      
      // Any property type that fails the bean rules makes the whole introspection throw, not just
      // skip that property.
      beanList = recurseBean(beanList, propType); // recurse after adding root class
    }

    return beanList;
  }

  /**
   * Checks whether a SOAPMappingRegistry already defines a serializer and
   * deserializer for the class. Used to determine whether to recurse over
   * bean properties, e.g. a property of type "java.util.Date" is handled
   * by the registry.
   **/
  public boolean checkSMR(Class type) {
    // An array is handled exactly when its component type is, checked recursively for nested
    // arrays.
    if (type.isArray()) {
      Class componentType = type.getComponentType();
      return checkSMR(componentType);
    }

    /* Check to see if it's a DOM Element
     * by manually checking for it first.
     * If so return true.
     */
    if (type.getName().equals("org.w3c.dom.Element")) {
      return true;
    }

    boolean isPresent = true;
    // A new default registry is made on each call, so only its built-in mappings count, not ones
    // registered elsewhere.
    SOAPMappingRegistry smr = new SOAPMappingRegistry();
    try {
      // The query throws IllegalArgumentException when no SOAP-encoding mapping exists; that is
      // the only way a miss is detected.
      smr.queryElementType(type, "http://schemas.xmlsoap.org/soap/encoding/");
    }
    catch (IllegalArgumentException e) {
      // if the class provided isn't found in the smr
      isPresent = false;
    }

    return isPresent;
  }

  /**
   * A missing class becomes an Error, so callers need no checked-exception handling for classes
   * that always exist.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
