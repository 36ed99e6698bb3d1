/*
 * Maps one flat set of public fields onto the numbered-property contract that the ksoap2 library
 * uses to write and read SOAP objects. Each of the 62 indexes, 0 through 61, picks a field in
 * three parallel switches. getPropertyInfo gives the element name and declared type, getProperty
 * returns the current value, and setProperty stores an incoming value, turning text into int for
 * the integer fields. The serializer learns how many indexes to walk from getPropertyCount, so the
 * count and the three switches must stay in step. Instances hold only these public fields, and
 * nothing synchronizes access to them.
 */
package com.example.admin.RajuDentalDoctor;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * One instance can carry values for many different service calls at once, because every field sits
 * side by side and any of them may stay null or zero when a call does not use it. A new field only
 * reaches SOAP once it has an index in all three switches and the count is raised to match.
 */
public class Bean implements KvmSerializable {

    /**
     * String-typed slots. A field that is never set stays null, and getProperty then hands the
     * serializer null for that index. Some fields differ only by letter case, such as Department
     * (index 3) and department (index 50). Each has its own index, so edits must keep their slots
     * apart.
     */
    public String  GetDepartments, SpecalityName,Doctor, Department, Code,DepartmentID,GetDepartments2,
            Combotime,GetDoctorsBySpecalityID,DoctorName,GetDoctorAvailableTimings,Mrno,
              GetPatientDetailsByMRNo,PatientName,salutaion,GetViewAppointmentdetails,
            DOB ,Speciality ,Designation ,DoctorEmailID,mobileno,VisitType,GetPatientDetailsByMRNoarray,
            GetVisitType ,VisitTypeDetails,UserName,Password,RetMsg,GetLoginDetails, AppointmentNo,BookAppointmentByMRno,
            DoctorPhnNo,patientNumber,ConsultationDate,slot,ChangePassword,oldPassword,NewPassword,department,
    AppointmentType,AppointmentTypeID,GetAppointmentTypes,GetSpecialtyDetails,PatientNo,DoctorNumber,Registrationo,
            IPPatientRegistartionBO,LastName;

    /**
     * Integer fields default to 0. Reading a slot that no response ever filled therefore returns
     * Integer 0 rather than null, and a caller cannot tell it apart from a real zero.
     */
    public int UserID,tariffcategoryID,PatientCategoryID,totalCont,Experience;

    /**
     * Filled from slot 35 by Integer.parseInt of the incoming value's text.
     */
    public   int GetLoginDetailsResult;
    /**
     * RosterID is slot 55. The three result fields are slots 57, 58 and 60, each parsed from text
     * by setProperty.
     */
    public  int RosterID,CancelAppointmentResult,ModifyAppointmentDetailsResult,ChangePasswordResult;

    /**
     * DoctorID is slot 39 and BookAppointmentByMRnoResult is slot 40. getPropertyInfo declares
     * both as INTEGER_CLASS.
     */
    public int DoctorID,BookAppointmentByMRnoResult;
    /**
     * Slot 41, a plain string stored through toString with no other conversion.
     */
    public String obj;

