/*
 * Declares the app's HTTP client calls as a Retrofit interface: each method binds one server path,
 * relative to the adapter's endpoint, to a request model sent as a JSON body, as multipart parts
 * or as path values. Every method returns void and passes its outcome to the RestCallback given as
 * its last parameter, so each call is asynchronous and its result or error arrives on that
 * callback. Several server paths are declared more than once, with different request models (which
 * decide the fields sent) or different response models (which decide how the reply is read). The
 * interface keeps no state; the adapter that implements it supplies the server address and the
 * converter.
 */
package hCue.doctorLite.rest;

import hCue.doctorLite.DOA.AddBranchRequestDO;
import hCue.doctorLite.DOA.DeleteAndMoveTemporaryTreatmentImagesRequestDO;
import hCue.doctorLite.DOA.DeleteTrtmntImagesRequestDO;
import hCue.doctorLite.DOA.DoctorSpecialityType;
import hCue.doctorLite.DOA.HospitalDetailsResponseDO1;
import hCue.doctorLite.DOA.LabTestLookupRequestDO;
import hCue.doctorLite.DOA.LabTestLookupResponseDO;
import hCue.doctorLite.DOA.LabTestResponseDO1;
import hCue.doctorLite.DOA.ListingTreatementImagesRequestDO;
import hCue.doctorLite.DOA.ListingTreatementImagesResponseDataDO;
import hCue.doctorLite.DOA.MedicineListingRequestsDO;
import hCue.doctorLite.DOA.MedicineListingResponseDO;
import hCue.doctorLite.DOA.PatientFilesResposne;
import hCue.doctorLite.DOA.PharmaResponseDO1;
import hCue.doctorLite.DOA.PrescriptionRequestDO;
import hCue.doctorLite.DOA.PrescriptionResponseDO;
import hCue.doctorLite.DOA.UploadfileRequest;
import hCue.doctorLite.Model.AddClinicImageRequest;
import hCue.doctorLite.Model.AddDoctorConsultationReq;
import hCue.doctorLite.Model.AddUserDevice;
import hCue.doctorLite.Model.AddUserDeviceRequest;
import hCue.doctorLite.Model.AppointmentStatusUpdateRequest;
import hCue.doctorLite.Model.AvailableAppointmentsRequest;
import hCue.doctorLite.Model.AvailableAppointmentsResponse;
import hCue.doctorLite.Model.AvailableSlotsResponce;
import hCue.doctorLite.Model.BillingTreatmentRequest;
import hCue.doctorLite.Model.BillingTreatmentResponce;
import hCue.doctorLite.Model.BookDoctorAppointmentRequest;
import hCue.doctorLite.Model.CityLookupResponse;
import hCue.doctorLite.Model.ClinicFeesUpdateReq;
import hCue.doctorLite.Model.CompleteAppointmentRequest;
import hCue.doctorLite.Model.ConditionsResponse;
import hCue.doctorLite.Model.ConfirmAppointmentRequest;
import hCue.doctorLite.Model.ConfirmAppointmentResponse;
import hCue.doctorLite.Model.ConfirmRescheduleRequest;
import hCue.doctorLite.Model.CountryLookupResponse;
import hCue.doctorLite.Model.DeleteClinicPhotosRequest;
import hCue.doctorLite.Model.DiagnosisListResponse;
import hCue.doctorLite.Model.DoctorAboutUpdateRequest;
import hCue.doctorLite.Model.DoctorAddressUpdateReq;
import hCue.doctorLite.Model.DoctorAppointment;
import hCue.doctorLite.Model.DoctorAppointmentsRequest;
import hCue.doctorLite.Model.DoctorFeeUpdateRes;
import hCue.doctorLite.Model.DoctorLoginRequest;
import hCue.doctorLite.Model.DoctorLoginResponse;
import hCue.doctorLite.Model.DoctorOthersUpdateRequest;
import hCue.doctorLite.Model.DoctorSignupRequest;
import hCue.doctorLite.Model.DoctorSignupResponce;
import hCue.doctorLite.Model.DoctorUpgradeRequest;
import hCue.doctorLite.Model.DoctorUpgradeResponse;
import hCue.doctorLite.Model.FileDeleteReq;
import hCue.doctorLite.Model.FileUploadResponse;
import hCue.doctorLite.Model.ForgotPasswordCheckPhoneRequest;
import hCue.doctorLite.Model.ForgotPasswordFindDetailsResponse;
import hCue.doctorLite.Model.ForgotPasswordUpdatePinRequest;
import hCue.doctorLite.Model.GetConditionRequest;
import hCue.doctorLite.Model.GetDiagnosisRequest;
import hCue.doctorLite.Model.GetDoctorPatientsDoctorRequest;
import hCue.doctorLite.Model.GetDoctorPatientsHospitalRequest;
import hCue.doctorLite.Model.GetDoctorPatientsResponce;
import hCue.doctorLite.Model.GetDoctorRequest;
import hCue.doctorLite.Model.GetDoctorResponse;
import hCue.doctorLite.Model.GetFallowupPatientBillingRequest;
import hCue.doctorLite.Model.GetPatientBillingRequest;
import hCue.doctorLite.Model.GetPatientBillingResponce;
import hCue.doctorLite.Model.GetPatientRequest;
import hCue.doctorLite.Model.GetPatientResponse;
import hCue.doctorLite.Model.GetPatientsRequest;
import hCue.doctorLite.Model.GetPatientsResponse;
import hCue.doctorLite.Model.GetSummaryURLsRequest;
import hCue.doctorLite.Model.GetSummaryURLsResponse;
import hCue.doctorLite.Model.ListDoctorProcedureRequest;
import hCue.doctorLite.Model.ListDoctorProcedureResponce;
import hCue.doctorLite.Model.LocationLookupResponse;
import hCue.doctorLite.Model.LookupRequest;
import hCue.doctorLite.Model.MedicalHistoryRequest;
import hCue.doctorLite.Model.MedicalHistoryResponse;
import hCue.doctorLite.Model.OthersUpdateRequest;
import hCue.doctorLite.Model.OtpViaEmailRequest;
import hCue.doctorLite.Model.PastLabVisitRequest;
import hCue.doctorLite.Model.PatientLookupResponse;
import hCue.doctorLite.Model.PatientPastVisitResponce;
import hCue.doctorLite.Model.PatientVisitRespone;
import hCue.doctorLite.Model.PatientVisitRespone1;
import hCue.doctorLite.Model.PatientVisitdetailsReq;
import hCue.doctorLite.Model.PatientsVisitsRequest;
import hCue.doctorLite.Model.ReadLookupResponse;
import hCue.doctorLite.Model.RegisterNewPatientRequest;
import hCue.doctorLite.Model.RegisterNewPatientResponse;
import hCue.doctorLite.Model.ResetPasswordRequest;
import hCue.doctorLite.Model.ResetPasswordRequest2;
import hCue.doctorLite.Model.StateLookupResponse;
import hCue.doctorLite.Model.SummaryRequest;
import hCue.doctorLite.Model.UpdateDoctorConsultationReq;
import hCue.doctorLite.Model.VisitReasonRequest;
import hCue.doctorLite.Model.VisitReasonResponce;
import hCue.doctorLite.Model.VisitorReportResponce;
import hCue.doctorLite.Model.VisitorReportsRequest;
import hCue.doctorLite.Model.WeekMonthAvailableAppointmentsResponse;
import hCue.doctorLite.Model.getAddUserReponse;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.mime.TypedFile;

