/*
 * Shows the appointments that the GetViewAppointmentdetailsDoctorIDToday SOAP method returns for
 * the logged-in doctor, in a swipe-to-refresh list. onCreate reads the saved user id from shared
 * preferences into getuserid and shows the current date, then posts a runnable that starts
 * GetViewAppointmentdetailsDoctorID. Each pull-to-refresh starts another task. The task sends the
 * id as DoctorNumber, builds AppointMentHistoryData rows on the UI thread and gives them to
 * HistoryAdapter, while the shared fields soapresult and loaded decide in onPostExecute whether
 * the empty label or a failure toast shows. The options menu opens the profile or password
 * screens, or confirms a logout back to Login.
 */
package com.example.admin.RajuDentalDoctor;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Implementing SwipeRefreshLayout.OnRefreshListener lets the layout call onRefresh when the user
 * pulls the list down.
 */
public class TodaysAppointment extends AppCompatActivity  implements SwipeRefreshLayout.OnRefreshListener{
    NavigationView navigationView = null;
    Toolbar toolbar = null;

    SharedPreferences sharedPreferences;
    String saveduserid;
    TextView et_user;

    ImageButton todaysaptnt,my_profile;
    ListView LVapphistory;
    ArrayList<AppointMentHistoryData> arrHistoryDatas;
    SharedPreferences.Editor editor;
    PropertyInfo pi;
    SoapObject pii;
    /**
     * Overwritten only after a successful call. A failed first load keeps "0", which never equals
     * "anyType{}", so the empty label stays hidden.
     */
    String soapresult = "0";
    TextView TVAppointmentno, TVPatientid, TVpatientname, TVslot,Tvstatus;
    SwipeRefreshLayout mSwipeRefreshLayout;

    TextView btndate, btndate1, btnappointmentdate;
    private int mYear, mMonth, mDay, mHour, mMinute;
    String getdoctorid, getdatetext,getdatetext1;
    String department, slot, DoctorName, AppointmentNo, DoctorID, ConsultationDate;
    private ListView listView;

    TextView TVslot2;
    TextView TVempty;
    String getDepartments, getuserid, getdoctornames;