    /**
     * The serializer calls this with an index from 0 up to getPropertyCount minus one and gets
     * back the field bound to that index. Int fields come back boxed as Integer, so with DoctorID
     * set to 12, index 39 yields Integer 12. String fields come back as the stored reference, or
     * null if never set.
     */
    @Override
    public Object getProperty(int i) {

        // Stays null for any index with no case, for example -1 or 62, so an out-of-range read
        // returns null instead of throwing.
        Object toreturn = null;
        // The case numbers must match those in getPropertyInfo and setProperty exactly. The
        // serializer pairs the name from one with the value from the other by index alone, so
        // shifting a case here sends a value out under another field's name.
        switch (i) {
            case 0:
                toreturn = GetDepartments;
                break;
            case 1:
                toreturn = SpecalityName;
                break;
            case 2:
                toreturn = Doctor;
                break;
            case 3:
                toreturn = Department;
                break;
            case 4:
                toreturn = Code;
                break;
            case 5:
                toreturn = DepartmentID;
                break;
            case 6:
                toreturn = GetDepartments2;
                break;
            case 7:
                toreturn = Combotime;
                break;
            case 8:
                toreturn = GetDoctorsBySpecalityID;
                break;
            case 9:
                toreturn = DoctorName;
                break;
            case 10:
                toreturn = GetDoctorAvailableTimings;
                break;

            case 11:
                toreturn = Mrno;
                break;
            case 12:
                toreturn = GetPatientDetailsByMRNo;
                break;
            case 13:
                toreturn = PatientName;
                break;
            case 14:
                toreturn = salutaion;
                break;
            case 15:
                toreturn = GetViewAppointmentdetails;
                break;
            case 16:
                toreturn =DOB;
                break;
            case 17:
                toreturn = Speciality;
                break;
            case 18:
                toreturn = Designation;
                break;
            case 19:
                toreturn = DoctorEmailID;
                break;
            case 20:
                toreturn = mobileno;
                break;
            case 21:
                toreturn = VisitType;
                break;
            case 22:
                toreturn = GetPatientDetailsByMRNo;
                break;
            // Cases 23 through 27 return int fields, so the value comes back as an autoboxed
            // Integer.
            case 23:
                toreturn = UserID;
                break;
            case 24:
                toreturn = tariffcategoryID;
                break;
            case 25:
                toreturn = PatientCategoryID;
                break;
            case 26:
                toreturn = Experience;
                break;
            case 27:
                toreturn = totalCont;
                break;
            case 28:
                toreturn = IPPatientRegistartionBO;
                break;
            case 29:
                toreturn = GetPatientDetailsByMRNoarray;
                break;
            case 30:
                toreturn = GetVisitType;
                break;
            case 31:
                toreturn = VisitTypeDetails;
                break;
            case 32:
                toreturn = UserName;
                break;
            case 33:
                toreturn = Password;
                break;
            case 34:
                toreturn = RetMsg;
                break;
            case 35:
                // Returns an autoboxed Integer, which is 0 until a value has been stored through
                // slot 35.
                toreturn =GetLoginDetailsResult;
                break;
            case 36:
                toreturn = GetLoginDetails;
                break;

            case 37:
                toreturn = AppointmentNo;
                break;
            case 38:
                toreturn = BookAppointmentByMRno;
                break;
            case 39:
                toreturn = DoctorID;
                break;
            case 40:
                toreturn = BookAppointmentByMRnoResult;
                break;
            case 41:
                toreturn = obj;
                break;
            case 42:
                toreturn =DoctorPhnNo;
                break;
            case 43:
                toreturn = patientNumber;
                break;
            case 44:
                toreturn = ConsultationDate;
                break;
            case 45:
                toreturn = slot;
                break;
            case 46:
                toreturn = ChangePassword;
                break;
            case 47:
                toreturn = oldPassword;
                break;
            case 48:
                toreturn = NewPassword;
                break;
            case 49:
                toreturn = patientNumber;
                break;
            case 50:
                toreturn = department;
                break;
            case 51:
                toreturn = AppointmentType;
                break;
            case 52:
                toreturn = AppointmentTypeID;
                break;
            case 53:
                toreturn = GetAppointmentTypes;
                break;
            case 54:
                toreturn = GetSpecialtyDetails;
                break;
            case 55:
                toreturn = RosterID;
                break;
            case 56:
                toreturn = PatientNo;
                break;
            case 57:
                toreturn = CancelAppointmentResult;
                break;
            case 58:
                toreturn = ModifyAppointmentDetailsResult;
                break;
            case 59:
                toreturn =  DoctorNumber;
                break;
            case 60:
                toreturn =ChangePasswordResult;
                break;
            case 61:
                toreturn =Registrationo;
                break;


        }
        // Single exit point. Every branch only assigns and breaks, so reading a property never
        // changes the bean.
        return toreturn;
    }

    /**
     * The serializer loops over indexes below this number, so it has to equal the highest case
     * label plus one.
     */
    @Override
    public int getPropertyCount() {

        // 62 covers cases 0 through 61. Raising it without adding cases makes the new indexes
        // return null and leave PropertyInfo unfilled. Lowering it hides the top slots from
        // serialization.
        return 62;
    }

