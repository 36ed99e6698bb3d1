/*
 * Shows the logged-in doctor's profile and offers navigation to appointments, password change and
 * logout. onCreate reads the id saved by Login under "getuserid" in "prefName" and shows it. If a
 * network is connected, it starts GetDoctorDetailsByDoctorID against the address from
 * Login.serviceAddress. That task makes the SOAP call on a worker thread, then posts the parsing
 * and the setText calls to the UI thread. Logout asks for confirmation, then restarts Login in a
 * cleared task.
 */
package com.example.admin.RajuDentalDoctor;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class Profile extends AppCompatActivity {
    ImageButton button;
    PropertyInfo pi;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    String soapresult;
    TextView et_user,ID_tvdoctorname,ID_tvdob,ID_tvphoneno,ID_tvdesignation,ID_tvspecilality,ID_tvexperience,ID_tvregistrationno,ID_EmailId;
    String PatientName,MiddleName, Sp_Fname,Sp_Lname,Sp_Mname,MiddleName1, gettext_fname,gettext_mname,gettext_lname ,salutaion, getMrnumber,EmailID,
            gettext_salution ,gettext_age,gettext_phoneno, saveduserid,getdoctorid,getdoctornames,getDepartments,
            patientMobileNum,gettext_dob,gettext_address,gettext_gender,getuserid,gettext_mname1;
    String Gender, DOB,bloodgroup, PatientMobileNumber;
    String DoctorName,Designation,DoctorEmailID,DoctorPhnNo,Speciality,Experience,VisitType ,Registrationo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        sharedPreferences = getSharedPreferences("prefName", MODE_PRIVATE);

        et_user =findViewById(R.id.ID_userpatientid);
        ID_tvdoctorname=findViewById(R.id.ID_tvdoctorname);
        ID_tvdob = findViewById(R.id. ID_tvdob);
        ID_tvphoneno = findViewById(R.id. ID_tvphoneno);
        ID_tvdesignation = findViewById(R.id. ID_tvdesignation);
        ID_tvspecilality = findViewById(R.id. ID_tvspecilality);
        ID_tvexperience = findViewById(R.id. ID_tvexperience);
        ID_EmailId = findViewById(R.id. ID_EmailId);
        ID_tvregistrationno=findViewById(R.id. ID_tvregistrationno);
        button = findViewById(R.id. button);

        // With no saved id the TextView shows empty text, so getuserid becomes "" rather than null
        // and that is what the request sends.
        saveduserid = sharedPreferences.getString("getuserid", null); //key, default value
        et_user.setText(saveduserid);
        getuserid=et_user.getText().toString();

        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Without a connection no request is made and the text views keep their layout contents.
        if (networkInfo != null && networkInfo.isConnected())
        {

            new GetDoctorDetailsByDoctorID().execute();
        }
        else
        {
            Toast.makeText(getApplicationContext(), "Please Check Ur Internet Connection ",Toast.LENGTH_LONG).show();

        }

        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent (Profile.this, TodaysAppointment.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Change password opens Changepassword on top of this screen; logout goes through the
        // confirmation dialog.
        switch (item.getItemId()) {
            // respond to menu item selection
            case R.id.action_Changepassword:
                startActivity(new Intent(this,Changepassword.class));
                return true;
            case R.id.action_logout:
                alertmsg();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void alertmsg()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                Profile.this);
        // Setting Dialog Title
        builder.setTitle("Exit ");
        // Setting Dialog Message
        builder.setMessage("Are you sure?");
        // On pressing yes button
        builder.setPositiveButton("yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(
                            DialogInterface dialog, int which) {
                        Intent in = new Intent(Profile.this, Login.class);
                        // Clearing the task and starting a new one means Back from Login cannot
                        // return to this profile or earlier screens.
                        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(in);
                        finish();
                    }
                }).setNegativeButton("No",null);
        // Showing Alert Message
        AlertDialog alert = builder.create();
        alert.show();

    }

    @Override
    public void onBackPressed() {
        // The default handling already finishes the activity; the extra finish() and
        // overridePendingTransition set the exit animation.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.activity_animation_right_to_left, R.anim.right_to_left);
    }

    /**
     * Fetches the profile for getuserid. Parsing and view updates run in a Runnable posted to the
     * UI thread, because views may only be changed there.
     */
    class GetDoctorDetailsByDoctorID extends AsyncTask<Void, Void, String> {

        private final ProgressDialog dialog = new ProgressDialog(Profile.this);

        @Override
        protected void onPreExecute() {
            dialog.setTitle("Please Wait");
            dialog.setMessage("Loading Doctor Profile Details data...");
            dialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            final String SOAP_ACTION = "http://tempuri.org/GetDoctorDetailsByDoctorID";
            final String METHOD_NAME = "GetDoctorDetailsByDoctorID";
            final String NAMESPACE = "http://tempuri.org/";


            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            final Bean doctor = new Bean();
            pi = new PropertyInfo();

            pi.type = PropertyInfo.STRING_CLASS;
            pi.setName("DoctorNumber");
            pi.setValue(getuserid);
            pi.setType(String.class);
            request.addProperty(pi);


            final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            envelope.addMapping(NAMESPACE, "Bean", Bean.class);

            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    Login.serviceAddress(Profile.this) + "service.asmx?WSDL", 600000);

            if (androidHttpTransport == null) {
                Toast.makeText(getApplicationContext(),"Please Check Ur Internet Connection",Toast.LENGTH_LONG).show();
            }
            else {
                androidHttpTransport.debug = true;
                try {
                    System.out.println("response" + request);
                    androidHttpTransport.call(SOAP_ACTION, envelope);
                    SoapObject response = (SoapObject) envelope.getResponse();
                    //Extract the response and display.
                    Log.i("myApp", response.toString());
                    soapresult = response.toString();
                    System.out.println("response" + response);
                    if (soapresult == null) {
                        Toast.makeText(getApplicationContext(),
                                "Please Check Ur Internet Connection",
                                Toast.LENGTH_LONG).show();

                    } else {

                        // doInBackground returns right after posting this Runnable, so the parsing
                        // happens outside the worker thread and outside the outer try.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    envelope.addMapping(NAMESPACE, "Bean", Bean.class);
                                    SoapObject pii = (SoapObject) response.getProperty(0);
                                    doctor.DoctorName = ((pii.getProperty("DoctorName").toString()));
                                    // Removes a midnight time suffix so a date-time value keeps
                                    // only its date part.
                                    doctor.DOB=((pii.getProperty("DOB").toString().replace("T00:00:00", "")));
                                    doctor.Designation=((pii.getProperty("Designation").toString()));
                                    doctor.Registrationo=((pii.getProperty("Registrationo").toString()));
                                    doctor.DoctorEmailID=((pii.getProperty("DoctorEmailID").toString()));
                                    doctor.DoctorPhnNo=((pii.getProperty("DoctorPhnNo").toString()));
                                    doctor.Speciality=((pii.getProperty("Speciality").toString()));
                                    // A non-numeric Experience throws here. The catch below then
                                    // skips every setText, so none of the fields are shown.
                                    doctor.Experience=(Integer.parseInt(pii.getProperty("Experience").toString()));


                                    DoctorName=((pii.getProperty("DoctorName").toString()));
                                    // The .NET minimum date-time, which stands for no date,
                                    // becomes empty text; any other value loses its midnight time
                                    // suffix.
                                    DOB=((pii.getProperty("DOB").toString().replace("0001-01-01T00:00:00", "").replace("T00:00:00", "")));
                                    Designation=((pii.getProperty("Designation").toString()));
                                    Registrationo=((pii.getProperty("Registrationo").toString()));
                                    // ksoap2 renders an empty element as "anyType{}", so removing
                                    // it shows a blank email as empty text.
                                    DoctorEmailID=((pii.getProperty("DoctorEmailID").toString().replace("anyType{}","")));
                                    DoctorPhnNo=((pii.getProperty("DoctorPhnNo").toString()));
                                    Speciality=((pii.getProperty("Speciality").toString()));
                                    Experience=((pii.getProperty("Experience").toString()));

                                    ID_tvdoctorname.setText(DoctorName);
                                    ID_tvdob.setText(DOB);
                                    ID_tvdesignation.setText(Designation);
                                    ID_tvregistrationno.setText(Registrationo);
                                    ID_tvspecilality.setText(Speciality);
                                    ID_tvphoneno.setText(DoctorPhnNo);
                                    // Experience is kept as a String because setText with an int
                                    // would be treated as a resource id.
                                    ID_tvexperience.setText(Experience);
                                    ID_EmailId.setText(DoctorEmailID);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                    return null;
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Reached only after an exception in the call; a completed call has already returned
            // null.
            return soapresult;
        }

        @Override
        protected void onPostExecute(String result) {
            // Dismissal does not wait for the posted Runnable, so the dialog may close before the
            // views are filled.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }

    }

}