/**
 * Retrofit builds the implementation at runtime from these annotations, so a method's name has no
 * effect on the request; only its HTTP annotation, path, headers and parameter annotations do.
 * Overloaded names such as uploadFile and doctorOthersUpdate are told apart by Java from their
 * argument types.
 */
public interface WebAPI {

    /**
     * The three cookie calls send no body and no parameters, and each reads the whole reply as a
     * String.
     */
    @GET("/getPlatformCookie")
    @Headers( { "Content-Type: application/json", "User-Agent: Hcue" })
    public void getPaltformCookies( RestCallback<String> result );

    @GET("/getPatientCookie")
    @Headers( { "Content-Type: application/json", "User-Agent: Hcue" })
    public void getPatientCookies( RestCallback<String> result );

    @GET("/getDoctorCookie")
    @Headers( { "Content-Type: application/json", "User-Agent: Hcue" })
    public void getDoctorCookies( RestCallback<String> result );

    @Headers( { "Content-Type: application/json", "User-Agent: Hcue" })
    @POST("/doctors/validate/doctorLogin")
    public void getDoctorLoginDetails( @Body DoctorLoginRequest params, RestCallback<DoctorLoginResponse> result);

    /**
     * Unlike the login call above it, this has no static headers.
     */
    @POST( "/doctors/addDoctor")
    public void AddDoctor(@Body DoctorSignupRequest mrequest, RestCallback<DoctorSignupResponce> mresponse);
    