    /**
     * Fills the caller-supplied PropertyInfo in place with the element name and declared type for
     * index i. The name string is what ksoap2 writes and matches as the XML element name, so it
     * must match the service's spelling character for character, odd spellings included.
     */
    @Override
    public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo propertyInfo) {
        // Any index without a case leaves propertyInfo as the caller passed it, with no name or
        // type set.
        switch (i) {
            case 0:
                // STRING_CLASS and INTEGER_CLASS are ksoap2's markers for string and int values.
                // Only the slots set to INTEGER_CLASS in this switch are announced as integers.
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "GetDepartments";
                break;
            case 1:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "SpecalityName";
                break;
            case 2:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "Doctor";
                break;
            case 3:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "Department";
                break;
            case 4:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "Code";
                break;
            case 5:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "DepartmentID";
                break;
            case 6:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "GetDepartments2";
                break;
            case 7:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "Combotime";
                break;
            case 8:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "GetDoctorsBySpecalityID";
                break;
            case 9:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "DoctorName";
                break;
            case 10:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "GetDoctorAvailableTimings";
                break;

            case 11:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "Mrno";
                break;
            case 12:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "GetPatientDetailsByMRNo";
                break;
            case 13:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "PatientName";
                break;
            case 14:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "salutaion";
                break;
            case 15:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "GetViewAppointmentdetails";
                break;
            case 16:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name =  "DOB";
                break;
            case 17:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "Speciality";
                break;
            case 18:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "Designation";
                break;
            case 19:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "DoctorEmailID";
                break;
            case 20:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name =  "mobileno";
                break;
            case 21:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "VisitType";
                break;
            case 22:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "GetPatientDetailsByMRNo";
                break;
            // Slots 23, 24, 25 and 27 are announced as strings. setProperty matches that by
            // casting the incoming value to String before parsing it into the int field.
            case 23:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "UserID";
                break;
            case 24:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "tariffcategoryID";
                break;
            case 25:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "PatientCategoryID";
                break;
            case 26:
                propertyInfo.type = PropertyInfo.INTEGER_CLASS;
                propertyInfo.name = "Experience";
                break;
            case 27:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "totalCont";
                break;
            case 28:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "IPPatientRegistartionBO";
                break;
            case 29:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "GetPatientDetailsByMRNoarray";
                break;
            case 30:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "GetVisitType";
                break;
            case 31:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "VisitTypeDetails";
                break;
            case 32:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "UserName";
                break;
            case 33:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "Password";
                break;
            case 34:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "RetMsg";
                break;
            case 35:
                // Announced as an integer. setProperty parses this slot through toString, so it
                // accepts either a String or a boxed number.
                propertyInfo.type = PropertyInfo.INTEGER_CLASS;
                propertyInfo.name = "GetLoginDetailsResult";
                break;
            case 36:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name =  "GetLoginDetails";
                break;

            case 37:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "AppointmentNo";
                break;
            case 38:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name ="BookAppointmentByMRno";
                break;
            case 39:
                propertyInfo.type = PropertyInfo.INTEGER_CLASS;
                propertyInfo.name =  "DoctorID";
                break;
            case 40:
                propertyInfo.type = PropertyInfo.INTEGER_CLASS;
                propertyInfo.name ="BookAppointmentByMRnoResult";
                break;
            case 41:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "obj";
                break;
            case 42:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "DoctorPhnNo";
                break;
            case 43:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "patientNumber";
                break;
            case 44:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "ConsultationDate";
                break;
            case 45:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "slot";
                break;
            case 46:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "ChangePassword";
                break;
            case 47:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name =  "oldPassword";
                break;
            case 48:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "NewPassword";
                break;
            case 49:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "patientNumber";
                break;
            case 50:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "department";
                break;
            case 51:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "AppointmentType";
                break;
            case 52:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name =  "AppointmentTypeID";
                break;
            case 53:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "GetAppointmentTypes";
                break;
            case 54:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "GetSpecialtyDetails";
                break;
            case 55:
                // RosterID, like the result fields in slots 57, 58 and 60, is announced as
                // INTEGER_CLASS.
                propertyInfo.type = PropertyInfo.INTEGER_CLASS;
                propertyInfo.name = "RosterID";
                break;
            case 56:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "PatientNo";
                break;
            case 57:
                propertyInfo.type = PropertyInfo.INTEGER_CLASS;
                propertyInfo.name = "CancelAppointmentResult";
                break;
            case 58:
                propertyInfo.type = PropertyInfo.INTEGER_CLASS;
                propertyInfo.name = "ModifyAppointmentDetailsResult";
                break;
            case 59:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "DoctorNumber";
                break;
            case 60:
                propertyInfo.type = PropertyInfo.INTEGER_CLASS;
                propertyInfo.name = "ChangePasswordResult";
                break;
            case 61:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                // Last index. A new slot would take number 62 here, in the other two switches, and
                // in the count.
                propertyInfo.name ="Registrationo";
                break;


        }
    }

    /**
     * Stores a value the serializer parsed for index i into the matching field. String slots keep
     * o.toString(). Int slots run Integer.parseInt, so the text "7" on slot 55 sets RosterID to 7,
     * while "abc" throws NumberFormatException before any assignment and leaves the field
     * unchanged.
     */
    @Override
    public void setProperty(int i, Object o) {

        // Every case dereferences o, so a null value for any listed index throws
        // NullPointerException. An index with no case is ignored and nothing is stored.
        switch (i) {
            case 0:
                // For a String, toString returns the string itself. For any other object, the
                // field receives whatever that object's toString returns.
                GetDepartments= o.toString();
                break;
            case 1:
                SpecalityName = o.toString();
                break;
            case 2:
                Doctor = o.toString();
                break;
            case 3:
                Department= o.toString();
                break;
            case 4:
                Code= o.toString();
                break;
            case 5:
                DepartmentID = o.toString();
                break;
            case 6:
                GetDepartments2= o.toString();
                break;
            case 7:
                Combotime= o.toString();
                break;
            case 8:
                GetDoctorsBySpecalityID = o.toString();
                break;
            case 9:
                DoctorName = o.toString();
                break;
            case 10:
                GetDoctorAvailableTimings = o.toString();
                break;
            case 11:
                Mrno = o.toString();
                break;
            case 12:
                GetPatientDetailsByMRNo = o.toString();
                break;
            case 13:
                PatientName = o.toString();
                break;
            case 14:
                salutaion = o.toString();
                break;
            case 15:
                GetViewAppointmentdetails= o.toString();
                break;
            case 16:
                DOB= o.toString();
                break;
            case 17:
                Speciality = o.toString();
                break;
            case 18:
                Designation = o.toString();
                break;
            case 19:
                DoctorEmailID = o.toString();
                break;
            case 20:
                mobileno = o.toString();
                break;
            case 21:
                VisitType = o.toString();
                break;
            case 22:
                GetPatientDetailsByMRNo= o.toString();
                break;
            case 23:
                // Slots 23 to 27 cast o to String before parsing. A boxed Integer here throws
                // ClassCastException, while the text "5" sets UserID to 5.
                UserID = Integer.parseInt((String)o);
                break;
            case 24:
                tariffcategoryID= Integer.parseInt((String)o);
                break;
            case 25:
                PatientCategoryID=  Integer.parseInt((String)o);
                break;
            case 26:
                Experience=  Integer.parseInt((String)o);
                break;
            case 27:
                totalCont= Integer.parseInt((String)o);
                break;
            case 28:
                IPPatientRegistartionBO = o.toString();
                break;
            case 29:
                GetPatientDetailsByMRNoarray = o.toString();
                break;
            case 30:
                GetVisitType = o.toString();
                break;
            case 31:
                VisitTypeDetails = o.toString();
                break;
            case 32:
                UserName= o.toString();
                break;
            case 33:
                Password = o.toString();
                break;
            case 34:
                RetMsg= o.toString();
                break;
            case 35:
                // From slot 35 on, int slots parse o.toString() instead, so both the text "1" and
                // an Integer 1 store 1.
                GetLoginDetailsResult =  Integer.parseInt(o.toString());
                break;
            case 36:
                GetLoginDetails= o.toString();
                break;

            case 37:
                AppointmentNo= o.toString();
                break;
            case 38:
                BookAppointmentByMRno = o.toString();
                break;
            case 39:
                // Integer.parseInt accepts an optional sign followed by decimal digits only.
                // Surrounding spaces, a decimal point or a value past the int range throw
                // NumberFormatException. For example, "2147483648" is one above Integer.MAX_VALUE
                // and fails.
                DoctorID = Integer.parseInt(o.toString());
                break;
            case 40:
                BookAppointmentByMRnoResult = Integer.parseInt(o.toString());
                break;
            case 41:
                obj = o.toString();
                break;
            case 42:
                DoctorPhnNo= o.toString();
                break;
            case 43:
                patientNumber = o.toString();
                break;
            case 44:
                ConsultationDate = o.toString();
                break;
            case 45:
                slot = o.toString();
                break;
            case 46:
                ChangePassword= o.toString();
                break;
            case 47:
                oldPassword = o.toString();
                break;
            case 48:
                NewPassword= o.toString();
                break;
            case 49:
                patientNumber = o.toString();
                break;
            case 50:
                department = o.toString();
                break;
            case 51:
                AppointmentType = o.toString();
                break;
            case 52:
                AppointmentTypeID = o.toString();
                break;
            case 53:
                GetAppointmentTypes = o.toString();
                break;
            case 54:
                GetSpecialtyDetails= o.toString();
                break;
            case 55:
                // Same toString-based parsing as the other high int slots: "7" or Integer 7 both
                // set RosterID to 7.
                RosterID =  Integer.parseInt(o.toString());
                break;
            case 56:
                PatientNo = o.toString();
                break;
            case 57:
                CancelAppointmentResult =Integer.parseInt(o.toString());
                break;
            case 58:
                ModifyAppointmentDetailsResult = Integer.parseInt(o.toString());
                break;
            case 59:
                DoctorNumber = o.toString();
                break;
            case 60:
                ChangePasswordResult =Integer.parseInt(o.toString());
                break;
            case 61:
                // Highest index handled. Values for any index above 61 fall through the switch and
                // are dropped without error.
                Registrationo =o.toString();
                break;


        }
    }

}
