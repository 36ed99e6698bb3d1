/*
 * Carries one appointment's number, patient ID, patient name, time slot and status as strings
 * through plain getters and setters, with no checks or conversion.
 */
package com.example.admin.RajuDentalDoctor;

/**
 * One row of today's appointments list in TodaysAppointment.
 */
public class AppointMentHistoryData {
    /**
     * Each field stays null until its setter runs, and a setter stores whatever it is given,
     * whether an empty string or null.
     */
    private String AppointmentNo, PatientID, PatientName, Slot, Status;

    public String getAppointmentNo() {
        return AppointmentNo;
    }

    public void setAppointmentNo(String appointmentNo) {
        AppointmentNo = appointmentNo;
    }

    public String getPatientID() {
        return PatientID;
    }

    public void setPatientID(String patientID) {
        PatientID = patientID;
    }

    public String getPatientName() {
        return PatientName;
    }

    public void setPatientName(String patientName) {
        PatientName = patientName;
    }

    public String getSlot() {
        return Slot;
    }

    public void setSlot(String slot) {
        Slot = slot;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