    @Headers( { "Content-Type: application/json", "User-Agent: Hcue" })
    @POST("/doctors/getDoctor")
    public void getDoctorDetails(@Body GetDoctorRequest params, RestCallback<GetDoctorResponse> response);

    /**
     * The body is a free-form map, so the converter writes whatever keys the caller puts in it.
     * Nothing here checks at compile time that the field names match what the server expects.
     */
    @Headers( { "Content-Type: application/json", "User-Agent: Hcue" })
    @POST("/doctor/forgotPassword")
    public void forgotPasswordFindDetails( @Body HashMap<Object, Object> params, RestCallback<ForgotPasswordFindDetailsResponse> result);

    /**
     * The reply is mapped into a list, so it is expected to be an array of getAddUserReponse
     * entries.
     */
    @Headers( { "Content-Type: application/json", "User-Agent: Hcue" })
    @POST("/platformPartners/getAddUserDevice")
    public void getAddUserDevice(@Body AddUserDeviceRequest addUserDeviceRequest, RestCallback<ArrayList<getAddUserReponse>> response);
    
    /**
     * Posts the same request to the same path as the two methods below, but reads the reply into
     * AvailableSlotsResponce. Choose the method by the model the caller needs.
     */
    @POST("/doctor/consultation/availableAppointment")
    @Headers( { "Content-Type: application/json", "User-Agent: Hcue" })
    public void getAvailableAppointments(@Body AvailableAppointmentsRequest params, RestCallback<AvailableSlotsResponce> result);

    /**
     * All three availableAppointment methods post the same request type to the same endpoint and
     * differ only in the model the reply is mapped into. Day and week calls get the same
     * response type, so the scope comes from the request fields, not from the method name.
     */
    @POST("/doctor/consultation/availableAppointment")
    @Headers( { "Content-Type: application/json", "User-Agent: Hcue" })
    public void getWeekAvailableAppointments(@Body AvailableAppointmentsRequest params, RestCallback<WeekMonthAvailableAppointmentsResponse> result);
    @POST("/doctor/consultation/availableAppointment")
    @Headers( { "Content-Type: application/json", "User-Agent: Hcue" })
    public void getDayAvailableAppointments(@Body AvailableAppointmentsRequest params, RestCallback<WeekMonthAvailableAppointmentsResponse> result);

    /**
     * The booking reply is read into AvailableAppointmentsResponse, a different model from any of
     * the availability calls above.
     */
    @POST("/doctor/consultation/bookDoctorAppointment")
    @Headers( { "Content-Type: application/json", "User-Agent: Hcue" })
    public void bookDoctorAppointment(@Body BookDoctorAppointmentRequest params, RestCallback<AvailableAppointmentsResponse> result);

    /**
     * registerNewPatient and updatePatient send the same request model and read the same response
     * model. Only the path, add or update, decides whether a patient is created or changed. Only
     * this one carries static headers.
     */
    @POST("/patients/addPatient" )
    @Headers( { "Content-Type: application/json", "User-Agent: Hcue" })
    public void registerNewPatient(@Body RegisterNewPatientRequest mrequest, RestCallback<RegisterNewPatientResponse> mresponse);

    @POST("/patients/updatePatient" )
    public void updatePatient(@Body RegisterNewPatientRequest mrequest, RestCallback<RegisterNewPatientResponse> mresponse);

