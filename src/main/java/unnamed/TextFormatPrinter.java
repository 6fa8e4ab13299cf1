/*
 * Walks a message's accessor methods, decides which fields are present, and hands each present
 * field to printField. printField expands lists and maps, turns camel-case names into snake case,
 * quotes escaped strings and byte strings, and recurses into nested messages two spaces deeper.
 * appendIndent writes each indent from the shared space buffer, and unknown fields print last
 * under their field numbers.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Prints messages as indented text by reflecting over their accessors.
 */
public abstract class TextFormatPrinter {

  /**
   * Shared buffer of 80 spaces, filled by the static block, from which indents are copied in
   * chunks.
   */
  public static final char[] SPACES = new char[80];

  static {
    Arrays.fill(SPACES, ' ');
  }

  /**
   * Append some number of indent characters to the "output."
   */
  public static void appendIndent(
      final int indent,
      final StringBuilder output) {
    int remain = indent;
    // Copies at most 80 spaces per pass, so an indent of 170 takes passes of 80, 80 and 10; zero
    // or negative indents append nothing.
    while (remain > 0) {
      final int n = Math.min(SPACES.length, remain);
      output.append(SPACES, 0, n);
      remain -= n;
    }
  }

  public static void printField(
      final StringBuilder multiLine,
      final int multiLineIndent,
      final String name,
      final Object value) {
    // Lists and maps print one line per element under the same name, so an empty collection prints
    // nothing and each map entry prints as a nested block.
    if (value instanceof List<?>) {
      List<?> list = (List<?>) value;
      for (Object element : list) {
        printField(multiLine, multiLineIndent, name, element);
      }
    } else if (value instanceof Map<?, ?>) {
      Map<?, ?> map = (Map<?, ?>) value;
      for (Map.Entry<?, ?> entry : map.entrySet()) {
        printField(multiLine, multiLineIndent, name, entry);
      }
    } else {
      multiLine.append('\n');
      appendIndent(multiLineIndent, multiLine);
      // Camel case becomes snake case: each uppercase letter after the first character gets a
      // leading underscore, so fooBarId prints foo_bar_id and URL prints u_r_l.
      String snakeCaseName = "";
      if (!name.isEmpty()) {
        final StringBuilder builder = new StringBuilder();
        builder.append(Character.toLowerCase(name.charAt(0)));
        for (int ndx = 1; ndx < name.length(); ndx++) {
          final char ch = name.charAt(ndx);
          if (Character.isUpperCase(ch)) {
            builder.append("_");
          }
          builder.append(Character.toLowerCase(ch));
        }
        snakeCaseName = builder.toString();
      }
      multiLine.append(snakeCaseName);

      if (value instanceof String) {
        multiLine.append(": \"");

        String s = (String) value;
        // Strings are escaped through their UTF-8 bytes, the same way as byte strings.
        ByteString b = new LiteralByteString(s.getBytes(Internal.UTF8));

        multiLine.append(DescriptorBuilder.escapeBytes(b));
        multiLine.append('"');
      } else if (value instanceof ByteString) {
        multiLine.append(": \"");

        ByteString bs = (ByteString) value;
        multiLine.append(DescriptorBuilder.escapeBytes(bs));
        multiLine.append('"');
      } else if (value instanceof Message) {
        multiLine.append(" {");
        // Nested messages recurse two spaces deeper and close with a brace at the current indent.
        printMessage((Message) value, multiLine, multiLineIndent + 2);
        multiLine.append("\n");
        appendIndent(multiLineIndent, multiLine);
        multiLine.append("}");
      } else if (value instanceof Map.Entry<?, ?>) {
        multiLine.append(" {");

        Map.Entry<?, ?> mapEntry = (Map.Entry<?, ?>) value;
        printField(multiLine, multiLineIndent + 2, "key", mapEntry.getKey());
        printField(multiLine, multiLineIndent + 2, "value", mapEntry.getValue());

        multiLine.append("\n");
        appendIndent(multiLineIndent, multiLine);
        multiLine.append("}");
      } else {
        multiLine.append(": ");
        // Any other value, such as a number, boolean or enum, prints through its string form.
        multiLine.append(value);
      }
    }
  }

