package oracle.wsdl.toolkit.sjom;

import java.io.PrintWriter;
import java.util.LinkedList;
import java.util.List;

/**
 * Java method or constructor
 */
public class JavaMethod {

  private String m_modifiers = null;
  private String m_returnType = null;
  private String m_name = null;
  private String m_exceptions = null;
  private List m_parameters = null;
  private List m_statements = null;

  /**
   * A constructor: it has no return type.
   */
  public JavaMethod(String modifiers, String name, String exceptions)
  {
    this(modifiers, null, name, exceptions);
  }

  /**
   * A null or empty exceptions leaves the throws clause out.
   */
  public JavaMethod(String modifiers,
                    String returnType,
                    String name,
                    String exceptions)
  {
    m_modifiers = modifiers;
    m_returnType = returnType;
    m_name = name;
    m_exceptions = exceptions;

    m_parameters = new LinkedList();
    m_statements = new LinkedList();
  }

  public String getReturnType() {
    return m_returnType;
  }

  public void addParameter(String type, String name) {
    // The parameter is stored as "type name" text, for example "String endpoint".
    m_parameters.add(type + " " + name);
  }

  /**
   * The statement is written as given on a line of its own, so it must carry its own semicolon.
   */
  public void addStatement(String statement) {
    m_statements.add(statement);
  }

  public void writeTo(PrintWriter writer, String indent) {
    writer.print(indent + m_modifiers + " ");
    if (m_returnType != null) {
      writer.print(m_returnType + " ");
    }
    writer.print(m_name + "(");
    // Parameters are written in the order added, separated by ", ".
    for (int i = 0; i < m_parameters.size(); i++) {
      writer.print((i > 0 ? ", " : "") + m_parameters.get(i));
    }
    writer.print(")");
    // Both null and "" leave the throws clause out.
    if (m_exceptions != null && m_exceptions.length() > 0) {
      writer.print(" throws " + m_exceptions);
    }
    writer.println(" {");

    for (int i = 0; i < m_statements.size(); i++) {
      // Statements get the indent twice; for example, an indent of two spaces gives four. Nested
      // lines carry their own extra spaces, as ProxyGenerator's "    Header ..." does.
      writer.println(indent + indent + m_statements.get(i));
    }
    writer.println(indent + "}");
  }
}
