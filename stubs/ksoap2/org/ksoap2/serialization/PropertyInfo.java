// Stand-in for the ksoap2 library, which no registry here serves: only what this app calls.
package org.ksoap2.serialization;

/** A named value of a SoapObject, or the description of a KvmSerializable slot. */
public class PropertyInfo {
    public static final Class STRING_CLASS = String.class;
    public static final Class INTEGER_CLASS = Integer.class;

    public String name;
    public Object type;
    public Object value;

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public void setType(Object type) {
        this.type = type;
    }
}
