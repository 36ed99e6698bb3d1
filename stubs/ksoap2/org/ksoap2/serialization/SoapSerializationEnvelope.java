// Stand-in for the ksoap2 library, which no registry here serves: only what this app calls.
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Writes a SoapObject request as a SOAP 1.1 envelope and reads the answer back into bodyIn: an
 * element with child elements becomes a SoapObject (or a new instance of the class mapped to its
 * name), an element with text that text, and an empty element a SoapObject named "anyType".
 */
public class SoapSerializationEnvelope extends SoapEnvelope {
    /** Writes the request's properties in the method's namespace, as .NET services expect. */
    public boolean dotNet;
    public Object bodyIn;
    Object bodyOut;
    private final Map<String, Class> mappings = new HashMap<>();

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    public void addMapping(String namespace, String name, Class clazz) {
        mappings.put(namespace + ':' + name, clazz);
    }

    /** The first value in the answer's body element. */
    public Object getResponse() {
        // Always hands back the first property of the body element and never checks for a fault;
        // ksoap2 instead throws the SoapFault of a fault answer, gives null for a body with no
        // properties and a Vector of all of them when there are several.
        return ((SoapObject) bodyIn).getProperty(0);
    }

    public void write(OutputStream out) throws IOException {
        SoapObject request = (SoapObject) bodyOut;
        String method = dotNet ? request.name + " xmlns=\"" : "n0:" + request.name + " xmlns:n0=\"";
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><v:Envelope xmlns:v=\"")
                .append(ENV).append("\"><v:Body><").append(method).append(escape(request.namespace)).append("\">");
        for (PropertyInfo property : request.properties) {
            xml.append('<').append(property.name).append('>')
                    .append(property.value == null ? "" : escape(property.value.toString()))
                    .append("</").append(property.name).append('>');
        }
        xml.append("</").append(method, 0, method.indexOf(' ')).append("></v:Body></v:Envelope>");
        out.write(xml.toString().getBytes(StandardCharsets.UTF_8));
    }

    public void parse(InputStream in) throws IOException, XmlPullParserException {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Element envelope = factory.newDocumentBuilder().parse(in).getDocumentElement();
            for (Element part : children(envelope)) {
                if (part.getLocalName().equals("Body")) {
                    bodyIn = read(children(part).get(0));
                }
            }
        } catch (ParserConfigurationException | SAXException | ReflectiveOperationException e) {
            throw new XmlPullParserException(e.getMessage(), null, e);
        }
    }

    private Object read(Element element) throws ReflectiveOperationException {
        List<Element> children = children(element);
        Class mapped = mappings.get(element.getNamespaceURI() + ':' + element.getLocalName());
        if (mapped != null) {
            KvmSerializable object = (KvmSerializable) mapped.getDeclaredConstructor().newInstance();
            for (Element child : children) {
                for (int i = 0; i < object.getPropertyCount(); i++) {
                    PropertyInfo info = new PropertyInfo();
                    object.getPropertyInfo(i, null, info);
                    if (child.getLocalName().equals(info.name)) {
                        object.setProperty(i, read(child));
                        break;
                    }
                }
            }
            return object;
        }
        if (children.isEmpty()) {
            String text = element.getTextContent();
            // A text value comes back here as a plain String, where ksoap2 gives a SoapPrimitive
            // whose toString is that text.
            return text.isEmpty() ? new SoapObject(element.getNamespaceURI(), "anyType") : text;
        }
        SoapObject object = new SoapObject(element.getNamespaceURI(), element.getLocalName());
        for (Element child : children) {
            PropertyInfo property = new PropertyInfo();
            property.name = child.getLocalName();
            property.value = read(child);
            object.addProperty(property);
        }
        return object;
    }

    private static List<Element> children(Element element) {
        List<Element> children = new ArrayList<>();
        for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element) {
                children.add((Element) node);
            }
        }
        return children;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
