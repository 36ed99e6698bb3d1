/*
 * Lets the logged-in user change their password. The button handler checks that both fields are
 * filled, then starts a background SOAP call, ChangePassword, with the stored user ID and both
 * passwords. The result handler shows the outcome and closes the screen only when the service
 * answers "1". The user ID is read once in onCreate, while the click handler copies the two
 * password texts into fields just before the task runs, so the task reads state that the click
 * left behind.
 */
package com.example.admin.RajuDentalDoctor;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class Changepassword extends AppCompatActivity {
    PropertyInfo pi;
    SharedPreferences sharedPreferences;
    EditText et_oldpassword, et_newpassword;
    Button btn_changepassword;
    String getuserid, gettext_oldpassword, gettext_newpassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepassword);

        sharedPreferences = getSharedPreferences("prefName", MODE_PRIVATE);
        // Null when no "getuserid" entry was saved; the request then carries a null UserName
        // value.
        getuserid = sharedPreferences.getString("getuserid", null);

        et_oldpassword = findViewById(R.id.et_oldpassword);
        et_newpassword = findViewById(R.id.et_newpassword);
        btn_changepassword = findViewById(R.id.btn_changepassword);

        btn_changepassword.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                gettext_oldpassword = et_oldpassword.getText().toString();
                gettext_newpassword = et_newpassword.getText().toString();
                // Only emptiness is checked, so a password of spaces passes. The old password is
                // checked first, so when both fields are empty only the old-password message
                // shows.
                if (gettext_oldpassword.length() == 0) {
                    Toast.makeText(getApplicationContext(), "Please Enter Old Password", Toast.LENGTH_LONG).show();
                } else if (gettext_newpassword.length() == 0) {
                    Toast.makeText(getApplicationContext(), "Please Enter New Password", Toast.LENGTH_LONG).show();
                } else {
                    // A new task is built for each valid click because an AsyncTask instance can
                    // run only once.
                    new ChangePassword().execute();
                }
            }
        });
    }

    class ChangePassword extends AsyncTask<Void, Void, String> {

        private final ProgressDialog dialog = new ProgressDialog(Changepassword.this);

        @Override
        protected void onPreExecute() {
            dialog.setTitle("Please Wait..");
            dialog.setMessage("Changing Password....");
            dialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            final String SOAP_ACTION = "http://tempuri.org/ChangePassword";
            final String METHOD_NAME = "ChangePassword";
            final String NAMESPACE = "http://tempuri.org/";

            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            // These names and this order form the request body (UserName, oldPassword,
            // NewPassword), and each value is sent as a string.
            String[][] properties = {{"UserName", getuserid}, {"oldPassword", gettext_oldpassword},
                    {"NewPassword", gettext_newpassword}};
            for (String[] property : properties) {
                pi = new PropertyInfo();
                pi.type = PropertyInfo.STRING_CLASS;
                pi.setName(property[0]);
                pi.setValue(property[1]);
                pi.setType(String.class);
                request.addProperty(pi);
            }

            final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            // Set for the .NET-style service that the URL below names (service.asmx).
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    Login.serviceAddress(Changepassword.this) + "service.asmx?WSDL", 6000);
            // Defaults to "0", so an IOException or a parse failure reaches onPostExecute as a
            // non-"1" result and shows "Password Not Changed".
            String result = "0";
            try {
                androidHttpTransport.call(SOAP_ACTION, envelope);
                // ChangePasswordResult: 1 when the password was changed
                result = envelope.getResponse().toString();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Only the exact text "1" counts as success. Any other reply, such as "0" or "true",
            // shows the failure toast and leaves the screen open.
            if (result.equals("1")) {
                Toast.makeText(getApplicationContext(), "Password Changed Successfully", Toast.LENGTH_LONG).show();
                finish();
            } else {
                Toast.makeText(getApplicationContext(), "Password Not Changed", Toast.LENGTH_LONG).show();
            }
        }
    }
}