    @Multipart
    @POST("/patient/uploadFile")
    public void uploadFile(@Part("fileUpload") TypedFile fileUpload,
                           @Part("typeDoc") String typeDoc,
                           @Part("patientID") Long patientID,
                           @Part("doctorID") int doctorID,
                           @Part("SubTypeDoc") String SubTypeDoc,
                           @Part("RowID") Integer RowID,
                           @Part("CrtUSR") long CrtUSR,
                           @Part("CrtUSRType") String CrtUSRType,
                           @Part("HospitalID") String HospitalID,
                           @Part("HospitalCD") String HospitalCD,
                           @Part("PatientCaseID") Long patientCaseID,
                           RestCallback<FileUploadResponse> response);

    /**
     * The three calls below read the reply as a raw String, so the caller must interpret its
     * content itself.
     */
    @Headers( { "Content-Type: application/json", "User-Agent: Hcue" })
    @POST("/patient/sendEmail")
    public void sendOTPViaMail( @Body OtpViaEmailRequest otpViaEmailRequest, RestCallback<String> result );

    @Headers( { "Content-Type: application/json", "User-Agent: Hcue" })
    @POST("/doctor/updatePinPass")
    public void updateForgotPinPasscode( @Body ForgotPasswordUpdatePinRequest params, RestCallback<String> result);

    @Headers( { "Content-Type: application/json", "User-Agent: Hcue" })
    @POST("/doctor/validate/doctorPinPass")
    public void validateForgotPinPasscode( @Body ForgotPasswordCheckPhoneRequest params, RestCallback<String> result);

    /**
     * rescheduleAppointment and confirmAppointment both read their reply into
     * ConfirmAppointmentResponse but post to different paths: one updates existing appointments,
     * the other adds or updates them.
     */
    @Headers({"Content-Type: application/json", "User-Agent: Hcue"})
    @POST("/doctors/updtDoctorAppointments")
    public void rescheduleAppointment(@Body ConfirmRescheduleRequest mrequest, RestCallback<ConfirmAppointmentResponse> mresponse);

    /**
     * A status change sends only the AppointmentStatusUpdateRequest fields and reads the reply as
     * a String.
     */
    @Headers({"Content-Type: application/json", "User-Agent: Hcue"})
    @POST("/doctors/updtDoctorAppointmentsStatus")
    public void appointmentStatusUpdate(@Body AppointmentStatusUpdateRequest statusUpdateRequest, RestCallback<String> result);

    /**
     * The reply is expected to be a JSON array, each element mapped to a DoctorAppointment.
     */
    @POST("/doctors/getDoctorsAppointments")
    public void getDoctorAvailableAppointments(@Body DoctorAppointmentsRequest request, RestCallback<ArrayList<DoctorAppointment>> result );

    /**
     * doctorPatientlist and hospitalPatientlist share the same path and response model. The
     * request type alone decides whether the doctor-scoped or hospital-scoped fields are sent.
     */
    @POST("/doctors/getDoctorPatients")
    public void doctorPatientlist(@Body GetDoctorPatientsDoctorRequest request, RestCallback<GetDoctorPatientsResponce> responce);

    @POST("/doctors/getDoctorPatients")
    public void hospitalPatientlist(@Body GetDoctorPatientsHospitalRequest request, RestCallback<GetDoctorPatientsResponce> responce);

    /**
     * callReadLookup posts to the same readLookup path but maps the reply into ReadLookupResponse
     * instead of PatientLookupResponse. Only this variant sends static headers.
     */
    @GET("/doctors/readLookup")
    @Headers( { "Content-Type: application/json", "User-Agent: Hcue" })
    void getdoctorLookup( RestCallback<PatientLookupResponse> responce );

    /**
     * finalsubmit posts to the same path with a SummaryRequest body. Both variants read the reply
     * as a String.
     */
    @POST("/patientCase/addCompletePatientCasePrescription")
    @Headers( { "Content-Type: application/json", "User-Agent: Hcue" })
    public void addCompletePatientCasePrescription( @Body CompleteAppointmentRequest completeAppointmentRequest, RestCallback<String> result );

