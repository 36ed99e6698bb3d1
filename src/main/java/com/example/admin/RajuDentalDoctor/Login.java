/*
 * Shows the doctor login form, checks the credentials against the clinic's SOAP web service, and
 * on success opens TodaysAppointment. The click handler copies the typed user name and password
 * into outer fields on the UI thread, and only then starts GetDoctorLoginDetails, which reads
 * those fields on a worker thread. The login task leaves the serialized reply in soapresult, and
 * its onPostExecute compares that text to decide the outcome. A match saves the id under
 * "getuserid" in the "prefName" preferences, starts GetDoctorDetailsByDoctorID, and finishes this
 * screen. onDestroy then dismisses that second task's dialog.
 */
package com.example.admin.RajuDentalDoctor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class Login extends Activity {
    /**
     * Starts as "0" so the exact-text comparison in onPostExecute has a non-null value even if the
     * first call fails; a later failed call leaves the previous reply text in place.
     */
    String soapresult="0";
    PropertyInfo pi;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * The back handler checks this value: at 0 it asks before exiting, and any other value gives
     * the default back behaviour.
     */
    int id=0;
    Bean beanobject;
    EditText inputPassword, et_user;
    private String username;
    private String password;
    private ProgressDialog pDialog;
    CheckBox saveLoginCheckBox;
    SoapObject pii ,response;
    Button Btnregister ,btnforget;
    Button btnLogin;
    String getuserid,getdoctornames,getdoctorid,getDepartments,saveduserid;
    String PatientName,MiddleName,MiddleName1, gettext_fname,gettext_mname,gettext_lname ,salutaion, getMrnumber,EmailID,
            gettext_salution ,gettext_age,gettext_phoneno,patientMobileNum,gettext_dob,gettext_address,gettext_gender;
    String Gender, DOB,bloodgroup, PatientMobileNumber,gettext_et_user,gettext_inputPassword ,RetMsg;
    String DoctorName,Designation,DoctorEmailID,DoctorPhnNo,Speciality,Experience,VisitType;

    TextView MR_tvsalution;
    TextView Mr_tvfname;
    TextView Mr_tvmname;
    TextView Mr_tvlname;
    TextView Mr_tvaddress;
    TextView Mr_tvage;
    TextView Mr_tvphoneno;
    TextView Mr_tvdob;
    TextView Mr_tvgender;

    int GetLoginDetailsResult;
    /**
     * Held so onDestroy can reach the dialog of the details task that is started just before this
     * activity finishes.
     */
    GetDoctorDetailsByDoctorID doctorDetails;

    Context ctx;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_login);
        ctx = this;

        saveLoginCheckBox = findViewById(R.id. ch_rememberme);
        inputPassword = findViewById(R.id. pword);
        btnLogin = findViewById(R.id. login);

        pDialog = new ProgressDialog( this );
        pDialog.setCancelable(false);

        et_user = findViewById( R.id. et_userid);
        sharedPreferences = getSharedPreferences("prefName", MODE_PRIVATE);

        // A user id saved by an earlier login pre-fills the field; with no saved id the default
        // null leaves the field empty.
        saveduserid = sharedPreferences.getString("getuserid", null);
        et_user.setText(saveduserid);


        // This start-up check only shows a toast and does not block anything; the click handler
        // repeats the check before each request.
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected())
        {
            Toast.makeText(getApplicationContext(), "Internet connected",Toast.LENGTH_LONG).show();

        }
        else
        {
            Toast.makeText(getApplicationContext(), "Please Check Ur Internet Connection ",Toast.LENGTH_LONG).show();

        }

        btnLogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                validateDetails();
                // The task's doInBackground reads these two fields on a worker thread, so they are
                // copied here on the UI thread before it starts.
                gettext_et_user = et_user.getText().toString();
                gettext_inputPassword  =inputPassword.getText().toString();

                ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected())
                {
                    InputMethodManager inputManager = (InputMethodManager)getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the soft keyboard of the focused view before the request and its
                    // progress dialog begin.
                    inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);

                    // An AsyncTask must be executed from the UI thread; onClick already runs
                    // there, so the Runnable runs at once.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new GetDoctorLoginDetails().execute();
                        }});
                }
                else
                {
                    Toast.makeText(getApplicationContext(), "Please Check Ur Internet Connection ", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
    @Override
    public void onBackPressed() {
        if (id == 0) {
            alertmsg();

        } else {
            super.onBackPressed();
        }
    }
    /**
     * "yes" finishes the activity; "No" has a null listener, so it only closes the dialog.
     */
    public void alertmsg()
    {
        final AlertDialog.Builder builder = new AlertDialog.Builder(
                Login.this);
        // Setting Dialog Title
        builder.setTitle("Exit ");
        // Setting Dialog Message
        builder.setMessage("Are you sure to Exit?");
        // On pressing yes button
        builder.setPositiveButton("yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(
                            DialogInterface dialog, int which) {
                        finish();
                    }
                }).setNegativeButton("No",null);
        // Showing Alert Message
        AlertDialog alert = builder.create();
        alert.show();
    }

    // Base address of the clinic's web service, kept in "prefName"; unset, the clinic's own server
    static String serviceAddress(Context context) {
        // Callers append "service.asmx?WSDL" directly, so a stored address has to end with a
        // slash.
        return context.getSharedPreferences("prefName", MODE_PRIVATE)
                .getString("serviceaddress", "http://203.0.113.10/webservices/");
    }

    @Override
    protected void onDestroy() {
        // The doctor details call started at login may still show its dialog on this screen
        if (doctorDetails != null) {
            // The dialog is private to the inner class but reachable from the outer class;
            // dismissing it here keeps it from outliving this activity's window.
            doctorDetails.dialog.dismiss();
        }
        super.onDestroy();
    }

    private boolean validateDetails() {
        return true;
    }
    /**
     * Loads the profile of the doctor in getuserid after a successful login. It copies each reply
     * field into a local Bean and into the outer String fields, then stores getuserid in the
     * preferences.
     */
    class GetDoctorDetailsByDoctorID extends AsyncTask<Void, Void, String> {

        private final ProgressDialog dialog = new ProgressDialog(Login .this);

        @Override
        protected void onPreExecute() {
            dialog.setTitle("Please Wait..");
            dialog.setMessage("Doctor Profile Details....");
            dialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            final String SOAP_ACTION = "http://tempuri.org/GetDoctorDetailsByDoctorID";
            final String METHOD_NAME = "GetDoctorDetailsByDoctorID";
            final String NAMESPACE = "http://tempuri.org/";


            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            final Bean doctor = new Bean();
            // pi is an outer field shared with the login task and is replaced by a new object on
            // each call.
            pi = new PropertyInfo();

            pi.type = PropertyInfo.STRING_CLASS;
            pi.setName("DoctorNumber");
            pi.setValue(getuserid);
            pi.setType(String.class);
            request.addProperty(pi);


            final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            // dotNet mode makes ksoap2 encode the parameters the way an ASP.NET .asmx service
            // expects.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            envelope.addMapping(NAMESPACE, "Bean", Bean.class);

            // Timeout of 6000 ms. The endpoint is the configured base address plus
            // "service.asmx?WSDL".
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    serviceAddress(Login.this) + "service.asmx?WSDL", 6000);

            if (androidHttpTransport == null) {
                Toast.makeText(getApplicationContext(),"Please Check Ur Internet Connection",Toast.LENGTH_LONG).show();
            }
            else {
                androidHttpTransport.debug = true;
                try {
                    System.out.println("response" + request);
                    androidHttpTransport.call(SOAP_ACTION, envelope);
                    // getResponse gives the first value in the reply body; if that is not a
                    // SoapObject, the cast throws and the generic catch below handles it.
                    SoapObject response = (SoapObject) envelope.getResponse();
                    //Extract the response and log it.
                    Log.i("myApp", response.toString());
                    soapresult = response.toString();
                    System.out.println("response" + response);
                    if (soapresult == null) {
                        Toast.makeText(getApplicationContext(),
                                "Please Check Ur Internet Connection",
                                Toast.LENGTH_LONG).show();

                    } else {


                        envelope.addMapping(NAMESPACE, "Bean", Bean.class);
                        // The doctor's fields sit by name inside the first child of the result
                        // object.
                        SoapObject pii = (SoapObject) response.getProperty(0);
                        doctor.DoctorName = ((pii.getProperty("DoctorName").toString()));
                        doctor.DOB=((pii.getProperty("DOB").toString()));
                        doctor.Designation=((pii.getProperty("Designation").toString()));
                        doctor.DoctorEmailID=((pii.getProperty("DoctorEmailID").toString()));
                        doctor.DoctorPhnNo=((pii.getProperty("DoctorPhnNo").toString()));
                        doctor.Speciality=((pii.getProperty("Speciality").toString()));
                        // Experience arrives as text, for example "12" becomes 12. Non-numeric
                        // text throws NumberFormatException, which is caught below, and the
                        // assignments after it are skipped.
                        doctor.Experience=(Integer.parseInt(pii.getProperty("Experience").toString()));


                        DoctorName=((pii.getProperty("DoctorName").toString()));
                        DOB=((pii.getProperty("DOB").toString()));
                        Designation=((pii.getProperty("Designation").toString()));
                        DoctorEmailID=((pii.getProperty("DoctorEmailID").toString()));
                        DoctorPhnNo=((pii.getProperty("DoctorPhnNo").toString()));
                        Speciality=((pii.getProperty("Speciality").toString()));
                        Experience=((pii.getProperty("Experience").toString()));
                    }
                    // A completed parse returns null; onPostExecute does not use the result either
                    // way.
                    return null;
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Reached only after one of the catches, returning whatever text soapresult held.
            return soapresult;
        }

        @Override
        protected void onPostExecute(String result) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }

            // Runs whether or not the details call succeeded, rewriting the same id that the login
            // success branch already saved.
            sharedPreferences = getSharedPreferences("prefName", MODE_PRIVATE);
            editor = sharedPreferences.edit();
            editor.putString("getuserid", getuserid);
            editor.commit();
        }

    }

    /**
     * Sends UserName, Password and an empty RetMsg to GetDoctorLoginDetails. onPostExecute judges
     * the reply only by its serialized text.
     */
    class GetDoctorLoginDetails extends AsyncTask<Void, Void, String> {



        private final ProgressDialog dialog = new ProgressDialog(Login.this);

        boolean loginStatus = false;


        @Override
        protected void onPreExecute() {
            dialog.setTitle("Please Wait..");
            dialog.setMessage("Doctor Login Details....");
            dialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            final String SOAP_ACTION = "http://tempuri.org/GetDoctorLoginDetails";
            final String METHOD_NAME = "GetDoctorLoginDetails";
            final String NAMESPACE = "http://tempuri.org/";

            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            pi = new PropertyInfo();
            pi.type = PropertyInfo.STRING_CLASS;
            pi.setName("UserName");
            pi.setValue(gettext_et_user);
            pi.setType(String.class);
            request.addProperty(pi);

            pi = new PropertyInfo();
            pi.type = PropertyInfo.STRING_CLASS;
            pi.setName("Password");
            pi.setValue(gettext_inputPassword);
            pi.setType(String.class);
            request.addProperty(pi);

            // RetMsg is sent empty; the service's RetMsg value comes back as a field of the reply.
            pi = new PropertyInfo();
            pi.type = PropertyInfo.STRING_CLASS;
            pi.setName("RetMsg");
            pi.setValue("");
            pi.setType(String.class);
            request.addProperty(pi);

            final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            envelope.addMapping(NAMESPACE, "Bean", Bean.class);


            HttpTransportSE androidHttpTransport = new HttpTransportSE(serviceAddress(Login.this) + "service.asmx?WSDL", 6000);
            androidHttpTransport.debug = false;
            try {
                androidHttpTransport.call(SOAP_ACTION, envelope);
                // bodyIn is the whole response element, holding both GetDoctorLoginDetailsResult
                // and RetMsg, unlike getResponse, which yields only the first value.
                response = (SoapObject) envelope.bodyIn;
                // SoapObject.toString renders "Name{prop=value; ...}", which is the form matched
                // in onPostExecute.
                soapresult = response.toString();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // After an exception soapresult is unchanged, so the previous attempt's text or the
            // initial "0" is judged.
            return soapresult;
        }

        @Override
        protected void onPostExecute(String result) {

            if (dialog.isShowing()) {
                dialog.dismiss();
            }

            // A successful login is recognised by the serialized SOAP response text
            if (soapresult.equals("GetDoctorLoginDetailsResponse{GetDoctorLoginDetailsResult=1; RetMsg=anyType{}; }")){
                // Only a reply of exactly result 1 with an empty RetMsg gets here. A result of 0,
                // or any extra or reordered field, falls to the branches below. The id is read
                // again from the field, not from gettext_et_user.
                getuserid = et_user.getText().toString();
                // Profile loads the doctor by reading this key.
                sharedPreferences.edit().putString("getuserid", getuserid).commit();
                // Started before finish(); onDestroy then dismisses this task's progress dialog.
                doctorDetails = new GetDoctorDetailsByDoctorID();
                doctorDetails.execute();
                Toast.makeText(getApplicationContext(),"Login Successfully",Toast.LENGTH_LONG).show();
                Intent intObj = new Intent(Login.this, TodaysAppointment.class);
                startActivity(intObj);
                finish();
            }
            else if (et_user.getText().toString().length() == 0) {
                Toast.makeText(getApplicationContext(), "Please Enter Username", Toast.LENGTH_LONG).show();
            }else if (inputPassword.getText().toString().length() == 0) {
                Toast.makeText(getApplicationContext(), "Please Enter Password", Toast.LENGTH_LONG).show();
            }
            else if (!saveLoginCheckBox.isChecked()) {
                sharedPreferences = getSharedPreferences("prefName", MODE_PRIVATE);
                editor = sharedPreferences.edit();
                editor.putString("getuserid", null);
                editor.apply();
                Toast.makeText(getApplicationContext(), "Invalid Login Credentials", Toast.LENGTH_LONG).show();
            }
            else {
                Toast.makeText(getApplicationContext(), "Invalid Login Credentials", Toast.LENGTH_LONG).show();
            }
        }
    }
}
