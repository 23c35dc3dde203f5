/*
 * The replacement backend's (see Backend) endpoints of a consultation's prescription and lab
 * tests: the medicine and lab test searches (reference data from data.json), the doctor's pharmacy
 * and lab partners (data.json) and the doctor's prescription templates (kept in the Store).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class Prescriptions {

    static void register(final Backend backend) {
        final Store store = backend.store;

        backend.route("/doctor/MedicineListing", new Backend.Endpoint() {
            public Object handle(Backend.Request request) {
                store.doctor(request.number("DoctorID"));
                String startsWith = text(request, "StartsWith");
                long pageSize = request.body.has("PageSize") ? request.number("PageSize") : 50;
                JsonArray found = new JsonArray();
                for (JsonElement e : store.data.getAsJsonArray("medicines"))
                    if (found.size() < pageSize && starts(e.getAsJsonObject().get("Medicine").getAsString(), startsWith))
                        found.add(e);
                return found;
            }
        });

        backend.route("/doctor/listLabTestLukups", new Backend.Endpoint() {
            public Object handle(Backend.Request request) {
                store.doctor(request.number("USRId"));
                String searchText = text(request, "SearchText");
                long pageSize = request.body.has("PageSize") ? request.number("PageSize") : 50;
                long pageNumber = request.body.has("PageNumber") ? request.number("PageNumber") : 1;
                if (pageSize < 1 || pageNumber < 1) throw new Backend.Failure(400, "bad page");
                List<JsonElement> found = new ArrayList<>();
                for (JsonElement e : store.data.getAsJsonArray("labTests")) {
                    JsonObject test = e.getAsJsonObject();
                    if ("Y".equals(test.get("ActiveIND").getAsString()) && starts(test.get("LabTest").getAsString(), searchText))
                        found.add(test);
                }
                JsonArray page = new JsonArray();
                for (int i = (int) ((pageNumber - 1) * pageSize); i < found.size() && page.size() < pageSize; i++)
                    page.add(found.get(i));
                return page;
            }
        });

        backend.route("/platformPartners/doctors/referral/pharma/(\\d+)/list", new Backend.Endpoint() {
            public Object handle(Backend.Request request) {
                return partners(store, request, "pharmaPartners");
            }
        });

        backend.route("/platformPartners/doctors/referral/lab/(\\d+)/list", new Backend.Endpoint() {
            public Object handle(Backend.Request request) {
                return partners(store, request, "labPartners");
            }
        });

        backend.route("/doctor/template/addPrescriptionTemplate", new Backend.Endpoint() {
            public Object handle(Backend.Request request) {
                int doctorId = (int) request.number("DoctorID");
                store.doctor(doctorId);
                String name = text(request, "TemplateName");
                JsonElement details = request.body.get("TemplateDetails");
                if (details == null || !details.isJsonArray() || details.getAsJsonArray().size() == 0)
                    throw new Backend.Failure(400, "a template needs its medicines");
                List<JsonObject> own = store.templates.get(doctorId);
                if (own == null) store.templates.put(doctorId, own = new ArrayList<>());
                JsonObject template = new JsonObject();
                template.addProperty("TemplateID", store.nextId());
                template.addProperty("DoctorID", doctorId);
                template.addProperty("TemplateName", name);
                template.add("TemplateDetails", details.deepCopy());
                own.add(template);
                return template;
            }
        });

        backend.route("/doctor/template/listPrescriptionTemplateByDoctorID/(\\d+)", new Backend.Endpoint() {
            public Object handle(Backend.Request request) {
                int doctorId = Integer.parseInt(request.path.group(1));
                store.doctor(doctorId);
                List<JsonObject> own = store.templates.get(doctorId);
                return own == null ? new ArrayList<JsonObject>() : own;
            }
        });
    }

    /** The active partners of the data file's list, for the doctor in the path. */
    private static JsonObject partners(Store store, Backend.Request request, String key) {
        store.doctor(Long.parseLong(request.path.group(1)));
        JsonArray rows = new JsonArray();
        for (JsonElement e : store.data.getAsJsonArray(key))
            if ("Y".equals(e.getAsJsonObject().get("ActiveIND").getAsString())) rows.add(e);
        JsonObject answer = new JsonObject();
        answer.add("rows", rows);
        answer.addProperty("count", rows.size());
        return answer;
    }

    /** A non-blank text of the request, or a 400 failure. */
    private static String text(Backend.Request request, String key) {
        String value = request.string(key);
        if (value == null || value.trim().isEmpty()) throw new Backend.Failure(400, "missing " + key);
        return value.trim();
    }

    private static boolean starts(String name, String prefix) {
        return name.toLowerCase().startsWith(prefix.toLowerCase());
    }
}
