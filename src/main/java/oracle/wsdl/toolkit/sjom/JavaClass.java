/*
 * Models one generated Java class as the strings and JavaMethod objects that later become its
 * source text, then prints them with writeTo. Callers fill it through the add and set methods in
 * any order before writeTo. The output order is always the same: package line, imports, class
 * comment, header, constructors, methods, then field declarations.
 */
package oracle.wsdl.toolkit.sjom;

import java.io.PrintWriter;
import java.util.LinkedList;
import java.util.List;

/**
 * Java class
 */
public class JavaClass {

  /**
   * Passed to each constructor and method writer and put in front of each field line, so members
   * sit one level inside the class body.
   */
  private final String indentSpaces = "    ";
  private String m_packageName = null;
  private String m_modifiers = null;
  private String m_className = null;
  private String m_classExtended = null;
  private String m_interfacesImplemented = null;
  /**
   * Holds complete import statements, not class names, because addImport wraps each name before
   * storing it.
   */
  private List m_imports = null;
  private List m_constructors = null;
  private List m_methods = null;
  /**
   * Raw declaration strings, printed exactly as given, one per line.
   */
  private List m_variables = null;
  private JavaComment m_comment = null;

  public JavaClass(String packageName,
                   String modifiers,
                   String className,
                   String classExtended,
                   String interfacesImplemented)
  {
    m_packageName = packageName;
    m_modifiers = modifiers;
    m_className = className;
    m_classExtended = classExtended;
    m_interfacesImplemented = interfacesImplemented;

    m_imports = new LinkedList();
    m_constructors = new LinkedList();
    m_methods = new LinkedList();
    m_variables = new LinkedList();
  }

  /**
   * Builds a public JavaMethod named after the class but does not register it, so it is only
   * written if the caller also passes it to addConstructor.
   */
  public JavaMethod newConstructor(String exceptions) {
    return new JavaMethod("public", m_className, exceptions);
  }

  public void addConstructor(JavaMethod constructor) {
    m_constructors.add(constructor);
  }

  public String getClassName() {
    return m_className;
  }

  public String getPackageName() {
    return m_packageName;
  }

  /**
   * Package "a.b" with class "C" gives "a.b.C"; a null or empty package gives just "C".
   */
  public String getName() {
    String name = m_className;
    if (m_packageName != null && m_packageName.length() > 0) {
      name = m_packageName + "." + name;
    }
    return name;
  }

  public void addImport(String className) {
    m_imports.add("import " + className + ";");
  }

  public void setComment(JavaComment comment) {
    m_comment = comment;
  }

  public void addMethod(JavaMethod method) {
    m_methods.add(method);
  }

  public void addVariable(String variableDeclaration) {
    m_variables.add(variableDeclaration);
  }

  public void writeTo(PrintWriter writer) {
    if (m_packageName != null && m_packageName.length() > 0) {
      writer.println("package " + m_packageName + ";\n");
    }

    for (int i = 0; i < m_imports.size(); i++) {
      writer.println(m_imports.get(i));
    }
    writer.println();

    if (m_comment != null) {
      m_comment.writeTo(writer, "");
    }

    writer.print(m_modifiers + " " + m_className);
    // The extends and implements clauses are left out when their field is null.
    if (m_classExtended != null) {
      writer.print(" extends " + m_classExtended);
    }
    if (m_interfacesImplemented != null) {
      writer.print(" implements " + m_interfacesImplemented);
    }
    writer.println(" {\n");

    for (int i = 0; i < m_constructors.size(); i++) {
      ((JavaMethod)m_constructors.get(i)).writeTo(writer, indentSpaces);
      writer.println();
    }

    for (int i = 0; i < m_methods.size(); i++) {
      ((JavaMethod)m_methods.get(i)).writeTo(writer, indentSpaces);
      writer.println();
    }
    // Field declarations come after all methods, separated from them by this blank line.
    writer.println();

    for (int i = 0; i < m_variables.size(); i++) {
      writer.println(indentSpaces + m_variables.get(i));
    }
    writer.println();

    writer.println("}");
  }
}
