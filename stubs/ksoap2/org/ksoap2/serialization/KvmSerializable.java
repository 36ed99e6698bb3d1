// Stand-in for the ksoap2 library, which no registry here serves: only what this app calls.
package org.ksoap2.serialization;

import java.util.Hashtable;

/** A class whose numbered slots the envelope reads and writes; see SoapSerializationEnvelope.addMapping. */
public interface KvmSerializable {
    Object getProperty(int index);

    int getPropertyCount();

    void setProperty(int index, Object value);

    void getPropertyInfo(int index, Hashtable properties, PropertyInfo info);
}
