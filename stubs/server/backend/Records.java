/*
 * The replacement backend's (see Backend) endpoints of the patients' records: finishing a
 * consultation stores its case (Store.cases, the SummaryRequest as the app sent it), the case
 * history lists (visits, medicines, lab tests, files), a case's details, past lab tests, the
 * billing balances computed from the cases' billing lines, and the patients' files (multipart and
 * Base64 uploads, listing, deleting, and a GET path that serves each file).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Records {

    static void register(final Backend backend) {
        final Store store = backend.store;

        // Both shapes: the SummaryRequest that finishes a consultation, and the basic version's
        // CompleteAppointmentRequest {USRId, USRType, PatientCase{AppointmentID, DoctorID, PatientID, ...}}.
        backend.route("/patientCase/addCompletePatientCasePrescription", new Backend.Endpoint() {
            public Object handle(Backend.Request request) {
                if (!request.body.has("PatientCase") || !request.body.get("PatientCase").isJsonObject())
                    throw new Backend.Failure(400, "missing PatientCase");
                JsonObject patientCase = request.body.getAsJsonObject("PatientCase");
                long patientId = number(patientCase, "PatientID");
                long doctorId = number(patientCase, "DoctorID");
                store.patient(patientId);
                store.doctor(doctorId);
                long appointmentId = id(patientCase, "AppointmentID");
                JsonObject appointment = store.appointments.get(appointmentId);
                if (appointmentId != 0 && appointment == null) throw new Backend.Failure(404, "no appointment " + appointmentId);
                long caseId = 0;
                for (JsonObject c : store.cases.values())
                    if (appointmentId != 0 && id(c, "AppointmentID") == appointmentId) caseId = c.get("PatientCaseID").getAsLong();
                if (caseId == 0) caseId = store.nextId();
                JsonObject c = request.body.deepCopy();
                c.addProperty("PatientCaseID", caseId);
                c.addProperty("AppointmentID", appointmentId);
                c.addProperty("PatientID", patientId);
                c.addProperty("DoctorID", doctorId);
                String start = appointment != null && appointment.has("StartTime") ? appointment.get("StartTime").getAsString()
                        : new SimpleDateFormat("HH:mm").format(new Date());
                long when = System.currentTimeMillis();
                if (appointment != null && appointment.has("ConsultationDt")) {
                    try {
                        when = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(appointment.get("ConsultationDt").getAsString() + " " + start).getTime();
                    } catch (ParseException e) {
                        throw new Backend.Failure(400, "bad appointment date");
                    }
                    appointment.addProperty("AppointmentStatus", "E");
                }
                c.addProperty("ConsultationDt", when);
                c.addProperty("StartTime", start);
                // New billing lines (BillID 0) become bills of this case; the others settle earlier bills.
                for (JsonObject line : objects(c, "BillingInfo"))
                    if (!line.has("BillID") || line.get("BillID").getAsLong() == 0) {
                        line.addProperty("BillID", store.nextId());
                        line.addProperty("PatientCaseID", caseId);
                        line.addProperty("InvoiceDate", when);
                    }
                // A lab test is prescribed ("INIT") until its lab moves it on.
                for (JsonObject lab : objects(c, "LabCasePrescription"))
                    if (string(lab, "LabWrkFlowStatusID") == null) lab.addProperty("LabWrkFlowStatusID", "INIT");
                // The files named by the case (case photos, voice notes, treatment images) join it.
                List<String> named = new ArrayList<>();
                for (String map : new String[] {"CaseDocuments", "VoiceDocuments"})
                    if (patientCase.has(map) && patientCase.get(map).isJsonObject())
                        for (Map.Entry<String, JsonElement> e : patientCase.getAsJsonObject(map).entrySet()) named.add(e.getValue().getAsString());
                JsonObject extension = c.has("patientcaseextn") ? c.getAsJsonObject("patientcaseextn") : null;
                if (extension != null && extension.has("tempuploaddocs") && extension.getAsJsonObject("tempuploaddocs").has("treatmentimgs"))
                    for (JsonElement e : extension.getAsJsonObject("tempuploaddocs").getAsJsonArray("treatmentimgs")) named.add(e.getAsString());
                for (JsonObject file : store.files.values())
                    if (file.get("PatientID").getAsLong() == patientId && file.get("PatientCaseID").getAsLong() == 0
                            && (named.contains(file.get("DocumentNumber").getAsString()) || named.contains(file.get("FileURL").getAsString())))
                        file.addProperty("PatientCaseID", caseId);
                store.cases.put(caseId, c);
                return "Success";
            }
        });

        backend.route("/patientCase/listPatientCaseHistory", new Backend.Endpoint() {
            public Object handle(Backend.Request request) {
                long patientId = request.number("PatientID");
                store.patient(patientId);
                String screen = request.string("ScreenType") == null ? "VISIT" : request.string("ScreenType");
                List<JsonObject> cases = casesOf(store, patientId, request.body.has("DoctorID") ? request.number("DoctorID") : 0);
                JsonObject answer = new JsonObject();
                JsonArray rows = new JsonArray();
                if (screen.equals("FILE")) {
                    for (JsonObject c : cases) {
                        JsonArray documents = new JsonArray();
                        for (JsonObject file : store.files.values())
                            if (file.get("PatientCaseID").getAsLong() == c.get("PatientCaseID").getAsLong()) documents.add(document(file));
                        if (documents.size() > 0) rows.add(fileRow(c.get("ConsultationDt").getAsLong(), doctorDetails(store, c), documents));
                    }
                    for (JsonObject file : store.files.values())
                        if (file.get("PatientID").getAsLong() == patientId && file.get("PatientCaseID").getAsLong() == 0)
                            rows.add(fileRow(file.get("UpLoadedDate").getAsLong(), doctorDetails(store, file), Store.array(document(file))));
                    answer.add("rows", rows);
                    return answer;
                }
                for (JsonObject c : cases) {
                    if (screen.equals("VISIT")) rows.add(visitRow(store, c));
                    else if (screen.equals("MEDICINE")) for (JsonObject medicine : medicines(c)) rows.add(medicineRow(store, c, medicine));
                    else if (screen.equals("LAB")) for (JsonObject lab : objects(c, "LabCasePrescription")) rows.add(labRow(store, c, lab));
                    else throw new Backend.Failure(400, "unknown ScreenType " + screen);
                }
                int size = request.body.has("PageSize") ? (int) request.number("PageSize") : rows.size();
                int page = request.body.has("PageNumber") ? (int) request.number("PageNumber") : 1;
                if (size < 1 || page < 1) throw new Backend.Failure(400, "PageSize and PageNumber start at 1");
                JsonArray shown = new JsonArray();
                for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) shown.add(rows.get(i));
                answer.add("ListPatientCaserows", shown);
                return answer;
            }
        });

        backend.route("/patientCase/patientCaseDetails", new Backend.Endpoint() {
            public Object handle(Backend.Request request) {
                JsonObject c = store.cases.get(request.number("PatientCaseID"));
                if (c == null || c.get("PatientID").getAsLong() != request.number("PatientID"))
                    throw new Backend.Failure(404, "no such case");
                String screen = request.string("ScreenType") == null ? "VISIT" : request.string("ScreenType");
                long rowId = request.body.has("RowID") ? request.number("RowID") : 0;
                JsonObject row = null;
                if (screen.equals("MEDICINE")) {
                    for (JsonObject medicine : medicines(c))
                        if (medicine.get("RowID").getAsLong() == rowId) row = medicineRow(store, c, medicine);
                } else if (screen.equals("LAB")) {
                    for (JsonObject lab : objects(c, "LabCasePrescription"))
                        if (lab.get("RowID").getAsLong() == rowId) row = labRow(store, c, lab);
                } else row = visitRow(store, c);
                if (row == null) throw new Backend.Failure(404, "no row " + rowId + " in the case");
                row.add("ListCaseHistory", Store.array(caseHistory(store, c)));
                JsonObject answer = new JsonObject();
                answer.add("ListPatientCaserows", Store.array(row));
                return answer;
            }
        });

        backend.route("/patientCase/listPatientLabCaseHistory", new Backend.Endpoint() {
            public Object handle(Backend.Request request) {
                long patientId = request.number("PatientID");
                store.patient(patientId);
                JsonArray rows = new JsonArray();
                for (JsonObject c : casesOf(store, patientId, 0)) {
                    JsonArray labs = c.has("LabCasePrescription") ? c.getAsJsonArray("LabCasePrescription") : new JsonArray();
                    if (labs.size() == 0) continue;
                    JsonObject row = new JsonObject();
                    row.add("CurrentPatientCaseObj", caseHistory(store, c).get("PatientCase"));
                    row.add("CurrentPatientLabObjs", labs);
                    rows.add(row);
                }
                JsonObject answer = new JsonObject();
                answer.add("ListPatientCaserows", rows);
                return answer;
            }
        });

        // The patient's bills, each as the latest case that carried it left it; with PatientCaseID
        // (a follow-up) or the AppointmentID of a stored case, that case's bills are the current
        // ones (PreviousBill "N"), all others previous ("Y").
        backend.route("/patientCase/getPatientBilling", new Backend.Endpoint() {
            public Object handle(Backend.Request request) {
                long patientId = request.number("PatientID");
                store.patient(patientId);
                long current = request.body.has("PatientCaseID") ? request.number("PatientCaseID") : 0;
                long appointmentId = request.body.has("AppointmentID") ? request.number("AppointmentID") : 0;
                Map<Long, JsonObject> first = new java.util.LinkedHashMap<>(), latest = new HashMap<>();
                for (JsonObject c : store.cases.values()) {
                    if (c.get("PatientID").getAsLong() != patientId) continue;
                    if (appointmentId != 0 && id(c, "AppointmentID") == appointmentId) current = c.get("PatientCaseID").getAsLong();
                    for (JsonObject line : objects(c, "BillingInfo")) {
                        long billId = number(line, "BillID");
                        if (!first.containsKey(billId)) first.put(billId, line);
                        latest.put(billId, line);
                    }
                }
                JsonArray infos = new JsonArray();
                float total = 0;
                for (Map.Entry<Long, JsonObject> e : first.entrySet()) {
                    JsonObject info = e.getValue().deepCopy(), last = latest.get(e.getKey());
                    float paid = number(last, "AdvancePaid", 0), balance = number(last, "Balance", 0);
                    info.addProperty("AdvancePaid", paid);
                    info.addProperty("TotalReceivedCost", (int) paid);
                    info.addProperty("Balance", balance);
                    info.addProperty("PreviousBill", info.has("PatientCaseID") && info.get("PatientCaseID").getAsLong() == current ? "N" : "Y");
                    total += balance;
                    infos.add(info);
                }
                JsonObject amount = new JsonObject();
                amount.addProperty("TotalBalanceCost", total);
                JsonObject row = new JsonObject();
                row.add("PatientCaseBillingInfos", infos);
                row.add("PatientCaseBillingAmtInfos", Store.array(amount));
                JsonObject answer = new JsonObject();
                answer.add("rows", row);
                return answer;
            }
        });

        backend.route("/patient/uploadFile", new Backend.Endpoint() {
            public Object handle(Backend.Request request) {
                Map<String, String> parts = new HashMap<>();
                String fileName = multipart(request, parts);
                if (fileName == null || !parts.containsKey("patientID")) throw new Backend.Failure(400, "fileUpload and patientID are needed");
                long patientId = Long.parseLong(parts.get("patientID"));
                store.patient(patientId);
                long caseId = parts.containsKey("PatientCaseID") ? Long.parseLong(parts.get("PatientCaseID")) : 0;
                if (caseId != 0 && store.cases.get(caseId) == null) throw new Backend.Failure(404, "no case " + caseId);
                byte[] data = parts.get("fileUpload").getBytes(StandardCharsets.ISO_8859_1);
                JsonObject file = addFile(backend, patientId, Long.parseLong(parts.get("doctorID")), fileName, data);
                file.addProperty("PatientCaseID", caseId);
                file.addProperty("docType", parts.get("typeDoc"));
                file.addProperty("subDocType", parts.get("SubTypeDoc"));
                // the app tells before ("BFOR") from after images by the sub-type in their URL
                if (parts.containsKey("SubTypeDoc")) file.addProperty("FileURL", file.get("FileURL").getAsString() + "?subDocType=" + parts.get("SubTypeDoc"));
                file.addProperty("rowID", parts.containsKey("RowID") ? parts.get("RowID") : "0");
                JsonObject response = listed(file);
                JsonObject answer = new JsonObject();
                answer.addProperty("Status", "Success");
                answer.add("Response", response);
                return answer;
            }
        });

        // The Base64 upload of a case photo or voice note (UpLoadType "CaseDocument" / "voiceDocument"):
        // answers the DocumentNumber, which the finished case names in CaseDocuments / VoiceDocuments.
        backend.route("/patientCase/addUpdatePatientCaseDocumentImage", new Backend.Endpoint() {
            public Object handle(Backend.Request request) {
                long patientId = request.number("PatientID");
                store.patient(patientId);
                String image = request.string("ImageStr"), extension = request.string("FileExtn");
                // NotesFragment sends no FileExtn: its photos are JPEG, its voice notes 3GP recordings
                if (extension == null) extension = "voiceDocument".equals(request.string("UpLoadType")) ? ".3gp" : ".jpg";
                if (image == null || image.isEmpty() || extension == null) throw new Backend.Failure(400, "ImageStr and FileExtn are needed");
                byte[] data = Base64.getMimeDecoder().decode(image);
                String type = request.string("UpLoadType") == null ? "CaseDocument" : request.string("UpLoadType");
                JsonObject file = addFile(backend, patientId, 0, type + (extension.startsWith(".") ? "" : ".") + extension, data);
                file.addProperty("PatientCaseID", 0);
                file.addProperty("docType", type);
                return file.get("DocumentNumber").getAsString();
            }
        });

        backend.route("/patient/listPatientIotFile", new Backend.Endpoint() {
            public Object handle(Backend.Request request) {
                long patientId = request.number("PatientID");
                store.patient(patientId);
                String type = request.string("docType"), subType = request.string("subDocType");
                JsonArray files = new JsonArray();
                for (JsonObject file : store.files.values())
                    if (file.get("PatientID").getAsLong() == patientId && file.get("PatientCaseID").getAsLong() == 0
                            && (type == null || type.equals(string(file, "docType"))) && (subType == null || subType.equals(string(file, "subDocType"))))
                        files.add(listed(file));
                JsonObject answer = new JsonObject();
                answer.add("TemporaryFiles", files);
                return answer;
            }
        });

        // Three shapes: {DocumentNumber} (a case photo / voice note), {mediafileid: [...]}, and
        // {MoveFolderDtls, DelFolderDtls} (temporary treatment images of a row moved to another
        // row, or deleted).
        backend.route("/patientCase/deletePatientCaseDocumentImage", new Backend.Endpoint() {
            public Object handle(Backend.Request request) {
                long patientId = request.number("PatientID");
                store.patient(patientId);
                List<Long> ids = new ArrayList<>();
                if (request.body.has("DocumentNumber")) ids.add(request.number("DocumentNumber"));
                if (request.body.has("mediafileid")) for (JsonElement e : request.body.getAsJsonArray("mediafileid")) ids.add(e.getAsLong());
                for (long id : ids) {
                    JsonObject file = store.files.get(id);
                    if (file == null || file.get("PatientID").getAsLong() != patientId) throw new Backend.Failure(404, "no file " + id);
                    store.files.remove(id);
                }
                boolean folders = request.body.has("MoveFolderDtls") || request.body.has("DelFolderDtls");
                if (ids.isEmpty() && !folders) throw new Backend.Failure(400, "nothing to delete");
                for (JsonObject move : objects(request.body, "MoveFolderDtls"))
                    for (JsonObject file : temporary(store, patientId, move))
                        file.addProperty("rowID", move.get("DestinationRowID").getAsString());
                for (JsonObject delete : objects(request.body, "DelFolderDtls"))
                    for (JsonObject file : temporary(store, patientId, delete))
                        store.files.remove(file.get("DocumentNumber").getAsLong());
                return "Success";
            }
        });

        // Serves a stored file at its FileURL.
        backend.route("/patient/files/(\\d+)\\.?[A-Za-z0-9]*", new Backend.Endpoint() {
            public Object handle(Backend.Request request) {
                JsonObject file = store.files.get(Long.parseLong(request.path.group(1)));
                if (file == null) throw new Backend.Failure(404, "no such file");
                return Base64.getDecoder().decode(file.get("Data").getAsString());
            }
        });
    }

    /** Stores a file of a patient: its bytes, name, extension and the URL that serves it. */
    private static JsonObject addFile(Backend backend, long patientId, long doctorId, String fileName, byte[] data) {
        long id = backend.store.nextId();
        String extension = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : "";
        JsonObject file = new JsonObject();
        file.addProperty("DocumentNumber", id);
        file.addProperty("PatientID", patientId);
        file.addProperty("DoctorID", doctorId);
        file.addProperty("FileName", fileName);
        file.addProperty("FileExtn", extension);
        file.addProperty("FileURL", backend.url() + "/patient/files/" + id + extension);
        file.addProperty("UpLoadedDate", System.currentTimeMillis());
        file.addProperty("Data", Base64.getEncoder().encodeToString(data));
        backend.store.files.put(id, file);
        return file;
    }

    /** A file as the media lists show it (ListingTreatmentImagesResponseDO, PatientCaseMediaFileDO). */
    private static JsonObject listed(JsonObject file) {
        JsonObject o = new JsonObject();
        o.add("mediafileid", file.get("DocumentNumber"));
        o.add("docType", file.get("docType"));
        o.add("subDocType", file.get("subDocType"));
        o.add("rowID", file.get("rowID"));
        o.add("FileName", file.get("FileName"));
        o.add("FileURL", file.get("FileURL"));
        o.addProperty("Created", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(file.get("UpLoadedDate").getAsLong())));
        return o;
    }

    /** A file as the health records' files tab shows it (PatientDocuments). */
    private static JsonObject document(JsonObject file) {
        JsonObject o = new JsonObject();
        for (String key : new String[] {"DocumentNumber", "FileName", "FileExtn", "FileURL", "PatientID", "UpLoadedDate"}) o.add(key, file.get(key));
        o.addProperty("UpLoadedBy", "DOCTOR");
        return o;
    }

    private static JsonObject fileRow(long when, JsonObject doctorDetails, JsonArray documents) {
        JsonObject row = new JsonObject();
        row.addProperty("ConsultationDt", when);
        row.add("DoctorDetails", doctorDetails);
        row.add("PatientDocuments", documents);
        return row;
    }

    /** The patient's temporary files of a doctor's treatment row and type (a MoveFolderDtls / DelFolderDtls entry). */
    private static List<JsonObject> temporary(Store store, long patientId, JsonObject folder) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject file : store.files.values())
            if (file.get("PatientID").getAsLong() == patientId && file.get("PatientCaseID").getAsLong() == 0
                    && String.valueOf(folder.get("SourceRowID").getAsLong()).equals(string(file, "rowID"))
                    && (!folder.has("DocType") || folder.get("DocType").getAsString().equals(string(file, "docType"))))
                found.add(file);
        return found;
    }

    /** The patient's cases (of the doctor, unless 0), newest first. */
    private static List<JsonObject> casesOf(Store store, long patientId, long doctorId) {
        List<JsonObject> cases = new ArrayList<>();
        for (JsonObject c : store.cases.values())
            if (c.get("PatientID").getAsLong() == patientId && (doctorId == 0 || c.get("DoctorID").getAsLong() == doctorId)) cases.add(c);
        Collections.sort(cases, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                int byDate = Long.compare(b.get("ConsultationDt").getAsLong(), a.get("ConsultationDt").getAsLong());
                return byDate != 0 ? byDate : Long.compare(b.get("PatientCaseID").getAsLong(), a.get("PatientCaseID").getAsLong());
            }
        });
        return cases;
    }

    /** Who saw the patient (of a case or a file): CaseDoctorDetails. */
    private static JsonObject doctorDetails(Store store, JsonObject c) {
        JsonObject profile = store.doctors.get(c.get("DoctorID").getAsInt());
        JsonObject details = new JsonObject();
        JsonArray specialities = new JsonArray();
        if (profile == null) {
            details.addProperty("DoctorName", "");
            details.addProperty("ClinicName", "");
        } else {
            JsonObject doctor = profile.getAsJsonArray("doctor").get(0).getAsJsonObject();
            details.add("DoctorName", doctor.get("FullName"));
            JsonObject appointment = store.appointments.get(id(c, "AppointmentID"));
            String clinic = "";
            for (JsonElement e : profile.getAsJsonArray("DoctorAddress"))
                if (clinic.isEmpty() || appointment != null && id(appointment, "AddressID") == e.getAsJsonObject().get("AddressID").getAsLong())
                    clinic = e.getAsJsonObject().get("ClinicName").getAsString();
            details.addProperty("ClinicName", clinic);
            if (doctor.has("SpecialityCD"))
                for (Map.Entry<String, JsonElement> e : doctor.getAsJsonObject("SpecialityCD").entrySet()) {
                    JsonObject speciality = new JsonObject();
                    JsonObject type = lookup(store, "DoctorSpecialityID", e.getValue().getAsString());
                    speciality.addProperty("SepcialityDesc", type == null ? e.getValue().getAsString() : type.get("DoctorSpecialityDesc").getAsString());
                    specialities.add(speciality);
                }
        }
        details.add("ListDoctorSpecolisations", specialities);
        return details;
    }

    /** The reference row (data.json) whose key has the value, or null. */
    private static JsonObject lookup(Store store, String key, String value) {
        for (Map.Entry<String, JsonElement> list : store.data.entrySet())
            if (list.getValue().isJsonArray())
                for (JsonElement e : list.getValue().getAsJsonArray())
                    if (e.isJsonObject() && e.getAsJsonObject().has(key) && e.getAsJsonObject().get(key).getAsString().equals(value))
                        return e.getAsJsonObject();
        return null;
    }

    /** A stored case as the summaries read it: CaseHistory. */
    private static JsonObject caseHistory(Store store, JsonObject c) {
        JsonObject sent = c.getAsJsonObject("PatientCase");
        JsonObject patientCase = new JsonObject();
        patientCase.add("PatientCaseID", c.get("PatientCaseID"));
        patientCase.add("ConsultationDt", c.get("ConsultationDt"));
        patientCase.add("DoctorDetails", doctorDetails(store, c));
        JsonObject vitals = sent.has("PatientCaseVitals") && sent.get("PatientCaseVitals").isJsonObject() ? sent.getAsJsonObject("PatientCaseVitals") : new JsonObject();
        JsonArray history = new JsonArray();
        if (vitals.has("History") && vitals.get("History").isJsonObject())
            for (Map.Entry<String, JsonElement> e : vitals.getAsJsonObject("History").entrySet()) {
                JsonObject known = lookup(store, "HistoryID", e.getKey());
                JsonObject record = new JsonObject();
                record.addProperty("HistoryID", Integer.parseInt(e.getKey()));
                record.addProperty("Description", known != null && known.has("Description") ? known.get("Description").getAsString() : "History " + e.getKey());
                JsonObject notes = vitals.has("HistotyNotes") && vitals.get("HistotyNotes").isJsonObject() ? vitals.getAsJsonObject("HistotyNotes") : new JsonObject();
                if (notes.has(e.getKey())) record.add("Notes", notes.get(e.getKey()));
                record.add("Selection", e.getValue());
                record.addProperty("SpecialityCD", known != null && known.has("SpecialityCD") ? known.get("SpecialityCD").getAsString() : "ALL");
                history.add(record);
            }
        patientCase.add("HistoryRecord", history);
        patientCase.add("Notes", sent.has("Notes") && sent.get("Notes").isJsonObject() ? sent.get("Notes") : new JsonObject());
        if (vitals.has("Vitals")) patientCase.add("Vitals", vitals.get("Vitals"));
        patientCase.add("DoctorNotes", sent.get("DoctorNotes"));
        patientCase.add("DiagonsticNotes", sent.get("Diagnostic"));
        if (sent.has("FollowUpDay")) {
            JsonObject followUp = new JsonObject();
            followUp.add("FollowUpDay", sent.get("FollowUpDay"));
            followUp.add("FollowUpNotes", sent.get("FollowUpNotes"));
            patientCase.add("FollowUpDetails", followUp);
        }
        JsonObject history1 = new JsonObject();
        history1.add("PatientCase", patientCase);
        history1.add("ListPatientCasePrescribObj", array(medicines(c)));
        history1.add("ListpatientLabTest", array(objects(c, "LabCasePrescription")));
        history1.add("ListDentalcaseDescrption", array(objects(c, "DentalCasePrescription")));
        JsonArray media = new JsonArray();
        for (JsonObject file : store.files.values())
            if (file.get("PatientCaseID").getAsLong() == c.get("PatientCaseID").getAsLong()) media.add(listed(file));
        history1.add("ListPatientCaseMediaFile", media);
        return history1;
    }

    /** A case as the visit lists read it: PatientCaseRow with its CaseHistory. */
    private static JsonObject visitRow(Store store, JsonObject c) {
        JsonObject row = row(store, c, 0);
        row.addProperty("Status", "Completed");
        row.add("ListDoctorDetails", doctorDetails(store, c));
        row.add("ListCaseHistory", Store.array(caseHistory(store, c)));
        return row;
    }

    private static JsonObject medicineRow(Store store, JsonObject c, JsonObject medicine) {
        JsonObject row = row(store, c, medicine.get("RowID").getAsInt());
        row.add("Medicine", medicine.get("Medicine"));
        row.add("PatientprHistory", medicine);
        row.addProperty("Show", true);
        return row;
    }

    private static JsonObject labRow(Store store, JsonObject c, JsonObject lab) {
        JsonObject row = row(store, c, lab.get("RowID").getAsInt());
        row.add("StartTime1", c.get("StartTime"));
        row.add("LabTest", lab.get("LabTestName"));
        row.add("LabName", lab.get("LabName"));
        row.addProperty("Status", string(lab, "LabWrkFlowStatusID") == null ? "" : string(lab, "LabWrkFlowStatusID"));
        row.add("CaseLabHistory", Store.array(lab));
        return row;
    }

    private static JsonObject row(Store store, JsonObject c, int rowId) {
        JsonObject row = new JsonObject();
        row.add("CaseID", c.get("PatientCaseID"));
        row.addProperty("RowID", rowId);
        row.add("ConsultationDt", c.get("ConsultationDt"));
        row.add("StartTime", c.get("StartTime"));
        row.add("ListDoctorDetails1", doctorDetails(store, c));
        return row;
    }

    private static List<JsonObject> medicines(JsonObject c) {
        return c.has("MedicalCasePrescription") && c.get("MedicalCasePrescription").isJsonObject()
                ? objects(c.getAsJsonObject("MedicalCasePrescription"), "addUpdateRecord") : new ArrayList<JsonObject>();
    }

    /** The objects of an array member (none when absent). */
    private static List<JsonObject> objects(JsonObject o, String key) {
        List<JsonObject> list = new ArrayList<>();
        if (o.has(key) && o.get(key).isJsonArray())
            for (JsonElement e : o.getAsJsonArray(key)) if (e.isJsonObject()) list.add(e.getAsJsonObject());
        return list;
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o);
        return a;
    }

    private static String string(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    /** The id of the member, 0 when absent. */
    private static long id(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsLong() : 0;
    }

    private static long number(JsonObject o, String key) {
        if (!o.has(key) || o.get(key).isJsonNull() || o.get(key).getAsString().isEmpty()) throw new Backend.Failure(400, "missing " + key);
        return o.get(key).getAsLong();
    }

    private static float number(JsonObject o, String key, float otherwise) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsFloat() : otherwise;
    }

    /**
     * Reads a multipart/form-data body into name -> value (bytes as ISO-8859-1 text); returns the
     * file name of the "fileUpload" part, or null.
     */
    private static String multipart(Backend.Request request, Map<String, String> parts) {
        if (request.contentType == null || !request.contentType.startsWith("multipart") || !request.contentType.contains("boundary="))
            throw new Backend.Failure(400, "a multipart body is expected");
        String boundary = "--" + request.contentType.substring(request.contentType.indexOf("boundary=") + 9).replace("\"", "").trim();
        String body = new String(request.raw, StandardCharsets.ISO_8859_1);
        String fileName = null;
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String headers = part.substring(0, headerEnd);
            String value = part.substring(headerEnd + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (file.find()) fileName = file.group(1);
            parts.put(name.group(1), value);
        }
        return fileName;
    }
}