    /**
     * The reply is mapped to Object, so the converter picks a generic representation and no fields
     * of the reply are bound to a model.
     */
    @POST("/platformPartners/addUserDevice")
    @Headers( { "Content-Type: application/json", "User-Agent: Hcue" })
    public void AddUserDevice( @Body AddUserDevice addUserDevice, RestCallback<Object> result );

    @Headers({"Content-Type: application/json", "User-Agent: Hcue"})
    @POST("/doctors/addUpdateDoctorsAppointments")
    public void confirmAppointment(@Body ConfirmAppointmentRequest mrequest, RestCallback<ConfirmAppointmentResponse> mresponse);

    @POST("/patients/getPatient")
    public void getPatientDetails( @Body GetPatientRequest params, RestCallback<GetPatientResponse> result);

    @Headers( { "Content-Type: application/json", "User-Agent: Hcue" })
    @POST("/patients/getPatients")
    public void getPatients( @Body GetPatientsRequest params, RestCallback<GetPatientsResponse> result);

    /**
     * getPatientsVisits, getPatientsVisits1 and getPatientsFiles send the same request to the same
     * case-history path. They differ only in the model the reply is read into, so one server reply
     * can be viewed as visits or as files.
     */
    @POST("/patientCase/listPatientCaseHistory")
    public void getPatientsVisits( @Body PatientsVisitsRequest params, RestCallback<PatientVisitRespone> result);

    @POST("/patientCase/listPatientCaseHistory")
    public void getPatientsVisits1( @Body PatientsVisitsRequest params, RestCallback<PatientVisitRespone1> result);

    @POST("/patientCase/listPatientCaseHistory")
    public void getPatientsFiles( @Body PatientsVisitsRequest params, RestCallback<PatientFilesResposne> result);

    /**
     * The case-details reply is read into the same PatientVisitRespone model as the case-history
     * list.
     */
    @POST("/patientCase/patientCaseDetails")
    public void getPatientsVisitsDetails( @Body PatientVisitdetailsReq params, RestCallback<PatientVisitRespone> result);

    @POST("/doctors/getDashboardInfo")
    @Headers( { "Content-Type: application/json", "User-Agent: Hcue" })
    public void getPatientVisitReportInfo( @Body VisitorReportsRequest params, RestCallback<VisitorReportResponce> result);

    @POST("/patientCase/listPatientLabCaseHistory")
    public void getPastPatientsVisits( @Body PastLabVisitRequest params, RestCallback<PatientPastVisitResponce> result);

    /**
     * Five methods post to updateDoctor with different request models: about, others (two
     * overloads), address and upgrade. Each model carries the fields for its part of the doctor
     * profile. All but callRequestUpgrade read the reply as GetDoctorResponse.
     */
    @POST("/doctors/updateDoctor")
    public void doctorAboutUpdate(@Body DoctorAboutUpdateRequest mrequest, RestCallback<GetDoctorResponse> mresponse);

    @POST("/doctors/updateDoctor")
    public void doctorOthersUpdate(@Body DoctorOthersUpdateRequest mrequest, RestCallback<GetDoctorResponse> mresponse);

    /**
     * This overload differs from the one above only in its body type, OthersUpdateRequest instead
     * of DoctorOthersUpdateRequest.
     */
    @POST("/doctors/updateDoctor")
    public void doctorOthersUpdate(@Body OthersUpdateRequest mrequest, RestCallback<GetDoctorResponse> mresponse);

    /**
     * The branch is sent through the hospital add-or-update path; the reply is read into
     * HospitalDetailsResponseDO1.
     */
    @POST("/platformPartners/addUpdateHospital")
    public void addHospitalBranch(@Body AddBranchRequestDO mrequest, RestCallback<HospitalDetailsResponseDO1> mresponse);

    @POST("/doctors/updateDoctor")
    public void updateDoctorAddress(@Body DoctorAddressUpdateReq mrequest, RestCallback<GetDoctorResponse> mresponse);

    @POST("/doctors/consultation/add")
    public void addDoctorConsultation(@Body AddDoctorConsultationReq params, RestCallback<GetDoctorResponse> result);