    private Object[] checkboxstate;

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.todays_appointments);
        getSupportActionBar().setTitle("Todays Appointments");
                    sharedPreferences = getSharedPreferences("prefName", MODE_PRIVATE);

        LVapphistory = findViewById(R.id.lvapphistory);
          /* SwipeRefreshLayout */
        mSwipeRefreshLayout = findViewById(R.id.activity_main_swipe_refresh_layout);

        TVAppointmentno = findViewById(R.id.tvAppointmentno);

        TVPatientid = findViewById(R.id.tvpatientid);
        TVpatientname = findViewById(R.id.tvpatientname);
        TVslot = findViewById(R.id.tvslot);
        Tvstatus = findViewById(R.id.tvstatus);
        TVempty = findViewById(R.id.tvempty);






        et_user = findViewById(R.id.et_user);
        // If the key was never saved this is null. TextView.setText(null) shows empty text, so
        // getuserid becomes "" rather than null.
        saveduserid = sharedPreferences.getString("getuserid", null);
        et_user.setText(saveduserid);
        // getuserid is the value the background task sends as DoctorNumber, taken back out of the
        // label.
        getuserid = et_user.getText().toString();

        btnappointmentdate= findViewById(R.id.btnappointmentdate);
        Calendar c = Calendar.getInstance();
        System.out.println("Current time => " + c.getTime());

        // Formats day, abbreviated month name and four-digit year in the default locale. The
        // request below sends only the doctor number, so this date is display text.
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
        String formattedDate = df.format(c.getTime());


        btnappointmentdate.setText(formattedDate);
        getdatetext = btnappointmentdate.getText().toString();





        mSwipeRefreshLayout.setOnRefreshListener(this);

            /*
            *Showing Refreshing Symbol
             */
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                new GetViewAppointmentdetailsDoctorID().execute();
            }
        });




    }

    @Override
    public void onRefresh() {
        // Each swipe starts a new task. Every task that succeeds replaces the list's adapter with
        // its own rows.
        new GetViewAppointmentdetailsDoctorID().execute();

    }
    class GetViewAppointmentdetailsDoctorID extends AsyncTask<Void,Void,Void> {
        /**
         * Bound to the activity as its context, and shown for the whole call.
         */
        private final ProgressDialog dialog = new ProgressDialog(TodaysAppointment.this);
        /**
         * Becomes true only once the response has been cast and the row-building runnable queued.
         * Any exception before that leaves it false.
         */
        boolean loaded = false;

        @Override
        protected void onPreExecute() {
            this.dialog.setTitle("Please Wait..");
            this.dialog.setMessage(" Viewing Patient Appointment details.......");
            this.dialog.show();
        }

        @Override
        protected Void doInBackground(Void... unused) {


            // The action is the namespace followed by the method name, the form ASMX services
            // match against.
            String SOAP_ACTION = "http://tempuri.org/GetViewAppointmentdetailsDoctorIDToday" ;
            String METHOD_NAME = "GetViewAppointmentdetailsDoctorIDToday" ;
            String NAMESPACE = "http://tempuri.org/";
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            pi = new PropertyInfo();
            pi.type = PropertyInfo.STRING_CLASS;
            // The parameter name must match the web method's argument name for the server to bind
            // the doctor number.
            pi.setName("DoctorNumber");
            pi.setValue(getuserid);
            pi.setType(String.class);
            request.addProperty(pi);
            mSwipeRefreshLayout.setRefreshing(true);
            // The base address comes from Login.serviceAddress, and the service file name is
            // appended. The base must therefore end with a slash.
            String          URL = Login.serviceAddress(TodaysAppointment.this) + "focusdental.asmx?WSDL";
            // Timeout in milliseconds, so 6 seconds, passed to HttpTransportSE.
            int timeout = 6000;

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
            // dotNet=true makes ksoap2 write the request in the namespace style that ASP.NET web
            // services expect.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            envelope.addMapping(NAMESPACE, "Bean", Bean.class);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, timeout);
            androidHttpTransport.debug = true;



            try{
                System.out.println("response"+request);
                androidHttpTransport.call(SOAP_ACTION, envelope);
                // Casting the result body to SoapObject throws when the server returns a simple
                // value. That exception is caught by the last catch, so loaded stays false.
                final SoapObject response = (SoapObject) envelope.getResponse();
                Log.i("myApp", response.toString());
                // ksoap2 prints an object with no children as "anyType{}", which onPostExecute
                // tests to show the empty label.
                soapresult = response.toString() ;



                envelope.addMapping(NAMESPACE, "Bean", Bean.class);

                // Rows are built and the adapter set on the main thread, because ListView changes
                // must happen there. response is final so the runnable can capture it.
                TodaysAppointment.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        arrHistoryDatas = new ArrayList<AppointMentHistoryData>();

                        // Each child of the response is one appointment object. With zero children
                        // the loop is skipped and an empty list is shown.
                        for (int i = 0; i < response.getPropertyCount(); i++) {
                            SoapObject pii = (SoapObject) response.getProperty(i);

                            final AppointMentHistoryData appointMentHistoryData = new
                                    AppointMentHistoryData();
                            appointMentHistoryData.setAppointmentNo(pii.getProperty("AppointmentNo").toString());
                            // ksoap2 renders a nil or empty element as "anyType{}". A single space
                            // is stored instead, so a missing patient id shows as a blank cell
                            // rather than that text.
                            if(pii.getProperty("PatientID").toString().equals("anyType{}")) {
                                appointMentHistoryData.setPatientID(" ");
                            }
                            else
                            {
                                appointMentHistoryData.setPatientID(pii.getProperty("PatientID").toString());

                            }
                            if(pii.getProperty("PatientName").toString().equals("anyType{}")) {
                                appointMentHistoryData.setPatientName(" ");
                            }
                            else
                            {
                                appointMentHistoryData.setPatientName(pii.getProperty("PatientName").toString());

                            }

                            // Status and slot are copied without the "anyType{}" check, so an
                            // empty value appears as that literal text.
                            appointMentHistoryData.setStatus(pii.getProperty("status").toString());
                            appointMentHistoryData.setSlot(pii.getProperty("slot").toString());

                            arrHistoryDatas.add(appointMentHistoryData);

                        }
                        HistoryAdapter appointedadapter=new HistoryAdapter(TodaysAppointment.this,arrHistoryDatas);
                        LVapphistory.setAdapter(appointedadapter);

                        appointedadapter.notifyDataSetChanged();
                        mSwipeRefreshLayout.setRefreshing(false);

                    }
                });
                // Set as soon as the runnable is queued, which can be before the rows have been
                // built.
                loaded = true;




            }
            catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }



            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Dismissed first so the dialog is gone before any toast or label change.
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
            if (!loaded) {
                mSwipeRefreshLayout.setRefreshing(false);
                Toast.makeText(getApplicationContext(), "Appointments Not Loaded", Toast.LENGTH_LONG).show();
            }
            // When the call failed, soapresult still holds the last successful response text. The
            // label therefore reflects the previous load.
            if (soapresult.equals("anyType{}")) {

                TVempty.setVisibility(View.VISIBLE);
            } else {

                TVempty.setVisibility(View.GONE);
            }

        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        boolean isMenuItemSelected = true;
        Intent intent;
        // Logout asks for confirmation first. Profile and password changes open their screens
        // directly.
        switch (item.getItemId()) {
            case R.id.action_logout:
                alertmsg();
                break;
            case   R.id.action_profile:
                intent = new Intent(TodaysAppointment.this,Profile.class);
                startActivity(intent);
                break;

            case   R.id.action_Changepassword:
                intent = new Intent(TodaysAppointment.this,Changepassword.class);
                startActivity(intent);
                break;


            default:
                // Unhandled items go to the superclass, whose result is returned.
                isMenuItemSelected = super.onOptionsItemSelected(item);

        }
        return isMenuItemSelected;
    }

    public void alertmsg() {
        // Confirmation dialog for logout. Only "yes" leaves the screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(TodaysAppointment.this);
        builder.setTitle("Exit ");
        builder.setMessage("Are you sure?");
        builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                Intent in=new Intent(TodaysAppointment.this,Login.class);
                // NEW_TASK with CLEAR_TASK empties the back stack, so Back from Login cannot
                // return to the appointments screen.
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(in);
                finish();


            }
        });
        // A null listener makes "No" simply close the dialog.
        builder.setNegativeButton("No", null);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Binds each AppointMentHistoryData to a row by its position in myList.
     */
    class HistoryAdapter extends BaseAdapter {
        Context context;
        ArrayList<AppointMentHistoryData> myList = new ArrayList<AppointMentHistoryData>();
        LayoutInflater inflater;

        public HistoryAdapter(Context context, ArrayList<AppointMentHistoryData> arr) {
            // Keeps the caller's list itself, not a copy, replacing the empty list created at the
            // field.
            this.myList = arr;
            this.context = context;
            inflater = LayoutInflater.from(this.context);
        }


        @Override
        public int getCount() {
            return myList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View view, final ViewGroup parent) {



            // A recycled row is reused when offered, and a new one is inflated only when none is
            // given.
            if (view == null) {
                view = inflater.inflate(R.layout.custom_layout_appointementhistory, parent, false);
            }
            // Backgrounds alternate with full alpha, set on every call because recycled rows keep
            // their old colour. Position 0 gets the lighter "#FFCCCB4C" and position 1 the darker
            // "#FFB6B546".
            if (position % 2 == 1) {
                view.setBackgroundColor(Color.parseColor("#FFB6B546"));
            } else {
                view.setBackgroundColor(Color.parseColor("#FFCCCB4C"));
            }


                /*
                 * Binding values to the row
                 */
            final AppointMentHistoryData appointMentHistoryData = myList.get(position);


            // Get the references from the row layout
            TVAppointmentno= view.findViewById(R.id.tvAppointmentno);
            // The row's views are stored in the activity's fields, replacing the references that
            // onCreate found.
            TVPatientid = view.findViewById(R.id.tvpatientid);
            TVpatientname = view.findViewById(R.id.tvpatientname);
            TVslot = view.findViewById(R.id.tvslot);
            Tvstatus = view.findViewById(R.id.tvstatus);


            // An empty patient name or id shows as the single space stored by the task.
            TVAppointmentno.setText(appointMentHistoryData.getAppointmentNo());
            TVPatientid.setText(appointMentHistoryData.getPatientID());
            TVpatientname.setText(appointMentHistoryData.getPatientName());
            TVslot.setText(appointMentHistoryData.getSlot());
            Tvstatus.setText(appointMentHistoryData.getStatus());


            notifyDataSetChanged();

            return (view);
        }

        public class ViewHolder {
            TextView tvItemName;

            TextView TVAppointmentno;
            TextView TVPatientid;
            TextView TVpatientname;
            TextView TVslot;
            TextView Tvstatus;


            CheckBox checkBox;
        }
    }
}