  public static void printMessage(
      final Message message,
      final StringBuilder multiLine,
      int multiLineIndent) {
    // Determine which methods are defined to do quick lookups later.
    HashSet<String> sets = new HashSet<>();
    HashMap<String, Method> methods = new HashMap<>();
    // Sorted by name, so fields print in alphabetical order of their getters.
    TreeMap<String, Method> getters = new TreeMap<>();

    // Only methods declared on the message's own class are seen; inherited accessors are not
    // printed.
    Method[] declaredMethods = message.getClass().getDeclaredMethods();
    for (Method method : declaredMethods) {
      if (Modifier.isStatic(method.getModifiers())) {
        continue;
      }
      String name = method.getName();
      if (name.length() < 3) {
        continue;
      }
      // Setter names are recorded whatever their visibility or parameters; only public no-argument
      // has and get methods are kept as accessors.
      if (name.startsWith("set")) {
        sets.add(name);
      } else if (Modifier.isPublic(method.getModifiers()) && method.getParameterTypes().length == 0) {
        if (name.startsWith("has")) {
          methods.put(name, method);
        } else if (name.startsWith("get")) {
          getters.put(name, method);
        }
      }
    }

    // print out everything
    for (Map.Entry<String, Method> entry : getters.entrySet()) {

      String suffixName = entry.getKey().substring(3);

      // Getters returning exactly List, named like getTagsList, print as repeated field tags
      // without needing a setter or has-method; OrBuilderList views and a bare getList are
      // excluded.
      if (suffixName.endsWith("List")
          && !suffixName.endsWith("OrBuilderList")
          && !suffixName.equals("List")) {

        Method getMethod = entry.getValue();
        if (getMethod != null
            && getMethod.getReturnType().equals(List.class)) {
          String fieldName = suffixName.substring(0, suffixName.length() - 4);
          Object value = Message.invokeGetter(getMethod, message);
          printField(
              multiLine,
              multiLineIndent,
              fieldName,
              value);
          continue;
        }
      }

      // Map getters are handled the same way, but a deprecated getter falls through to the rules
      // below.
      if (suffixName.endsWith("Map") && !suffixName.equals("Map")){
        Method getMethod = entry.getValue();
        if (getMethod != null
            && Map.class.equals(getMethod.getReturnType())
            && !getMethod.isAnnotationPresent(Deprecated.class)
            && Modifier.isPublic(getMethod.getModifiers())){
          String fieldName = suffixName.substring(0, suffixName.length() - 3);
          Object value = Message.invokeGetter(getMethod, message);
          printField(
              multiLine,
              multiLineIndent,
              fieldName,
              value);
          continue;
        }
      }


      // Remaining getters count as fields only if a matching setter exists, and getXBytes is
      // skipped when getX exists.
      if (!sets.contains("set" + suffixName)) {
        continue;
      }
      if (suffixName.endsWith("Bytes") &&
          getters.containsKey("get" + suffixName.substring(0, suffixName.length() - "Bytes".length()))) {
        continue; // Bytes are already printed as Strings.
      }
      Method getMethod = entry.getValue();
      Method hasMethod = methods.get("has" + suffixName);
      if (getMethod == null) {
        continue;
      }
      Object value;
      boolean hasValue;
      value = Message.invokeGetter(getMethod, message);
      if (hasMethod == null) {
        // Without a has-method, a field is present unless it holds its default value.
        if (value instanceof Boolean) {
          hasValue = ((Boolean) value).booleanValue() == false;
        } else if (value instanceof Integer) {
          hasValue = ((Integer) value).intValue() == 0;
        } else if (value instanceof Float) {
          hasValue = Float.floatToRawIntBits(((Float) value).floatValue()) == 0;
        } else if (value instanceof Double) {
          hasValue = Double.doubleToRawLongBits(((Double) value).doubleValue()) == 0;
        } else if (value instanceof String) {
          hasValue = value.equals("");
        } else if (value instanceof ByteString) {
          hasValue = value.equals(ByteString.EMPTY);
        } else if (value instanceof LiteMessageBase){
          hasValue = value == ((LiteMessageBase) value).defaultInstance();
        } else if (value instanceof Enum<?>) {
          hasValue = ((Enum<?>) value).ordinal() == 0;
        } else {
          hasValue = false;
        }
        // The checks above compute whether the value is the default, and this flips that into
        // presence. Integer 0 and false are hidden, while -0.0 has nonzero raw bits and prints,
        // and a value of a type not listed, such as Long, always prints.
        hasValue = !hasValue;
      } else {
        // With a has-method, its Boolean result alone decides, even when the value equals the
        // default.
        hasValue = (Boolean) Message.invokeGetter(hasMethod, message);
      }

      if (hasValue) {
        printField(
            multiLine,
            multiLineIndent,
            suffixName,
            value);
      }
    }

    final UnknownFieldSet unknownFields = message.unknownFields;
    if (unknownFields != null) {
      for (int ndx = 0; ndx < unknownFields.count; ndx++) {
        // The field number is the tag without its three wire-type bits.
        final String field = String.valueOf(unknownFields.tags[ndx] >>> 3);
        final Object value = unknownFields.values[ndx];
        printField(multiLine, multiLineIndent, field, value);
      }
    }
  }
}