    /**
     * updateDoctorFees below posts to this same consultation update path with a
     * ClinicFeesUpdateReq and reads a DoctorFeeUpdateRes. The request model sets whether fees or
     * the full consultation are sent.
     */
    @POST("/doctor/consultation/update")
    public void updateDoctorConsultation(@Body UpdateDoctorConsultationReq mrequest, RestCallback<GetDoctorResponse> mresponse);


    @GET("/doctors/readLookup")
    public void callReadLookup(RestCallback<ReadLookupResponse> result);

    @POST("/doctors/updateDoctor")
    public void callRequestUpgrade(@Body DoctorUpgradeRequest mrequest, RestCallback<DoctorUpgradeResponse> mresponse);


    /**
     * Returns a list, so the reply is expected to be an array of speciality entries.
     */
    @GET("/doctor/readSpecialityType/active")
    @Headers( { "Content-Type: application/json", "User-Agent: Hcue" })
    public void getDoctorSpeciality( RestCallback<ArrayList<DoctorSpecialityType>> result );

    /**
     * The four place lookups send the same LookupRequest model; only the path selects state, city,
     * country or location, and each reply is read as a list of its own type.
     */
    @POST("/doctor/readStateLookups")
    public void getStateLookup( @Body LookupRequest params, RestCallback<ArrayList<StateLookupResponse>> result );

    @POST("/doctor/readCityLookups")
    public void getCityLookup( @Body LookupRequest params, RestCallback<ArrayList<CityLookupResponse>> result );

    @POST("/doctor/readCountryLookups")
    public void getCountryLookup( @Body LookupRequest params, RestCallback<ArrayList<CountryLookupResponse>> result );

    @POST("/doctor/readLocationLookups")
    public void getLocationLookup( @Body LookupRequest params, RestCallback<ArrayList<LocationLookupResponse>> result );

    @POST("/doctor/readDoctorHistorySetting")
    public void getPatientMedhistory( @Body MedicalHistoryRequest params, RestCallback<MedicalHistoryResponse> result );

    @POST("/doctor/readDoctorDiagnosisSetting")
    public void getDoctorDiagnosisList( @Body GetDiagnosisRequest params, RestCallback<DiagnosisListResponse> result );

    @POST("/doctor/readDoctorVisitRsnSetting")
    public void readDoctorVisitRsnSetting( @Body VisitReasonRequest params, RestCallback<VisitReasonResponce> result );

    /**
     * getTreatments and BillingTreatment share the procedure-listing path. Each has its own
     * request and response models, so the same listing feeds both views.
     */
    @POST("/doctors/listDoctorProcedure")
    public void getTreatments( @Body ListDoctorProcedureRequest params, RestCallback<ListDoctorProcedureResponce> result );

    @POST("/doctors/listDoctorProcedure")
    public void BillingTreatment(@Body BillingTreatmentRequest params, RestCallback<BillingTreatmentResponce> response);

    /**
     * GetPatientBilling and GetFallowupPatientBilling post to the same billing path with different
     * request models but read the same GetPatientBillingResponce.
     */
    @POST("/patientCase/getPatientBilling")
    public void GetPatientBilling(@Body GetPatientBillingRequest params, RestCallback<GetPatientBillingResponce> result);

    @POST("/patientCase/getPatientBilling")
    public void GetFallowupPatientBilling(@Body GetFallowupPatientBillingRequest params, RestCallback<GetPatientBillingResponce> result);

    @POST("/doctor/practising/bodyChart/condition")
    public void getChartConditions( @Body GetConditionRequest params, RestCallback<ConditionsResponse> result );

    /**
     * This overload of uploadFile sends a JSON body to a case-document path rather than a
     * multipart form. Java picks it when the first argument is an UploadfileRequest.
     */
    @POST( "/patientCase/addUpdatePatientCaseDocumentImage" )
    public void uploadFile(@Body UploadfileRequest params, RestCallback<String> mresponse);

    @POST( "/patientCase/addCompletePatientCasePrescription" )
    public void finalsubmit(@Body SummaryRequest params, RestCallback<String> mresponse);

    /**
     * The reply is expected to be an array, each element mapped to GetSummaryURLsResponse.
     */
    @POST("/patientCase/getSummaryURLs")
    public void getSummaryURLs(@Body GetSummaryURLsRequest params, RestCallback<ArrayList<GetSummaryURLsResponse>> mresponse);

