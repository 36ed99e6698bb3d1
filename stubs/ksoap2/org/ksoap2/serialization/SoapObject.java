// Stand-in for the ksoap2 library, which no registry here serves: only what this app calls.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

/** An element of a SOAP message: a name in a namespace and its child values in order. */
public class SoapObject {
    final String namespace;
    final String name;
    final List<PropertyInfo> properties = new ArrayList<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    /**
     * Returns nothing here; ksoap2's addProperty returns this SoapObject so calls can be chained.
     */
    public void addProperty(PropertyInfo property) {
        properties.add(property);
    }

    public Object getProperty(int index) {
        return properties.get(index).value;
    }

    public Object getProperty(String name) {
        for (PropertyInfo property : properties) {
            if (property.name.equals(name)) {
                return property.value;
            }
        }
        throw new RuntimeException("illegal property: " + name);
    }

    public int getPropertyCount() {
        return properties.size();
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(name).append('{');
        for (PropertyInfo property : properties) {
            text.append(property.name).append('=').append(property.value).append("; ");
        }
        return text.append('}').toString();
    }
}
