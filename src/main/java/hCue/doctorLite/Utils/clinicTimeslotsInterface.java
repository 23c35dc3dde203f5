package hCue.doctorLite.Utils;

/**
 * Implemented by the profile screen: the clinic's weekly timeslots panel (days, times, saving)
 * and the clinic photos.
 */
public interface clinicTimeslotsInterface {

    void showClinicTimeslots();

    void hideClinicTimeslots();

    void resetClinicTimeslots();

    void updateDoctorTimeslots();

    void handleDayClickEvents();

    void setAllDaysEnabledDisabled();

    void showClinicPhotos();

    void handleTimeslotClickevents();

    void callAddUpdateClinicTimeslot();
}