    @POST( "/doctors/addUpdateDoctorClinicImage" )
    public void addClinicImage(@Body AddClinicImageRequest params, RestCallback<String> mresponse);

    @POST( "/doctors/deleteDoctorClinicImage" )
    public void deleteClinicIamges(@Body DeleteClinicPhotosRequest params, RestCallback<String> mresponse);

    @POST( "/doctor/consultation/update" )
    public void updateDoctorFees(@Body ClinicFeesUpdateReq params, RestCallback<DoctorFeeUpdateRes> mresponse);

    /**
     * resetPasscode and resetPasscode2 post to the same updatePassword path with different request
     * models. Both read the reply as a String.
     */
    @Headers( { "Content-Type: application/json", "User-Agent: Hcue" })
    @POST("/doctor/validate/updatePassword")
    public void resetPasscode( @Body ResetPasswordRequest params, RestCallback<String> result);

    @Headers( { "Content-Type: application/json", "User-Agent: Hcue" })
    @POST("/doctor/validate/updatePassword")
    public void resetPasscode2( @Body ResetPasswordRequest2 params, RestCallback<String> result);

    /**
     * The doctorID value is substituted into the path. For example, 42 gives
     * /platformPartners/doctors/referral/lab/42/list; the pharma call below builds its path the
     * same way.
     */
    @GET("/platformPartners/doctors/referral/lab/{doctorID}/list")
    public void getLabLookup(@Path("doctorID") int doctorID, RestCallback<LabTestResponseDO1> response);

    @GET("/platformPartners/doctors/referral/pharma/{doctorID}/list")
    public void getPharmaLookup(@Path("doctorID") int doctorID, RestCallback<PharmaResponseDO1> response);

    /**
     * The lab-test and medicine lookups post a request model and read the reply as a list of their
     * own response type.
     */
    @POST("/doctor/listLabTestLukups")
    public void getLabLookupNames( @Body LabTestLookupRequestDO params, RestCallback<ArrayList<LabTestLookupResponseDO>> result );


    @POST("/doctor/MedicineListing")
    public void getMedicineLookup( @Body MedicineListingRequestsDO params, RestCallback<ArrayList<MedicineListingResponseDO>> result );


    /**
     * Adding a template reads back a single PrescriptionResponseDO. The by-doctor listing below
     * reads an array of the same type.
     */
    @POST("/doctor/template/addPrescriptionTemplate")
    public void addPrescriptionTemplate( @Body PrescriptionRequestDO params, RestCallback<PrescriptionResponseDO> result );


    /**
     * Posts to a patient file listing path; the reply is read into
     * ListingTreatementImagesResponseDataDO.
     */
    @POST("/patient/listPatientIotFile")
    public void callGetAllTreatmentImagesDuringConsultation(@Body ListingTreatementImagesRequestDO params, RestCallback<ListingTreatementImagesResponseDataDO> response);

    /**
     * As with the referral calls, doctorID fills the {doctorID} segment; 7 gives
     * /doctor/template/listPrescriptionTemplateByDoctorID/7.
     */
    @GET("/doctor/template/listPrescriptionTemplateByDoctorID/{doctorID}")
    public void getPreviousTemplates(@Path("doctorID") int doctorID, RestCallback<ArrayList<PrescriptionResponseDO>> result);

    /**
     * deleteFile, deleteTreatmentImages and deleteTreatmentInDentalChartImages all post to the
     * same document-image delete path. Only the request model differs, so it alone decides which
     * images the server is told to remove, and each reads the reply as a String.
     */
    @POST("/patientCase/deletePatientCaseDocumentImage")
    public void deleteFile(@Body FileDeleteReq params, RestCallback<String> mresponse);

    @POST("/patientCase/deletePatientCaseDocumentImage")
    public void deleteTreatmentImages(@Body DeleteTrtmntImagesRequestDO params, RestCallback<String> result);

    @POST("/patientCase/deletePatientCaseDocumentImage")
    public void deleteTreatmentInDentalChartImages(@Body DeleteAndMoveTemporaryTreatmentImagesRequestDO params, RestCallback<String> result);

}
