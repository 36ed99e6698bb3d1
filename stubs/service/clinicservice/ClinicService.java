// Stand-in for the clinic's SOAP web service (service.asmx and focusdental.asmx), which cannot be
// had here. Uses the JDK alone. Run: java stubs/service/clinicservice/ClinicService.java PORT DATAFILE
// Data file: one record a line, fields split by '|', lines starting with # ignored:
//   doctor|DoctorNumber|Password|DoctorName|DOB (yyyy-MM-dd)|Designation|Registrationo|DoctorEmailID|DoctorPhnNo|Speciality|Experience
//   appointment|DoctorNumber|date (yyyy-MM-dd, or "today" for the service's today)|AppointmentNo|PatientID|PatientName|slot|status
// An empty field is sent as an empty element.
package clinicservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ClinicService {
    private static final String NAMESPACE = "http://tempuri.org/";
    private static final String[] DOCTOR = {"DoctorNumber", "Password", "DoctorName", "DOB", "Designation",
            "Registrationo", "DoctorEmailID", "DoctorPhnNo", "Speciality", "Experience"};
    private static final String[] APPOINTMENT = {"DoctorNumber", "date", "AppointmentNo", "PatientID",
            "PatientName", "slot", "status"};

    private final List<Map<String, String>> doctors = new ArrayList<>();
    private final List<Map<String, String>> appointments = new ArrayList<>();
    private final HttpServer server;

    public ClinicService(int port, Path data) throws IOException {
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            String[] fields = line.split("\\|", -1);
            if (fields[0].equals("doctor")) {
                doctors.add(record(DOCTOR, fields));
            } else if (fields[0].equals("appointment")) {
                appointments.add(record(APPOINTMENT, fields));
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/webservices/service.asmx", this::handle);
        server.createContext("/webservices/focusdental.asmx", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        ClinicService service = new ClinicService(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("Clinic service stand-in at http://127.0.0.1:" + service.port() + "/webservices/");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static Map<String, String> record(String[] names, String[] fields) {
        Map<String, String> record = new HashMap<>();
        for (int i = 0; i < names.length; i++) {
            record.put(names[i], fields[i + 1]);
        }
        return record;
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Element envelope = factory.newDocumentBuilder().parse(exchange.getRequestBody()).getDocumentElement();
            Element call = null;
            for (Element part : children(envelope)) {
                if (part.getLocalName().equals("Body")) {
                    call = children(part).get(0);
                }
            }
            Map<String, String> args = new HashMap<>();
            for (Element arg : children(call)) {
                args.put(arg.getLocalName(), arg.getTextContent());
            }
            body = answer(call.getLocalName(), args);
        } catch (Exception e) {
            status = 500;
            body = "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + escape(String.valueOf(e.getMessage()))
                    + "</faultstring></soap:Fault>";
        }
        byte[] bytes = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\""
                + "http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>" + body + "</soap:Body></soap:Envelope>")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized String answer(String method, Map<String, String> args) {
        StringBuilder result = new StringBuilder();
        switch (method) {
            case "GetDoctorLoginDetails":
                Map<String, String> login = doctor(args.get("UserName"));
                boolean match = login != null && login.get("Password").equals(args.get("Password"));
                return response(method, element(method + "Result", match ? "1" : "0")
                        + element("RetMsg", match ? "" : "Invalid user name or password"));
            case "GetDoctorDetailsByDoctorID":
                Map<String, String> doctor = doctor(args.get("DoctorNumber"));
                if (doctor != null) {
                    Map<String, String> details = new HashMap<>(doctor);
                    if (!doctor.get("DOB").isEmpty()) {
                        details.put("DOB", doctor.get("DOB") + "T00:00:00"); // as .NET writes a date
                    }
                    result.append(element("DoctorDetails", fields(details, "DoctorName", "DOB", "Designation",
                            "Registrationo", "DoctorEmailID", "DoctorPhnNo", "Speciality", "Experience")));
                }
                return response(method, element(method + "Result", result.toString()));
            case "GetViewAppointmentdetailsDoctorIDToday":
                for (Map<String, String> appointment : appointments) {
                    if (appointment.get("DoctorNumber").equals(args.get("DoctorNumber"))
                            && appointment.get("date").replace("today", LocalDate.now().toString())
                            .equals(LocalDate.now().toString())) {
                        result.append(element("AppointmentDetails", fields(appointment, "AppointmentNo",
                                "PatientID", "PatientName", "status", "slot")));
                    }
                }
                return response(method, element(method + "Result", result.toString()));
            case "ChangePassword":
                Map<String, String> user = doctor(args.get("UserName"));
                String newPassword = args.getOrDefault("NewPassword", "");
                boolean changed = user != null && user.get("Password").equals(args.get("oldPassword"))
                        && !newPassword.isEmpty();
                if (changed) {
                    user.put("Password", newPassword);
                }
                return response(method, element(method + "Result", changed ? "1" : "0"));
            default:
                throw new IllegalArgumentException("Unknown method " + method);
        }
    }

    private Map<String, String> doctor(String number) {
        for (Map<String, String> doctor : doctors) {
            if (doctor.get("DoctorNumber").equals(number)) {
                return doctor;
            }
        }
        return null;
    }

    private static String fields(Map<String, String> record, String... names) {
        StringBuilder xml = new StringBuilder();
        for (String name : names) {
            xml.append(element(name, escape(record.get(name))));
        }
        return xml.toString();
    }

    private static String response(String method, String content) {
        return "<" + method + "Response xmlns=\"" + NAMESPACE + "\">" + content + "</" + method + "Response>";
    }

    /** An element with the given content; empty content is sent as an empty element. */
    private static String element(String name, String content) {
        return content.isEmpty() ? "<" + name + " />" : "<" + name + ">" + content + "</" + name + ">";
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
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
